/*
 * Does the same mapping as the closing-discount enum, extended with amount codes 3 and 4, so every
 * DiscountType constant has a case and getId yields its integer code.
 */
package pl.qualanix.enums;

public enum CloseDiscountTypeExt {
	BRAK(0),
	RABAT_PROCENTOWY(1),
	DOPLATA_PROCENTOWA(2),
	RABAT_KWOTOWY(3),
	DOPLATA_KWOTOWA(4);
	
	
	private int id;
	
	private CloseDiscountTypeExt(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * The amount cases cross over: AMOUNT_SURCHARGE gives code 4 and AMOUNT_DISCOUNT gives code 3.
	 */
	public static CloseDiscountTypeExt valueOf(DiscountType discountType){
    	switch (discountType) {
    	case NONE: 
    		return CloseDiscountTypeExt.BRAK;
    	case PERCENT_DISCOUNT:
    		return CloseDiscountTypeExt.RABAT_PROCENTOWY;
    	case PERCENT_SURCHARGE:
    		return CloseDiscountTypeExt.DOPLATA_PROCENTOWA;
    	case AMOUNT_SURCHARGE:
    		return CloseDiscountTypeExt.DOPLATA_KWOTOWA;
    	case AMOUNT_DISCOUNT:
    		return CloseDiscountTypeExt.RABAT_KWOTOWY;
        default:
            throw new RuntimeException("brak mapowania "+discountType.name()+" na "+CloseDiscountTypeExt.class.getName());
    	}	
	}
}
