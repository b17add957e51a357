/*
 * Reclassifies one worker's sickness-absence tasks for a year between two symbol families, the
 * factory symbols and the ZUS symbols, using static maps that pair each symbol with its
 * counterpart. Tasks are loaded in date order. A ZUS run carried over from 31 December of the
 * previous year is extended first. Then tasks are turned back to factory symbols until the yearly
 * quota is used, and every later task becomes ZUS. Each save adds an UPDATE entry to the
 * ChangeInfo held here, which a caller can replace through setChangeInfo.
 */
package pl.qualanix.business.common.tms.records;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * 
 * Klasa odpowiedzialna za przeliczenie rodzajów absencji - zwolnienie lekarskie i zwolnienie lekarskie pokrywane z ZUS'u.
 * 
 *
 */
public class SicknessRecordsManager implements ChangeInfoTracker {
    /**
     * Quota of factory-symbol tasks per year for tasks dated before the day of year of the
     * worker's 50th birthday, as decided in moveTillFactorySymbolUsed.
     */
    public static final int SICKNESS_DAYS_WHEN_LESS_THEN_50_YEARS_OLD = 33;
    /**
     * Smaller quota for tasks on or after the 50th birthday's day of year when that birthday falls
     * in the processed year, and for every task when it fell in an earlier year.
     */
    public static final int SICKNESS_DAYS_WHEN_MORE_THEN_50_YEARS_OLD = 14;
    /**
     * Receives an UPDATE entry for every task saved here; setChangeInfo swaps it so several
     * managers can write into one object.
     */
    private ChangeInfo changeInfo = new ChangeInfo();

    // symbole dotyczace zwolnien lekarskich i zwolnien pokrywanych z ZUSu
    private static final Set<Long> interestingSymbols = new HashSet<Long>();
    /**
     * Maps each factory symbol to the ZUS symbol it becomes once the quota is used up; two factory
     * symbols share the same target.
     */
    private static final Map<Long, Long> factorySymbolMapping = new HashMap<Long, Long>();
    /**
     * Maps ZUS symbols back to factory symbols for tasks that fall inside the quota; one entry
     * maps a symbol to itself, so that task counts as ZUS but keeps its id when converted.
     */
    private static final Map<Long, Long> zusSymbolMapping = new HashMap<Long, Long>();

    static {
	// initInterestingSymbols reads both maps, so it must run after they are filled.
	initFactorySymbolMapping();
	initZusSymbolMapping();
	initInterestingSymbols();
    }

    private static void initFactorySymbolMapping() {
	factorySymbolMapping.put(8589934595L, 8589934597L);
	factorySymbolMapping.put(8589934596L, 8589934598L);
	factorySymbolMapping.put(8589934601L, 8589934598L);
    }

    private static void initZusSymbolMapping() {
	zusSymbolMapping.put(8589934597L, 8589934595L);
	zusSymbolMapping.put(8589934598L, 8589934596L);
	zusSymbolMapping.put(8589934629L, 8589934629L);
    }

    private static void initInterestingSymbols() {
	// The union of factory keys, their ZUS targets and ZUS keys is the only set that selectTasks
	// loads and that the wrapper reacts to.
	interestingSymbols.addAll(factorySymbolMapping.keySet());
	interestingSymbols.addAll(factorySymbolMapping.values());
	interestingSymbols.addAll(zusSymbolMapping.keySet());
    }

    /**
     * Określa czy wskazany rodzaj absencji (id_task_prototype) znajduje się w liście rodzajów absencji, które należy
     * uwzględnić przy przeliczaniu.
     * 
     * @param idTaskPrototype
     * @return
     */
    public boolean isInterestedInChangesOfSymbol(long idTaskPrototype) {
	return interestingSymbols.contains(idTaskPrototype);
    }

    protected Set<Long> getInterestingSymbols() {
	return interestingSymbols;
    }

    protected boolean isZUSSymbol(Long symbol) {
	return zusSymbolMapping.containsKey(symbol);
    }

    protected boolean isFactorySymbol(Long symbol) {
	return factorySymbolMapping.containsKey(symbol);
    }

