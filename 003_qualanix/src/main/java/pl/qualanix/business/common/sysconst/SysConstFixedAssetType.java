/*
 * Holds five fixed-asset type ids as static long constants, with no state and no SysConstItem
 * base.
 */
package pl.qualanix.business.common.sysconst;

public class SysConstFixedAssetType
{
    public static final long SRODEK_TRWALY  = 8589934852L;
    public static final long OCZEKUJE       = 8589935558L;
    public static final long CZESC_SKLADOWA = 8589935556L;
    public static final long WNIP           = 8589935242L;
    public static final long WYPOSAZENIE    = 8589935245L;
}
