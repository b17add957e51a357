/*
 * Numbered discount descriptions run from BRAK_OPISU (0) to DEFINIOWANY (16). Each id equals the
 * constant's position, so ordinal and getId agree.
 */
package pl.qualanix.enums;

public enum DiscountDescType {
	BRAK_OPISU(0),
	SPECJALNY(1),
	OKOLICZNOSCIOWY(2),
	OKAZJA(3),
	SWIATECZNY(4),
	STALY_KLIENT(5),
	JUBILEUSZOWY(6),
	URODZINOWY(7),
	DLA_PRACOWNIKA(8),
	PROMOCJA(9),
	NAGRODA(10),
	WYPRZEDAZ(11),
	PRZECENA(12),
	SEZONOWY(13),
	NOCNY(14),
	OBSLUGA(15),
	DEFINIOWANY(16);
	
	private int id;
	
	private DiscountDescType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
}
