/*
 * Root of the message-only Destiny types; it extends no Throwable, so its subclasses can't be
 * thrown.
 */
package pl.qualanix.lib.exceptions;

abstract public class DestinyException {

    protected String exceptionMessage;

    public String getExceptionMessage() {
        return exceptionMessage;
    }


}
