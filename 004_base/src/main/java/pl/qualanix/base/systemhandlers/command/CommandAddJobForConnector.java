/*
 * For each selected connector row, loads the connector, creates a new job record pointing at that
 * connector's database id, fills it from the command's "jobs" array parameter and inserts it;
 * after the loop the executor commits once and the handler returns null.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.option.definitions.SysJob;
import pl.qualanix.lib.option.definitions.domains.TableDomainSysJob;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandAddJobForConnector extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> connectorIds = commandObject.asRowCommand().rowIds;
        // One connector object is reused for every row; getById reloads it on each pass, so each
        // job gets the current row's connector id.
        SysConnector connector = new SysConnector(null, commandRequest.context.getDataProvider().getExecutor());

        for (Long connectorId : connectorIds) {
            connector.getById(new DestinyPrimitive(connectorId));

            SysJob sysJob = new SysJob(null, commandRequest.context.getDataProvider().getExecutor());
            sysJob.setConnectorId(connector.connectorDbId());
            TableDomainSysJob tableDomainSysJob = new TableDomainSysJob(commandObject.commandData.getArrayParam("jobs"));

            sysJob.setSysJobs(tableDomainSysJob);
            sysJob.insert(commandRequest.context);
        }

        // The commit runs only after every insert in the loop, so one commit covers all rows.
        commandRequest.context.getDataProvider().getExecutor().commitTransaction();

        return null;
    }
}
