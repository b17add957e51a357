/*
 * Looks up order or transport document details for a sale document. It joins sale positions
 * through transport positions to their transport documents, and through order positions to their
 * order documents. It then filters on the sale document id. The third argument selects which value
 * to return: a date or a formatted number from either the order document or the transport
 * document. Data comes only from the first row of the result.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.ruby.RubyFunction;

public class FunctionGetSaleDocOrderInfo implements RubyFunction {
	 
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException  {

		DestinyUserContext context = (DestinyUserContext) arguments[0];

		// The second argument is the sale document id, which is matched against the sale
		// positions' id_sale_doc.
		DestinyPrimitive idSaleDoc = new DestinyPrimitive(arguments[1]);
		// order_sale_doc_date, order_sale_doc_number, transport_doc_date or transport_doc_number
		DestinyPrimitive returnTypeArgument = new DestinyPrimitive(arguments[2]);

		OptionStatement optionStatement = new OptionStatement();
		Option salePos = new Option(context.manager, "sale_pos");
		Option transportPos = new Option(context.manager, "transport_pos");
		Option transportDoc = new Option(context.manager, "transport_doc");
		Option orderSalePos = new Option(context.manager, "order_sale_pos");
		Option orderSaleDoc = new Option(context.manager, "order_sale_doc");
		// Transport positions are inner-joined to their transport document; the order joins below
		// give no join type, so the library default applies to them.
		transportPos.join(transportDoc, "id", "id_transport_doc", OptionJoin.JoinType.INNER);
		orderSalePos.join(orderSaleDoc, "id", "id_order_sale_doc");
		transportPos.join(orderSalePos, "id", "id_order_sale_pos");
		// Sale positions are inner-joined to transport positions, so a sale document whose
		// positions have no transport position yields no rows.
		salePos.join(transportPos, "id_sale_pos", "id", OptionJoin.JoinType.INNER);
										
			
		// The query is rooted at sale positions, but only the transport document and order
		// document fields are added to the selected data.
		optionStatement.setOption(salePos);
		optionStatement.addDataFieldsFromOption(transportDoc);
		optionStatement.addDataFieldsFromOption(orderSaleDoc);
											
		Where where = new Where();
		where.and(Operator.EQUAL, salePos, "id_sale_doc", idSaleDoc);
		optionStatement.setWhere(where);
											
		StatementResult result = optionStatement.execute(context.getDataProvider().getExecutor());
		// When several positions match, only the first row's documents are read.
		if (!result.isEmpty())  {
			
			if ("order_sale_doc_date".equals(returnTypeArgument.asString())){
				return result.getRows().get(0).getData(orderSaleDoc).getPrimitive("doc_date");
			}else if ("order_sale_doc_number".equals(returnTypeArgument.asString())){
				// The document number is taken from the first entry of the doc_no array, using its
				// formated_no field.
				return result.getRows().get(0).getData(orderSaleDoc).getArrayParam("doc_no").getMap(0).getPrimitive("formated_no");
			}else if ("transport_doc_date".equals(returnTypeArgument.asString())){
				return result.getRows().get(0).getData(transportDoc).getPrimitive("doc_date");
			}else if ("transport_doc_number".equals(returnTypeArgument.asString())){
				return result.getRows().get(0).getData(transportDoc).getArrayParam("doc_no").getMap(0).getPrimitive("formated_no");
			}
		}

		// Returned when no row matches or the requested type is not one of the four names.
		return null;
		
	}
}
