package pl.qualanix.lib.protocol.message;

/**
 * Błąd rzucany, gdy wynik metody musiał być typu filn.data object, a nie jest.
 * 
 * 
 */
public class DestinyMessageWrongTypeException extends RuntimeException {

	private static final long serialVersionUID = -4031713015107809714L;
	private String details;

	public DestinyMessageWrongTypeException(String message) {
		super(message);
		this.details = message;

	}

	/**
	 * Every getMessage call, and therefore toString, prefixes the fixed text to details.
	 */
	public String getMessage() {
		return "Żądanie złego wartości o złym typie (Oczekiwano PrimitiveObject) "
				+ details;
	}

}
