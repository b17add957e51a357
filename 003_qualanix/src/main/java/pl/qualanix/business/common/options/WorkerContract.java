/*
 * Wraps one worker contract record held in the inherited values map, with a getter and setter pair
 * for each stored field under its column-style key. Links to other records are stored as ids only.
 * employmentForm(), worker() and parentWorkerContract() turn those ids into objects by loading
 * them through the shared executor on first call and keeping the result. wrap() replaces the
 * underlying data and drops all three kept objects, so the next call reloads them from the new
 * ids.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Holds no record fields of its own apart from the three cached objects; every value lives in the
 * inherited values map and every load goes through the inherited executor.
 */
public class WorkerContract extends DestinyOption {

    public static final long ID_OPTION = 8589934669L;

    /**
     * Wraps data already in memory; the lazy loaders below call it with null data and then fill
     * the object with getById.
     */
    public WorkerContract(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Passes the executor and id to the matching base constructor; unlike the map constructor it
     * declares DestinyGlobalException, so callers must handle that failure.
     */
    public WorkerContract(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "worker_contract";
    }

    @Override
    public void wrap(DestinyMap values) {
        // super.wrap runs first so values holds the new data; the caches are then cleared because
        // they were loaded from the previous ids and would otherwise keep returning the old
        // related records.
        super.wrap(values);
        employmentForm = null;
        worker = null;
        workerContract = null;
    }

    /**
     * The underscore keys _calculated_date_in and _calculated_date_out are separate from date_in
     * and date_out, so each pair is read and written independently of the other.
     */
    public DestinyPrimitive calculatedDateIn() {
        return values.getPrimitive("_calculated_date_in");
    }

    public void setCalculatedDateIn(DestinyPrimitive value) {
        values.setParam("_calculated_date_in", value);
    }

    public DestinyPrimitive calculatedDateOut() {
        return values.getPrimitive("_calculated_date_out");
    }

    public void setCalculatedDateOut(DestinyPrimitive value) {
        values.setParam("_calculated_date_out", value);
    }

    public DestinyPrimitive dateOut() {
        return values.getPrimitive("date_out");
    }

    public void setDateOut(DestinyPrimitive value) {
        values.setParam("date_out", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive taxRelief() {
        return values.getPrimitive("tax_relief");
    }

    public void setTaxRelief(DestinyPrimitive value) {
        values.setParam("tax_relief", value);
    }

    public DestinyPrimitive idTypeOfDeductibleCosts() {
        return values.getPrimitive("id_sys_const_list-type_of_deductible_costs");
    }

    public void setIdTypeOfDeductibleCosts(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-type_of_deductible_costs", value);
    }

    public DestinyPrimitive interventionWorks() {
        return values.getPrimitive("intervention_works");
    }

    public void setInterventionWorks(DestinyPrimitive value) {
        values.setParam("intervention_works", value);
    }

    public DestinyPrimitive dateIn() {
        return values.getPrimitive("date_in");
    }

    public void setDateIn(DestinyPrimitive value) {
        values.setParam("date_in", value);
    }

    public DestinyPrimitive professionalPreparation() {
        return values.getPrimitive("professional_preparation");
    }

    public void setProfessionalPreparation(DestinyPrimitive value) {
        values.setParam("professional_preparation", value);
    }

    public DestinyPrimitive idContractWorkerTime() {
        return values.getPrimitive("id_sys_const_list-contract_worker_time");
    }

    public void setIdContractWorkerTime(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-contract_worker_time", value);
    }

    public DestinyPrimitive limitKM() {
        return values.getPrimitive("limit_km");
    }

    public void setLimitKM(DestinyPrimitive value) {
        values.setParam("limit_km", value);
    }

    public DestinyPrimitive copyrightLevel() {
        return values.getPrimitive("copyright_level");
    }

    public void setCopyrightLevel(DestinyPrimitive value) {
        values.setParam("copyright_level", value);
    }

    public DestinyPrimitive notLump() {
        return values.getPrimitive("not_lump");
    }

    public void setNotLump(DestinyPrimitive value) {
        values.setParam("not_lump", value);
    }

    public DestinyPrimitive countFep() {
        return values.getPrimitive("count_fep");
    }

    public void setCountFep(DestinyPrimitive value) {
        values.setParam("count_fep", value);
    }

    public DestinyPrimitive idEngineVol() {
        return values.getPrimitive("id_sys_const_list-engine_vol");
    }

    public void setIdEngineVol(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-engine_vol", value);
    }

    /**
     * Raw id; employmentForm() resolves the same key into an object.
     */
    public DestinyPrimitive idEmploymentForm() {
        return values.getPrimitive("id_employment_form");
    }

    public void setIdEmploymentForm(DestinyPrimitive value) {
        values.setParam("id_employment_form", value);
    }

    /**
     * Cache for employmentForm(); null means not loaded yet, and within this class only wrap()
     * sets it back to null.
     */
    private EmploymentForm employmentForm = null;

    /**
     * The first call creates an empty EmploymentForm, loads it by the current id_employment_form
     * and keeps it. Later calls return the kept object even if setIdEmploymentForm has changed the
     * id since, until wrap() clears it. If getById throws, the assignment is skipped, the field
     * stays null and the next call tries again.
     */
    public EmploymentForm employmentForm() throws DestinyGlobalException {
        if (employmentForm == null) {
            EmploymentForm value = new EmploymentForm(null, executor);
            value.getById(idEmploymentForm());
            employmentForm = value;
        }
        return employmentForm;
    }

    /**
     * Stores only value.id() in the map and leaves the cached object as it is, so employmentForm()
     * may still return the earlier one; a null argument throws NullPointerException.
     */
    public void setEmploymentForm(EmploymentForm value) {
        values.setParam("id_employment_form", value.id());
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    private Worker worker = null;

    /**
     * Same load-once pattern as employmentForm(), keyed on id_worker.
     */
    public Worker worker() throws DestinyGlobalException {
        if (worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }

    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }

    public DestinyPrimitive idContractWorkerTypeOfChange() {
        return values.getPrimitive("id_sys_const_list-contract_worker_type_of_change");
    }

    public void setIdContractWorkerTypeOfChange(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-contract_worker_type_of_change", value);
    }

    public DestinyPrimitive idModeOfDismissal() {
        return values.getPrimitive("id_sys_const_list-mode_of_dismissal");
    }

    public void setIdModeOfDismissal(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-mode_of_dismissal", value);
    }

    public DestinyPrimitive iDismissalPerson() {
        return values.getPrimitive("id_sys_const_list-dismissal_person");
    }

    public void setDismissalPerson(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-dismissal_person", value);
    }

    /**
     * Builds a new TableDomainTermsAndConditions over the terms_and_conditions array on each call,
     * so the table object is not cached; setTermsAndConditions writes a table's getArray() back
     * under the same key.
     */
    public TableDomainTermsAndConditions termsAndConditions() {
        return new TableDomainTermsAndConditions(values.getArrayParam("terms_and_conditions"), executor);
    }

    public void setTermsAndConditions(TableDomainTermsAndConditions value) {
        values.setParam("terms_and_conditions", value.getArray());
    }

    public DestinyPrimitive dateContractIn() {
        return values.getPrimitive("date_contract_in");
    }

    public void setDateContractIn(DestinyPrimitive value) {
        values.setParam("date_contract_in", value);
    }

    public DestinyPrimitive dateContractOut() {
        return values.getPrimitive("date_contract_out");
    }

    public void setDateContractOut(DestinyPrimitive value) {
        values.setParam("date_contract_out", value);
    }

    public DestinyPrimitive idWorkerRepresentive() {
        return values.getPrimitive("id_worker_representive");
    }

    public void setIdWorkerRepresentive(DestinyPrimitive value) {
        values.setParam("id_worker_representive", value);
    }

    public DestinyPrimitive signPlace() {
        return values.getPrimitive("sign_place");
    }

    public void setSignPlace(DestinyPrimitive value) {
        values.setParam("sign_place", value);
    }

    public DestinyPrimitive signDate() {
        return values.getPrimitive("sign_date");
    }

    public void setSignDate(DestinyPrimitive value) {
        values.setParam("sign_date", value);
    }

    public DestinyPrimitive idWorkerContract() {
        return values.getPrimitive("id_worker_contract");
    }

    public void setIdWorkerContract(DestinyPrimitive value) {
        values.setParam("id_worker_contract", value);
    }

    /**
     * Cache for parentWorkerContract(), cleared by wrap() together with the other two.
     */
    private WorkerContract workerContract = null;

    /**
     * Loads a second WorkerContract by id_worker_contract and keeps it. There is no object setter
     * for this link, so it changes only through setIdWorkerContract, and a parent that is already
     * cached stays until wrap().
     */
    public WorkerContract parentWorkerContract() throws DestinyGlobalException {
        if (workerContract == null) {
            WorkerContract value = new WorkerContract(null, executor);
            value.getById(idWorkerContract());
            workerContract = value;
        }
        return workerContract;
    }

    public DestinyPrimitive additionalConditions() {
        return values.getPrimitive("additional_conditions");
    }

    public void setAdditionalConditions(DestinyPrimitive value) {
        values.setParam("additional_conditions", value);
    }

    public DestinyPrimitive idCarToPrivUse() {
        return values.getPrimitive("id_sys_const_list-car_to_priv_use");
    }

    public void setIdCarToPrivUse(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-car_to_priv_use", value);
    }

    public DestinyPrimitive idWorkerTaxKind() {
        return values.getPrimitive("id_sys_const_list-worker_tax_kind");
    }

    public void setIdWorkerTaxKind(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-worker_tax_kind", value);
    }

}
