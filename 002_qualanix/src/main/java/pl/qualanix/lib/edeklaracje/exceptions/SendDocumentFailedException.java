package pl.qualanix.lib.edeklaracje.exceptions;

/**
 * Thrown when sending returns no reference id; the message repeats the status number and
 * description, which are also kept as fields.
 */
public class SendDocumentFailedException extends EDeklaracjeSenderException {
    public SendDocumentFailedException(int status, String description) {
        super("Błąd wysyłania dokumenty do systemu e-deklaracje = statusNum: " + status + ", opis: " + description, status, description);
    }
}
