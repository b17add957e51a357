package pl.qualanix.plugins.anwimimport;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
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
import pl.qualanix.plugins.anwimimport.options.HeatingOilDevice;

//class for synchronization heating oil device 
public class SetHeatingOilDevice {
	
	// properties
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	public SetHeatingOilDevice(DestinyUserContext userContext){
		helper = new GetExtCustomerHelper(userContext); 
		executor = userContext.getDataProvider().getExecutor();
		context = userContext;
	}
	
	//synchronized extHeatingOilDevice data get from ext base with data in destiny base
	public void synchronizeExtHeatingOilDeviceData(DestinyPrimitive idQuery, DestinyUserContext context, 
			DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException{
		
		//get extHeatingOilDevice data
		DestinyArray extHeatingOilDeviceData = helper.getExternalData(idQuery, executor, optionData);
		
		for(int i =0; i < extHeatingOilDeviceData.size(); i++){
			DestinyMap extHeatingOilDevice = extHeatingOilDeviceData.getMap(i);
			
			// Each external row may stand for several device records, all sharing one id_ext.
			stepSynchronizeExtSalesmanData(extHeatingOilDevice);
		}
		
	}
	
	
	/**
	 * Order matters: an unknown customer ends processing of the row before any device lookup. In
	 * add-only mode, one existing device is enough to leave the row unchanged.
	 */
	private void stepSynchronizeExtSalesmanData(DestinyMap extHeatingOilDevice) throws DestinyGlobalException{
		//get customer of customerRole
		Customer customer = helper.getCustomerRoleByExtId(extHeatingOilDevice.getPrimitive("KONR_ID"), context).customer();
		
		//if problem with existing CustomerRole, then not insert 
		if(!customer.hasValues()) return;
		
		//get heatingOilDevices
		List<HeatingOilDevice> heatingOilDevices = getHeatingOilDevicesByExtId(extHeatingOilDevice.getPrimitive("ID"));
		
		//if heatingOilDevices exist and only insert mode, then not modify
		if(helper.addOnlyNewMode
				&&
				heatingOilDevices.size() > 0) return;
		
		//synchronized heatingOilDevices
		synchronizeHeatingOilDevices(extHeatingOilDevice, heatingOilDevices, customer);
	}
	
	
	//return heatingOilDevices for given idExt
	protected List<HeatingOilDevice> getHeatingOilDevicesByExtId(DestinyPrimitive extHeatingOilDeviceId) throws DestinyGlobalException{

		//statement for database
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		
		//whereBuilder for checking conditions of records
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		//conditions
		whereBuilder.addCondition("id_ext", extHeatingOilDeviceId, StatementConst.WhereOperator.EQUAL).and()
		.addCondition("status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
		
		//queryString building
		statement.selectDataFrom("heating_oil_device");
		statement.addWhereString(whereBuilder.getSqlWhere());
		
		//database execution
		DestinyDBStatementResult result = statement.executeSelect();

		
		// Every stored row with this id_ext and a status other than 2 becomes one list entry. The
		// list is empty when none match.
		List<HeatingOilDevice> devices = new ArrayList<HeatingOilDevice>();
		for(int i =0; i<result.getRowCount(); i++){
			HeatingOilDevice heatingOilDevice = new HeatingOilDevice(null, executor);
			heatingOilDevice.setValues(result.getValuesAsMap(i));
			// Existing entries get the ext id here, and new entries get it later in the save loop.
			heatingOilDevice.setIdExt(extHeatingOilDeviceId);
			devices.add(heatingOilDevice);
		}
			
		return devices;
	}
	
	
	/**
	 * AMOUNT sets how many records this ext id should have. For example, with 3 stored and AMOUNT
	 * 5, two blank devices are added and five are saved. With 3 stored and AMOUNT 1, the first two
	 * are dropped from the list and one is saved. Dropped records are never saved or deleted by
	 * this method. AMOUNT 0 saves nothing.
	 */
	private void synchronizeHeatingOilDevices(DestinyMap extHeatingOilDevice, List<HeatingOilDevice> heatingOilDevices ,
			Customer customer) throws DestinyGlobalException{
		
		//get amount 
		int amount = extHeatingOilDevice.getPrimitive("AMOUNT").asInt();
		
		//  amount > existing records, then more emepty lines
		if(amount > heatingOilDevices.size() ){
			
			// Only blank devices are added. They have no values, so the save loop treats them as
			// new.
			int devicesToAdd = amount - heatingOilDevices.size();
			
			for(int i =0;i < devicesToAdd; i++){
				HeatingOilDevice heatingOilDevice = new HeatingOilDevice(null, executor);
				heatingOilDevices.add(heatingOilDevice);
			}
		}
		
		// After the block above the list is at least amount long, so this shrinks it only when
		// more records are stored than AMOUNT.
		if(amount < heatingOilDevices.size()){
			
			int devicesToRemove = heatingOilDevices.size() - amount;
			
			for(int i =0;i < devicesToRemove; i++){
				//list shrinks on each removal, so always take the first element
				HeatingOilDevice heatingOilDevice = heatingOilDevices.get(0);
				heatingOilDevices.remove(heatingOilDevice);
			}
		}
		
		// Both blocks leave the list exactly amount long, so get(i) stays in range.
		for(int i = 0; i < amount; i++){
				
			HeatingOilDevice heatingOilDevice = heatingOilDevices.get(i);
				
			//if isNew then setting ext id
			if(!heatingOilDevice.hasValues()){
				heatingOilDevice.setIdExt(extHeatingOilDevice.getPrimitive("ID"));
			}
		
			//setting customer
			heatingOilDevice.getValues().setParam("id_customer", customer.id());
			
			//setting date from 
			DateTime dateFrom = extHeatingOilDevice.getPrimitive("DATE_FROM").asDateTime();
			
			//check dateFrom, if date from is not after 1999.01.01, then date from is not set
			if(dateFrom.isAfter(new DateTime(1999,1,1,0,0))){
				// When the date is not after 1999-01-01, date_from is left unset on new devices
				// and kept unchanged on existing ones. The same applies to date_to below.
				heatingOilDevice.getValues().setParam("date_from", new DestinyPrimitive(dateFrom.toLocalDate()));
			}
			
			//setting date to 
			DateTime dateTo = extHeatingOilDevice.getPrimitive("DATE_TO").asDateTime();
			
			//check dateTo, if date to is not after 1999.01.01, then date to is not set
			if(dateTo.isAfter(new DateTime(1999,1,1,0,0))){
				heatingOilDevice.getValues().setParam("date_to", new DestinyPrimitive(dateTo.toLocalDate()));
			}
			
			//setting city
			heatingOilDevice.getValues().setParam("city",
					extHeatingOilDevice.getPrimitive("UNIT_CITY"));
			
			//setting postCode
			heatingOilDevice.getValues().setParam("post_code",
					extHeatingOilDevice.getPrimitive("UNIT_POST_CODE"));
			
			//setting address
			heatingOilDevice.getValues().setParam("address",
					extHeatingOilDevice.getPrimitive("UNIT_STREET"));
			
			//setting devicType
			heatingOilDevice.getValues().setParam("device_type",
					extHeatingOilDevice.getPrimitive("UNIT_TYPE"));

			//setting note
			heatingOilDevice.getValues().setParam("note",
					extHeatingOilDevice.getPrimitive("UNIT_NAME"));
			
			// Each device is saved on its own. An exception stops the remaining ones while keeping
			// those already saved.
			heatingOilDevice.save(context);

			//save temp extternalId for detection errors
			if(helper.useTempExtId)
				helper.setExternalIdTemp(heatingOilDevice.getIdExt(), heatingOilDevice.id(),
						new DestinyPrimitive(heatingOilDevice.getOptionName()), context);
		}
	}
		
}
