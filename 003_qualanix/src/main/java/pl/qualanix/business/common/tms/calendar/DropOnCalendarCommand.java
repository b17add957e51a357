/*
 * Handles a drop onto a calendar day: execute reads the drop parameters, resolves the dropped
 * option's name, and hands off to exactly one of four helpers (task group, single task, prototype,
 * or extra resource). Each helper builds a TaskResource link to the target resource, runs
 * ResourceValidator, and on failure returns false with the errors left in the shared
 * HandlerResponse, which execute then returns. On success it writes the task through the
 * registered "task" option handler, then saves the link, and execute returns null. The helpers
 * share one DestinyDBExtStatement that most of them clear before use.
 */
package pl.qualanix.business.common.tms.calendar;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.TaskResource;
import pl.qualanix.business.common.tms.PhantomTaskGenerator;
import pl.qualanix.business.common.tms.ResourceValidator;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DropOnCalendarCommand extends AbstractCommandHandler {
	
	/**
	 * Pairs a task map with its pending resource link so addTaskGroup can validate every entry
	 * before writing any of them.
	 */
	private static class TaskWithResource{
		public DestinyMap task;
		public TaskResource resource;
		
		private TaskWithResource(DestinyMap task, TaskResource resource){
			this.task = task;
			this.resource = resource;
		}
	}
	
	/**
	 * Checks for tasks of the group already starting on the day of actDate; if none exist it
	 * builds phantom tasks from each prototype of the group, otherwise it reuses the stored tasks.
	 * All entries are validated first and the first failure returns false before any write, so a
	 * failure on the third entry leaves nothing saved.
	 */
	private boolean addTaskGroup(long rowId, DateTime actDate, long mainResourceId, long mainResourceDefId, 
			DestinyDBExtStatement statement, DestinyUserContext context, HandlerResponse response) throws DestinyGlobalException{
		statement.clear();
		
		// Midnight to next midnight forms a half-open window: with actDate at 14:30 the window
		// runs from 00:00 that day up to but not including 00:00 the next day, so a task at 23:59
		// is found and one at the next midnight is not.
		DateTime startDate = actDate.withTime(0, 0, 0, 0);
		DateTime endDate = startDate.plusDays(1);
		
		statement.clear();
		StatementWhereBuilder wb = new StatementWhereBuilder();
		wb.addCondition("date_from", new DestinyPrimitive(endDate.toDate()), StatementConst.WhereOperator.LESS);
		wb.and();
		wb.addCondition("date_from", new DestinyPrimitive(startDate.toDate()), StatementConst.WhereOperator.GREATER_OR_EQUAL);
		wb.and();
		wb.addCondition("id_task_group", new DestinyPrimitive(rowId), StatementConst.WhereOperator.EQUAL);
		DestinyDBStatementResult tasks = statement.setOption(context.manager.optionsListByName().get("task")).setWhere(wb).executeSelect();
		
		ResourceValidator rv = new ResourceValidator(context);
		BaseOptionHandler taskHandler = DestinyHandlersFactory.getOptionHandler("task");
		
		List<TaskWithResource> taskList = new ArrayList<TaskWithResource>();
		//zadanie nie istnieje - dodanie grupy zadan jako phantom
		if (tasks.getRowCount() <= 0){
			statement.clear();
			DestinyDBStatementResult taskPrototypes = statement.setOption(context.manager.optionsListByName().get("task_prototype"))
					.addWhere("id_task_group", rowId, StatementConst.WhereOperator.EQUAL)
					.executeSelect();
			
			PhantomTaskGenerator taskGenerator = new PhantomTaskGenerator(context, actDate, mainResourceDefId);
			
			// A group with zero prototypes leaves taskList empty, so nothing is written and the
			// method still returns true.
			int prototypeCount = taskPrototypes.getRowCount();
			for (int i = 0; i < prototypeCount; i++){
				DestinyMap taskMap = taskGenerator.createTaskFromPrototype(taskPrototypes.getRow(i).getValues());
				
				TaskResource taskResource = new TaskResource(null, context.getDataProvider().getExecutor());
				taskResource.setIdResourceDefinition(new DestinyPrimitive(mainResourceDefId));
				taskResource.setResource(new DestinyPrimitive(mainResourceId));
				
				// Id 0 marks a task that is not stored yet; the stored-task branch passes the real
				// id instead.
				boolean valResult = rv.validate(0, taskMap, Lists.newArrayList(taskResource), response);
				if (!valResult){//walidacja sie nie powiodla - juz jest w response
					return false;
				}
				
				taskList.add(new TaskWithResource(taskMap, taskResource));
			}
		//zadanie istnieje dodanie grupy zadan istniejacych w tym dniu
		} else {
			int taskCount = tasks.getRowCount();
			for (int i = 0; i < taskCount; i++){
				DestinyMap task2_map = tasks.getRow(i).getValues();
				
				TaskResource taskResource = new TaskResource(null, context.getDataProvider().getExecutor());
				taskResource.setIdResourceDefinition(new DestinyPrimitive(mainResourceDefId));
				taskResource.setResource(new DestinyPrimitive(mainResourceId));
				
				// Validates the stored task against the new link using the task's own id.
				boolean valResult = rv.validate(task2_map.getPrimitive("id").asLong(), task2_map, Lists.newArrayList(taskResource), response);
				if (!valResult){//walidacja sie nie powiodla - juz jest w response
					return false;
				}
				
				taskList.add(new TaskWithResource(task2_map, taskResource));
			}
		}
		
		//walidacja OK - insert w bazie
		for (TaskWithResource t_w_r : taskList){
			// Tasks already stored on that day are only linked to the main resource.
			if (tasks.getRowCount() > 0){
				// The row count is fixed before the loop, so every entry takes this same branch;
				// stored tasks are not rewritten, only linked.
				t_w_r.resource.setIdTask(new DestinyPrimitive(t_w_r.task.getPrimitive("id").asLong()));
				t_w_r.resource.save(context);
				continue;
			}
			DestinyOptionData optionData = new DestinyOptionData();
			// Phantom tasks are inserted through the task handler; optionData.id is read after the
			// insert to link the new task, so the link can only be saved after this request runs.
			optionData.prepareInsertOptionData("task", context.manager, t_w_r.task);
			// is_verified is set to true on every task write in this class, each time only after
			// ResourceValidator has passed.
			optionData.getUserData().setBooleanParam("is_verified", true);
			
			HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, optionData, context);
			taskHandler.handleRequest(handlerRequest);
			
			//dodanie powiazania do zasobu glownego
			t_w_r.resource.setIdTask(optionData.id);
			t_w_r.resource.save(context);
		}
		
		
		return true;
	}
	
	/**
	 * A phantom task comes fully built in rowData and is inserted; a stored task is reloaded by
	 * rowId and written back with an UPDATE. Both paths then save the link to the main resource.
	 */
	private boolean addTask(long rowId, boolean isPhantom, DestinyMap rowData, long mainResourceId, long mainResourceDefId, 
			DestinyDBExtStatement statement, DestinyUserContext context, HandlerResponse response) throws DestinyGlobalException{
		DestinyMap taskData;
		if (isPhantom){
			taskData = rowData;
		} else  {
			statement.clear();
			// Takes the first row of a select by id, so rowId is expected to name an existing
			// task.
			DestinyDBRow dbRowData = statement.setOption(context.manager.optionsListByName().get("task")).addWhere("id", rowId).executeSelect().getRow(0);
			taskData = dbRowData.getValues();
		}
		
		TaskResource taskResource = new TaskResource(null, context.getDataProvider().getExecutor());
		taskResource.setIdResourceDefinition(new DestinyPrimitive(mainResourceDefId));
		taskResource.setResource(new DestinyPrimitive(mainResourceId));
		
		ResourceValidator rv = new ResourceValidator(context);
		BaseOptionHandler taskHandler = DestinyHandlersFactory.getOptionHandler("task");
		
		// Zero tells the validator the task is not stored yet, matching the other phantom paths.
		long taskId = isPhantom ? 0 : rowId;
		
		boolean valResult = rv.validate(taskId, taskData, Lists.newArrayList(taskResource), response);
		if (!valResult){//walidacja sie nie powiodla - juz jest w response
			return false;
		}
		
		DestinyOptionData optionData = new DestinyOptionData();
		// The insert preparation is used for both branches; the update branch then sets the id so
		// the handler targets the stored row.
		optionData.prepareInsertOptionData("task", context.manager, taskData);
		optionData.getUserData().setBooleanParam("is_verified", true);
		
		if (isPhantom){//walidacja OK - insert w bazie
			HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, optionData, context);
			taskHandler.handleRequest(handlerRequest);
			
			//dodanie powiazania do zasobu glownego
			taskResource.setIdTask(optionData.id);
			taskResource.save(context);
		//walidacja OK - update w bazie
		} else {
			optionData.id = new DestinyPrimitive(taskId);
			HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.UPDATE, optionData, context);
			taskHandler.handleRequest(handlerRequest);
			
			//dodanie powiazania do zasobu glownego
			taskResource.setIdTask(optionData.id);
			taskResource.save(context);
		}
		
		return true;
	}
	
	/**
	 * Loads one prototype by rowId, turns it into a phantom task for actDate and the main resource
	 * definition, validates it, inserts it and links it.
	 */
	private boolean addFromPrototype(long rowId, DateTime actDate, long mainResourceId, long mainResourceDefId, 
			DestinyDBExtStatement statement, DestinyUserContext context, HandlerResponse response) throws DestinyGlobalException{
		statement.clear();
		DestinyDBRow taskPrototype = statement.setOption(context.manager.optionsListByName().get("task_prototype"))
				.addWhere("id", rowId, StatementConst.WhereOperator.EQUAL)
				.executeSelect().getRow(0);
		
		ResourceValidator rv = new ResourceValidator(context);
		BaseOptionHandler taskHandler = DestinyHandlersFactory.getOptionHandler("task");
		
		PhantomTaskGenerator taskGenerator = new PhantomTaskGenerator(context, actDate, mainResourceDefId);
		DestinyMap taskMap = taskGenerator.createTaskFromPrototype(taskPrototype.getValues());
		
		TaskResource taskResource = new TaskResource(null, context.getDataProvider().getExecutor());
		taskResource.setResource(new DestinyPrimitive(mainResourceId));
		taskResource.setIdResourceDefinition(new DestinyPrimitive(mainResourceDefId));
		
		boolean valResult = rv.validate(0, taskMap, Lists.newArrayList(taskResource), response);
		if (!valResult){//walidacja sie nie powiodla - juz jest w response
			return false;
		}
		
		DestinyOptionData optionData = new DestinyOptionData();
		optionData.prepareInsertOptionData("task", context.manager, taskMap);
		optionData.getUserData().setBooleanParam("is_verified", true);
		
		//walidacja OK - insert w bazie
		HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, optionData, context);
		taskHandler.handleRequest(handlerRequest);
		
		//dodanie powiazania do zasobu glownego
		taskResource.setIdTask(optionData.id);
		taskResource.save(context);
		
		return true;
	}
	
	/**
	 * Adds a further resource to an existing task: the definition comes from option_id_res_def and
	 * the resource from row_id. The task itself is not written; only the link is saved. It skips
	 * statement.clear(), but it receives the new statement that execute creates, and execute calls
	 * only one helper.
	 */
	private boolean addResource(long taskId, long resourceDefId, long resourceId, DestinyDBExtStatement statement, DestinyUserContext context, HandlerResponse response) throws DestinyGlobalException{
		DestinyDBRow taskRow = statement.setOption(context.manager.optionsListByName().get("task")).addWhere("id", taskId).executeSelect().getRow(0);
		DestinyMap task = taskRow.getValues();
		
		TaskResource taskResource = new TaskResource(null, context.getDataProvider().getExecutor());
		taskResource.setIdTask(new DestinyPrimitive(taskId));
		taskResource.setIdResourceDefinition(new DestinyPrimitive(resourceDefId));
		taskResource.setResource(new DestinyPrimitive(resourceId));
		
		ResourceValidator rv = new ResourceValidator(context);
		
		boolean valResult = rv.validate(taskId, task, Lists.newArrayList(taskResource), response);
		if (!valResult){//walidacja sie nie powiodla - juz jest w response
			return false;
		}
		
		taskResource.save(context);
		return true;
	}
	
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		
		long rowId = optionData.getOptionData().getPrimitive("row_id").asLong();
		String optionId = optionData.getOptionData().getPrimitive("option_id").asString();
		long optionIdResDef = optionData.getOptionData().getPrimitive("option_id_res_def").asLong();
		long mainResourceId = optionData.getOptionData().getPrimitive("main_resource_id").asLong();
		long mainResourceDefId = optionData.getOptionData().getPrimitive("main_resource_def_id").asLong();
		DateTime actDate = new DateTime(optionData.getOptionData().getPrimitive("act_date").asDate());
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(handlerContext.getDataProvider().getExecutor());
		
		boolean result = true;
		
		// option_id is resolved to an option definition, and its name chooses the branch, compared
		// case-insensitively.
		SysOption option = handlerContext.manager.optionListById().get(optionId);
		String optionName = option.name().asString();
		
		if (optionName.equalsIgnoreCase("task_group")) {
			result = addTaskGroup(rowId, actDate, mainResourceId, mainResourceDefId, statement, handlerContext, response);
		} else if (optionName.equalsIgnoreCase("task")) {
			boolean isPhantom = optionData.getOptionData().getPrimitive("is_phantom").asBoolean();
			DestinyMap rowData = optionData.getOptionData().getMapParam("row_data");
			result = addTask(rowId, isPhantom, rowData, mainResourceId, mainResourceDefId, statement, handlerContext, response);
		} else if (optionName.equalsIgnoreCase("task_prototype")) {
			result = addFromPrototype(rowId, actDate, mainResourceId, mainResourceDefId, statement, handlerContext, response);
		} else {//task_resource
			long taskId = optionData.getOptionData().getPrimitive("target_task_id").asLong();
			result = addResource(taskId, optionIdResDef, rowId, statement, handlerContext, response);
		}
		
		// A failed helper has already put its validation errors into response; returning null
		// signals success.
		if (!result){
			return response;
		}
		return null;
	}

}
