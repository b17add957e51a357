/*
 * Fixed ids of prepayments amortization types, stored in PrepaymentsCostPos. addToPrepaymentsCost
 * writes OD_DNIA.
 */
package pl.qualanix.business.common.prepayment;

public class SysConstPrepaymentsAmortType {

    public static final long RECZNY = 8589935534L;
    public static final long OD_NAST_MIES = 8589935535L;
    public static final long OD_BIEZ_MIES = 8589935537L;
    public static final long OD_DNIA = 8589935536L;

}
