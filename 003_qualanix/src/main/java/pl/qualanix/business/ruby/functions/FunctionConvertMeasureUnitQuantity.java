/*
 * Converts a quantity of a good into a target measure unit. It first tries the good's own
 * unit-conversion list and falls back to converting from the good's base unit. Arguments are the
 * user context, the quantity, the good id and the destination unit id.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

/**
 * 
 * Function converts good quantity from one measure unit to other taking into account
 * good measure unit recalculation array
 * 
 *
 */
public class FunctionConvertMeasureUnitQuantity implements RubyFunction {
	
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		
		DestinyPrimitive quantity = new DestinyPrimitive(arguments[1]);

		DestinyPrimitive idGood = new DestinyPrimitive(arguments[2]);
		DestinyPrimitive idDestMeasureUnit = new DestinyPrimitive(arguments[3]);
		
		// The good is loaded by id before either conversion reads its unit data.
		Good good = new Good(null, context.getDataProvider().getExecutor());
		good.get(idGood);
		if (good.measureUnitConversion().size() > 0){
			DestinyPrimitive quantityInDestUnit = MeasureUnit.getQuantityInUnit(
					context,
					quantity, 
					good.measureUnitConversion(), 
					idDestMeasureUnit);
			// A conversion without a value falls through to the base-unit conversion below, as
			// does a good with an empty conversion list.
			if(quantityInDestUnit.hasValue()){
				return quantityInDestUnit;
			}
		}
		// Converts from the good's base measure unit, and its result is returned even if it has no
		// value.
		return MeasureUnit.getQuantityInUnit(
				context, 
				quantity, 
				good.idMeasureUnit(), 
				idDestMeasureUnit);
	}
	
}
