/*
 * Links interest notes to settlements, accounting decrees and the payments that point at them. At
 * commit the note is reloaded and turned into a SettlementObject for SettlementManager.update, and
 * a decree header is added under full accounting. Before delete, runAlways detaches the payments
 * that reference the note. In the same state runLast removes the note's decree under full
 * accounting and deletes its settlement by option definition id and row id. runFirst does nothing.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.InterestNote;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.settlement.SettlementManager;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class InterestNoteBusiness extends DestinyBusinessObject {

	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;

		switch (request.processingState) {

		case BEFORE_DELETE:			
			// The note id comes from the option data being deleted; once the payments are
			// detached, prepareStatementData is called on that option data.
			removePaymentRelation(request.optionData.getOptionData().getPrimitive("id"), context);
			request.optionData.prepareStatementData();


			break;
		}

	}

	/**
	 * Odepnij noty odsetkowe od płatności, które na nie wskazują (usuwa id_interest_note).
	 * @param id 
	 * @param context 
	 * @throws DestinyGlobalException 
	 */
	private void removePaymentRelation(DestinyPrimitive id, DestinyUserContext context) throws DestinyGlobalException {
		// Selects every payment row with this note id, the id written as a non-null long SQL
		// literal; when no rows match, nothing is saved. Each row becomes a Payment, loses
		// id_interest_note and is saved on its own.
		DestinyMap payments = SQLUtils.getTableRowWhere(context, "payment", "id_interest_note=" + id.asSQLString(SQLDataType.LONG_NOT_NULL));
		for(int i = 0; i < payments.size(); i++) {
			Payment payment = new Payment(null, context.getDataProvider().getExecutor());
			payment.setValues(payments.getValue(i).asMapObject());
			payment.getValues().deleteParam("id_interest_note");
			payment.save(context);
		}
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
		DestinyUserContext context = request.context;
		InterestNote document;
		DestinyOptionData optionData = request.optionData;

		switch (request.processingState) {
		
		case COMMIT:
			// Settlements
			document = new InterestNote(null,request.context.getDataProvider().getExecutor());
			document.getById(request.optionData.id);
			// Settlements are built from the note reloaded by id, so they use its stored values
			// rather than the raw request data.
			SettlementObject settlementObject = new SettlementObject().fromInterestNote(document, context);
			SettlementManager.update(request, settlementObject);
			

			// Accounting
			if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), context.getDataProvider().getExecutor())) {
				Decree.addHeader(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(), context.manager), context);
			}

			break;
			
		case BEFORE_DELETE:
			// Accounting
			document = new InterestNote(null,request.context.getDataProvider().getExecutor());
			document.getById(optionData.id);
			// The decree is removed before the settlements are deleted, and only when full
			// accounting applies on the note's date.
			if (SysConfigCompanyBiz.isFullAccounting(document.docDate(), context.getDataProvider().getExecutor())) {
				Decree.removeDoc(DecreeAdapterFactory.getAdapter(document, context.getDataProvider().getExecutor(), context.manager), context);
			}
			
			// Settlements
			SettlementManager.delete(request.context, optionData.def.id(), optionData.id);			
			
			break;
		}		
	}

}
