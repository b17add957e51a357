/*
 * Edit-form hook for DMS entries, called through RubyFunction with the edit control and the user
 * context. Each call first fills empty defaults. It then reacts to the one field named by
 * changedData by copying values from the chosen customer, DMS type or business place, or by
 * setting amounts to two decimals. The three looked-up entities are cached in fields across calls
 * and reloaded only when the form's id differs from the cached one. A fixed business place is
 * assigned whenever a type is set but no place is.
 */
package pl.qualanix.business.common.dms;

import org.joda.time.DateTime;

import pl.qualanix.business.common.dms.options.DmsDocumentType;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class DmsEdit implements RubyFunction {

	private DmsDocumentType dmsDocumentType;
	private BusinessPlace businessPlace;
	private Customer customer;

	@Override
	public Object run(Object... objects) throws DestinyGlobalException {
		// objects[0] must be the edit control and objects[1] the user context; any other order
		// fails on the casts.
		editDmsDocument((EditControl) objects[0], (DestinyUserContext) objects[1]);
		return null;
	}

	private DmsDocumentType getDmsDocumentType(EditControl ec,
			DestinyUserContext duc) throws DestinyGlobalException {
		// The first call creates an empty object. It is reloaded only when the form id changes, so
		// the five getDmsDocumentType calls in dmsDocumentTypeChanged load the type at most once.
		if (dmsDocumentType == null) {
			dmsDocumentType = new DmsDocumentType(null, duc
					.getDataProvider().getExecutor());
		}
		if (dmsDocumentType.id().asLong() != ec.field("id_dms_document_type")
				.value().asLong()) {
			dmsDocumentType.getById(ec.field("id_dms_document_type").value());
		}
		return dmsDocumentType;
	}

	private BusinessPlace getBusinessPlace(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {
		if (businessPlace == null) {
			businessPlace = new BusinessPlace(null, duc
					.getDataProvider().getExecutor());
		}
		if (businessPlace.id().asLong() != ec.field("id_business_place").value()
				.asLong()) {
			businessPlace.getById(ec.field("id_business_place").value());
		}
		return businessPlace;
	}

	private Customer getCustomer(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {
		if (customer == null) {
			customer = new Customer(null, duc
					.getDataProvider().getExecutor());
		}
		if (customer.id().asLong() != ec.field("id_customer").value().asLong()) {
			customer.getById(ec.field("id_customer").value());
		}
		return customer;
	}

	private void editDmsDocument(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {
		setDefaultValues(ec, duc);

		// Each branch compares the single changed field name, so at most one of them runs per
		// call.
		if ("id_customer".equals(ec.changedData())) {
			customerChanged(ec, duc);
		}
		if ("id_dms_document_type".equals(ec.changedData())) {
			dmsDocumentTypeChanged(ec, duc);
		}
		if ("id_business_place".equals(ec.changedData())) {
			businessPlaceChanged(ec, duc);
		}
		if ("tot_value".equals(ec.changedData())){
			// Sets the scale of the entered total to two decimal places; vat_value below is
			// handled the same way.
			ec.field("tot_value").value(ec.field("tot_value").value().asDD().setScale(2));		
		}
		if ("vat_value".equals(ec.changedData())){
			ec.field("vat_value").value(ec.field("vat_value").value().asDD().setScale(2));		
		}
		// przy dodawaniu dokumentu
		if (ec.field("id_dms_document_type").value().hasValue() && 
			!ec.field("id_business_place").value().hasValue() ) {
			ec.field("id_business_place").value(8589934593L);
			businessPlaceChanged(ec, duc);
		}
	}

	private void dmsDocumentTypeChanged(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {
		// Copies the accounting ids and the target option from the chosen DMS type; the option is
		// what DMSUtils later converts into.
		ec.field("id_economics_event_def").value(
				getDmsDocumentType(ec, duc).idEconomicsEventDef());
		ec.field("id_document_type").value(
				getDmsDocumentType(ec, duc).idDocumentType());
		ec.field("id_document_type_sub").value(
				getDmsDocumentType(ec, duc).idDocumentTypeSub());
		ec.field("id_document_type-acc").value(
				getDmsDocumentType(ec, duc).idDocumentTypeAcc());
		ec.field("id_sys_option").value((getDmsDocumentType(ec, duc)).idSysOption());
	}

	private void customerChanged(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {
		// Currency and payment way follow the new customer, and the bank account is cleared on
		// every customer change.
		ec.field("id_currency").value(getCustomer(ec, duc).idCurrency());
		ec.field("id_sys_const_list-payment_way").value(
				getCustomer(ec, duc).idPaymentWay());
		ec.field("id_ext_bank_account").clear(true);

	}

	private void setDefaultValues(EditControl ec, DestinyUserContext duc)
			throws DestinyGlobalException {

		// Defaults only fill empty fields, so values loaded from a saved entry are kept.
		if (!ec.field("id_sys_user").value().hasValue())
		{
			ec.field("id_sys_user").value(
					duc.user.getSysUser().id());			
		}

		if (!ec.field("id_sys_const_list-dms_status").value().hasValue()) {
			// The same value as DMSDocumentStatus.REGISTERED.
			ec.field("id_sys_const_list-dms_status").value(8589935474L);
		}

		if (!ec.field("date_reg").value().hasValue())
		{
			ec.field("date_reg").value(DateTime.now());
		}
		
	}
	
	private void businessPlaceChanged(EditControl ec, DestinyUserContext duc)
	throws DestinyGlobalException {
		// Without a place there is nothing to copy. Organization and workflow type are overwritten
		// only when the place supplies them; otherwise they keep their current values.
		if (!ec.field("id_business_place").value().hasValue() )
			return;
		
		if (getBusinessPlace(ec, duc).idOrganization().hasValue() )
			ec.field("id_organization").value(getBusinessPlace(ec, duc).idOrganization());
		
		if (getBusinessPlace(ec, duc).idWorkflowType().hasValue() )
			ec.field("id_workflow_type").value(getBusinessPlace(ec, duc).idWorkflowType());

		
	}

}
