/*
 * Holds a fixed set of long identifiers for kinds of relation between document positions, with no
 * logic of its own.
 */
package pl.qualanix.business.common.documents;

public class SysConstPosRelation {

  /**
   * The values are plain literals and nothing here checks that they are unique or derives them.
   * Code that compares against them must use the exact long values, so each one must stay
   * unchanged.
   */
  public static final long SALE_DOC_WZ = 8589935315L;
  public static final long PURCHASE_DOC_PZ = 8589935316L;
  public static final long SALE_DOC_ADJUST = 8589935472L;
  public static final long PURCHASE_DOC_ADJUST = 8589935531L;
  public static final long STOREHOUSE_DOC_ADJUST = 8589935532L;
  public static final long MM_MINUS_MM_PLUS = 8589935477L;
  public static final long FA_ZAL_FA = 8589935471L;
  public static final long FA_ZAL_FA_ZAL = 8589935538L;
  public static final long ORDER_SALE_DOC_WZ = 8589935608L;
  public static final long DEKRET_WN_MA_CT_DT = 8589935508L;
  public static final long PARS_SALE_DOC = 8589935624L;
  public static final long SALE_DOC_ORDER = 8589935633L;
  public static final long PURCHASE_DOC_ORDER_SALE = 8589935861L;
  public static final long FA_FA_PROFORMA = 8589935777L;
  public static final long COMPLETION_RW_PW = 8589935875L;
  public static final long ORDER_COMPLETATION = 8589935876L;

}
