/*
 * Before a continuous event is inserted or updated, sets its expiration date to the latest
 * expiration date among its history rows. Both hooks build a ContinuousEvent over the statement
 * data, scan its history and always return true. An empty history leaves the expiration date as it
 * was.
 */
package pl.qualanix.business.common.continuousevent;

import pl.qualanix.business.common.domains.TableDomainContinuousEventHistory;
import pl.qualanix.business.common.options.ContinuousEvent;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class ContinuousEventHandler extends BaseOptionHandler {

	public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
		ContinuousEvent continuousEvent = new ContinuousEvent(response.request.optionData.getStatementData(), response.request.context.getDataProvider().getExecutor());
		TableDomainContinuousEventHistory history = continuousEvent.history();
		if (history.size()>0) {
			// Row 0 seeds the maximum so the first comparison has a value. Because isAfter is
			// strict, equal dates keep the row found first.
			history.wrap(0);
			DestinyPrimitive date = history.expirationDate();
			for(int i=0;i<history.size();i++){
				history.wrap(i);
				if (history.expirationDate().asDateTime().isAfter(date.asDateTime())) {
					date = history.expirationDate();
				}
			}
			continuousEvent.setExpirationDate(date);
		}
		return true;
	}

	/**
	 * Same logic as beforeInsert, so a change to one hook has to be repeated here.
	 */
	public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
		ContinuousEvent continuousEvent = new ContinuousEvent(response.request.optionData.getStatementData(), response.request.context.getDataProvider().getExecutor());
		TableDomainContinuousEventHistory history = continuousEvent.history();
		if (history.size()>0) {
			history.wrap(0);
			DestinyPrimitive date = history.expirationDate();
			for(int i=0;i<history.size();i++){
				history.wrap(i);
				if (history.expirationDate().asDateTime().isAfter(date.asDateTime())) {
					date = history.expirationDate();
				}
			}
			continuousEvent.setExpirationDate(date);
		}
		return true;
	}
}
