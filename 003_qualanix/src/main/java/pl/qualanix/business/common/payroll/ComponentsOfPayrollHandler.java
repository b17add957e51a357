/*
 * Before a payroll component row is inserted, beforeInsert wraps the incoming option data in
 * ComponentsOfPayroll and, for the type ids listed in isUserCompType, creates salary system fields
 * and writes their ids into the row. Each setParam is followed by prepareStatementData, so the
 * insert statement carries the new field ids. Fields are created only while id_sys_field_salaries
 * is still empty. Type 8589934922L gets two fields and type 8589935702L gets three. The update and
 * delete hooks do nothing.
 */
package pl.qualanix.business.common.payroll;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class ComponentsOfPayrollHandler extends BaseOptionHandler {

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        //empty
    }

    @Override
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {

        ComponentsOfPayroll component = new ComponentsOfPayroll(response.request.optionData.getOptionData(), response.request.getExecutor());

        // Only the seven type ids accepted by isUserCompType get fields; a component of any other
        // type is inserted unchanged.
        if (isUserCompType(component.idPayrollCompType().asLong())) {
            // A row that already carries id_sys_field_salaries keeps it, and none of the main or
            // extra fields below are created for it.
            if (!component.idSysFieldSalaries().hasValue()) {
                String suffix = "";
                // Type 8589935702L names its main field with the suffix "_wartosc"; the other six
                // types use an empty suffix.
                if (component.idPayrollCompType().asLong() == 8589935702L) {
                    suffix = "_wartosc";
                }
                DestinyPrimitive idSysFieldSalaries = component.createSalariesSysField(response.request.context, suffix);
                // A null result leaves the parameter unset, and the insert still goes ahead.
                if (idSysFieldSalaries != null) {
                    response.request.optionData.getOptionData().setParam("id_sys_field_salaries", idSysFieldSalaries);
                    // Rebuilds the statement data after the parameter change, so the insert writes
                    // the new field id.
                    response.request.optionData.prepareStatementData();
                }

                if (component.idPayrollCompType().asLong() == 8589934922L) //dodatek specjalny
                {
                    // A second field with suffix "_zas" is stored in id_sys_field_salaries_add,
                    // next to the main field.
                    DestinyPrimitive idSysFieldSalariesAdd = component.createSalariesSysField(response.request.context, "_zas");
                    if (idSysFieldSalariesAdd != null) {
                        response.request.optionData.getOptionData().setParam("id_sys_field_salaries_add", idSysFieldSalariesAdd);
                        response.request.optionData.prepareStatementData();
                    }
                }

                if (component.idPayrollCompType().asLong() == 8589935702L) //zasilek chorobowy
                {
                    // This type gets two more fields, "_ilosc" in id_sys_field_salaries_add and
                    // "_stawka" in id_sys_field_salaries_3, three in all with the "_wartosc" one.
                    DestinyPrimitive idSysFieldSalariesAdd = component.createSalariesSysField(response.request.context, "_ilosc");
                    if (idSysFieldSalariesAdd != null) {
                        response.request.optionData.getOptionData().setParam("id_sys_field_salaries_add", idSysFieldSalariesAdd);
                        response.request.optionData.prepareStatementData();
                    }

                    DestinyPrimitive idSysFieldSalaries3 = component.createSalariesSysField(response.request.context, "_stawka");
                    if (idSysFieldSalaries3 != null) {
                        response.request.optionData.getOptionData().setParam("id_sys_field_salaries_3", idSysFieldSalaries3);
                        response.request.optionData.prepareStatementData();
                    }
                }
            }
        }

        // Returns true on every path; only an exception thrown while creating fields leaves this
        // method early.
        return true;
    }

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        //empty
    }

    /**
     * A null id counts as not listed, so a component without a type gets no fields.
     */
    private boolean isUserCompType(Long idPayrollCompType) {
        if (idPayrollCompType == null) {
            return false;
        }
        if (idPayrollCompType.longValue() == 8589935237L || // wynagrodzenie minimalne
                idPayrollCompType.longValue() == 8589935236L || // wynagrodzenie podstawowe
                idPayrollCompType.longValue() == 8589934926L || //dodatek
                idPayrollCompType.longValue() == 8589935691L || // ekwiwalent
                idPayrollCompType.longValue() == 8589934922L || // dodatek specjalny
                idPayrollCompType.longValue() == 8589935702L || // zasilek chorobowy
                idPayrollCompType.longValue() == 8589935711L)   // wynagrodzenie stawka godzinowa
        {
            return true;
        }
        return false;
    }
}
