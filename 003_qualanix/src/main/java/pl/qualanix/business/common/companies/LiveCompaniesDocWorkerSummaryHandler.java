/*
 * Builds a monthly cross-company report: for one selected month it visits many company databases
 * and collects one LiveCompaniesDocWorkerSummary row per database. beforeSelect reads the month
 * from the request filter and turns it into a start and end bound. It may load known customers
 * keyed by licence number, then runs a MultiDbHandler with a predicate that picks which databases
 * to visit. run is the per-database callback: it reads company names, ZUS DRA counts and document
 * counts bounded by startDate and endDate, and appends a row to responseData under an increasing
 * rowId. The month bounds, the customer map and the result map are instance state shared between
 * beforeSelect, the predicate and run, so beforeSelect must set them before execute.
 */
package pl.qualanix.business.common.companies;

import com.google.common.base.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class LiveCompaniesDocWorkerSummaryHandler extends BaseLiveOptionHandler implements MultiDbHandlerExecutor {

    /**
     * Together these form the half-open range [startDate, endDate) that every count query uses.
     */
    protected DateTime startDate;
    protected DateTime endDate;
    /**
     * Rows are keyed by their index turned into a string ("0", "1", ...), taken from rowId.
     */
    protected DestinyMap responseData = new DestinyMap();
    protected long rowId = 0;
    /**
     * Starts empty, so when it is not reloaded the predicate falls back to filtering by licence
     * type.
     */
    private Map<Long, Customer> customersByDbId = new HashMap<>();

    @Override
    public Boolean beforeSelect(final HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        DestinyMap userData = context.message.getOrder().getData_UserData();

        // Without filter_data nothing is computed, and response.data is left untouched.
        if (!userData.hasParameter("filter_data")) {
            return false;
        }

        // For every company id other than this one, known customers are loaded so that only their
        // databases are visited.
        if (response.request.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1010910L) {
            Customer c = new Customer(null, context.getDataProvider().getExecutor());
            customersByDbId = prepareCustomerByDbId(c.getAll(), context.getDataProvider().getExecutor());
        }

        DestinyObject filterData = userData.getParam("filter_data");
        DestinyPrimitive monthYear = ReportUtils.findPrimitive(filterData, "month_year");

        // Day 1 at midnight of the chosen month. For month 12, plusMonths(1) rolls over to day 1
        // of month 1 of the next year, so the end bound is exclusive and correct across years.
        startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        endDate = startDate.plusMonths(1);

        MultiDbHandler multiDbHandler = new MultiDbHandler(this);

        multiDbHandler.setDbPredicate(new Predicate() {

            @Override
            public boolean apply(Object candidate) {

                // Candidates that are not SysDatabase are let through untouched; databases whose
                // physical database is missing are always skipped.
                if (candidate instanceof SysDatabase) {

                    if (!((SysDatabase) candidate).databaseExists().asBoolean()) {
                        return false;
                    }

                    // Restrict to databases of known customers when available, otherwise filter by license type
                    if (customersByDbId != null && customersByDbId.size() > 0) {
                        return customersByDbId.containsKey(((SysDatabase) candidate).dbId().asLong());
                    } else {
                        // With no customer map, only databases with one of these three licence
                        // type ids are visited.
                        long idLicenseType = ((SysDatabase) candidate).idLicenseType().asLong();

                        if (idLicenseType == 8589934822L || idLicenseType == 8589934943L || idLicenseType == 8589934944L) {
                            return true;
                        }
                        return false;
                    }
                }
                return true;
            }
        });

        multiDbHandler.execute(response, optionData, context);

        // responseData is filled only by run, so it is assigned here, after execute.
        response.data = responseData;
        // Returns false in every path; the result is delivered through response.data.
        return false;
    }

    /**
     * Counts rows of optionName in the current database whose dateField lies in [startDate,
     * endDate) and whose status is not 2. An option missing from this database yields 0 rather
     * than an error.
     */
    protected DestinyPrimitive getDocCount(String optionName, String dateField, DestinyUserContext context) throws DestinyGlobalException {

        SysOption option = context.manager.optionsListByName().get(optionName);

        if (option == null) {
            return new DestinyPrimitive(0);
        }

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition(dateField, new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition(dateField, new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
                .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        return statement.selectCount(optionName, whereBuilder);
    }

    protected DestinyPrimitive getDecreeDocCount(DestinyUserContext context) throws DestinyGlobalException {

        SysOption option = context.manager.optionsListByName().get("decree_doc");

        if (option == null) {
            return new DestinyPrimitive(0);
        }

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The brackets keep the OR between a null and a zero id_decree_doc from leaking into the
        // date and status conditions.
        whereBuilder.openBracket()
                .addCondition("date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition("date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).closeBracket().and()
                .openBracket().isNull("id_decree_doc").or().addCondition("id_decree_doc", new DestinyPrimitive(0L), StatementConst.WhereOperator.EQUAL)
                .closeBracket().and()
                .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        return statement.selectCount("decree_doc", whereBuilder);
    }

    public Boolean run(MultiDbHandler multiDbHandler, HandlerResponse response, DestinyUserContext context, DestinyOptionData optionData)
            throws DestinyGlobalException {

        DestinyPrimitive dbNum = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        // Company names are taken as configured on endDate, the first instant after the month.
        configCompany.loadForDate(new DestinyPrimitive(endDate));

        LiveCompaniesDocWorkerSummary responseRow = new LiveCompaniesDocWorkerSummary(null, context.getDataProvider().getExecutor());

        responseRow.setDbId(dbNum);
        responseRow.setShortName(configCompany.shortName());
        responseRow.setFullName(configCompany.fullName());

        if (context.manager.optionsListByName().containsKey("zus_dra")) {

            // Uses the latest DRA summary within the start month; every DRA-based field below is
            // copied from that single summary.
            ZusDra zusDra = new SummaryOptionFactory<>(ZusDra.class).getLatestSummaryInMonth(new DestinyPrimitive(startDate.getYear(),
                    startDate.getMonthOfYear()), context.manager, context.getDataProvider().getExecutor());

            responseRow.setInsuredCount(zusDra.insuredNo());
            responseRow.setDisabledCount(zusDra.insuredDisabledNo());
            responseRow.setPfronDisabledCount(zusDra.pfronDisabledNo());
            responseRow.setDzieloCount(zusDra.umDzieloNo());
            responseRow.setDzieloPaidCount(zusDra.umDzieloPaidNo());
            responseRow.setZlecCount(zusDra.umZlecNo());
            responseRow.setZlecBezZusCount(zusDra.umZlecBezZusNo());
            responseRow.setUmPracaCount(zusDra.umPracaNo());
            responseRow.setNewlyEmployedCount(zusDra.newlyEmployedCount());

        }

        responseRow.setSaleDocCount(getDocCount("sale_doc", "doc_date", context));
        responseRow.setPurchaseDocCount(getDocCount("purchase_doc", "doc_date", context));
        responseRow.setEventDocCount(getDocCount("economics_event_doc", "doc_date", context));
        // Each document kind has its own date column, so the second argument must name that kind's
        // date field.
        responseRow.setLumpSumDocCount(getDocCount("lump_sum_book", "income_date", context));
        responseRow.setKpirDocCount(getDocCount("income_outcome_book", "book_date", context));
        responseRow.setDecreeDocCount(getDecreeDocCount(context));

        // rowId is an instance field that only ever grows, so each database's row gets a distinct
        // key in this handler's responseData.
        responseData.setParam(String.valueOf(rowId++), responseRow.getValues());

        // The null return carries no result; the only output is the row added to responseData.
        return null;
    }

    /**
     * Maps each customer's licNo to the customer; this licNo must match SysDatabase.dbId for the
     * predicate to select a database. When two customers share a licNo, the later one in the list
     * replaces the earlier.
     */
    private Map<Long, Customer> prepareCustomerByDbId(List<Customer> customers, DestinyExecutor executor) throws DestinyGlobalException {

        Map<Long, Customer> returnMap = new HashMap<>();

        for (Customer customer : customers) {
            returnMap.put(customer.licNo().asLong(), customer);
        }

        return returnMap;
    }
}
