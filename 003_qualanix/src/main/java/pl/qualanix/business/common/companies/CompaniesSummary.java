/*
 * Builds a monthly status table across many company databases. beforeSelect reads the chosen month
 * from the request's filter data, resets the result map and row counter, and loads customers keyed
 * by license number. It then hands itself to a MultiDbHandler whose predicate picks which
 * databases take part. For a database given by the handler, run loads that company's
 * configuration, month summary and VAT and VAT-UE summaries, and addRowToResponse turns them into
 * one numbered row with a document count and a combined status_ok flag. The month, result map,
 * counter and customer map are instance state set in beforeSelect, so run and the count queries
 * rely on it running first.
 */
package pl.qualanix.business.common.companies;

import com.google.common.base.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.monthclosing.vat.VatSummaryMaker;
import pl.qualanix.business.common.monthclosing.vat.VatUESummaryMaker;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.options.VatUESummary;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.MultiDbHandler;
import pl.qualanix.lib.option.handlers.MultiDbHandlerExecutor;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CompaniesSummary extends BaseLiveOptionHandler implements MultiDbHandlerExecutor{

	/**
	 * Keys of the row map that addRowToResponse fills; the id_sys_const_list- keys hold ids copied
	 * from the company configuration or the month summaries.
	 */
	private static final String FIELD_DB_ID = "db_id";
	private static final String FIELD_DB_LICENSE = "license_owner";
	private static final String FIELD_SHORT_NAME = "short_name";
	private static final String FIELD_FULL_NAME = "full_name";
	private static final String FIELD_TIN = "tin";
	private static final String FIELD_REGON = "regon";
	
	private static final String FIELD_VAT_METHOD = "id_sys_const_list-vat_method";
	private static final String FIELD_VAT_UE_METHOD = "id_sys_const_list-vat_ue_method";
	private static final String FIELD_ACCOUNTING_TYPE = "id_sys_const_list-accounting_type";
	private static final String FIELD_INCOME_TAX_METHOD = "id_sys_const_list-income_tax_method";
	private static final String FIELD_LAW_FORM = "id_sys_const_list-law_form";
	
	private static final String FIELD_SUMMARY_STATUS = "id_sys_const_list-company_summary_status";
	private static final String FIELD_VAT_EDEK_STATUS = "id_sys_const_list-edek_document_status";
	private static final String FIELD_VAT_UE_EDEK_STATUS = "id_sys_const_list-edek_document_status_vat_ue";
	private static final String FIELD_KPIR_DOC_COUNT = "kpir_doc_count";
	
	private static final String FIELD_STATUS_OK = "status_ok";
	private static final String FIELD_LICENSE_TYPE = "id_sys_const_list-license_type";
	
	private static final String FIELD_ID_WORKER_ACC = "id_worker-acc";
	private static final String FIELD_ID_WORKER_HR = "id_worker-hr";
	
	/**
	 * Returns the month_year parameter as a primitive, or null when ReportUtils.findParam finds
	 * none, which makes beforeSelect stop without producing data.
	 */
	private DestinyPrimitive findMonthYear(DestinyObject userParam){
		
		DestinyObject result = ReportUtils.findParam(userParam, "month_year");
		return result == null ? null : result.asPrimitive(); 
	}
		
	@Override
	public Boolean beforeSelect(final HandlerResponse response) throws DestinyGlobalException {
		final DestinyOptionData optionData = response.request.optionData;
		final DestinyUserContext context = response.request.context;
		// Without filter_data nothing is queried and response.data is left as it was; both
		// branches return false.
		if(response.request.context.message.getOrder().getData_UserData().hasParameter("filter_data")){
			monthYear = findMonthYear(response.request.context.message.getOrder().getData_UserData().getParam("filter_data"));
			
			if(monthYear == null){
				return false;
			}
			
			// First day of the chosen month at midnight; run loads configuration valid at this
			// instant and the quarter checks read its month.
			currentDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
			// Clearing the map and counter keeps rows from an earlier request out of this one and
			// restarts the numbering at 1.
			responseData.clear();
			responseRowNum = 0;
			
			MultiDbHandler multiDbHandler = new MultiDbHandler(this);
			// Must be filled before execute so that addRowToResponse can look up the customer for
			// each database.
			prepareLocalCustomersByDbId(response.request.context);
			multiDbHandler.setDbPredicate(new Predicate<Object>() {
	            @Override
	            public boolean apply(final Object o) {
	                // Objects that are not SysDatabase pass; a SysDatabase whose databaseExists
	                // flag is false is rejected before its license type is read.
	                if ( o instanceof SysDatabase) {
	                	if(!((SysDatabase)o).databaseExists().asBoolean()){
	                		return false;
	                	}
	                   
	                	// only databases with one of the accepted license types are processed
	                	long idLicenseType = ((SysDatabase)o).idLicenseType().asLong();
	                	if(idLicenseType != 8589934822L
	                			&& idLicenseType != 8589934943L
	                			&& idLicenseType != 8589934944L){
	                		return false;
	                	}
	                	else{
	                		return true;
	                	}
	                } else {
	                    return true;
	                }
	            }
	        });
			// Each run call made through this handler appends one row to responseData, which is
			// then set as the response data.
			multiDbHandler.execute(response, optionData, response.request.context);
			
			response.data = responseData;
			return false;
		}
		else{
			return false;
		}
		
	}

	/**
	 * Rows keyed "1", "2" and so on in the order they are added, collected across databases.
	 */
	protected DestinyMap responseData = new DestinyMap();
	/**
	 * Last row number used; addRowToResponse pre-increments it, so the first key is "1".
	 */
	protected long responseRowNum;
	protected DateTime currentDate;
	protected DestinyPrimitive monthYear;
	
	/**
	 * Customers keyed by license number, matched against each database's company id.
	 */
	protected Map<Long, Customer> customersByDbId = new HashMap<Long, Customer>();
	
	/**
	 * Counts income_outcome_book rows whose book_date lies in the half-open range from the first
	 * of the chosen month up to, but not including, the first of the next, leaving out rows with
	 * status 2. Needs monthYear set by beforeSelect. For month 12, plusMonths rolls the end into
	 * month 1 of the next year, so the range still covers the whole month.
	 */
	protected DestinyPrimitive getKpirDocCount(final DestinyUserContext userContext) throws DestinyGlobalException{
		StatementWhereBuilder whereBuilder;
        DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
        DestinyPrimitive result = null;

        DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);

        whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("book_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("book_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        whereBuilder.and();
        whereBuilder.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        result = statement.selectCount("income_outcome_book", whereBuilder);

        return result;
	}
	
	
	/**
	 * Same month window and status filter as getKpirDocCount, applied to lump_sum_book on
	 * income_date.
	 */
	protected DestinyPrimitive getLumpSumDocCount(final DestinyUserContext userContext) throws DestinyGlobalException{
		StatementWhereBuilder whereBuilder;
        DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
        DestinyPrimitive result = null;

        DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);

        whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("income_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("income_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        whereBuilder.and();
        whereBuilder.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        result = statement.selectCount("lump_sum_book", whereBuilder);

        return result;
	}
	
	/**
	 * Same pattern for decree_doc, filtering on its date column.
	 */
	protected DestinyPrimitive getDecreeDocCount(final DestinyUserContext userContext) throws DestinyGlobalException{
		StatementWhereBuilder whereBuilder;
        DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
        DestinyPrimitive result = null;

        DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);

        whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        whereBuilder.and();
        whereBuilder.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        result = statement.selectCount("decree_doc", whereBuilder);

        return result;
	}
	
	/**
	 * Builds one row for the current database and appends it to responseData. Worker ids are added
	 * only when a customer's license number equals dbNum. The summary status is added only when
	 * companySummary has values, and the VAT and VAT-UE statuses only when those summaries are not
	 * null.
	 */
	protected void addRowToResponse(final DestinyUserContext userContext, final DestinyPrimitive dbNum, final DestinyPrimitive licenseOwner, final SysConfigCompany configCompany, final SysConfigCompanyBiz configCompanyBiz, final CompanySummary companySummary, final VatSummary vatSummary, final VatUESummary vatUESummary, final SysDatabase sysDatabase) throws DestinyGlobalException{
		DestinyMap responseRow = new DestinyMap();
		
		responseRow.setParam(FIELD_DB_ID, dbNum);
		responseRow.setParam(FIELD_DB_LICENSE, licenseOwner);
		responseRow.setParam(FIELD_SHORT_NAME, configCompany.shortName());
		responseRow.setParam(FIELD_FULL_NAME, configCompany.fullName());
		responseRow.setParam(FIELD_TIN, configCompany.tin());
		responseRow.setParam(FIELD_REGON, configCompany.regon());
		
		
		responseRow.setParam(FIELD_VAT_METHOD, configCompanyBiz.vatMethod());
		responseRow.setParam(FIELD_VAT_UE_METHOD, configCompanyBiz.vatUEMethod());
		responseRow.setParam(FIELD_ACCOUNTING_TYPE, configCompanyBiz.accountingType());
		responseRow.setParam(FIELD_INCOME_TAX_METHOD, configCompanyBiz.incomeTaxMethod());
		responseRow.setParam(FIELD_LAW_FORM, configCompanyBiz.lawForm());
		
		
		if(customersByDbId.containsKey(dbNum.asLong())){
			responseRow.setParam(FIELD_ID_WORKER_ACC, customersByDbId.get(dbNum.asLong()).idWorkerAcc());
			responseRow.setParam(FIELD_ID_WORKER_HR, customersByDbId.get(dbNum.asLong()).idWorkerHr());
		}
		
		if(companySummary.hasValues()){
			responseRow.setParam(FIELD_SUMMARY_STATUS, companySummary.idCompanySummaryStatus());
		}
		if(vatSummary != null){
			responseRow.setParam(FIELD_VAT_EDEK_STATUS, vatSummary.edekDocumentStatus());
		}
		if(vatUESummary != null){
			responseRow.setParam(FIELD_VAT_UE_EDEK_STATUS, vatUESummary.edekDocumentStatus());
		}
		
		// document count depends on the income tax method
		if(configCompanyBiz.incomeTaxMethod().asLong() == 8589934679L){
			responseRow.setParam(FIELD_KPIR_DOC_COUNT, getKpirDocCount(userContext));
		}
		else if(configCompanyBiz.incomeTaxMethod().asLong() == 8589934678L){
			responseRow.setParam(FIELD_KPIR_DOC_COUNT, getLumpSumDocCount(userContext));
		}
		else if(configCompanyBiz.incomeTaxMethod().asLong() == 8589934680L){
			responseRow.setParam(FIELD_KPIR_DOC_COUNT, getDecreeDocCount(userContext));
		}
		
		// companyOk starts true only when the summary status equals this one constant; the VAT and
		// VAT-UE checks below can only keep it or turn it false.
		boolean companyOk = responseRow.getPrimitive(FIELD_SUMMARY_STATUS).asLong() == 8589934843L;
		
		// VAT declaration must be sent, monthly or at the end of a quarter
		long vatMethod = configCompanyBiz.vatMethod().asLong();
		// One VAT method skips the check. Two methods require a VAT summary sent or being
		// processed in every month, and two others only in a month that isEndOfQuarter accepts.
		// Any other value leaves companyOk unchanged. For example, a method from the first pair
		// with no VAT summary for the month gives false even when the summary status matched.
		if(companyOk && vatMethod != 8589934681L){
			if(vatMethod == 8589934684L || vatMethod == 8589934682L){
				companyOk = vatSummary != null && vatSummary.isSendOrBeingProcessedToEdeklaracje();
			}
			else if(vatMethod == 8589934685L || vatMethod == 8589934683L){
				if(DateTimeUtils2.isEndOfQuarter(currentDate.getMonthOfYear())){
					companyOk = vatSummary != null && vatSummary.isSendOrBeingProcessedToEdeklaracje();
				}
			}
		}
		
		long vatUEMethod = configCompanyBiz.vatUEMethod().asLong();
		// Same scheme for VAT-UE, with one exempt value, one value checked every month and one
		// checked only at quarter end.
		if(companyOk && vatUEMethod != 8589934778L){
			if(vatUEMethod == 8589934779L){
				companyOk = vatUESummary != null && vatUESummary.isSendOrBeingProcessedToEdeklaracje();
			}
			else if(vatUEMethod == 8589934780L){
				if(DateTimeUtils2.isEndOfQuarter(currentDate.getMonthOfYear())){
					companyOk = vatUESummary != null && vatUESummary.isSendOrBeingProcessedToEdeklaracje();
				}
			}
		}
		
		responseRow.setParam(FIELD_STATUS_OK, new DestinyPrimitive(companyOk));
		responseRow.setParam(FIELD_LICENSE_TYPE, sysDatabase.idLicenseType());
		
		// Pre-increment, so the first row goes under key "1".
		responseData.setParam(String.valueOf(++responseRowNum), responseRow);
	}
	
	/**
	 * Loads every Customer through the data provider's executor and keys each by licNo; when two
	 * customers share a license number, the later one in the list replaces the earlier.
	 */
	private void prepareLocalCustomersByDbId(final DestinyUserContext userContext) {
        Customer c = new Customer(null, userContext.getDataProvider().getExecutor());
        List<Customer> allCustomers = c.getAll();
        for(Customer customer : allCustomers){
            customersByDbId.put(customer.licNo().asLong(), customer);
        }
    }
    
	/**
	 * Callback that the MultiDbHandler receives through this class. It reads the company and
	 * business configuration as of currentDate, the company id used as dbNum, and the value of
	 * system config parameter 2 as license owner. These go to addRowToResponse, and the method
	 * returns true.
	 */
	@Override
	public Boolean run(final MultiDbHandler multiDbHandler,
			final HandlerResponse response, final DestinyUserContext userContext, final DestinyOptionData optionData)
			throws DestinyGlobalException {
		
		SysConfigCompany configCompany = new SysConfigCompany(userContext.getDataProvider().getExecutor());
		configCompany.loadForDate(new DestinyPrimitive(currentDate));
		
		SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(userContext.getDataProvider().getExecutor());
		configCompanyBiz.loadForDate(new DestinyPrimitive(currentDate));
		
		DestinyPrimitive dbNum = userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
		
		SysConfigUtils configUtils = new SysConfigUtils(null);
		SysConfig licenseParam = configUtils.getParam(2L, userContext.getDataProvider().getExecutor());
		DestinyPrimitive licenseOwner = licenseParam.value();
		
		CompanySummary companySummary;
		// Without a company_summary option an empty CompanySummary is used, and addRowToResponse
		// then adds the summary status only if hasValues reports values.
		if(userContext.manager.optionsListByName().containsKey("company_summary")){
			companySummary = new CompanySummaryOptionFactory().getLatestSummaryInMonth(monthYear, userContext.manager, userContext.getDataProvider().getExecutor());
		}
		else{
			companySummary = new CompanySummary(null, userContext.getDataProvider().getExecutor());
		}
		
		// Either summary may be null; addRowToResponse checks both before reading them.
		VatSummary vatSummary = new VatSummaryMaker().getLatestSummaryOrNull(monthYear, userContext);
		VatUESummary vatUESummary = new VatUESummaryMaker().getLatestSummaryOrNull(monthYear, userContext);
		
		// The database currently being processed by the handler; its license type is copied into
		// the row.
		SysDatabase sysDatabase = multiDbHandler.getSysDatabase();
		
		addRowToResponse(userContext, dbNum, licenseOwner, configCompany, configCompanyBiz, companySummary, vatSummary, vatUESummary, sysDatabase);
		
		return true;
	}

}
