/*
 * Edit-form callback for worker contracts. calculateWorkerContractData picks helpers by which
 * field changed; they set field editability, clear or copy end dates, and link the row to a parent
 * contract. Rows whose type-of-change id is 8589934745L act as parents: they never get a parent
 * link, and their date_in follows date_contract_in. Other rows look up the latest parent with the
 * same employment form that starts on or before their date_in, and take that parent's contract
 * dates. A row's date_out becomes the day before the next child contract of the same parent
 * starts, or else its date_contract_out. Contract rows are read through statements from the user
 * context's data provider.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class CalculateWorkerContractData implements RubyFunction {

    /**
     * Form field names. The two id_sys_const_list fields hold numeric ids that the methods below
     * compare against fixed constants.
     */
    private static final String FIELD_TYPE_OF_CHANGE = "id_sys_const_list-contract_worker_type_of_change";
    private static final String FIELD_CONTRACT_WORKER_TIME = "id_sys_const_list-contract_worker_time";
    private static final String FIELD_PARENT_CONTRACT = "id_worker_contract";
    private static final String FIELD_ID_EMPLOYMENT_FORM = "id_employment_form";
    private static final String FIELD_DATE_CONTRACT_IN = "date_contract_in";
    private static final String FIELD_DATE_CONTRACT_OUT = "date_contract_out";
    private static final String FIELD_DATE_IN = "date_in";
    private static final String FIELD_DATE_OUT = "date_out";
    private static final String FIELD_FIXED_TIME_REASON = "fixed_time_reason";

    public Object run(Object... arguments) throws DestinyGlobalException {
        calculateWorkerContractData((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    /**
     * Sets editability from the two list ids. date_in is editable for every type except
     * 8589934745L, and date_contract_in only for that type. date_contract_out is locked only when
     * the time id is 8589934742L and the type is not 8589934950L. fixed_time_reason is visible
     * only for time 8589934743L.
     */
    private void updateFieldsStatus(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        long typeOfChange = edit.value(FIELD_TYPE_OF_CHANGE).asLong();
        long workerTime = edit.value(FIELD_CONTRACT_WORKER_TIME).asLong();
        
        boolean canChangeDateIn = typeOfChange != 8589934745L;
        boolean canChangeDateContractIn = typeOfChange == 8589934745L;
        boolean canChangeDateContractOut = (workerTime != 8589934742L 
                || typeOfChange == 8589934950L);
        
        edit.field(FIELD_DATE_IN).readonly(!canChangeDateIn);
        edit.field(FIELD_DATE_CONTRACT_IN).readonly(!canChangeDateContractIn);
        edit.field(FIELD_DATE_CONTRACT_OUT).readonly(!canChangeDateContractOut);
        edit.field(FIELD_FIXED_TIME_REASON).visible(workerTime == 8589934743L);
    }

    /**
     * Applies the same lock condition as updateFieldsStatus for date_contract_out. When that field
     * becomes locked and still holds a date, both it and date_out are cleared.
     */
    private void updateFieldsValues(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        long typeOfChange = edit.value(FIELD_TYPE_OF_CHANGE).asLong();
        long workerTime = edit.value(FIELD_CONTRACT_WORKER_TIME).asLong();
        
        if (typeOfChange != 8589934950L 
                && workerTime == 8589934742L
                && edit.value(FIELD_DATE_CONTRACT_OUT).hasValue()) {
            edit.field(FIELD_DATE_CONTRACT_OUT).clear(true);
            edit.field(FIELD_DATE_OUT).clear(true);
        }
    }

    /**
     * For a parent-type row, an edit of either contract date copies date_contract_in into date_in
     * and recomputes date_out. For other types, only an edit of date_contract_out matters: a value
     * is copied into date_out, and an empty value clears date_out.
     */
    private void updateDateFieldValues(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        long typeOfChange = edit.value(FIELD_TYPE_OF_CHANGE).asLong();
        if (typeOfChange == 8589934745L) {
            if (edit.changedData().equalsIgnoreCase(FIELD_DATE_CONTRACT_IN) 
                    || edit.changedData().equalsIgnoreCase(FIELD_DATE_CONTRACT_OUT)) {
                edit.field(FIELD_DATE_IN).value(edit.field(FIELD_DATE_CONTRACT_IN).value());

                WorkerContract nextContract = null;
                // An unsaved row has no idSysRow, so the child lookup is skipped and date_out
                // falls back to date_contract_out. Children are rows whose id_worker_contract
                // equals this row's id.
                if (edit.idSysRow().hasValue()) {
                    List<WorkerContract> childContracts = findChildContracts(edit.idSysRow(), context, null);
                    nextContract = getNextContract(childContracts, edit.value(FIELD_DATE_IN));
                }

                if (nextContract != null) {
                    // If the next child starts on day 10, date_out becomes day 9, so this contract
                    // ends the day before that child begins.
                    edit.field(FIELD_DATE_OUT).value(nextContract.dateIn().asDateTime().minusDays(1));
                } else if (edit.value(FIELD_DATE_CONTRACT_OUT).hasValue() 
                        && edit.value(FIELD_CONTRACT_WORKER_TIME).asLong() != 8589934742L) {
                    edit.field(FIELD_DATE_OUT).value(edit.value(FIELD_DATE_CONTRACT_OUT));
                }
            }
        } else {
            if (edit.changedData().equalsIgnoreCase(FIELD_DATE_CONTRACT_OUT)) {
                DestinyPrimitive dateContractOutValue = edit.field(FIELD_DATE_CONTRACT_OUT).value();
                if (dateContractOutValue.hasValue()) {
                    edit.field(FIELD_DATE_OUT).value(edit.field(FIELD_DATE_CONTRACT_OUT).value());
                } else {
                    edit.field(FIELD_DATE_OUT).clear(true);
                }
            }
        }
    }

    /**
     * Selects at most one worker_contract row of type 8589934745L. The row must have the given
     * employment form and a date_in on or before the given date. Ordering by date_in descending
     * with limit 1 picks the most recent match. Returns null when nothing matches.
     */
    private WorkerContract findParentContract(DestinyPrimitive dateIn, 
            DestinyPrimitive idEmploymentForm, 
            DestinyUserContext context) throws DestinyGlobalException {

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        whereBuilder
                .addCondition("contract_worker_type_of_change", 
                        new DestinyPrimitive(8589934745L), 
                        StatementConst.WhereOperator.EQUAL).and()
                .addCondition("date_in", 
                        dateIn, 
                        StatementConst.WhereOperator.LESS_OR_EQUAL).and()
                .addCondition("id_employment_form", 
                        idEmploymentForm, 
                        StatementConst.WhereOperator.EQUAL);

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        DestinyDBStatementResult statementResult = statement
                .setOption(context.manager
                .optionsListByName()
                .get("worker_contract"))
                .setWhere(whereBuilder)
                .setOrderCol("date_in")
                .setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC)
                .setLimit(1)
                .executeSelect();

        if (statementResult.getRowCount() > 0) {
            return new WorkerContract(statementResult.getRow(0).getValues(), context.getDataProvider().getExecutor());
        }

        return null;
    }

    /**
     * Lists contracts whose id_worker_contract equals parentId, in ascending date_in order. When
     * thisId is positive, that row is excluded, so a child is never found as its own next
     * contract.
     */
    private List<WorkerContract> findChildContracts(DestinyPrimitive parentId, 
            DestinyUserContext context, 
            DestinyPrimitive thisId) throws DestinyGlobalException {

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_worker_contract", parentId, StatementConst.WhereOperator.EQUAL);

        if (thisId != null && thisId.asLong() > 0) {
            whereBuilder.and().addCondition("id", thisId, StatementConst.WhereOperator.DIFFERENT_THAN);
        }

        WorkerContract workerContractOption = new WorkerContract(null, context.getDataProvider().getExecutor());
        return workerContractOption.getByFieldsAsList(whereBuilder, "date_in", DestinyExecutorConst.ORDER_TYPE.ASC);
    }
    
    /**
     * Relies on the ascending order from findChildContracts. It returns the first child starting
     * strictly after thisDate, or null; a child starting on the same day is skipped.
     */
    private WorkerContract getNextContract(List<WorkerContract> childContracts, 
            DestinyPrimitive thisDate) throws DestinyGlobalException {

        for (WorkerContract contract : childContracts) {
            if (contract.dateIn().asDateTime().isAfter(thisDate.asDateTime())) {
                return contract;
            }
        }
        return null;
    }
    
    /**
     * Scans the ascending list from the end and returns the latest child starting strictly before
     * thisDate, or null when none does.
     */
    private WorkerContract getPrevContract(List<WorkerContract> childContracts, 
            DestinyPrimitive thisDate) throws DestinyGlobalException {

        for (int i = childContracts.size() - 1; i >= 0; i--) {
            WorkerContract contract = childContracts.get(i);
            if (contract.dateIn().asDateTime().isBefore(thisDate.asDateTime())) {
                return contract;
            }
        }
        return null;
    }
    

    /**
     * Does nothing while date_in is empty. A parent-type row drops any parent link. Any other row
     * adopts the found parent's id and date_contract_in. It copies the parent's date_contract_out
     * only if its own is empty and its time id is not 8589934742L. date_out then comes from the
     * next sibling, excluding this row, or from date_contract_out. If no parent is found, no field
     * is changed.
     */
    private void connectWithOtherContract(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.value(FIELD_DATE_IN).hasValue()) {
            long typeOfChange = edit.value(FIELD_TYPE_OF_CHANGE).asLong();
            if (typeOfChange == 8589934745L) {
                edit.field(FIELD_PARENT_CONTRACT).clear(true);
            } else {
                WorkerContract parentContract = findParentContract(edit.value(FIELD_DATE_IN), 
                        edit.value(FIELD_ID_EMPLOYMENT_FORM), context);
                if (parentContract != null) {
                    edit.field(FIELD_PARENT_CONTRACT).value(parentContract.id());
                    edit.field(FIELD_DATE_CONTRACT_IN).value(parentContract.dateContractIn());
                    long workerTime = edit.value(FIELD_CONTRACT_WORKER_TIME).asLong();
                    if (!edit.value(FIELD_DATE_CONTRACT_OUT).hasValue() 
                            && workerTime != 8589934742L) {
                        edit.field(FIELD_DATE_CONTRACT_OUT).value(parentContract.dateContractOut());
                    }

                    List<WorkerContract> childContracts = findChildContracts(parentContract.id(), context, edit.idSysRow());
                    WorkerContract nextContract = getNextContract(childContracts, edit.value(FIELD_DATE_IN));
                    if (nextContract != null) {
                        edit.field(FIELD_DATE_OUT).value(nextContract.dateIn().asDateTime().minusDays(1));
                    } else if (edit.value(FIELD_DATE_CONTRACT_OUT).hasValue() 
                            && workerTime != 8589934742L) {
                        edit.field(FIELD_DATE_OUT).value(edit.value(FIELD_DATE_CONTRACT_OUT));
                    }
                }
            }
        }
    }

    private void updateAddCond(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
    }

    /**
     * Dispatches on the changed field's name, compared case-insensitively. A type change refreshes
     * editability, then relinks. A time change refreshes editability, then clears end dates that
     * are now locked. A date_in change relinks first; the following updateDateFieldValues acts
     * only on contract-date edits, so it changes nothing for this field. Every other field goes
     * through updateDateFieldValues.
     */
    protected void calculateWorkerContractData(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (edit.changedData().equalsIgnoreCase(FIELD_TYPE_OF_CHANGE)) {
            updateFieldsStatus(edit, context);
            connectWithOtherContract(edit, context);
        } else if (edit.changedData().equalsIgnoreCase(FIELD_CONTRACT_WORKER_TIME)) {
            updateFieldsStatus(edit, context);
            updateFieldsValues(edit, context);
            updateAddCond(edit, context);
        } else if (edit.changedData().equalsIgnoreCase(FIELD_DATE_IN)) {
            connectWithOtherContract(edit, context);
            updateDateFieldValues(edit, context);
            updateAddCond(edit, context);
        } else {
            updateDateFieldValues(edit, context);
            if (edit.changedData().equalsIgnoreCase(FIELD_DATE_CONTRACT_OUT) 
                    || edit.changedData().equalsIgnoreCase(FIELD_DATE_CONTRACT_IN)) {
                updateAddCond(edit, context);
            }
        }
    }
}
