/*
 * Command handler that checks tax registration for the rows selected in a list and records when a
 * check succeeded. Customer list rows are checked as customers; rows of other lists with an
 * id_customer field are treated as documents and their linked customer is checked. A check runs
 * only when the stored vat_check_time is missing or before today, and a new time is saved only
 * when CheckVAT reports the customer as registered. The returned response is empty.
 */
package pl.qualanix.business.common.customer.checkvat;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class CheckVatRegistration extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DateTime today = DateTimeUtils2.today();
		
		HandlerResponse response = new HandlerResponse();
		DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
		
		// check for selected rows
		if(commandObject.asRowCommand().rowIds.isEmpty()){
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie wybrano pozycji do weryfikacji"));
		}
		
		// One option object serves all rows; option.get(Id) is called for each row before its
		// values are read.
		DestinyAbstractOption option = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
		
		// get definition
		SysOption optionDef = commandRequest.context.manager.optionListById().get(idSysOption.asString());
		option.setOptionName(optionDef.name().asString());
		
		CheckVATResult checkResult;
		
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		// go through selected options
		for ( long Id :  rowIds){
			// fetch option
			option.get(Id);
			
			if ( isCustomerOption(optionDef) ){
				//====================================================================================
				// check vat registration for customer option
				//====================================================================================
				
				// make customer from column of this option
				Customer customer = new Customer(option.getValues(), commandRequest.getExecutor());
				// check time
				if ( exceedsCheckPeriod(customer.getValues().getPrimitive("vat_check_time"), today)) {
					checkResult = CheckVAT.check(customer.tin().asString(), customer.country().code().asString());
					if(checkResult.isRegistered){
						// set vat check date
						customer.getValues().setParam("vat_check_time", new DestinyPrimitive(new DateTime()));
						// update customer
						customer.save(commandRequest.context);
					}
					// Waits 100 ms after each remote check. An interrupt is rethrown as
					// DestinyGlobalException, so the remaining rows are not processed.
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
					}
					
				}
			} else {
				//====================================================================================
				// check vat registration for linked customer
				//====================================================================================
				if ( optionHasIdCustomer(optionDef) ){
					// check if this is document, and check it's type
					if( documentIsCheckable(optionDef, 
							option.getValues().getPrimitive("id_document_type").asLong(), 
							option) ){
						
						//OK, load document's customer
						Customer customer = new Customer(null, commandRequest.getExecutor());
						customer.getById(option.getValues().getPrimitive("id_customer"));
						// check time
						if ( exceedsCheckPeriod(customer.getValues().getPrimitive("vat_check_time"), today)) {
							checkResult = CheckVAT.check(customer.tin().asString(), customer.country().code().asString());
							if(checkResult.isRegistered){
								// The same timestamp is stored on both the customer and the
								// document so the two match. The customer is saved first.
								DestinyPrimitive vatCheckTime = new DestinyPrimitive(new DateTime());
								// set customer vat check date
								customer.getValues().setParam("vat_check_time", vatCheckTime);
								// update customer
								customer.save(commandRequest.context);
								// set option vat check date
								option.getValues().setParam("vat_check_time", vatCheckTime);
								option.save(commandRequest.context);
							}
							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
							}
						} else {
							// fill in customer date in option
							if( !customer.getValues().getPrimitive("vat_check_time").asDateTime().
									isEqual(option.getValues().getPrimitive("vat_check_time").asDateTime())){
								// if vat check time is not equal, then set customer check time
								option.getValues().setParam("vat_check_time", customer.getValues().getPrimitive("vat_check_time"));
								// When the customer's check is still current, the document only
								// copies the customer's time, and it is saved only if the two
								// times differ.
								option.save(commandRequest.context);
							}
						}
					}
				}	
			}
		}
		return response;
	}
	
	/**
	 * True when the date is null, has no value, or is strictly before today. A date equal to or
	 * after today counts as current. For example, a check stored yesterday is before today, so the
	 * check runs again.
	 */
	private boolean exceedsCheckPeriod(DestinyPrimitive check_date, DateTime today) throws DestinyGlobalException {
		if (check_date == null || !check_date.hasValue() 
				|| check_date.asDateTime().isBefore(today) ) return true;
		return false;
	}
	

	/**
	 * Returns false when the list lacks id_document_type, or when vat_check_time is set and
	 * sale_date is before it. For example, a sale on the 3rd with a check on the 5th is skipped,
	 * while a sale on the 6th goes on to the test of the two fixed type ids.
	 */
	private boolean documentIsCheckable(SysOption optionDef, long docType, DestinyAbstractOption option) throws DestinyGlobalException {
		if(!optionDef.hasField("id_document_type"))return false;
		
		if(option.getValues().getPrimitive("vat_check_time").hasValue() 
			&& option.getValues().getPrimitive("sale_date").asDateTime().isBefore(
					option.getValues().getPrimitive("vat_check_time").asDateTime())) return false;
		
		// only these two document types are checked
		if( docType == 8589934596L  ||  docType == 8589934611L ){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean optionHasIdCustomer(SysOption optionDef){
		if(optionDef.hasField("id_customer")){
			return true;
		} else {
			return false;
		}
	}
	

	/**
	 * The customer list is recognized by comparing its definition id with Customer.ID_OPTION as
	 * long values.
	 */
	private boolean isCustomerOption(SysOption optionDef){
		if(optionDef.id().asLong() == Customer.ID_OPTION.longValue()){
			return true;
		} else {
			return false;
		}
	}
}
