/*
 * Immutable holder for one string: the final field is set once in the constructor and only read
 * back through getValue.
 */
package pl.qualanix.business.common.zus.declaration.send;

/**
 * Wraps the shipment identifier returned by sendDocument and passed to requestConfirmationIndex.
 * The value is stored as given, null or empty included.
 */
public class DocumentId {
	private final String value;

	public DocumentId(String value) {
		super();
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
