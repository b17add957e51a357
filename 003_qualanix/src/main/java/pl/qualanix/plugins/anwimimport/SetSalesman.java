/*
 * Imports salespeople from an external query into local Salesman records. Each external row's ID
 * is matched against salesman.id_ext. KOD, FIRST_NAME and SURNAME are then written to the found or
 * new record, which is saved. GetExtCustomerHelper fetches the rows and supplies the
 * addOnlyNewMode and useTempExtId switches. With addOnlyNewMode on, a salesman already found is
 * skipped.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Salesman;
import pl.qualanix.enums.StatementConst.WhereOperator;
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

public class SetSalesman {

	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	
	public SetSalesman(DestinyUserContext userContext){
		this.helper = new GetExtCustomerHelper(userContext);
		this.executor = userContext.getDataProvider().getExecutor();
		this.context = userContext;
	}
	
	
	public void synchronizeExtSalesmanData(DestinyPrimitive idQuery, DestinyUserContext context,
			DestinyOptionData optionData, HandlerResponse response)
					throws DestinyGlobalException {
				
				// Each element is read as a map keyed by external column names; an empty array
				// leaves the loop with nothing to do.
				DestinyArray extSalesmanData = this.helper.getExternalData(idQuery, executor, optionData);
				
				for(int i=0; i<extSalesmanData.size(); i++){
					DestinyMap extSalesman = extSalesmanData.getMap(i);
					this.stepSynchronizeExtSalesmanData(extSalesman);
				}
	}
	
	
	private void stepSynchronizeExtSalesmanData(DestinyMap extSalesman) throws DestinyGlobalException {
		
		Salesman salesman = this.getSalesmanByExtId(extSalesman.getPrimitive("ID"));
		
		if(this.helper.addOnlyNewMode && salesman.hasValues()){
			return;
		}else{
			this.synchronizeSalesman(extSalesman, salesman);
		}
	}
	
	protected Salesman getSalesmanByExtId(DestinyPrimitive extSalesmanId) throws DestinyGlobalException{

		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		// Rows with status 2 are excluded, so such a row never counts as the existing salesman and
		// the external row is written as a new record instead.
		whereBuilder.addCondition("id_ext", extSalesmanId, WhereOperator.EQUAL).
				and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);

		statement.selectDataFrom("salesman");
		statement.addWhereString(whereBuilder.getSqlWhere());

		DestinyDBStatementResult result = statement.executeSelect();

		// Duplicates are reported through the helper; if that call returns, row 0 is still loaded.
		if(result.getRowCount() > 1) {
			this.helper.tooManyRowsWithSameExtId(new DestinyPrimitive("salesman"), extSalesmanId);
		}

		Salesman salesman = new Salesman(null, executor);
		salesman.setValues(result.getValuesAsMap(0));
		
		if(salesman.hasValues()){
			salesman.setIdExt(extSalesmanId);
		}
		
		return salesman;
	}
	
	private void synchronizeSalesman(DestinyMap extSalesman, Salesman salesman) throws DestinyGlobalException {

		if(!salesman.hasValues()){
			salesman.setIdExt(extSalesman.getPrimitive("ID"));
		}
		salesman.setCode(extSalesman.getPrimitive("KOD"));
		salesman.setFirstName(extSalesman.getPrimitive("FIRST_NAME"));
		salesman.setLastName(extSalesman.getPrimitive("SURNAME"));
		
		// Save comes before the temp-id step so that the id passed to setExternalIdTemp is the one
		// save left on the salesman.
		salesman.save(context);
		
		if(this.helper.useTempExtId){
			this.helper.setExternalIdTemp(salesman.getIdExt(), salesman.id(), new DestinyPrimitive(salesman.getOptionName()), context);
		}
	}
	
	
}
