/*
 * Models a worker record as an option whose fields live in the wrapped `values` map, read and
 * written through typed accessor pairs keyed by column name. Related planing groups, worker group
 * and country are loaded lazily by id and cached in fields. Employment forms are loaded through
 * related-detail queries and cached in `employmentFormList`, which the date-overlap and type
 * filters then read. Bulk loaders fetch workers, their forms and the forms' contracts in a few
 * queries and link them in memory. The cached forms and the disability and benefit domains feed
 * the ZUS insurance code assembly and the summed full-time fraction.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainFamily;
import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.domains.TableDomainLengthOfLeave;
import pl.qualanix.business.common.domains.TableDomainTypeOfBenefit;
import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.domains.TableDomainWorkerContractOrderSocialSecurity;
import pl.qualanix.business.common.domains.TableDomainZusFP;
import pl.qualanix.business.common.sysconst.SysConstTypeOfBenefit;
import pl.qualanix.business.common.sysconst.SysConstTypeOfDisability;
import pl.qualanix.business.common.sysconst.SysConstWorkerPartitionType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class Worker extends DestinyOption {
    public static final long ID_OPTION = 8589934625l;
    /**
     * Cached employment forms of this worker, or null when not loaded yet. Filled by
     * `getEmploymentForms` or by the bulk loaders, cleared by `wrap`, and read by every employment
     * filter after `loadEmploymentFormsIfNotPresent`. An empty list counts as loaded.
     */
    private List<EmploymentForm> employmentFormList;

    public Worker(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public Worker(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public void wrap(DestinyMap values) {
        // Replaces the field values first. The cached form list is then dropped so that forms of
        // the previously wrapped record are not reused. The group and country caches are left as
        // they are.
        super.wrap(values);
        employmentFormList = null;
    }

    @Override
    public String getOptionName() {
        return "worker";
    }

    /*
    * Fields api
    *
    */

    public DestinyPrimitive firstName() {
        return values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive value) {
        values.setParam("first_name", value);
    }

    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive value) {
        values.setParam("last_name", value);
    }

    public DestinyPrimitive idPlaningGroup() {
        return values.getPrimitive("id_planing_group");
    }

    public void setIdPlaningGroup(DestinyPrimitive value) {
        values.setParam("id_planing_group", value);
    }

    public DestinyPrimitive idExternalDeviceGps() {
        return values.getPrimitive("id_external_device_gps");
    }

    public void setIdExternalDeviceGps(DestinyPrimitive value) {
        values.setParam("id_external_device_gps", value);
    }

    /**
     * Filled on the first `planingGroup()` call. Later changes to `id_planing_group` do not
     * refresh it.
     */
    private PlaningGroup planingGroup = null;

    public PlaningGroup planingGroup() throws DestinyGlobalException {
        if (planingGroup == null) {
            // First call only: a blank `PlaningGroup` is created on the same executor and loaded
            // by the current `id_planing_group`. Every later call returns this same object.
            PlaningGroup value = new PlaningGroup(null, this.executor);
            value.getById(this.idPlaningGroup());
            planingGroup = value;
        }
        return planingGroup;
    }

    public void setPlaningGroup(PlaningGroup value) {
        // Stores only the id of the given group and leaves the `planingGroup` cache untouched.
        values.setParam("id_planing_group", value.id());
    }

    public DestinyPrimitive idPracownik() {
        return values.getPrimitive("id_pracownik");
    }

    public void setIdPracownik(DestinyPrimitive value) {
        values.setParam("id_pracownik", value);
    }

    public DestinyPrimitive idWorkerGroup() {
        return values.getPrimitive("id_worker_group");
    }

    public void setIdWorkerGroup(DestinyPrimitive value) {
        values.setParam("id_worker_group", value);
    }

    /**
     * Cache for `workerGroup()`, loaded once from `id_worker_group` and not refreshed afterwards.
     */
    private WorkerGroup workerGroup = null;

    public WorkerGroup workerGroup() throws DestinyGlobalException {
        if (workerGroup == null) {
            // Loaded only when the cache is empty, by the id stored at the time of the first call.
            WorkerGroup value = new WorkerGroup(null, this.executor);
            value.getById(this.idWorkerGroup());
            workerGroup = value;
        }
        return workerGroup;
    }

    public void setWorkerGroup(WorkerGroup value) {
        values.setParam("id_worker_group", value.id());
    }

    public DestinyPrimitive defaultResources() {
        return values.getPrimitive("default_resources");
    }

    public void setDefaultResources(DestinyPrimitive value) {
        values.setParam("default_resources", value);
    }

    public DestinyPrimitive idPlaningGroupMain() {
        return values.getPrimitive("id_planing_group_main");
    }

    public void setIdPlaningGroupMain(DestinyPrimitive value) {
        values.setParam("id_planing_group_main", value);
    }

    /**
     * Cache for `planingGroupMain()`, loaded once from `id_planing_group_main`.
     */
    private PlaningGroup planingGroupMain = null;
    /**
     * Filled only by `setMinMaxEmploymentDate`, and null until that method runs with an
     * employment_form option present. The MIN_DATE_VALUE stored in the end field marks an
     * open-ended employment.
     */
    public DateTime minCountEmploymentDateIn, maxCountEmploymentDateOut;

    public PlaningGroup planingGroupMain() throws DestinyGlobalException {
        if (planingGroupMain == null) {
            // Loaded by `id_planing_group_main` on first use only, separate from the
            // `planingGroup` cache.
            PlaningGroup value = new PlaningGroup(null, this.executor);
            value.getById(this.idPlaningGroupMain());
            planingGroupMain = value;
        }
        return planingGroupMain;
    }

    public void setPlaningGroupMain(PlaningGroup value) {
        values.setParam("id_planing_group_main", value.id());
    }

    public DestinyPrimitive birthDate() {
        return values.getPrimitive("birth_date");
    }

    public void setBirthDate(DestinyPrimitive value) {
        values.setParam("birth_date", value);
    }

    public DestinyPrimitive idSex() {
        return values.getPrimitive("id_sys_const_list-sex");
    }

    public void setIdSex(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sex", value);
    }


    public DestinyPrimitive pesel() {
        return values.getPrimitive("pesel");
    }

    public void setPesel(DestinyPrimitive value) {
        values.setParam("pesel", value);
    }

    public DestinyPrimitive birthPlace() {
        return values.getPrimitive("birth_place");
    }

    public void setBirthPlace(DestinyPrimitive value) {
        values.setParam("birth_place", value);
    }

    public TableDomainAddress address() {
        // Each call builds a new `TableDomainAddress` wrapper around the stored address array.
        return new TableDomainAddress(values.getArrayParam("address"));
    }

    public void setAddress(TableDomainAddress address) {
        values.setParam("address", address.getArray());
    }

    public DestinyPrimitive idEducation() {
        return values.getPrimitive("id_sys_const_list-education");
    }

    public void setIdEducation(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-education", value);
    }

    public DestinyPrimitive workedMonthsHighSchool() {
        return values.getPrimitive("worked_months_high_school");
    }

    public void setWorkedMonthsHighSchool(DestinyPrimitive value) {
        values.setParam("worked_months_high_school", value);
    }

    public DestinyPrimitive fathersName() {
        return values.getPrimitive("fathers_name");
    }

    public void setFathersName(DestinyPrimitive value) {
        values.setParam("fathers_name", value);
    }

    public DestinyPrimitive workedMonthsStudy() {
        return values.getPrimitive("worked_months_study");
    }

    public void setWorkedMonthsStudy(DestinyPrimitive value) {
        values.setParam("worked_months_study", value);
    }

    public DestinyPrimitive worksOnMissions() {
        return values.getPrimitive("works_on_missions");
    }

    public void setWorksOnMissions(DestinyPrimitive value) {
        values.setParam("works_on_missions", value);
    }

    public DestinyPrimitive workedMonthsAfterEducation() {
        return values.getPrimitive("worked_months_after_education");
    }

    public void setWorkedMonthsAfterEducation(DestinyPrimitive value) {
        values.setParam("worked_months_after_education", value);
    }

    public TableDomainTypeOfBenefit typeOfBenefit() {
        // A new wrapper is built on each call. The disability and benefit lookups below iterate
        // such a wrapper, moving it entry by entry with `wrap(i)`.
        return new TableDomainTypeOfBenefit(values.getArrayParam("type_of_benefit"));
    }

    public void setTypeOfBenefit(TableDomainTypeOfBenefit typeOfBenefit) {
        values.setParam("type_of_benefit", typeOfBenefit.getArray());
    }

    public TableDomainTypeOfDisability typeOfDisability() {
        return new TableDomainTypeOfDisability(values.getArrayParam("type_of_disability"));
    }

    public void setTypeOfDisability(TableDomainTypeOfDisability value) {
        values.setParam("type_of_disability", value.getArray());
    }

    public DestinyPrimitive familyName() {
        return values.getPrimitive("family_name");
    }

    public void setFamilyName(DestinyPrimitive value) {
        values.setParam("family_name", value);
    }

    public TableDomainFamily family() {
        return new TableDomainFamily(values.getArrayParam("family"));
    }

    public void setFamily(TableDomainFamily value) {
        values.setParam("family", value.getArray());
    }

    public DestinyPrimitive mothersName() {
        return values.getPrimitive("mothers_name");
    }

    public void setMothersName(DestinyPrimitive value) {
        values.setParam("mothers_name", value);
    }

    public DestinyPrimitive idIdentDocType() {
        return values.getPrimitive("id_sys_const_list-ident_doc_type");
    }

    public void setIdIdentDocType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-ident_doc_type", value);
    }

    public DestinyPrimitive identDocNumber() {
        return values.getPrimitive("ident_doc_number");
    }

    public void setIdentDocNumber(DestinyPrimitive value) {
        values.setParam("ident_doc_number", value);
    }

    public DestinyPrimitive bankAccount() {
        return values.getPrimitive("bank_account");
    }

    public void setBankAccount(DestinyPrimitive value) {
        values.setParam("bank_account", value);
    }

    public DestinyPrimitive dateIn() {
        return values.getPrimitive("date_in");
    }

    public void setDateIn(DestinyPrimitive value) throws DestinyGlobalException {
        // MIN_DATE_VALUE is stored as an empty primitive, so it counts as no date. For example,
        // passing MIN_DATE_VALUE writes "" to `date_in`. A null argument skips the check and is
        // stored as given. `asDateTime` may throw, which is why the setter declares
        // `DestinyGlobalException`.
        if (value != null && DestinyPrimitive.MIN_DATE_VALUE.isEqual(value.asDateTime())) {
            values.setParam("date_in", new DestinyPrimitive(""));
        } else {
            values.setParam("date_in", value);
        }
    }

    public DestinyPrimitive dateOut() {
        return values.getPrimitive("date_out");
    }

    public void setDateOut(DestinyPrimitive value) throws DestinyGlobalException {
        // Same rule as `setDateIn`: MIN_DATE_VALUE becomes an empty value and any other value,
        // null included, is stored unchanged.
        if (value != null && DestinyPrimitive.MIN_DATE_VALUE.isEqual(value.asDateTime())) {
            values.setParam("date_out", new DestinyPrimitive(""));
        } else {
            values.setParam("date_out", value);
        }
    }

    public TableDomainAddress livingAddress() {
        return new TableDomainAddress(values.getArrayParam("living_address"));
    }

    public void setLivingAddress(TableDomainAddress address) {
        values.setParam("living_address", address.getArray());
    }

    public TableDomainAddress mailAddress() {
        return new TableDomainAddress(values.getArrayParam("mail_address"));
    }

    public void setMailAddress(TableDomainAddress address) {
        values.setParam("mail_address", address.getArray());
    }

    public DestinyPrimitive idOffices() {
        return values.getPrimitive("id_offices");
    }

    public void setIdOffices(DestinyPrimitive value) {
        values.setParam("id_offices", value);
    }

    public DestinyPrimitive tin() {
        return values.getPrimitive("tin");
    }

    public void setTin(DestinyPrimitive value) {
        values.setParam("tin", value);
    }

    public DestinyPrimitive secondName() {
        return values.getPrimitive("second_name");
    }

    public void setSecondName(DestinyPrimitive value) {
        values.setParam("second_name", value);
    }


    protected DestinyArray getEmploymentFormsAsArray(DestinyManager manager) throws DestinyGlobalException {
        // Delegates to the static variant with this worker's own id.
        return Worker.getEmploymentFormsAsArray(id(), manager, executor);
    }

    public static DestinyArray getEmploymentFormsAsArray(DestinyPrimitive idWorker, DestinyManager manager, DestinyExecutor executor)
            throws DestinyGlobalException {
        // Selects the employment_form rows related to the given worker through `id_worker` and
        // returns the raw rows, not wrapped options.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyDBStatementResult positions = statement.selectRelatedDetailDataExternal(manager, "worker",
                "employment_form", "id_worker", idWorker, "date_in");
        return positions.getRows();
    }

    public TableDomainWorkerContractOrderSocialSecurity zlecZusType() {
        return new TableDomainWorkerContractOrderSocialSecurity(values.getArrayParam("zlec_zus_type"));
    }

    public void setZlecZusType(TableDomainWorkerContractOrderSocialSecurity value) {
        values.setParam("zlec_zus_type", value.getArray());
    }

    /* zus_fp */


    public TableDomainZusFP zusSettings() {
        return new TableDomainZusFP(values.getArrayParam("zus_settings"));
    }

    public void setZusSettings(TableDomainZusFP value) {
        values.setParam("zus_settings", value.getArray());
    }

    /* nationality */

    public DestinyPrimitive nationality() {
        return values.getPrimitive("nationality");
    }

    public void setNationality(DestinyPrimitive value) {
        values.setParam("nationality", value);
    }

    public TableDomainLengthOfLeave leaveLength() {
        return new TableDomainLengthOfLeave(values.getArrayParam("leave_length"));
    }

    public void setLeaveLength(TableDomainLengthOfLeave value) {
        values.setParam("leave_length", value.getArray());
    }

    public TableDomainLengthOfLeave leaveLengthForDate(DestinyPrimitive date) throws DestinyGlobalException {
        // A fresh leave-length wrapper is positioned by `wrapForDate` on the entry for `date`
        // before it is returned.
        TableDomainLengthOfLeave lengthOfLeave = leaveLength();
        lengthOfLeave.wrapForDate(date);
        return lengthOfLeave;
    }

    private boolean isUkrainiec() {
        // The nationality text is trimmed and compared with a fixed string, ignoring case.
        return this.nationality().asString().trim().equalsIgnoreCase("ukrai\u0144skie");
    }

    public boolean isOutsideUENationality() {
        try {
            // Evaluated as (country id set and country not in the EU) or matching nationality. So
            // a worker with no country but a matching nationality yields true. Loading the country
            // may hit the database, and a failure there is printed and reported as false.
            return this.idCountry().hasValue() && !country().ue().asBoolean() || this.isUkrainiec();
        } catch (DestinyGlobalException e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<EmploymentForm> getEmploymentForms(DestinyManager manager) throws DestinyGlobalException {
        // This instance serves only to supply its class for wrapping. The query always runs here
        // and replaces `employmentFormList`, even when forms are already cached.
        EmploymentForm employmentFormOption = new EmploymentForm(null, executor);
        employmentFormList = wrapArrayAsList(getEmploymentFormsAsArray(manager), employmentFormOption.getClass());
        return employmentFormList;
    }

    public void setMinMaxEmploymentDate(HandlerRequest request) throws DestinyGlobalException {
        // Without an employment_form option in the manager, nothing is computed and both date
        // fields keep their earlier values.
        if (!request.context.manager.optionsListByName().containsKey("employment_form")) {
            return;
        }
        List<EmploymentForm> formList = getEmploymentForms(request.context.manager);
        if (formList.isEmpty()) {
            // No forms: both bounds are set to MIN_DATE_VALUE.
            minCountEmploymentDateIn = DestinyPrimitive.MIN_DATE_VALUE;
            maxCountEmploymentDateOut = DestinyPrimitive.MIN_DATE_VALUE;
        } else {
            // Starts from the first form, then widens: the smallest `date_in` wins. Example: forms
            // (2020-01-01 to 2020-06-30) and (2019-01-01 to MIN) give start 2019-01-01 and end
            // MIN.
            minCountEmploymentDateIn = formList.get(0).dateIn().asDateTime();
            maxCountEmploymentDateOut = formList.get(0).dateOut().asDateTime();
            DateTime contractDateIn, contractDateOut;
            for (EmploymentForm f : formList) {
                contractDateIn = f.dateIn().asDateTime();
                contractDateOut = f.dateOut().asDateTime();
                if (minCountEmploymentDateIn.compareTo(contractDateIn) > 0) {
                    minCountEmploymentDateIn = contractDateIn;
                }
                // A later end replaces the maximum only while the maximum is not yet open-ended. A
                // contract end of MIN_DATE_VALUE always replaces it, so once any form is
                // open-ended the result stays MIN_DATE_VALUE.
                if ((!maxCountEmploymentDateOut.equals(DestinyPrimitive.MIN_DATE_VALUE) && maxCountEmploymentDateOut.compareTo(contractDateOut) < 0)
                        || contractDateOut.equals(DestinyPrimitive.MIN_DATE_VALUE)) {
                    maxCountEmploymentDateOut = contractDateOut;
                }
            }
        }
    }

    protected void loadEmploymentFormsIfNotPresent(DestinyManager manager) throws DestinyGlobalException {
        // Queries only when nothing is cached. An empty list from an earlier load is kept and not
        // re-queried.
        if (employmentFormList == null) {
            getEmploymentForms(manager);
        }
    }

    private Set<Long> getWorkerIds(DestinyArray rows) {
        // Workers with several matching rows appear once, since the ids go into a set.
        Set<Long> ids = new HashSet<Long>(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            ids.add(rows.getMap(i).getPrimitive("id_worker").asLong());
        }
        return ids;
    }

    protected StatementWhereBuilder getDateBetweenWhereBuilder(DateTime startDate, DateTime endDate, String tableName) {
        // A blank table name leaves the columns unqualified. Otherwise each column is prefixed,
        // for example `employment_form.date_in`.
        String prefix = "";
        if (!tableName.trim().equalsIgnoreCase("")) {
            prefix = tableName + ".";
        }
        // Builds the overlap condition `date_in < endDate AND (date_out IS NULL OR date_out >=
        // startDate)`. `date_in` must be strictly before `endDate` here, whereas the in-memory
        // filters below accept `date_in` equal to `endDate`. So with start = end = 2021-03-01, a
        // form starting on that day is not selected by this condition.
        return new StatementWhereBuilder().addCondition(prefix + "date_in", new DestinyPrimitive(endDate),
                StatementConst.WhereOperator.LESS).and().openBracket().isNull(prefix + "date_out").or()
                .addCondition(prefix + "date_out", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
                .closeBracket();
    }

    public Set<Long> getEmployedIdWorkers(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        // Unprefixed columns are used because the query runs against employment_form alone.
        StatementWhereBuilder whereBuilder = getDateBetweenWhereBuilder(startDate, endDate, "");
        EmploymentForm employmentFormOption = new EmploymentForm(null, executor);
        DestinyArray forms = employmentFormOption.getByFields(whereBuilder);
        return getWorkerIds(forms);
    }

    public Map<Long, Worker> getEmployedWorkers(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        Set<Long> employedWorkersIds = getEmployedIdWorkers(startDate, endDate);
        // Loads the distinct ids from the overlapping forms as `Worker` options keyed by id. Only
        // the executor of this instance is used.
        return new DestinyOptionFactory<Worker>(Worker.class).getByIdsAsMapById(employedWorkersIds, executor);
    }

    public Set<Long> getNewlyEmployedIdWorkers(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        EmploymentForm employmentFormOption = new EmploymentForm(null, executor);
        // The date boundaries come from `EmploymentForm.selectByDateInBetween`, and each worker id
        // appears once.
        DestinyArray forms = employmentFormOption.selectByDateInBetween(startDate, endDate);
        return getWorkerIds(forms);
    }

    public List<Worker> getNewlyEmployedWorkers(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        Set<Long> newlyEmployedWorkersIds = getNewlyEmployedIdWorkers(startDate, endDate);
        return new DestinyOptionFactory<Worker>(Worker.class).getByIdsAsList(newlyEmployedWorkersIds, executor);
    }

    public Map<Long, Worker> getEmployedWorkersWithEmploymentFormsAndContracts(DestinyManager manager, DateTime startDate, DateTime endDate)
            throws DestinyGlobalException {
        // Forms overlapping the period are used, excluding those with status 2. The same condition
        // drives all three queries: contracts of those forms, the forms themselves, and their
        // workers.
        StatementWhereBuilder whereBuilder = getDateBetweenWhereBuilder(startDate, endDate, "employment_form");
        whereBuilder.and("employment_form.status", new DestinyPrimitive(Integer.valueOf(2)),
                StatementConst.WhereOperator.DIFFERENT_THAN);

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyArray statementResult = statement.selectRelatedDetailDataExternal(manager, "employment_form", "worker_contract",
                "id_employment_form", whereBuilder).getRows();
        // Again only the class of this blank instance is needed, for wrapping the contract rows.
        WorkerContract workerContractOption = new WorkerContract(null, executor);
        List<WorkerContract> workerContractList = wrapArrayAsList(statementResult, workerContractOption.getClass());
        EmploymentForm employmentFormOption = new EmploymentForm(null, executor);
        // Forms are keyed by id so that each contract can find its form through
        // `id_employment_form`.
        Map<Long, EmploymentForm> employmentFormById = employmentFormOption.getByFieldsAsMapById(whereBuilder);
        for (WorkerContract workerContract : workerContractList) {
            EmploymentForm employmentForm = employmentFormById.get(workerContract.idEmploymentForm().asLong());
            // Contracts whose form is not in the map are dropped. The list is created on the first
            // contract, so a form without contracts keeps a null `contractList`.
            if (employmentForm != null) {
                if (employmentForm.contractList == null) {
                    employmentForm.contractList = new ArrayList<WorkerContract>();
                }
                employmentForm.contractList.add(workerContract);
            }
        }

        // Rebuilt with the same conditions instead of reusing the builder already passed to the
        // two queries above.
        whereBuilder = getDateBetweenWhereBuilder(startDate, endDate, "employment_form");
        whereBuilder.and("employment_form.status", new DestinyPrimitive(Integer.valueOf(2)),
                StatementConst.WhereOperator.DIFFERENT_THAN);
        statement = new DestinyDBExtStatement(executor);
        // Selects the worker rows that are masters of the matching forms through `id_worker`.
        statementResult = statement.selectRelatedMasterDataExternal(manager, "employment_form", "worker",
                "id_worker", whereBuilder).getRows();
        Map<Long, Worker> workerById = wrapArrayAsMapById(statementResult);
        for (EmploymentForm employmentForm : employmentFormById.values()) {
            Worker worker = workerById.get(employmentForm.idWorker().asLong());
            if (worker != null) {
                // Forms are appended in the order the map yields them, not sorted by `date_in`.
                // Workers get a list only when at least one form links to them.
                if (worker.employmentFormList == null) {
                    worker.employmentFormList = new ArrayList<EmploymentForm>();
                }
                worker.employmentFormList.add(employmentForm);
            }
        }
        return workerById;
    }

    private StatementWhereBuilder getIdInSetWhereBuilder(Set<Long> ids, String fieldName) {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        DestinyArray workerIdList = new DestinyArray();
        // Copies the ids into a `DestinyArray` for an IN condition. Callers in this class check
        // for empty sets before building it.
        workerIdList.addAll(ids);
        whereBuilder.isIn(fieldName, workerIdList);
        return whereBuilder;
    }

    public Map<Long, Worker> getWorkersWithEmploymentFormsAndContracts(DestinyManager manager, Set<Long> workerIdSet)
            throws DestinyGlobalException {
        // Returns at once on an empty set, so no query runs with an empty IN list.
        if (workerIdSet.isEmpty()) {
            return new HashMap<Long, Worker>();
        }

        // Workers are loaded directly by id. Ids with no worker row simply do not appear in the
        // map.
        Map<Long, Worker> workerById = new DestinyOptionFactory<Worker>(Worker.class).getByIdsAsMapById(workerIdSet, executor);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyArray statementResult = statement.selectRelatedDetailDataExternal(manager, "worker", "employment_form",
                "id_worker", getIdInSetWhereBuilder(workerIdSet, "worker.id")).getRows();
        EmploymentForm employmentFormOption = new EmploymentForm(null, executor);
        Map<Long, EmploymentForm> employmentFormById = wrapArrayAsMapById(statementResult, employmentFormOption.getClass());
        if (employmentFormById.isEmpty()) {
            // No forms means no contract query, and the empty array makes the linking loop a
            // no-op.
            statementResult = new DestinyArray();
        } else {
            // Contracts are selected for every loaded form id in one query.
            statementResult = statement.selectRelatedDetailDataExternal(manager, "employment_form", "worker_contract",
                    "id_employment_form", getIdInSetWhereBuilder(employmentFormById.keySet(), "employment_form.id"))
                    .getRows();
        }
        WorkerContract workerContractOption = new WorkerContract(null, executor);
        List<WorkerContract> workerContractList = wrapArrayAsList(statementResult, workerContractOption.getClass());
        for (WorkerContract workerContract : workerContractList) {
            EmploymentForm employmentForm = employmentFormById.get(workerContract.idEmploymentForm().asLong());
            if (employmentForm != null) {
                if (employmentForm.contractList == null) {
                    employmentForm.contractList = new ArrayList<WorkerContract>();
                }
                employmentForm.contractList.add(workerContract);
            }
        }

        for (EmploymentForm employmentForm : employmentFormById.values()) {
            Worker worker = workerById.get(employmentForm.idWorker().asLong());
            if (worker != null) {
                // As in the period-based loader, a worker without forms keeps a null list, so a
                // later `loadEmploymentFormsIfNotPresent` on it queries again.
                if (worker.employmentFormList == null) {
                    worker.employmentFormList = new ArrayList<EmploymentForm>();
                }
                worker.employmentFormList.add(employmentForm);
            }
        }
        return workerById;
    }

    public boolean haveAnyEmploymentForm(DestinyManager manager, long idAgreementWorkerForm, DateTime date) throws DestinyGlobalException {
        // A single date is checked as the period from that date to itself.
        return haveAnyEmploymentForm(manager, idAgreementWorkerForm, date, date);
    }

    public boolean haveAnyEmploymentForm(DestinyManager manager, long idAgreementWorkerForm, DateTime starDate, DateTime endDate)
            throws DestinyGlobalException {
        // True when at least one cached form overlaps the period and has the given agreement form.
        // With no forms it is false.
        loadEmploymentFormsIfNotPresent(manager);
        return Iterables.any(employmentFormList, getEmploymentFormDateAndTypeFilter(starDate, endDate, idAgreementWorkerForm));
    }

    public boolean haveOnlyEmploymentForm(DestinyManager manager, long idAgreementWorkerForm, DateTime date) throws DestinyGlobalException {
        return haveOnlyEmploymentForm(manager, idAgreementWorkerForm, date, date);
    }

    public boolean isEmployedIn(DestinyManager manager, final DateTime startDate, final DateTime endDate) throws DestinyGlobalException {
        loadEmploymentFormsIfNotPresent(manager);
        // A form counts when it starts on or before `endDate` and either has no end or ends on or
        // after `startDate`. Both bounds are inclusive.
        return Iterables.any(employmentFormList, new Predicate<EmploymentForm>() {

            @Override
            public boolean apply(EmploymentForm employmentForm) {
                try {
                    return employmentForm.dateIn().asDateTime().compareTo(endDate) <= 0
                            && (!employmentForm.dateOut().hasValue() || employmentForm.dateOut().asDateTime().compareTo(startDate) >= 0);
                } catch (DestinyGlobalException e) {
                    // A form whose dates cannot be read counts as not overlapping.
                    return false;
                }
            }
        });
    }

    public boolean haveOnlyEmploymentForm(DestinyManager manager, long idAgreementWorkerForm, DateTime startDate, DateTime endDate)
            throws DestinyGlobalException {
        loadEmploymentFormsIfNotPresent(manager);
        // Guava's `all` needs every form to both overlap the period and match the type. So one
        // form of the type that ended before `startDate` makes the result false, and a worker with
        // no forms yields true.
        return Iterables.all(employmentFormList, getEmploymentFormDateAndTypeFilter(startDate, endDate, idAgreementWorkerForm));
    }

    public List<EmploymentForm> getEmploymentFormByType(DestinyManager manager, long agreementWorkerForm, DateTime date)
            throws DestinyGlobalException {
        return getEmploymentFormByType(manager, agreementWorkerForm, date, date);
    }

    public List<EmploymentForm> getEmploymentFormByType(DestinyManager manager, long agreementWorkerForm, DateTime startDate, DateTime endDate)
            throws DestinyGlobalException {
        loadEmploymentFormsIfNotPresent(manager);
        // The lazy Guava filter is copied into a new list right away. This way the shared filter
        // instance is no longer read after it is reconfigured by the next call.
        return Lists.newArrayList(Iterables.filter(employmentFormList, getEmploymentFormDateAndTypeFilter(startDate, endDate, agreementWorkerForm)));
    }

    /**
     * One predicate instance per worker, overwritten by each `getEmploymentFormDateAndTypeFilter`
     * call. A returned filter therefore stays valid only until the next call, and every caller
     * here consumes it immediately.
     */
    private EmploymentFormDateAndTypeFilter employmentFormDateAndTypeFilter;

    protected EmploymentFormDateAndTypeFilter getEmploymentFormDateAndTypeFilter(DateTime startDate, DateTime endDate, long idAgreementWorkerForm) {
        // Created on first use. The three criteria below are then set on every call, replacing the
        // previous ones.
        if (employmentFormDateAndTypeFilter == null) {
            employmentFormDateAndTypeFilter = new EmploymentFormDateAndTypeFilter();
        }
        employmentFormDateAndTypeFilter.agreementWorkerForm = idAgreementWorkerForm;
        employmentFormDateAndTypeFilter.startDate = startDate;
        employmentFormDateAndTypeFilter.endDate = endDate;
        return employmentFormDateAndTypeFilter;
    }

    private static final class EmploymentFormDateAndTypeFilter implements Predicate<EmploymentForm> {
        public DateTime startDate;
        public DateTime endDate;
        public long agreementWorkerForm;

        @Override
        public boolean apply(EmploymentForm employmentForm) {
            try {
                // Same inclusive overlap as `isEmployedIn`, plus an exact match of the
                // agreement-form id. A read failure makes the form not match.
                return employmentForm.dateIn().asDateTime().compareTo(endDate) <= 0
                        && (!employmentForm.dateOut().hasValue() || employmentForm.dateOut().asDateTime().compareTo(startDate) >= 0)
                        && employmentForm.idAgreementWorkerForm().asLong() == agreementWorkerForm;
            } catch (DestinyGlobalException e) {
                return false;
            }
        }
    }

    /**
     * Pobiera domenę oświadczenia o niepełnosprawności obowiązującego w podanym okresie
     */
    public TableDomainTypeOfDisability getDisabilityData(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainTypeOfDisability disabilityData = this.typeOfDisability();
        // `wrap(i)` moves the single wrapper to entry i, and the wrapper itself is returned when
        // it matches. It therefore shows the first matching entry, in stored order.
        for (int i = 0; i < disabilityData.size(); i++) {
            disabilityData.wrap(i);
            // An entry with neither a start nor an end date matches any period.
            if (!disabilityData.date().hasValue() && !disabilityData.dateEnd().hasValue()) {
                return disabilityData;
            }
            // Start strictly before `endDate`, and end absent or on or after `startDate`. Example:
            // an entry from 2020-01-01 with no end matches the period 2021-01-01 to 2021-01-31.
            if (disabilityData.date().asDateTime().compareTo(endDate) < 0 && (!disabilityData.dateEnd().hasValue() || disabilityData.dateEnd().asDateTime().compareTo(startDate) >= 0)) {
                return disabilityData;
            }
        }
        // Null when no entry matches, which both callers below treat as not disabled.
        return null;
    }

    public boolean isPfronDisabled(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainTypeOfDisability disabilityData = getDisabilityData(startDate, endDate);
        // Needs a matching entry whose type id differs from the fixed excluded id and whose
        // `noPfron` flag is not set.
        return disabilityData != null && disabilityData.idTypeOfDisability().asLong() != 8589934732L && !disabilityData.noPfron().asBoolean();
    }

    public boolean isDisabled(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainTypeOfDisability disabilityData = getDisabilityData(startDate, endDate);
        // Same as `isPfronDisabled` but ignoring `noPfron`.
        return disabilityData != null && disabilityData.idTypeOfDisability().asLong() != 8589934732L;
    }

    protected String getBaseZusInsuranceCode(DestinyManager manager, DateTime startDate, DateTime endDate, long idAgreementForm)
            throws DestinyGlobalException {
        loadEmploymentFormsIfNotPresent(manager);
        // Each check below reuses the shared filter, but each consumes it before the next
        // reconfigures it.
        boolean haveUmowaOPrace = haveAnyEmploymentForm(manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate, endDate);
        boolean haveUmowaZlecenie = haveAnyEmploymentForm(manager, SysConstAgreementWorkerForm.UMOWA_ZLECENIE, startDate, endDate);
        boolean haveRadaNadzorcza = haveAnyEmploymentForm(manager, SysConstAgreementWorkerForm.RADA_NADZORCZA, startDate, endDate);
        // The supervisory-board code is chosen only when that form was requested and the worker
        // has one in the period. After that, an employment contract outranks a mandate contract.
        // Example: a worker with both an employment and a mandate contract, asked for the mandate
        // form, gets "0110". "3000" is the fallback when none apply.
        if (idAgreementForm == SysConstAgreementWorkerForm.RADA_NADZORCZA && haveRadaNadzorcza) {
            return "2241";
        }
        if (haveUmowaOPrace) {
            return "0110";
        }
        if (haveUmowaZlecenie) {
            return "0411";
        }
        return "3000";
    }

    public DestinyPrimitive email() {
        return values.getPrimitive("email");
    }

    public void setEmail(DestinyPrimitive value) {
        values.setParam("email", value);
    }

    public DestinyPrimitive phone() {
        return values.getPrimitive("phone");
    }

    public void setPhone(DestinyPrimitive value) {
        values.setParam("phone", value);
    }

    /**
     * Zwraca część kodu tytułu ubezpieczenia ZUS dotyczącą niepełnosprawności z oświadczenia obowiązującego w podanym okresie
     */
    protected String getDisabilityZusInsuranceCode(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainTypeOfDisability typeOfDisability = this.typeOfDisability();
        // Takes the first entry overlapping the period. A missing start or end is open, and both
        // bounds are inclusive. This differs from `getDisabilityData`, which requires the start to
        // be strictly before `endDate`.
        for (int i = 0; i < typeOfDisability.size(); i++) {
            typeOfDisability.wrap(i);
            if ((!typeOfDisability.date().hasValue() || typeOfDisability.date().asDateTime().compareTo(endDate) <= 0)
                    && (!typeOfDisability.dateEnd().hasValue() || typeOfDisability.dateEnd().asDateTime().compareTo(startDate) >= 0)) {
                // The matched disability type id is converted to its ZUS code part by
                // `SysConstTypeOfDisability`.
                return SysConstTypeOfDisability.convertToZusInsuranceConst(typeOfDisability.idTypeOfDisability().asLong());
            }
        }
        // "0" is the disability part when no entry overlaps.
        return "0";
    }

    /**
     * Składa kod tytułu ubezpieczenia ZUS: podstawa, świadczenie, niepełnosprawność
     */
    public DestinyPrimitive getZusInsuranceCode(DestinyManager manager, DateTime startDate, DateTime endDate, long idAgreementForm,
            String zusBaseInsCode) throws DestinyGlobalException {
        // The code is the base part, then the benefit part, then the disability part. Example:
        // base "0110" with no benefit and no disability entry gives "011000".
        StringBuilder sb = new StringBuilder(6);
        // An empty `zusBaseInsCode` means the base is derived from the employment forms. Any other
        // value is used verbatim.
        if (zusBaseInsCode.isEmpty()) {
            sb.append(getBaseZusInsuranceCode(manager, startDate, endDate, idAgreementForm));
        } else {
            sb.append(zusBaseInsCode);
        }
        sb.append(getBenefitZusInsuranceCode(startDate, endDate));
        sb.append(getDisabilityZusInsuranceCode(startDate, endDate));
        return new DestinyPrimitive(sb.toString());
    }

    public String getBenefitZusInsuranceCode(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        TableDomainTypeOfBenefit typeOfBenefit = this.typeOfBenefit();
        for (int i = 0; i < typeOfBenefit.size(); i++) {
            typeOfBenefit.wrap(i);
            // Selects the first benefit entry overlapping the period, with open-ended missing
            // dates and inclusive bounds. Its type id is converted by `SysConstTypeOfBenefit`.
            if ((!typeOfBenefit.date().hasValue() || typeOfBenefit.date().asDateTime().compareTo(endDate) <= 0)
                    && (!typeOfBenefit.dateEnd().hasValue() || typeOfBenefit.dateEnd().asDateTime().compareTo(startDate) >= 0)) {
                return SysConstTypeOfBenefit.convertToZusInsuranceConst(typeOfBenefit.idTypeOfBenefit().asLong());
            }
        }
        // Without any overlapping benefit entry, the benefit part is "0".
        return "0";
    }

    public TableDomainFraction getEtat(DestinyManager manager, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        loadEmploymentFormsIfNotPresent(manager);
        // Only one contract type is used: employment contracts if any overlap the period,
        // otherwise mandate contracts, otherwise contracts for specific work.
        List<EmploymentForm> forms = getEmploymentFormByType(manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, startDate, endDate);
        if (forms.isEmpty()) {
            forms = getEmploymentFormByType(manager, SysConstAgreementWorkerForm.UMOWA_ZLECENIE, startDate, endDate);
            if (forms.isEmpty()) {
                forms = getEmploymentFormByType(manager, SysConstAgreementWorkerForm.UMOWA_O_DZIELO, startDate, endDate);
            }
        }
        if (forms.isEmpty()) {
            // No matching form gives a fraction built from null.
            return new TableDomainFraction(null);
        }
        // The fractions of all forms of the chosen type are combined with `sum`, starting from the
        // first form. Example: two employment forms in the period yield the first form's fraction
        // summed with the second's.
        TableDomainFraction result = forms.get(0).getEtat(manager, startDate, endDate);
        for (int i = 1; i < forms.size(); i++) {
            result = result.sum(forms.get(i).getEtat(manager, startDate, endDate));
        }
        return result;
    }

    public DestinyPrimitive idCountry() {
        return values.getPrimitive("id_country");
    }

    public void setIdCountry(DestinyPrimitive value) {
        values.setParam("id_country", value);
    }

    /**
     * Cache for `country()`, loaded once from `id_country` and used by `isOutsideUENationality`.
     */
    private Country country = null;

    public Country country() throws DestinyGlobalException {
        if (country == null) {
            // The country is loaded by the id current at the first call. Later `id_country`
            // changes do not reload it.
            Country value = new Country(null, this.executor);
            value.getById(this.idCountry());
            country = value;
        }
        return country;
    }

    public static SysUser getSysUserWorker(DestinyUserContext context, DestinyPrimitive idWorker) throws DestinyGlobalException {
        // Static helper that loads the first `SysUser` whose `id_worker` equals the given id,
        // using the context's executor. The user object is returned as `getFirstByField` left it.
        SysUser user = new SysUser(null, context.getDataProvider().getExecutor());
        user.getFirstByField("id_worker", idWorker);
        return user;
    }

    public TableDomainFraction getEtat(DestinyManager manager, DateTime date) throws DestinyGlobalException {
        // A single date is treated as a one-day period.
        return getEtat(manager, date, date);
    }

    /**
     * Pobiera partycje przelew na konto w okreslonej dacie dla danej umowy
     */
    public List<WorkerPartition> getBankTransferPartition(DestinyPrimitive date, DestinyPrimitive idEmploymentForm)
            throws DestinyGlobalException {
        StatementWhereBuilder where = new StatementWhereBuilder();
        // With a date, only partitions whose range contains it are kept, and a null `date_from` or
        // `date_to` counts as open. Each optional part ends with `and()` so that the next
        // condition is joined to it.
        if (date != null && date.hasValue()) {
            where.addWhereString("(date_from is null or date_from <=" + date.asSQLString(SQLDataType.DATE)
                    + ") and (date_to is null or date_to>=" + date.asSQLString(SQLDataType.DATE) + ")");
            where.and();
        }
        // With an employment form id, partitions for that form and those with no form at all are
        // both kept.
        if (idEmploymentForm != null && idEmploymentForm.hasValue()) {
            where.addWhereString("(id_employment_form is null or id_employment_form = "
                    + idEmploymentForm.asSQLString(SQLDataType.LONG) + ")");
            where.and();
        }
        where.addCondition("id_worker_partition_type", new DestinyPrimitive(SysConstWorkerPartitionType.BANK_TRANSFER),
                StatementConst.WhereOperator.EQUAL);
        where.and();
        where.addCondition("id_worker", this.id(), StatementConst.WhereOperator.EQUAL);
        // Always restricted to bank-transfer partitions of this worker. Returns the matching
        // partitions as options.
        WorkerPartition partition = new WorkerPartition(null, executor);
        return partition.get(where);
    }
}
