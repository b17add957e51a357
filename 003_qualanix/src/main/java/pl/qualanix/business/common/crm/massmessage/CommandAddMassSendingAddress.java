/*
 * Fills the address list of a mass sending from rows selected in another option. The execute
 * method takes the marked rows, or the current row when none are marked, and checks that the
 * parent mass-sending header exists and has a message box type. It then resolves the rows to
 * customer or worker ids: directly for the customer and worker options, otherwise through the
 * row's id_customer or id_worker column. makeCustomer and makeWorker pick one address per person,
 * and addAddress inserts or updates its row with a status.
 */
package pl.qualanix.business.common.crm.massmessage;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContextOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.lib.utils.text.StringUtils;

/**
 * Command to fill mass_sending_address table with addresses pulled from other app option
 */
public class CommandAddMassSendingAddress extends AbstractCommandHandler {
	/**
	 * Set in execute before any helper runs. makeWorker, makeCustomer and addAddress read it to
	 * choose between email and phone and to decide whether an email must be validated.
	 */
	private Long idMessageBoxType = 0L;
	/**
	 * Header row every address is linked to. addAddress uses its id, so it must be set before any
	 * address is added.
	 */
	MassSending massSendingRow = null;

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		WorkContextOption actOption = commandRequest.getWorkContext().getEditFormFirstOption();
		DestinyArray selectedRow = new DestinyArray();

		// Fails only when there is neither a current row nor any marked row. Below, marked rows
		// take precedence over the current row.
		if (!actOption.actrow().hasValue() && actOption.getSelectedRowIds().size()==0) {
			HandlerResponse response = new HandlerResponse();
			response.setError("Brak wybranej pozycji do dodania.");
			response.success = false;
			return response ;
		}
		// no marked rows: use the current row
		if (actOption.getSelectedRowIds().size() == 0) {
			selectedRow.add(actOption.actrow().getParam("id"));
		} else {
			selectedRow = actOption.getSelectedRowIds();
		}

		// The header comes from the current row of the parent of the active option, not from the
		// option whose rows were selected.
		massSendingRow = new MassSending(commandRequest.getWorkContext().getActOption().getParentOption().actrow(), commandRequest.getExecutor());
		if (!massSendingRow.exists()) {
			HandlerResponse response = new HandlerResponse();
			response.setError("Brak nagłówka wiadomości.");
			response.success = false;
			return response ;
		}
		idMessageBoxType = massSendingRow.sysMessageTemplate().idMessageBoxType().asLong();

