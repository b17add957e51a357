/*
 * Plain data holder for an account, its amount, currency amount, exchange rate and currency id,
 * plus a dontBook flag, false by default.
 */
package pl.qualanix.business.common.decree.options;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class DecreePosAccountValue
{
  public boolean          dontBook = false;

  public Account          account = null;

  public DestinyPrimitive value = null;

  public DestinyPrimitive valueCurr = null;

  public DestinyPrimitive exchRate = null;

  public DestinyPrimitive idCurrency = null;

}
