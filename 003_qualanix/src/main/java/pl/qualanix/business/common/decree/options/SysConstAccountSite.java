/*
 * Two account-site ids, MA_CT and WN_DT, and a helper that turns either one into its short field
 * suffix.
 */
package pl.qualanix.business.common.decree.options;

public class SysConstAccountSite
{
  public static final long MA_CT = 8589935591l;

  public static final long WN_DT = 8589935592l;

  /**
   * Returns "ct" for MA_CT and "dt" for WN_DT, the suffixes seen in DecreePos keys such as
   * value_ct; any other id gives an empty string.
   */
  public static String getFieldCutName(long id_account_site)
  {
    if ( id_account_site == MA_CT )
    {
      return "ct";
    }
    else if ( id_account_site == WN_DT )
    {
      return "dt";
    }
    else
    {
      return "";
    }
  }
}
