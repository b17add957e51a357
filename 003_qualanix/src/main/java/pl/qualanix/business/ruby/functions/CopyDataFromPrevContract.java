/*
 * Fills the edit form for a new worker contract from the latest contract of the same employment
 * form. run unpacks its arguments and calls copy, which loads that last contract, copies its field
 * values except the change type, parent contract and three date fields, then sets the contract
 * dates in copyDateValues. For one fixed change type, the new contract starts the day after the
 * old one ended. Finally the id is set to 0, and tax_relief is cleared when the old contract had
 * no relief.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CopyDataFromPrevContract implements RubyFunction {

    /**
     * Keys of edit form fields; copyValues skips five of them, and copyDateValues sets the date
     * ones itself.
     */
    private final static String FIELD_TYPE_OF_CHANGE = "id_sys_const_list-contract_worker_type_of_change";
    private final static String FIELD_CONTRACT_WORKER_TIME = "id_sys_const_list-contract_worker_time";
    private final static String FIELD_PARENT_CONTRACT = "id_worker_contract";
    private final static String FIELD_SIGN_DATE = "sign_date";
    private final static String FIELD_DATE_CONTRACT_IN = "date_contract_in";
    private final static String FIELD_DATE_IN = "date_in";
    private final static String FIELD_DATE_OUT = "date_out";

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {
        // objects[0] must be the EditControl and objects[1] the user context, or the casts fail;
        // the result is null in every case.
        copy((EditControl) objects[0], (DestinyUserContext) objects[1]);
        return null;
    }

    /**
     * Writes each key of the old contract into the same-named edit field; keys match the skip list
     * case-insensitively, so a key differing only in letter case is skipped too.
     */
    private void copyValues(EditControl edit, DestinyMap values) {

        for (String key : values.getKeysAsList()) {
            DestinyObject value = values.getParam(key);
            if (key.equalsIgnoreCase(FIELD_TYPE_OF_CHANGE)
                    || key.equalsIgnoreCase(FIELD_PARENT_CONTRACT)
                    || key.equalsIgnoreCase(FIELD_DATE_IN)
                    || key.equalsIgnoreCase(FIELD_DATE_OUT)
                    || key.equalsIgnoreCase(FIELD_SIGN_DATE)
                    ) {
                continue;
            }
            edit.field(key).value(value);
        }
    }

    private void copyDateValues(EditControl edit, WorkerContract contract) throws DestinyGlobalException {
        // Both contract dates are emptied first, so the form keeps no period from the old contract
        // unless the branch below sets a start.
        edit.field(FIELD_DATE_CONTRACT_IN).value("");
        edit.field("date_contract_out").value("");

        // The change type is read from the form, not from the old contract, because copyValues
        // skipped that key; only this one fixed id chains the new contract to the old one's end.
        if (edit.value(FIELD_TYPE_OF_CHANGE).asLong() == 8589934745L) {
            DestinyPrimitive dateEndPrimitive = null;

            // date_out wins over date_contract_out; when neither has a value, the dates stay
            // empty.
            if (contract.dateOut().hasValue()) {
                dateEndPrimitive = contract.dateOut();
            } else if (contract.dateContractOut().hasValue()) {
                dateEndPrimitive = contract.dateContractOut();
            }

            if (dateEndPrimitive != null) {
                // If the old contract ended on the last day of a month, the new one starts on the
                // first day of the next month, since Joda's plusDays rolls months and years over.
                DateTime dateStart = dateEndPrimitive.asDateTime().plusDays(1);
                edit.field(FIELD_DATE_CONTRACT_IN).value(dateStart);
                edit.field(FIELD_DATE_IN).value(dateStart);
            }
        }
    }

    /**
     * Leaves the form untouched when it has no employment form or that form has no previous
     * contract.
     */
    public void copy(EditControl edit, DestinyUserContext actContext) throws DestinyGlobalException {
        DestinyPrimitive idEmploymentForm = edit.value("id_employment_form");
        if (idEmploymentForm.hasValue()) {
            EmploymentForm employmentForm = new EmploymentForm(actContext.getDataProvider().getExecutor(), idEmploymentForm);
            WorkerContract lastContract = employmentForm.selectLastContractByDate(actContext.manager);
            if (lastContract.hasValues()) {
                copyValues(edit, lastContract.getValues());
                copyDateValues(edit, lastContract);
                // Drops the id copied from the old contract so the form no longer points at it.
                edit.field("id").value(0);

                if (lastContract.taxRelief().asBoolean() == false) {
                    edit.field("tax_relief").clear(true);
                }
            }
        }
    }

}
