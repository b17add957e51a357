/*
 * Wraps one money position record stored in the inherited values map and exposes its columns
 * through typed getters and setters. Related records (money document, document type, owner,
 * organization, customer, tax kind, worker, settlement) are loaded by id on first request and
 * cached in fields for the life of the object. Currency and the numeration id are read through the
 * parent money document's bank account, so id_money_doc must be set before those calls. Settlement
 * matching picks the counterparty option and row from whichever of the customer, owner, worker,
 * tax kind or bank account fields is filled. It then queries uncleared settlements for that
 * counterparty and keeps those whose sign fits the income or outcome direction. Payment sums are
 * handed to a PaymentEditCalculator that receives this object.
 */
package pl.qualanix.business.common.kbi;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainMoneyPayments;
import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.settlement.extended.PaymentEditCalculator;
import pl.qualanix.business.common.settlement.extended.RepayableDocument;
import pl.qualanix.business.common.sysconst.SysConstTaxKind;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Acts both as a numbered document, through doc_no, and as a document that can be repaid against
 * settlements; every accessor reads or writes a key of the inherited values map.
 */
public class MoneyPos extends DestinyOption 
		implements Numerable, RepayableDocument {

	public static long ID_SYS_OPTION = 8589934735L;
	public static String HAND_VALUE_FIELD = "hand_value";
	
	/**
	 * Each instance has its own calculator; the sum methods below pass this object to it so it can
	 * read the payment tables and the settlement.
	 */
	protected PaymentEditCalculator paymentCalculator = new PaymentEditCalculator();
	
	public MoneyPos(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() { return "money_pos"; }
		
	/**
	 * Stores the numeration's value map as the only element of an array under doc_no, which is the
	 * shape getNumeration reads back from index 0.
	 */
	public void setNumeration(Numeration numeration) {
		DestinyArray numArray = new DestinyArray();
		numArray.addMapParam(numeration.getValues());
    values.setParam("doc_no", numArray);
  }
		
	public DestinyPrimitive transaction() { return values.getPrimitive("transaction"); }
	public void setTransaction(DestinyPrimitive value) { values.setParam("transaction", value); }
	
	public DestinyPrimitive idAccountDefSett() { 
		return values.getPrimitive("id_account_def_sett"); 
	}
	public void setIdAccountDefSett(DestinyPrimitive value) { 
		values.setParam("id_account_def_sett", value); 
	}
	
	public DestinyPrimitive idImportState() { return values.getPrimitive("id_sys_const_list-money_pos_imp_state"); }
	public void setIdImportState(DestinyPrimitive value) { values.setParam("id_sys_const_list-money_pos_imp_state", value); }
	

	/**
	 * The numeration definition is not stored on this record; it is taken from the bank account of
	 * the parent money document, which moneyDoc() loads on first use.
	 */
	public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
		return moneyDoc().bankAccount().idMoneyPosNumeration();
	}
  
  /**
   * If doc_no is absent, the result is a fresh Numeration named doc_no with no values set;
   * otherwise the first map of the stored array is copied into it.
   */
  public Numeration getNumeration() {
  	Numeration numeration = new Numeration("doc_no");
  	if(values.hasParameter("doc_no"))
      numeration.setValues(values.getArrayParam("doc_no").getMap(0));
    return numeration;
  }
  
	/**
	 * Looks up this record type by its option name in the manager's option list and returns its
	 * doc_no field definition.
	 */
	public SysField getNumerationField(DestinyManager manager) {
		return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
	}

	//doc
	public DestinyPrimitive idMoneyDoc() { return values.getPrimitive("id_money_doc"); }
	public void setIdMoneyDoc(DestinyPrimitive value) {
		values.setParam("id_money_doc", value);
	}
	
	/**
	 * Filled on the first moneyDoc() call and never cleared, so a later setIdMoneyDoc or
	 * setMoneyDoc does not change what moneyDoc() returns on this instance.
	 */
	private MoneyDoc moneyDoc = null;
	/**
	 * Loads by the current id_money_doc only when nothing is cached; the same pattern is used by
	 * documentType, owner, organization, customer, taxKind and worker below.
	 */
	public MoneyDoc moneyDoc() throws DestinyGlobalException {
		if(moneyDoc==null) {
			MoneyDoc value = new MoneyDoc(null, executor);
			value.getById(idMoneyDoc());
			moneyDoc = value;
		}
		return moneyDoc;
	}
	/**
	 * Only the id is stored; the given object is not placed in the cache.
	 */
	public void setMoneyDoc(MoneyDoc value) {
		values.setParam("id_money_doc", value.id());
	}

	
	public DestinyPrimitive incomePln() { return values.getPrimitive("income_pln"); }
	public void setIncomePln(DestinyPrimitive value) { values.setParam("income_pln", value); }
	
	
	//document_type
	public DestinyPrimitive idDocumentType() { return values.getPrimitive("id_document_type"); }
	public void setIdDocumentType(DestinyPrimitive value) {
		values.setParam("id_document_type", value);
	}
	
	/**
	 * Cached after the first load; isIncome() and goesToSettlement() both go through this cache.
	 */
	private DocumentType documentType = null;
	public DocumentType documentType() throws DestinyGlobalException {
		if(documentType==null) {
			DocumentType value = new DocumentType(null, executor);
			value.getById(idDocumentType());
			documentType = value;
		}
		return documentType;
	}
	public void setDocumentType(DocumentType value) {
		values.setParam("id_document_type", value.id());
	}
	
	
	//parameters
	public DestinyPrimitive outcome() { return values.getPrimitive("outcome"); }
	public void setOutcome(DestinyPrimitive value) { values.setParam("outcome", value); }
	
	public DestinyPrimitive description() { return values.getPrimitive("description"); }
	public void setDescription(DestinyPrimitive value) { values.setParam("description", value); }

	public DestinyPrimitive note() { return values.getPrimitive("note"); }
	public void setNote(DestinyPrimitive value) { values.setParam("note", value); }
	
	public DestinyPrimitive date() { return values.getPrimitive("date"); }
	public void setDate(DestinyPrimitive value) { values.setParam("date", value); }
	
	public DestinyPrimitive outcomePln() { return values.getPrimitive("outcome_pln"); }
	public void setOutcomePln(DestinyPrimitive value) { values.setParam("outcome_pln", value); }
	
	
	
	//owner
	public DestinyPrimitive idOwner() { return values.getPrimitive("id_owner"); }
	public void setIdOwner(DestinyPrimitive value) {
		values.setParam("id_owner", value);
	}
	
	private Owner owner = null;
	public Owner owner() throws DestinyGlobalException {
		if(owner==null) {
			Owner value = new Owner(null, executor);
			value.getById(idOwner());
			owner = value;
		}
		return owner;
	}
	public void setOwner(Owner value) {
		values.setParam("id_owner", value.id());
	}
	
	//organization
		public DestinyPrimitive idOrganization() { return values.getPrimitive("id_organization"); }
		public void setIdOrganization(DestinyPrimitive value) {
			values.setParam("id_organization", value);
		}
		
		private Organization organization = null;
		public Organization organization() throws DestinyGlobalException {
			if(organization==null) {
				Organization value = new Organization(null, executor);
				value.getById(idOrganization());
				organization = value;
			}
			return organization;
		}
		public void setOrganization(Organization value) {
			values.setParam("id_organization", value.id());
		}
	
	//doc_no
	public DestinyPrimitive docNo() { return values.getPrimitive("doc_no"); }
	public void setDocNo(DestinyPrimitive value) { values.setParam("doc_no", value); }

	//income
	public DestinyPrimitive income() { return values.getPrimitive("income"); }
	public void setIncome(DestinyPrimitive value) { values.setParam("income", value); }

	//customer
	public DestinyPrimitive idCustomer() { return values.getPrimitive("id_customer"); }
	/**
	 * Besides id_customer, this also writes id_sys_option as the customer option id and
	 * id_cust_row as the same id, so the generic option and row fields point at the customer. For
	 * example, setIdCustomer(42) leaves id_customer = 42, id_cust_row = 42 and id_sys_option =
	 * Customer.ID.
	 */
	public void setIdCustomer(DestinyPrimitive value) { 
		values.setParam("id_customer", value); 
		values.setParam("id_sys_option", new DestinyPrimitive(Customer.ID));
		values.setParam("id_cust_row", value);
	}
	
	private Customer customer;
	public Customer customer() throws DestinyGlobalException {
		if(customer==null) {
			Customer _customer = new Customer(null, this.executor);
			_customer.getById(idCustomer());
			customer = _customer;
		}
		return customer;
	}
	/**
	 * Unlike setIdCustomer, this writes only id_customer and leaves id_sys_option and id_cust_row
	 * untouched.
	 */
	public void setCustomer(Customer value) { values.setParam("id_customer", value.id()); }
	

	public DestinyPrimitive idLoan() { return values.getPrimitive("id_loan"); }
	public void setIdLoan(DestinyPrimitive value) { values.setParam("id_loan", value); }
	

	//idTaxKind
	public DestinyPrimitive idTaxKind() { return values.getPrimitive("id_sys_const_list-tax_kind"); }
	/**
	 * The bank account "way" column is one of the counterparty fields that idCustOption and
	 * idCustRow check.
	 */
	public DestinyPrimitive idBankAccountWay() { return values.getPrimitive("id_bank_account-way"); }
	public void setIdTaxKind(DestinyPrimitive value) { values.setParam("id_sys_const_list-tax_kind", value); }
	public void setBankAccountWay(DestinyPrimitive value) { values.setParam("id_bank_account-way", value); }

	/**
	 * Cached on first load; isTaxPayment() does not use it and checks only whether the id is
	 * filled.
	 */
	private SysConstTaxKind taxKind = null;
	public SysConstTaxKind taxKind() throws DestinyGlobalException {
		if(taxKind==null) {
			SysConstTaxKind value = new SysConstTaxKind(null, executor);
			value.getById(idTaxKind());
			taxKind = value;
		}
		return taxKind;
	}
	public void setTaxKind(SysConstTaxKind value) {
		values.setParam("id_sys_const_list-tax_kind", value.id());
	}
	
	//worker
	public DestinyPrimitive idWorker() { return values.getPrimitive("id_worker"); }
	public void setIdWorker(DestinyPrimitive value) {
		values.setParam("id_worker", value);
	}
		
	private Worker worker = null;
	public Worker worker() throws DestinyGlobalException {
		if(worker==null) {
			Worker value = new Worker(null, executor);
			value.getById(idWorker());
			worker = value;
		}
		return worker;
	}
		
	public void setWorker(Worker value) { values.setParam("id_worker", value.id()); }
	
	
	
	//settlements
	@Override
	public TableDomainSettlementsToPay settlementsToPay() {
		return new TableDomainSettlementsToPay(values.getArrayParam("settlements_to_pay")); 
	}
	@Override
	public void setSettlementsToPay(TableDomainSettlementsToPay value) { values.setParam("settlements_to_pay", value.getArray()); }
	
	@Override
	public TableDomainSettlementsToPay settlementsToPayForeign() {
		return new TableDomainSettlementsToPay(values.getArrayParam("settlements_to_pay_foreign")); 
	}
	@Override
	public void setSettlementsToPayForeign(TableDomainSettlementsToPay value) { values.setParam("settlements_to_pay_foreign", value.getArray()); }
	

	@Override
	public TableDomainMoneyPayments payments() {
		return new TableDomainMoneyPayments(values.getArrayParam("payments")); 
	}
	@Override
	public void setPayments(TableDomainMoneyPayments value) { values.setParam("payments", value.getArray()); }
	
	@Override
	public DestinyPrimitive idMoneyPosPayType() { return values.getPrimitive("id_sys_const_list-money_pos_pay_type"); }
	@Override
	public void setIdMoneyPosPayType(DestinyPrimitive value) { values.setParam("id_sys_const_list-money_pos_pay_type", value); }
	
	//idCurrency
	@Override
	public DestinyPrimitive idCurrency() throws DestinyGlobalException {
		return moneyDoc().bankAccount().idCurrency();
	}
	
	
	
	public Currency currency() throws DestinyGlobalException {
		return moneyDoc().bankAccount().currency();
	}
	
	//exch_rate
	@Override
	public DestinyPrimitive exchRate() { 
		return values.getPrimitive("exch_rate"); 
	}
	public void setExchRate(DestinyPrimitive value) {
		values.setParam("exch_rate", value);
	}
	
	public DestinyPrimitive leftToSettle() { return values.getPrimitive("left_to_settle"); }
	public void setLeftToSettle(DestinyPrimitive value) { values.setParam("left_to_settle", value); }
	

	//id_sys_option
	public DestinyPrimitive idSysOption() { return values.getPrimitive("id_sys_option"); }
	public void setIdSysOption(DestinyPrimitive value) { values.setParam("id_sys_option", value); }
	
	
	//id_cust_row
	public void setIdCustRow(DestinyPrimitive value) {
		values.setParam("id_cust_row", value);
	}

	//id_sys_option-source
	public DestinyPrimitive idSysOptionSource() { return values.getPrimitive("id_sys_option-source"); }
	public void setIdSysOptionSource(DestinyPrimitive value) { values.setParam("id_sys_option-source", value); }
	//id_cust_row-source
	public DestinyPrimitive idCustRowSource() { return values.getPrimitive("id_cust_row-source"); }
	public void setIdCustRowSource(DestinyPrimitive value) { values.setParam("id_cust_row-source", value); }
	
	/**
	 * Loads the document type, through its cache, and classifies it by that type's id.
	 */
	public boolean isIncome() throws DestinyGlobalException {
		return isIncome(documentType().idDocumentType());
	}
	
	
	/**
	 * True only when the id equals one of three fixed document type ids; any other id counts as
	 * outcome. The direction decides which settlements getPossibleSettlementsToPay accepts and
	 * what isCt returns.
	 */
	public static boolean isIncome(DestinyPrimitive idDocumentType) {
		return (
			idDocumentType.asLong()==(8589934651L) 
			|| idDocumentType.asLong()==(8589934622L)
			|| idDocumentType.asLong()==(8589934776L)
		) ? true : false;
	}
	
	
	/**
	 * Uses income whenever it has a value, otherwise outcome. For example, income empty and
	 * outcome 150 gives 150; income 200 gives 200 even if outcome is also set.
	 */
	@Override
	public DestinyDecimal documentValue() {
		if(income().hasValue())
			return income().asDD();
		return outcome().asDD();
	}
	
	
	/**
	 * Cached after the first lookup, including when no settlement was found, so getPayments keeps
	 * seeing that empty result on this instance.
	 */
	Settlement settlement = null;
	@Override
	public Settlement getSettlement(DestinyManager manager) throws DestinyGlobalException {
		// Looks up the first settlement whose option id and row id point back at this record.
		if (settlement == null) {
			Settlement s = new Settlement(null,executor);
			s.getFirstByIdOptionIdRow(manager, getOptionId(manager), id());
			settlement = s;
		}
		return settlement;
	}
	
	@Override
	public boolean goesToSettlement() throws DestinyGlobalException {
		return documentType().settlement().asBoolean();
	}
	
	@Override
	public List<Payment> getPayments(DestinyManager manager) throws DestinyGlobalException {
		// When no settlement exists for this record, an empty list is returned instead of querying
		// for payments.
		Settlement s = getSettlement(manager);
		if(s.exists()) {
			return s.getPayments(manager);
		}
		return Collections.emptyList();
	}

	@Override
	public List<Settlement> getPossibleSettlementsToPay(DestinyUserContext context) throws DestinyGlobalException {
		// Evaluated once, before the predicates are built, so every settlement in the list is
		// tested against the same direction.
		final boolean isIncome = isIncome();
		// An income document accepts receivables with a positive value or liabilities with a
		// negative value; an outcome document accepts the mirrored pair. Null entries are always
		// rejected.
		Predicate<Settlement> incomeOutcomePredicate = new Predicate<Settlement>() {
			@Override
			public boolean apply(Settlement settlement) {
				if (settlement == null)
					return false;
				if (isIncome)
					return settlement.isReceivableWithPositiveValue()
							|| settlement.isLiabilityWithNegativeValue();
				return settlement.isLiabilityWithPositiveValue()
						|| settlement.isReceivableWithNegativeValue();
			}
		};
		
		// A tax payment is matched by tax kind across the fixed settlement option ids rather than
		// by a counterparty row.
		if (isTaxPayment()) {
			// find all settlement for tax_kind
			idCustOption(context.manager);
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			// A settlement counts as uncleared when cleared_id is either null or 0; the bracket
			// keeps that OR from swallowing the option condition.
			whereBuilder.addWhereString("id_sys_option in (10,8589934680)")
					.and()
					.openBracket()
					.isNull("cleared_id")
					.or()
					.addCondition("cleared_id", new DestinyPrimitive(0),
							StatementConst.WhereOperator.EQUAL)
					.closeBracket();

			List<Settlement> settlements = new DestinyOptionFactory<Settlement>(
					Settlement.class).getByFieldsAsList(whereBuilder,
					context.getDataProvider().getExecutor());
			// Keeps settlements whose tax kind id equals this record's tax kind id and that also
			// pass the direction predicate.
			return Lists.newArrayList(Iterables.filter(settlements,
					new Predicate<Settlement>() {
						@Override
						public boolean apply(Settlement settlement) {
							return settlement != null
									&& settlement.idTaxKind().asLong() == idTaxKind()
											.asLong()
									&& incomeOutcomePredicate.apply(settlement);
						}
					}));
		} else {
			// find all settlement for customer, owner, worker etc.
			DestinyPrimitive idRow = idCustRow();
			// The option id and the row id are resolved in the same order of precedence, so they
			// describe the same counterparty when one of those fields is filled.
			DestinyPrimitive idOption = idCustOption(context.manager);
			// Without both an option and a row there is no counterparty to query, so the result is
			// empty rather than every uncleared settlement.
			if (!idOption.hasValue() || !idRow.hasValue()) {
				return Collections.emptyList();
			}
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			// Restricts the query to the resolved counterparty and to settlements that are not
			// cleared, with cleared_id null or 0.
			whereBuilder.addCondition("id_sys_option", idOption,
					StatementConst.WhereOperator.EQUAL)
					.and()
					.addCondition("id_cust_row", idRow,
							StatementConst.WhereOperator.EQUAL)
					.and()
					.openBracket()
					.isNull("cleared_id")
					.or()
					.addCondition("cleared_id", new DestinyPrimitive(0),
							StatementConst.WhereOperator.EQUAL).closeBracket();

			List<Settlement> settlements = new DestinyOptionFactory<Settlement>(
					Settlement.class).getByFieldsAsList(whereBuilder,
					context.getDataProvider().getExecutor());
			return Lists.newArrayList(Iterables.filter(settlements,
					new Predicate<Settlement>() {
						@Override
						public boolean apply(Settlement settlement) {
							return incomeOutcomePredicate.apply(settlement);
						}
					}));
		}
	}

	/**
	 * Precedence is customer, owner, worker, tax kind, bank account way, then the stored
	 * id_sys_option. For example, with both id_owner and id_worker filled, the owner option id is
	 * returned. Each named option is looked up by name in the manager's option list, while a tax
	 * kind maps to the fixed id 10.
	 */
	public DestinyPrimitive idCustOption(DestinyManager manager) {
		if (idCustomer().hasValue()) {
			return manager.optionsListByName().get("customer").id();
		}
		if (idOwner().hasValue()) {
			return manager.optionsListByName().get("owner").id();
		}

		if (idWorker().hasValue()) {
			return manager.optionsListByName().get("worker").id();
		}
		if (idTaxKind().hasValue()) {
			return new DestinyPrimitive(10l);
		}
		if (idBankAccountWay().hasValue()) {
			return manager.optionsListByName().get("bank_account").id();
		}
		return idSysOption();
	}

	/**
	 * Follows the same precedence as idCustOption but has no tax kind step. With only a tax kind
	 * filled, the row falls through to id_cust_row.
	 */
	public DestinyPrimitive idCustRow() {
		if (idCustomer().hasValue()) {
			return idCustomer();
		}
		if (idOwner().hasValue()) {
			return idOwner();
		}
		if (idWorker().hasValue()) {
			return idWorker();
		}
		if (idBankAccountWay().hasValue()) {
			return idBankAccountWay();
		}

		return values.getPrimitive("id_cust_row");
	}

	/**
	 * Depends only on whether the tax kind column is filled, not on the loaded tax kind record.
	 */
	public boolean isTaxPayment() {
		return idTaxKind().hasValue();
	}

	@Override
	public DestinyDecimal alreadyPaidSum(DestinyManager manager)
			throws DestinyGlobalException {
		// Works from this record's settlement, found through the manager.
		return this.paymentCalculator.alreadyPaidSum(this, manager);
	}

	public DestinyDecimal newPaymentsSum() throws DestinyGlobalException {
		// Needs no manager, so it can work from the payment tables held in values alone.
		return this.paymentCalculator.newPaymentsSum(this);
	}

	@Override
	public DestinyDecimal allPaymentsSum(DestinyManager manager)
			throws DestinyGlobalException {
		return this.paymentCalculator.allPaymentsSum(this, manager);
	}

	@Override
	public boolean isCt() throws DestinyGlobalException {
		return isIncome();
	}
	
	//----------------------------------------
	//IMPORT
	public DestinyPrimitive impOperationType() { return values.getPrimitive("imp_operation_type"); }
	public void setImpOperationType(DestinyPrimitive value) { values.setParam("imp_operation_type", value); }
	
	public DestinyPrimitive impValue() { return values.getPrimitive("imp_value"); }
	public void setImpValue(DestinyPrimitive value) { values.setParam("imp_value", value); }

	public DestinyPrimitive impBankOutIdent() { return values.getPrimitive("imp_bank_out_ident"); }
	public void setImpBankOutIdent(DestinyPrimitive value) { values.setParam("imp_bank_out_ident", value); }

	public DestinyPrimitive impBankInIdent() { return values.getPrimitive("imp_bank_in_ident"); }
	public void setImpBankInIdent(DestinyPrimitive value) { values.setParam("imp_bank_in_ident", value); }
	
	public DestinyPrimitive impBankInNo() { return values.getPrimitive("imp_bank_in_no"); }
	public void setImpBankInNo(DestinyPrimitive value) { values.setParam("imp_bank_in_no", value); }
	
	public DestinyPrimitive impBankOutNo() { return values.getPrimitive("imp_bank_out_no"); }
	public void setImpBankOutNo(DestinyPrimitive value) { values.setParam("imp_bank_out_no", value); }

	public DestinyPrimitive impInName() { return values.getPrimitive("imp_in_name"); }
	public void setImpInName(DestinyPrimitive value) { values.setParam("imp_in_name", value); }

	public DestinyPrimitive impOutName() { return values.getPrimitive("imp_out_name"); }
	public void setImpOutName(DestinyPrimitive value) { values.setParam("imp_out_name", value); }

	public DestinyPrimitive impPaymentDetails() { return values.getPrimitive("imp_payment_details"); }
	public void setImpPaymentDetails(DestinyPrimitive value) { values.setParam("imp_payment_details", value); }
	
	public DestinyPrimitive impBankCustDetails() { return values.getPrimitive("imp_bank_cust_details"); }
	public void setImpBankCustDetails(DestinyPrimitive value) { values.setParam("imp_bank_cust_details", value); }
	
}
