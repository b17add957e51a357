/*
 * When a configuration flag is on, repairs active settlements (status 1). It re-saves rows that
 * are cleared but have no cleared id, and fills an initial payment that is zero or less, taking it
 * from the repaid values or from the source document's payment column. Each row goes through these
 * checks in order; they share one changed flag, rows are saved only when the flag is set, and the
 * saved count is printed.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class OperationFixPaidSettlements extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)
			throws DestinyGlobalException
	{
		// If the configuration parameter is false, the operation does nothing and returns null.
		if(!context.manager.getConfiguration().getParam(8589934598L).value().asBoolean())
			return null;
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataFrom("settlement")
			.addWhere("status", new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);
		DestinyDBStatementResult res = statement.executeSelect();
		boolean settlementChanged = false;
		int saved = 0;
		for(int i=0; i<res.getRowCount(); i++) {
			// The flag is reset for each row, so a change to one settlement never causes a later
			// one to be saved.
			settlementChanged = false;
			Settlement settlement = new Settlement(res.getValuesAsMap(i), context.getDataProvider().getExecutor());
			// The setter is called with the current cleared value, and the row is marked so it
			// will be saved.
			if(settlement.cleared().asLong() == 1 && settlement.clearedId().asLong() == 0) {
				settlement.setCleared(settlement.cleared());
				settlementChanged = true;
			}
			List<Payment> payments = settlement.getPayments(context.manager);
			// When more than one repaid value is positive, the later checks overwrite the earlier
			// ones: repaidValue 50 and repaidValueDt 80 give an initial payment of 80.
			if(payments.size() == 0 && settlement.initialPayment().asDD().lessOrEqualThan(0)) {
				if(settlement.repaidValue().asDD().biggerThan(0)) {
					settlement.setInitialPayment(settlement.repaidValue());
					settlementChanged = true;
				}
				if(settlement.repaidValueCt().asDD().biggerThan(0)) {
					settlement.setInitialPayment(settlement.repaidValueCt());
					settlementChanged = true;
				}
				if(settlement.repaidValueDt().asDD().biggerThan(0)) {
					settlement.setInitialPayment(settlement.repaidValueDt());
					settlementChanged = true;
				}
			}
			// This is evaluated after the repaid-value step, so a settlement that has just
			// received a positive initial payment no longer matches.
			boolean isClearedButNoInitialValueOrPayments = payments.size() == 0
					&&  settlement.initialPayment().asDD().lessOrEqualThan(0)
					&& settlement.cleared().asBoolean();
			if((!settlement.cleared().asBoolean() || isClearedButNoInitialValueOrPayments) 
					&& settlement.idOption().hasValue()) {
				// The statement is shared with the outer query, so it is cleared before the source
				// document query is built.
				statement.clear();
				// The table name is the name of the option registered under the settlement's
				// option id, and the row is looked up by the settlement's idRow.
				statement.selectDataFrom(context.manager
							.optionListById()
							.get(settlement.idOption().asString())
							.name()
							.asString());
				statement.addWhere("id", settlement.idRow());
				DestinyDBStatementResult result = statement.executeSelect();
				if(result.getRowCount() > 0) {
					DestinyPrimitive payment = result.getRow(0).getValues().getPrimitive("payment");
					// Any non-empty payment replaces the initial payment, including a value just
					// copied from a repaid field.
					if(payment.hasValue()) {
						settlement.setInitialPayment(payment);
						settlementChanged = true;
					}
				}
			}
			if(settlementChanged) {
				saved++;
				settlement.save(context, false);
			}
		}
		System.out.println("POPRAWIONO " + saved);
		return null;
	}

}
