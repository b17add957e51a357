/*
 * Holds one long id, different from the PEKAO value in SysConstBank.
 */
package pl.qualanix.business.common.kbi;

public class SysConstBankWebservice {
    public static final long PEKAO = 8589935765l;
}
