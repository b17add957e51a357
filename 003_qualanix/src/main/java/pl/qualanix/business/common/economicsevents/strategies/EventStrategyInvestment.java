/*
 * Supplies the investment variant of the purchase-for-sale mapping that strategies use when they
 * pick a VAT purchase registry type.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class EventStrategyInvestment extends EconomicsEventStrategy
{
	public EventStrategyInvestment(EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);
	}

	/**
	 * Only one setting id gives the first registry type; every other value, including unrecognised
	 * ones, gives the second.
	 */
	@Override
	protected long getVatMethodFromPurchaseForSaleConst(long idVatPurchaseForSale) throws DestinyGlobalException
	{
		// Maps the activity's purchase-for-sale setting to a VAT purchase registry type
		if (idVatPurchaseForSale == 8589934660L)
			return 8589934630L;
		else
			return 8589934629L;
	}
}
