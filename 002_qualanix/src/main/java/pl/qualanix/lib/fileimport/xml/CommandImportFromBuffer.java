/*
 * Imports data from import buffers for the rows selected in a command. When the command comes from
 * the sys_import_buffer option, each row id is a buffer id and is imported directly. When it comes
 * from sys_import_action, each row id is an action id, and all of that action's buffers that pass
 * the status test are imported. Each buffer import is committed separately, the method returns
 * null, and any other option id does nothing.
 */
package pl.qualanix.lib.fileimport.xml;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.BufferImport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.SysImportBuffer;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Polecenie importu z bufora
 * 
 */
public class CommandImportFromBuffer extends AbstractCommandHandler {

	/**
	 * @param commandRequest
	 * @param commandObject
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,
			AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<Long> rowIds = commandObject.asRowCommand().rowIds;

		if (commandObject.asRowCommand().idSysOption.asLong() == commandRequest.context.manager
				.optionsListByName().get("sys_import_buffer").id().asLong()) {
			/**
			 * Wybrano ręcznie - informacja komenda ma podane id sys_import_buffer
			 */
			BufferImport bufferImport = new BufferImport();

			for(Long rowId : rowIds) {
				bufferImport.importFromBuffer(new DestinyPrimitive(rowId),
						commandRequest.context);
				// Because each buffer is committed on its own, buffers imported before a failure
				// stay committed.
				commandRequest.context.getDataProvider().getExecutor().commitTransaction();
			}
		} else if (commandObject.asRowCommand().idSysOption.asLong() == commandRequest.context.manager
				.optionsListByName().get("sys_import_action").id().asLong()) {

			for(Long rowId : rowIds) {
				/**
				 * Z akcji menu wywołany
				 */
				SysImportBuffer sysImportBufferDAO = new SysImportBuffer(null,
						commandRequest.getExecutor());

				// Warunek wyboru buforów do importu
				StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

				whereBuilder.addCondition("id_sys_import_action",
						new DestinyPrimitive(rowId));
				// The brackets keep the OR inside the status test, giving action id equal AND
				// (status different from the constant OR status null). The null branch is needed
				// because a different-than comparison does not match null.
				whereBuilder.and().openBracket();

				whereBuilder.addCondition("id_sys_const_list_import_status",
						new DestinyPrimitive(Integer.valueOf(398)),
								StatementConst.WhereOperator.DIFFERENT_THAN).or()
						.isNull("id_sys_const_list_import_status");
				whereBuilder.closeBracket();

				List<SysImportBuffer> buffersToImport = sysImportBufferDAO
						.get(whereBuilder);

				BufferImport bufferImport = new BufferImport();

				for (SysImportBuffer sysImportBuffer : buffersToImport) {
					bufferImport.importFromBuffer(sysImportBuffer.id(),
							commandRequest.context);
					commandRequest.context.getDataProvider().getExecutor().commitTransaction();
				}
			}
		}

		return null;
	}

}
