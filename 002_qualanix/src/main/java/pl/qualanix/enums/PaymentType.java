/*
 * Payment codes run 0 to 8; here 0 is GOTOWKA and 8 is PRZELEW.
 */
package pl.qualanix.enums;

public enum PaymentType {
	GOTOWKA(0),
	KARTA(1),
	CZEK(2),
	BON(3),
	INNA(4),
	KREDYT(5),
	KONTO_KLIENTA(6),
	VOUCHER(7),
	PRZELEW(8);
	
	private int id;

	private PaymentType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