    protected Long getFactorySymbolMapping(Long factorySymbol) {
	return factorySymbolMapping.get(factorySymbol);
    }

    protected Long getZusSymbolMapping(Long zusSymbol) {
	return zusSymbolMapping.get(zusSymbol);
    }

    protected List<Task> selectTasks(DestinyUserContext context, Worker worker, int year) throws DestinyGlobalException {
	// Starting one day before 1 January also loads 31 December of the previous year, so update can
	// see a ZUS period that continues into this year; the end bound is exclusive.
	DateTime startDate = new DateTime(year, 1, 1, 0, 0).minusDays(1);
	DateTime endDate = new DateTime(year + 1, 1, 1, 0, 0);

	DestinyArray symbols = new DestinyArray();
	symbols.addAll(getInterestingSymbols());

	StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
	whereBuilder.addCondition("id_worker", worker.id(), StatementConst.WhereOperator.EQUAL).and()
		.addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
		.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
		.isIn("id_task_prototype", symbols);

	Task taskOption = new Task(null, context.getDataProvider().getExecutor());

	// Ascending date order is required, because the later steps count the quota and find
	// consecutive days by list position.
	return taskOption.getByFieldsAsList(whereBuilder, "date_from", DestinyExecutorConst.ORDER_TYPE.ASC);
    }

    /**
     * From a ZUS task, walks forward while each task falls on the day after the previous one and
     * turns factory tasks in that run into ZUS tasks. Returns the index of the first task that
     * breaks the chain, or the list size.
     */
    protected int omitContinuousSymbolPeriod(int index, List<Task> taskList, DestinyUserContext context) throws DestinyGlobalException {
	Task firstTask = taskList.get(index);
	DateTime prevTaskDate = firstTask.dateFrom().asDateTime();
	index += 1;

	for (; index < taskList.size(); index++) {
	    Task task = taskList.get(index);
	    // Only the day of year is compared, so 31 December plus one day (day 1) matches a task on
	    // 1 January. Two tasks on the same date end the chain.
	    if (prevTaskDate.plusDays(1).getDayOfYear() == task.dateFrom().asDateTime().getDayOfYear()) {
		if (isFactorySymbol(task.idTaskPrototype().asLong())) {
		    task.setIdTaskPrototype(new DestinyPrimitive(getFactorySymbolMapping(task.idTaskPrototype().asLong())));
		    task.save(context);
		    changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.UPDATE);
		}

		prevTaskDate = task.dateFrom().asDateTime();
	    } else {
		break;
	    }
	}

