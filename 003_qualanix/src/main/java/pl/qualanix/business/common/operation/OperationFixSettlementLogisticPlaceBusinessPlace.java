/*
 * Fills in a missing logistic place or business place on settlements that are not yet cleared,
 * meaning cleared_id is null or 0. For each such settlement it finds the source table by the
 * option name registered under the settlement's option id, loads the source row through a generic
 * option object by idRow, and copies both place ids onto the settlement before updating it.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OperationFixSettlementLogisticPlaceBusinessPlace extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)
		throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// The brackets group the two cleared_id tests into one condition: null OR equal to 0.
		whereBuilder.openBracket();
		whereBuilder.isNull("cleared_id")
			.or()
			.addCondition("cleared_id", new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL);
		whereBuilder.closeBracket();
		Settlement settlementDAO = new Settlement(null, context.getDataProvider().getExecutor());
		List<Settlement> settlements = settlementDAO.get(whereBuilder);
		for(Settlement settlement:settlements) {
			// Both option id and row id are needed to locate the source row; a settlement that
			// already has both places is skipped.
			if(settlement.idOption().hasValue()
					&& settlement.idRow().hasValue()
					&& (!settlement.idLogisticPlace().hasValue() || !settlement.idBusinessPlace().hasValue())) {
				// A new generic option per settlement, whose table name is set before get loads
				// the row.
				DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
				abstractOption.setOptionName(context.manager
						.optionListById()
						.get(settlement.idOption().asString())
						.name()
						.asString());
				abstractOption.get(settlement.idRow());
				// If the source row has either column, both settlement fields are overwritten
				// together, even when only one of them was missing.
				if(abstractOption.getValues().hasParameter("id_logistic_place")
						|| abstractOption.getValues().hasParameter("id_business_place")) {
					settlement.setIdLogisticPlace(abstractOption.getValues().getPrimitive("id_logistic_place"));
					settlement.setIdBusinessPlace(abstractOption.getValues().getPrimitive("id_business_place"));
					settlement.setNoBusinessSave(true);
					settlement.update(context);
				}
			}
		}
		return null;
	}

}
