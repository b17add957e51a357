/*
 * Sends a mass message to the addresses of a mass sending. From the mass_sending form each
 * selected header id is shipped on its own, while from the mass_sending_address form the selected
 * address rows are shipped together. makeShipment loads the matching address rows, brings their
 * status 448 flag in line with validateAddress, joins the sendable addresses with commas and
 * passes them in one call to SysMessageTemplate.sendMessage.
 */
package pl.qualanix.business.common.crm.massmessage;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandSendMassMessage extends AbstractCommandHandler  {
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		String resultMessage = "";

		if (commandRequest.getWorkContext().getActOption().optionName().asString().equals("mass_sending")) {
			// we have opened mass_sending edit form
			List<Long> rowIds = commandObject.asRowCommand().rowIds;
			// One makeShipment call, and so at most one send, per header.
			for(Long rowId : rowIds) {
				StatementWhereBuilder where = new StatementWhereBuilder();
				where.addCondition("id_mass_sending", new DestinyPrimitive(rowId));
				makeShipment(context, where);
			}

		} else if (commandRequest.getWorkContext().getActOption().optionName().asString().equals("mass_sending_address")) {
			// we have opened mass_sending_address edit form
			// with selected = marked rows
			List<Long> rowIds = commandObject.asRowCommand().rowIds;
			DestinyArray array = new DestinyArray();
			array.addAll(rowIds);
			StatementWhereBuilder where = new StatementWhereBuilder();
			where.isIn("id", array);
			makeShipment(context, where);
		}
		return null;
	}

	/**
	 * update mass message addresses
	 * try to send mass message, update rows status
	 * @param context
	 * @param where
	 * @throws DestinyGlobalException
	 */
	private void makeShipment(DestinyUserContext context, StatementWhereBuilder where) throws DestinyGlobalException {
		MassSendingAddress address = new MassSendingAddress(null, context.getDataProvider().getExecutor());
		List<MassSendingAddress> addressList;
		addressList = address.get(where);

		// With no matching rows, nothing is saved or sent.
		if (addressList.size() == 0) return;
		String addressStr = "";
		for (MassSendingAddress row : addressList) {
			// The flag is rechecked on every send. A valid address flagged 448 is reset to 0, and
			// an invalid address not yet flagged gets 448. Each change is saved at once, so the
			// check below sees the current status.
			if (row.validateAddress() && row.idRowStatus().asLong() == 448) {
				// use valid address, update row
				row.setIdRowStatus(new DestinyPrimitive(0));
				row.save(context);
			}
			if (!row.validateAddress() && row.idRowStatus().asLong() != 448) {
				// we have invalid address, update flag
				row.setIdRowStatus(new DestinyPrimitive(448L));
				row.save(context);
			}
			// Rows without an address are skipped even when not flagged. Two sendable rows give
			// their addresses joined as first,second.
			if (row.addresses().hasValue()) {
				if (row.idRowStatus().asLong() != 448) {
					// .. and try to send...
					if (!addressStr.isEmpty()) {
						addressStr += ",";
					}
					addressStr += row.addresses().asString();
				}
			}
		}
		if (!addressStr.isEmpty()) {
			// Template and header are taken from the first row, so all rows shipped together are
			// sent with that header's template.
			MassSending mass = addressList.get(0).massSending();
			SysMessageTemplate.sendMessage(mass.idSysMessageTemplate(), mass.id(), new DestinyPrimitive(MassSending.ID_OPTION), null, null, new DestinyPrimitive(addressStr) , context);
		}
	}
}
