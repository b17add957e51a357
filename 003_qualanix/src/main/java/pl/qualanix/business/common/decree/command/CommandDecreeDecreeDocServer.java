/*
 * Server-side command that decrees each selected document and stores the outcome. For each row it
 * loads the DecreeDoc and skips it unless it has a source option and row, no idDecreeDoc value and
 * a state other than one fixed id. Outside synchronization it refuses closed months, then reads
 * the source row from the table named after the source option and runs Decree on it. Subclasses
 * hook in through beforeDecreeSave, which runs just before each save with the error note already
 * set.
 */
package pl.qualanix.business.common.decree.command;

import java.util.List;

import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.DecreeException;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class CommandDecreeDecreeDocServer extends AbstractCommandHandler
{

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
	{
		// A single DecreeDoc and a single statement are reused for all rows. The doc is reloaded
		// through getById or getFirstByIdOptionIdRow at the start of each iteration.
		DecreeDoc decreeDoc = new DecreeDoc(null, commandRequest.context.getDataProvider().getExecutor());
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		DestinyDBExtStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
		for (Long rowId : rowIds)
		{
			if(commandObject.asRowCommand().idSysOption.asLong() != commandRequest.context.manager.optionsListByName().get("decree_doc").id().asLong())
			{
				decreeDoc.getFirstByIdOptionIdRow(commandRequest.context.manager, commandObject.asRowCommand().idSysOption, new DestinyPrimitive(rowId));
			}
			else
			{
				decreeDoc.getById(new DestinyPrimitive(rowId));
			}
			// Rows that fail any of these conditions are skipped without a note and without a
			// save.
			if (decreeDoc.idOption().hasValue() && decreeDoc.idRow().hasValue() && !decreeDoc.idDecreeDoc().hasValue() 
					&& decreeDoc.idDecreeState().asLong() != 8589934996L)
			{
				// Synchronization messages bypass the closed-month check, so such documents are
				// decreed even in a closed month.
				boolean isSynchronization = commandRequest.context.message != null && commandRequest.context.message.isSynchronizationMessage();
				
				if(!isSynchronization && decreeDoc.isDecreeDocMonthClosed(commandRequest.context))
				{
					pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error("Dekretacja w zamknietym miesiacu");
					error.setUserMessage("Nie można zadekretować jednego lub więcej dokumentów gdyż miesiąc <b>" + 
							DateTimeUtils2.monthToString(decreeDoc.date().asDateTime()) + " " +
							decreeDoc.date().getYear() + "</b> jest zamknięty.");
					// The exception stops the loop, but rows already decreed were committed one by
					// one and stay committed.
					throw new DestinyGlobalException(error);
				}
				
				// load the source row of the decreed document
				statement.clear();
				// The source option's name is used as the table name, and the query selects the
				// row whose id equals the doc's idRow.
				SysOption optionDef = commandRequest.context.manager.optionListById().get(decreeDoc.idOption().asString());
				DestinyDBStatementResult result = statement.selectDataFrom(optionDef.name().asString())
				.addWhere("id", decreeDoc.idRow())
				.executeSelect();
				// If the source row is missing, this doc is left untouched.
				if(result.getRowCount() > 0)
				{
					DestinyMap data = result.getRow(0).getValues();
					try
					{
						new Decree().decree(decreeDoc, decreeDoc.decreeDef(), commandRequest.context, data, optionDef);
						// The note is cleared before the hook runs, so subclasses see an empty
						// note after a successful decree.
						decreeDoc.setErrorNote(new DestinyPrimitive(""));
						beforeDecreeSave(decreeDoc, commandRequest.context);
						decreeDoc.save(commandRequest.context);
						// Each successfully decreed document is committed on its own.
						commandRequest.context.getDataProvider().getExecutor().commitTransaction();
					}
					catch(DecreeException e)
					{
						// A DecreeException is stored as the doc's error note and saved, and the
						// loop continues with the next row. This path makes no explicit commit.
						decreeDoc.setErrorNote(new DestinyPrimitive(e.getMessage()));
						beforeDecreeSave(decreeDoc, commandRequest.context);
						decreeDoc.save(commandRequest.context);
					}
					catch(DestinyGlobalException e)
					{
						// Other global exceptions propagate and end the loop.
						throw e;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Empty by default. It is called after the error note is set and before save, on both the
	 * success path and the DecreeException path.
	 */
	protected void beforeDecreeSave(DecreeDoc decreeDoc, DestinyUserContext context) throws DestinyGlobalException
	{
	}
}
