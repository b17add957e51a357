/*
 * Answers whether a month is closed for one summary class and caches each answer by
 * monthYear.asLong() for the checker's lifetime.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class SummaryStatusChecker<T extends BaseCloseableSummaryOption> {

	protected DestinyUserContext context;
	protected Map<Long, Boolean> closedMonthsMap;
	protected SummaryOptionFactory<T> summaryOptionFactory;
	
	public SummaryStatusChecker(Class<T> persistentClass, DestinyUserContext context) {
		this.context = context;
		closedMonthsMap = new HashMap<>();
		summaryOptionFactory = new SummaryOptionFactory<T>(persistentClass); 
	}
	
	/**
	 * Closed means the month's latest summary has values and reports isClosed. Cached answers are
	 * never refreshed, so a month closed after its first check still reads as open.
	 */
	public boolean isMonthClosed(DestinyPrimitive monthYear) throws DestinyGlobalException {
		if (closedMonthsMap.containsKey(monthYear.asLong()))
			return closedMonthsMap.get(monthYear.asLong());

		T summary = summaryOptionFactory.getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());
		boolean isClosed = false;
		if (summary.hasValues() && summary.isClosed())
			isClosed = true;
		closedMonthsMap.put(monthYear.asLong(), isClosed);
		return isClosed;
	}
}
