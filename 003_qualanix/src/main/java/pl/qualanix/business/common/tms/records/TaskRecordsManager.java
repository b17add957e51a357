/*
 * Creates, updates or deletes one Task record per day so that a worker's tasks reflect an absence
 * period, then re-runs the sickness classification for the affected year. addPeriod and
 * removePeriod each load the worker's tasks in the range and the absence prototypes once. They
 * then step day by day and match an existing absence task through getAbsenceAt. Every insert,
 * update and delete goes into this manager's ChangeInfo. That object is handed to a
 * SicknessRecordsManagerWrapper before its update, so the reclassification entries land in the
 * same place. The wrapper recalculates only workers whose old or new symbol it tracks.
 */
package pl.qualanix.business.common.tms.records;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.tms.PhantomTaskGenerator;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.tms.flow.WorkDayStrategy;
import pl.qualanix.business.common.tms.flow.WorkHourStrategy;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * 
 * Manager pozwalający zarządzać rekordami opcji zadań.
 * 
 * 
 */
public class TaskRecordsManager implements ChangeInfoTracker {
    /**
     * Holds the row changes from this class and, once it is passed to the wrapper, from the
     * sickness reclassification too.
     */
    private ChangeInfo changeInfo = new ChangeInfo();

    /**
     * Scans the rows in order and returns the first task whose prototype id is a key of
     * absencePrototypes and whose date_from is on the same calendar day, or null if there is none.
     * Both sides are cut to start of day, so the time in date_from does not prevent a match.
     */
    private DestinyMap getAbsenceAt(DateTime dateTime, DestinyArray allTasks, DestinyMap absencePrototypes) throws DestinyGlobalException {
	dateTime = dateTime.withTimeAtStartOfDay();

	for (int i = 0; i < allTasks.size(); i++) {
	    DestinyMap task = allTasks.getMap(i);
	    if (absencePrototypes.hasParameter(task.getPrimitiveAsString("id_task_prototype"))
		    && task.getPrimitive("date_from").asDateTime().withTimeAtStartOfDay().isEqual(dateTime)) {
		return task;
	    }
	}

	return null;
    }

    /**
     * Callers look entries up by prototype id as a string, through hasParameter and getMapParam.
     */
    private DestinyMap getAbsencePrototypes(DestinyUserContext context) throws DestinyGlobalException {
	DestinyDBExtStatement statement = context.getDataProvider().getStatement();
	statement.setOption(context.manager.optionsListByName().get("task_prototype"));

	StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
	// Only prototypes of this task definition count as absences in getAbsenceAt.
	whereBuilder.addCondition("id_task_definition", new DestinyPrimitive(Long.valueOf(8589934594L)), StatementConst.WhereOperator.EQUAL);
	statement.setWhere(whereBuilder);

	return statement.executeSelect().getResults();
    }

    private DestinyDBStatementResult getTasks(DestinyUserContext context, DateTime startDate, DateTime endDate, DestinyPrimitive workerId)
	    throws DestinyGlobalException {
	DestinyDBExtStatement statement = context.getDataProvider().getStatement();
	statement.setOption(context.manager.optionsListByName().get("task"));

	StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
	// Both bounds on date_from are inclusive here, unlike selectTasks in the sickness manager.
	whereBuilder.addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL).and()
		.addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
		.addCondition("id_worker", workerId, StatementConst.WhereOperator.EQUAL);

	statement.setWhere(whereBuilder);

