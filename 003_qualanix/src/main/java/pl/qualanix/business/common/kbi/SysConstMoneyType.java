/*
 * Named long ids for money types; MoneyStateBusiness checks TERMINAL to zero start values.
 */
package pl.qualanix.business.common.kbi;

/**
 * Money type consts.
 * 
 */
public class SysConstMoneyType {
    public static final long KASA = 8589934973l; 
    public static final long BANK = 8589934974l;
    public static final long TERMINAL = 8589935602l;
}
