/*
 * Replays queued synchronization messages that still have status 1, one connector at a time. A
 * grouped select on sys_synch_queue yields the distinct id_src values. For each connector, the
 * queued data rows are read ordered by id_ext, and each message is handled by OrderMessageHandler
 * inside a fresh DestinyUserContext. The handler's result is written back into the message under
 * synch_repair, and the row is set to status 2 and committed before the next message. A failure
 * rolls back the fresh context and ends the whole run, and that context's connection is closed in
 * finally.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.base.protocol.handlers.OrderMessageHandler;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;

public class CommandRepairSynchronize extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        OrderMessageHandler orderMessageHandler = new OrderMessageHandler();
        // Two statements share the request's executor: this one serves both the connector list and
        // the per-connector reads, while the second serves only status updates, so clearing one
        // never disturbs the other.
        DestinyDBStatement statement = new DestinyDBExtStatement(commandRequest.context.getDataProvider().getExecutor());
        DestinyDBStatement updateQueueStatement = new DestinyDBExtStatement(commandRequest.context.getDataProvider()
                .getExecutor());

        statement.setTableName("sys_synch_queue");
        // Using id_src as the select key together with the group by yields one row per connector
        // that has pending items.
        statement.setSelectKeyField("id_src");
        statement.addField("id_src");
        statement.addGroupBy("id_src");
        statement.addWhere("status", 1);
        DestinyArray connectors = statement.executeSelect().getRows();

        for (Object object : connectors) {
            DestinyMap connector = (DestinyMap) object;
            DestinyPrimitive idConnector = connector.getPrimitive("id_src");
            // Clearing is required because the statement still holds the key field and group by
            // from the connector query.
            statement.clear();
            statement.setTableName("sys_synch_queue");
            statement.addField("data");
            statement.addWhere("status", 1);
            statement.setOrderCol("id_ext");
            statement.addWhere("id_src", idConnector);
            // The keys of this result map are used below as queue row ids, and each key's value is
            // that row's data map.
            DestinyMap connectorSynchDatas = statement.executeSelect().getResults();
            DestinyArray queueIds = connectorSynchDatas.getKeysAsArray();

            DestinyUserContext newContext = null;

            // obtain new sql connection
            newContext = new DestinyUserContext(commandRequest.context.manager, null, null);

            long lastQId = 0;
            try {
                for (Object queueId : queueIds) {
                    DestinyPrimitive qId = (DestinyPrimitive) queueId;
                    lastQId = qId.asLong();
                    DestinyMessage message = new DestinyMessage(connectorSynchDatas.getMapParam(qId.asString()));
                    // The message goes on the context before setUserDataFromMessage and
                    // handleMessage, since both work from newContext.
                    newContext.message = message;
                    newContext.setUserDataFromMessage(message, commandRequest.getExecutor());
                    DestinyMessage resultMessage = orderMessageHandler.handleMessage(newContext);
                    updateQueueStatement.clear();
                    // The handler's result is added to the message before the raw message is
                    // written, so the stored data holds both the original and the repair outcome.
                    message.addToData("synch_repair", resultMessage.getData());
                    updateQueueStatement.setTableName("sys_synch_queue");
                    updateQueueStatement.addUpdate("data", message.getRawMessage());
                    updateQueueStatement.addUpdate("status", new DestinyPrimitive(2));
                    updateQueueStatement.addWhere("id", queueId);
                    updateQueueStatement.executeUpdate();
                    // Both connections commit after every item, so rows already marked 2 stay
                    // saved if a later item fails.
                    newContext.getDataProvider().getExecutor().commitTransaction();
                    commandRequest.context.getDataProvider().getExecutor().commitTransaction();
                }
            } catch (DestinyGlobalException e) {
                // The rollback applies only to the fresh context's connection, undoing just the
                // current item's uncommitted work there.
                newContext.getDataProvider().getExecutor().rollbackTransaction();
                throw e;
            } catch (Exception e) {
                newContext.getDataProvider().getExecutor().rollbackTransaction();
                // Any other exception is wrapped so the caller always receives a
                // DestinyGlobalException.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
            } finally {
                // Runs once per connector on both success and failure, committing and closing the
                // connection opened for that connector.
                newContext.getDataProvider().getExecutor().commitTransaction();
                newContext.getDataProvider().getExecutor().closeConnection();
            }
        }
        return null;
    }
}
