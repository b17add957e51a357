/*
 * Builds one combined list of e-declarations of a single chosen option type, gathered from several
 * company databases for a period set in a report filter. beforeSelect reads the filter, resolves
 * the option from id_sys_option, derives the period, declares the response columns and hands
 * itself to a MultiDbHandler. run is the callback that reads declarations from the database of the
 * context it receives and appends them as rows to the shared responseData. The sysOption,
 * startDate and endDate fields are written only in beforeSelect and read in run, so run relies on
 * beforeSelect having finished first.
 */
package pl.qualanix.business.common.companies;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.domains.TableDomainRowDatabaseIdent;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;

public class LiveCompanyEdeclarationHandler extends BaseLiveOptionHandler implements MultiDbHandlerExecutor {


    /**
     * Option chosen in the filter; run uses it to create a sendable instance for each context it
     * is given.
     */
    SysOption sysOption;
    /**
     * For the month and year filters, endDate is the first instant of the following month or year,
     * not the last day of the period.
     */
    DateTime startDate;
    DateTime endDate;

    /**
     * Dane odpowiedzi zbierane ze wszystkich baz.
     */
    protected DestinyMap responseData = new DestinyMap();

    /**
     * Next row key for responseData. It starts at 1 and is never reset between run calls, so rows
     * from later databases continue the numbering: three rows from the first call and two from the
     * second get keys 1 to 5.
     */
    protected long rowId = 1;


