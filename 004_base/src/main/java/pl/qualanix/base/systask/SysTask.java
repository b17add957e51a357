/*
 * Represents one scheduled task row, "sys_task", whose field values live in the inherited value
 * map. It works out when the task should run next from its cycle, start and end dates and last
 * start, and it runs the task as a Runnable. run() lets only one execution through at a time and
 * opens an executor and context for the task's database number. It writes a RUNNING log row, runs
 * the linked action when it is a command action, and folds the resulting logs into that row.
 * Afterwards it stores last_start, recomputes the next time and removes the task from SysTaskQueue
 * when no next time remains.
 */
package pl.qualanix.base.systask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.manager.ManagerCreator;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysAction;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCommandType;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class SysTask extends DestinyOption implements Runnable{

    /**
     * Kept outside the value map; run() uses it to pick the executor and manager, and equals()
     * compares it together with the id.
     */
    private DestinyPrimitive dbNo;

    public SysTask(DestinyMap dataArray, DestinyExecutor executor) {
        super(dataArray, executor);
    }
    
    /**
     * Cached result of recalculateNextExecutionTime; null means either not yet computed or no
     * further run. run() stores it as last_start and runCommand passes it as the request's task
     * date.
     */
    private DestinyPrimitive nextExecutionTime = null;
    /**
     * Guarded by runLock; run() sets it on entry and clears it in its finally block.
     */
    private Boolean isRunning = false;
    private final Object runLock = new Object();
    /**
     * Set from outside through lockTask and cleared by run() at the end of every execution through
     * unlockTask.
     */
    private Boolean taskIsLocked = false;
    /**
     * True while run() executes or while the task is locked, so a locked task already counts as
     * busy before its run begins.
     */
    public Boolean isRunning() {
        synchronized(runLock) {
            synchronized(taskIsLocked) {
                return isRunning || taskIsLocked;                
            }
        }
    }
    
    public void lockTask() {
        synchronized(taskIsLocked) {
            taskIsLocked = true;
        }
    }
    
    public void unlockTask() {
        synchronized(taskIsLocked) {
            taskIsLocked = false;
        }
    }
    
    /**
     * Computes only while the cache is null, so a null result (no further run) is recomputed on
     * every call; calculateNextExecutionTime forces a refresh.
     */
    public DestinyPrimitive nextExecutionTime() throws DestinyGlobalException {
        if (nextExecutionTime == null) {
            nextExecutionTime = recalculateNextExecutionTime();
        }
        return nextExecutionTime;
    }
    

    public DestinyPrimitive runOmitted() {
        return this.values.getPrimitive("run_omitted");
    }

    public void setRunOmitted(DestinyPrimitive runOmitted) {
        this.values.setParam("run_omitted", runOmitted);
    }

    public DestinyPrimitive runParallel() {
        return this.values.getPrimitive("run_parallel");
    }

    public void setRunParallel(DestinyPrimitive runParallel) {
        this.values.setParam("run_parallel", runParallel);
    }

    /**
     * Yields an empty string when there is no action or the action has no command; that string is
     * then used for the handler lookup.
     */
    private String getCommandName() throws DestinyGlobalException {
        if (idSysAction().hasValue() && sysAction().idSysCommand().hasValue()) {
            return sysAction().sysCommand().name().asString();
        }
        return "";
    }

    public DestinyPrimitive dateStart() {
        return this.values.getPrimitive("date_start");
    }

    public void setDateStart(DestinyPrimitive dateStart) {
        this.values.setParam("date_start", dateStart);
    }

    public DestinyPrimitive lastStart() {
        return this.values.getPrimitive("last_start");
    }

    public void setLastStart(DestinyPrimitive lastStart) {
        this.values.setParam("last_start", lastStart);
    }

    public DestinyPrimitive idSysUser() {
        return this.values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive idSysUser) {
        this.values.setParam("id_sys_user", idSysUser);
    }
    
    private SysUser sysUser = null;    
    /**
     * Loads the user by id_sys_user on first call and caches it; setSysUser changes only the id,
     * so an already cached object is still returned afterwards.
     */
    public SysUser sysUser() throws DestinyGlobalException {
        if (sysUser == null) {
            SysUser sysUser = new SysUser(null, executor);
            sysUser.getById(idSysUser());
            this.sysUser = sysUser;
        }
        return this.sysUser;
    }

    public void setSysUser(SysUser sysUser) {
        this.values.setParam("id_sys_user", sysUser.id());
    }

    public DestinyPrimitive dateEnd() {
        return this.values.getPrimitive("date_end");
    }

    public void setDateEnd(DestinyPrimitive dateEnd) {
        this.values.setParam("date_end", dateEnd);
    }

    /**
     * Builds a new wrapper over the "cycle" array on each call, so recalculateNextExecutionTime
     * reads it twice.
     */
    public TableDomainPeriodicity cycle() {
        return new TableDomainPeriodicity(this.values.getArrayParam("cycle"), executor);
    }

    public void setCycle(TableDomainPeriodicity cycle) {
        this.values.setParam("cycle", cycle.getArray());
    }
    
    public DestinyPrimitive getDbNo() {
        return dbNo;
    }
    
    public void setDbNo(DestinyPrimitive dbNo) {
        this.dbNo = dbNo;
    }
    
    /**
     * Only an action whose type id matches ACTION_TYPE_COMMAND is executed; a missing action or
     * any other type returns null, and run() then merges no run logs.
     */
    private List<SysTaskLog> run(DestinyUserContext context) throws DestinyGlobalException {
        final long ACTION_TYPE_COMMAND = 23l;
        if (!idSysAction().hasValue()) {
            return null;
        }
        if (this.sysAction().idActionType().asLong() == ACTION_TYPE_COMMAND) {
            return runCommand(context);
        }
        
        return null;
    }
    
    private List<SysTaskLog> runCommand(DestinyUserContext context) throws DestinyGlobalException {
        if (this.sysAction().idCommandType().asLong() != SysConstCommandType.COMMAND_TYPE_FREE_COMMAND) {
        }
        
        // The handler is chosen by command name and receives an EXECUTE request flagged as a
        // system task run, carrying the command's id and name and this task's id.
        AbstractCommandHandler commandHandler = DestinyHandlersFactory.getCommandHandler(this.getCommandName());
        DestinyOptionData optionData = new DestinyOptionData();
        HandlerRequest request = HandlerRequest.fromParams(HandlerRequestConst.Type.EXECUTE, optionData, context);
        request.orderDataId = this.sysAction().sysCommand().id();
        request.orderDataName = this.sysAction().sysCommand().name();
        request.orderType = HandlerRequestConst.OrderType.COMMAND;
        request.isSysTaskRunning = true;
        request.idSysTask = this.id();      
        
        // The scheduled time is passed only when it has already been cached; otherwise sysTaskDate
        // keeps the request's default.
        if (nextExecutionTime != null) {
            request.sysTaskDate = new DestinyPrimitive(new DateTime(this.nextExecutionTime.asDateTime()));
        } 
        
        HandlerResponse response = null;
        DestinyGlobalException exception = null;
        Throwable error = null;

        try {

            // A DestinyGlobalException ends up as an ERROR log with its message; any other
            // throwable is captured separately and turned into a log below.
            response = commandHandler.handleRequest(request);
            
        } catch (DestinyGlobalException e) {
            exception = e;
        } catch (Throwable e) {
            error = e;
        } finally {
            // The return in finally makes this method always return a list. A throwable other than
            // DestinyGlobalException adds an error log with its text.
            List<SysTaskLog> logs = createLog(response, exception, request.getExecutor());
            if (error != null) {
                SysTaskLog errorLog = new SysTaskLog(null, request.getExecutor());
                errorLog.setMessage(new DestinyPrimitive(String.valueOf(error)));
                errorLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.ERROR)));
                errorLog.setIdSysTask(this.id());
                logs.add(errorLog);
            }
            return logs;
        }
        
    }
    
    /**
     * Builds up to two entries. A response gives OK with answerMsg on success, or ERROR with
     * errorMessage otherwise. An exception adds one more ERROR entry, and with both null the list
     * is empty. The list is an ArrayList because runCommand may append to it.
     */
    private List<SysTaskLog> createLog(HandlerResponse response, DestinyGlobalException exception, DestinyExecutor executor) {
        List<SysTaskLog> logs = new ArrayList<SysTaskLog>();        
        if (response != null) {
            SysTaskLog sysTaskLog = new SysTaskLog(null, executor);
            if (response.success) {
                sysTaskLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.OK)));
                sysTaskLog.setMessage(response.answerMsg);
            } else {
                sysTaskLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.ERROR)));
                sysTaskLog.setMessage(response.errorMessage);
            }   
            sysTaskLog.setIdSysTask(this.id());
            logs.add(sysTaskLog);
        }
        if (exception != null) {
            SysTaskLog sysTaskLog = new SysTaskLog(null, executor);
            sysTaskLog.setMessage(new DestinyPrimitive(exception.getMessage()));
            sysTaskLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.ERROR)));
            sysTaskLog.setIdSysTask(this.id());
            logs.add(sysTaskLog);
        }
        return logs;
    }
    
    /**
     * run() calls this after each execution so that the cached time moves on from the newly stored
     * last_start.
     */
    public DestinyPrimitive calculateNextExecutionTime() throws DestinyGlobalException {        
        nextExecutionTime = recalculateNextExecutionTime();
        return nextExecutionTime;       
    }
    
    private DestinyPrimitive recalculateNextExecutionTime() throws DestinyGlobalException {
        DateTime currentTime = DateTime.now();
        
        // A task whose last start is already past its end date is finished and gets no next time.
        if (this.lastStart().hasValue() && this.dateEnd().hasValue()) {
            if (this.lastStart().asDateTime().isAfter(this.dateEnd().asDateTime())) {
                return null;
            }
        }        
        
        if (cycle().size() > 0 && !this.isRunOnceTask()) {
            DateTime minDate;
            // Occurrences are counted from the later of date_start and last_start, or from now
            // when neither is set; for example, start Jan 1 and last start Mar 5 give Mar 5.
            if (lastStart().hasValue() && (!dateStart().hasValue() || dateStart().asDateTime().isBefore(lastStart().asDateTime()))) {
                minDate = this.lastStart().asDateTime();
            } else {
               if (dateStart().hasValue()) {
                    minDate = dateStart().asDateTime();
                } else {
                    minDate = DateTime.now();
                }
            }
            
            DateTime endDate;
            if (dateEnd().hasValue()) {
                endDate = dateEnd().asDateTime();
            } else {
                // Without an end date the search window ends one year from now.
                endDate = DateTime.now().plusYears(1);
            }
            
            // An end date earlier than the window start leaves no possible occurrence.
            if (endDate.isBefore(minDate)) {
                return null;
            }
            
            OccurrenceIterator occurrenceIterator = new OccurrenceIterator(cycle());
            occurrenceIterator.setStartDate(minDate);
            occurrenceIterator.setEndDate(endDate);
            
            if (lastStart().hasValue()) {
                occurrenceIterator.moveNext(); //to start date needs to be excluded, because the task started this date already
            }
            
            DateTime prevCalcRunTime = null;
            DateTime nextCalcRunTime = null;

            // Advances to the first occurrence not before now, remembering the one before it; it
            // stops early if the iterator returns null. With occurrences 08:00, 09:00, 10:00 and
            // now 09:30, prev is 09:00 and next is 10:00.
            while (nextCalcRunTime == null || nextCalcRunTime.isBefore(currentTime)) {
                prevCalcRunTime = nextCalcRunTime;
                nextCalcRunTime = occurrenceIterator.moveNext();
                
                if (nextCalcRunTime == null) {
                    break;
                }
            }
            
            // The window held no occurrence at all.
            if (prevCalcRunTime == null && nextCalcRunTime == null) {
                return null;
            } 
            
            // The first occurrence is already in the future, so no run was missed.
            if (prevCalcRunTime == null) {
                return new DestinyPrimitive(nextCalcRunTime);
            }
            
            // With run_omitted true, the latest past occurrence is returned so a missed run
            // happens at once (09:00 in the example); otherwise the next future one (10:00), or
            // null if the window ran out.
            if (runOmitted().hasValue() && runOmitted().asBoolean()) {
                return new DestinyPrimitive(prevCalcRunTime);
            } else {
                return nextCalcRunTime == null ? null : new DestinyPrimitive(nextCalcRunTime);
            }
            
        } else {        
            // Non-periodic case: date_start is returned until the task has started at or after it,
            // then null.
            if (dateStart().hasValue() && (!lastStart().hasValue() || lastStart().asDateTime().isBefore(dateStart().asDateTime()))) {
                return dateStart(); 
            }
        }        
        return null;
    }
    
    /**
     * Returns a new comparator instance on each call.
     */
    public static Comparator<? super SysTask> executeTimeComparator() {
        return new TaskComparator();
    }

    @Override
    public String getOptionName() {
        return "sys_task";
    }
    
    public DestinyPrimitive idSysAction() {
        return this.values.getPrimitive("id_sys_action");
    }

    public void setIdSysAction(DestinyPrimitive idSysAction) {
        this.values.setParam("id_sys_action", idSysAction);
    }
    
    private SysAction sysAction = null;    
    /**
     * Loads by id_sys_action on first call and caches it; runCommand and getCommandName call it
     * repeatedly and rely on that cache.
     */
    public SysAction sysAction() throws DestinyGlobalException {
        if (sysAction == null) {
            SysAction sysAction = new SysAction(null, executor);
            sysAction.getById(idSysAction());
            this.sysAction = sysAction;
        }
        return this.sysAction;
    }

    public void setSysAction(SysAction sysAction) {
        this.values.setParam("id_sys_action", sysAction.id());
    }
    
    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        this.values.setParam("name", name);
    }
    
    /**
     * Returns false, so any non-empty cycle takes the periodic branch of the calculation.
     */
    private boolean isRunOnceTask() {
        return false;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Equality needs a non-empty dbNo and id on both sides with matching long values; a task
        // without an id equals only itself by reference.
        if (this.getDbNo() == null || this.id() == null) {
            return false;
        }
        if (!this.getDbNo().hasValue() || !this.id().hasValue()) {
            return false;
        }
        
        SysTask other = (SysTask) obj;
        if (other.getDbNo() == null || other.id() == null) {
            return false;
        }
        if (!other.getDbNo().hasValue() || !other.id().hasValue()) {
            return false;
        }
        
        if (this.getDbNo().asLong() == other.getDbNo().asLong() &&
            this.id().asLong() == other.id().asLong()) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void run() {
        // Check-and-set under one lock, so a second thread calling run() during an execution
        // returns immediately.
        synchronized(runLock) {
            if (isRunning) {
                return;
            }
            isRunning = true;
        }        
        
        DestinyExecutor executor = null;
        DestinyBaseManager manager = null;
        DestinyUserContext context = null;
        ManagerCreator managerCreator = null;
        List<SysTaskLog> logs = null;
        
        try {
            // If dbNo is null the resulting NullPointerException is caught below while executor is
            // still null, so the finally block skips all database work.
            executor = DestinyExecutorFactory.getExecutor(this.getDbNo().asLong());
            managerCreator = DestinyPlatformManager.getInstance().getUtility().getManagerCreator();
            manager = managerCreator.createManager(this.getDbNo());
            context = DestinyUserContext.simpleContext(manager, executor);
            // The RUNNING log row is committed before the command runs, so it exists even if the
            // later steps roll back.
            SysTaskLog sysTaskLog = startTaskLog(executor, context, this);       
            executor.commitTransaction();
            logs = run(context);
            executor.commitTransaction();
            // The run logs are not inserted themselves; only their status and messages are merged
            // into the start row.
            if (logs != null) {
                addRunLogs(context, logs, sysTaskLog);
            }
            endTaskLog(context, sysTaskLog);
            executor.commitTransaction();
        } catch (Throwable t) {                        
            if (executor != null) {
                executor.rollbackTransaction();
            }
            DestinyLoggerFactory.getLogger().debug(t.getMessage());
        } finally {
            if (executor != null) {
                try {
                    // last_start records the scheduled time held in nextExecutionTime, not the
                    // clock time, and is committed in its own transaction.
                    this.setLastStart(new DestinyPrimitive(nextExecutionTime));
                    this.update(context);
                    executor.commitTransaction();
                } catch (Throwable t) {
                    executor.rollbackTransaction();          
                } finally {
                    executor.closeConnection();
                }
                executor.closeConnection();
            }
            
            try {
                // Recomputes from the new last_start; a task with no further occurrence leaves the
                // queue.
                if (this.calculateNextExecutionTime() == null) {
                    SysTaskQueue.deleteSysTask(this);
                }
            } catch (Throwable t) {
                DestinyLoggerFactory.getLogger().debug(t.getMessage());
            }                
            
            // Clears both busy flags, after which isRunning() reports false.
            synchronized(runLock) {
                isRunning = false;
            }        
            
            this.unlockTask();
            
            try {
                // A failure while re-sorting the queue is only logged.
                SysTaskQueue.sort();
            } catch (Throwable t) {
                DestinyLoggerFactory.getLogger().debug(t.getMessage());
            }
        }       
    }

    /**
     * Messages are joined in order with no separator. The first log's status replaces RUNNING, a
     * later ERROR always wins, and WARNING replaces only OK. So OK then WARNING gives WARNING,
     * WARNING then ERROR gives ERROR, and ERROR then OK stays ERROR. A blank joined message leaves
     * the start row's message unchanged.
     */
    private void addRunLogs(DestinyUserContext context, List<SysTaskLog> logs, SysTaskLog sysTaskLog) throws DestinyGlobalException {
        if (logs == null || logs.size() <= 0) {
            return;
        }
        String message = "";
        for (SysTaskLog runLog: logs) {                         
            message += runLog.message().asString();
            if (sysTaskLog.idSysTaskStatus().asLong() == SysConstSysTaskStatus.RUNNING) {
                sysTaskLog.setIdSysTaskStatus(runLog.idSysTaskStatus());
            } else                 
            if (runLog.idSysTaskStatus().asLong() == SysConstSysTaskStatus.ERROR) {
                sysTaskLog.setIdSysTaskStatus(runLog.idSysTaskStatus());
            } else 
            if (sysTaskLog.idSysTaskStatus().asLong() == SysConstSysTaskStatus.OK 
                    && runLog.idSysTaskStatus().asLong() == SysConstSysTaskStatus.WARNING) {
                sysTaskLog.setIdSysTaskStatus(runLog.idSysTaskStatus());
            }
        }
        if (StringUtils.isNotBlank(message)) {
            sysTaskLog.setMessage(new DestinyPrimitive(message));
        }
    }   
    
    /**
     * Inserts the row with the current time and RUNNING status; the caller commits it.
     */
    private SysTaskLog startTaskLog(DestinyExecutor executor, DestinyUserContext context, SysTask sysTask) throws DestinyGlobalException {
        SysTaskLog sysTaskLog = new SysTaskLog(null, executor);
        sysTaskLog.setStartDate(new DestinyPrimitive(DateTime.now()));
        sysTaskLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.RUNNING)));
        sysTaskLog.setIdSysTask(sysTask.id());
        sysTaskLog.insert(context);
        return sysTaskLog;
    }
    
    /**
     * A status still RUNNING, as when no run logs were merged, becomes OK before the row is
     * updated with its end time.
     */
    private void endTaskLog(DestinyUserContext context, SysTaskLog sysTaskLog) throws DestinyGlobalException {
        sysTaskLog.setEndDate(new DestinyPrimitive(DateTime.now()));
        if (sysTaskLog.idSysTaskStatus().asLong() == SysConstSysTaskStatus.RUNNING) {
            sysTaskLog.setIdSysTaskStatus(new DestinyPrimitive(Long.valueOf(SysConstSysTaskStatus.OK)));
        }
        sysTaskLog.update(context);
    }
}
