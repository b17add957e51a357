/*
 * Keeps the date range and filter settings of one decree account report and runs its queries
 * through a single DecreeAccountQuery. Each StatementResult is wrapped in a DecreeAccountResult
 * that calls back here for account lookups. Filter setters forward to that query, while the dates
 * are kept here and copied into the query by each select method. The accounting year covering the
 * range is looked up lazily in loadAccYear and cached until a date setter marks it dirty;
 * selectRisingSummary, selectBoSummary and the availability checks depend on it. The query object
 * is shared, so settings a select method writes stay in place for later calls, since nothing here
 * resets them.
 */
package pl.qualanix.business.common.decree.reports;

import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.AccountSide.BOTH;
import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.AccountSide.CT;
import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.AccountSide.DT;
import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.BoType.NONE;
import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.BoType.ZAMKNIECIA;
import static pl.qualanix.business.common.decree.reports.DecreeAccountQuery.RisingBOType.ALL;

import java.util.ArrayList;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery.AccountSide;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery.AccountValueType;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery.BoType;
import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.business.common.sysconst.SysConstAccPivotField;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.reportbi.BIReportUtils;
import pl.qualanix.lib.reportbi.pivot.PivotRowToColumn;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.StatementResult;

public class DecreeAccountSummary {

	/**
	 * endDate is exclusive: getEndDateInclusive steps one day back from it.
	 */
	private DateTime startDate;
	private DateTime endDate;
	private DateTime accYearStartDate;
	private DateTime accYearEndDate;
	/**
	 * Valid only while accYearDirty is false; the two accYear dates are null unless the whole
	 * range lies inside one accounting year.
	 */
	private boolean isInSameAccYear;
	private boolean accYearDirty = true;
	private Map<Long, Account> accountsMap;
	/**
	 * Set by the setters that change account filters; selectAccounts queries again while it is
	 * true.
	 */
	private boolean accountStatementDirty = true;
	private AccountCondition accountCondition;
	/**
	 * Last result of selectPeriodSummaryPivot.
	 */
	private DestinyMap pivotResult;
	
	protected DecreeAccountQuery query = new DecreeAccountQuery();
	/**
	 * Passed to the query only by selectPrevPeriodGroupSummary.
	 */
	private AccountSide accSide = BOTH;

	/**
	 * Both dates must be set before any accounting-year lookup; otherwise an IllegalStateException
	 * is thrown.
	 */
	private void sanityStateCheck() {
		if (startDate == null)
			throw new IllegalStateException("Nie określono startDate");
		if (endDate == null)
			throw new IllegalStateException("Nie określono endDate");
	}

	/**
	 * Example: a range ending exclusively at the start of day N+1 has day N as its last included
	 * day, and day N, not endDate, is matched against the accounting year.
	 */
	private DateTime getEndDateInclusive() {
		return endDate.minusDays(1);
	}

	protected void loadAccYear(DestinyExecutor executor)
			throws DestinyGlobalException {
		// The two AccYear lookups run only after a date has changed, so repeated availability
		// checks cost a single pair of lookups.
		if (accYearDirty) {
			sanityStateCheck();

			AccYear startAccYear = AccYear.findForDate(new DestinyPrimitive(
					startDate), executor);
			AccYear endAccYear = AccYear.findForDate(new DestinyPrimitive(
					getEndDateInclusive()), executor);

			// Same year needs both lookups to succeed and their ids to match; a range crossing a
			// year boundary, or outside any year, gives false.
			this.isInSameAccYear = startAccYear != null
					&& endAccYear != null
					&& startAccYear.id().asLong() == endAccYear.id().asLong();

			if (isInSameAccYear) {
				accYearStartDate = startAccYear.dateFrom().asDateTime();
				accYearEndDate = startAccYear.dateTo().asDateTime();
			} else {
				accYearStartDate = null;
				accYearEndDate = null;
			}
			accYearDirty = false;
		}
	}

	public DecreeAccountResult selectPeriodSummary(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		// Sets BoType NONE and this object's dates; the other query settings keep whatever earlier
		// calls left.
		query.setBoType(NONE);
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		StatementResult statementResult = query.selectPositions(manager,
				executor, context);
		return new DecreeAccountResult(this, statementResult);
	}
	
	public DecreeAccountResult selectBZInPeriodSummary(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		// Same as selectPeriodSummary, but with BoType ZAMKNIECIA.
		query.setBoType(ZAMKNIECIA);
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		StatementResult statementResult = query.selectPositions(manager,
				executor, context);
		return new DecreeAccountResult(this, statementResult);
	}
	
