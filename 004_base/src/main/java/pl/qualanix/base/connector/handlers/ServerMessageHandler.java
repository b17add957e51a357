/*
 * Dispatches system messages from the server by their system message type to the manager, its
 * synchronizer or an operation that does the work. Of the synchronization types,
 * SYNCHRONIZATION_NEEDED is acted on whatever it carries, and the others only when the message is
 * a response. OPERATION runs only when the message is not a response. Every exception is caught
 * and logged at debug level. A DestinyGlobalException is also added to the manager's status
 * messages. handleMessage returns null on every path.
 */
package pl.qualanix.base.connector.handlers;

import pl.qualanix.base.operations.OperationFactory;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.statusmessage.StatusMessageException;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageSynchronizationInfo;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.synchronize.DBStateSynchronizer;
import pl.qualanix.lib.utils.synchronize.MessageSynchronizer;

/**
 * Dispatcher for System Messages Received from CompanyServer
 *
 */
public class ServerMessageHandler implements DestinyMessageHandler {
	private DestinyLogger logger = DestinyLoggerFactory.getLogger();
	
	@Override
	public DestinyMessage handleMessage(DestinyUserContext handlerContext) {
		
		final DestinyMessage message = handlerContext.message;
		try {
			switch(message.getSystemMessageType()){
			case SYNCHRONIZATION_NEEDED:
				// Only queues a data-synch work on the manager's worker; unlike DatabaseInit's
				// addWorkAndWait, nothing here waits for it.
				handlerContext.manager.getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchWork());
				break;
			case SYNCHRONIZE_REQUEST:
				if(message.isResponse()) {
					handlerContext.manager.getSynchronizer().finalizeSynchronize(handlerContext);
				}
				break;
			case SYNCHRONIZE_INFO:
				if(message.isResponse()) {
					DestinyMessageSynchronizationInfo messageSynchronizationInfo = new DestinyMessageSynchronizationInfo(message);
					DestinyExecutor executor = handlerContext.getDataProvider().getExecutor();
					// Auto-commit is switched on before either saveRevisionsInfo branch, and no
					// commit follows in this method.
					executor.enableAutoCommit();
					// A check-only info is saved by a new DBStateSynchronizer in
					// CLIENT_SERVER_MODE. Any other info goes to the manager's own synchronizer.
					if(messageSynchronizationInfo.isCheckOnly()){
						new DBStateSynchronizer(SynchConst.SYNCH_MODE.CLIENT_SERVER_MODE).saveRevisionsInfo(messageSynchronizationInfo, handlerContext.manager, executor, message.getData().asMapObject());
					}
					else{
						handlerContext.manager.getSynchronizer()
											  .saveRevisionsInfo(messageSynchronizationInfo, handlerContext.manager, executor, message.getData().asMapObject());						
					}

				}
				break;
			case SYNCHRONIZE:
				if(message.isResponse()) {
					MessageSynchronizer synchronizer = new MessageSynchronizer();
					synchronizer.finalizeSynchronization(handlerContext);
				}			
				break;
			// Handled exactly like SYNCHRONIZE: a new MessageSynchronizer finalizes the response.
			case SYNCHRONIZE_REPAIR:
				if(message.isResponse()) {
					MessageSynchronizer synchronizer = new MessageSynchronizer();
					synchronizer.finalizeSynchronization(handlerContext);
				}
				break;
			case OPERATION:
				if(!message.isResponse()) {
					// The operation is picked by the order's data id read as a long, then run with
					// the message data and this context.
					OperationFactory.getOperationObj(message.getOrder().getData_Id().asLong()).run(message.getData(),handlerContext);
				}
			}
		}catch (DestinyGlobalException e) {
			handlerContext.manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
			logger.debug("Błąd podczas obsługi wiadomości "+e.getDetails());
		} catch (Exception ex) {
			DestinyGlobalException destinyGlobalException = new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
			logger.debug("Błąd podczas obsługi wiadomości "+destinyGlobalException.getDetails());
		}
		return null;
	}

}
