/*
 * Message-only exception for signing failures; every constructor passes its argument to
 * DestinyAbstractException.
 */
package pl.qualanix.lib.exceptions;

import pl.qualanix.lib.signing.exceptions.SignException;

public class DestinySignException extends DestinyAbstractException{
    public DestinySignException(String msg) {
        super(msg);
    }

    public DestinySignException(Exception e) {
        super(e);
    }

    /**
     * A SignException passes through the Exception constructor, so only its getMessage text is
     * kept.
     */
    public DestinySignException(SignException e) {
        super(e);
    }
}