	public DecreeAccountResult selectAllSummary(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		// BoType is not set here, so the query uses the last BoType written by an earlier select
		// method; RisingBOType ALL also stays set for later calls.
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		query.setRisingBOType(ALL);
		StatementResult statementResult = query.selectPositions(manager,
				executor, context);
		return new DecreeAccountResult(this, statementResult);
	}
	
	public DecreeAccountResult selectPrevPeriodGroupSummary(
			DestinyManager manager, DestinyExecutor executor,
			BoType boType, DestinyUserContext context)
			throws DestinyGlobalException {
		query.setBoType(boType);
		query.setAccSide(accSide);
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		// groupToOneRow stays true on the shared query after this call, because nothing in this
		// class sets it back.
		query.setgroupToOneRow(true);
		StatementResult statementResult = query.selectPositions(manager,
				executor, context);
		return new DecreeAccountResult(this, statementResult);
	}
	
	public DecreeAccountResult selectRisingSummary(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		loadAccYear(executor);
		query.setBoType(NONE);
		// Queries from the accounting-year start up to startDate, the part of the year before the
		// range. DateTime.equals also compares chronology and time zone, so the same instant in
		// another zone counts as different. When the range starts on the year start or spans
		// years, an empty result is returned instead.
		if (isInSameAccYear && !accYearStartDate.equals(startDate)) {
			query.setStartDate(accYearStartDate);
			query.setEndDate(startDate);
			StatementResult statementResult = query.selectPositions(manager,
					executor, context);
			return new DecreeAccountResult(this, statementResult);
		} else {
			return new DecreeAccountResult(this, null);
		}
	}

	public DecreeAccountResult selectBoSummary(BoType boType,
			DestinyManager manager, DestinyExecutor executor,
			DestinyUserContext context) throws DestinyGlobalException {
		loadAccYear(executor);
		query.setBoType(boType);
		// Runs from the accounting-year start to the exclusive endDate with the given BoType;
		// outside a single year an empty result is returned.
		if (isInSameAccYear) {
			query.setStartDate(accYearStartDate);
			query.setEndDate(endDate);
			StatementResult statementResult = query.selectPositions(manager,
					executor, context);
			return new DecreeAccountResult(this, statementResult);
		} else {
			return new DecreeAccountResult(this, null);
		}
	}

	public Map<Long, Account> selectAccounts(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		// The id-keyed account map is used by DecreeAccountResult.groupValuesByAccount to turn
		// grouped ids into Account keys.
		if (accountsMap == null || accountStatementDirty){
			accountsMap = query.selectAccountsAsMapById(manager, executor, context);
		}
		return accountsMap;
	}

	/**
	 * @return <b>true</b> - jeśli data końca okresu pokrywa się z
	 *         końcem roku obrotowego
	 */
	public boolean isClosingBalanceAvailable(DestinyExecutor executor)
			throws DestinyGlobalException {
		loadAccYear(executor);
		// Example: for a year whose dateTo is day D, an endDate at the start of day D+1 gives
		// inclusive end D and true; any other endDate inside that year gives false.
		return isInSameAccYear && getEndDateInclusive().equals(accYearEndDate);
	}

	/**
	 * Informacja czy istnieje możliwość pobrania sum dla bilansu otwarcia.
	 * @return <b>true</b> - jeśli istnieje możliwość pobrania sum dla bilansu
	 *         otwarcia
	 */
	public boolean isOpeningBalanceAvailable(DestinyExecutor executor)
			throws DestinyGlobalException {
		loadAccYear(executor);
		return isInSameAccYear;
	}

	/**
	 * Informacja czy istnieje możliwość pobrania sum narastających.
	 * 
	 * @return <b>true</b> - jeśli istnieje możliwość pobrania sum
	 *         narastających
	 */
	public boolean isRisingSummaryAvailable(DestinyExecutor executor)
			throws DestinyGlobalException {
		loadAccYear(executor);
		// Same condition as isOpeningBalanceAvailable: both only need the range to sit inside one
		// accounting year.
		return isInSameAccYear;
	}

	public DateTime getStartDate() {
		return startDate;
	}

	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
		// Any date change forces loadAccYear to look the year up again on its next call.
		accYearDirty = true;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public void setEndDate(DateTime endDate) {
		this.endDate = endDate;
		accYearDirty = true;
	}

	public AccountValueType getValueType() {
		return query.getValueType();
	}

	public void setValueType(AccountValueType valueType) {
		query.setValueType(valueType);
		// This setter and the others that set accountStatementDirty force selectAccounts to query
		// again; the currency, account-var, grouping and settlement setters do not.
		accountStatementDirty = true;
	}

	public void setValueType(DestinyPrimitive idValueType) {
		// Maps the numeric id to an AccountValueType and goes through the typed setter, so the
		// dirty flag is set too.
		setValueType(AccountValueType.getByIdAccountReportValuesType(idValueType.asLong()));
	}

	
	public DestinyPrimitive getIdActivity() {
		return query.getIdActivity();
	}

