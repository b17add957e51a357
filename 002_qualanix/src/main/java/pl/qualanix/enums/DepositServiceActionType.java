/*
 * Deposit action codes read through getId; the ids skip values, running 6, 7, 10, 11.
 */
package pl.qualanix.enums;

public enum DepositServiceActionType {
	KAUCJA_POBRANA(6),
	STORNO_KAUCJI_POBRANEJ(7),
	KAUCJA_WYDANA(10),
	STORNO_KAUCJI_WYDANEJ(11);
	
	private int id;
	
	private DepositServiceActionType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
