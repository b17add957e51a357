/*
 * Base for message-only Destiny exceptions built either from a text or from an exception's
 * message.
 */
package pl.qualanix.lib.exceptions;

public class DestinyAbstractException extends DestinyException {

    public DestinyAbstractException(String msg) {
        exceptionMessage = msg;
    }

    public DestinyAbstractException(Exception e) {
        exceptionMessage = e.getMessage();
    }

}
