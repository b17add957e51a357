/*
 * Exposes the columns of a documents-to-pay row as DestinyPrimitive getter and setter pairs over
 * the inherited values object. Every pair reads and writes a single literal key, and none of the
 * methods computes or validates anything. Amounts, dates and terms therefore come back exactly as
 * the last writer stored them.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocumentsToPay extends DestinyTableDomain {

    public TableDomainDocumentsToPay(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive docNumber() {
        return values.getPrimitive("doc_number");
    }

    public void setDocNumber(DestinyPrimitive value) {
        values.setParam("doc_number", value);
    }

    public DestinyPrimitive docDate() {
        return values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        values.setParam("doc_date", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    /**
     * left_to_pay, left_to_pay_dt and left_to_pay_ct are three separate keys. Writing one leaves
     * the other two untouched, so any relation between them is up to the caller.
     */
    public DestinyPrimitive leftToPay() {
        return values.getPrimitive("left_to_pay");
    }

    public void setLeftToPay(DestinyPrimitive value) {
        values.setParam("left_to_pay", value);
    }

    /**
     * due_date, term_days and payment_day are also stored independently. Setting term_days does
     * not move due_date, and no date arithmetic happens in this class.
     */
    public DestinyPrimitive dueDate() {
        return values.getPrimitive("due_date");
    }

    public void setDueDate(DestinyPrimitive value) {
        values.setParam("due_date", value);
    }

    public DestinyPrimitive leftToPayDt() {
        return values.getPrimitive("left_to_pay_dt");
    }

    public void setLeftToPayDt(DestinyPrimitive value) {
        values.setParam("left_to_pay_dt", value);
    }

    public DestinyPrimitive leftToPayCt() {
        return values.getPrimitive("left_to_pay_ct");
    }

    public void setLeftToPayCt(DestinyPrimitive value) {
        values.setParam("left_to_pay_ct", value);
    }

    public DestinyPrimitive order() {
        return values.getPrimitive("order");
    }

    public void setOrder(DestinyPrimitive value) {
        values.setParam("order", value);
    }

    public DestinyPrimitive termDays() {
        return values.getPrimitive("term_days");
    }

    public void setTermDays(DestinyPrimitive value) {
        values.setParam("term_days", value);
    }

    /**
     * interest and interest_calculation are distinct keys, and interest is not derived from
     * interest_calculation here.
     */
    public DestinyPrimitive interest() {
        return values.getPrimitive("interest");
    }

    public void setInterest(DestinyPrimitive value) {
        values.setParam("interest", value);
    }

    public DestinyPrimitive paymentDay() {
        return values.getPrimitive("payment_day");
    }

    public void setPaymentDay(DestinyPrimitive value) {
        values.setParam("payment_day", value);
    }

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setPayment(DestinyPrimitive value) {
        values.setParam("payment", value);
    }
    
    public DestinyPrimitive interestCalculation() {
        return values.getPrimitive("interest_calculation");
    }

    public void setInterestCalculation(DestinyPrimitive value) {
        values.setParam("interest_calculation", value);
    }
    
    /**
     * sale_date and book_date sit alongside doc_date as three unrelated keys, each returned as
     * stored.
     */
    public DestinyPrimitive saleDate() {
        return values.getPrimitive("sale_date");
    }

    public void setSaleDate(DestinyPrimitive value) {
        values.setParam("sale_date", value);
    }
    
    public DestinyPrimitive bookDate() {
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive value) {
        values.setParam("book_date", value);
    }
}
