/*
 * Passes settlement requests to SettlementBusiness and, after a select, adds derived columns to
 * each returned row: term state, amounts left to pay, combined totals and a fallback book date.
 */
package pl.qualanix.business.common.settlement;

import pl.qualanix.business.common.sysconst.SysConstTermState;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SettlementHandler extends BaseOptionHandler {

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
       new SettlementBusiness().run(response.request);
    }
    @Override
    public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {

        DestinyArray returnDataArray = response.data.getValuesAsArray();

        for (Object row1 : returnDataArray) {
            DestinyMap row = (DestinyMap) row1;

            // Term state and due days are derived from due_date and payment_date and written into
            // the two named columns.
            SysConstTermState.fillTermStateForRow(
                    "due_date",
                    "payment_date",
                    "id_sys_const_list-term_state",
                    "due_days",
                    row);

            // Left to pay on each side is the value minus the repaid amount; for example, value_ct
            // 100 and repaid_value_ct 40 give left_to_pay_ct 60.
            row.setParam("left_to_pay_ct", row.getDecimal("value_ct").subtract(row.getDecimal("repaid_value_ct")).toPrimitive());
            row.setParam("left_to_pay_dt", row.getDecimal("value_dt").subtract(row.getDecimal("repaid_value_dt")).toPrimitive());

            // value and repaid_value add the credit and debit sides together, and they must be set
            // before left, which reads them back from the row.
            row.setParam("repaid_value", row.getDecimal("repaid_value_ct").add(row.getDecimal("repaid_value_dt")).toPrimitive());
            row.setParam("value", row.getDecimal("value_ct").add(row.getDecimal("value_dt")).toPrimitive());
            row.setParam("left", row.getDecimal("value").subtract(row.getDecimal("repaid_value")).toPrimitive());

            // A missing book_date falls back to sale_date and then to doc_date, the same rule
            // SettlementBusiness uses for RR settlements.
            if (!row.getParam("book_date").hasValue()) {
                if (row.getParam("sale_date").hasValue()) {
                    row.setParam("book_date", row.getParam("sale_date"));
                } else {
                    row.setParam("book_date", row.getParam("doc_date"));
                }
            }
        }
        return response;
    }
}
