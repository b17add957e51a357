/*
 * Returns information about the transport and order data linked to one sale position. The position
 * is inner-joined to its sale document and to its transport position, and the transport position
 * is joined to its order position. If the sale document's logistic place has the anw_zero_diff
 * flag set, the sale position's own quantity is returned. Otherwise the requested value is
 * returned, and transport_pos_real_quantity is the only type handled.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.ruby.RubyFunction;

/**
 * Function return some basic info about order and transport position, which
 * are connected to given sale position 
 * 
 *
 */
public class FunctionGetSalePosOrderTranspInfo implements RubyFunction {
	 
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException  {
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		// The second argument is the sale position id; the third names the value to return.
		DestinyPrimitive idSalePos = new DestinyPrimitive(arguments[1]);
		
		// transport_pos_real_quantity
		DestinyPrimitive returnTypeArgument = new DestinyPrimitive(arguments[2]);

		OptionStatement optionStatement = new OptionStatement();
		Option salePos = new Option(context.manager, "sale_pos");
		Option saleDoc = new Option(context.manager, "sale_doc");
		Option transportPos = new Option(context.manager, "transport_pos");
		Option orderSalePos = new Option(context.manager, "order_sale_pos");
		
		salePos.join(saleDoc, "id", "id_sale_doc", OptionJoin.JoinType.INNER);
		// Both joins are inner, so a position missing its sale document or transport position
		// gives an empty result and null.
		salePos.join(transportPos, "id_sale_pos", "id", OptionJoin.JoinType.INNER);
		
		// No join type is given here, so the library default applies.
		transportPos.join(orderSalePos, "id", "id_order_sale_pos");
		
										
		optionStatement.setOption(salePos);
		optionStatement.addDataFieldsFromOption(transportPos);
		optionStatement.addDataFieldsFromOption(orderSalePos);
		optionStatement.addDataFieldsFromOption(saleDoc);
		// Fields from all four options are selected because the checks below read the sale
		// document, the sale position and the transport position.
		optionStatement.addDataFieldsFromOption(salePos);
											
		Where where = new Where();
		where.and(Operator.EQUAL, salePos, "id", idSalePos);
		optionStatement.setWhere(where);
											
		StatementResult result = optionStatement.execute(context.getDataProvider().getExecutor());
		if (!result.isEmpty())  {
			
			StatementRow statementRow = result.getRows().get(0);
			// The logistic-place check runs only when the sale document has a logistic place id.
			if (statementRow.getData(saleDoc).getPrimitive("id_logistic_place").hasValue()){
				LogisticPlace logisticPlace = new LogisticPlace(null, context.getDataProvider().getExecutor());
				logisticPlace.get(statementRow.getData(saleDoc).getPrimitive("id_logistic_place"));
				// When the flag is set, the sale position's quantity is returned for any requested
				// type.
				if (logisticPlace.exists() && logisticPlace.getValues().getPrimitive("anw_zero_diff").asBoolean()){
					return statementRow.getData(salePos).getPrimitive("quantity");
				}
			}
			
			// Without that flag, only this type name returns a value; the transport position's
			// quantity_real is used.
			if ("transport_pos_real_quantity".equals(returnTypeArgument.asString())){
				return statementRow.getData(transportPos).getPrimitive("quantity_real");
			}
		}

		// Returned when nothing matches or the requested type is not handled.
		return null;
		
	}
}
