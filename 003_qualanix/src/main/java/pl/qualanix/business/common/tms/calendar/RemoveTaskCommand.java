/*
 * Unlinks one resource definition from a task. It loads every resource link of target_task_id and
 * deletes each link whose resource definition equals main_resource_def_id, leaving the task and
 * its other links in place. For example, with links of definitions 5, 7 and 5 and
 * main_resource_def_id 5, the first and third are deleted. It always returns null.
 */
package pl.qualanix.business.common.tms.calendar;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskResource;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class RemoveTaskCommand extends AbstractCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyPrimitive taskId = optionData.getOptionData().getPrimitive("target_task_id");
		long mainResDefId = optionData.getOptionData().getPrimitive("main_resource_def_id").asLong();
		
		Task task = new Task(handlerContext.getDataProvider().getExecutor(), taskId);
		DestinyArray taskResourceArr = task.resources(handlerContext.manager);
		for (int i = 0; i < taskResourceArr.size(); i++){
			TaskResource taskResource = new TaskResource(taskResourceArr.getMap(i), handlerContext.getDataProvider().getExecutor());
			// Matching is on the resource definition only, so all resources of that definition are
			// removed from the task, not just one.
			if (taskResource.idResourceDefinition().asLong() == mainResDefId){
				taskResource.delete(handlerContext);
			}
		}
		return null;
	}
}
