/*
 * Four long ids naming the side pairings a decree position relation can take, such as MA_WN_CT_DT.
 */
package pl.qualanix.business.common.decree.options;

public class SysConstDecreePosRelType
{

  public static final long MA_WN_CT_DT = 8589935581l;

  public static final long WN_MA_DT_CT = 8589935585l;

  public static final long WN_WN_DT_DT = 8589935586l;

  public static final long MA_MA_CT_CT = 8589935587l;

}
