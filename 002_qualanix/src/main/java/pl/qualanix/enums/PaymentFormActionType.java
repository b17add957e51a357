/*
 * Payment-form action codes REJESTRACJA (1) and ANULOWANIE (2), read through getId.
 */
package pl.qualanix.enums;

public enum PaymentFormActionType {
	REJESTRACJA(1), 
	ANULOWANIE(2);
	
	private int id;
	
	private PaymentFormActionType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
