/*
 * Maps DiscountType to per-item adjustment codes. Amount and percent swap places compared with the
 * extended closing enum, so RABAT_KWOTOWY is 1 here but 3 there.
 */
package pl.qualanix.enums;

/**
 * Rabat lub doplata do pozycji sprzedazy
 * 1 - kwotowa ujemna; 2 - procentowa ujemna
 * 3 - kwotowa dodatnia; 4 - procentowa dodatnia
 */
public enum ItemDiscountType {
	BRAK(0),
	RABAT_KWOTOWY(1),
	RABAT_PROCENTOWY(2),
	DOPLATA_KWOTOWA(3),
	DOPLATA_PROCENTOWA(4);

	private int id;

	private ItemDiscountType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Every DiscountType constant has a case; for example, PERCENT_SURCHARGE returns
	 * DOPLATA_PROCENTOWA with id 4. The default throw runs only for a constant without a case.
	 */
	public static ItemDiscountType valueOf(DiscountType discountType) {
		switch (discountType) {
			case NONE:
				return ItemDiscountType.BRAK;
			case AMOUNT_DISCOUNT:
				return ItemDiscountType.RABAT_KWOTOWY;
			case AMOUNT_SURCHARGE:
				return ItemDiscountType.DOPLATA_KWOTOWA;
			case PERCENT_DISCOUNT:
				return ItemDiscountType.RABAT_PROCENTOWY;
			case PERCENT_SURCHARGE:
				return ItemDiscountType.DOPLATA_PROCENTOWA;
			default:
				throw new RuntimeException("brak mapowania " + discountType.name() + " na " + ItemDiscountType.class.getName());
		}
	}

}
