/*
 * Converts a printer-library Payment.PaymentType into the numeric payment code read through getId
 * when a receipt is closed. Codes run 1 to 8, and no constant has code 0.
 */
package pl.qualanix.enums;

import pl.qualanix.lib.fiscalprinters.datastructures.Payment;

public enum CloseReceiptPaymentType {
	KARTA_PLATNICZA(1), 
	CZEK(2), 
	BON(3), 
	INNA_FORMA(4),
	KREDYT(5),
	Z_KONTA_KLIENTA(6),
	VOUCHER(7),
	WALUTA(8);
	
	
	private int id;
	
	private CloseReceiptPaymentType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	/**
	 * Each case returns its matching code; for example, FOREIGN_EXCHANGE gives WALUTA with id 8.
	 * Any constant without a case throws the RuntimeException, and a null argument throws
	 * NullPointerException from the switch.
	 */
	public static CloseReceiptPaymentType valueOf(Payment.PaymentType paymentType){
    	switch (paymentType) {
    	case BON: return CloseReceiptPaymentType.BON;
    	case CARD: return CloseReceiptPaymentType.KARTA_PLATNICZA;
    	case CHECK: return CloseReceiptPaymentType.CZEK;
    	case CLIENT_ACCOUNT: return CloseReceiptPaymentType.Z_KONTA_KLIENTA;
    	case CREDIT: return CloseReceiptPaymentType.KREDYT;
    	case OTHER: return CloseReceiptPaymentType.INNA_FORMA;
    	case VOUCHER: return CloseReceiptPaymentType.VOUCHER;
    	case FOREIGN_EXCHANGE: return CloseReceiptPaymentType.WALUTA;
        default:
            throw new RuntimeException("brak mapowania "+paymentType.name()+" na "+CloseReceiptPaymentType.class.getName());
    	}	
	}
}
