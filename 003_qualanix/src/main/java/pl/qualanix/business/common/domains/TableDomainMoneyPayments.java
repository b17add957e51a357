/*
 * Exposes the current row of a money payments table as typed getter and setter pairs over its
 * value map, with each pair sharing one column key. The columns describe a settlement with
 * document date, due date, value, payment and payment date. A parallel set of _later columns
 * covers a second settlement, and there are multiple_currency and net_only flags. The class keeps
 * no state of its own and performs no calculation. Unlike TableDomainMoneyOperations, it has only
 * a constructor without an executor.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainMoneyPayments extends DestinyTableDomain {
    public TableDomainMoneyPayments(DestinyArray array) {
        super(array);
    }

    public DestinyPrimitive idSettlement() {
        return values.getPrimitive("id_settlement");
    }

    public void setIdSettlement(DestinyPrimitive value) {
        values.setParam("id_settlement", value);
    }

    public DestinyPrimitive dueDate() {
        return values.getPrimitive("due_date");
    }

    /**
     * Writes due_date, the same key dueDate reads; callers must use the method name as it is
     * spelled.
     */
    public void setDueDatet(DestinyPrimitive value) {
        values.setParam("due_date", value);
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

    public DestinyPrimitive payment() {
        return values.getPrimitive("payment");
    }

    public void setPayment(DestinyPrimitive value) {
        values.setParam("payment", value);
    }

    /**
     * payment_later is a separate key from payment, so setting one never changes the other.
     */
    public DestinyPrimitive paymentLater() {
        return values.getPrimitive("payment_later");
    }

    public void setPaymentLater(DestinyPrimitive value) {
        values.setParam("payment_later", value);
    }

    public DestinyPrimitive paymentDate() {
        return values.getPrimitive("payment_date");
    }

    public void setPaymentDate(DestinyPrimitive value) {
        values.setParam("payment_date", value);
    }

    /**
     * The _later getters and setters mirror the first settlement's columns under their own keys.
     * If a key string changes, it must be changed in both the getter and the setter of its pair.
     */
    public DestinyPrimitive idSettlementLater() {
        return values.getPrimitive("id_settlement_later");
    }

    public void setIdSettlementLater(DestinyPrimitive value) {
        values.setParam("id_settlement_later", value);
    }

    public DestinyPrimitive docDateLater() {
        return values.getPrimitive("doc_date_later");
    }

    public void setDocDateLater(DestinyPrimitive value) {
        values.setParam("doc_date_later", value);
    }

    public DestinyPrimitive dueDateLater() {
        return values.getPrimitive("due_date_later");
    }

    public void setDueDateLater(DestinyPrimitive value) {
        values.setParam("due_date_later", value);
    }

    public DestinyPrimitive valueLater() {
        return values.getPrimitive("value_later");
    }

    public void setValueLater(DestinyPrimitive value) {
        values.setParam("value_later", value);
    }


    /**
     * multiple_currency and net_only are returned as plain DestinyPrimitive values like the other
     * columns; this class does not interpret them.
     */
    public DestinyPrimitive multipleCurrency() {
        return values.getPrimitive("multiple_currency");
    }

    public void setMultipleCurrency(DestinyPrimitive value) {
        values.setParam("multiple_currency", value);
    }

    public DestinyPrimitive netOnly() {
        return values.getPrimitive("net_only");
    }

    public void setNetOnly(DestinyPrimitive value) {
        values.setParam("net_only", value);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive value) {
        values.setParam("note", value);
    }
}
