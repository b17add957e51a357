/*
 * Imports organizations from an external query into local Organization records. Each external
 * row's ID is matched against organization.id_ext. KOD and NAZWA are then written to the found or
 * newly created record, which is saved. GetExtCustomerHelper, built from the same user context,
 * fetches the rows and supplies the addOnlyNewMode and useTempExtId switches.
 * synchronizeExtOrganizationData loops over the rows, and for each row runs lookup, skip check and
 * write in that order.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Organization;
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

public class SetOrganization {
	
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	
	public SetOrganization(DestinyUserContext userContext){
		this.helper = new GetExtCustomerHelper(userContext);
		this.executor = userContext.getDataProvider().getExecutor();
		this.context = userContext;
	}

	public void synchronizeExtOrganizationData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException {
		
		// Each element is read as a map keyed by external column names such as ID, KOD and NAZWA;
		// an empty array leaves the loop with nothing to do.
		DestinyArray extOrganizationData = this.helper.getExternalData(idQuery, executor, optionData);
		
		for(int i=0; i<extOrganizationData.size(); i++){
			DestinyMap extOrganization = extOrganizationData.getMap(i);
			this.stepSynchronizeExtOrganizationData(extOrganization);
		}
	}

	private void stepSynchronizeExtOrganizationData(DestinyMap extOrganization) throws DestinyGlobalException {
		Organization organization = this.getOrganizationByExtId(extOrganization.getPrimitive("ID"));
		if(this.helper.addOnlyNewMode && organization.hasValues()){
			return;
		}else{
			this.synchronizeOrganization(extOrganization, organization);
		}
	}
	
	protected Organization getOrganizationByExtId(DestinyPrimitive extOrganizationId) throws DestinyGlobalException{

		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		// Rows with status 2 are excluded from the match, so such a row never counts as the
		// existing organization and the external row is written as a new record instead.
		whereBuilder.addCondition("id_ext", extOrganizationId, WhereOperator.EQUAL).
				and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);

		statement.selectDataFrom("organization");
		statement.addWhereString(whereBuilder.getSqlWhere());

		DestinyDBStatementResult result = statement.executeSelect();

		// Duplicate live rows for one external id are reported through the helper; if that call
		// returns, row 0 is still the one loaded below.
		if(result.getRowCount() > 1) {
			this.helper.tooManyRowsWithSameExtId(new DestinyPrimitive("organization"), extOrganizationId);
		}

		Organization organization = new Organization(null, executor);
		organization.setValues(result.getValuesAsMap(0));
		
		if(organization.hasValues()){
			organization.setIdExt(extOrganizationId);
		}
		
		return organization;
	}
	
	private void synchronizeOrganization(DestinyMap extOrganization, Organization organization) throws DestinyGlobalException {

		if(!organization.hasValues()){
			organization.setIdExt(extOrganization.getPrimitive("ID"));
		}
		organization.setCode(extOrganization.getPrimitive("KOD"));
		organization.setname(extOrganization.getPrimitive("NAZWA"));

		// The temp-id step runs after save so that the id it passes, together with idExt and the
		// option name, is the one save left on the object.
		organization.save(context);
		
		if(this.helper.useTempExtId){
			this.helper.setExternalIdTemp(organization.getIdExt(), organization.id(), new DestinyPrimitive(organization.getOptionName()), context);
		}
	}
	
}
