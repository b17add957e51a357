/*
 * Plain holder for VAT, net and total amounts, plus the matching remainder amounts, each starting
 * at zero.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import pl.qualanix.lib.dataobjects.DestinyDecimal;

public class VatCalculation
{
	public DestinyDecimal vat=new DestinyDecimal(0);
	public DestinyDecimal netto=new DestinyDecimal(0);
	public DestinyDecimal total=new DestinyDecimal(0);
	public DestinyDecimal vatRest=new DestinyDecimal(0);
	public DestinyDecimal nettoRest=new DestinyDecimal(0);
	public DestinyDecimal totalRest=new DestinyDecimal(0);
}
