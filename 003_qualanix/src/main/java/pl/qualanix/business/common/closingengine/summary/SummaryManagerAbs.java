/*
 * Base for managers that build period summaries of type T during closing. It finds T from the
 * subclass's type argument, builds instances through T's (DestinyMap, DestinyExecutor) constructor
 * and sends every lookup through a new SummaryOptionFactory for that class. Subclasses fetch the
 * previous month's or quarter's summary, prepare the current one with getActSummary, copy
 * verification results into its warning table and mark the month's closed summaries obsolete. The
 * only state kept is the cached class.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.domains.TableDomainSummaryWarning;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.AccYear;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Klasa abstrakcyjna dla klas wykonujących generowanie podsumowań.
 */
public abstract class SummaryManagerAbs<T extends BaseCloseableSummaryOption> {

	private Class<T> persistentClass;
	
	/**
	 * Reads the type argument from the generic superclass of the runtime class, so the concrete
	 * subclass must directly extend SummaryManagerAbs with a concrete class as T.
	 */
	private Class<T> _getPersistentClass() {
		 ParameterizedType parameterizedType = (ParameterizedType)getClass().getGenericSuperclass();
	     return (Class) parameterizedType.getActualTypeArguments()[0];
	}

	/**
	 * Resolves the class on the first call and reuses the cached value afterwards.
	 */
	protected Class<T> getPersistentClass() {
		if (persistentClass == null)
			persistentClass = _getPersistentClass();
		
		return persistentClass;
	}

	/**
	 * A null map gives an empty instance, which serves here as the "no summary" result. Reflective
	 * failures are printed, logged at debug level and end in a null return instead of an
	 * exception.
	 */
	protected T createWrapped(DestinyMap values, DestinyExecutor ex) {
		try {
			return getPersistentClass().getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(values, ex);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (InstantiationException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} 
		return null;
	}
	
	protected SummaryOptionFactory<T> getSummaryOptionFactory() {
		return new SummaryOptionFactory<T>(getPersistentClass());
	}
	
	protected T getLatestSummaryInMonth(DestinyPrimitive monthYear, DestinyUserContext userContext) throws DestinyGlobalException {
		return getSummaryOptionFactory().getLatestSummaryInMonth(monthYear, userContext.manager, userContext.getDataProvider().getExecutor());
	}
	
	protected ArrayList<T> getClosedSummaryInMonth(DestinyPrimitive monthYear, DestinyUserContext userContext) throws DestinyGlobalException {
		return getSummaryOptionFactory().getClosedSummaryInMonth(monthYear, userContext.manager, userContext.getDataProvider().getExecutor());
	}
	
	/**
	 * Starts at the first day of the context month and steps back one month. Month 1 of year Y
	 * lands in month 12 of Y-1, so the year check fails and an empty instance comes back. Month 5
	 * looks up the latest summary of month 4 of the same year.
	 */
	protected T getPrevMonthSummary(DestinyUserContext userContext, SummaryContextAbs<T> summaryContext) throws DestinyGlobalException {
		DateTime prevCloseDate = new DateTime(summaryContext.getYear(), summaryContext.getMonth(), 1, 0, 0);
		prevCloseDate = prevCloseDate.minusMonths(1);	
		if (prevCloseDate.getYear() != summaryContext.getYear())
			return createWrapped(null, userContext.getDataProvider().getExecutor());
		
		return getLatestSummaryInMonth(new DestinyPrimitive(prevCloseDate.getYear(), prevCloseDate.getMonthOfYear()), userContext);
	}
	
	/**
	 * With full accounting, both dates are resolved to accounting years and compared by id. A
	 * missing year for either date gives false, and only the endDate case is logged. Otherwise the
	 * calendar years are compared.
	 */
	protected boolean prevYearIsTheSameYear(DestinyUserContext userContext, SummaryContext summaryContext, DateTime endDate, DateTime prevEndDate) throws DestinyGlobalException{
		if (summaryContext.isFullAccounting()) {
			AccYear now = AccYear.findForDate(new DestinyPrimitive(endDate), userContext.getDataProvider().getExecutor());
			if (now == null) {
				DestinyLoggerFactory.getLogger().info("Nie określono roku obrachunkowego.");
				return false;
			}
		
			AccYear prev = AccYear.findForDate(new DestinyPrimitive(prevEndDate), userContext.getDataProvider().getExecutor());
			if (prev != null && prev.id().asLong() == now.id().asLong())
				return true;
			else
				return false;
		}
		else {
			return endDate.getYear() == prevEndDate.getYear();
		}
	}
	
	/**
	 * A first-quarter month normally gets an empty instance. Under the month-closing
	 * SummaryContext it still looks back when prevYearIsTheSameYear holds for the previous
	 * quarter's end date. Any other context never looks back from the first quarter.
	 */
	protected T getPrevQuarterSummary(DestinyUserContext userContext, SummaryContextAbs<T> summaryContext) throws DestinyGlobalException {
		DateTime closeDate = new DateTime(summaryContext.getYear(), summaryContext.getMonth(), 1, 0, 0);
		
		int closeQuarter = DateTimeUtils2.getQuarterForDate(closeDate);
		if (summaryContext instanceof SummaryContext) {
			if (closeQuarter == 1 && !prevYearIsTheSameYear(userContext, (SummaryContext)summaryContext, closeDate, DateTimeUtils2.getPrevQuarterEndDate(closeDate))) {
				return createWrapped(null, userContext.getDataProvider().getExecutor());
			}
		}
		else {
			if (closeQuarter == 1)
				return createWrapped(null, userContext.getDataProvider().getExecutor());
		}
		DateTime prevCloseDate = DateTimeUtils2.getPrevQuarterEndDate(closeDate);
		return getLatestSummaryInMonth(new DestinyPrimitive(prevCloseDate.getYear(), prevCloseDate.getMonthOfYear()), userContext);
	}
	
	/**
	 * Builds a new instance instead of editing the stored one. The note is copied from the latest
	 * summary whatever its status. The id is carried over only when that summary has values and is
	 * open, so for a closed month or an empty one it stays unset.
	 */
	protected T getActSummary(DestinyUserContext userContext, SummaryContextAbs<T> summaryContext) throws DestinyGlobalException {
		T existingSummary = getLatestSummaryInMonth(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()), userContext);
		long existingSummaryId = 0L;
		
		if (existingSummary.hasValues() && existingSummary.isOpen()) {
			existingSummaryId = existingSummary.id().asLong();
		}
		
		T summary = createWrapped(null, userContext.getDataProvider().getExecutor());
		summary.setNote(existingSummary.note());
		summary.setMonthYear(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()));
		if (existingSummaryId != 0)
			summary.setId(new DestinyPrimitive(existingSummaryId));
		// The status is always set to this id, which is one of the two statuses that
		// getOpenSummaryInMonth filters on.
		summary.setIdCompanySummaryStatus(new DestinyPrimitive(8589934842L));
		
