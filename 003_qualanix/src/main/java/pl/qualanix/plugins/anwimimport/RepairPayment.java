/*
 * Runs one SQL query for deleted payments of deleted settlements, where the same document still
 * has another active settlement with nothing repaid. repairPayment turns each returned row into a
 * Payment object. recalculateSettlement sets a settlement's initial payment from its repaid debit
 * value and saves it.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class RepairPayment {
	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;

	public RepairPayment(DestinyUserContext userContext) {
		helper = new GetExtCustomerHelper(userContext);
		executor = userContext.getDataProvider().getExecutor();
		context = userContext;
	}

	public void repairPayment(DestinyUserContext context) throws DestinyGlobalException {
		DestinyArray payments = getPayments();
		for (int i = 0; i < payments.size(); i++) {
			DestinyMap paymentMap = payments.getMap(i);
			DestinyPrimitive idOk = paymentMap.getPrimitive("id_ok");
			// The id of the matching active settlement is read first and then removed from the
			// map, so only the payment columns id, data and checksum reach the Payment.
			paymentMap.deleteParam("id_ok");
			Payment payment = new Payment(paymentMap, context.getDataProvider().getExecutor());
			payment.setValues(paymentMap);
		}

	}

	// deleted payments of deleted settlements whose document still has an active, unpaid settlement
	protected DestinyArray getPayments() throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();

		// The query links each payment to its settlement, then to the document through
		// _sys_id_row, then to any other settlement of that document with the same option id. It
		// returns one row per payment and active settlement pair, so a document with two
		// qualifying settlements yields each payment twice.
		DestinyArray result = statement.executeSelectSQLArray(
				"Select pmt.id, pmt.data, pmt.checksum ,stlok.id id_ok from payment pmt \n" + 
				"join settlement stl on\n" + 
				"stl.id = pmt.id_settlement\n" + 
				"join economics_event_doc ed on\n" + 
				"ed.id = stl._sys_id_row\n" + 
				"join settlement stlok\n" + 
				"on\n" + 
				"ed.id = stlok._sys_id_row\n" + 
				"where pmt.status = 2 and stl.status = 2\n" + 
				"and stl._sys_id_option  = 8589934614\n" + 
				"and stlok._sys_id_option  = 8589934614\n" + 
				"and stlok.status<> 2\n" + 
				"and ed.status <> 2\n" + 
				"and stlok.repaid_value_dt=0\n" + 
				"and stlok.repaid_value_ct=0");

		return result;
	}
	private void recalculateSettlement(Settlement settlement) throws DestinyGlobalException {
		// The initial payment becomes the value already repaid on the debit side before the
		// settlement is saved.
		settlement.setInitialPayment(settlement.repaidValueDt());
		settlement.save(context);
	}

}
