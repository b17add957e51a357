/*
 * Server-side entry point for messages sent by a connector. handleMessage switches on the system
 * message type and delegates to order handlers, the database synchronizer, the repair lookup or
 * connection closing. It sends any reply itself on the context's channel and returns null to its
 * caller. Synchronization batches go through handleSynchronize, which checks the connector's queue
 * state and applies the batch through the order handler. On failure it falls back to saving the
 * message through MessageSynchronizer and mails tech support about errors.
 */
package pl.qualanix.base.protocol.handlers;

import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.base.sockets.managers.ClientConnectionCloseHandler;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.synchronize.DbSynchronizerServer;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

public class S_ConnectorToServerMessageHandler implements DestinyMessageHandler {
    
    /**
     * One OrderMessageHandler instance is shared by every handleSynchronize call on this object.
     * The NONE branch builds its own instance instead.
     */
    DestinyMessageHandler orderMessageHandler = new OrderMessageHandler();

    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException {
        try {
            DestinyMessage message = handlerContext.message;
            DestinyMessage resultMessage = null;

            // LOGOUT and any type not listed leave resultMessage null, so nothing is sent back.
            switch (message.getSystemMessageType()) {
                case NONE:
                    OrderMessageHandler handler = new OrderMessageHandler();
                    resultMessage = handler.handleMessage(handlerContext);
                    break;
                case SYNCHRONIZE_REQUEST: {
                    resultMessage = DbSynchronizerServer.returnOptionRevisionsMessage(handlerContext);
                    break;
                }
                case SYNCHRONIZE_INFO:
                    // After the revisions reply is built, the platform's change notifier records
                    // this company and connector database pair as notified.
                    resultMessage = DbSynchronizerServer.getMessageWithRevisions(handlerContext.getDataProvider().getExecutor(), message, handlerContext.manager);
                    
                    DestinyPrimitive companyId = handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
                    DestinyPrimitive connectorDbId = handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID);
                    // JESLI WEZLISMY DANE TO OZNACYMY ZE TEN KONECTOR JUZ POBRAL WSZYSTKIE PAKIETY 
                    DestinyPlatformManager.getInstance().dbChangeNotifier().clientNotified(companyId, connectorDbId);
                    break;
                    
                case SYNCHRONIZE:
                    resultMessage = handleSynchronize(handlerContext);
                    break;
                case SYNCHRONIZE_REPAIR:

                    resultMessage = handleSynchronizeRepair(handlerContext);
                    break;
                case ECHO:
                    // ECHO answers with the incoming message itself, only flagged as a response.
                    message.setResponse(true);
                    resultMessage = message;
                    break;
                case SYSTEM_COMMAND:
                    SystemCommandHandler systemHandler = new SystemCommandHandler();
                    resultMessage = systemHandler.handleMessage(handlerContext);
                    break;
                case LOGOUT:
                    ClientConnectionCloseHandler closer = new ClientConnectionCloseHandler(handlerContext, true, true, true);
                    closer.close();
                    break;
            }

            if (resultMessage != null) {

                // The request's raw id is copied onto the reply, so the reply carries the same id
                // as the request it answers.
                if (message.getRawMessage().hasParameter("id")) {
                    resultMessage.getRawMessage().setParam("id", message.getRawMessage().getParam("id"));
                }

                ChannelFutureListener returnMessageSendListener = null;
                 
                 // A send listener registered for the current thread in the platform's
                 // threadVariables is attached to the send; otherwise the reply is sent with a
                 // null listener.
                 if (DestinyPlatformManager.getInstance().threadVariables.containsKey(Thread.currentThread())) {
                    returnMessageSendListener = DestinyPlatformManager.getInstance().threadVariables.get(Thread.currentThread()).returnMessageSendListener;
                }
                 
                resultMessage.send(handlerContext.channel,returnMessageSendListener);  
            }
            // Replies are already written to the channel, so null is returned for every message
            // type.
            return null;
        } catch (DestinyGlobalException ex) {
            throw ex;
        } catch (Exception ex) {
            // Exceptions other than DestinyGlobalException are wrapped in one, so callers only see
            // that exception type.
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        }
    }

    @SuppressWarnings("UnusedAssignment")
    private DestinyMessage handleSynchronize(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessage resultMessage = null;
        
        // The outer try catches every Exception, including a DestinyGlobalException thrown by
        // saveAnywayMessage or notifyTechSupport inside the inner catches. The method therefore
        // returns an unsuccessful reply rather than throwing. A failure raised before the
        // connector's last queue id is saved leaves that id unchanged.
        try {
            try {
                // The batch is applied through the order handler only when the connector has no
                // status 1 queue entry. A blocked connector, a null handler result or any
                // exception all fall back to saveAnywayMessage. Exceptions also send a
                // tech-support mail with their details or message.
                if (!connectorHasCorruptedSynchData(userContext)) {
                    resultMessage = orderMessageHandler.handleMessage(userContext);
                    if (resultMessage == null) {
                        resultMessage = saveAnywayMessage(userContext);
                    }
                } else {
                    resultMessage = saveAnywayMessage(userContext);
                }
            } catch (DestinyGlobalException ex) {
                resultMessage = saveAnywayMessage(userContext);
                notifyTechSupport(userContext, ex.getDetails());
            } catch (Exception e) {
                resultMessage = saveAnywayMessage(userContext);
                notifyTechSupport(userContext, e.getMessage());
            }

            // The request's synchronizationData id becomes the connector's last queue id, but only
            // when the user has a connector. The same map is echoed in the SYNCHRONIZE response.
            DestinyMap messageSynchData = userContext.message.getData().asMapObject().getMapParam("synchronizationData");
            if(userContext.user.getSysConnector() != null) {
                userContext.user.getSysConnector().setLastQueueId(messageSynchData.getPrimitive("id"));
                userContext.user.getSysConnector().save(userContext);
            }
            resultMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE);
            resultMessage.setResponse(true);
            resultMessage.addToData("synchronizationData", messageSynchData);
            
            return resultMessage;
        } catch (Exception e) {
            // any failure yields an empty, unsuccessful response
            resultMessage = DestinyMessage.getEmptyMessage();
            resultMessage.setResponse(true);
            resultMessage.setSuccess(false);
            return resultMessage;
        }
    }

    /**
     * Looks up the status 2 queue row whose id_ext equals the request's synchronizationData id and
     * returns the synch_repair map stored in its data. With no such row, the reply is unsuccessful
     * and carries no repair data.
     */
    private DestinyMessage handleSynchronizeRepair(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessage message = userContext.message;
        DestinyMessage resultMessage = DestinyMessage.getEmptyMessage();

        DestinyDBExtStatement statement = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
        statement.setTableName("sys_synch_queue");
        statement.addField("data");
        statement.addWhere("status", 2);
        statement.addWhere("id_ext", message.getData().getMapParam("synchronizationData").getPrimitive("id"));

        DestinyDBStatementResult result = statement.executeSelect();

        if (result.getRowCount() > 0) {
            resultMessage.setData(result.getRow(0).getValues().getMapParam("data").getMapParam("synch_repair"));
            resultMessage.setSuccess(true);
        } else {
            resultMessage.setSuccess(false);
        }
        // synchronizationData is added after setData, so it joins the repair map instead of being
        // replaced by it. The order and system type mirror the request.
        resultMessage.setOrder(userContext.message.getOrder());
        resultMessage.setResponse(true);
        resultMessage.addToData("synchronizationData", userContext.message.getData().asMapObject().getParam("synchronizationData"));

        resultMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REPAIR);

        return resultMessage;
    }

    /**
     * Any sys_synch_queue row with status 1 whose id_src is this connector's database id counts. A
     * limit of 1 is enough because only existence is tested.
     */
    private boolean connectorHasCorruptedSynchData(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
        statement.setTableName("sys_synch_queue");
        statement.addWhere("id_src", userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
        statement.addWhere("status", new DestinyPrimitive(1));
        statement.setLimit(1);

        DestinyDBStatementResult result = statement.executeSelect();

        return result.getRowCount() > 0;
    }

    private void notifyTechSupport(DestinyUserContext userContext, String exception) throws DestinyGlobalException {
        // The mail body holds the company id, the full message text and the exception text. The
        // subject is the company id followed by a fixed suffix, and the mail goes out through
        // Mailing.sendTechMail.
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("Synchronizacja w firmie nr ");
        contentBuilder.append(userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());
        contentBuilder.append(". Wiadomosc : ");
        contentBuilder.append(userContext.message.toString());
        contentBuilder.append(". Wyjątek : ");
        contentBuilder.append(exception);
        Mailing mailing = new Mailing();
        Mail mail = new Mail();
        mail.subject = userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString() + " Ups...";
        mail.content = contentBuilder.toString();

        mailing.sendTechMail(mail);

    }

    /**
     * Saves the incoming message through MessageSynchronizer on a cloned executor. When saveToDb
     * returns a positive id it commits and closes the clone; otherwise it rolls back and closes
     * it. The reply is unsuccessful in both cases, for example id 42 gives success false plus
     * save_anyway true, while 0 gives success false alone.
     */
    private DestinyMessage saveAnywayMessage(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessage resultMessage = null;
        resultMessage = DestinyMessage.getEmptyMessage();
        MessageSynchronizer messageSynchronizer = new MessageSynchronizer();
        DestinyExecutor executor = userContext.getDataProvider().getExecutor().cloneExecutor();

        try {
            long id = messageSynchronizer.saveToDb(userContext.manager, executor, userContext.message);
            if (id > 0) {
                resultMessage.setSuccess(false);
                resultMessage.addToData("save_anyway", new DestinyPrimitive(true));
                executor.commitTransaction();
                executor.closeConnection();
            } else {
                resultMessage.setSuccess(false);
                executor.rollbackTransaction();
                executor.closeConnection();
            }
        } catch (Exception e) {
            // On an exception the clone is rolled back and its connection closed even if the
            // rollback itself throws. The original exception is then rethrown to
            // handleSynchronize.
            try {
                executor.rollbackTransaction();
            } finally {
                executor.closeConnection();
            }
            throw e;
        }
        return resultMessage;
    }

}
