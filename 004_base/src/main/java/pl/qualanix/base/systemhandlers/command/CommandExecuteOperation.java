/*
 * Runs a numbered operation with parameters taken from the request. When the command targets the
 * sys_database option, the operation runs once per selected database in a new context bound to
 * that database's executor, each committed or rolled back on its own; otherwise it runs once in
 * the caller's context. OperationFactory maps the operation_id to the object that runs.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.base.operations.OperationFactory;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.domains.TableDomainParameters;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class CommandExecuteOperation extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        // Both conditions are needed: with no option id, or with an option of another name, the
        // plain path runs.
        if (commandObject.asRowCommand().idSysOption.hasValue()) {
            if (commandRequest.context.manager.optionListById().get(commandObject.asRowCommand().idSysOption.asString()).name().asString().equals("sys_database")) {
                return executeForDb(commandRequest, commandObject);
            }
        }
        executeOperation(commandRequest);

        return null;
    }

    private void executeOperation(HandlerRequest commandRequest) throws DestinyGlobalException {
        // operation_id is read as a long and the params array is flattened into one map before the
        // operation is run.
        long oprationId = commandRequest.optionData.getOptionData().getParam("operation_id").asPrimitive().asLong();
        DestinyMap params = (new TableDomainParameters(commandRequest.optionData.getOptionData().getArrayParam("params"))).getFlatMap();

        OperationFactory.getOperationObj(oprationId).run(params, commandRequest.context);
    }

    private HandlerResponse executeForDb(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        SysDatabase database;
        DestinyBaseManager manager;
        // Holds the first exception; later ones are attached to it as suppressed so that every
        // database still runs.
        Exception failure = null;

        for (Long rowId : rowIds) {
            database = new SysDatabase(null, commandRequest.context.getDataProvider().getExecutor());
            database.getById(new DestinyPrimitive(rowId));

            // Rows whose database id the current data source model does not know are skipped.
            if (!commandRequest.context.getDataProvider().getExecutor().getDataSourceModel().databaseExists(database.dbId())) {
                continue;
            }

            // A database runs only if it has a create date or its exists flag is true.
            if (database.createDate().hasValue() || database.databaseExists().asBoolean()) {
                DestinyExecutor executor = DestinyExecutorFactory.getExecutor(database.dbId().asLong());

                try {
                    manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(database.dbId());

                    // The new context reuses the caller's message and channel but takes that
                    // database's manager and executor.
                    DestinyUserContext newContext = new DestinyUserContext(manager, commandRequest.context.message, commandRequest.context.channel);
                    newContext.getDataProvider().setExecutor(executor);

                    long oprationId = commandRequest.optionData.getOptionData().getParam("operation_id").asPrimitive().asLong();
                    DestinyMap params =
                            (new TableDomainParameters(commandRequest.optionData.getOptionData().getArrayParam("params"))).getFlatMap();

                    OperationFactory.getOperationObj(oprationId).run(params, newContext);

                    executor.commitTransaction();

                } catch (Exception e) {
                    // A failure rolls back only this database and is rethrown only after the
                    // remaining databases have run.
                    executor.rollbackTransaction();
                    if (failure == null) {
                        failure = e;
                    } else {
                        failure.addSuppressed(e);
                    }
                } finally {
                    // Closed on both paths, after commit or rollback.
                    executor.closeConnection();
                }
            }
        }

        // Example: if the first database throws a DestinyGlobalException and the second a
        // RuntimeException, the first is rethrown with the second suppressed; a checked exception
        // of any other type is wrapped in a RuntimeException.
        if (failure instanceof DestinyGlobalException) {
            throw (DestinyGlobalException) failure;
        }
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }

        return null;
    }
}