		return summary;
	}
	
	/**
	 * WARNING, ERROR and CRITICAL_ERROR each get their own id; every other type, SUCCESS included,
	 * gets the last one.
	 */
	private long stepResultTypeToSummaryWarningType(StepResultType type) {
		if (type == StepResultType.WARNING) return 8589934856L;
		if (type == StepResultType.ERROR) return 8589934857L;
		if (type == StepResultType.CRITICAL_ERROR) return 8589934858L;
		
		return 8589934855L;
	}
	
	/**
	 * Adds one warning row per verification item, skipping only SUCCESS items whose title and
	 * message are both empty. A SUCCESS item with text is still written, with the default type.
	 * With null or empty results the table is set back unchanged.
	 */
	protected void writeWarningsToSummary(T summary, SummaryContextAbs<T> summaryContext) {
		TableDomainSummaryWarning warnings = summary.warnings();
		
		if (summaryContext.getVerifyResults() != null && !summaryContext.getVerifyResults().isEmpty()) {
			for (StepResult stepResult : summaryContext.getVerifyResults()) {
				for (StepResultItem resultItem : stepResult.getItems()) {
					if (!(resultItem.resultType == StepResultType.SUCCESS && resultItem.message.isEmpty() && resultItem.title.isEmpty())) {
						warnings.newRow();
						warnings.setTitle(new DestinyPrimitive(resultItem.title));
						warnings.setDescription(new DestinyPrimitive(resultItem.message));
						warnings.setIdCompanySummaryWarningType(new DestinyPrimitive(stepResultTypeToSummaryWarningType(resultItem.resultType)));						
					}
				}
			}
		}
		
		summary.setWarnings(warnings);
	}	
	
	/**
	 * Saves each summary separately after marking it obsolete; when the month has none, nothing is
	 * saved.
	 */
	protected void makeClosedSummaryUnactive(DestinyUserContext userContext, SummaryContextAbs<T> summaryContext) throws DestinyGlobalException {
		ArrayList<T> summaries = getClosedSummaryInMonth(new DestinyPrimitive(summaryContext.getYear(), summaryContext.getMonth()), userContext);
		
		for (T summary : summaries) {
			summary.setObsolete();
			summary.save(userContext);
		}
	}
}
