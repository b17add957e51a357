/*
 * Lists sale positions paid within a date range, with each position's amounts scaled by the share
 * of its document that one payment covered. beforeSelect takes the paid_date range from the active
 * option condition and hands it to getRows. getRows joins sale positions, their sale documents,
 * the documents' settlements and the settlements' payments in one statement. It keeps rows whose
 * payment date falls in the range and turns each joined row into a result map. getSalePosPaid
 * offers the same rows to other callers.
 */
package pl.qualanix.business.common.live;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextCondition;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

public class LivePaidSalePos extends BaseLiveOptionHandler {

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyMap data = null;
        DestinyUserContext context = response.request.context;
        WorkContext workContext = response.request.getWorkContext();
        if (workContext.getActOption().getCondition() != null) {
            WorkContextCondition condition = workContext.getActOption().getCondition();
            // The condition must contain a "paid_date" field; its start_value and end_value bound
            // the payment dates.
            DestinyMap dateRange = condition.findConditionField("paid_date");
            DestinyPrimitive startDate = dateRange.getPrimitive("start_value");
            DestinyPrimitive endDate = dateRange.getPrimitive("end_value");
            data = getRows(context, startDate, endDate);
            response.setData(data);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds and runs one joined statement and converts every result row into a flat map keyed by
     * consecutive numbers from "1".
     */
    private DestinyMap getRows(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
        // wykonanie deklaracji optionStatement


        OptionStatement statement = new OptionStatement();
        Option salePos = new Option(context.manager, "sale_pos");
        salePos.setAlias("sale_pos_alias");
        Option saleDoc = new Option(context.manager, "sale_doc");
        saleDoc.setAlias("sale_doc_alias");

        Option settlement = new Option(context.manager, "settlement");
        settlement.setAlias("st");

        Option payment = new Option(context.manager, "payment");
        payment.setAlias("pay");

        statement.setOption(salePos);
        statement.addDataFieldsFromOption(salePos);
        // Estimated margin is net_value minus a cost. When store_compl is 1, the cost is the
        // summed absolute purchase value of active storehouse positions linked to this position
        // through active pos_relation rows of the given relation type. If there are no such
        // positions, the cost falls back to net_value and the margin becomes zero. Otherwise the
        // cost is the position's own purchase_value, or 0 when that is null.
        statement.addField(salePos, "net_value - case when sale_pos_alias.store_compl = 1 then coalesce((select sum(abs(stp.purchase_value)) from storehouse_pos stp join pos_relation prel on prel.id_pos2=stp.id and id_pos1 = sale_pos_alias.id and prel.pos_relation = 8589935315 and stp.status = 1 and prel.status=1) ," +
                "sale_pos_alias.net_value)  else coalesce(sale_pos_alias.purchase_value, 0) end", "est_margin");


        statement.addDataFieldsFromOption(saleDoc);
        statement.addDataFieldsFromOption(settlement);
        statement.addDataFieldsFromOption(payment);

        // Payment date must be on or after startDate and strictly before endDate, a half-open
        // range.
        Where where = new Where(Operator.LESS, payment, "date", new DestinyPrimitive(endDate)).and(
                Operator.GREATER_OR_EQUAL, payment, "date", new DestinyPrimitive(startDate)
        );

        statement.setWhere(where);

        //definicja polaczen miedzy option
        salePos.join(saleDoc, "id", "id_sale_doc", OptionJoin.JoinType.INNER);
        // Settlements are matched to the sale document through their row id and the fixed option
        // id in this condition, not through a direct foreign key.
        saleDoc.join(settlement, OptionJoin.JoinType.INNER,
                " st._sys_id_row = sale_doc_alias.id and st._sys_id_option = 8589934601"); //multi option join
        // A payment is matched either through id_settlement or through id_settlement_later, so a
        // settlement with several payments repeats the same sale position once per payment.
        // Because the where clause tests pay.date, rows without a payment do not pass it.
        settlement.join(payment, OptionJoin.JoinType.LEFT, "st.id = pay.id_settlement or st.id=pay.id_settlement_later");


        DestinyExecutor executor = context.getDataProvider().getExecutor();
        StatementResult result = statement.execute(executor);

        DestinyMap optionResult = new DestinyMap();
        int id = 1;
        List<StatementRow> rows = result.getRows();
        for (StatementRow row : rows) {

            DestinyMap destinyMapRow = new DestinyMap();

            // Each joined row is split back into its payment, sale position and sale document
            // parts by the options they were selected from.
            Payment rowPayment = new Payment(row.getData(payment), executor);
            SalePos rowSalePos = new SalePos(row.getData(salePos), executor);
            SaleDoc rowSaleDoc = new SaleDoc(row.getData(saleDoc), executor);

            destinyMapRow.setParam("paid_date", rowPayment.date());
            destinyMapRow.setParam("id_sale_pos", rowSalePos.id());
            destinyMapRow.setParam("id_sale_doc", rowSalePos.idSaleDoc());
            destinyMapRow.setParam("id_customer", rowSaleDoc.idCustomer());
            // procSpl is the payment value divided by the document total at 10 decimal places. A
            // payment of 250 on a document total of 1000 gives 0.25, shown as 25.00 percent.
            DestinyDecimal procSpl = rowPayment.value().asDD().divide(rowSaleDoc.totalValue().asDD(), 10);
            destinyMapRow.setParam("percent_payment", new DestinyPrimitive(procSpl.multiply(DestinyDecimal.HUNDRED, 2)));
            // kwoty pozycji przeliczane proporcjonalnie do udziału płatności w wartości dokumentu
            destinyMapRow.setParam("net_value", new DestinyPrimitive(rowSalePos.nettoValue().asDD().multiply(procSpl, 2)));
            destinyMapRow.setParam("vat_value", new DestinyPrimitive(rowSalePos.vatValue().asDD().multiply(procSpl, 2)));
            destinyMapRow.setParam("tot_value", new DestinyPrimitive(rowSalePos.totalValue().asDD().multiply(procSpl, 2)));
            destinyMapRow.setParam("est_margin", new DestinyPrimitive(rowSalePos.estMargin().asDD().multiply(procSpl, 2)));
            // Quantity, identifiers and names are copied unscaled.
            destinyMapRow.setParam("quantity", rowSalePos.quantity());


            destinyMapRow.setParam("id_vat_rate", rowSalePos.idVatRate());
            // The bonus values are read straight from the values map by key because SalePos is
            // used here through getValues for them.
            destinyMapRow.setParam("bonus_value1", new DestinyPrimitive(rowSalePos.getValues().getPrimitive("bonus_value1").asDD().multiply(procSpl, 2)));
            destinyMapRow.setParam("bonus_value2", new DestinyPrimitive(rowSalePos.getValues().getPrimitive("bonus_value2").asDD().multiply(procSpl, 2)));
            destinyMapRow.setParam("id_organization", rowSaleDoc.getValues().getPrimitive("id_organization"));
            destinyMapRow.setParam("id_good", rowSalePos.idGood());
            destinyMapRow.setParam("good_name", rowSalePos.goodName());
            optionResult.setParam(String.valueOf(id++), destinyMapRow);
        }
        return optionResult;
    }

    /**
     * Gives callers outside the select handler the same rows for a date range without going
     * through a work context condition.
     */
    public DestinyMap getSalePosPaid(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
        return getRows(context, startDate, endDate);
    }
}
