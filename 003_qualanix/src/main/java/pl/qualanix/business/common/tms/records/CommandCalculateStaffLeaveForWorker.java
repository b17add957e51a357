/*
 * Recalculates leave for the workers behind the rows selected in an option. With no rows selected
 * it answers with a failure message and does nothing else. If the option is named "worker", the
 * row ids are already worker ids. Otherwise selectWorkerIds queries that option's records for each
 * row's id_worker and, as a side effect, sets the year field from the first row that has one. Each
 * worker is then updated through WorkerLeaveManager with that year.
 */
package pl.qualanix.business.common.tms.records;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandCalculateStaffLeaveForWorker extends AbstractCommandHandler
{
    /**
     * Stays 0 unless selectWorkerIds finds a year, so the "worker" branch passes 0 to the update.
     * The field belongs to the handler instance, and once it is non-zero nothing here resets it,
     * so later calls on the same instance keep that year.
     */
    int year = 0;

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        CommandHandlerResponse response = new CommandHandlerResponse();

        if (commandObject.asRowCommand().rowIds.isEmpty())
        {
            // The success flag is false and a user-facing message is returned when no rows were
            // selected.
            response.answerMsg = new DestinyPrimitive("Nie wskazano pracowników dla których obliczyć urlop");
            response.success = false;
            return response;
        }

        // Loads the definition of the option the command was started from, only to read its name.
        SysOption sysOption = new SysOption(null, context.getDataProvider().getExecutor());
        sysOption.get(commandObject.asRowCommand().idSysOption);

        List<Long> rowIds;

        // The name comparison ignores case, so "Worker" also takes this branch.
        if (sysOption.name().asString().equalsIgnoreCase("worker"))
        {
            rowIds = commandObject.asRowCommand().rowIds;
        }
        else
        {
            // if not workers we must know idWorker
            rowIds = selectWorkerIds(sysOption.name().asString(), commandObject.asRowCommand().rowIds, context);
        }

        WorkerLeaveManager leaveManager = new WorkerLeaveManager();

        for (Long rowId : rowIds)
        {
            leaveManager.updateStaffLeaveForWorker(context, new DestinyPrimitive(rowId), year);
        }

        return response;
    }


    /**
     * Selects the named option's records whose id is among the selected ids and collects their
     * non-empty id_worker values. Rows without a worker are skipped, so the result can be shorter
     * than ids, and the same worker can appear more than once. If the manager doesn't know the
     * option name, the result is empty and no worker is updated.
     */
    private List<Long> selectWorkerIds(String optionName, List<Long> ids, DestinyUserContext context) throws DestinyGlobalException
    {
        List<Long> result = new ArrayList<>(ids.size());

        DestinyDBExtStatement statement = context.getDataProvider().getStatement();

        if (context.manager.optionsListByName().containsKey(optionName))
        {
            statement.setOption(context.manager.optionsListByName().get(optionName));

            DestinyArray idArray = new DestinyArray();
            idArray.addAll(ids);
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.isIn("id", idArray);

            DestinyDBStatementResult statementResult = statement.setWhere(whereBuilder).executeSelect();

            for (int i = 0; i < statementResult.getRowCount(); i++)
            {
                DestinyPrimitive idWorker = statementResult.getRow(i).getField("id_worker");

                if (idWorker.hasValue())
                {
                    result.add(idWorker.asLong());
                }

                // Only the first row carrying a year sets it; rows from other years are all
                // updated with that one year.
                if (year == 0 && statementResult.getRow(i).getField("year").hasValue())
                {
                    year = statementResult.getRow(i).getField("year").asInt();
                }
            }
        }

        return result;
    }
}
