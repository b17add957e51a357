/*
 * Represents one execution log row, "sys_task_log", that points to a task by id. It holds a status
 * id, a message, and start and end dates. It loads the linked task and status objects lazily on
 * first access. SysTask inserts a row with RUNNING status before a run, then sets the final
 * status, message and end date and updates it.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysTaskLog extends DestinyOption{

    public SysTaskLog(DestinyMap dataArray, DestinyExecutor executor) {
        super(dataArray, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_task_log";
    }
    
    public DestinyPrimitive idSysTask() {
        return this.values.getPrimitive("id_sys_task");
    }

    public void setIdSysTask(DestinyPrimitive idSysTask) {
        this.values.setParam("id_sys_task", idSysTask);
    }
    
    private SysTask sysTask = null;    
    /**
     * Loads the task by id_sys_task on first call and caches it; setSysTask and setIdSysTask
     * change only the id, so an object cached earlier is still returned.
     */
    public SysTask sysTask() throws DestinyGlobalException {
        if (sysTask == null) {
            SysTask sysTask = new SysTask(null, executor);
            sysTask.getById(idSysTask());
            this.sysTask = sysTask;
        }
        return this.sysTask;
    }

    public void setSysTask(SysTask sysTask) {
        this.values.setParam("id_sys_task", sysTask.id());
    }
    
    public DestinyPrimitive idSysTaskStatus() {
        // SysTask compares this value with the SysConstSysTaskStatus constants RUNNING, OK,
        // WARNING and ERROR.
        return this.values.getPrimitive("id_sys_const_list-sys_task_status");
    }

    public void setIdSysTaskStatus(DestinyPrimitive idSysTaskStatus) {
        this.values.setParam("id_sys_const_list-sys_task_status", idSysTaskStatus);
    }
    
    private SysConstSysTaskStatus sysTaskStatus = null;    
    /**
     * Loaded by status id on first call and cached in the same way as the task.
     */
    public SysConstSysTaskStatus sysTaskStatus() throws DestinyGlobalException {
        if (sysTaskStatus == null) {
            SysConstSysTaskStatus sysTaskStatus = new SysConstSysTaskStatus(null, executor);
            sysTaskStatus.getById(idSysTaskStatus());
            this.sysTaskStatus = sysTaskStatus;
        }
        return this.sysTaskStatus;
    }

    public void setSysTaskStatus(SysConstSysTaskStatus sysTaskStatus) {
        this.values.setParam("id_sys_const_list-sys_task_status", sysTaskStatus.id());
    }
    
    public DestinyPrimitive message() {
        // Filled from a handler's answer or error text, an exception message, or the joined
        // messages of several run logs.
        return this.values.getPrimitive("message");
    }

    public void setMessage(DestinyPrimitive message) {
        this.values.setParam("message", message);
    }
    
    public DestinyPrimitive startDate() {
        return this.values.getPrimitive("start_date");
    }

    public void setStartDate(DestinyPrimitive startDate) {
        // Set when the log row is first inserted; endDate is set when it is closed.
        this.values.setParam("start_date", startDate);
    }
    
    public DestinyPrimitive endDate() {
        return this.values.getPrimitive("end_date");
    }

    public void setEndDate(DestinyPrimitive endDate) {
        this.values.setParam("end_date", endDate);
    }
}
