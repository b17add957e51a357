/*
 * Forwards each selected task. For every row id in the command it loads the task and appends a
 * forwarding row that carries the user, worker and note from the command data plus the current
 * time. It then sets the task_forward business flag and saves the task. One Task object is
 * reloaded for each id rather than created per row. An empty id list saves nothing, and the
 * handler returns null.
 */
package pl.qualanix.business.common.tms;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandForwardTask extends AbstractCommandHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see 
	 * pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix
	 * .lib.option.handlers.HandlerRequest,
	 * pl.qualanix.lib.command.AbstractCommandObject)
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		Task t = new Task(null, commandRequest.context.getDataProvider().getExecutor());		
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		for (Long rowId : rowIds) {
			t.get(rowId);
			// The forwarding table comes from the loaded task, and a new row is added to it rather
			// than changing an existing one.
			TableDomainTaskForward tableDomainTaskForward = t.taskForward();
			
			tableDomainTaskForward.newRow();
			tableDomainTaskForward.setIdSysUser(commandObject.commandData.getPrimitive("id_sys_user"));
			tableDomainTaskForward.setIdWorker(commandObject.commandData.getPrimitive("id_worker"));
			tableDomainTaskForward.setNote(commandObject.commandData.getPrimitive("note"));
			// Stamped with the current server time, not a value from the command.
			tableDomainTaskForward.setDate(new DestinyPrimitive(DateTime.now()));

			// The edited table is set back on the task so that the save below includes the new
			// row.
			t.setTaskForward(tableDomainTaskForward);
			//Flag for forwarding task during save
			t.getBusinessParams().setParam("task_forward",new DestinyPrimitive(true) );
			t.save(commandRequest.context);
		}
		
		return null;
	}

	
	
}
