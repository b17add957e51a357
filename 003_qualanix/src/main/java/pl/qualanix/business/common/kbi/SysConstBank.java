/*
 * Named long ids, one per bank or payment service. All values are distinct but not in declaration
 * order (the ALIOR and BOS_BANK values come before the BNP_PARIBAS value), so nothing should rely
 * on their sequence.
 */
package pl.qualanix.business.common.kbi;

/**
 * Bank type consts.
 * 
 */
public class SysConstBank {
    public static final long PEKAO = 8589935480l; 
    public static final long MILLENIUM = 8589935481l; 
    public static final long ALIOR = 8589935483l; 
    public static final long BOS_BANK = 8589935484l;
    public static final long BNP_PARIBAS = 8589935482l;
    public static final long HSBC = 8589935490l;
    public static final long BZWBK = 8589935491l;
    public static final long MBANK = 8589935489l;
    /**
     * A separate id from MBANK, so a comparison with one does not match the other.
     */
    public static final long MBANK_CSV = 8589935637l;
    public static final long IDEA_BANK = 8589935638l;
    public static final long RAIFFEISEN_POLBANK = 8589935639l;
    public static final long BGK = 8589935701l; 
    public static final long PAYU = 8589935712l; 
    public static final long DOTPAY = 8589935713l; 
    public static final long PRZELEWY24 = 8589935776l;
    public static final long PAYPAL = 8589935778l;
    public static final long ING = 8589935832l;
    public static final long CREDIT_AGRICOLE = 8589935845l; 
}
