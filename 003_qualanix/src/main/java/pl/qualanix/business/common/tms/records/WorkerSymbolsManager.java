/*
 * Loads one worker's task rows for a date range from the "task" option, then sums their durations
 * and counts them per task prototype, optionally over a narrower range. loadData or
 * loadDataForMonth must run first. They set idWorker, startDate and endDate and fill tasks, and
 * every grouping method reads that state rather than querying again. getSymbolsGroups narrows the
 * loaded rows through getValuesForGrouping and hands them to GroupingMaker keyed by
 * id_task_prototype. It then wraps each group's count and summed duration in a SymbolGroupValues.
 */
package pl.qualanix.business.common.tms.records;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.GroupingHint;
import pl.qualanix.enums.ReportsConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.IdGroupingValueProvider;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class WorkerSymbolsManager
{
	/**
	 * Query parameters of the last load; the no-argument getSymbolsGroups reuses startDate and
	 * endDate as its range.
	 */
	protected DestinyUserContext context;
	protected DestinyPrimitive idWorker;
	protected DateTime startDate;
	protected DateTime endDate;
	
	/**
	 * Rows from the last load(); null until loadData or loadDataForMonth has run, so the grouping
	 * methods need one of those called first.
	 */
	protected DestinyDBStatementResult tasks;
	
	public WorkerSymbolsManager(DestinyUserContext context)
	{
		this.context = context;
	}
	
	protected void load() throws DestinyGlobalException
	{
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		statement.setOption(context.manager.optionsListByName().get("task"));
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		// Both ends are inclusive here, so a task starting exactly at endDate is loaded, while
		// getValuesForGrouping later filters with a half-open range.
		whereBuilder.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL);
		whereBuilder.and();
		whereBuilder.addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
		whereBuilder.and();
		whereBuilder.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL);
		
		statement.setWhere(whereBuilder);
		
		tasks = statement.executeSelect();
	}
	
	public void loadData(DestinyPrimitive idWorker, DateTime startDate, DateTime endDate) throws DestinyGlobalException
	{
		this.idWorker = idWorker;
		this.startDate = startDate;
		this.endDate = endDate;
		load();
	}
	
	public void loadDataForMonth(DestinyPrimitive idWorker, int year, int month) throws DestinyGlobalException
	{
		// Month 3 gives the 1st of month 3 at midnight to the 1st of month 4 at midnight, in the
		// default time zone; load() also includes rows at that closing midnight.
		DateTime startDate = new DateTime(year, month, 1, 0, 0);
		DateTime endDate = startDate.plusMonths(1);
		
		loadData(idWorker, startDate, endDate);
	}
	
	protected DestinyArray getValuesForGrouping(final DateTime startDate, final DateTime endDate)
	{
		// The requested range covers everything loaded, so no filtering is needed
		if (startDate.compareTo(this.startDate) <= 0 && endDate.compareTo(this.endDate) > 0) return tasks.getRows();
		
		DestinyArray result = new DestinyArray();
		
		
		// Keeps rows whose date_from lies in [startDate, endDate) and copies them into a new
		// DestinyArray. Null rows are left out, and so are rows whose date cannot be read, after
		// their stack trace is printed.
		Collection<Object> filtered = Collections2.filter(tasks.getRows(), new Predicate<Object>()
		{
			@Override
			public boolean apply(Object o)
			{
				if (o != null)
				{
					DestinyMap symbol = (DestinyMap)o;
					
					try
					{
						DateTime symbolDate = symbol.getPrimitive("date_from").asDateTime();
						
						return symbolDate.compareTo(startDate) >= 0 && symbolDate.compareTo(endDate) < 0;
					} catch (DestinyGlobalException e)
					{
						e.printStackTrace();
					}
					return false;
				}
				else
				{
					return false;
				}
			}
		});
		
		result.addAll(filtered);
		
		return result;
		
	}
	
	public Map<Long, SymbolGroupValues> getSymbolsGroups(DateTime startDate, DateTime endDate)
			throws DestinyGlobalException
	{
		DestinyArray valuesForGrouping = getValuesForGrouping(startDate, endDate);
		
		GroupingMaker<Long> groupingMaker = new GroupingMaker<Long>();
		// Groups by prototype, summing duration with the PRESERVE_TYPE hint, since the sum is read
		// back below with asDuration, and counting rows into count.
		groupingMaker.setGroupingProvider(new IdGroupingValueProvider("id_task_prototype"));
		groupingMaker.addAggregateField("duration", ReportsConst.AggregateFunction.SUM,
                GroupingHint.PRESERVE_TYPE);
		groupingMaker.addAggregateField("count", ReportsConst.AggregateFunction.COUNT);
		
		Map<Long, DestinyMap> grouped = groupingMaker.execute(valuesForGrouping);
		
		Map<Long, SymbolGroupValues> result = new HashMap<Long, SymbolGroupValues>(grouped.size());
		
		for (Map.Entry<Long, DestinyMap> entry : grouped.entrySet())
		{
			// Each group becomes a SymbolGroupValues of its row count as a long and its summed
			// duration.
			result.put(entry.getKey(), new SymbolGroupValues(entry.getValue().getPrimitive("count").asLong(),
                    entry.getValue().getPrimitive("duration").asDuration()));
		}
		
		return result;
	}
	
	/**
	 * Returns symbol groups keyed by task prototype id for the given month.
	 */
	public Map<Long, SymbolGroupValues> getSymbolsGroupsForMonth(int year, int month)
			throws DestinyGlobalException
	{
		// Only rows already held in tasks are grouped; no new query runs for the requested month.
		DateTime startDate = new DateTime(year, month, 1, 0, 0);
		DateTime endDate = startDate.plusMonths(1);
		return getSymbolsGroups(startDate, endDate);
	}
	
	public Map<Long, SymbolGroupValues> getSymbolsGroups()
			throws DestinyGlobalException
	{
		// Passes the loaded range itself, so the filter path runs and rows dated exactly at the
		// loaded endDate are excluded.
		return getSymbolsGroups(startDate, endDate);
	}
}
