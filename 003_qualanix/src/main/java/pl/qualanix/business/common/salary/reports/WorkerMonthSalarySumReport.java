/*
 * Builds a salary-total report per worker and month inside beforeSelect. It reads the date range
 * and date-kind conditions, fetches salaries and payrolls for that range, and takes the salaries
 * option's currency fields as the columns to sum. groupSalaries then totals those fields per
 * worker and month, and makeResponse numbers the groups. The date kind picks which queries run and
 * whether a group's month comes from the payroll's payment date or from its payroll month.
 */
package pl.qualanix.business.common.salary.reports;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.option.handlers.WorkContextCondition;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Generuje raport sum wynagrodzeń pracownika w wybranym miesiącu.
 */
public class WorkerMonthSalarySumReport extends BaseLiveOptionHandler {
    /**
     * Only this code selects the payment-date queries and grouping; any other kind_report_date
     * value, the next constant included, takes the payroll-month path.
     */
    final long DATA_WYPLATY = 8589935358L;
    final long DATA_WYSTAWIENIA = 8589935359L;

    /**
     * Picks one of four Salaries queries by date kind and by whether a worker id with a value was
     * given; a null or empty id selects salaries for all workers.
     */
    public DestinyArray selectSalaries(DateTime startDate, DateTime endDate, long kindDate, DestinyPrimitive idWorker, DestinyUserContext context) throws DestinyGlobalException {
        if (kindDate == DATA_WYPLATY) {
            if (idWorker != null && idWorker.hasValue()) {
                return new Salaries(null, context.getDataProvider().getExecutor()).getByPaymentDateForWorker(startDate, endDate, idWorker);
            } else {
                return new Salaries(null, context.getDataProvider().getExecutor()).getByPayrollPaymentDate(startDate, endDate);
            }
        } else {
            if (idWorker != null && idWorker.hasValue() ) {
                return new Salaries(null, context.getDataProvider().getExecutor()).getByPayrollDateForWorker(startDate, endDate, idWorker);
            } else {
                // Only this query gets the range end moved one day earlier; the other three
                // receive endDate unchanged.
                return new Salaries(null, context.getDataProvider().getExecutor()).getByPayrollMonth(startDate, endDate.minusDays(1));
            }
        }
    }

    /**
     * Payrolls keyed by id and filtered with the same kindDate rule as selectSalaries, so each
     * salary's payroll can be resolved during grouping.
     */
    private Map<Long, Payroll> selectPayrolls(DateTime startDate, DateTime endDate, long kindDate, DestinyUserContext userContext) throws DestinyGlobalException {
        Payroll payrollOption = new Payroll(null, userContext.getDataProvider().getExecutor());
        if (kindDate == DATA_WYPLATY) {
            return payrollOption.getByDateAsMapById(startDate, endDate, Payroll.PayrollDateFilter.PAYMENT_DATE);
        }
        return payrollOption.getByDateAsMapById(startDate, endDate, Payroll.PayrollDateFilter.PAYROLL_MONTH);
    }

    protected Map<GroupingKey, DestinyMap> groupSalaries(DestinyArray salaries, Map<Long, Payroll> payrollsById, List<String> summableFields, long kindDate) throws DestinyGlobalException {
        Map<GroupingKey, DestinyMap> result = new HashMap<GroupingKey, DestinyMap>();
        for (int i=0; i < salaries.size(); i++) {
            DestinyMap salary = salaries.getMap(i);
            DestinyPrimitive idPayroll = salary.getPrimitive("id_payroll");
            // Every salary's id_payroll must be a key of payrollsById, otherwise payroll is null
            // and the next line throws.
            Payroll payroll = payrollsById.get(idPayroll.asLong());
            DateTime paymentDate = payroll.paymentDate().asDateTime();
            GroupingKey groupingKey = new GroupingKey();
            groupingKey.setIdWorker(salary.getPrimitive("id_worker"));
            if (kindDate == DATA_WYPLATY) {
                // Payment-date reports group by the payment date's year and month; the others
                // group by the payroll's own month.
                groupingKey.setMonthYear(new DestinyPrimitive(paymentDate.getYear(), paymentDate.getMonthOfYear()));
            } else {
                groupingKey.setMonthYear(payroll.payrollMonth());
            }
            DestinyMap values = result.get(groupingKey);
            // A new group starts every summable field at a zero BigDecimal.
            if (values == null) {
                values = new DestinyMap();
                for (String fieldName : summableFields) {
                    values.setParam(fieldName, new DestinyPrimitive(BigDecimal.ZERO));
                }
                result.put(groupingKey, values);
            }
            for (String fieldName : summableFields) {
                DestinyPrimitive valueToAdd = salary.getPrimitive(fieldName);
                // Decimal commas are turned into dots before adding, e.g. "12,50" becomes "12.50".
                if (valueToAdd.asString().contains(",")) {
                    valueToAdd = new DestinyPrimitive(valueToAdd.asString().replace(",", "."));
                }
                values.getPrimitive(fieldName).sumWith(valueToAdd);
            }
        }
        return result;
    }

