/*
 * Immutable wrapper for a confirmation identifier string, kept as its own type apart from
 * DocumentId.
 */
package pl.qualanix.business.common.zus.declaration.send;

public class ConfirmationId {
	private final String value;

	public ConfirmationId(String value) {
		super();
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
