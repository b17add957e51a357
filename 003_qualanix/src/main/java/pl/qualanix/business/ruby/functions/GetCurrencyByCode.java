/*
 * Finds the id of a currency from its code. All currencies are loaded and compared without regard
 * to case, and an empty code is replaced by "PLN". The first currency that matches is returned, or
 * a 0 primitive if none matches.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.Currency;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

/**
 * Function returns id of the currency with given code (PLN when code is empty),
 * or 0 when no currency matches
 * 
 *
 */
public class GetCurrencyByCode implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		DestinyUserContext context = (DestinyUserContext) arguments[0];

		DestinyPrimitive currencyCode = new DestinyPrimitive(arguments[1]);

		return this.getIdCurrency(context, currencyCode);
	}

	private DestinyPrimitive getIdCurrency(DestinyUserContext context, DestinyPrimitive currencyCode) throws DestinyGlobalException {
		// Every currency is read on each call, before the code is checked.
		List<Currency> currencies = new Currency(null, context.getDataProvider().getExecutor()).getAll();
		
		if(currencyCode.asString().isEmpty()){
			currencyCode = new DestinyPrimitive("PLN");
		}
		
		for (Currency currency : currencies) {
			// The comparison ignores case, so "eur" matches "EUR", and the first match in list
			// order wins if codes repeat.
			if (currencyCode.asString().equalsIgnoreCase(currency.code().asString())) {
				return currency.id();
			}
		}

		// No match gives 0 rather than null, so callers must treat 0 as not found.
		return new DestinyPrimitive(Integer.valueOf(0));
	}

}