    /**
     * Na podstawie filtra ustala opcję e-deklaracji oraz okres, dodaje pola
     * odpowiedzi i zbiera deklaracje z okresu ze wszystkich baz.
     *
     * @param response odpowiedź obsługi
     * @return odpowiedź obsługi
     * @throws DestinyGlobalException general exception
     */
    @Override
    public Boolean beforeSelect(final HandlerResponse response)
        throws DestinyGlobalException {
        final DestinyOptionData optionData = response.request.optionData;
        final DestinyUserContext context = response.request.context;
        final DestinyMap userData = context.message.getOrder().getData_UserData();
        // Without filter_data there is nothing to select, so the method returns before setting any
        // field or touching the response.
        if (!userData.hasParameter("filter_data")) {
            return false;
        }
        final DestinyObject filterData = userData.getParam("filter_data");


        final DestinyPrimitive year = ReportUtils.findPrimitive(filterData,
            "year");

        final DestinyPrimitive monthYear = ReportUtils.findPrimitive(filterData,
            "month_year");


        final DestinyMap reportDate = ReportUtils.findMap(filterData,
            "report_date");

        final DestinyPrimitive reportStartDate = reportDate
            .getPrimitive("start_date");
        final DestinyPrimitive reportEndDate = reportDate
            .getPrimitive("end_date");

        final DestinyPrimitive idSysOption = ReportUtils.findPrimitive(
            filterData, "id_sys_option");

        // The option is looked up by the id given in the filter, and an unknown id ends the
        // request with an error.
        sysOption = context.manager.optionListById().get(idSysOption.asString());
        if (sysOption == null) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(
                "Nie znaleziono opcjo o id " + idSysOption.asString()));
        }

        // This instance is created only to check that the option is an e-declaration type; run
        // creates its own instance for each database.
        final DestinyOption destinyOption = DestinyOptionFactory
            .createInstance(sysOption.name().asString(), (DestinyMap) null, context
                .getDataProvider().getExecutor());
        if (!(destinyOption instanceof EdeklaracjeSendable)) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(
                "Wskazana opcja nie dotyczy e-deklaracji"));
        }
        

        // Period priority: an explicit start and end date pair wins, then month_year, then year,
        // and a filter with none of these is rejected. month_year in March gives 1 March 00:00 to
        // 1 April 00:00, and year Y gives 1 January of Y to 1 January of Y+1.
        if (reportStartDate.hasValue() && reportEndDate.hasValue()) {
            startDate = reportStartDate.asDateTime();
            endDate = reportEndDate.asDateTime();
        } else if (monthYear.hasValue()) {
            startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1,
                0, 0);

            endDate = startDate.plusMonths(1);
        } else if (year.hasValue()) {

            startDate = new DateTime(year.asInt(), 1, 1, 0, 0);
            endDate = startDate.plusYears(1);
        } else {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(
                "Nie określono zakresu czasowego"));
        }

        // In run, these two technical columns receive each declaration's own id and its option id.
        response.addField(SysField.simpleField("_sys_id_row",
            "Id wiersza edytowanego", 8L));

        response.addField(SysField.simpleField("_sys_id_option", "Id opcji edytowanej", 8L));


        // Only option fields that have values are exposed. id_worker is left out, and the worker's
        // first and last name columns are added below instead when the worker option exists.
        for (final SysField sysField : sysOption.fields.values()) {
            if (sysField.hasValues() && !sysField.fieldName().equals("id_worker")) {
                response.addField(sysField);
            }
        }

        final SysOption workerOption = context.manager.optionsListByName().get(
            "worker");
        if (workerOption != null) {
            response.addField(workerOption.fields.get("first_name"));
            response.addField(workerOption.fields.get("last_name"));
        }


        // MultiDbHandler receives this object as its executor and calls back run. The rows it adds
        // accumulate in responseData, which then replaces response.data.
        final MultiDbHandler multiDbHandler = new MultiDbHandler(this);
        multiDbHandler.execute(response, optionData, context);

        response.data = responseData;
        // false is returned here as well as when the filter is missing.
        return false;
    }

    /**
     * Creates a fresh instance of the chosen option bound to the executor of the given context, so
     * the declarations come from that context's database, and asks it for those between startDate
     * and endDate.
     */
    protected List<? extends EdeklaracjeSendable> selectDataFromOption(final DestinyUserContext context) throws DestinyGlobalException {
        final EdeklaracjeSendable sendableOption = (EdeklaracjeSendable) DestinyOptionFactory
            .createInstance(sysOption.name().asString(), (DestinyMap) null,
                context.getDataProvider().getExecutor());
        return sendableOption.selectForPeriod(startDate, endDate, context.manager);
    }


    @Override
    public Boolean run(final MultiDbHandler multiDbHandler,
                       final HandlerResponse response, final DestinyUserContext context,
                       final DestinyOptionData optionData) throws DestinyGlobalException {


        // A database that does not know the chosen option contributes no rows; null is returned
        // before anything is read.
        if (!context.manager.optionsListByName().containsKey(sysOption.name().asString())) {
            return null;
        }


        final List<? extends EdeklaracjeSendable> declarationList = selectDataFromOption(context);

        final DestinyPrimitive dbNum = context.manager
            .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);

        // Company names are loaded as configured at endDate. The single database ident object
        // built below is attached to every row from this call.
        final SysConfigCompany configCompany = new SysConfigCompany(context
            .getDataProvider().getExecutor());
        configCompany.loadForDate(new DestinyPrimitive(endDate));

        TableDomainRowDatabaseIdent rowDbIdent = new TableDomainRowDatabaseIdent(null);
        rowDbIdent.newRow();
        rowDbIdent.setDbId(dbNum);
        rowDbIdent.setShortName(configCompany.shortName());
        rowDbIdent.setFullName(configCompany.fullName());
        final Worker worker = new Worker(null, context
            .getDataProvider().getExecutor());
        // Workers are loaded once per call into a map keyed by id, and only when this database has
        // the worker option. Otherwise the map stays null and names are not filled.
        Map<Long, Worker> allWorkers = null;
        if (context.manager.optionsListByName().containsKey("worker")) {
            allWorkers = worker.getAllAsMapById();
        }

        for (final EdeklaracjeSendable declaration : declarationList) {

            LiveCompanyEdeclaration responseRow = new LiveCompanyEdeclaration(null, context
                .getDataProvider().getExecutor());
            responseRow.setSourceDbInfo(rowDbIdent);
            // All declaration values are copied first and the technical columns are set
            // afterwards, so _sys_id_row and _sys_id_option always hold the declaration's id and
            // option id even if the values carried those keys.
            for (final String key : declaration.getValues().getKeysAsList()) {
                responseRow.getValues().setParam(key,
                    declaration.getValues().getParam(key));
            }

            //musimy przekopiować id na ogólną kolumnę
            responseRow.getValues().setParam("_sys_id_row", declaration.id());

            responseRow.getValues().setParam("_sys_id_option", declaration.getOptionId(context.manager));

            //musimy przekopiować dane pracownika do odtworzenia wskazania pracownika
            if (responseRow.getValues().hasParameter("id_worker")) {
                final DestinyPrimitive idWorker = responseRow.getValues()
                    .getPrimitive("id_worker");
                // A worker id with no matching worker leaves first_name and last_name unset for
                // that row.
                final Worker rowWorker = allWorkers == null ? null
                    : allWorkers.get(idWorker.asLong());
                if (rowWorker != null) {
                    responseRow.getValues().setParam("first_name",
                        rowWorker.firstName());
                    responseRow.getValues().setParam("last_name",
                        rowWorker.lastName());
                }
            }

            // The post-increment keys each row by the current counter and advances it for the next
            // row, also across databases.
            responseData.setParam(String.valueOf(rowId++),
                responseRow.getValues());

        }

        return null;
    }

}
