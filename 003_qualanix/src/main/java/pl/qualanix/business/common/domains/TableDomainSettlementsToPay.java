/*
 * Exposes a table of settlements awaiting payment. Accessors read and write one field each in the
 * inherited values map: dates, the amounts value, left and payment, settlement and currency ids,
 * and their *_later counterparts with an exchange rate and later payment. Two methods reorder the
 * rows of the inherited array in place by date, so any index-based access made after a sort sees
 * the new order. Two more build a fresh Settlement with the caller's executor and load it by id,
 * with no caching between calls.
 */
package pl.qualanix.business.common.domains;

import java.util.Collections;
import java.util.Comparator;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainSettlementsToPay extends DestinyTableDomain {

    public TableDomainSettlementsToPay(DestinyArray val) {
        super(val);
    }

    public DestinyPrimitive dueDate() {
        return values.getPrimitive("due_date");
    }

    /**
     * Writes the due_date key, the same one that dueDate reads and orderByDueDateDesc sorts on.
     */
    public void setDueDatet(DestinyPrimitive val) {
        values.setParam("due_date", val);
    }

    public DestinyPrimitive idDocumentType() {
        return values.getPrimitive("id_document_type");
    }

    public void setIdDocumentType(DestinyPrimitive val) {
        values.setParam("id_document_type", val);
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive val) {
        values.setParam("doc_date", val);
    }

    public DestinyPrimitive paymentDate() {
        return values.getPrimitive("payment_date");
    }

    public void setPaymentDate(DestinyPrimitive val) {
        values.setParam("payment_date", val);
    }

    public DestinyPrimitive number() {
        return values.getPrimitive("number");
    }

    public void setNumber(DestinyPrimitive val) {
        values.setParam("number", val);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive val) {
        values.setParam("value", val);
    }

    public DestinyPrimitive left() {
        return values.getPrimitive("left");
    }

    public void setLeft(DestinyPrimitive val) {
        values.setParam("left", val);
    }

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setPayment(DestinyPrimitive val) {
        values.setParam("payment", val);
    }

    public DestinyPrimitive idSettlement() {
        return values.getPrimitive("id_settlement");
    }

    public void setIdSettlement(DestinyPrimitive val) {
        values.setParam("id_settlement", val);
    }

    public DestinyPrimitive idSettlementLater() {
        return values.getPrimitive("id_settlement_later");
    }

    public void setIdSettlementLater(DestinyPrimitive val) {
        values.setParam("id_settlement_later", val);
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive val) {
        values.setParam("id_currency", val);
    }

    public DestinyPrimitive idCurrencyLater() {
        return values.getPrimitive("id_currency_later");
    }

    public void setIdCurrencyLater(DestinyPrimitive val) {
        values.setParam("id_currency_later", val);
    }

    public DestinyPrimitive exchRateLater() {
        return values.getPrimitive("exch_rate_later");
    }

    public void setExchRateLater(DestinyPrimitive val) {
        values.setParam("exch_rate_later", val);
    }

    public DestinyPrimitive paymentLater() {
        return values.getPrimitive("payment_later");
    }

    public void setPaymentLater(DestinyPrimitive val) {
        values.setParam("payment_later", val);
    }

    public DestinyPrimitive netOnly() {
        return values.getPrimitive("net_only");
    }

    public void setNetOnly(DestinyPrimitive val) {
        values.setParam("net_only", val);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive val) {
        values.setParam("note", val);
    }

    public DestinyPrimitive idAccountDef() {
        return values.getPrimitive("id_account_def");
    }

    public void setIdAccountDef(DestinyPrimitive val) {
        values.setParam("id_account_def", val);
    }

    public DestinyPrimitive sameSide() {
        return values.getPrimitive("same_side");
    }

    public void setSameSide(DestinyPrimitive val) {
        values.setParam("same_side", val);
    }

    /**
     * Sorts rows newest due date first by comparing the second row's date with the first's, the
     * reverse of natural order; given due dates in January and March, the March row comes first.
     * Every element must be a DestinyMap or the cast throws.
     */
    public void orderByDueDateDesc() {
        Collections.sort(array.values,
            new Comparator<Object>() {

                @Override
                public int compare(Object o1, Object o2) {
                    // If either date cannot be read as a DateTime, the pair compares as equal
                    // instead of aborting the sort.
                    try {
                        return ((DestinyMap) o2).getPrimitive("due_date").asDateTime().compareTo(((DestinyMap) o1).getPrimitive("due_date").asDateTime());
                    } catch (DestinyGlobalException ex) {
                        return 0;
                    }
                }
            });
    }

    /**
     * Same descending scheme keyed on doc_date. Calling one ordering after the other leaves only
     * the last in effect, apart from ties, which the stable Collections.sort keeps in their prior
     * order.
     */
    public void orderByDocDateDesc() {
        Collections.sort(array.values,
            new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    try {
                        return ((DestinyMap) o2).getPrimitive("doc_date").asDateTime().compareTo(((DestinyMap) o1).getPrimitive("doc_date").asDateTime());
                    } catch (DestinyGlobalException ex) {
                        return 0;
                    }
                }
            });
    }

    /**
     * Creates a Settlement with a null first argument and the given executor, then loads it by
     * this row's id_settlement; a failed lookup propagates DestinyGlobalException.
     */
    public Settlement getSettlement(DestinyExecutor executorSett) throws DestinyGlobalException {
        Settlement res = new Settlement(null, executorSett);
        res.getById(idSettlement());
        return res;
    }

    /**
     * Same as getSettlement but loads by id_settlement_later, so the two can return different
     * settlements for one row.
     */
    public Settlement getSettlementLater(DestinyExecutor executorSett) throws DestinyGlobalException {
        Settlement res = new Settlement(null, executorSett);
        res.getById(idSettlementLater());
        return res;
    }
}
