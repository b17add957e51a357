/*
 * Handler hooks that keep SysTaskQueue in step with changes to sys_task rows. After an insert,
 * update or delete, each builds a SysTask from the request data and adds, updates or removes it in
 * the queue. Before an update, last_start is dropped when date_start changed, so the next run is
 * worked out again from the new start.
 */
package pl.qualanix.base.systask;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class SysTaskHandler extends BaseOptionHandler {

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        // The deleted row's old values are used, and dbNo is set from the executor's company id
        // because SysTask equality needs both dbNo and id.
        SysTask sysTask = new SysTask(response.request.optionData.old(response.request.context.manager), response.request.getExecutor());        
        sysTask.setDbNo(new DestinyPrimitive(response.request.getExecutor().getCompanyId()));
        SysTaskQueue.deleteSysTask(sysTask);
    }

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        // The company id is set as dbNo and also passed to the queue alongside the task.
        SysTask sysTask = new SysTask(response.request.optionData.getOptionData(), response.request.getExecutor());
        sysTask.setDbNo(new DestinyPrimitive(response.request.getExecutor().getCompanyId()));
        SysTaskQueue.addSysTask(sysTask, new DestinyPrimitive(response.request.getExecutor().getCompanyId()));
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        // dbNo is not set on this task; the company id reaches the queue only as the separate
        // argument.
        SysTask sysTask = new SysTask(response.request.optionData.getOptionData(), response.request.getExecutor());
        SysTaskQueue.updateSysTask(sysTask, new DestinyPrimitive(response.request.getExecutor().getCompanyId()));
    }
    
    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;
        DestinyMap old = optionData.old(context.getDataProvider().getExecutor());
        // last_start is kept only when both the old and new date_start are present and equal; an
        // empty value on either side or a changed date removes it, and prepareStatementData is
        // rerun only in that case.
        if (!old.getPrimitive("date_start").hasValue() || 
            !optionData.getOptionData().getPrimitive("date_start").hasValue() ||
            !old.getPrimitive("date_start").asDateTime().isEqual(optionData.getOptionData().getPrimitive("date_start").asDateTime())) {
            optionData.getOptionData().deleteParam("last_start");
            optionData.prepareStatementData();
        }
        return true;
    }
}