	return statement.executeSelect();
    }

    /**
     * Dodaje rekordy zgodne z przedstawioną nieobecnością (obiekt absence) - np. jeśli dodamy nieobecność
     * wypoczynkową, zostaną stworzone rekordy w opcji zadań, które zostaną oznaczone jako dzień wypoczynkowy
     * pracownika.
     * 
     * @param context
     * @param absence
     * @throws DestinyGlobalException
     */
    public void addPeriodFromAbsence(DestinyUserContext context, Absence absence) throws DestinyGlobalException {
	addPeriod(context, absence.idWorker(), absence.idTaskPrototype(), absence.dateFrom().asDateTime(), absence.dateTo().asDateTime());
    }

    /**
     * Dodaje rekordy opcji Task informujące o tym, że pracownik w dniach od startDate do endDate, jest nieobecny
     * (zgodnie z symbolId).
     * 
     * @param context
     * @param workerId
     * @param symbolId
     * @param startDate
     * @param endDate
     * @throws DestinyGlobalException
     */
    public void addPeriod(DestinyUserContext context, DestinyPrimitive workerId, DestinyPrimitive symbolId, DateTime startDate, DateTime endDate)
	    throws DestinyGlobalException {
	DestinyLogger logger = DestinyLoggerFactory.getLogger();
	logger.debug("addPeriod");
	logger.debug("startDate: " + startDate + " endDate: " + endDate);
	// Loaded once before the loop; each day is matched against this snapshot.
	DestinyArray tasks = getTasks(context, startDate, endDate, workerId).getRows();
	logger.debug("pobieranie tasków: " + tasks.size());
	// When true, every day in the range is handled; otherwise only the worker's work days under
	// the company strategy.
	boolean fillAllDays = TaskUtils.isFilingAllDays(symbolId.asLong(), context.getDataProvider().getExecutor());
	DestinyMap absencePrototypes = getAbsencePrototypes(context);
	DestinyMap taskPrototype = absencePrototypes.getMapParam(String.valueOf(symbolId));
	DateTime currDate = startDate;

	SicknessRecordsManagerWrapper sicknessRecordsManagerWrapper = new SicknessRecordsManagerWrapper();
	// Registers the worker if the new symbol is a tracked sickness symbol, so the final update
	// reclassifies them.
	sicknessRecordsManagerWrapper.afterChange(workerId.asLong(), symbolId.asLong());

	WorkHourStrategy workHourStrategy = TaskUtils.createWorkHourStrategyForCompany(context);
	// Work hours are loaded for the whole range before the per-day getWorkHour calls.
	workHourStrategy.loadData(startDate, endDate);

	WorkDayStrategy workDayStrategy = TaskUtils.createWorkDayStrategyForCompany(context);
	Worker worker = new Worker(context.getDataProvider().getExecutor(), workerId);
	// One Task object is reused for every day; wrap replaces its data on each pass.
	Task task = new Task(null, context.getDataProvider().getExecutor());

	// endDate is included, and stepping by whole days keeps startDate's time of day.
	while (currDate.compareTo(endDate) <= 0) {
	    logger.debug("petla while");
	    logger.debug("currDate: " + currDate);
	    logger.debug("endDate: " + endDate);
	    logger.debug("compare: " + currDate.compareTo(endDate));

	    if (fillAllDays || workDayStrategy.isWorkDay(currDate, worker)) {
		DestinyMap taskData = getAbsenceAt(currDate, tasks, absencePrototypes);

		if (taskData == null) {
		    // With no symbol, or with id 8589934593, no record is created for a free day, and an
		    // existing record is deleted below.
		    if (symbolId.hasValue() && symbolId.asLong() != 8589934593L) {
			PhantomTaskGenerator taskGenerator = new PhantomTaskGenerator(context, currDate, 8589934593L);
			taskData = taskGenerator.createTaskFromPrototype(taskPrototype);

			task.wrap(taskData);
			task.setIdWorker(workerId);
			// Duration is the worker's work hours for that day under the company strategy.
			task.setDuration(new DestinyPrimitive(workHourStrategy.getWorkHour(currDate, worker)));

			logger.debug("task insert after");
			task.insert(context);
			logger.debug("task insert before");
			changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.INSERT);
		    }
		} else {
		    task.wrap(taskData);

		    logger.debug("sicknessRecordsManagerWrapper.afterChange(task);");
		    // The old symbol is registered before it is overwritten, so a worker leaving a
		    // sickness symbol is still recalculated.
		    sicknessRecordsManagerWrapper.afterChange(task);

		    // An existing record on this day gets the new symbol and a refreshed duration, or is
		    // deleted under the same condition that skips inserts.
		    if (symbolId.hasValue() && symbolId.asLong() != 8589934593L) {
			task.setIdTaskPrototype(new DestinyPrimitive(symbolId));
			task.setDuration(new DestinyPrimitive(workHourStrategy.getWorkHour(currDate, worker)));
			logger.debug("task update before");
			task.update(context);
			logger.debug("task update after");
			changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.UPDATE);
		    } else {
			changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.DELETE);
			logger.debug("task delete before");
			task.delete(context);
			logger.debug("task delete after");
		    }
		}
	    }
	    currDate = currDate.plusDays(1);
	}
	logger.debug("po petli");
	// Passing the same ChangeInfo makes the wrapper's UPDATE entries join the insert, update and
	// delete entries made here.
	sicknessRecordsManagerWrapper.setChangeInfo(changeInfo);
	logger.debug("sicknessRecordsManagerWrapper.update(context, startDate.getYear());");
	// Only the start date's year is recalculated, so a period crossing New Year reclassifies that
	// year alone.
	sicknessRecordsManagerWrapper.update(context, startDate.getYear());
	logger.debug("koniec metody");

    }

    /**
     * Usuwa rekordy zgodne z przedstawioną nieobecnością (obiekt absence).
     * 
     * @param context
     * @param absence
     * @throws DestinyGlobalException
     */
    public void removePeriodFromAbsence(DestinyUserContext context, Absence absence) throws DestinyGlobalException {
	// The absence's prototype is not passed on; any absence-prototype task on each day of the
	// range is deleted.
	removePeriod(context, absence.idWorker(), absence.dateFrom().asDateTime(), absence.dateTo().asDateTime());
    }

    /**
     * Usuwa rekordy Task zgodnie z przekazanymi parametrami.
     * 
     * @param context
     * @param workerId
     * @param startDate
     * @param endDate
     * @throws DestinyGlobalException
     */
    public void removePeriod(DestinyUserContext context, DestinyPrimitive workerId, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
	DestinyLogger logger = DestinyLoggerFactory.getLogger();
	logger.debug("removePeriod");
	logger.debug("startDate: " + startDate + " endDate: " + endDate);
	DestinyArray tasks = getTasks(context, startDate, endDate, workerId).getRows();

	DestinyMap absencePrototypes = getAbsencePrototypes(context);
	SicknessRecordsManagerWrapper sicknessRecordsManagerWrapper = new SicknessRecordsManagerWrapper();

	DateTime currDate = startDate;
	Task task = new Task(null, context.getDataProvider().getExecutor());

	while (currDate.compareTo(endDate) <= 0) {
	    logger.debug("petla while");
	    logger.debug("currDate: " + currDate);
	    logger.debug("endDate: " + endDate);
	    // Unlike addPeriod, every calendar day is checked, not only work days.
	    DestinyMap taskData = getAbsenceAt(currDate, tasks, absencePrototypes);
	    if (taskData != null) {
		task.wrap(taskData);

		logger.debug("sicknessRecordsManagerWrapper.afterChange(task);");
		// A worker whose deleted task had a tracked sickness symbol is recalculated after the
		// loop.
		sicknessRecordsManagerWrapper.afterChange(task);

		changeInfo.addRowChange(task.getOptionId(context.manager), task.id(), RowChangeType.DELETE);
		logger.debug("task delete before");
		task.delete(context);
		logger.debug("task delete after");
	    }

	    currDate = currDate.plusDays(1);
	}

	sicknessRecordsManagerWrapper.setChangeInfo(changeInfo);
	logger.debug(" sicknessRecordsManagerWrapper.update(context, startDate.getYear())");
	// As in addPeriod, only the start date's year is reclassified, with the changes added to this
	// manager's ChangeInfo.
	sicknessRecordsManagerWrapper.update(context, startDate.getYear());
	logger.debug("koniec metody");
    }

    @Override
    public ChangeInfo getChangeInfo() {
	return changeInfo;
    }

    @Override
    public void setChangeInfo(ChangeInfo value) {
	changeInfo = value;
    }
}
