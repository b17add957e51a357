/*
 * Before an amortisation row is inserted or updated, fills in its period header id. The header is
 * looked up from the row's date and the prepayments group of its cost, and the statement data is
 * then re-prepared so the new id is written. All other states and hooks do nothing.
 */
package pl.qualanix.business.common.prepayment.handlers;

import pl.qualanix.business.common.documents.PeriodHeader;
import pl.qualanix.business.common.prepayment.PrepaymentsCostAmort;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PrepaymentsCostAmortBusiness extends DestinyBusinessObject {
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		switch (request.processingState) {
		case BEFORE_UPDATE:
		// Insert and update both need the header id, so both states share this block; the block
		// then falls into default, which only breaks.
		case BEFORE_INSERT: {
			PrepaymentsCostAmort costAmort = new PrepaymentsCostAmort(request.optionData.getOptionData(),
					request.getExecutor());
			PeriodHeader mrkAmortHeader = PeriodHeader.getMrkAmortHeader(costAmort.date(),
					costAmort.prepaymentsCostPos().prepaymentsCost().idPrepaymentsGroup(), request.context);
			costAmort.setIdPeriodHeader(mrkAmortHeader.id());
			// Called after the setter, so the prepared statement sees the header id set just
			// above.
			request.optionData.prepareStatementData();
		}
		default:
			break;
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}
}
