/*
 * Option record, named company_summary, for one owner's company summary. It stores VAT,
 * income-tax, zus, profit, loss and stocktaking figures as primitives and several summary tables
 * as arrays, all in the values map. Table getters wrap the stored arrays in domain objects. The
 * two computed methods combine stored values into an inventory difference and a cumulative final
 * profit or loss. The owner is loaded lazily from id_owner and cached.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.closingengine.summary.BaseCloseableSummaryOption;
import pl.qualanix.business.common.domains.TableDomainBookSummary;
import pl.qualanix.business.common.domains.TableDomainFullAccountingSummary;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummary;
import pl.qualanix.business.common.domains.TableDomainIncomeTaxSummaryPos;
import pl.qualanix.business.common.domains.TableDomainLumpSumSummary;
import pl.qualanix.business.common.domains.TableDomainLumpTaxSummary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CompanySummary extends BaseCloseableSummaryOption {
	
	/**
	 * Cached Owner for owner(), filled on the first call; setIdOwner does not clear it, so a
	 * changed id is not reflected once the owner has been loaded.
	 */
	private Owner owner;

	public CompanySummary(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public CompanySummary(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
		super(executor, id);
	}

	/**
	 * Each call builds a new table object around the array stored under book_summary; the other
	 * table getters work the same way, so changes to a returned table must be written back through
	 * the matching setter to reach the values map.
	 */
	public TableDomainBookSummary bookSummary() throws DestinyGlobalException {
		return new TableDomainBookSummary(values.getArrayParam("book_summary"), executor);
	}
	
	public void setBookSummary(DestinyArray value) {
		values.setParam("book_summary", value);
	}
	
	/**
	 * Delegates to the array setter, so both overloads write the same key.
	 */
	public void setBookSummary(TableDomainBookSummary value) {
		setBookSummary(value.getArray());
	}
	
	/**
	 * cummulativeFinalProfitOrLoss reads its row from this table, so its result depends on
	 * income_tax_summary having been set.
	 */
	public TableDomainIncomeTaxSummary incomeTaxSummary() throws DestinyGlobalException {
		return new TableDomainIncomeTaxSummary(values.getArrayParam("income_tax_summary"), executor);
	}
	
	public void setIncomeTaxSummary(DestinyArray value) {
		values.setParam("income_tax_summary", value);
	}
	
	/**
	 * Stores the table's underlying array, the same as the array overload.
	 */
	public void setIncomeTaxSummary(TableDomainIncomeTaxSummary value) {
		values.setParam("income_tax_summary", value.getArray() );
	}
	
	public DestinyPrimitive vatCharged() {
		return values.getPrimitive("vat_charged");
	}
	
	public void setVatCharged(DestinyPrimitive value) {
		values.setParam("vat_charged", value);
	}
	
	public DestinyPrimitive vatToPay() {
		return values.getPrimitive("vat_to_pay");
	}
	
	public void setVatToPay(DestinyPrimitive value) {
		values.setParam("vat_to_pay", value);
	}
	
	public DestinyPrimitive vatToPayForecast() {
		return values.getPrimitive("vat_to_pay_forecast");
	}
	
	public void setVatToPayForecast(DestinyPrimitive value) {
		values.setParam("vat_to_pay_forecast", value);
	}

	public DestinyPrimitive vatDue() {
		return values.getPrimitive("vat_due");
	}
	
	public void setVatDue(DestinyPrimitive value) {
		values.setParam("vat_due", value);
	}
	
	public DestinyPrimitive vatExcessForecast() {
		return values.getPrimitive("vat_excess_forecast");
	}
	
	public void setVatExcessForecast(DestinyPrimitive value) {
		values.setParam("vat_excess_forecast", value);
	}
	
	public DestinyPrimitive vatExcess() {
		return values.getPrimitive("vat_excess");
	}
	
	public void setVatExcess(DestinyPrimitive value) {
		values.setParam("vat_excess", value);
	}
	
	public DestinyPrimitive incomeTaxToPay() {
		return values.getPrimitive("income_tax_to_pay");
	}
	
	public void setIncomeTaxToPay(DestinyPrimitive value) {
		values.setParam("income_tax_to_pay", value);
	}
	
	public DestinyPrimitive prevIncomeTaxAdv() {
		return values.getPrimitive("prev_income_tax_adv");
	}
	
	public void setPrevIncomeTaxAdv(DestinyPrimitive value) {
		values.setParam("prev_income_tax_adv", value);
	}
	
	
	public DestinyPrimitive incomeTaxToPayForecast() {
		return values.getPrimitive("income_tax_to_pay_forecast");
	}
	
	public void setIncomeTaxToPayForecast(DestinyPrimitive value) {
		values.setParam("income_tax_to_pay_forecast", value);
	}
	
	
	public DestinyPrimitive zus51() {
		return values.getPrimitive("zus_51");
	}
	
	public void setZus51(DestinyPrimitive value) {
		values.setParam("zus_51", value);
	}
	
	
	public DestinyPrimitive zus52() {
		return values.getPrimitive("zus_52");
	}
	
	public void setZus52(DestinyPrimitive value) {
		values.setParam("zus_52", value);
	}

	
	public DestinyPrimitive zus53() {
		return values.getPrimitive("zus_53");
	}
	
	public void setZus53(DestinyPrimitive value) {
		values.setParam("zus_53", value);
	}
	
	public DestinyPrimitive income() {
		return values.getPrimitive("income");
	}
	
	public void setIncome(DestinyPrimitive value) {
		values.setParam("income", value);
	}

	public DestinyPrimitive costs() {
		return values.getPrimitive("costs");
	}
	
	public void setCosts(DestinyPrimitive value) {
		values.setParam("costs", value);
	}
	
	/**
	 * The costs_diff_fp and profit_or_loss_diff_fp values are stored separately from costs and
	 * profit_or_loss, and neither computed method in this class reads them.
	 */
	public DestinyPrimitive costsDiffFP() {
		return values.getPrimitive("costs_diff_fp");
	}
	
	public void setCostsDiffFP(DestinyPrimitive value) {
		values.setParam("costs_diff_fp", value);
	}
	
	public DestinyPrimitive profit() {
		return values.getPrimitive("profit");
	}
	
	public void setProfit(DestinyPrimitive value) {
		values.setParam("profit", value);
	}
	
	public DestinyPrimitive loss() {
		return values.getPrimitive("loss");
	}
	
	public void setLoss(DestinyPrimitive value) {
		values.setParam("loss", value);
	}
	
	public DestinyPrimitive profitOrLoss() {
		return values.getPrimitive("profit_or_loss");
	}
	
	public void setProfitOrLoss(DestinyPrimitive value) {
		values.setParam("profit_or_loss", value);
	}
	
	public DestinyPrimitive profitOrLossDiffFP() {
		return values.getPrimitive("profit_or_loss_diff_fp");
	}
	
	public void setProfitOrLossDiffFP(DestinyPrimitive value) {
		values.setParam("profit_or_loss_diff_fp", value);
	}
	
	public DestinyPrimitive annualLossToDeduct() {
		return values.getPrimitive("annual_loss_to_deduct");
	}
	
	public void setAnnualLossToDeduct(DestinyPrimitive value) {
		values.setParam("annual_loss_to_deduct", value);
	}
	
	public DestinyPrimitive stocktakingBo() {
		return values.getPrimitive("stocktaking_bo");
	}
	
	public void setStocktakingBo(DestinyPrimitive value) {
		values.setParam("stocktaking_bo", value);
	}
	
	public DestinyPrimitive stocktakingEnd() {
		return values.getPrimitive("stocktaking_end");
	}
	
	public void setStocktakingEnd(DestinyPrimitive value) {
		values.setParam("stocktaking_end", value);
	}
	
	/**
	 * The lump and full-accounting tables have only table-typed setters, unlike book_summary and
	 * income_tax_summary, which also take a raw array.
	 */
	public TableDomainLumpSumSummary lumpSummary() throws DestinyGlobalException {
		return new TableDomainLumpSumSummary(values.getArrayParam("lump_summary"), executor);
	}
	
	public void setLumpSummary(TableDomainLumpSumSummary value) {
		values.setParam("lump_summary", value.getArray());
	}
	
	public TableDomainLumpTaxSummary lumpTaxSummary() throws DestinyGlobalException {
		return new TableDomainLumpTaxSummary(values.getArrayParam("lump_tax_summary"), executor);
	}
	
	public void setLumpTaxSummary(TableDomainLumpTaxSummary value) {
		values.setParam("lump_tax_summary", value.getArray());
	}
	
	/**
	 * Closing stocktaking minus opening stocktaking; for example, end 1500 and opening 1000 give
	 * 500, and cummulativeFinalProfitOrLoss adds that to the result, so a rise in stock raises it.
	 */
	public DestinyDecimal getInventoryDifference() {
		return stocktakingEnd().asDD().subtract(stocktakingBo().asDD());
	}
	
	/**
	 * Takes the income-tax summary row for a fixed calculation-method id, or an empty row when
	 * there is none, and returns income minus costs minus annual loss to deduct plus the inventory
	 * difference; for example, 10000 - 6000 - 1000 + 500 = 3500.
	 */
	public DestinyDecimal cummulativeFinalProfitOrLoss() throws DestinyGlobalException {
		TableDomainIncomeTaxSummaryPos cummulativeTaxSummary = incomeTaxSummary().getPosByIdSumCalculationMethodOrEmpty(8589934797L);
		return cummulativeTaxSummary.income().asDD().subtract(cummulativeTaxSummary.costs().asDD()).
				subtract(annualLossToDeduct().asDD()).
				add(getInventoryDifference());
	}
	
	public DestinyPrimitive idOwner() {
		return values.getPrimitive("id_owner");
	}
	
	public void setIdOwner(DestinyPrimitive value) {
		values.setParam("id_owner", value);
	}
	
	/**
	 * Built through the Owner(executor, id) constructor on the first call and cached afterwards,
	 * whereas idOwner() always reads the current stored value.
	 */
	public Owner owner() throws DestinyGlobalException {
		if ( owner == null ) 
			owner = new Owner( executor, idOwner() );
		return owner;
	}	
	
	public DestinyPrimitive idCompanySummaryType() {
		// The stored key contains a hyphen and is read and written under exactly this spelling.
		return values.getPrimitive("id_sys_const_list-company_summary_type");
	}
	
	public void setIdCompanySummaryType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-company_summary_type", value);
	}

	public TableDomainFullAccountingSummary fullAccountingSummary() throws DestinyGlobalException {
		return new TableDomainFullAccountingSummary(values.getArrayParam("full_accounting_summary"),executor);
	}
	
	public void setFullAccountingSummary(TableDomainFullAccountingSummary value) {
		values.setParam("full_accounting_summary", value.getArray());
	}
	
	@Override
	public String getOptionName() {
		return "company_summary";
	}

}
