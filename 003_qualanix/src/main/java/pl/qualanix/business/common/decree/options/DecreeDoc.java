/*
 * Wraps one decree record as a register whose column values live in the inherited `values` map
 * under fixed column keys. Plain accessors read and write those keys directly. Each related-record
 * accessor builds the related object with this record's executor, loads it by the stored id on
 * first call and caches it. Query helpers tell apart the main decree of an option row, whose
 * `id_decree_doc` is null, from dependent registers of the same row, whose `id_decree_doc` is set.
 * State checks compare the decree-state id with `SysConstDecreeState` constants.
 */
package pl.qualanix.business.common.decree.options;

import java.util.List;

import pl.qualanix.business.common.decree.AccountDoc;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.sysconst.SysConstDecreeDate;
import pl.qualanix.business.common.sysconst.SysConstDecreeState;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DecreeDoc extends DestinyRegister {
	
	// Stałe
	public static final String SAVED_FROM_SOURCE_DOC = "sfsd";
	public static final String SAVED_FROM_BOOKIUNG = "saved_from_booking";
	public static final String SAVED_FROM_DECREE_COMMAND = "saved_from_decree_command";
	
	/**
	 * The executor handed to the base class is the one every lazy loader below reuses, so related
	 * records are read through the same executor as this record.
	 */
	public DecreeDoc(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	
	@Override
	public String getOptionName() {
		return "decree_doc";
	}
	
	// Pola
	public DestinyPrimitive idBusinessPlace() {
		return values.getPrimitive("id_business_place");
	}
	public void setIdBusinessPlace(DestinyPrimitive value) {
		values.setParam("id_business_place", value);
	}
	
	public DestinyPrimitive sumCt() {
		return values.getPrimitive("sum_ct");
	}
	public void setSumCt(DestinyPrimitive value) {
		values.setParam("sum_ct", value);
	}
	
	public DestinyPrimitive sumDt() {
		return values.getPrimitive("sum_dt");
	}
	public void setSumDt(DestinyPrimitive value) {
		values.setParam("sum_dt", value);
	}
	
    public DestinyPrimitive sortNo() {
        return values.getPrimitive("sort_no");
    }
    public void setSortNo(DestinyPrimitive value) {
        values.setParam("sort_no", value);
    }	
	
	
	public DestinyPrimitive idAccountDoc() {
		return values.getPrimitive("id_account_doc");
	}
	public void setIdAccountDoc(DestinyPrimitive value) {
		values.setParam("id_account_doc", value);
	}
	private AccountDoc accountDoc = null;
	/**
	 * Loads once, from whatever `id_account_doc` holds at the first call; the setters never clear
	 * the cached field, so after changing the id this still returns the record loaded first.
	 */
	public AccountDoc accountDoc() throws DestinyGlobalException {
		if(accountDoc==null) {
			AccountDoc value = new AccountDoc(null, executor);
			value.getById(idAccountDoc());
			accountDoc = value;
		}
		return accountDoc;
	}
	/**
	 * Stores only the id of the given record and does not fill the cache, so `accountDoc()` may
	 * still return an earlier loaded object.
	 */
	public void setAccountDoc(AccountDoc value) {
		values.setParam("id_account_doc", value.id());
	}
	
	public DestinyPrimitive idPayment() {
		return values.getPrimitive("id_payment");
	}
	public void setIdPayment(DestinyPrimitive value) {
		values.setParam("id_payment", value);
	}
	private Payment payment = null;
	/**
	 * Same load-once pattern as `accountDoc()`: the first call reads `id_payment`, and later id
	 * changes do not reach the cached object.
	 */
	public Payment payment() throws DestinyGlobalException {
		if(payment==null) {
			Payment value = new Payment(null, executor);
			value.getById(idPayment());
			payment = value;
		}
		return payment;
	}
	public void setPayment(Payment value) {
		values.setParam("id_payment", value.id());
	}
	
	public DestinyPrimitive idDecreeDate() {
		return values.getPrimitive("id_sys_const_list-decree_date");
	}
	public void setIdDecreeDate(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-decree_date", value);
	}
	private SysConstDecreeDate decreeDate = null;
	/**
	 * Cached on first call from `id_sys_const_list-decree_date`; the hyphenated key is the column
	 * name as stored in the map.
	 */
	public SysConstDecreeDate decreeDate() throws DestinyGlobalException {
		if(decreeDate==null) {
			SysConstDecreeDate value = new SysConstDecreeDate(null, executor);
			value.getById(idDecreeDate());
			decreeDate = value;
		}
		return decreeDate;
	}
	public void setDecreeDate(SysConstDecreeDate value) {
		values.setParam("id_sys_const_list-decree_date", value.id());
	}
	
    /**
     * Compares the raw state id as a long, without loading the state record, so it works without a
     * database call.
     */
    public boolean isBooked()
    {
        return idDecreeState().asLong() == SysConstDecreeState.ZAKSIEGOWANY;
    }	
	
	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);
	}
	
	public DestinyPrimitive note() {
		return values.getPrimitive("note");
	}
	public void setNote(DestinyPrimitive value) {
		values.setParam("note", value);
	}
	
	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}
	public void setDate(DestinyPrimitive value) {
		values.setParam("date", value);
	}
	
	public DestinyPrimitive idDecreeState() {
		return values.getPrimitive("id_sys_const_list-decree_state");
	}
	public void setIdDecreeState(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-decree_state", value);
	}
	private SysConstDecreeState decreeState = null;
	/**
	 * Loads the full state record; the boolean checks `isBooked()` and `isInactive()` use only the
	 * id and do not need this.
	 */
	public SysConstDecreeState decreeState() throws DestinyGlobalException {
		if(decreeState==null) {
			SysConstDecreeState value = new SysConstDecreeState(null, executor);
			value.getById(idDecreeState());
			decreeState = value;
		}
		return decreeState;
	}
	public void setDecreeState(SysConstDecreeState value) {
		values.setParam("id_sys_const_list-decree_state", value.id());
	}
	
	public DestinyPrimitive idOrganization() {
		return values.getPrimitive("id_organization");
	}
	public void setIdOrganization(DestinyPrimitive value) {
		values.setParam("id_organization", value);
	}
	private Organization organization = null;
	/**
	 * Cached like the other loaders; there is no cache reset when `setOrganization()` or
	 * `setIdOrganization()` changes the id.
	 */
	public  Organization organization() throws DestinyGlobalException {
		if(organization==null) {
			Organization value = new Organization(null, executor);
			value.getById(idOrganization());
			organization = value;
		}
		return organization;
	}
	
	
    public DestinyPrimitive idDocumentType()
    {
        return values.getPrimitive("id_document_type");
    }	
	
    /**
     * A separate column from `id_document_type`; `documentType()` reads only `id_document_type`,
     * never this one.
     */
    public DestinyPrimitive idDocumentTypeAcc()
    {
        return values.getPrimitive("id_document_type-acc");
    }	
    
    private DocumentType documentType = null;
    
    /**
     * Zwraca rodzaj dokumentu
     * @param manager
     * @return
     * @throws DestinyGlobalException
     */
    public DocumentType documentType(DestinyManager manager) throws DestinyGlobalException
	{
		if(documentType == null)
		{
            DocumentType value = new DocumentType(null, executor);
            value.getById(idDocumentType());
            //ładujemy rodzaj dokumentu
            value.compose(manager);
            documentType = value;			
		}
		
		return documentType;
	}
		
	public void setIdDocumentType(DestinyPrimitive value) {
		values.setParam("id_document_type", value);
	}

    /**
     * Writes `id_document_type_sub`, which has no getter in this class.
     */
    public void setIdDocumentTypeSub(DestinyPrimitive value) {
        values.setParam("id_document_type_sub", value);
    }	
	
	public void setIdDocumentTypeAcc(DestinyPrimitive value) {
		values.setParam("id_document_type-acc", value);
	}
	
	public void setOrganization(Organization value) {
		values.setParam("id_organization", value.id());
	}
	
	public DestinyPrimitive idDecreeDoc() {
		return values.getPrimitive("id_decree_doc");
	}
	public void setIdDecreeDoc(DestinyPrimitive value) {
		values.setParam("id_decree_doc", value);
	}
	private DecreeDoc decreeDoc = null;
	/**
	 * Loads the decree that `id_decree_doc` points at, the same field that marks a register as not
	 * the main one in the queries below.
	 */
	public DecreeDoc decreeDoc() throws DestinyGlobalException {
		if(decreeDoc==null) {
			DecreeDoc value = new DecreeDoc(null, executor);
			value.getById(idDecreeDoc());
			decreeDoc = value;
		}
		return decreeDoc;
	}
	public void setDecreeDoc(DecreeDoc value) {
		values.setParam("id_decree_doc", value.id());
	}
	
	public DestinyPrimitive idCustomer() {
		return values.getPrimitive("id_customer");
	}
	public void setIdCustomer(DestinyPrimitive value) {
		values.setParam("id_customer", value);
	}
	private Customer customer = null;
	public Customer customer() throws DestinyGlobalException {
		if(customer==null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomer());
            customer = value;
		}
		return customer;
	}
	public void setCustomer(Customer value) {
		values.setParam("id_customer", value.id());
	}
	
    public DestinyPrimitive errorNote()
    {
        return values.getPrimitive("error_note");
    }
    
    public void setErrorNote(DestinyPrimitive value)
    {
        values.setParam("error_note", value);
    }

	public DestinyPrimitive idDecreeDef() {
		return values.getPrimitive("id_decree_def");
	}
	/**
	 * Changing the definition id leaves an already cached `decreeDef()` result in place.
	 */
	public void setIdDecreeDef(DestinyPrimitive value) {
		values.setParam("id_decree_def", value);
	}
	private DecreeDef decreeDef = null;
	public DecreeDef decreeDef() throws DestinyGlobalException {
		if(decreeDef==null) {
            DecreeDef value = new DecreeDef(null, executor);
            value.getById(idDecreeDef());
            decreeDef = value;
		}
		return decreeDef;
	}
	public void setDecreeDef(DecreeDef value) {
		values.setParam("id_decree_def", value.id());
	}

	public DestinyPrimitive formatedNo() {
		return values.getPrimitive("formated_no");
	}
	public void setFormatedNo(DestinyPrimitive value) {
		values.setParam("formated_no", value);
	}
	
	/**
	 * Not cached: each call queries the positions whose `id_decree_doc` equals this record's own
	 * id, so it reflects the current database state.
	 */
	public List<DecreePos> positions() throws DestinyGlobalException {
		DecreePos pos = new DecreePos(null, executor);
		return pos.getByFieldAsList("id_decree_doc", id());
	}

	/**
	 * Usuwa rejestry tej samej opcji i wiersza, które mają ustawione pole id_decree_doc
	 * @param context
	 * @throws DestinyGlobalException
	 */
    public void deleteNotMainRegisters(DestinyUserContext context) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder
                .addCondition("_sys_id_option", this.idOption(), StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("_sys_id_row", this.idRow(), StatementConst.WhereOperator.EQUAL)
                .and()
                .isNotNull("id_decree_doc");
        // This local `values` shadows the inherited field map for the rest of the method, so field
        // accessors should not be mixed in here.
        DestinyArray values = this.getByFields(whereBuilder);

        List<? extends DestinyOption> registers = this.wrapArrayAsList(values);

        for (DestinyOption register : registers) {
            register.delete(context);
        }
    }

    /**
     * Fills this object with the first row for the given option and row that has status 1 and a
     * null `id_decree_doc`, i.e. the main decree.
     */
    public void getMainDecreeByIdOptionIdRow(DestinyManager manager, DestinyPrimitive idOption,
            DestinyPrimitive idRow) throws DestinyGlobalException {
        
        StatementWhereBuilder where = new StatementWhereBuilder();

        where
                .addCondition("_sys_id_option", idOption, StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("_sys_id_row", idRow, StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("status", new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL)
                .and()
                .isNull("id_decree_doc");

        this.getFirstByFields(where);
        // Set after the lookup so the object carries the requested option and row ids whatever the
        // lookup wrote into it.
        this.setIdOption(idOption);
        this.setIdRow(idRow);
    }	
    
    /**
     * Takes the year and month of `date()`, fetches the latest company summary for that month, and
     * reports closed only when such a summary exists and is marked closed; a missing summary
     * counts as open.
     */
    public boolean isDecreeDocMonthClosed(DestinyUserContext userContext) throws DestinyGlobalException {
        CompanySummaryOptionFactory companySummaryOptionFactory = new CompanySummaryOptionFactory();
        CompanySummary companySummary = companySummaryOptionFactory
                .getLatestSummaryInMonth(
                new DestinyPrimitive(this.date().asDateTime().getYear(),
                this.date().asDateTime().getMonthOfYear()), userContext.manager,
                userContext.getDataProvider().getExecutor());
        
        if (!companySummary.hasValues() || !companySummary.isClosed()) {
            return false;
        }        
        
        return true;
    }    
    
    /**
     * Builds a decree on the context's executor and loads the main decree for the option, using
     * the option's type id from the manager as `_sys_id_option` and the option's own id as
     * `_sys_id_row`.
     */
    public static DecreeDoc getByOption(DestinyOption option, DestinyUserContext ctx) throws DestinyGlobalException
    {
       DecreeDoc decreeDoc = new DecreeDoc(null, ctx.getDataProvider().getExecutor());
       decreeDoc.getMainDecreeByIdOptionIdRow(ctx.manager, option.getOptionId(ctx.manager), option.id());
       return decreeDoc;

    }
    
    /**
     * True for exactly five states: cancelled, erroneous, awaiting decreeing, outdated and open;
     * the booked state and any other value count as active.
     */
    public boolean isInactive()
    {
    	long state = this.idDecreeState().asLong();
    	
    	return state == SysConstDecreeState.ANULOWANY
    	|| state == SysConstDecreeState.BLEDNY
    	|| state == SysConstDecreeState.DO_DEKRETACJI
    	|| state == SysConstDecreeState.NIEAKTUALNY
    	|| state == SysConstDecreeState.OTWARTY;
    }    
}
