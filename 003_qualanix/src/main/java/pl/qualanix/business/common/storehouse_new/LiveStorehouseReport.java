/*
 * Produces a live report of positions whose stored purchase value differs from a recalculated one,
 * over an inclusive document-date range. beforeSelect reads the filter conditions, declares the
 * result columns for the chosen report type, and runs either the sale query or the storehouse
 * query. Each query joins positions to their documents, walks the rows, and writes only the
 * differing ones into a map keyed by position id. That map is then set as the response data
 * directly.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.List;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.business.common.storehouse_new.options.SalePosDeliveryBusiness;
import pl.qualanix.business.common.storehouse_new.options.StorehousePosDeliveryBusiness;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class LiveStorehouseReport extends BaseLiveOptionHandler {

    /**
     * A report type matching neither branch leaves the map empty, but the two purchase value
     * columns are still declared.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyMap resultMap = new DestinyMap();

        HandlerRequest request = response.request;

        DestinyPrimitive dateTo = response.request.getWorkContext().findConditionFieldGetValue("date_to");
        DestinyPrimitive dateFrom = response.request.getWorkContext().findConditionFieldGetValue("date_from");
        DestinyPrimitive idBusinessPlace = response.request.getWorkContext().findConditionFieldGetValue("id_business_place");
        DestinyPrimitive idStorehouse = response.request.getWorkContext().findConditionFieldGetValue("id_storehouse");
        DestinyPrimitive storehouseReportType = response.request.getWorkContext().findConditionFieldGetValue("storehouse_report_type");

        // addFields checks the same two type values as the branches below, so the link columns
        // match the query that fills them.
        addFields(response, storehouseReportType);

        // 8589935678L selects the sale report and 8589935679L the storehouse report, here and in
        // addFields.
        if (storehouseReportType.asLong() == 8589935678L) {
            getSaleReport(resultMap, request, dateTo, dateFrom, idBusinessPlace, idStorehouse);
        } else if (storehouseReportType.asLong() == 8589935679L) {
            getStorehouseReport(resultMap, request, dateTo, dateFrom, idBusinessPlace, idStorehouse);
        }

        response.setData(resultMap);
        return false;
    }

    /**
     * Only two kinds of storehouse position are checked. Those with negative storehouse quantity
     * are compared against a value recalculated from deliveries. Those whose document type id is
     * 8589934730L are compared between their net value and the purchase value of the related MM
     * position. Every other position leaves valueDifferent false and is skipped.
     */
    private void getStorehouseReport(DestinyMap resultMap, HandlerRequest request, DestinyPrimitive dateTo, DestinyPrimitive dateFrom, DestinyPrimitive idBusinessPlace, DestinyPrimitive idStorehouse) throws DestinyGlobalException {
        Option storehousePosOption = new Option(request.context.manager, "storehouse_pos");
        Option storehouseDocOption = new Option(request.context.manager, "storehouse_doc");

        storehousePosOption.join(storehouseDocOption, "id", "id_storehouse_doc");

        OptionStatement optionStatement = new OptionStatement();
        optionStatement.setOption(storehousePosOption);
        optionStatement.addDataFieldsFromOption(storehousePosOption);
        optionStatement.addDataFieldsFromOption(storehouseDocOption);

        // Both date bounds are applied unconditionally. Business place and storehouse narrow the
        // result only when the condition is present and has a value.
        Where where = new Where();
        where.and(Operator.GREATER_OR_EQUAL, storehouseDocOption, "doc_date", dateFrom)
                .and(Operator.LESS_OR_EQUAL, storehouseDocOption, "doc_date", dateTo);

        if (idBusinessPlace != null && idBusinessPlace.hasValue()) {
            where.and(Operator.EQUAL, storehouseDocOption, "id_business_place", idBusinessPlace);
        }

        if (idStorehouse != null && idStorehouse.hasValue()) {
            where.and(Operator.EQUAL, storehouseDocOption, "id_storehouse", idStorehouse);
        }

        optionStatement.setWhere(where);
        StatementResult statementResult = optionStatement.execute(request.getExecutor());

        List<StatementRow> statementRows = statementResult.getRows();

        for (StatementRow statementRow : statementRows) {
            // Each row's storehouse_pos part is wrapped as a position object, and its values are
            // passed to the factory to get the storehouse option.
            StorehousePos storehousePos = new StorehousePos(statementRow.getData(storehousePosOption), request.getExecutor());

            StorehouseOption storePosStOption = StorehouseOptionFactory.getStorehouseOption("storehouse_pos", storehousePos.getValues(), request.getExecutor(), request.context.manager);

            boolean valueDifferent = false;
            DestinyDecimal purchaseValue = new DestinyDecimal(0);

            // A negative storehouse quantity triggers a recalculation of purchase value from
            // deliveries. The result is then compared with the value stored on the position.
            if (storePosStOption.getStorehouseQuantity().asDD().lessThan(0)) {
                purchaseValue = StorehousePosDeliveryBusiness.getPurchaseValue(storehousePos, request.context);
                valueDifferent = purchaseValue.isDifferent(storehousePos.purchaseValue().asDD());
            } else if (storehousePos.storehouseDoc().documentType(request.context.manager).id().asLong() == 8589934730L) {
                purchaseValue = storehousePos.netValue().asDD();
                // In this case the calculated value reported is the position's own net value, and
                // the stored side of the comparison is the related MM position's purchase value.
                valueDifferent = storehousePos.getRelatedPosMM().purchaseValue().asDD().isDifferent(storehousePos.netValue().asDD());
            }

            if (valueDifferent) {
                DestinyMap resultRow = new DestinyMap();
                resultRow.setParam("id", storehousePos.id());

                resultRow.setParam("id_storehouse_pos", storehousePos.id());
                resultRow.setParam("id_storehouse_doc", storehousePos.idStorehouseDoc());
                resultRow.setParam("purchase_value_existing", storehousePos.purchaseValue());
                resultRow.setParam("purchase_value_calculated", purchaseValue.toPrimitive());

                // Keying by the position id string means one row per position. The "id" entry
                // repeats that id alongside the named link column.
                resultMap.setParam(storehousePos.id().asString(), resultRow);

            }
        }
    }

    /**
     * Checks every sale position whose document falls in the date range, optionally limited by
     * business place. Each stored purchase value is compared with one recalculated from
     * deliveries.
     */
    public void getSaleReport(DestinyMap resultMap, HandlerRequest request, DestinyPrimitive dateTo, DestinyPrimitive dateFrom, DestinyPrimitive idBusinessPlace, DestinyPrimitive idStorehouse) throws DestinyGlobalException {
        Option salePosOption = new Option(request.context.manager, "sale_pos");
        Option saleDocOption = new Option(request.context.manager, "sale_doc");

        salePosOption.join(saleDocOption, "id", "id_sale_doc");

        OptionStatement optionStatement = new OptionStatement();
        optionStatement.setOption(salePosOption);
        optionStatement.addDataFieldsFromOption(salePosOption);
        optionStatement.addDataFieldsFromOption(saleDocOption);

        Where where = new Where();
        where.and(Operator.GREATER_OR_EQUAL, saleDocOption, "doc_date", dateFrom)
                .and(Operator.LESS_OR_EQUAL, saleDocOption, "doc_date", dateTo);

        if (idBusinessPlace != null && idBusinessPlace.hasValue()) {
            where.and(Operator.EQUAL, saleDocOption, "id_business_place", idBusinessPlace);
        }

        optionStatement.setWhere(where);
        StatementResult statementResult = optionStatement.execute(request.getExecutor());

        List<StatementRow> statementRows = statementResult.getRows();

        for (StatementRow statementRow : statementRows) {
            SalePos salePos = new SalePos(statementRow.getData(salePosOption), request.getExecutor());

            DestinyPrimitive purchaseValue = SalePosDeliveryBusiness.getPurchaseValue(salePos, request.context);

            // Only differing positions are reported. Both the stored and the recalculated value
            // are kept so the gap can be seen side by side.
            if (purchaseValue.asDD().isDifferent(salePos.purchaseValue().asDD())) {
                DestinyMap resultRow = new DestinyMap();

                resultRow.setParam("id", salePos.id());
                resultRow.setParam("id_sale_pos", salePos.id());
                resultRow.setParam("id_sale_doc", salePos.idSaleDoc());
                resultRow.setParam("purchase_value_existing", salePos.purchaseValue());
                resultRow.setParam("purchase_value_calculated", purchaseValue);

                resultMap.setParam(salePos.id().asString(), resultRow);

            }
        }
    }

    /**
     * The two link columns are tied to the sale or storehouse option, looked up by name in the
     * manager's option list. Both purchase value columns are added for every report type.
     */
    private void addFields(HandlerResponse response, DestinyPrimitive storehouseReportType) {
        if (storehouseReportType.asLong() == 8589935678L) {
            response.addField(SysField.simpleField("id_sale_pos", "Pozycja sprzedaży", 3L, response.request.context.manager.optionsListByName().get("sale_pos").id()));
            response.addField(SysField.simpleField("id_sale_doc", "Dokument sprzedaży", 3L, response.request.context.manager.optionsListByName().get("sale_doc").id()));
        } else if (storehouseReportType.asLong() == 8589935679L) {
            response.addField(SysField.simpleField("id_storehouse_pos", "Pozycja magazynowa", 3L, response.request.context.manager.optionsListByName().get("storehouse_pos").id()));
            response.addField(SysField.simpleField("id_storehouse_doc", "Dokument magazynowy", 3L, response.request.context.manager.optionsListByName().get("storehouse_doc").id()));
        }

        response.addField(SysField.simpleField("purchase_value_existing", "Wartość zakupu obecna", 12L));
        response.addField(SysField.simpleField("purchase_value_calculated", "Wartość zakupu obliczona", 12L));
    }
}
