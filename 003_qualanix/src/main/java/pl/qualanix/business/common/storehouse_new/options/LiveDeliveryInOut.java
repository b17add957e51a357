/*
 * Builds a delivery card for a live option: one result row for each delivery_in_out record, with
 * its value, its in or out quantity and value, and fields from the sale, storehouse or purchase
 * document it came from. beforeSelect first registers the output columns through addFields. It
 * then builds a joined query filtered by the request's conditions or by the parent option's active
 * row. For each fetched row it values the delivery, splits it into in or out columns and copies
 * document fields. Outcome rows also record which income deliveries they draw from, and these
 * amounts are summed per income in deliveriesValuesSummed and written back onto the income rows as
 * assigned_value.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysUserGroup;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.OrderType;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class LiveDeliveryInOut extends BaseLiveOptionHandler {
	
    /**
     * Total outcome value drawn from each income delivery, keyed by the income's delivery_in_out
     * id; prepareAssignedDeliveries fills it while rows are built and beforeSelect reads it only
     * after the row loop.
     */
    private Map<Long, DestinyDecimal> deliveriesValuesSummed = new HashMap<Long, DestinyDecimal>();
    final static DestinyPrimitive adjust = new DestinyPrimitive("2");

	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		WorkContext workContext= response.request.getWorkContext();
		DestinyUserContext context = response.request.context;
		DestinyManager manager = context.manager;
		DestinyExecutor executor = response.request.getExecutor();
		// Columns are registered on the same response object before the query runs; the returned
		// reference is that same response.
		response = addFields(response);
		OptionStatement statement = new OptionStatement();
		
		Option deliveryInOut = new Option(manager, "delivery_in_out").setAlias("di");
		Option goodItem = new Option(manager, "good_item");
		Option good = new Option(manager, "good");
		
		Option salePos = new Option(manager, "sale_pos").setAlias("sa_pos");
		Option saleDoc = new Option(manager, "sale_doc").setAlias("sa_doc");
		Option storehousePos = new Option(manager, "storehouse_pos").setAlias("st_pos");
		Option storehouseDoc = new Option(manager, "storehouse_doc").setAlias("st_doc");		
		Option purcahsePos = new Option(manager, "purchase_pos").setAlias("p_pos");
		Option purchaseDoc = new Option(manager, "purchase_doc").setAlias("p_doc");

		
		// Each of the three position/document pairs is left-joined, so a delivery row is kept even
		// when it matches none of them. Each join also requires di._sys_id_option to equal a
		// different literal, so at most one of the three positions can match a given delivery.
		salePos.join(saleDoc, "id", "id_sale_doc", OptionJoin.JoinType.LEFT);
		deliveryInOut.join(salePos, OptionJoin.JoinType.LEFT, "di._sys_id_option = 8589934613 and sa_pos.id = di._sys_id_row");
		storehousePos.join(storehouseDoc, "id", "id_storehouse_doc", OptionJoin.JoinType.LEFT);
		deliveryInOut.join(storehousePos, OptionJoin.JoinType.LEFT, "di._sys_id_option = 8589934750 and st_pos.id = di._sys_id_row");
		purcahsePos.join(purchaseDoc, "id", "id_purchase_doc", OptionJoin.JoinType.LEFT);
		deliveryInOut.join(purcahsePos, OptionJoin.JoinType.LEFT, "di._sys_id_option = 8589934599 and p_pos.id = di._sys_id_row");
		
		// These two joins give no join type, unlike the left joins above.
		goodItem.join(good, "id", "id_good");
		deliveryInOut.join(goodItem, "id", "id_good_item");
			
		// Ordering by date and then by id gives deliveries on the same date a fixed order.
		statement.addOrderBy(deliveryInOut, "date", OrderType.ASC);
		statement.addOrderBy(deliveryInOut, "id", OrderType.ASC);
		statement.addDataFieldsFromOption(good);
		statement.addDataFieldsFromOption(deliveryInOut);
		statement.addDataFieldsFromOption(salePos);
		statement.addDataFieldsFromOption(saleDoc);
		statement.addDataFieldsFromOption(storehousePos);
		statement.addDataFieldsFromOption(storehouseDoc);
		statement.addDataFieldsFromOption(purcahsePos);
		statement.addDataFieldsFromOption(purchaseDoc);
		
		Where where = new Where();
		
		// An explicit storehouse condition takes precedence; only without one is the parent
		// option's active row used, and only if that row carries id_storehouse_place.
		if(workContext.findConditionField("id_storehouse_place") != null) {
			Where whereStorehouse = new Where(Operator.EQUAL, deliveryInOut, "id_storehouse_place", workContext.findConditionFieldGetValue("id_storehouse_place"));
			where.and(whereStorehouse);
		} else if (workContext.getShowActionParentOption().actrow().hasParameter("id_storehouse_place")) {
			Where whereStorehouse = new Where(Operator.EQUAL, deliveryInOut, "id_storehouse_place", workContext.getShowActionParentOption().actrow().getPrimitive("id_storehouse_place"));
			where.and(whereStorehouse);
		}

		// Good item filter sources in priority order: the request condition, then the parent row's
		// id_good_item, then the parent row's own id when the parent option is good_item. Only the
		// first that applies is used.
		if (workContext.findConditionField("id_good_item") != null) {
			Where whereGoodItem = new Where(Operator.EQUAL, deliveryInOut, "id_good_item",
					workContext.findConditionFieldGetValue("id_good_item"));
			where.and(whereGoodItem);
        } else if (workContext.getShowActionParentOption().actrow().hasParameter("id_good_item")) {
            Where whereGoodItem = new Where(Operator.EQUAL, deliveryInOut, "id_good_item", 
            		workContext.getShowActionParentOption().actrow().getPrimitive("id_good_item"));
            where.and(whereGoodItem);
        } else if (workContext.getShowActionParentOption().optionName().asString().equalsIgnoreCase("good_item")) {
            Where whereGoodItem = new Where(Operator.EQUAL, goodItem, "id", 
            		workContext.getShowActionParentOption().actRowId());
            where.and(whereGoodItem);
        }
		
		// Good filter sources in priority order: the request condition, the current option being
		// good, the parent row's id_good unless the parent is good_item, then the parent being
		// good. The third case skips a good_item parent, which the good item filter above may
		// already cover through goodItem.id.
		if (workContext.findConditionField("id_good") != null) {
			Where whereGood = new Where(Operator.EQUAL, goodItem, "id_good",
					workContext.findConditionFieldGetValue("id_good"));
			where.and(whereGood);
		} else if (workContext.getActOption().optionName().asString().equalsIgnoreCase("good")) {
			Where whereGood = new Where(Operator.EQUAL, goodItem, "id_good", 
					workContext.getActOption().actRowId());
            where.and(whereGood);
        } else if (workContext.getShowActionParentOption().actrow().hasParameter("id_good") && 
        		 !workContext.getShowActionParentOption().optionName().asString().equalsIgnoreCase("good_item")) {
        	Where whereGood = new Where(Operator.EQUAL, goodItem, "id_good", 
        			workContext.getShowActionParentOption().actrow().getPrimitive("id_good"));
        	where.and(whereGood);
        } else if(workContext.getShowActionParentOption().optionName().asString().equalsIgnoreCase("good")) {
        	Where whereGood = new Where(Operator.EQUAL, goodItem, "id_good", 
        			workContext.getShowActionParentOption().actRowId());
        	where.and(whereGood);
        }
		
		// The date condition becomes a half-open range: start inclusive, end exclusive.
		if (workContext.findConditionField("date") != null) {
			Where whereGreater = new Where(Operator.GREATER_OR_EQUAL, deliveryInOut, "date",
					workContext.findConditionFieldGetStartValue("date"));
			Where whereLess = new Where(Operator.LESS, deliveryInOut, "date",
					workContext.findConditionFieldGetEndValue("date"));
			whereGreater.and(whereLess);
			where.and(whereGreater);
		}
		
		statement.setOption(deliveryInOut);
		statement.setWhere(where);
		
		List<StatementRow> rows = statement.execute(executor).getRows();
		DestinyMap handlerResult = new DestinyMap();

		
		for (StatementRow row : rows) {
			DestinyMap resultRow = new DestinyMap();		
			resultRow.setParam("id", row.getData(deliveryInOut).getPrimitive("id"));
			DestinyPrimitive deliveryValutionForDate;
			
			// A negative quantity is treated as an outcome and valued from the income deliveries
			// assigned to it. For example, if the assigned states have outcome values 10 and 5,
			// value is -15 and future_value is the negated future sum.
			if(row.getData(deliveryInOut).getPrimitive("quantity").asDD().lessThan(0)) {
				LiveDeliveryOuStateResult assignedIncomes = LiveDeliveryOutStateHandler.getByDelivery(row.getPrimitiveFromData(deliveryInOut, "id"), context);
				prepareAssignedDeliveries(resultRow, assignedIncomes);
				resultRow.setParam("value", assignedIncomes.sumOutcomeValue().negate().toPrimitive());
				resultRow.setParam("future_value", assignedIncomes.sumFutureOutcomeValue().negate().toPrimitive());
			} else {

				// This branch is reached only with a quantity of zero or more. For the delivery
				// type matching this literal, the value comes from getAdjustOutcomeValue using the
				// positive source quantity. Every other type is valued for the delivery's date.
				if(row.getData(deliveryInOut).getPrimitive("id_sys_const_list-delivery_type").asLong() == 8589935579L) {
					DestinyDecimal quantity = row.getData(deliveryInOut).getPrimitive("quantity").asDD();
					DeliveryInOut delivery = new DeliveryInOut (row.getData(deliveryInOut), executor);
					DestinyDecimal deliverySourceQty = delivery.deliveryInOut().quantity().asDD();
					deliveryValutionForDate = DeliveryValuation.getAdjustOutcomeValue(delivery, delivery.quantity().asDD(), deliverySourceQty.positive(), context);
					

					// The sign is forced positive only when quantity is above zero; with a
					// quantity of exactly zero the adjust value keeps its sign.
					if(quantity.biggerThan(0)) {
						deliveryValutionForDate = deliveryValutionForDate.asDD().positive().toPrimitive();
					}

				} else {
					deliveryValutionForDate = DeliveryValuation.getValuationValueForDate(row.getPrimitiveFromData(deliveryInOut, "id"), 
							row.getPrimitiveFromData(deliveryInOut, "date"), 
							executor);
				}
				
				
					// A zero valuation falls back to the value stored on the delivery row and adds
					// a note saying so.
					if(deliveryValutionForDate.asDD().isEqualZero()) {
						resultRow.setStringParam("note", "Brak wyceny w dacie przychodu, pobrano wartość z dokumentu magazynowego");
						resultRow.setParam("value", row.getData(deliveryInOut).getPrimitive("value"));
					} else {
						resultRow.setParam("value", deliveryValutionForDate);
					}
				
			}
			
			 // Outcome rows fill the out columns with the negated quantity and value. For example,
			 // quantity -4 with value -20 gives quantity_out 4 and value_out 20. A delivery whose
			 // type isOutcome lists is placed here even with a positive quantity.
			 if (isOutcome(row.getData(deliveryInOut).getPrimitive("id_sys_const_list-delivery_type").asLong(), 
					 row.getData(deliveryInOut).getPrimitive("quantity").asDD())
	                ) {
	            	resultRow.setParam("quantity_out", row.getData(deliveryInOut).getPrimitive("quantity").asDD().negate().toPrimitive());
	            	resultRow.setParam("value_out", resultRow.getPrimitive("value").asDD().negate().toPrimitive());
	            } else {
	            	resultRow.setParam("value_in", resultRow.getPrimitive("value"));
	            	resultRow.setParam("quantity_in", row.getData(deliveryInOut).getPrimitive("quantity"));
	            
	            }
			 resultRow.setParam("id_good_item", row.getData(deliveryInOut).getPrimitive("id_good_item"));
			resultRow.setParam("quantity", row.getData(deliveryInOut).getPrimitive("quantity"));
			resultRow.setParam("date", row.getData(deliveryInOut).getPrimitive("date"));
			
			addFieldsFromDocuments(resultRow, row, manager);


			// Rows are keyed by the delivery id as a string; the assigned_value pass below looks
			// rows up by that key.
			handlerResult.setParam(resultRow.getPrimitiveAsString("id"), resultRow);	
		}
		
		// Runs after all rows exist, so an income delivery receives the total drawn by every
		// outcome in this result. For example, outcomes drawing 10 and 5 from income 7 give row
		// "7" an assigned_value of 15.
		for(Long idDelivery : deliveriesValuesSummed.keySet()) {
			handlerResult.getMapParam(String.valueOf(idDelivery)).setParam("assigned_value", deliveriesValuesSummed.get(idDelivery).toPrimitive());
		}
			

		response.setData(handlerResult);

		// The result data is already set on the response before false is returned.
		return false;
	}

	/**
	 * Builds the assigned_deliveries array for one outcome row, with quantity, value and source
	 * income id for each state. At the same time it adds each state's outcome value to that
	 * income's running total.
	 */
	private void prepareAssignedDeliveries(DestinyMap resultRow, LiveDeliveryOuStateResult assignedIncomes) {
		List<LiveDeliveryOutState> states = assignedIncomes.getStates();
		
		DestinyArray assignedDeliveriesField = new DestinyArray ();
		for(LiveDeliveryOutState state : states) {
			DestinyMap row = new DestinyMap();
			
			// The first state seen for an income starts its total at a mutable zero.
			if(!deliveriesValuesSummed.containsKey(state.idDeliveryInOut().asLong())) {
				deliveriesValuesSummed.put(state.idDeliveryInOut().asLong(), new DestinyDecimalMutable(0));
			}
			// The result of add is not reassigned, so the total grows only through the mutable
			// decimal stored by put.
			deliveriesValuesSummed.get(state.idDeliveryInOut().asLong()).add(state.outcomeValue().asDD());
			
			row.setParam("quantity", state.quantity());
			row.setParam("value", state.outcomeValue());
			row.setParam("id_delivery_in_out", state.idDeliveryInOut());
			assignedDeliveriesField.add(row);
		}
		resultRow.setParam("assigned_deliveries", assignedDeliveriesField);
	}

	// With a known delivery type the type decides; otherwise a negative quantity means an outcome.
	private boolean isOutcome(long deliveryType, DestinyDecimal quantity) {
		// The three literals are compared as given; with no known type (zero or less), the
		// quantity's sign decides.
		if (deliveryType > 0) {
			return deliveryType == 8589935579L ||
					deliveryType == 8589935576L ||
					deliveryType == 8589935577L;
		} else {
			return quantity.lessThan(DestinyDecimal.ZERO);
		}
		
	}

	/**
	 * Copies document fields from the first joined source that has a position id, checked in the
	 * order sale, storehouse, purchase. If none matched, no document fields are added.
	 * _sys_id_option and _sys_id_row are set to the matched document option's id and the document
	 * row id.
	 */
	private void addFieldsFromDocuments(DestinyMap resultRow, StatementRow row, DestinyManager manager) {
		if (row.getData("sa_pos").hasParameter("id")) {
			DestinyArray numberArray = row.getData("sa_doc").getArrayParam("doc_no");

			// Sale and storehouse numbers come from formated_no of the first doc_no entry, and
			// only when that array is not empty. Purchase documents use their doc_number field
			// directly.
			if (numberArray.size() > 0) {
				resultRow.setParam("doc_no", numberArray.getMap(0).getPrimitive("formated_no"));
			}
			resultRow.setParam("id_document_type", row.getData("sa_doc").getPrimitive("id_document_type"));
			resultRow.setParam("id_document_type_sub", row.getData("sa_doc").getPrimitive("id_document_type_sub"));
			resultRow.setParam("id_customer", row.getData("sa_doc").getPrimitive("id_customer"));
			// Only sale positions supply good_invoice_name.
			resultRow.setParam("good_invoice_name", row.getData("sa_pos").getPrimitive("good_name"));
			resultRow.setParam("_sys_id_option", manager.optionsListByName().get("sale_doc").id());
			resultRow.setParam("_sys_id_row", row.getData("sa_doc").getPrimitive("id"));
	
		} else if (row.getData("st_pos").hasParameter("id")) {
			DestinyArray numberArray = row.getData("st_doc").getArrayParam("doc_no");

			if (numberArray.size() > 0) {
				resultRow.setParam("doc_no", row.getData("st_doc").getArrayParam("doc_no").getMap(0).getPrimitive("formated_no"));
			}
			resultRow.setParam("id_document_type", row.getData("st_doc").getPrimitive("id_document_type"));
			resultRow.setParam("id_document_type_sub", row.getData("st_doc").getPrimitive("id_document_type_sub"));
			resultRow.setParam("id_customer", row.getData("st_doc").getPrimitive("id_customer"));
			resultRow.setParam("_sys_id_option", manager.optionsListByName().get("storehouse_doc").id());
			resultRow.setParam("_sys_id_row", row.getData("st_doc").getPrimitive("id"));
		} else if(row.getData("p_pos").hasParameter("id")) {

			resultRow.setParam("doc_no", row.getData("p_doc").getPrimitive("doc_number"));
			resultRow.setParam("id_document_type", row.getData("p_doc").getPrimitive("id_document_type"));
			resultRow.setParam("id_document_type_sub", row.getData("p_doc").getPrimitive("id_document_type_sub"));
			resultRow.setParam("id_customer", row.getData("p_doc").getPrimitive("id_customer"));
			resultRow.setParam("_sys_id_option", manager.optionsListByName().get("purchase_doc").id());
			resultRow.setParam("_sys_id_row", row.getData("p_doc").getPrimitive("id"));
		}
	}

	/**
	 * Declares the output columns in display order. The document type, sub type and customer
	 * columns are given the id of the document_type or customer option from the manager.
	 */
	private HandlerResponse addFields(HandlerResponse response) {
		response.addField(SysField.simpleField("date", "Data", 10L));
		response.addField(SysField.simpleField("doc_no", "Numer dokumentu", 1L));
		response.addField(SysField.simpleField("quantity", "Ilość", 12L));
		response.addField(SysField.simpleField("quantity_in", "Ilość przychodu", 12L));
		response.addField(SysField.simpleField("quantity_out", "Ilość rozchodu", 12L));
		response.addField(SysField.simpleField("value", "Wartość", 12L));
		response.addField(SysField.simpleField("value_in", "Wartość przychodu", 12L));
		response.addField(SysField.simpleField("value_out", "Wartość rozchodu", 12L));
		response.addField(SysField.simpleField("future_value", "Wartość z przyszych dostaw", 12L));
		
		// assigned_value appears only for users whose group id equals the admin group.
		if(response.request.context.user.getSysUser().idSysUserGroup().asLong() == SysUserGroup.ADMIN.longValue()) {
			response.addField(SysField.simpleField("assigned_value", "Wartość przypisana", 12L));
		}
		response.addField(SysField.simpleField("good_invoice_name", "Nazwa na fakturze", 1L));
		response.addField(SysField.simpleField("id_document_type", "Typ dokumentu", 3L, response.request.context.manager.optionsListByName().get("document_type").id()));
		response.addField(SysField.simpleField("id_document_type_sub", "Rodzaj dokumentu", 3L, response.request.context.manager.optionsListByName().get("document_type").id()));
		response.addField(SysField.simpleField("id_customer", "Kontrahent", 3L, response.request.context.manager.optionsListByName().get("customer").id()));
		response.addField(SysField.simpleField("note", "Informacja dodatkowa", 1L));
		
		return response;
	}
	

}
