/*
 * Represents one settlement row as a map of named fields, with getters and setters that read and
 * write keys in the inherited values map. Related records (organization, currency, option,
 * document type, customer role and role type) are loaded by id on first request and cached in
 * fields, while the customer is loaded again on every call. As a RepayableDocument, a settlement
 * counts as its own settlement and splits into liability or receivable by which of value_ct and
 * value_dt is zero; it finds opposite-side open settlements it could be paired with. Static
 * helpers build where-conditions to load payments, a customer's open settlements with overdue
 * filtering and converted balances, settlements tied to a source document row, and single per-day
 * rows picked by document subtype and tax kind. A row counts as open in every query here when
 * cleared_id is null or 0, which is the value setCleared writes when clearing is turned off.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainMoneyPayments;
import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.settlement.SettlementCashBasis;
import pl.qualanix.business.common.settlement.extended.PaymentEditCalculator;
import pl.qualanix.business.common.settlement.extended.RepayableDocument;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Settlement extends DestinyRegister implements RepayableDocument {

	/**
	 * Data and executor go straight to DestinyRegister; the static finders below pass null data
	 * and use the instance only to run queries through the executor.
	 */
	public Settlement(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Identyfikator oddziału
	 */
	public DestinyPrimitive idBusinessPlace() {
		return values.getPrimitive("id_business_place");
	}

	/**
	 * Identyfikator oddziału
	 */
	public void setIdBusinessPlace(DestinyPrimitive value) {
		values.setParam("id_business_place", value);

	}

	/**
	 * Identyfikator miejsca w logistyce do którego należy dokument
	 */
	public DestinyPrimitive idLogisticPlace() {
		return values.getPrimitive("id_logistic_place");
	}

	/**
	 * Identyfikator miejsca w logistyce do którego należy dokument
	 */
	public void setIdLogisticPlace(DestinyPrimitive value) {
		values.setParam("id_logistic_place", value);

	}

	/**
	 * Nazwa pliku definicji
	 */
	@Override
	public String getOptionName() {
		return "settlement";
	}
	
	/**
	 * Data płatności
	 */
	public DestinyPrimitive paymentDate() {
		return values.getPrimitive("payment_date");
	}

	/**
	 * RepayableDocument accessor that reads the same exch_rate field as exchangeRate, so both
	 * names always return the same value.
	 */
	@Override
	public DestinyPrimitive exchRate() {
		return exchangeRate();
	}
	/**
	 * Kurs wymiany
	 */
	public DestinyPrimitive exchangeRate() {
		return values.getPrimitive("exch_rate");
	}

	/**
	 * Kurs wymiany
	 */
	public void setExchangeRate(DestinyPrimitive value) {
		values.setParam("exch_rate", value);
	}

	/**
	 * Data płatności
	 */
	public void setPaymentDate(DestinyPrimitive value) {
		values.setParam("payment_date", value);

	}

	/**
	 * Znacznik rozrachunku
	 */
	public DestinyPrimitive cleared() {
		return values.getPrimitive("cleared");
	}

	/**
	 * Identyfikator rozliczenia
	 */
	public DestinyPrimitive clearedId() {
		return values.getPrimitive(CLEARED_ID_EXTERNAL_FIELD);
	}

	/**
	 * Znacznik rozrachunku
	 */
	public void setCleared(DestinyPrimitive value) {
		values.setParam("cleared", value);
		// Keeps cleared_id in step with the flag: true stores this row's current id(), false
		// stores 0. The open-settlement queries in this file match cleared_id null or 0, so a row
		// cleared here drops out of them and unclearing brings it back.
		if (value.asBoolean()) {
			values.setParam(CLEARED_ID_EXTERNAL_FIELD, id());
		} else {
			values.setParam(CLEARED_ID_EXTERNAL_FIELD, new DestinyPrimitive(0));
		}

	}

	/**
	 * Wartość
	 */
	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}

	/**
	 * Wartość
	 */
	public void setValue(DestinyPrimitive value) {
		values.setParam("value", value);

	}

	/**
	 * Spłacona wartość - po knie
	 */
	public DestinyPrimitive repaidValueCt() {
		return values.getPrimitive("repaid_value_ct");
	}

	/**
	 * Spłacona wartość - po knie
	 */
	public void setRepaidValueCt(DestinyPrimitive value) {
		values.setParam("repaid_value_ct", value);

	}

	/**
	 * Spłacona wartość
	 */
	public DestinyPrimitive repaidValue() {
		return values.getPrimitive("repaid_value");
	}

	/**
	 * Spłacona wartość
	 */
	public void setRepaidValue(DestinyPrimitive value) {
		values.setParam("repaid_value", value);

	}

	/**
	 * Identyfikator organizacji
	 */
	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization");
	}

	/**
	 * Identyfikator organizacji
	 */
	public void setIdOrganization(DestinyPrimitive value) {
		values.setParam("id_organization", value);

	}
	/**
	 * Filled by organization() on first call and reused afterwards; setIdOrganization and
	 * setOrganization only write id_organization and do not reset it, so a later id change is not
	 * seen once this is loaded.
	 */
	private Organization organization = null;
	
	public Organization organization() throws DestinyGlobalException {
		if ( organization == null ) {
			Organization value = new Organization(null, executor);
			value.getById(idOrganization());
			organization = value;			
		}
		return organization;
	}

	/**
	 * ID opcji
	 */
	public DestinyPrimitive sysIdOption() {
		return values.getPrimitive("sys_id_option");
	}

	/**
	 * ID opcji
	 */
	public void setSysIdOption(DestinyPrimitive value) {
		values.setParam("sys_id_option", value);

	}

	/**
	 * ID wiersza
	 */
	public DestinyPrimitive sysIdRow() {
		return values.getPrimitive("sys_id_row");
	}

	/**
	 * ID wiersza
	 */
	public void setSysIdRow(DestinyPrimitive value) {
		values.setParam("sys_id_row", value);

	}

	/**
	 * Do zapłaty - po knie
	 */
	public DestinyPrimitive leftToPayCt() {
		// Rows read without the viewer's select (SettlementHandler.afterSelect) count it themselves.
		return values.hasParameter("left_to_pay_ct") ? values.getPrimitive("left_to_pay_ct") : valueCt().asDD().subtract(repaidValueCt().asDD()).toPrimitive();
	}

	/**
	 * Do zapłaty - po knie
	 */
	public void setLeftToPayCt(DestinyPrimitive value) {
		values.setParam("left_to_pay_ct", value);

	}

	/**
	 * Do zapłaty - po ddie
	 */
	public DestinyPrimitive leftToPayDt() {
		// Uses the stored left_to_pay_dt when present and otherwise computes value_dt minus
		// repaid_value_dt, for example 200 minus 50 gives 150.
		return values.hasParameter("left_to_pay_dt") ? values.getPrimitive("left_to_pay_dt") : valueDt().asDD().subtract(repaidValueDt().asDD()).toPrimitive();
	}

	/**
	 * Do zapłaty - po ddie
	 */
	public void setLeftToPayDt(DestinyPrimitive value) {
		values.setParam("left_to_pay_dt", value);

	}

	/**
	 * Stores only the organization's id; the object passed in is not put into the organization
	 * cache.
	 */
	public void setOrganization(Organization value) {
		values.setParam("id_organization", value.id());
	}

	/**
	 * Identyfikator kontrahenta - płatnika
	 */
	public DestinyPrimitive idCustRow() {
		return values.getPrimitive("id_cust_row");
	}

	/**
	 * Identyfikator kontrahenta - płatnika
	 */
	public void setIdCustRow(DestinyPrimitive value) {
		values.setParam("id_cust_row", value);

	}

	/**
	 * Spłacona wartość dt
	 */
	public DestinyPrimitive repaidValueDt() {
		return values.getPrimitive("repaid_value_dt");
	}

	/**
	 * Spłacona wartość dt
	 */
	public void setRepaidValueDt(DestinyPrimitive value) {
		values.setParam("repaid_value_dt", value);

	}

	/**
	 * Wartość w DT
	 */
	public DestinyPrimitive valueDt() {
		return values.getPrimitive("value_dt");
	}

	/**
	 * Wartość w DT
	 */
	public void setValueDt(DestinyPrimitive value) {
		values.setParam("value_dt", value);

	}

	/**
	 * Pozostało wpłaty wewnętrznej
	 */
	public DestinyPrimitive internalPaymentLeft() {
		return values.getPrimitive("internal_payment_left");
	}

	/**
	 * Pozostało wpłaty wewnętrznej
	 */
	public void setInternalPaymentLeft(DestinyPrimitive value) {
		values.setParam("internal_payment_left", value);

	}

	/**
	 * Identyfikator waluty dokumentu
	 */
	@Override
	public DestinyPrimitive idCurrency() {
		return values.getPrimitive("id_currency");
	}

	/**
	 * Identyfikator waluty dokumentu
	 */
	public void setIdCurrency(DestinyPrimitive value) {
		values.setParam("id_currency", value);

	}
	/**
	 * Lazily loaded by currency() from id_currency and kept for the life of this object; the id
	 * setters do not clear it.
	 */
	private Currency currency = null;
	
	public Currency currency() throws DestinyGlobalException {
		if ( currency == null ) {
			Currency value = new Currency(null, executor);
			value.getById(idCurrency());
			currency = value;			
		}
		return currency;
	}

	/**
	 * Spłacona wartość - po online
	 */
	public DestinyPrimitive repaidValueOnline()
	{
		return values.getPrimitive("repaid_value_online");
	}

	/**
	 * Spłacona wartość - po online
	 */
	public void setRepaidValueOnline(DestinyPrimitive value) 
	{
		values.setParam("repaid_value_online", value);
	
	}

	/**
	 * Writes only id_currency from the given currency; the cached currency field is left
	 * unchanged.
	 */
	public void setCurrency(Currency value) {
		values.setParam("id_currency", value.id());
	}

	/**
	 * Identyfikator konta bankowego / kasy, którego dotyczy ruch 
	 */
	public DestinyPrimitive idExtBankAccount()
	{
		return values.getPrimitive("id_ext_bank_account");
	}

	/**
	 * Identyfikator konta bankowego / kasy, którego dotyczy ruch 
	 */
	public void setIdExtBankAccount(DestinyPrimitive value) 
	{
		values.setParam("id_ext_bank_account", value);
	
	}

	/**
	 * Numer ogólny
	 */
	public DestinyPrimitive number() {
		return values.getPrimitive("number");
	}

	/**
	 * Numer ogólny
	 */
	public void setNumber(DestinyPrimitive value) {
		values.setParam("number", value);

	}

	/**
	 * Identyfikator definicji dokumentu źródłowego
	 */
	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option");
	}

	/**
	 * Identyfikator definicji dokumentu źródłowego
	 */
	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value);

	}
	/**
	 * Cache for sysOption(), filled from id_sys_option on first call and not reset by
	 * setIdSysOption or setSysOption.
	 */
	private SysOption sysOption = null;
	
	public SysOption sysOption() throws DestinyGlobalException {
		if ( sysOption == null ) {
			SysOption value = new SysOption(null, executor);
			value.getById(idSysOption());
			sysOption = value;			
		}
		return sysOption;
	}

	/**
	 * Unlike the cached relations, this builds and loads a new Customer from id_cust_row on every
	 * call, so repeated calls repeat the lookup.
	 */
	public Customer getCustomer() throws DestinyGlobalException {
		Customer c = new Customer(null, executor);
		c.getById(idCustRow());
		return c;
	}
	
	public void setSysOption(SysOption value) {
		values.setParam("id_sys_option", value.id());
	}

	/**
	 * Data dokumentu - lub data rozrachunku dla płatnosci
	 */
	public DestinyPrimitive docDate()
	{
		return values.getPrimitive("doc_date");
	}

	/**
	 * Data dokumentu - lub data rozrachunku dla płatnosci
	 */
	public void setDocDate(DestinyPrimitive value) 
	{
		values.setParam("doc_date", value);
	
	}

	/**
	 * Data wykonania usługi
	 */
	public DestinyPrimitive saleDate()
	{
		return values.getPrimitive("sale_date");
	}

	/**
	 * Data wykonania usługi
	 */
	public void setSaleDate(DestinyPrimitive value) 
	{
		values.setParam("sale_date", value);
	
	}

	/**
	 * Data ksiegowania
	 */
	public DestinyPrimitive bookDate()
	{
		return values.getPrimitive("book_date");
	}

	/**
	 * Data ksiegowania
	 */
	public void setBookDate(DestinyPrimitive value) 
	{
		values.setParam("book_date", value);
	
	}

	/**
	 * Wartość po KR
	 */
	public DestinyPrimitive valueCt() {
		return values.getPrimitive("value_ct");
	}

	/**
	 * Wartość po KR
	 */
	public void setValueCt(DestinyPrimitive value) {
		values.setParam("value_ct", value);

	}

	/**
	 * Identyfikator podtypu dokumentu
	 */
	public DestinyPrimitive idDocumentTypeSub() {
		return values.getPrimitive("id_document_type_sub");
	}

	/**
	 * Identyfikator podtypu dokumentu
	 */
	public void setIdDocumentTypeSub(DestinyPrimitive value) {
		values.setParam("id_document_type_sub", value);

	}

	/**
	 * Identyfikator typu dokumentu
	 */
	public DestinyPrimitive idDocumentType() {
		return values.getPrimitive("id_document_type");
	}

	/**
	 * Identyfikator typu dokumentu
	 */
	public void setIdDocumentType(DestinyPrimitive value) {
		values.setParam("id_document_type", value);

	}

	/**
	 * Termin płatności
	 */
	public DestinyPrimitive dueDate()
	{
		return values.getPrimitive("due_date");
	}

	/**
	 * Termin płatności
	 */
	public void setDueDate(DestinyPrimitive value) 
	{
		values.setParam("due_date", value);
	
	}

	/**
	 * Lista stałych (SysConstList) - payment_way
	 */
	public DestinyPrimitive idPaymentWay()
	{
		return values.getPrimitive("id_sys_const_list-payment_way");
	}

	/**
	 * Lista stałych (SysConstList) - payment_way
	 */
	public void setIdPaymentWay(DestinyPrimitive value) 
	{
		values.setParam("id_sys_const_list-payment_way", value);
	
	}
	/**
	 * Cache for documentType(), loaded from id_document_type on first call; setIdDocumentType and
	 * setDocumentType leave it as it is.
	 */
	private DocumentType documentType = null;
	
	public DocumentType documentType() throws DestinyGlobalException {
		if ( documentType == null ) {
			DocumentType value = new DocumentType(null, executor);
			value.getById(idDocumentType());
			documentType = value;			
		}
		return documentType;
	}

	public void setDocumentType(DocumentType value) {
		values.setParam("id_document_type", value.id());
	}

	/**
	 * Identyfikator rodzaju podatku vat
	 */
	public DestinyPrimitive idTaxKind() {
		return values.getPrimitive("id_sys_const_list-tax_kind");
	}

	/**
	 * Identyfikator rodzaju podatku vat
	 */
	public void setIdTaxKind(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-tax_kind", value);

	}

	/**
	 * Identyfikator właściciela
	 */
	public DestinyPrimitive idOwner()
	{
		return values.getPrimitive("id_owner");
	}

	/**
	 * Identyfikator właściciela
	 */
	public void setIdOwner(DestinyPrimitive value) 
	{
		values.setParam("id_owner", value);
	
	}

	
	public void setIdAccountDef(DestinyPrimitive value) {
		values.setParam("id_account_def", value);
	}

	/**
	 * Id konta rozrachunkow
	 */
	public DestinyPrimitive idAccountDef()
	{
		return values.getPrimitive("id_account_def");
	}

	
	public DestinyPrimitive initialPayment() {
		return values.getPrimitive("initial_payment");
	}
	
	public void setInitialPayment(DestinyPrimitive value) {
		values.setParam("initial_payment", value);
	}
	
	public final static long ID_OPTION = 8589934605L;
	
	/**
	 * Stores the three summary maps of the cash-basis object under vat_p_summary, vat_s_summary
	 * and book_summary; getCashBasis reads the same keys back into a new object.
	 */
	public void setCashBasis(SettlementCashBasis cashBasis) {
		values.setParam("vat_p_summary", cashBasis.vatPSummary);
		values.setParam("vat_s_summary", cashBasis.vatSSummary);
		values.setParam("book_summary", cashBasis.bookColumns);
	}

	/**
	 * Builds a fresh SettlementCashBasis on each call, so editing the returned object changes
	 * nothing here until it is passed to setCashBasis.
	 */
	public SettlementCashBasis getCashBasis() {
		SettlementCashBasis cashBasis = new SettlementCashBasis();
		cashBasis.vatPSummary = values.getMapParam("vat_p_summary");
		cashBasis.vatSSummary = values.getMapParam("vat_s_summary");
		cashBasis.bookColumns = values.getMapParam("book_summary");
		return cashBasis;   
	}
	
    /**
     * A new table wrapper is built around the stored array on each call; the matching setter
     * writes a table's array back under the same key.
     */
    @Override
    public TableDomainSettlementsToPay settlementsToPay() {
        return new TableDomainSettlementsToPay(values.getArrayParam("settlements_to_pay"));
    }
    @Override
    public void setSettlementsToPay(TableDomainSettlementsToPay value) {
        this.values.setParam("settlements_to_pay",value.getArray());
    }
    
    @Override
    public TableDomainSettlementsToPay settlementsToPayForeign() {
        return new TableDomainSettlementsToPay(values.getArrayParam("settlements_to_pay_foreign"));
    }
    @Override
    public void setSettlementsToPayForeign(TableDomainSettlementsToPay value) {
        this.values.setParam("settlements_to_pay_foreign",value.getArray());
    }
    
    @Override
    public TableDomainMoneyPayments payments() {
        return new TableDomainMoneyPayments(values.getArrayParam("payments"));
    }
    @Override
    public void setPayments(TableDomainMoneyPayments value) {
        this.values.setParam("payments",value.getArray());
    }
    
	@Override
	public DestinyPrimitive idMoneyPosPayType() {
		return values.getPrimitive("id_sys_const_list-money_pos_pay_type");
	}

	/**
	 * Lista stałych (SysConstList) - money_pos_pay_type
	 */
	@Override
	public void setIdMoneyPosPayType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-money_pos_pay_type", value);
	}
	
	
	/**
	 * Lista płatnosci dla danego settlementu
	 */
	public static List<Payment> getPayments(DestinyExecutor executor, DestinyPrimitive idSettlement) throws DestinyGlobalException {
		// Matches payments linked to the settlement either by id_settlement or by
		// id_settlement_later, joined with OR, so a payment linked through either column is
		// returned.
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_settlement", idSettlement, StatementConst.WhereOperator.EQUAL).or()
        			   .addCondition("id_settlement_later", idSettlement, StatementConst.WhereOperator.EQUAL);
        // The Payment instance has no data of its own and only runs the query through the given
        // executor.
        Payment p = new Payment(null, executor);
        return p.get(whereBuilder);
	}

	/**
	 * Wywołuje getPayments dla danego settlementu
	 */
	@Override
	public List<Payment> getPayments(DestinyManager manager) throws DestinyGlobalException {
		// A settlement that does not exist yet has no id to match, so an empty list is returned
		// without a query; the manager argument is not used.
		if ( exists() ) {
	        return getPayments(executor, id());
		} else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * Zwraca pierwszą płatnosc autogenerowaną dla tego settlementu
	 */
	public static Payment getAutoGeneratedPayment(DestinyExecutor executor, DestinyPrimitive idSettlement) throws DestinyGlobalException {
		List<Payment> payments = getPayments(executor, idSettlement);
		for ( Payment pay : payments ) {
			if ( pay.autoGenerated().asBoolean() ) {
				return pay;
			}
		}
		return null;
	}

	public DestinyPrimitive dueDays() {
		return values.getPrimitive("due_days");
	}

	public void setDueDays(DestinyPrimitive value) {
		values.setParam("due_days", value);
	}

	@Override
	public DestinyDecimal documentValue() throws DestinyGlobalException {
		// Chooses value_ct when it has a value and falls back to value_dt, so the document value
		// comes from whichever side is filled.
		return (valueCt().hasValue() ? valueCt().asDD() : valueDt().asDD());
	}
	

	/**
	 * Spłacona wartość
	 */
	public DestinyPrimitive repaidValueDtPln() {
		return values.getPrimitive("repaid_value_dt_pln");
	}

	/**
	 * Spłacona wartość
	 */
	public void setRepaidValueDtPln(DestinyPrimitive value) {
		values.setParam("repaid_value_dt_pln", value);

	}	
	
	/**
	 * Spłacona wartość
	 */
	public DestinyPrimitive repaidValueCtPln() {
		return values.getPrimitive("repaid_value_ct_pln");
	}

	/**
	 * Spłacona wartość
	 */
	public void setRepaidValueCtPln(DestinyPrimitive value) {
		values.setParam("repaid_value_ct_pln", value);

	}	
	
	@Override
	public Settlement getSettlement(DestinyManager manager) throws DestinyGlobalException {
		// A settlement is its own settlement for RepayableDocument callers.
		return this;
	}

	@Override
	public boolean goesToSettlement() throws DestinyGlobalException {
		// Always true, since this object is itself a settlement.
		return true;
	}

	@Override
	public List<Settlement> getPossibleSettlementsToPay(DestinyUserContext context) throws DestinyGlobalException {
		// Decides which side this settlement is on: for example value_ct 100 with value_dt 0 is a
		// liability with a positive value, so isIncome is true and candidates must be receivables
		// with value_dt above zero or liabilities with value_ct below zero.
		final boolean isIncome = isLiabilityWithPositiveValue() || isReceivableWithNegativeValue();
		Predicate<Settlement> incomeOutcomePredicate = new Predicate<Settlement>() {

			@Override
			public boolean apply(Settlement settlement) {
				// Null entries from the query result are dropped rather than checked for side.
				if (settlement == null) {
					return false;
				}
				if (isIncome) {
					return settlement.isReceivableWithPositiveValue() || settlement.isLiabilityWithNegativeValue();
				} else {
					return settlement.isLiabilityWithPositiveValue() || settlement.isReceivableWithNegativeValue();
				}
			}
		};
		// One builder serves both branches; the tax-kind branch returns before the second branch
		// adds conditions, so the two condition sets never mix.
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// With a tax kind set, candidates come from a fixed pair of option ids and must be open
		// (cleared_id null or 0); customer and account are not used in this branch.
		if (idTaxKind().hasValue()) {
			whereBuilder.addWhereString("id_sys_option in (10,8589934680)").and().openBracket().isNull("cleared_id").or()
					.addCondition("cleared_id", new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL).closeBracket();
			// Tax kind is matched in memory after the query by comparing idTaxKind as long values,
			// then the same side predicate is applied.
			List<Settlement> settlements = new DestinyOptionFactory<Settlement>(Settlement.class).getByFieldsAsList(
					whereBuilder, context.getDataProvider().getExecutor());
			return Lists.newArrayList(Iterables.filter(settlements, new Predicate<Settlement>() {
		
						@Override
						public boolean apply(Settlement settlement) {
		// filtrujemy po id_tax_kind
							return settlement != null
									&& settlement.idTaxKind().asLong() == idTaxKind().asLong()
									&& incomeOutcomePredicate.apply(settlement);
						}
					}));
		}
		// Without a tax kind, both the source option id and the customer id must be present; if
		// either is missing the method returns an empty list.
		DestinyPrimitive idRow = idCustRow();
		DestinyPrimitive idOption = idSysOption();
		if (idOption.hasValue() && idRow.hasValue()) {
				whereBuilder.addCondition("id_sys_option", idOption, StatementConst.WhereOperator.EQUAL).and()
					.addCondition("id_cust_row", idRow, StatementConst.WhereOperator.EQUAL)
					.and().openBracket().isNull("cleared_id").or().addCondition("cleared_id", new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL).closeBracket();
		
				// The account filter is added only when this settlement has an account id and the
				// configuration entry has a value parameter that reads as true; otherwise
				// settlements from any account of the customer can be returned.
				if (idAccountDef().hasValue()) {
					if (context.manager.getConfiguration()
							.getParam(SysConfig.NOT_ALLOW_MIX_SETTLEMENT_GROUP_CONFIG.longValue())
							.getValues().hasParameter("value")
							&& context.manager.getConfiguration()
									.getParam(SysConfig.NOT_ALLOW_MIX_SETTLEMENT_GROUP_CONFIG.longValue())
									.getValues().getPrimitive("value").asBoolean()){
						whereBuilder.and().addCondition("id_account_def", idAccountDef(), StatementConst.WhereOperator.EQUAL);
					}
				}
				
				List<Settlement> settlements = new DestinyOptionFactory<Settlement>(Settlement.class)
						.getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
				// Open settlements of the same option and customer are kept only if they lie on
				// the opposite side, as decided by the predicate above.
				return Lists.newArrayList(Iterables.filter(settlements, incomeOutcomePredicate));
		}
		return Collections.emptyList();
	}

	@Override
	public DestinyDecimal alreadyPaidSum(DestinyManager manager) throws DestinyGlobalException {
		// Adds the repaid amounts of both sides, for example repaid_value_ct 30 plus
		// repaid_value_dt 0 gives 30.
		return repaidValueCt().asDD().add(repaidValueDt().asDD());
	}

	@Override
	public DestinyDecimal allPaymentsSum(DestinyManager manager) throws DestinyGlobalException {
		// Adds to the already repaid sum what the calculator reports as new payments for this
		// settlement.
		return alreadyPaidSum(manager).add(paymentCalculator.newPaymentsSum(this));
	}

	/**
	 * Protected instance field, so a subclass can assign another calculator to change how
	 * allPaymentsSum counts new payments.
	 */
	protected PaymentEditCalculator paymentCalculator = new PaymentEditCalculator();
	
	
	/**
	 * Column that records which row cleared this one; queries here treat null and 0 as still open.
	 */
	private final static String CLEARED_ID_EXTERNAL_FIELD = "cleared_id";

	@Override
	public boolean isCt() throws DestinyGlobalException {
		// For RepayableDocument, the ct side means a liability, that is a row whose value_dt is
		// zero.
		return isLiability();
	}
	
	public DestinyPrimitive internalPayment() {
		return values.getPrimitive("internal_payment");
	}
	public void setInternalPayment(DestinyPrimitive value) {
		values.setParam("internal_payment", value);
	}
	
	public boolean isLiability() {
		// Side is taken from which value is zero, not from a stored type: value_dt 0 makes a
		// liability. A row with both values at zero is then both a liability and a receivable, but
		// it matches none of the positive or negative checks below.
		return valueDt().asDD().isEqualZero();
	}
	
	public boolean isLiabilityWithNegativeValue(){
		// Negative liability: value_dt is zero and value_ct below zero, for example value_ct of
		// minus 40.
		return isLiability() && valueCt().asDD().lessThan(BigDecimal.ZERO);
	}
	
	public boolean isLiabilityWithPositiveValue(){
		return isLiability() && valueCt().asDD().biggerThan(BigDecimal.ZERO);
	}
	
	public boolean isReceivable(){
		// Mirror of isLiability: value_ct zero makes a receivable.
		return valueCt().asDD().isEqualZero();
	}
	
	public boolean isReceivableWithNegativeValue(){
		return isReceivable() && valueDt().asDD().lessThan(BigDecimal.ZERO);
	}
	
	public boolean isReceivableWithPositiveValue(){
		return isReceivable() && valueDt().asDD().biggerThan(BigDecimal.ZERO);
	}
	
	/**
	 * Identyfikator rodzaju roli zdefiniowanej dla kontrahenta
	 */
	public DestinyPrimitive idCustomerRoleType() {
		return values.getPrimitive("id_customer_role_type");
	}

	/**
	 * Identyfikator rodzaju roli zdefiniowanej dla kontrahenta
	 */
	public void setIdCustomerRoleType(DestinyPrimitive value) {
		values.setParam("id_customer_role_type", value);

	}
	
	private CustomerRoleType customerRoleType = null;

	/**
	 * Loads the role type by idCustomerRoleType on first call and caches it; later id changes
	 * through the setters do not reload it.
	 */
	public CustomerRoleType customerRoleType() throws DestinyGlobalException {
		if (customerRoleType == null) {
			CustomerRoleType value = new CustomerRoleType(null, executor);
			value.getById(idCustomerRoleType());
			customerRoleType = value;
		}
		return customerRoleType;
	}

	public void setCustomerRoleType(CustomerRoleType value) {
		values.setParam("id_customer_role_type", value.id());
	}

	/**
	 * Identyfikator roli zdefiniowanej dla kontrahenta
	 */
	public DestinyPrimitive idCustomerRole() {
		return values.getPrimitive("id_customer_role");
	}

	/**
	 * Identyfikator roli zdefiniowanej dla kontrahenta
	 */
	public void setIdCustomerRole(DestinyPrimitive value) {
		values.setParam("id_customer_role", value);

	}
	
	private CustomerRole customerRole = null;

	/**
	 * Same lazy pattern as customerRoleType, keyed by id_customer_role and not reset by the
	 * setters.
	 */
	public CustomerRole customerRole() throws DestinyGlobalException {
		if (customerRole == null) {
			CustomerRole value = new CustomerRole(null, executor);
			value.getById(idCustomerRole());
			customerRole = value;
		}
		return customerRole;
	}

	public void setCustomerRole(CustomerRole value) {
		values.setParam("id_customer_role", value.id());
	}

	/**
	 * Selects the side for the customer queries: ZOBOWIAZANIE keeps rows with non-zero value_ct,
	 * NALEZNOSC rows with non-zero value_dt, and WSZYSTKO adds no side filter; countSettlement
	 * rejects WSZYSTKO.
	 */
	public static enum SETTLEMENT_TYPE{
		WSZYSTKO, NALEZNOSC, ZOBOWIAZANIE;
	}
	
	public static List<Settlement> getOverduedSettlementsToPay(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType, int overduedMoreThan) throws DestinyGlobalException {
		// All open settlements of the customer are loaded first and filtered by due date in
		// memory.
		List<Settlement> allSettlements = getCustomerSettlementsToPay(ex, idCustomer, settlementType);
		List<Settlement> overduedSettlements = new ArrayList<Settlement>();
		for (Settlement settlement : allSettlements) {
			// A row is overdue when due date plus overduedMoreThan days is strictly before today:
			// due on day 10 with 3 days gives day 13, so it counts on day 14 but not on day 13.
			// With 0, a row due today is not overdue.
			if (settlement.dueDate().asDateTime().plusDays(overduedMoreThan).isBefore(DateTimeUtils2.today())) {
				overduedSettlements.add(settlement);
			}
		}
		return overduedSettlements;
	}

	public static List<Settlement> getNotOverduedSettlementsToPay(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType) throws DestinyGlobalException {
		List<Settlement> allSettlements = getCustomerSettlementsToPay(ex, idCustomer, settlementType);
		List<Settlement> notOverduedSettlements = new ArrayList<Settlement>();
		for (Settlement settlement : allSettlements) {
			// Keeps rows due today or later, so with the zero-day overdue variant every row falls
			// into exactly one of the two lists, while a positive overduedMoreThan leaves rows
			// just past due in neither.
			if (!settlement.dueDate().asDateTime().isBefore(DateTimeUtils2.today())) {
				notOverduedSettlements.add(settlement);
			}
		}
		return notOverduedSettlements;
	}

	public static List<Settlement> getOverduedSettlementsToPay(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType) throws DestinyGlobalException {
		// Zero extra days, so any due date before today counts as overdue.
		return getOverduedSettlementsToPay(ex, idCustomer, settlementType, 0);
	}

	public static List<Settlement> getCustomerSettlementsToPay(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType) throws DestinyGlobalException {
		// Instance used only to run the query through the executor.
		Settlement s = new Settlement(null, ex);
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Restricted to one fixed source option id together with the customer's id_cust_row.
		whereBuilder.addCondition("id_sys_option", new DestinyPrimitive(Long.valueOf(8589934594L)),
				StatementConst.WhereOperator.EQUAL);
		whereBuilder.and();
		whereBuilder.addCondition("id_cust_row", idCustomer, StatementConst.WhereOperator.EQUAL);
		whereBuilder.and().openBracket();
		// Open rows only: cleared_id null or 0, grouped in brackets so the OR does not swallow the
		// conditions before it.
		whereBuilder.isNull(CLEARED_ID_EXTERNAL_FIELD).or()
				.addCondition(CLEARED_ID_EXTERNAL_FIELD, new DestinyPrimitive(0), StatementConst.WhereOperator.EQUAL);
		whereBuilder.closeBracket();

		// WSZYSTKO matches neither branch, so the query then returns both sides.
		if (settlementType.equals(SETTLEMENT_TYPE.ZOBOWIAZANIE))
			whereBuilder.and().addCondition("value_ct", new DestinyPrimitive(0), StatementConst.WhereOperator.DIFFERENT_THAN);
		else if (settlementType.equals(SETTLEMENT_TYPE.NALEZNOSC))
			whereBuilder.and().addCondition("value_dt", new DestinyPrimitive(0), StatementConst.WhereOperator.DIFFERENT_THAN);

		return s.get(whereBuilder);
	}

	public static DestinyDecimal getAllSettlementBalance(DestinyExecutor ex, DestinyPrimitive idCustomer, SETTLEMENT_TYPE settlementType)
			throws DestinyGlobalException {
		// Loads the open settlements for the side and sums them through countSettlement, which
		// throws for WSZYSTKO.
		return countSettlement(settlementType, getCustomerSettlementsToPay(ex, idCustomer, settlementType));
	}

	private static DestinyDecimal countSettlement(SETTLEMENT_TYPE settlementType, List<Settlement> settlements)
			throws DestinyGlobalException {
		// A mixed balance would add both sides together, so WSZYSTKO is rejected with an error
		// before any summing.
		if (settlementType.equals(SETTLEMENT_TYPE.WSZYSTKO))
			throw new DestinyGlobalException(
					new pl.qualanix.lib.errors.Error("Nieprawidłowy sposób podliczania rozrachunków. Należy wybrać należność albo zobowiązanie."));
		// The running total is declared as DestinyDecimalMutable and add's result is not assigned,
		// so the sum relies on add changing value itself.
		DestinyDecimal value = new DestinyDecimalMutable(0);
		for (Settlement settlement : settlements) {
		    DestinyDecimal settlementValue = settlement.value().asDD();
		    // Sums the value field, not value_ct or value_dt; when exch_rate is present the amount
		    // is converted and rounded to 2 places, for example value 100 at rate 4.25 adds
		    // 425.00. Without a rate the raw value is added.
		    if(settlement.exchRate().hasValue()){
		 	 settlementValue = settlementValue.multiply(settlement.exchangeRate().asDD(), 2);
		    }   
			value.add(settlementValue);
		}
		return value;
	}

	/**
	 * Opis settlementu
	 */
	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}

	/**
	 * Opis settlementu
	 */
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);

	}

	/**
	 * Znacznik rozrachunku zewnętrznego
	 */
	public DestinyPrimitive outside() {
		return values.getPrimitive("outside");
	}

	
	/**
	 * Znacznik rozrachunku zewnętrznego
	 */
	public void setOutside(DestinyPrimitive value) {
		values.setParam("outside", value);

	}
	
	public static DestinyDecimal getOverduedSettlementBalance(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType, int overduedMoreThan) throws DestinyGlobalException {
		return countSettlement(settlementType, getOverduedSettlementsToPay(ex, idCustomer, settlementType, overduedMoreThan));
	}
	
	public static DestinyDecimal getNotOverduedSettlementBalance(DestinyExecutor ex, DestinyPrimitive idCustomer,
			SETTLEMENT_TYPE settlementType) throws DestinyGlobalException {
		return countSettlement(settlementType, getNotOverduedSettlementsToPay(ex, idCustomer, settlementType));
	}

	public static List<Settlement> getNotRRSettlements(DestinyPrimitive docIdOption, DestinyPrimitive docIdRow, 
			DestinyExecutor ex) throws DestinyGlobalException {
		Settlement s = new Settlement(null, ex);
		StatementWhereBuilder swb = new StatementWhereBuilder();
		// An empty option id is replaced with "-1" by changing the caller's primitive in place, so
		// the caller sees the new value after the call.
		if (!docIdOption.hasValue()) { docIdOption.setValue("-1"); }
		swb.addCondition("_sys_id_option", docIdOption, StatementConst.WhereOperator.EQUAL).and();
		swb.addCondition("_sys_id_row", docIdRow, StatementConst.WhereOperator.EQUAL).and();
		// Excludes rows whose id_document_type equals this fixed id; getRRSettlements below
		// returns exactly those rows for the same document.
		swb.addCondition("id_document_type", 
				new DestinyPrimitive(Long.valueOf(8589934738L)), StatementConst.WhereOperator.DIFFERENT_THAN);

		return s.get(swb);
	}
	
	public static List<Settlement> getRRSettlements(DestinyPrimitive docIdOption, DestinyPrimitive docIdRow, 
			DestinyExecutor ex) throws DestinyGlobalException {
		Settlement s = new Settlement(null, ex);
		StatementWhereBuilder swb = new StatementWhereBuilder();
		// Same in-place "-1" substitution on the caller's option id as in getNotRRSettlements.
		if (!docIdOption.hasValue()) { docIdOption.setValue("-1"); }
		swb.addCondition("_sys_id_option", docIdOption, StatementConst.WhereOperator.EQUAL).and();
		swb.addCondition("_sys_id_row", docIdRow, StatementConst.WhereOperator.EQUAL).and();
		swb.addCondition("id_document_type", 
				new DestinyPrimitive(Long.valueOf(8589934738L)), StatementConst.WhereOperator.EQUAL);

		return s.get(swb);
	}

	public static List<Settlement> getInsideRRSettlements(DestinyPrimitive docIdOption, DestinyPrimitive docIdRow,
			DestinyExecutor ex) throws DestinyGlobalException {
		Settlement s = new Settlement(null, ex);
		StatementWhereBuilder swb = new StatementWhereBuilder();
		// This variant does not substitute an empty option id and passes it to the condition as
		// given.
		swb.addCondition("_sys_id_option", docIdOption, StatementConst.WhereOperator.EQUAL).and();
		swb.addCondition("_sys_id_row", docIdRow, StatementConst.WhereOperator.EQUAL).and();
		swb.addCondition("id_document_type", new DestinyPrimitive(
				Long.valueOf(8589934738L)), StatementConst.WhereOperator.EQUAL).and();
		swb.openBracket();
		// Keeps rows whose outside flag is 0 or null, in brackets so the OR stays inside the
		// document-type match.
		swb.addCondition("outside", new DestinyPrimitive(0)).or().isNull("outside").closeBracket();
		return s.get(swb);
	}
	
	/**
	 * Pobierz kwote wziąwszy cta oraz dta
	 */
	public DestinyPrimitive getValue() {
		// Picks value_ct when it has a value, else value_dt, as documentValue does but returning
		// the raw primitive.
		if ( valueCt().hasValue() ) {
			return valueCt();
		} else {
			return valueDt();
		}
	}
	
	/**
	 * Pobierz kwotę pozostałą do zapłaty wziąwszy ct oraz dt
	 */
	public DestinyPrimitive getLeftValue() {
		// Prefers the ct side; leftToPayCt falls back to value_ct minus repaid_value_ct when
		// left_to_pay_ct is not stored, and the dt side is used only when that result has no
		// value.
		if ( leftToPayCt().hasValue() ) {
			return leftToPayCt();
		} else {
			return leftToPayDt();
		}
	}

	public DestinyPrimitive getMinDateToPayment() throws DestinyGlobalException {
		// Picks the earliest filled date in the order book date, sale date, document date;
		// doc_date is returned even when empty.
		if ( bookDate().hasValue() ) {
			return bookDate();
		} else {
			if ( saleDate().hasValue() ) {
				return saleDate();
			}
		}
		return docDate();
	}
	
	
	public static Settlement getExciseForDay(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
		Settlement settlement = new Settlement(null, executor);
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_document_type_sub", new DestinyPrimitive(Long.valueOf(8589934807L)), StatementConst.WhereOperator.EQUAL);
		where.and();
		where.addCondition("doc_date", date, StatementConst.WhereOperator.EQUAL);
		// Loads all rows of the fixed document subtype on the given doc_date and returns the first
		// with the fixed tax kind, or null when none matches.
		List<Settlement> list = settlement.get(where);
		for ( Settlement row : list ) {
			if ( row.idTaxKind().asLong() == 8589935278L) {
				return row;
			}
		}
		return null;		
	}
	
	public static Settlement getFuelChargeForDay(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
		Settlement settlement = new Settlement(null, executor);
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_document_type_sub", new DestinyPrimitive(Long.valueOf(8589934752L)), StatementConst.WhereOperator.EQUAL);
		where.and();
		where.addCondition("doc_date", date, StatementConst.WhereOperator.EQUAL);
		List<Settlement> list = settlement.get(where);
		for ( Settlement row : list ) {
			// Same lookup as getExciseForDay with a different subtype and tax kind id; null when
			// no row on that day matches.
			if ( row.idTaxKind().asLong() == 8589935815L) {
				return row;
			}
		}
		return null;		
	}
	
	public DestinyPrimitive getVatValueFromRegisterSourceRow(DestinyUserContext context) throws DestinyGlobalException {
		// Reads vat_value from the register source row supplied by getRegisterSourceRow for the
		// given context.
		DestinyMap row = getRegisterSourceRow(context);
		return row.getPrimitive("vat_value");
	}
	
	/**
	 * @return true when the customer has a tin, is from Poland, the register option is one of the
	 *         split-payment options and the customer type matches
	 */
	public boolean settlementCanBeSplitPayment() throws DestinyGlobalException{
		// All conditions are joined with AND, so evaluation stops at the first false one; each
		// getCustomer call loads the customer again. Customer type 0 passes alongside the one
		// fixed type id.
		long idSysOpt = sysIdOptionRegister().asLong();
		
		return getCustomer().tin().hasValue() 
				&& getCustomer().idCountry().asLong() == Country.POLAND.longValue()
				&& (idSysOpt == 8589934614L || idSysOpt == 8589934598L)
				&& (getCustomer().idCustomerType().asLong() == 8589935308L 
						|| getCustomer().idCustomerType().asLong() == 0L);
	}
}