		// A box type of 0 stops the command, because the fallback address field depends on the box
		// type.
		if (idMessageBoxType == 0) {
			HandlerResponse response = new HandlerResponse();
			response.setError("Brak typu wiadomości (email / sms, ...).");
			response.success = false;
			return response ;
		}
		// For these options the selected ids are already customer or worker ids. Every path that
		// adds addresses returns null instead of a response.
		if (actOption.optionName().asString().equals("customer")) {
			makeCustomer(commandRequest, commandObject, selectedRow);
			return null;
		}
		if (actOption.optionName().asString().equals("worker")) {
			makeWorker(commandRequest, commandObject, selectedRow);
			return null;
		}
		// other options: take customer / worker ids from the selected rows
		SysOption sysOption = context.manager.optionsListByName().get(actOption.optionName().asString());
		String field = "";
		// id_customer is checked first, so an option with both columns is treated as
		// customer-based. An option with neither column adds nothing.
		if (sysOption.fields.keySet().contains("id_customer")) {
			field = "id_customer";
		} else if (sysOption.fields.keySet().contains("id_worker")) {
			field = "id_worker";
		}
		if (!field.isEmpty()) {
			StatementWhereBuilder where = new StatementWhereBuilder();
			where.isIn("id", selectedRow);
			DestinyMap rows = SQLUtils.getTableRowWhere(context, sysOption.name().asString(), where.getSqlWhere());
			DestinyArray list = new DestinyArray();
			// Collects the customer or worker id from each fetched row.
			for(int i=0;i<rows.size();i++){
				DestinyMap row = rows.getValue(i).asMapObject();
				list.add(row.getPrimitive(field));
			}
			if (field.equals("id_customer")) {
				makeCustomer(commandRequest, commandObject, list);
			} else if (field.equals("id_worker")) {
				makeWorker(commandRequest, commandObject, list);
			}
			return null;
		}
		return null;
	}

	/**
	 * add worker "node" rows to mass message addresses
	 * @param commandRequest
	 * @param commandObject
	 * @param rowIds
	 * @throws DestinyGlobalException
	 */
	private void makeWorker(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyArray rowIds) throws DestinyGlobalException {
		DestinyPrimitive idAddressRole = commandRequest.getWorkContext().getCommandEditParam().getEditedData().getPrimitive("id_sys_const_list-sender_address_role");
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.isIn("id", rowIds);
		Worker wor = new Worker(null, commandRequest.getExecutor());
		List<Worker> workerList = wor.get(where);
		for(Worker worker: workerList) {
			String address = "";
			// An address for the role chosen in the command's edit data is tried first. When there
			// is no role, or the role yields an empty string, the worker's own email (box type
			// 493) or phone (501) is used, and any other box type leaves the address empty.
			if (idAddressRole.hasValue()) {
				// business
				address = SysSenderAddress.getAddressString(commandRequest.context, new DestinyPrimitive(Worker.ID_OPTION), worker.id(), idAddressRole);
			}
			if (address.isEmpty()) {
				if (idMessageBoxType == 493) {
					// email
					address = worker.email().asString();
				} else if (idMessageBoxType == 501) {
					// sms
					address = worker.phone().asString();
				}
			}
			// The person is added even with an empty address, and addAddress then gives the row
			// status 448.
			addAddress(commandRequest.context, new DestinyPrimitive(Worker.ID_OPTION), worker.id(), new DestinyPrimitive(address));
		}
	}

	/**
	 * add customers rows to mass message addresses
	 * @param commandRequest
	 * @param commandObject
	 * @param rowIds
	 * @throws DestinyGlobalException
	 */
	private void makeCustomer(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyArray rowIds) throws DestinyGlobalException {
		// Same steps as makeWorker, applied to Customer records.
		DestinyPrimitive idAddressRole = commandRequest.getWorkContext().getCommandEditParam().getEditedData().getPrimitive("id_sys_const_list-sender_address_role");
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.isIn("id", rowIds);
		Customer cust = new Customer(null, commandRequest.getExecutor());
		List<Customer> custList = cust.get(where);
		for(Customer customer: custList) {
			String address = "";
			if (idAddressRole.hasValue()) {
				// business
				address = SysSenderAddress.getAddressString(commandRequest.context, new DestinyPrimitive(Customer.ID_OPTION), customer.id(), idAddressRole);
			}
			if (address.isEmpty()) {
				if (idMessageBoxType == 493) {
					// email
					address = customer.email().asString();
				} else if (idMessageBoxType == 501) {
					// sms
					address = customer.phone().asString();
				}
			}
			addAddress(commandRequest.context, new DestinyPrimitive(Customer.ID_OPTION), customer.id(), new DestinyPrimitive(address));
		}
	}
	/**
	 * insert or update row to address table
	 * @param context
	 * @param idOption
	 * @param idRow
	 * @param addresses
	 * @throws DestinyGlobalException
	 */
	private void addAddress(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive addresses) throws DestinyGlobalException {
		// Looks for an existing row with the same option, row id and header, and updates it when
		// found instead of creating a new one.
		MassSendingAddress address = MassSendingAddress.getRowFor(context, idOption, idRow, massSendingRow.id());
		if (address == null) {
			address = new MassSendingAddress(null, context.getDataProvider().getExecutor());
		}
		address.setIdMassSending(massSendingRow.id());
		address.setAddresses(addresses);
		address.setIdSysOption(idOption);
		address.setIdRow(idRow);
		// Status 448 is set for an empty address, or, for box type 493, for an address that fails
		// email validation. Any other address gets an empty status rather than 448, the value
		// CommandSendMassMessage leaves out of the send.
		if (!addresses.hasValue()) {
			address.setIdRowStatus(new DestinyPrimitive(448L));
		} else if (idMessageBoxType == 493 && !StringUtils.validateEmailAddress(addresses.asString())) {
			address.setIdRowStatus(new DestinyPrimitive(448L));
		} else {
			address.setIdRowStatus(new DestinyPrimitive(""));
		}
		address.save(context);
	}
}
