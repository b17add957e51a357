/*
 * Wraps one payroll record held in the inherited values map, with typed getters and setters for
 * its columns, and loads the salary rows that belong to it. Two fields cache data that other
 * methods share: the payroll template, loaded lazily by id, and salariesList, which getSalaries,
 * getSalariesOrderedByLastFirstName and getPayrollsFromPeriod fill. The filters, isWorkerOnPayroll
 * and the static sumField methods then read that list. Date filters become SQL conditions in two
 * ways: getPayrollWhere and getSalariesWhere use inclusive ranges, while getWhereBuilder uses
 * ranges with an exclusive end. To use sumField, call getPayrollsFromPeriod first, because only it
 * attaches salaries to each returned payroll.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Payroll extends DestinyOption implements Numerable {

    public final static long ID_OPTION = 8589934691L;

    @Override
    public void wrap(final DestinyMap values) {
        // Both caches belong to the old values, so they are cleared here; otherwise a rewrapped
        // object would return the template and salaries of the previous record.
        super.wrap(values);
        salariesList = null;
        payrollTemplate = null;
    }

    public Payroll(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public Payroll(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public String getOptionName() {
        return "payroll";
    }

    public DestinyPrimitive paymentDate() {
        return values.getPrimitive("payment_date");
    }

    public void setPaymentDate(DestinyPrimitive data) {
        values.setParam("payment_date", data);
    }

    public DestinyPrimitive idPayrollTemplate() {
        return values.getPrimitive("id_payroll_template");
    }

    public void setIdPayrollTemplate(DestinyPrimitive data) {
        values.setParam("id_payroll_template", data);
    }

    private PayrollTemplate payrollTemplate = null;

    public PayrollTemplate payrollTemplate() throws DestinyGlobalException {
        // Loaded once and then reused; only wrap clears the cache and setPayrollTemplate replaces
        // it, so setIdPayrollTemplate alone leaves an already loaded template in place.
        if (payrollTemplate == null) {
            PayrollTemplate value = new PayrollTemplate(null, executor);
            value.getById(idPayrollTemplate());
            payrollTemplate = value;
        }
        return payrollTemplate;
    }

    public void setPayrollTemplate(PayrollTemplate data) {
        // Sets the id and the cache together, so a later payrollTemplate() returns this object
        // without a lookup.
        values.setParam("id_payroll_template", data.id());
        payrollTemplate = data;
    }

    public DestinyPrimitive idAgreementWorkerForm() {
        return values.getPrimitive("id_sys_const_list-agreement_worker_form");
    }

    public void setIdAgreementWorkerForm(DestinyPrimitive data) {
        values.setParam("id_sys_const_list-agreement_worker_form", data);
    }

    public DestinyPrimitive number() {
        return values.getPrimitive("number");
    }

    public void setNumber(DestinyPrimitive data) {
        values.setParam("number", data);
    }

    public DestinyPrimitive note() {
        return values.getPrimitive("note");
    }

    public void setNote(DestinyPrimitive data) {
        values.setParam("note", data);
    }

    public DestinyPrimitive payrollDate() {
        return values.getPrimitive("payroll_date");
    }

    public void setPayrollDate(DestinyPrimitive data) {
        values.setParam("payroll_date", data);
    }

    public DestinyPrimitive payrollMonth() {
        return values.getPrimitive("payroll_month");
    }

    public void setPayrollMonth(DestinyPrimitive data) {
        values.setParam("payroll_month", data);
    }

    public DestinyPrimitive closed() {
        return values.getPrimitive("closed");
    }

    public void setClosed(DestinyPrimitive data) {
        values.setParam("closed", data);
    }

    public DestinyPrimitive booked() {
        return values.getPrimitive("booked");
    }

    public void setBooked(DestinyPrimitive data) {
        values.setParam("booked", data);
    }

    /**
     * Shared cache: whichever loader runs first fills it, and the other loaders then return that
     * list as it stands, with its content and order.
     */
    protected List<Salaries> salariesList;

    public List<Salaries> getSalaries(DestinyManager destinyManager) throws DestinyGlobalException {
        // Only queries when nothing is cached; an empty list from an earlier load counts as cached
        // and is not reloaded.
        if (salariesList == null) {
            salariesList = new ArrayList<>();
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            // Selects the salaries detail rows whose id_payroll equals this payroll's id, and
            // wraps each row into its own Salaries object.
            DestinyDBStatementResult positions = statement.selectRelatedDetailDataExternal(destinyManager, "payroll", "salaries", "id_payroll", id(), "");
            DestinyArray rows = positions.getRows();
            for (int i = 0; i < rows.size(); i++) {
                Salaries salaries = new Salaries(null, executor);
                salaries.wrap(rows.getMap(i));
                salariesList.add(salaries);
            }
        }
        return salariesList;
    }

    public List<Salaries> getSalariesOrderedByLastFirstName(DestinyManager destinyManager) throws DestinyGlobalException {
        // If getSalaries already filled the cache, this returns that list unsorted, because the
        // ordered query only runs on an empty cache.
        if (salariesList == null) {
            salariesList = new ArrayList<>();
            DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
            // The join keeps only salaries with status=1, sorts them by worker surname and then
            // first name, and inlines the id as a LONG SQL literal.
            String SQL = "select s.* from salaries s join worker w on s.id_worker = w.id and s.status=1 where s.id_payroll =  "
                    + id().asSQLString(SQLDataType.LONG) + " order by w.last_name, w.first_name ";
            DestinyArray rows = statement.executeSelectSQLArray(SQL);
            for (int i = 0; i < rows.size(); i++) {
                Salaries salaries = new Salaries(null, executor);
                salaries.wrap(rows.getMap(i));
                salariesList.add(salaries);
            }
        }
        return salariesList;
    }

    public DestinyPrimitive idActivity() {
        return values.getPrimitive("id_activity");
    }

    public void setIdActivity(DestinyPrimitive value) {
        values.setParam("id_activity", value);
    }

    public List<Salaries> getNotCountedSalaries(DestinyManager destinyManager) throws DestinyGlobalException {
        // Iterables.filter gives a lazy view, so it is copied into a new list; later changes to
        // the cache do not reach the returned list.
        return Lists.newArrayList(Iterables.filter(getSalaries(destinyManager), new Predicate<Salaries>() {

            @Override
            public boolean apply(Salaries input) {
                return input != null && !input.counted().asBoolean();
            }
        }));
    }

    public boolean haveNotCountedSalaries(DestinyManager destinyManager) throws DestinyGlobalException {
        // Loads the salaries if needed and stops at the first one that is not counted; null
        // entries are skipped in both filters.
        return Iterables.any(getSalaries(destinyManager), new Predicate<Salaries>() {

            @Override
            public boolean apply(Salaries input) {
                return input != null && !input.counted().asBoolean();
            }
        });
    }

    public DestinyPrimitive getIdSysNumeration(DestinyManager destinyManager) throws DestinyGlobalException {
        // Loads the template lazily, so the first call queries by idPayrollTemplate.
        return payrollTemplate().idSysNumeration();
    }

    // -- implementacja obsługi numeracji --
    public Numeration getNumeration() {
        // The numeration is kept under "no" as an array whose first map holds its values; if "no"
        // is missing, a fresh numeration with no values is returned.
        Numeration numeration = new Numeration("no");
        if (values.hasParameter("no")) {
            numeration.setValues(values.getArrayParam("no").getMap(0));
        }
        return numeration;
    }

    public void setNumeration(Numeration numeration) {
        // Wraps the values in a one-element array, the same shape getNumeration reads back from
        // index 0.
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("no", numArray);
    }

    public SysField getNumerationField(DestinyManager destinyManager) {
        // Looks up the "no" field definition of the option registered under getOptionName().
        return destinyManager.optionsListByName().get(getOptionName()).fields.get("no");
    }

    /**
     * The two OR filters match a payroll when either of their two date columns falls in the range.
     */
    public enum PayrollDateFilter {

        PAYMENT_DATE, PAYROLL_DATE, PAYMENT_OR_PAYROLL_DATE, PAYROLL_MONTH, PAYMENT_DATE_OR_PAYROLL_MONTH
    }

    /**
     * Only the single-column filters are mapped. PAYMENT_OR_PAYROLL_DATE and
     * PAYMENT_DATE_OR_PAYROLL_MONTH fall through and yield an empty string; getPayrollWhere and
     * getSalariesWhere join the ranges of their two columns instead.
     */
    private String getDateFilterField(PayrollDateFilter payrollDateFilter) {
        String fieldName = "";
        switch (payrollDateFilter) {
            case PAYMENT_DATE:
                fieldName = "payment_date";
                break;
            case PAYROLL_DATE:
                fieldName = "payroll_date";
                break;
            case PAYROLL_MONTH:
                fieldName = "payroll_month";
                break;
        }
        return fieldName;
    }

    private StatementWhereBuilder getPayrollWhere(PayrollDateFilter payrollDateFilter, DestinyPrimitive start, DestinyPrimitive end)
            throws DestinyGlobalException {
        StatementWhereBuilder where = new StatementWhereBuilder();
        String dateFilterField = getDateFilterField(payrollDateFilter);
        // Month filtering converts both ends to month-year values, so every day in the start and
        // end months matches.
        if (payrollDateFilter == PayrollDateFilter.PAYROLL_MONTH) {
            DestinyPrimitive startMonth = DateTimeUtils2.toMonthYear(start.asDateTime());
            DestinyPrimitive endMonth = DateTimeUtils2.toMonthYear(end.asDateTime());
            where.addCondition(dateFilterField, startMonth, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(
                    dateFilterField, endMonth, StatementConst.WhereOperator.LESS_OR_EQUAL);
        } else if (dateFilterField.isEmpty()) {
            // The OR filters recurse once for each column; for example, PAYMENT_OR_PAYROLL_DATE
            // gives (payment_date >= start AND payment_date <= end) OR (payroll_date >= start AND
            // payroll_date <= end), with no outer bracket.
            PayrollDateFilter second = payrollDateFilter == PayrollDateFilter.PAYMENT_OR_PAYROLL_DATE ? PayrollDateFilter.PAYROLL_DATE : PayrollDateFilter.PAYROLL_MONTH;
            where.openBracket().addWhereString(getPayrollWhere(PayrollDateFilter.PAYMENT_DATE, start, end).getSqlWhere()).closeBracket().or().openBracket()
                    .addWhereString(getPayrollWhere(second, start, end).getSqlWhere()).closeBracket();
        } else {
            where.addCondition(dateFilterField, start, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(dateFilterField,
                    end, StatementConst.WhereOperator.LESS_OR_EQUAL);
        }
        return where;
    }

    private StatementWhereBuilder getSalariesWhere(PayrollDateFilter payrollDateFilter, DestinyPrimitive start, DestinyPrimitive end,
            DestinyPrimitive workerId) throws DestinyGlobalException {
        StatementWhereBuilder where = new StatementWhereBuilder();
        // The payroll prefix qualifies the column in the joined salaries query; for the OR filters
        // this string has no column name, and only the branches that do not use it see that case.
        String dateFilterField = "payroll." + getDateFilterField(payrollDateFilter);
        if (payrollDateFilter == PayrollDateFilter.PAYROLL_MONTH) {
            DestinyPrimitive startMonth = DateTimeUtils2.toMonthYear(start.asDateTime());
            DestinyPrimitive endMonth = DateTimeUtils2.toMonthYear(end.asDateTime());
            where.addCondition(dateFilterField, startMonth, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(
                    dateFilterField, endMonth, StatementConst.WhereOperator.LESS_OR_EQUAL);
        } else if (getDateFilterField(payrollDateFilter).isEmpty()) {
            // Bracketed whole, so the worker condition below applies to both ranges.
            PayrollDateFilter second = payrollDateFilter == PayrollDateFilter.PAYMENT_OR_PAYROLL_DATE ? PayrollDateFilter.PAYROLL_DATE : PayrollDateFilter.PAYROLL_MONTH;
            // The recursive calls get worker id 0, so each half skips the worker condition and it
            // is added once below.
            DestinyPrimitive noWorker = new DestinyPrimitive(Long.valueOf(0L));
            where.openBracket().addWhereString(getSalariesWhere(PayrollDateFilter.PAYMENT_DATE, start, end, noWorker).getSqlWhere()).closeBracket().or().openBracket()
                    .addWhereString(getSalariesWhere(second, start, end, noWorker).getSqlWhere()).closeBracket().wrapInBrackets();
        } else {
            where.addCondition(dateFilterField, start, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(dateFilterField,
                    end, StatementConst.WhereOperator.LESS_OR_EQUAL);
        }
        // Only a positive worker id narrows to one worker; 0 or a negative id keeps salaries of
        // all workers.
        if (workerId.asLong() > 0)
            where.and().addCondition("salaries.id_worker", workerId, StatementConst.WhereOperator.EQUAL);
        return where;
    }

    public List<Payroll> getPayrollsFromPeriod(DestinyManager destinyManager, DestinyPrimitive workerId,
            long salaryToOmmit, DestinyPrimitive dateStart, DestinyPrimitive dateEnd, PayrollDateFilter dateFilter)
            throws DestinyGlobalException {
        // First query: the payrolls in the range, indexed by id so each salary row can be matched
        // to its payroll.
        StatementWhereBuilder where = getPayrollWhere(dateFilter, dateStart, dateEnd);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

        Payroll payrollTmp = new Payroll(null, executor);
        // payrollTmp only serves as the entry point for the query; the returned payrolls are
        // separate objects.
        List<Payroll> payrolls = payrollTmp.getByFieldsAsList(where);
        Map<Long, Payroll> payrollsById = new HashMap<>();
        for (Payroll p : payrolls) {
            payrollsById.put(p.id().asLong(), p);
        }

        where = getSalariesWhere(dateFilter, dateStart, dateEnd, workerId);
        // Salary query with the same date filter and the optional worker condition, joined to
        // payroll so the payroll. prefixed columns resolve.
        String dateFilterField = "payroll." + getDateFilterField(dateFilter);
        // Adds the payroll's date column to the salary query so each row carries it. The value is
        // copied back onto the payroll below; the combined filters have no single column to add.
        if (!getDateFilterField(dateFilter).isEmpty())
            statement.addField(dateFilterField);

        DestinyArray destinyDBStatementResult = statement.selectRelatedDetailDataExternal(destinyManager,
                "payroll", "salaries", "id_payroll", where).getRows();

        // This resets the receiver's own cache to an empty list; the salaries found go to the
        // returned payrolls, so a later getSalaries on this object returns nothing without
        // querying.
        salariesList = new ArrayList<>();
        Iterator i = destinyDBStatementResult.iterator();
        while (i.hasNext()) {
            DestinyMap map = (DestinyMap) i.next();
            Salaries salary = new Salaries(map, executor);
            // The salary with this id is left out; passing an id that no salary has keeps them
            // all.
            if (salary.id().asLong() == salaryToOmmit)
                continue;
            Payroll p = payrollsById.get(salary.idPayroll().asLong());
            // Salaries whose payroll is not among the first query's results are dropped.
            if (p != null) {
                // Copies the filtered date column from the joined row onto the payroll; the OR
                // filters match no case and leave the payroll's dates as loaded.
                switch (dateFilter) {
                    case PAYMENT_DATE:
                        p.setPaymentDate(map.getPrimitive("payment_date"));
                        break;
                    case PAYROLL_DATE:
                        p.setPayrollDate(map.getPrimitive("payroll_date"));
                        break;
                    case PAYROLL_MONTH:
                        p.setPayrollMonth(map.getPrimitive("payroll_month"));
                        break;
                }
                // Only payrolls with at least one kept salary get a list; the rest keep
                // salariesList null, which sumField skips.
                if (p.salariesList == null) {
                    p.salariesList = new ArrayList<>();
                }
                p.salariesList.add(salary);
            }
        }

        return payrolls;
    }

    public static DestinyDecimal sumField(List<Payroll> payrollsWithSalaries, String field) {
        // Sums the field over every attached salary of every payroll, starting from zero; an empty
        // input or payrolls without lists give 0.
        DestinyDecimalMutable result = new DestinyDecimalMutable("0.0");
        for (Payroll payroll : payrollsWithSalaries) {
            List<Salaries> salaries = payroll.salariesList;
            // payrolls without matching salaries have no list
            if (salaries == null)
                continue;
            for (Salaries salary : salaries) {
                // Each salary must have the named field in its values, read through asDD.
                result.add(salary.getValues().getPrimitive(field).asDD());
            }
        }
        return result;
    }

    public static DestinyDecimal sumField(final List<Payroll> payrollsWithSalaries, final String field,
            final DateTime dateStart, final DateTime dateEnd, final PayrollDateFilter dateFilter)
            throws DestinyGlobalException {

        DestinyDecimalMutable result = new DestinyDecimalMutable("0.0");
        // A Joda Interval contains its start but not its end, and the constructor throws if
        // dateEnd is before dateStart.
        Interval interval = new Interval(dateStart, dateEnd);

        for (Payroll payroll : payrollsWithSalaries) {
            List<Salaries> salaries = payroll.salariesList;
            if (salaries == null)
                continue;
            DateTime dateToCheck = null;
            for (Salaries salary : salaries) {
                // Only PAYMENT_DATE and PAYROLL_DATE choose a date; for the other filters
                // dateToCheck stays null and nothing is added, so the sum is 0.
                switch (dateFilter) {
                    case PAYMENT_DATE:
                        dateToCheck = payroll.paymentDate().asDateTime();
                        break;
                    case PAYROLL_DATE:
                        dateToCheck = payroll.payrollDate().asDateTime();
                        break;
                }
                // A payroll whose payment date equals dateEnd is excluded, while one equal to
                // dateStart is included; every salary of a matching payroll is added.
                if (dateToCheck != null && interval.contains(dateToCheck))
                    result.add(salary.getValues().getPrimitive(field).asDD());
            }
        }
        return result;
    }

    protected StatementWhereBuilder getWhereBuilder(DateTime startDate, DateTime endDate,
            PayrollDateFilter payrollDateFilter) throws DestinyGlobalException {
        StatementWhereBuilder where = new StatementWhereBuilder();
        String dateFilterField;

        // Unlike getPayrollWhere, each range here includes the start but excludes the end.
        switch (payrollDateFilter) {
            case PAYMENT_DATE:
                dateFilterField = "payment_date";
                where.addCondition(dateFilterField, new DestinyPrimitive(startDate),
                        StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(dateFilterField, new DestinyPrimitive(endDate),
                                StatementConst.WhereOperator.LESS);
                break;
            case PAYROLL_DATE:
                dateFilterField = "payroll_date";
                where.addCondition(dateFilterField, new DestinyPrimitive(startDate),
                        StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(dateFilterField, new DestinyPrimitive(endDate),
                                StatementConst.WhereOperator.LESS);
                break;
            case PAYROLL_MONTH:
                dateFilterField = "payroll_month";
                // The months are half-open too: a start in month M and an end in month M+2 select
                // months M and M+1 but not M+2.
                DestinyPrimitive startMonth = DateTimeUtils2.toMonthYear(startDate);
                DestinyPrimitive endMonth = DateTimeUtils2.toMonthYear(endDate);
                where.addCondition(dateFilterField, startMonth, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition(
                        dateFilterField, endMonth, StatementConst.WhereOperator.LESS);
                break;
            case PAYMENT_OR_PAYROLL_DATE:
                // Combines the two half-open single-column conditions as (payment range) OR
                // (payroll date range).
                StatementWhereBuilder paymentWhere = getWhereBuilder(startDate, endDate, PayrollDateFilter.PAYMENT_DATE);
                StatementWhereBuilder payrollWhere = getWhereBuilder(startDate, endDate, PayrollDateFilter.PAYROLL_DATE);
                where.openBracket().addWhereString(paymentWhere.getSqlWhere()).closeBracket().or().openBracket().addWhereString(
                        payrollWhere.getSqlWhere()).closeBracket();
                break;
            case PAYMENT_DATE_OR_PAYROLL_MONTH:
                StatementWhereBuilder paymentWhere2 = getWhereBuilder(startDate, endDate, PayrollDateFilter.PAYMENT_DATE);
                StatementWhereBuilder monthWhere = getWhereBuilder(startDate, endDate, PayrollDateFilter.PAYROLL_MONTH);
                where.openBracket().addWhereString(paymentWhere2.getSqlWhere()).closeBracket().or().openBracket().addWhereString(
                        monthWhere.getSqlWhere()).closeBracket();
                break;
        }
        return where;
    }

    public DestinyArray getByDate(DateTime startDate, DateTime endDate, PayrollDateFilter payrollDateFilter)
            throws DestinyGlobalException {

        // Returns the raw rows; the two methods below wrap the same rows as a map keyed by id or
        // as a list.
        StatementWhereBuilder where = getWhereBuilder(startDate, endDate, payrollDateFilter);

        return getByFields(where);
    }

    public Map<Long, Payroll> getByDateAsMapById(DateTime startDate, DateTime endDate, PayrollDateFilter payrollDateFilter)
            throws DestinyGlobalException {
        return wrapArrayAsMapById(getByDate(startDate, endDate, payrollDateFilter));
    }

    public List<Payroll> getByDateAsList(DateTime startDate, DateTime endDate, PayrollDateFilter payrollDateFilter)
            throws DestinyGlobalException {
        return wrapArrayAsList(getByDate(startDate, endDate, payrollDateFilter));
    }

    public boolean isWorkerOnPayroll(Worker worker) {
        // Reads only the cached salaries and never queries; if no loader has filled the list yet,
        // this returns false.
        if (salariesList != null)
            for (Salaries salary : salariesList) {
                // Workers are matched by numeric id, not by object identity.
                if (salary.idWorker().asLong() == worker.id().asLong())
                    return true;
            }
        return false;
    }

}
