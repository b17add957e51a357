/*
 * Returns the last purchase price of a good item by passing the user context and the item id, its
 * two arguments, to GoodItem.getLastPurchasePrice.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class FunctionGoodItemLastPurchasePrice implements RubyFunction {
	
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		
		DestinyPrimitive idGoodItem = new DestinyPrimitive(arguments[1]);
		
		// Whatever the lookup yields, including a primitive without a value, is returned
		// unchanged.
		DestinyPrimitive lastPurchasePrice = GoodItem.getLastPurchasePrice(context, idGoodItem);
		return lastPurchasePrice;
	}
	
}
