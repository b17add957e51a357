/*
 * Wraps a table of money operation rows, with accessors for the current row and a cursor that
 * steps only through rows flagged initial. The cursor is kept in initialOperationPos and is reset
 * whenever a new array is wrapped. nextInitialOperation leaves the table on the row it returns, so
 * the accessors then read that row.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainMoneyOperations extends DestinyTableDomain {
    public TableDomainMoneyOperations(final DestinyArray array) {
        super(array);
    }

    public TableDomainMoneyOperations(DestinyArray array, DestinyExecutor executor) {
        super(array, executor);
    }

    public DestinyPrimitive idMoneyPos() {
        return values.getPrimitive("id_money_pos");
    }

    public void setIdMoneyPos(DestinyPrimitive value) {
        values.setParam("id_money_pos", value);
    }

    public DestinyPrimitive idPayment() {
        return values.getPrimitive("id_payment");
    }

    public void setIdPayment(DestinyPrimitive value) {
        values.setParam("id_payment", value);
    }

    public DestinyPrimitive initial() {
        return values.getPrimitive("initial");
    }

    public void setInitial(DestinyPrimitive value) {
        values.setParam("initial", value);
    }

    public DestinyPrimitive paymentValue() {
        return values.getPrimitive("payment_value");
    }

    public void setPaymentValue(DestinyPrimitive value) {
        values.setParam("payment_value", value);
    }

    /**
     * Index of the last row nextInitialOperation examined; -1 means none yet, so the next call
     * starts at row 0.
     */
    private int initialOperationPos = -1;

    @Override
    public void wrap(DestinyArray array) {
        super.wrap(array);
        initialOperationPos = -1;
    }

    /**
     * Makes each checked row current with wrap(int) before reading initial(). Example: flags
     * false, true, true give true at rows 1 and 2, then false once the cursor passes size(). Later
     * calls keep returning false until wrap(DestinyArray) resets the cursor.
     */
    public boolean nextInitialOperation() {
        initialOperationPos++;
        while(initialOperationPos < size()) {
            wrap(initialOperationPos);
            if (initial().asBoolean())
                return true;
            initialOperationPos++;
        }
        return false;
    }
}
