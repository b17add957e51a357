/*
 * Imports external receiver customers as logistic places that belong to their payer. For each row,
 * the payer's customer role is found by PLATNIK_ID. Rows whose role is missing, or has the
 * helper's CUST_ROLE_TYPE_FLOTA type, are skipped, and rows whose role has no customer are counted
 * for a message in the response. Otherwise the logistic place is found by the receiver's ID. When
 * it is new or add-only-new mode is off, synchronizeLogisticPlace fills in its address, phone,
 * flags and region and saves it. Regions and sub-regions are looked up by external id and created
 * when they are absent.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.LogisticPlaceCustomer;
import pl.qualanix.business.common.options.Region;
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

public class SetLogisticPlaces {

	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	public SetLogisticPlaces(DestinyUserContext context) {
		helper = new GetExtCustomerHelper(context);
		executor = context.getDataProvider().getExecutor();
		this.context = context;
	}

	public void synchronizeExtLogisticPlaceData(DestinyPrimitive idQuery,
			DestinyUserContext context, DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException {
		DestinyArray extCustomers = helper.getExternalData(idQuery, executor, optionData);
		// Collects the SKROT value of each counted row without a payer, each followed by "<BR>".
		StringBuilder customersWithoutPayer = new StringBuilder();
		DestinyPrimitive countCustomersWithoutPayer = new DestinyPrimitive(0);
		for (int i = 0; i < extCustomers.size(); i++) {
			DestinyMap extCustomer = extCustomers.getMap(i);
			CustomerRole customerRole = helper.getCustomerRoleByExtId(extCustomer.getPrimitive("PLATNIK_ID"), context);
			// Odbiorca musi miec platnika
			if (customerRole.hasValues() && customerRole.idCustomerRoleType().asLong() != helper.CUST_ROLE_TYPE_FLOTA){
				Customer payer = null;
				payer = customerRole.customer();
				if (!payer.hasValues()){
					if (countCustomersWithoutPayer.asLong() < 5){
						// Only the first five rows without a payer are counted and appended. Later
						// ones are skipped without being recorded, so the number in the response
						// message is at most 5.
						countCustomersWithoutPayer.sumWith(new DestinyPrimitive(1));
						customersWithoutPayer.append(extCustomer.getPrimitive("SKROT").asString());
						customersWithoutPayer.append("<BR>");
					}
					continue;
				}
				LogisticPlace logisticPlace = helper.getLogisticPlaceByExtReceiverCustomerId(extCustomer.getPrimitive("ID"), context);
				// A place is written when it is not found, or in every case when add-only-new mode
				// is off.
				if (!helper.addOnlyNewMode || !logisticPlace.hasValues()){
					synchronizeLogisticPlace(extCustomer, logisticPlace, payer);
				}
			}
		}
		// The message is set only when at least one row had no payer, because the builder stays
		// empty otherwise.
		if (customersWithoutPayer.length() > 0){
			response.answerMsg = new DestinyPrimitive("<BR> Brak płatnika dla (" + countCustomersWithoutPayer.toString() + ") odbiorców :<BR>");
		}
	}



	private void synchronizeLogisticPlace(DestinyMap extReceiverCustomer,
			LogisticPlace logisticPlace, Customer payer) throws DestinyGlobalException{
		// A new place takes its external id from the receiver's ID. An existing place keeps its id
		// and has the fields below overwritten.
		if (!logisticPlace.hasValues()) {
			logisticPlace.setIdExt(extReceiverCustomer.getPrimitive("ID"));
		}
		// id_customer is set straight to the payer's id, which links the place to the payer
		// customer rather than to the receiver.
		logisticPlace.getValues().setParam("id_customer", payer.id());
		logisticPlace.setCode(helper.cutMoyaFlota(extReceiverCustomer.getPrimitive("SKROT")));
		logisticPlace.setName(extReceiverCustomer.getPrimitive("NAZWA"));
		// The province parameter gets the value that the helper returns for the WOJE_NAZWA text.
		logisticPlace.getValues().setParam("id_sys_const_list-province", helper.getIdProvinceByWojewodzto(extReceiverCustomer.getPrimitive("WOJE_NAZWA").asString()));
		logisticPlace.setAddress(new DestinyPrimitive(helper.getAddressLine(extReceiverCustomer)));
		logisticPlace.getValues().setParam("post_code", extReceiverCustomer.getPrimitive("KOD_MIASTA"));
		logisticPlace.getValues().setParam("post_office", extReceiverCustomer.getPrimitive("MIASTO"));
                // When NR_TEL_2 is present, the two numbers are joined. For example, "111" and
                // "222" give "111, 222", and "222" alone stays "222". Without NR_TEL_2, NR_TEL is
                // copied as it is.
                if (extReceiverCustomer.getPrimitive("NR_TEL_2").hasValue()){
                    StringBuilder tel = new StringBuilder();
                    if (extReceiverCustomer.getPrimitive("NR_TEL").hasValue()) {
                        tel.append(extReceiverCustomer.getPrimitive("NR_TEL").asString());
                        tel.append(", ");
                    }
                    tel.append(extReceiverCustomer.getPrimitive("NR_TEL_2"));
                    logisticPlace.getValues().setParam("phone", new DestinyPrimitive(tel));
                } else {
                    logisticPlace.getValues().setParam("phone", extReceiverCustomer.getPrimitive("NR_TEL"));
                }
                // "T", compared ignoring case, gives true, and every other value, including "N",
                // gives false. Both flags are therefore rewritten on each synchronization.
                logisticPlace.getValues().setParam("temp_anw_platnik", new DestinyPrimitive(extReceiverCustomer.getPrimitive("PLATNIK").asString().equalsIgnoreCase("T")));
                logisticPlace.getValues().setParam("blocked_sale", new DestinyPrimitive(extReceiverCustomer.getPrimitive("BLOKADA_SPRZ").asString().equalsIgnoreCase("T")));
                logisticPlace.setIdLogisticPlaceType(new DestinyPrimitive(8589935389L));
                logisticPlace.setIdLogisticPlaceKind(new DestinyPrimitive(8589935452L));
                
                
                
                Region region = null;
		// PODR_ID takes precedence over REGI_ID: when both are present, only the sub-region is
		// looked up. When neither is present, region stays null and the place's region is not
		// changed.
		if (extReceiverCustomer.getPrimitive("PODR_ID").hasValue()){
                    region = getRegionByExtCustomerSubRegion(extReceiverCustomer); 
		} else if (extReceiverCustomer.getPrimitive("REGI_ID").hasValue()) {
                    region = getRegionByExtCustomerRegion(extReceiverCustomer);
		}
		if (region != null && region.hasValues()){
                    logisticPlace.setRegion(region);
		} else if (region != null) {
                    // Create region or subregion
                    if (extReceiverCustomer.getPrimitive("PODR_ID").hasValue()){
                        region = getNewSubRegion(extReceiverCustomer); 
                    } else {
                        region = getNewRegion(extReceiverCustomer);
                    }
                    logisticPlace.setRegion(region);
		}
		// The place is saved after any new region or sub-region, because those are saved inside
		// getNewRegion and getNewSubRegion before they are assigned here.
		logisticPlace.save(context);
		// temporary external id
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(logisticPlace.getIdExt(), logisticPlace.id(), new DestinyPrimitive(logisticPlace.getOptionName()), context);
		}		
	}



	private Region getRegionByExtCustomerSubRegion(DestinyMap extReceiverCustomer) throws DestinyGlobalException {
		return getRegionByExtId(extReceiverCustomer.getPrimitive("PODR_ID"));
	}
	private Region getRegionByExtCustomerRegion(DestinyMap extReceiverCustomer) throws DestinyGlobalException {
		return getRegionByExtId(extReceiverCustomer.getPrimitive("REGI_ID"));
	}



	/**
	 * Shared by the region and sub-region lookups. It matches id_ext with a status other than 2,
	 * reports duplicates to the helper and uses the first row. Callers test hasValues() to tell a
	 * match from no match.
	 */
	private Region getRegionByExtId(DestinyPrimitive extId) throws DestinyGlobalException {
		Region region = new Region(null, executor);
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_ext",extId, WhereOperator.EQUAL).and()
				.addCondition("status",new DestinyPrimitive(2),WhereOperator.DIFFERENT_THAN);
		statement.selectDataFrom("region");
		statement.addWhereString(whereBuilder.getSqlWhere());
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 1) {helper.tooManyRowsWithSameExtId(new DestinyPrimitive("region"), extId);}
		region.setValues(result.getValuesAsMap(0));
		if (region.hasValues())	region.setIdExt(extId);
		return region;
	}



	private LogisticPlaceCustomer getLogisticPlaceCustomerByExtCustomer(DestinyMap extReceiverCustomer) throws DestinyGlobalException {
		LogisticPlaceCustomer logisticPlaceCustomer = new LogisticPlaceCustomer(null, executor);
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("id_ext", extReceiverCustomer.getPrimitive("ID"), WhereOperator.EQUAL).and()
				.addCondition("status",new DestinyPrimitive(2),WhereOperator.DIFFERENT_THAN);
		statement.selectDataFrom("logistic_place_customer");
		statement.addWhereString(whereBuilder.getSqlWhere());
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 1){helper.tooManyRowsWithSameExtId(new DestinyPrimitive("logistic_place_customer"),extReceiverCustomer.getPrimitive("ID"));}
		logisticPlaceCustomer.setValues(result.getValuesAsMap(0));
		return logisticPlaceCustomer;
	}



	/**
	 * Does not check for an existing region; callers look one up first. The new region takes
	 * REGI_ID and REGI_NAZWA, is saved, and then gets its temporary external id.
	 */
	private Region getNewRegion(DestinyMap extReceiverCustomer) throws DestinyGlobalException {
		Region region = new Region(null, executor);
		region.setIdExt(extReceiverCustomer.getPrimitive("REGI_ID"));
		region.setName(extReceiverCustomer.getPrimitive("REGI_NAZWA"));
		region.save(context);
		// temporary external id
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(region.getIdExt(), region.id(), new DestinyPrimitive(region.getOptionName()), context);
		}		
		return region;
	}
	private Region getNewSubRegion(DestinyMap extReceiverCustomer) throws DestinyGlobalException {
		// The parent region is found by REGI_ID or created, so the new sub-region is linked to a
		// parent even when that parent is also new.
		Region region = getRegionByExtCustomerRegion(extReceiverCustomer);
		if (!region.hasValues()){
			region = getNewRegion(extReceiverCustomer);
		}
		// The sub-region is itself a Region, identified by PODR_ID and named from PODR_NAZWA, and
		// it points to the parent through setRegion before it is saved.
		Region subRegion = new Region(null, executor);
		subRegion.setIdExt(extReceiverCustomer.getPrimitive("PODR_ID"));
		subRegion.setName(extReceiverCustomer.getPrimitive("PODR_NAZWA"));
		subRegion.setRegion(region);
		subRegion.save(context);
		// temporary external id
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(subRegion.getIdExt(), subRegion.id(), new DestinyPrimitive(subRegion.getOptionName()), context);
		}		
		return subRegion;
	}

	private void synchronizeLogisticPlaceCustomer(
			LogisticPlace logisticPlace, Customer payer, DestinyMap extReceiverCustomer) throws DestinyGlobalException{
		LogisticPlaceCustomer logisticPlaceCustomer = getLogisticPlaceCustomerByExtCustomer(extReceiverCustomer);
		if (!logisticPlaceCustomer.hasValues()){
			logisticPlaceCustomer.setIdExt(extReceiverCustomer.getPrimitive("ID"));
		}
		logisticPlaceCustomer.setIdLogisticPlaceType(new DestinyPrimitive(8589935389L));
		logisticPlaceCustomer.setIdLogisticPlace(logisticPlace.id());
		logisticPlaceCustomer.setCustomer(payer);
		logisticPlaceCustomer.setWarning(extReceiverCustomer.getPrimitive("ALARM"));
		logisticPlaceCustomer.setNote(extReceiverCustomer.getPrimitive("UWAGI"));
		logisticPlaceCustomer.save(context);
		// temporary external id
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(logisticPlaceCustomer.getIdExt(), logisticPlaceCustomer.id(), new DestinyPrimitive(logisticPlaceCustomer.getOptionName()), context);
		}		
		
	}
	
}
