/*
 * Generates and saves PIT-11 declarations for the rows selected in a list. The year must be given
 * and at least one row selected, otherwise the handler fails with a message. Rows selected in the
 * "worker" option are used directly as worker ids. For any other option, selectWorkerIds reads
 * each row's id_worker. Each worker id then goes through
 * Pit11DeclarationManager.generateForWorker, and declarations with values are saved and reported
 * as an insert or an update.
 */
package pl.qualanix.business.common.incometax.commands;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.incometax.Pit11DeclarationManager;
import pl.qualanix.business.common.options.PitWorker;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandCalculatePit11ForWorker extends AbstractCommandHandler {

	/**
	 * Maps selected row ids of the named option to worker ids with one select filtered on "id IN
	 * ids". If the option name is not registered, it returns an empty list, and the command then
	 * generates nothing. Rows whose id_worker is empty are dropped. Repeated worker ids are kept,
	 * so a worker referenced by two selected rows is processed twice.
	 */
	private List<Long> selectWorkerIds(String optionName, List<Long> ids, DestinyUserContext context)
			throws DestinyGlobalException {

		// Sized for the input, but the result can be shorter when rows are missing or have no
		// worker.
		List<Long> result = new ArrayList<Long>(ids.size());

		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		if (context.manager.optionsListByName().containsKey(optionName)) {

			statement.setOption(context.manager.optionsListByName().get(optionName));

			DestinyArray idArray = new DestinyArray();
			idArray.addAll(ids);

			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.isIn("id", idArray);

			DestinyDBStatementResult statementResult = statement.setWhere(whereBuilder).executeSelect();
			for (int i = 0; i < statementResult.getRowCount(); i++) {

				DestinyPrimitive idWorker = statementResult.getRow(i).getField("id_worker");
				if (idWorker.hasValue()) {
					result.add(idWorker.asLong());
				}

			}
		}
		return result;

	}

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

		CommandHandlerResponse response = new CommandHandlerResponse();
		DestinyUserContext context = commandRequest.context;

		// Check if year is given
		DestinyPrimitive year = commandRequest.optionData.getOptionData().getPrimitive("year");
		if (!year.hasValue()) {
			response.success = false;
			response.answerMsg = new DestinyPrimitive("Brak roku wyliczenia deklaracji");
			return response;
		}

		// Checks if ids are set
		if (commandObject.asRowCommand().rowIds.isEmpty()) {
			response.answerMsg = new DestinyPrimitive("Nie wybrano pozycji");
			response.success = false;
			return response;
		}

		SysOption sysOption = new SysOption(null, context.getDataProvider().getExecutor());
		sysOption.getById(commandObject.asRowCommand().idSysOption);

		List<Long> rowIds;
		// The option name is compared case-insensitively. Only a "worker" option skips the lookup
		// query.
		if (sysOption.name().asString().equalsIgnoreCase("worker")) {
			rowIds = commandObject.asRowCommand().rowIds;
		} else {
			rowIds = selectWorkerIds(sysOption.name().asString(), commandObject.asRowCommand().rowIds, context);
		}

		// ----- Generating declarations -----

		Pit11DeclarationManager pit11Manager = new Pit11DeclarationManager();

		for (Long rowId : rowIds) {

			boolean isInsert = true;

			// Each worker gets its own generate call with the same year and manager.
			PitWorker declaration = pit11Manager.generateForWorker(year.asInt(), new DestinyPrimitive(rowId), context);

			if (declaration.hasValues()) {

				// The same insert-or-update rule as the all-worker command applies: the UPDATE is
				// recorded before save and the INSERT after it, once the id exists.
				if (declaration.id().hasValue()) {
					isInsert = false;
					response.getChangeInfo().addRowChange(declaration.getOptionId(context.manager), declaration.id(),
							RowChangeType.UPDATE);
				}

				declaration.save(context);

				if (isInsert) {
					response.getChangeInfo().addRowChange(declaration.getOptionId(context.manager), declaration.id(),
							RowChangeType.INSERT);
				}
			}
		}

		return response;
	}

}
