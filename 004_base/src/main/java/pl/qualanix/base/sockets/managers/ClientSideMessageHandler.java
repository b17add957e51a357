/*
 * Dispatches each client message by its system message type and writes any reply back to the
 * client's channel. Order and untyped messages go to an order handler. Synchronization requests
 * produce revision data, and a SYNCHRONIZE_INFO request also notifies the change notifier for this
 * company and connector. SYNCHRONIZE messages are applied normally only when the connector has no
 * status 1 rows in sys_synch_queue; otherwise, or on failure, the message is saved to the queue
 * through a separate executor and technical support may be mailed. SYNCHRONIZE_REPAIR returns
 * stored repair data from that queue. A request id is copied onto every reply, and replies are
 * sent directly, never returned.
 */
package pl.qualanix.base.sockets.managers;

import pl.qualanix.base.protocol.handlers.OrderMessageHandler;
import pl.qualanix.base.protocol.handlers.SystemCommandHandler;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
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

public class ClientSideMessageHandler implements DestinyMessageHandler 
{
    /**
     * Shared order handler used only by handleSynchronize; the NONE and default cases create a
     * fresh OrderMessageHandler each time.
     */
    DestinyMessageHandler orderMessageHandler = new OrderMessageHandler();
    
    @Override
    public DestinyMessage handleMessage(DestinyUserContext handlerContext) throws DestinyGlobalException
    {
	    try 
	    {
	        DestinyMessage message = handlerContext.message;
	        DestinyMessage resultMessage = null;
	        OrderMessageHandler handler;
	        
	        switch (message.getSystemMessageType()) {
	            case NONE: {
	                handler = new OrderMessageHandler();
	                resultMessage = handler.handleMessage(handlerContext);
	                break;
	            }
	            case SYNCHRONIZE_REQUEST: {
	                resultMessage = DbSynchronizerServer.returnOptionRevisionsMessage(handlerContext);
	                break;
	            }
	            case SYNCHRONIZE_INFO: {
	                // Builds the revision reply from the executor, then tells the change notifier
	                // that this company and connector pair has been notified.
	                resultMessage = DbSynchronizerServer.getMessageWithRevisions(handlerContext.getDataProvider().getExecutor(), message, handlerContext.manager);
	                DestinyPrimitive companyId = handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
	                DestinyPrimitive connectorDbId = handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID);
	                DestinyPlatformManager.getInstance().dbChangeNotifier().clientNotified(companyId, connectorDbId);
	                break;
	            }
	            case SYNCHRONIZE: {
	                resultMessage = handleSynchronize(handlerContext);
	                break;
	            }
	            case SYNCHRONIZE_REPAIR: {
	                resultMessage = handleSynchronizeRepair(handlerContext);
	                break;
	            }
	            // Echo reuses the incoming message as its own reply, flagged as a response.
	            case ECHO: {
	                message.setResponse(true);
	                resultMessage = message;
	                break;
	            }
	            case SYSTEM_COMMAND: {
	                SystemCommandHandler systemHandler = new SystemCommandHandler();
	                resultMessage = systemHandler.handleMessage(handlerContext);
	                break;
	            }
	            // Unregisters the user and closes the channel; resultMessage stays null, so
	            // nothing is written to the closed channel.
	            case LOGOUT:{
	                DestinyPlatformManager.getInstance().unregisterUserByChannelId(handlerContext.user.getChannelId());
	                handlerContext.channel.close();
	                // resultMessage powinien być pusty
	                break;
	            }
	            default: {
	                handler = new OrderMessageHandler();
	                resultMessage = handler.handleMessage(handlerContext);
	                break;
	            }
	        }
	        
	        if (resultMessage != null)
	        {
	            // Copying the "id" parameter lets the client match the reply to its request;
	            // replies to messages without an id carry none.
	            if (message.getRawMessage().hasParameter("id"))
	                resultMessage.getRawMessage().setParam("id", message.getRawMessage().getParam("id"));
	
	            resultMessage.send(handlerContext.channel);
	        }
	        
	        // Every normal path returns null because the reply, if any, was already sent above.
	        return null;
	    } catch (DestinyGlobalException e) {
            throw e;
        } catch (Exception e) { 
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }
    
    /**
     * Applies synchronization data, with saveAnywayMessage as the fallback, and stamps the result
     * as a SYNCHRONIZE response carrying the request's synchronizationData.
     */
    private DestinyMessage handleSynchronize(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyMessage resultMessage = null;
        try {
            try {
                // If any earlier data from this connector is still queued with status 1, new data
                // is also queued, not applied, which keeps the connector's changes in arrival
                // order.
                if (connectorHasCorruptedSynchData(userContext) == false) {
                    resultMessage = orderMessageHandler.handleMessage(userContext);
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
        
            resultMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE);
            resultMessage.setResponse(true);
            resultMessage.addToData("synchronizationData", userContext.message.getData().asMapObject().getParam("synchronizationData"));
            return resultMessage;
        } catch (Exception e) {
            resultMessage = DestinyMessage.getEmptyMessage();
            resultMessage.setResponse(true);
            resultMessage.setSuccess(false);
            return resultMessage;
        }
	}
    
    /**
     * Looks up a status 2 queue row whose id_ext matches the id in the request's
     * synchronizationData, and returns the synch_repair map from that row's stored data.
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
        // Only the first matching row is used; with no match the reply has no repair data and
        // success is false, but it still carries the order and synchronizationData.
        if (result.getRowCount() > 0) {
            resultMessage.setData(result.getRow(0).getValues().getMapParam("data").getMapParam("synch_repair"));
            resultMessage.setSuccess(true);
        } else {
            resultMessage.setSuccess(false);
        }
        resultMessage.setOrder(userContext.message.getOrder());
        resultMessage.setResponse(true);
        resultMessage.addToData("synchronizationData", userContext.message.getData().asMapObject().getParam("synchronizationData"));
        resultMessage.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REPAIR);
        return resultMessage;
    }
	
	/**
	 * The limit of 1 suffices because only the existence of a status 1 row for this connector db
	 * id matters.
	 */
	private boolean connectorHasCorruptedSynchData(DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(userContext.getDataProvider().getExecutor());
        statement.setTableName("sys_synch_queue");
        statement.addWhere("id_src", userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
        statement.addWhere("status", new DestinyPrimitive(1));
        statement.setLimit(1);
        DestinyDBStatementResult result = statement.executeSelect();
        if (result.getRowCount() > 0)
            return true;
        else
            return false;
	}
	
	/**
	 * Sends a mail to technical support naming the company id, the full message text and the
	 * exception details.
	 */
	private void notifyTechSupport(DestinyUserContext userContext, String exception) throws DestinyGlobalException {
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
	 * Queues the synchronization message using a cloned executor, so its commit or rollback is
	 * separate from the context's own transaction.
	 */
	private DestinyMessage saveAnywayMessage(DestinyUserContext userContext) throws DestinyGlobalException {
	    DestinyMessage resultMessage = null;
        resultMessage = DestinyMessage.getEmptyMessage();
		MessageSynchronizer messageSynchronizer = new MessageSynchronizer();
		DestinyExecutor executor = userContext.getDataProvider().getExecutor().cloneExecutor();
		long id;
		try {
		    id = messageSynchronizer.saveToDb(userContext.manager, executor, userContext.message);
		} catch (Exception e) {
		    try {
		        executor.rollbackTransaction();
		    } finally {
		        executor.closeConnection();
		    }
		    throw e;
		}
		// Success stays false either way; a positive id, say 17, commits and adds
		// save_anyway=true, while an id of 0 rolls back and adds no flag.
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
		return resultMessage;
	}
}
