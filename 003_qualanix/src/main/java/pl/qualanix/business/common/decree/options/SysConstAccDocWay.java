/*
 * Four long ids for the ways a document number can be chosen, from the document itself or one
 * number per month, day or document.
 */
package pl.qualanix.business.common.decree.options;

public class SysConstAccDocWay
{
  public static final long NUMBER_FROM_DOC = 8589935186l;

  public static final long ONE_NUMBER_PER_MONTH = 8589935185l;

  public static final long ONE_NUMBER_PER_DAY = 8589935184l;

  public static final long ONE_NUMBER_PER_DOC = 8589935183l;
}
