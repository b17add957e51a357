/*
 * Returns one customer's settlement balances as text: the NALEZNOSC total, then its overdue part,
 * a blank line, then the ZOBOWIAZANIE total and its overdue part, each formatted as currency.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.RubyFunction;

public class FunctionGetCustomerSettlementSummary implements RubyFunction {

	@Override
	public Object run(Object... objects) throws DestinyGlobalException {
		// objects[0] must be a DestinyUserContext and objects[1] a Long customer id; any other
		// type fails with a ClassCastException.
		DestinyUserContext context = (DestinyUserContext) objects[0];
		DestinyPrimitive idCustomer = new DestinyPrimitive((Long) objects[1]);

		
		DestinyExecutor exec = context.getDataProvider().getExecutor();
		
		DestinyDecimal naleznosci = Settlement.getAllSettlementBalance(exec, idCustomer, Settlement.SETTLEMENT_TYPE.NALEZNOSC);
		DestinyDecimal npoterminie = Settlement.getOverduedSettlementBalance(exec, idCustomer, Settlement.SETTLEMENT_TYPE.NALEZNOSC, 0);
		
		DestinyDecimal zobowiazania = Settlement.getAllSettlementBalance(exec, idCustomer, Settlement.SETTLEMENT_TYPE.ZOBOWIAZANIE);
		DestinyDecimal zpoterminie = Settlement.getOverduedSettlementBalance(exec, idCustomer, Settlement.SETTLEMENT_TYPE.ZOBOWIAZANIE, 0);
		
		// Lines are joined with "\n", and "\n\n" puts a blank line between the two pairs.
		return naleznosci.toCurrencyString() + "\n" + npoterminie.toCurrencyString() + "\n\n" + zobowiazania.toCurrencyString() + "\n" + zpoterminie.toCurrencyString();
	}
}
