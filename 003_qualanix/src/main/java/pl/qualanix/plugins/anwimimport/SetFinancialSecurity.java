/*
 * Copies financial-security rows from an external source into the financial_security table. The
 * constructor builds a fixed table that maps external TYZU_ID strings to type ids.
 * synchronizeExtFinancialSecurityData takes rows from the helper and skips any row whose KONR_ID
 * finds no customer. For the other rows it loads an existing record by id_ext, ignoring status 2,
 * and fills and saves it unless add-only mode finds an existing record. Filling resolves the
 * customer role again and copies its role type. It also converts the dates, maps TYZU_ID through
 * the table, and after the save may record a temp external id.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.FinancialSecurity;
import pl.qualanix.business.common.sysconst.SysConstFinacialSecurityTypes;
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

//class for synchronization finanial security (zabezpieczenia) 
public class SetFinancialSecurity {
	
	// properties
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	//map which for given external tyzu_id return an FinancialSecurityType id
	private DestinyMap mapFinancialSecurityTypeExtTyzuId;
	
	public SetFinancialSecurity(DestinyUserContext userContext){
		helper = new GetExtCustomerHelper(userContext); 
		executor = userContext.getDataProvider().getExecutor();
		context = userContext;
		// The map has to exist before fillMapFinancialSecurityTypeExtTyzuId writes into it, and
		// each instance fills it once.
		mapFinancialSecurityTypeExtTyzuId = DestinyMap.getNew();
		fillMapFinancialSecurityTypeExtTyzuId();
	}
	
	//synchronized extFinancialSecurity data get from ext base with data in destiny base
	public void synchronizeExtFinancialSecurityData(DestinyPrimitive idQuery, DestinyUserContext context, 
			DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException{

		//get extFinanialSecurity data
		DestinyArray extFinancialSecurityData = helper.getExternalData(idQuery, executor, optionData);
		
		// A DestinyGlobalException from any row is not caught here, so it ends the loop.
		for(int i =0; i < extFinancialSecurityData.size(); i++){
			DestinyMap extFinancialSecurity = extFinancialSecurityData.getMap(i);

			//get customer of CustomerRole
			Customer customer = helper.getCustomerRoleByExtId(extFinancialSecurity.getPrimitive("KONR_ID"), context).customer();
			
			//if problem with existing CustomerRole, then not insert 
			if(!customer.hasValues()) continue;
			
			
			//get fianncialSecurity
			FinancialSecurity financialSecurity = getFinancialSecurityByExtId(extFinancialSecurity.getPrimitive("ID"));
					
			//if financialSecurity exist and it only insert mode, then not modify
			if(!financialSecurity.hasValues()
				||
				!helper.addOnlyNewMode){
				
				// Runs when no record exists, or when add-only mode is off. Only an existing
				// record under add-only mode is left untouched.
				synchronizeFinancialSecurity(extFinancialSecurity, financialSecurity, customer);
			}
		}
	}
	
	/**
	 * Returns the first financial_security row with this id_ext and a status other than 2. If none
	 * matches, it returns an object without values.
	 */
	private FinancialSecurity getFinancialSecurityByExtId(DestinyPrimitive financialsecurityId) throws DestinyGlobalException{
		FinancialSecurity financialSecurity = new FinancialSecurity(null, executor);

		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_ext", financialsecurityId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
		statement.selectDataFrom("financial_security");
		statement.addWhereString(whereBuilder.getSqlWhere());
		DestinyDBStatementResult result = statement.executeSelect();
		
		if(result.getRowCount() > 1){
			// Duplicates are reported, but the method still uses the first row of the result.
			helper.tooManyRowsWithSameExtId(new DestinyPrimitive("financial_security"), financialsecurityId);
		}
		
		financialSecurity.setValues(result.getValuesAsMap(0));
		// setIdExt is called here only for found records; synchronizeFinancialSecurity sets it for
		// new ones.
		if(financialSecurity.hasValues())
			financialSecurity.setIdExt(financialsecurityId);
		
		return financialSecurity;
	}
	
	
	/**
	 * Fills the record from the external row and saves it. KONR_ID is resolved again here to get
	 * the role id. The settlement type is always the helper's NALEZNOSC constant, and active is
	 * always true.
	 */
	private void synchronizeFinancialSecurity(DestinyMap extFinancialSecurity, FinancialSecurity financialSecurity,
			Customer customer) throws DestinyGlobalException{
		
		//if isNew then setting ext id
		if(!financialSecurity.hasValues())
			financialSecurity.setIdExt(extFinancialSecurity.getPrimitive("ID"));
		
		//setting id_customer
		financialSecurity.setCustomer(customer);
		
		//setting id_customer_role
		financialSecurity.getValues().setParam("id_customer_role", 
				helper.getCustomerRoleByExtId(extFinancialSecurity.getPrimitive("KONR_ID"), context).id());
				
		//setting id_customer_role_type 
		CustomerRole customerRole = new CustomerRole(null, executor);
		// Loads the role by the id written into id_customer_role just above, so that setParam must
		// run first.
		customerRole.get(financialSecurity.getValues().getPrimitive("id_customer_role"));
		
		financialSecurity.getValues().setParam("id_customer_role_type", 
				customerRole.idCustomerRoleType());
		
		//setting date from 
		financialSecurity.setDateFrom(
				new DestinyPrimitive(extFinancialSecurity.getPrimitive("DATA_OD").asDateTime().toLocalDate()));
		
		//setting date to 
		//check date to, if date to is not after 1999.01.01, then date to is not set
		DateTime dataDo = extFinancialSecurity.getPrimitive("DATA_DO").asDateTime();
		// A strict "after" test, so DATA_DO of 1999-01-01 00:00 leaves the date unset, while
		// 2015-06-30 sets it. When the date is skipped, setDateTo is not called and the object
		// keeps whatever date_to it already held.
		if(dataDo.isAfter(new DateTime(1999,1,1,0,0))){
			financialSecurity.setDateTo(new DestinyPrimitive(dataDo.toLocalDate()));
		}
		
		
		//setting financialSecurityType
		financialSecurity.setFinacialSecurityTypes(
				getFinancialSecurityTypeByMapExternalId(extFinancialSecurity.getPrimitive("TYZU_ID")));
		
		//setting value 
		financialSecurity.setValue(extFinancialSecurity.getPrimitive("WARTOSC"));
		
		//setting settlement type 
		financialSecurity.setIdSettlementType(new DestinyPrimitive(helper.SYS_CONST_SETTLEMENT_TYPE_NALEZNOSC));
		
		//setting active 
		financialSecurity.getValues().setParam("active", new DestinyPrimitive(true));
		

		//save
		financialSecurity.save(context);
		
		//save temp external id for detection errors
		if(helper.useTempExtId)
			helper.setExternalIdTemp(financialSecurity.getIdExt(), financialSecurity.id(),
					new DestinyPrimitive(financialSecurity.getOptionName()), context);
		
	}


	//return a financialSecurityType for given financialSecurityTypeExtId 
	private SysConstFinacialSecurityTypes getFinancialSecurityTypeByMapExternalId(DestinyPrimitive extFinancialsecurityId) 
			throws DestinyGlobalException{
		// Looks up the type id under the TYZU_ID's string form. For example, TYZU_ID 21 reads key
		// "21" and loads the id shared with "22", "23", "61", "81" and "101".
		SysConstFinacialSecurityTypes sysConstFinacialSecurityTypes = new SysConstFinacialSecurityTypes(null, executor);
		
		//get type id mapped from external id
				sysConstFinacialSecurityTypes.get(mapFinancialSecurityTypeExtTyzuId.
						getPrimitive(extFinancialsecurityId.asString()));
		return sysConstFinacialSecurityTypes;
	}

	
	
	/**
	 * Several external ids share one type id: "1" and "105" share one value, "24" and "103" share
	 * another, and "28", "102" and "121" share a third. Each key is a plain decimal string, so a
	 * TYZU_ID must reach the map in that form to match.
	 */
	private void fillMapFinancialSecurityTypeExtTyzuId(){
		 //map which for given external tyzu_id return an FinancialSecurityType id
		mapFinancialSecurityTypeExtTyzuId.setParam("1",
				   new DestinyPrimitive(8589934592015L));
		mapFinancialSecurityTypeExtTyzuId.setParam("21", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("22", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("23", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("24", 
				   new DestinyPrimitive(8589934592023L));
		mapFinancialSecurityTypeExtTyzuId.setParam("25", 
				   new DestinyPrimitive(8589934592020L));
		mapFinancialSecurityTypeExtTyzuId.setParam("26", 
				   new DestinyPrimitive(8589934592019L));
		mapFinancialSecurityTypeExtTyzuId.setParam("27", 
				   new DestinyPrimitive(8589934592026L));
		mapFinancialSecurityTypeExtTyzuId.setParam("28", 
				   new DestinyPrimitive(8589934592024L));
		mapFinancialSecurityTypeExtTyzuId.setParam("41", 
				   new DestinyPrimitive(8589934592021L));
		mapFinancialSecurityTypeExtTyzuId.setParam("61", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("81", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("101", 
				   new DestinyPrimitive(8589934592018L));
		mapFinancialSecurityTypeExtTyzuId.setParam("102", 
				   new DestinyPrimitive(8589934592024L));
		mapFinancialSecurityTypeExtTyzuId.setParam("103", 
				   new DestinyPrimitive(8589934592023L));
		mapFinancialSecurityTypeExtTyzuId.setParam("104", 
				   new DestinyPrimitive(8589934592019L));
		mapFinancialSecurityTypeExtTyzuId.setParam("105", 
				   new DestinyPrimitive(8589934592015L));
		mapFinancialSecurityTypeExtTyzuId.setParam("121", 
				   new DestinyPrimitive(8589934592024L));
		mapFinancialSecurityTypeExtTyzuId.setParam("141", 
				   new DestinyPrimitive(8589934592014L));
		mapFinancialSecurityTypeExtTyzuId.setParam("142", 
				   new DestinyPrimitive(8589934592013L));
		mapFinancialSecurityTypeExtTyzuId.setParam("143", 
				   new DestinyPrimitive(8589934592025L));
		mapFinancialSecurityTypeExtTyzuId.setParam("144", 
				   new DestinyPrimitive(8589934592022L));
	}
}