	public void setIdActivity(DestinyPrimitive idActivity) {
		query.setIdActivity(idActivity);
		accountStatementDirty = true;
	}
	
	public DestinyPrimitive getIdOrganization() {
		return query.getIdOrganization();
	}

	public void setIdOrganization(DestinyPrimitive idOrganization) {
		query.setIdOrganization(idOrganization);
		accountStatementDirty = true;
	}
	
	
	public void setIdOrganizationType(DestinyPrimitive idOrganizationType) {
		query.setIdOrganizationType(idOrganizationType);
		accountStatementDirty = true;
	}

	public DestinyPrimitive getAccountNum() {
		return query.getAccountNum();
	}

	public void setAccountNum(DestinyPrimitive accountNum) {
		query.setAccountNum(accountNum);
		accountStatementDirty = true;
	}
	
	public void setIdAccount(DestinyPrimitive idAccount) {
		query.setIdAccount(idAccount);
		accountStatementDirty = true;
	}
	public DestinyPrimitive getIdAccount() {
		return query.getIdAccount();
	}
	
	public void setIdCurrency(DestinyPrimitive idCurrency) {
		query.setIdCurrency(idCurrency);
	}
	
	public DestinyPrimitive getIdCurrency() {
		return query.getIdCurrency();
	}

	public DestinyArray getAccountVarValues() {
		return query.getAccountVarValues();
	}

	public void setAccountVarValues(DestinyArray accountVarValues) {
		query.setAccountVarValues(accountVarValues);
	}

	public boolean isGroupValuesByAccountVar() {
		return query.isGroupValuesByAccountVar();
	}

	public void setGroupValuesByAccountVar(boolean groupValuesByAccountVar) {
		query.setGroupValuesByAccountVar(groupValuesByAccountVar);
	}

	public void setAccSide(AccountSide accSide) {
		// Stored here rather than in the query, and copied over only by
		// selectPrevPeriodGroupSummary.
		this.accSide = accSide;
	}
	
	public void setAccountCondition(AccountCondition accountCondition) {
		// Kept for callers; selectPeriodSummaryPivot uses its own accountCondition parameter,
		// which hides this field.
		this.accountCondition = accountCondition;
	}
	
	public AccountCondition getAccountCondition() {
		return accountCondition;
	}

	public boolean settlementAccountOnly() {
		return query.settlementAccountOnly();
	}

	public void setSettlementAccountOnly(boolean value) {
		query.setSettlementAccountOnly(value);
	}
	
	public void setIdAccountDef(DestinyPrimitive idAccountDef) {
		query.setIdAccountDef(idAccountDef);
		accountStatementDirty = true;
	}
	
	public DestinyPrimitive getIdAccountDef() {
		return query.getIdAccountDef();
	}
	
	/**
	 * Runs a turnover query through the static DecreeAccountQuery.selectAccountTurnover, so
	 * neither the shared query nor startDate or endDate is used here.
	 */
	public DestinyMap selectPeriodSummaryPivot(DestinyManager manager, DestinyExecutor executor, 
			DestinyUserContext context, AccountCondition accountCondition, PivotRowToColumn pivot) throws DestinyGlobalException {
		// The local accSide hides the field. VALUE_CT limits the query to the CT side, VALUE_DT to
		// DT, and any other pivot field keeps BOTH.
		AccountSide accSide = BOTH;
		if (accountCondition.idFieldToPivot == SysConstAccPivotField.VALUE_CT.longValue()) {
			accSide = CT;
		}
		if (accountCondition.idFieldToPivot == SysConstAccPivotField.VALUE_DT.longValue()) {
			accSide = DT;
		}
		// The SQL condition keeps only positions whose bo_type is 0 or null.
		DestinyArray table = DecreeAccountQuery.selectAccountTurnover(context, "(pos.bo_type = 0 or pos.bo_type is null)", accSide, accountCondition);
		pivotResult = table.getAsDestinyMap();
		// Any return value of the pivot call is not kept, and grouping continues on pivotResult.
		BIReportUtils.pivot(pivotResult, pivot);
		ArrayList<String> groupField = new ArrayList<String>();
		groupField.add("id_account");
		ArrayList<String> sumField = new ArrayList<String>();
		// The pivot fills sumField with the columns to add up; the same list is stored on
		// accountCondition.pivotSumFields so callers can see which columns were summed.
		pivot.addSumableFields(sumField);
		accountCondition.pivotSumFields = sumField;
		// Rows are then grouped by id_account with those columns summed; the grouped map replaces
		// pivotResult and is returned.
		pivotResult = pivotResult.getGroupBy(groupField, sumField);
		return pivotResult;
	}

}
