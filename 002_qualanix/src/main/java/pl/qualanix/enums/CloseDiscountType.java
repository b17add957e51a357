/*
 * Maps the generic DiscountType onto numbered closing-discount codes read through getId. Only NONE
 * and the two percent kinds have a case, so AMOUNT_DISCOUNT and AMOUNT_SURCHARGE reach the
 * exception.
 */
package pl.qualanix.enums;

public enum CloseDiscountType {
	BRAK(0),
	RABAT_PROCENTOWY(1),
	DOPLATA_PROCENTOWA(2);
		
	private int id;
	
	private CloseDiscountType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public static CloseDiscountType valueOf(DiscountType discountType){
    	switch (discountType) {
    	case NONE: 
    		return CloseDiscountType.BRAK;
    	case PERCENT_DISCOUNT:
    		return CloseDiscountType.RABAT_PROCENTOWY;
    	case PERCENT_SURCHARGE:
    		return CloseDiscountType.DOPLATA_PROCENTOWA;
        default:
            throw new RuntimeException("brak mapowania "+discountType.name()+" na "+CloseDiscountType.class.getName());
    	}	
	}
}
