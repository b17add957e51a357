/*
 * Builds display text for one amount of a money document from its money_state row. Amounts are
 * formatted with two decimals, a comma as decimal separator and space grouping. It first finds the
 * currency of the document's bank account by SQL. It returns an empty string if that query gives
 * no row or the document has no money_state row. A foreign currency gives two lines, the amount in
 * that currency and the PLN amount from the matching _pln column; otherwise a single PLN line is
 * returned.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class GetMoneyState implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // Arguments are the user context, the money_state column to show and the money document
        // id, which must be a Long.
        return getMoneyStateValue((DestinyUserContext) arguments[0], (String) arguments[1], (Long) arguments[2]);
    }

    private String getMoneyStateValue(DestinyUserContext context, String fieldName, Long idMoneyDoc) throws DestinyGlobalException {
        Long idCurrency = 0L;
        String currCode = "";

        String sql = "select c.* from money_doc d join bank_account" +
                " b on d.id_bank_account = b.id join currency c on b.id_currency = c.id where d.id = 0" +
                idMoneyDoc.toString();

        DestinyArray rows = SQLUtils.getRowsFromSQL(context, sql);

        if (rows.isEmpty()) return "";

        // Only the first row is read, and the bank account's currency supplies both the id tested
        // below and the code printed after the foreign amount.
        idCurrency = rows.getMap(0).getPrimitive("id").asLong();
        currCode = rows.getMap(0).getPrimitive("code").asString();

        DestinyDBExtStatement st = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        st.selectDataFrom("money_state");
        st.addWhere("id_money_doc", idMoneyDoc, StatementConst.WhereOperator.EQUAL);

        DestinyDBStatementResult res = st.executeSelect();

        if (res.getRowCount() > 0) {
            // 8589934593L is the id of the home currency (PLN)
            if (idCurrency != 0 && idCurrency != 8589934593L) {
                String exch = "";
                // Only the 'income' column gets the exchange difference appended directly after
                // the PLN amount. A positive value gets a leading '+', a negative one keeps its
                // own sign, and zero adds nothing.
                if ("income".equals(fieldName)) {
                    if (res.getRow(0).getField("exch_diff").asDD().biggerThan(DestinyDecimal.ZERO)) {
                        exch = ("+" + res.getRow(0).getField("exch_diff").formatCurrency(2, ",", " "));
                    }

                    if (res.getRow(0).getField("exch_diff").asDD().lessThan(DestinyDecimal.ZERO)) {
                        exch = res.getRow(0).getField("exch_diff").formatCurrency(2, ",", " ");
                    }
                }

                return res.getRow(0).getField(fieldName).formatCurrency(2, ",", " ") + " " + currCode + "\n" +
                        res.getRow(0).getField(fieldName + "_pln").formatCurrency(2, ",", " ") + exch  + " PLN";
            } else {
                // The home currency, or a currency id of zero, shows the column itself rather than
                // its _pln column, labelled PLN.
                return res.getRow(0).getField(fieldName).formatCurrency(2, ",", " ")+ " PLN";
            }
        } else {
            return "";
        }
    }
}
