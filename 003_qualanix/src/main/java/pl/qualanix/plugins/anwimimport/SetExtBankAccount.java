/*
 * Copies bank-account rows from an external source into the ext_bank_account table.
 * synchronizeAnwExtBankAccountData gets the rows through the helper and handles them one at a
 * time. For each row it finds the owning customer through the KONR_ID customer-role lookup and
 * then looks for an existing account by external id, ignoring rows whose status is 2. It then
 * fills and saves the account unless add-only mode is on and a match already exists. The
 * constructor sets the helper, executor and user context once, and every later step shares them.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

//class for synchronization ext ext bank account 
public class SetExtBankAccount {
	
	// properties
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	/**
	 * Written into id_sys_option on every account this class saves, whether the account is new or
	 * already exists.
	 */
	private long SYS_OPTION_CUSTOMER = 8589934594l;
	
	public SetExtBankAccount(DestinyUserContext userContext){
		// The helper also supplies the addOnlyNewMode and useTempExtId flags that the later steps
		// read.
		helper = new GetExtCustomerHelper(userContext); 
		executor = userContext.getDataProvider().getExecutor();
		// Lookups and saves use this stored context, not the context argument passed to
		// synchronizeAnwExtBankAccountData.
		context = userContext;
	}
	
	//synchronized extExtBankAccount data get from ext base with data in destiny base
	public void synchronizeAnwExtBankAccountData(DestinyPrimitive idQuery, DestinyUserContext context, 
			DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException{
		
		//get extExtBankAccount data
		DestinyArray extExtBankAccountData = helper.getExternalData(idQuery, executor, optionData);
		
		// Nothing catches errors here, so a DestinyGlobalException thrown for one row stops the
		// rows after it.
		for(int i =0; i < extExtBankAccountData.size(); i++){
			DestinyMap extExtBankAccount = extExtBankAccountData.getMap(i);
			
			stepSynchronizeExtExtBankAccountData(extExtBankAccount);
		}
		
	}
	
	
	/**
	 * Returns without saving when the customer lookup finds no values. It also returns without
	 * saving when add-only mode is on and an account already carries this external ID.
	 */
	private void stepSynchronizeExtExtBankAccountData(DestinyMap extExtBankAccount) throws DestinyGlobalException{
		//get customer of customerRole
		Customer customer = helper.getCustomerRoleByExtId(extExtBankAccount.getPrimitive("KONR_ID"), context).customer();
		
		//if problem with existing CustomerRole, then not insert 
		if(!customer.hasValues()) return;
		
		//get extBankAccount
		ExtBankAccount extBankAccount = getExtBankAccountByExtId(extExtBankAccount.getPrimitive("ID"));
		
		//if extBankAccount exists and only insert mode, then not modify
		if(helper.addOnlyNewMode
				&&
				extBankAccount.hasValues()) return;
		
		//synchronized extBankAccount
		synchronizeExtBankAccount(extExtBankAccount, extBankAccount, customer);
	}
	
	
	//return extBankAccount for given idExt
	protected ExtBankAccount getExtBankAccountByExtId(DestinyPrimitive extExtBankAccountId) throws DestinyGlobalException{

		//statement for database
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		
		//whereBuilder for checking conditions of records
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		//conditions
		whereBuilder.addCondition("id_ext", extExtBankAccountId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
		
		//queryString building
		statement.selectDataFrom("ext_bank_account");
		// Matches id_ext equal to the external ID and status different from 2.
		statement.addWhereString(whereBuilder.getSqlWhere());
		
		//database execution
		DestinyDBStatementResult result = statement.executeSelect();
		
		//check rows count
		if(result.getRowCount() > 1){
			// The helper is told about duplicates, but the method goes on and uses the first row
			// of the result.
			helper.tooManyRowsWithSameExtId(new DestinyPrimitive("ext_bank_account"), extExtBankAccountId);
		}
		
		// When no row matched, the object stays without values, and the caller then treats the
		// account as new.
		ExtBankAccount extBankAccount = new ExtBankAccount(null, executor);
		extBankAccount.setValues(result.getValuesAsMap(0));
		// The external id is set here only for a found record; for a new record
		// synchronizeExtBankAccount sets it from the row's ID.
		if(extBankAccount.hasValues())
			extBankAccount.setIdExt(extExtBankAccountId);

		return extBankAccount;
	}
	
	/**
	 * Overwrites the account's fields from the external row. NR_KONTA has every dash and space
	 * removed, so "12 3456-7890" becomes "1234567890". primary is true only when DOMYSLNY equals
	 * "T" in any case, and any other text gives false. id_country is always Country.POLAND.
	 */
	private void synchronizeExtBankAccount(DestinyMap extExtBankAccount, ExtBankAccount extBankAccount, Customer customer) throws DestinyGlobalException{
		
		//if isNew then setting ext id
		if(!extBankAccount.hasValues())
			extBankAccount.setIdExt(extExtBankAccount.getPrimitive("ID"));
		
		extBankAccount.getValues().setParam("id_sys_option", new DestinyPrimitive(SYS_OPTION_CUSTOMER));
		
		//setting customer
		extBankAccount.getValues().setParam("id_row", customer.id());
		
		//setting name
		extBankAccount.getValues().setParam("name", extExtBankAccount.getPrimitive("NAZWA"));
		
		//setting accountNumber
		extBankAccount.getValues().setParam("account_no", 
				new DestinyPrimitive(extExtBankAccount.getPrimitive("NR_KONTA").asString().replaceAll("-", "").replaceAll(" ", "")));
		
		//setting country 
		extBankAccount.getValues().setParam("id_country", new DestinyPrimitive(Country.POLAND));
		
		//setting primary 
		if(extExtBankAccount.getPrimitive("DOMYSLNY").asString().equalsIgnoreCase("T"))
			extBankAccount.getValues().setParam("primary", new DestinyPrimitive(true));
		else
			extBankAccount.getValues().setParam("primary", new DestinyPrimitive(false));
		
		// The temp external id is recorded only after this save and passes the account's id(), so
		// the save has to come first.
		extBankAccount.save(context);
		
		//save temp external id for detection errors
		if(helper.useTempExtId){
			helper.setExternalIdTemp(extBankAccount.getIdExt(), extBankAccount.id(),
					new DestinyPrimitive(extBankAccount.getOptionName()), context);
		}
	}
}
