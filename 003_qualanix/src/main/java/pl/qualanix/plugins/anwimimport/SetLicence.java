/*
 * Imports external licence rows into Licence records, one row at a time. synchronizeExtLicenceData
 * fetches the rows through GetExtCustomerHelper. Each row is matched first to a customer by
 * KONR_ID and then to a licence by its ID, and synchronizeLicence fills in the licence and saves
 * it. Rows whose customer is not found are skipped. In the helper's add-only-new mode, licences
 * that already exist are left untouched. Every step shares the helper, executor and context set up
 * in the constructor.
 */
package pl.qualanix.plugins.anwimimport;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Licence;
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

public class SetLicence {

	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	/**
	 * The executor comes from the context's data provider, so the Licence objects built here use
	 * the same provider as the select statements.
	 */
	public SetLicence(DestinyUserContext context) {
		helper = new GetExtCustomerHelper(context);
		executor = context.getDataProvider().getExecutor();
		this.context = context;
	}

	public void synchronizeExtLicenceData(DestinyPrimitive idQuery,
			DestinyUserContext context, DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException {
		DestinyArray extLicenceData = helper.getExternalData(idQuery, executor, optionData);
		for (int i = 0; i < extLicenceData.size(); i++) {
			DestinyMap extLicence = extLicenceData.getMap(i);
			stepSynchronizeExtLicenceData(extLicence);
		}
	}



	private void stepSynchronizeExtLicenceData(DestinyMap extLicence)
			throws DestinyGlobalException {
		// The customer role is resolved from the external customer id in KONR_ID. A row whose role
		// has no customer returns here, so no licence is written without an owner.
		Customer customer = helper.getCustomerRoleByExtId(extLicence.getPrimitive("KONR_ID"), context).customer();
		if (!customer.hasValues())
			return;
		Licence licence = getLicenceByExtId(extLicence.getPrimitive("ID"));
		// A licence is written when it is new, or in every case when add-only-new mode is off. For
		// example, with the mode on and a licence already found, the row is skipped.
		if (!helper.addOnlyNewMode || !licence.hasValues()){
			synchronizeLicence(extLicence, licence, customer);
		}
		
	}

	/**
	 * Selects licence rows whose id_ext equals the given value and whose status is not 2. When
	 * several rows match, the helper is told, and the first row is still used.
	 */
	protected Licence getLicenceByExtId(
			DestinyPrimitive extLicenceId) throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider()
				.getStatement();
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder
				.addCondition("id_ext", extLicenceId, WhereOperator.EQUAL)
				.and()
				.addCondition("status", new DestinyPrimitive(2),
						WhereOperator.DIFFERENT_THAN);
		statement.selectDataFrom("licence");
		statement.addWhereString(whereBuilder.getSqlWhere());
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 1) {
			helper.tooManyRowsWithSameExtId(new DestinyPrimitive("licence"),
					extLicenceId);
		}
		Licence licence = new Licence(null, executor);
		licence.setValues(result.getValuesAsMap(0));
		if (licence.hasValues()){
			licence.setIdExt(extLicenceId);
		}
		return licence;
	}

	private void synchronizeLicence(DestinyMap extLicence, Licence licence, Customer customer) throws DestinyGlobalException{
		
		if (!licence.hasValues()) {
			licence.setIdExt(extLicence.getPrimitive("ID"));
		}
		licence.setCustomer(customer);
		DateTime dateFrom = extLicence.getPrimitive("DATA_WYDANIA").asDateTime();
		// Dates that are not after 1999-01-01 00:00 are not written, so a value such as 1900-01-01
		// leaves the stored date_from as it was. Only the date part is kept.
		if (dateFrom.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
			licence.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
		}
		DateTime dateTo = extLicence.getPrimitive("DATA_WAZNOSCI").asDateTime();
		if (dateTo.isAfter(new DateTime(1999, 1, 1, 0, 0))) {
			licence.getValues().setParam("date_to", new DestinyPrimitive(dateTo.toLocalDate()));
		}
		licence.setNo(extLicence.getPrimitive("NUMER_ZEWNETRZNY"));
		licence.setDesc(extLicence.getPrimitive("OPIS"));

		// "OŚWIADCZENIE" is tested first, so a description containing both words gets the first
		// type. A description containing neither word keeps its current type.
		if (licence.desc().asString().toUpperCase().contains("OŚWIADCZENIE")) {
			licence.setIdLicenceType(new DestinyPrimitive(8589934592004L));
		} else if (licence.desc().asString().toUpperCase().contains("KONCESJA")) {
			licence.setIdLicenceType(new DestinyPrimitive(8589934592005L));
		}

		licence.getValues().setParam("id_sys_const_list-license_range",
				new DestinyPrimitive(8589935462L));
		
		// The temporary external id is recorded after the save, using the saved licence's id and
		// option name.
		licence.save(context);
		// temporary external id
		if (helper.useTempExtId) {
			helper.setExternalIdTemp(licence.getIdExt(), licence.id(), new DestinyPrimitive(licence.getOptionName()), context);
		}		
	}
	
}
