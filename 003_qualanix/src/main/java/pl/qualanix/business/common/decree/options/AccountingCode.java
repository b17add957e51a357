/*
 * Wraps one accounting_code record, exposing its sys option id, code and row id through the
 * inherited values map, and computes the next code number for a given option from the codes
 * already stored in the accounting_code table.
 */
package pl.qualanix.business.common.decree.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class AccountingCode extends DestinyOption {

    public AccountingCode(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "accounting_code";
    }

    /** id_sys_option
     *
     * @return
     */
    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }

    /** kod
     *
     * @return
     */
    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    /** id_row
     *
     * @return
     */
    public DestinyPrimitive idRow() {
        return values.getPrimitive("id_row");
    }

    public void setIdRow(DestinyPrimitive value) {
        values.setParam("id_row", value);
    }

    /**
     * Selects the highest code among accounting_code rows for the given id_sys_option and adds
     * one, reading it from the first row of the result keyed by code; coalesce turns an option
     * with no rows into 0, so its first code is 1, while stored codes 3 and 7 give 8.
     */
    public static DestinyPrimitive getMaxGenForOption(DestinyExecutor executor, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyMap code = statement.executeSelectSQL("select coalesce(max(code) , 0) as code from accounting_code where id_sys_option = "+idOption.getAsSqlString(), "code");
        DestinyPrimitive codeNumber = code.getValuesAsArray().getMap(0).getPrimitive("code");

        return new DestinyPrimitive(codeNumber.asLong() + 1l);
    }
}
