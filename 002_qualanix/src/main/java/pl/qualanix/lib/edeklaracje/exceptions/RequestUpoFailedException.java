package pl.qualanix.lib.edeklaracje.exceptions;

/**
 * Thrown when the receipt request returns no UPO; the message repeats the status number and
 * description, which are also kept as fields.
 */
public class RequestUpoFailedException extends EDeklaracjeSenderException {
    public RequestUpoFailedException(int status, String description) {
        super("Błąd pobierana UPO z systemu e-deklaracje = statusNum: " + status + ", opis: " + description, status, description);
    }
}