	return index;
    }

    protected int moveTillFactorySymbolUsed(DestinyUserContext context, int index, List<Task> taskList, Worker worker, int currentYear)
	    throws DestinyGlobalException {
	int factoryDaysUsed = 0;
	// MAX_VALUE, used when there is no birth date or the 50th birthday is in a later year, gives
	// every task the 33-day quota. For example, a birth date of 10 April 1970 in year 2020 gives
	// day 101.
	int expireDayOfYear = Integer.MAX_VALUE;

	if (worker.birthDate().hasValue()) {
	    DateTime birthDate50 = worker.birthDate().asDateTime().plusYears(50);
	    if (birthDate50.getYear() == currentYear) {
		expireDayOfYear = birthDate50.getDayOfYear();
	    } else if (birthDate50.getYear() < currentYear) {
		expireDayOfYear = 0;
	    }
	}

	while (index < taskList.size()) {
	    Task task = taskList.get(index);

	    // Tasks inside the quota must carry factory symbols, so any ZUS task reached here goes
	    // back to its mapped factory symbol.
	    if (isZUSSymbol(task.idTaskPrototype().asLong())) {
		task.setIdTaskPrototype(new DestinyPrimitive(getZusSymbolMapping(task.idTaskPrototype().asLong())));
		task.save(context);
		changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.UPDATE);
	    }

	    // The quota is chosen from each task's own date. Example: after 20 tasks before day 101, a
	    // task on day 105 raises the count to 21, which is at least 14, so the loop stops just
	    // after it.
	    int factoryDaysToUse = task.dateFrom().asDateTime().getDayOfYear() >= expireDayOfYear ? SICKNESS_DAYS_WHEN_MORE_THEN_50_YEARS_OLD
		    : SICKNESS_DAYS_WHEN_LESS_THEN_50_YEARS_OLD;

	    // Each task counts as one day whatever its duration.
	    factoryDaysUsed += 1;
	    index += 1;

	    // The task that reaches the quota keeps its factory symbol; the returned index points past
	    // it.
	    if (factoryDaysUsed >= factoryDaysToUse) {
		return index;
	    }
	}

	return index;
    }

    /**
     * Converts every factory task from index to the end into its ZUS counterpart; tasks that are
     * already ZUS stay as they are.
     */
    protected void changeRemainingToZusSymbols(DestinyUserContext context, int index, List<Task> taskList) throws DestinyGlobalException {
	for (int i = index; i < taskList.size(); i++) {
	    Task task = taskList.get(i);

	    if (isFactorySymbol(task.idTaskPrototype().asLong())) {
		task.setIdTaskPrototype(new DestinyPrimitive(getFactorySymbolMapping(task.idTaskPrototype().asLong())));
		task.save(context);
		changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.UPDATE);
	    }
	}
    }

    /**
     * Requires a non-empty list, since element 0 is read directly; the public overload checks this
     * first.
     */
    protected void update(DestinyUserContext context, List<Task> taskList, Worker worker, int currentYear) throws DestinyGlobalException {
	int currentIndex = 0;

	Task task = taskList.get(0);
	// Only a task from 31 December of the previous year can be dated before currentYear. If it is
	// ZUS, the run continues across New Year; otherwise it is skipped and not counted against this
	// year's quota.
	if (task.dateFrom().asDateTime().getYear() < currentYear) {
	    if (isZUSSymbol(task.idTaskPrototype().asLong())) {
		currentIndex = omitContinuousSymbolPeriod(currentIndex, taskList, context);
	    } else {
		currentIndex += 1;
	    }
	}

	// Every task belonged to the carried-over run, so there is no quota to apply.
	if (currentIndex >= taskList.size()) {
	    return;
	}

	currentIndex = moveTillFactorySymbolUsed(context, currentIndex, taskList, worker, currentYear);
	// No task is left beyond the quota, so there is nothing to convert to ZUS.
	if (currentIndex >= taskList.size()) {
	    return;
	}

	changeRemainingToZusSymbols(context, currentIndex, taskList);
    }

    /**
     * Przelicza rodzaje absencji tj. zwolnienie lekarskie i zwolnienie lekarskie pokrywane z ZUS'u, dla wskazanego rok
     * oraz pracownika. Rodzaje absencji są brane z tabeli Task - te które nie zostały zapisane w tej tabeli nie są
     * uwzględniane.
     * 
     * @param context
     * @param worker
     * @param currentYear
     * @throws DestinyGlobalException
     */
    public void update(DestinyUserContext context, Worker worker, int currentYear) throws DestinyGlobalException {
	List<Task> taskList = selectTasks(context, worker, currentYear);
	// An empty selection means no tracked tasks; the inner update would fail on get(0).
	if (!taskList.isEmpty()) {
	    update(context, taskList, worker, currentYear);
	}
    }

    /**
     * Przelicza rodzaje absencji tj. zwolnienie lekarskie i zwolnienie lekarskie pokrywane z ZUS'u, dla wskazanego rok
     * oraz pracownika. Rodzaje absencji są brane z tabeli Task - te które nie zostały zapisane w tej tabeli nie są
     * uwzględniane.
     * 
     * @param context
     * @param idWorker
     * @param currentYear
     * @throws DestinyGlobalException
     */
    public void update(DestinyUserContext context, DestinyPrimitive idWorker, int currentYear) throws DestinyGlobalException {
	Worker worker = new Worker(context.getDataProvider().getExecutor(), idWorker);
	update(context, worker, currentYear);
    }

    @Override
    public ChangeInfo getChangeInfo() {
	return changeInfo;
    }

    @Override
    public void setChangeInfo(ChangeInfo value) {
	// Later saves add to the given object, so the caller sees them.
	changeInfo = value;
    }
}