    /**
     * Writes id_worker and month_year into each group map in place and stores it under a running
     * string id starting at "1". The numbering follows HashMap iteration order, so which group
     * gets which number is unspecified.
     */
    protected DestinyMap makeResponse(Map<GroupingKey, DestinyMap> grouped) {
        DestinyMap result = new DestinyMap();
        long id = 1l;
        for (Map.Entry<GroupingKey, DestinyMap> entry : grouped.entrySet()) {
            GroupingKey key = entry.getKey();
            DestinyMap value = entry.getValue();
            value.setParam("id_worker", key.idWorker());
            value.setParam("month_year", key.monthYear());
            result.setParam(String.valueOf(id++), value);
        }
        return result;
    }

    /**
     * Returns false on every path. When a date condition is missing, nothing is queried and
     * response.data is untouched; otherwise response.data holds the numbered groups.
     */
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyUserContext context = response.request.context;
        DestinyMap reportDate = null;
        DestinyMap kindReportDate = null;
        WorkContext workContext = response.request.getWorkContext();
        // With no condition on the active option, both fields stay null and the check below
        // returns false.
        if (workContext.getActOption().getCondition() != null) {
            WorkContextCondition condition = workContext.getActOption().getCondition();
            reportDate = condition.findConditionField("report_date");
            if (reportDate == null) return false;
            kindReportDate = condition.findConditionField("kind_report_date");
        }
        if (reportDate == null || kindReportDate == null) return false;

        DateTime startDate = new DateTime(reportDate.getPrimitive("start_value").asDate());
        DateTime endDate = new DateTime(reportDate.getPrimitive("end_value").asDate());
        long kindDate = kindReportDate.getPrimitive("value").asLong();
        // Optional worker filter passed only to selectSalaries; payrolls are not filtered by
        // worker.
        DestinyPrimitive idWorker = workContext.findConditionFieldGetValue("id_worker");

        DestinyArray salaries = selectSalaries(startDate, endDate, kindDate, idWorker, context);

        Map<Long, Payroll> payrollsById = selectPayrolls(startDate, endDate, kindDate, context);

        final SysOption salaryOption = context.manager.optionsListByName().get("salaries");

        // wybiera wszystkie pola typu waluta (domena 12)
        List<SysField> currencyFields = Lists.newArrayList(Iterables.filter(salaryOption.fields.values(),
                new Predicate<SysField>() {
                    @Override
                    public boolean apply(SysField field) {
                        return field.domain().asLong() == 12L;
                    }
                }));

        List<String> summableFields = new ArrayList<String>(currencyFields.size());
        for (SysField field : currencyFields) {
            // Each currency field becomes both a response column and a summed field, which keeps
            // the columns and the totals aligned.
            response.addField(field);
            summableFields.add(field.fieldName().asString());
        }

        Map<GroupingKey, DestinyMap> grouped = groupSalaries(salaries, payrollsById, summableFields, kindDate);
        response.data = makeResponse(grouped);
        return false;
    }

    /**
     * Group key storing the worker id and the month-year under fixed map keys; grouping depends on
     * how DestinyMap compares as a HashMap key.
     */
    private static final class GroupingKey extends DestinyMap {
        public DestinyPrimitive idWorker() {
            return this.getPrimitive("id_worker");
        }
        public void setIdWorker(DestinyPrimitive value) {
            this.setParam("id_worker", value);
        }

        public DestinyPrimitive monthYear() {
            return this.getPrimitive("month_year");
        }
        public void setMonthYear(DestinyPrimitive value) {
            this.setParam("month_year", value);
        }
    }
}
