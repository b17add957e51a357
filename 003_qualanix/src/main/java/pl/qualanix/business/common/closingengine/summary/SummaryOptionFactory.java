/*
 * Queries the stored summaries of class T and wraps each row as a T through its (DestinyMap,
 * DestinyExecutor) constructor. Each query reads the option name from an empty T. Every query
 * passes its where builder through appendAdditionalCondition, so a subclass can narrow all of them
 * at once. When nothing matches, an empty T built from a null map is returned instead of null.
 * Reflective construction failures become DestinyGlobalException.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class  SummaryOptionFactory<T extends BaseCloseableSummaryOption> {

	private Class<T> persistentClass;
	
	public SummaryOptionFactory(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}
	
	
	private T createInstance(DestinyMap data, DestinyExecutor ex) throws DestinyGlobalException {
		try {
			return persistentClass.getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(data, ex);
		} catch (InstantiationException e) {
			throw new DestinyGlobalException(new Error(e));
		} catch (IllegalAccessException e) {
			throw new DestinyGlobalException(new Error(e));
		} catch (InvocationTargetException e) {
			throw new DestinyGlobalException(new Error(e));
		} catch (NoSuchMethodException e) {
			throw new DestinyGlobalException(new Error(e));
		}
	}
	
	protected void appendAdditionalCondition(StatementWhereBuilder wb) {
		// hook for subclasses to narrow the queries
	}
	
	/**
	 * Finds the smallest month_year under the hook's conditions and returns that month's latest
	 * summary. An empty table gives a min without a value and so an empty instance.
	 */
	public T getFirstSummary(DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T summaryOption = createInstance(null, ex); 
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(ex);
		StatementWhereBuilder wb = new StatementWhereBuilder();
		
		appendAdditionalCondition(wb);
		
		DestinyPrimitive minMonthYear = statement.selectMin(summaryOption.getOptionName(), "month_year", wb);
		if (minMonthYear.hasValue())
			return getLatestSummaryInMonth(minMonthYear, manager, ex); 
		
		return createInstance(null, ex);
	}
	
	/**
	 * Mirrors getFirstSummary with the largest month_year.
	 */
	public T getLastSummary(DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T summaryOption = createInstance(null, ex); 
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(ex);
		StatementWhereBuilder wb = new StatementWhereBuilder();
		
		appendAdditionalCondition(wb);
		
		DestinyPrimitive maxMonthYear = statement.selectMax(summaryOption.getOptionName(), "month_year", wb);
		if (maxMonthYear.hasValue())
			return getLatestSummaryInMonth(maxMonthYear, manager, ex);
		
		return createInstance(null, ex);
	}
	
	/**
	 * The open lookup wins; only when it comes back empty is the closed one with the newest
	 * close_date used.
	 */
	public T getLatestSummaryInMonth(DestinyPrimitive yearMonth, DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T result = getOpenSummaryInMonth(yearMonth, manager, ex);
		if (!result.hasValues())
			result = getLatestClosedSummary(yearMonth, manager, ex);
		return result;
	}
	
	/**
	 * Matches the month's rows with either of two status ids and wraps only row 0 of the result,
	 * for which no order is set.
	 */
	public T getOpenSummaryInMonth(DestinyPrimitive yearMonth, DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T summaryOption = createInstance(null, ex); 
		// List of options on system. Needed for setting Option in Statement.
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(ex);
		
		// The option is found by the name that the empty T reports and is set on the statement, so
		// the select runs against it.
		SysOption companySummaryOption = manager.optionsListByName().get(summaryOption.getOptionName());
		statement.setOption(companySummaryOption);
		
		StatementWhereBuilder wb = new StatementWhereBuilder();
		
		DestinyArray statusArray = new DestinyArray();
		statusArray.addNumericParam(8589934842L);
		statusArray.addNumericParam(8589934844L);
		
		wb.addCondition("month_year", yearMonth, StatementConst.WhereOperator.EQUAL)
			.and().isIn("company_summary_status", statusArray);
		
		appendAdditionalCondition(wb);
		
		statement.setWhere(wb);
		
		DestinyDBStatementResult result = statement.executeSelect();
		
		if (result.getRowCount() > 0) {
			return createInstance(result.getRow(0).getValues(), ex);
		}
		
		return createInstance(null, ex);
	}
	
	/**
	 * Unlike getLatestClosedSummary, this matches only one status id, ignores close_date and
	 * returns every row. It gives an empty list when no row matches.
	 */
	public ArrayList<T> getClosedSummaryInMonth(DestinyPrimitive yearMonth, DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T summaryOption = createInstance(null, ex); 
		// List of options on system. Needed for setting Option in Statement.
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(ex);
		
		SysOption companySummaryOption = manager.optionsListByName().get(summaryOption.getOptionName());
		statement.setOption(companySummaryOption);
		
		StatementWhereBuilder wb = new StatementWhereBuilder();
		
		DestinyArray statusArray = new DestinyArray();
		statusArray.addNumericParam(8589934843L);
		
		wb.addCondition("month_year", yearMonth, StatementConst.WhereOperator.EQUAL)
			.and().isIn("company_summary_status", statusArray);
		
		appendAdditionalCondition(wb);
		
		statement.setWhere(wb);
		
		ArrayList<T> results = new ArrayList<T>();
		
		DestinyDBStatementResult result = statement.executeSelect();
		for (int i = 0; i < result.getRowCount(); i++) {
			results.add(createInstance(result.getRow(i).getValues(), ex));
		}
		
		return results;
	}
	
	/**
	 * Keeps rows with either status and a non-null close_date, sorted by close_date and then id,
	 * both descending, limited to one. Two rows with the same close date and ids 7 and 9 yield id
	 * 9.
	 */
	public T getLatestClosedSummary(DestinyPrimitive yearMonth, DestinyManager manager, DestinyExecutor ex) throws DestinyGlobalException {
		T summaryOption = createInstance(null, ex); 
		// List of options on system. Needed for setting Option in Statement.
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(ex);
		
		SysOption companySummaryOption = manager.optionsListByName().get(summaryOption.getOptionName());
		statement.setOption(companySummaryOption);
		
		StatementWhereBuilder wb = new StatementWhereBuilder();
		
		DestinyArray statusArray = new DestinyArray();
		statusArray.addNumericParam(8589934843L);
		statusArray.addNumericParam(8589934888L);
		
		wb.addCondition("month_year", yearMonth, StatementConst.WhereOperator.EQUAL)
			.and().isIn("company_summary_status", statusArray);
		wb.and().isNotNull("close_date");
		
		appendAdditionalCondition(wb);
		
		statement.setWhere(wb);
		statement.setOrderCol("close_date DESC, id DESC");
		statement.setLimit(1);
		
		DestinyDBStatementResult result = statement.executeSelect();
		
		if (result.getRowCount() > 0) {
			return createInstance(result.getRow(0).getValues(), ex);
		}
		
		return createInstance(null, ex);
	}
}
