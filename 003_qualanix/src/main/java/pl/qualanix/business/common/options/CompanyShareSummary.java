/*
 * Option record holding one owner's monthly share results for a shared company: owner and company
 * income, cost, profit or loss, share percent and inventory difference, all kept in the values map
 * under snake_case keys. The owner and the shared company are loaded lazily from their stored ids
 * and cached. getForOwner builds a single query over a range of months. For each month it matches
 * the companies the owner was associated with at month end, and the whole query is limited to that
 * owner.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesHistory;
import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesList;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CompanyShareSummary extends DestinyOption {

	public CompanyShareSummary(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public CompanyShareSummary(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
		super(executor, id);
	}

	@Override
	public String getOptionName() {
		return "company_share_summary";
	}

	public DestinyPrimitive ownerProfitOrLoss() {
		return values.getPrimitive("owner_profit_or_loss");
	}
	
	public void setOwnerProfitOrLoss(DestinyPrimitive value) {
		values.setParam("owner_profit_or_loss", value);
	}
	
	public DestinyPrimitive idOwnerSharedCompany() {
		return values.getPrimitive("id_owner_shared_company");
	}
	
	public void setIdOwnerSharedCompany(DestinyPrimitive value) {
		values.setParam("id_owner_shared_company", value);
	}
	
	/**
	 * Cache for ownerSharedCompany(); setIdOwnerSharedCompany and setOwnerSharedCompany change
	 * only the stored id and do not clear it, so an object already loaded keeps being returned.
	 */
	private OwnerSharedCompany ownerSharedCompany = null;
	
	/**
	 * On the first call, getById loads the company for the current id; later calls reuse it.
	 */
	public OwnerSharedCompany ownerSharedCompany() throws DestinyGlobalException {
		if ( ownerSharedCompany == null ) {
			OwnerSharedCompany value = new OwnerSharedCompany(null, executor);
			value.getById(idOwnerSharedCompany());
			ownerSharedCompany = value;
		}
		return ownerSharedCompany;
	}
	
	/**
	 * Stores only the id of the given company; the object is not put into the cache.
	 */
	public void setOwnerSharedCompany(OwnerSharedCompany value) {
		values.setParam("id_owner_shared_company", value.id());
	}
	
	public DestinyPrimitive companyProfitOrLoss() {
		return values.getPrimitive("company_profit_or_loss");
	}
	
	public void setCompanyProfitOrLoss(DestinyPrimitive value) {
		values.setParam("company_profit_or_loss", value);
	}
	
	public DestinyPrimitive companyCost() {
		return values.getPrimitive("company_cost");
	}
	
	public void setCompanyCost(DestinyPrimitive value) {
		values.setParam("company_cost", value);
	}
	
	public DestinyPrimitive idOwner() {
		return values.getPrimitive("id_owner");
	}
	
	public void setIdOwner(DestinyPrimitive value) {
		values.setParam("id_owner", value);
	}
	
	/**
	 * Cache for owner(), filled on the first call and not reset by setIdOwner or setOwner.
	 */
	private Owner owner = null;
	
	public Owner owner() throws DestinyGlobalException {
		if ( owner == null ) {
			Owner value = new Owner(null, executor);
			value.getById(idOwner());
			owner = value;
		}
		return owner;
	}
	
	public void setOwner(Owner value) {
		values.setParam("id_owner", value.id());
	}
	
	public DestinyPrimitive ownerIncome() {
		return values.getPrimitive("owner_income");
	}
	
	public void setOwnerIncome(DestinyPrimitive value) {
		values.setParam("owner_income", value);
	}
	
	public DestinyPrimitive ownerCost() {
		return values.getPrimitive("owner_cost");
	}
	
	public void setOwnerCost(DestinyPrimitive value) {
		values.setParam("owner_cost", value);
	}
	
	public DestinyPrimitive companyIncome() {
		return values.getPrimitive("company_income");
	}
	
	public void setCompanyIncome(DestinyPrimitive value) {
		values.setParam("company_income", value);
	}
	
	public DestinyPrimitive monthYear() {
		return values.getPrimitive("month_year");
	}
	
	public void setMonthYear(DestinyPrimitive value) {
		values.setParam("month_year", value);
	}
	
	public DestinyPrimitive sharePercent() {
		return values.getPrimitive("share_percent");
	}
	
	public void setSharePercent(DestinyPrimitive value) {
		values.setParam("share_percent", value);
	}
	
	public DestinyPrimitive ownerInventoryDiff() {
		return values.getPrimitive("owner_inventory_diff");
	}
	
	public void setOwnerInventoryDiff(DestinyPrimitive value) {
		values.setParam("owner_inventory_diff", value);
	}
	
	/**
	 * Walks the months from startMonthYear to endMonthYear inclusive, comparing them as long
	 * values, and ORs together one bracket per month: month_year equals that month and
	 * id_owner_shared_company is in that month's ids. For January to February the condition reads
	 * ((Jan and ids) or (Feb and ids)) and id_owner equals the owner's id. If start is after end,
	 * no month brackets are added.
	 */
	public List<CompanyShareSummary> getForOwner(Owner owner, DestinyPrimitive startMonthYear, DestinyPrimitive endMonthYear)
			throws DestinyGlobalException {
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		while (startMonthYear.asLong() <= endMonthYear.asLong()) {
			// Associations are looked up as of the last day of the month being processed.
			TableDomainAssociatedCompaniesHistory companiesHistory = owner.associatedCompaniesForDate(new DestinyPrimitive(
					DateTimeUtils2.getDateAtEndOfMonth(startMonthYear.asDateTime())));
			TableDomainAssociatedCompaniesList companiesList = companiesHistory.ownerSharedCompanies();
			DestinyArray sharedCompanyIds = new DestinyArray();
			for (int i = 0; i < companiesList.size(); i++) {
				// wrap(i) is called before each read so that idOwnerSharedCompany() reads row i.
				companiesList.wrap(i);
				sharedCompanyIds.add(companiesList.idOwnerSharedCompany());
			}
			// A fixed id is added to every month's list besides the associated companies.
			sharedCompanyIds.add(new DestinyPrimitive(8589934593L));
			// OR goes only between brackets, never before the first one.
			if (!whereBuilder.isEmpty())
				whereBuilder.or();
			whereBuilder.openBracket().addCondition("month_year", startMonthYear, StatementConst.WhereOperator.EQUAL).and()
					.isIn("id_owner_shared_company", sharedCompanyIds).closeBracket();
			// Advances only the local parameter; the caller's own reference is not reassigned.
			startMonthYear = DateTimeUtils2.incMonth(startMonthYear);
		}
		// The OR group is bracketed before the owner condition is ANDed, so the owner filter
		// applies to every month and not just the last bracket.
		whereBuilder.wrapInBrackets().and().addCondition("id_owner", owner.id(), StatementConst.WhereOperator.EQUAL);
		return getByFieldsAsList(whereBuilder);
	}

}
