/*
 * Queues outgoing handler results as synchronization messages in the sys_synch_queue table and
 * sends them one at a time over the manager's server-side socket. synchronizeMessage filters a
 * response through canSynchronize, stores it with status 1 via saveToDb and schedules send work.
 * doSynchronize later picks one status-1 row and sends it. finalizeSynchronization handles the
 * server's reply: it deletes the queue row or marks it status 4, commits, and then calls
 * doSynchronize or doSynchronizeRepair again, so the queue drains as a chain of one message per
 * reply. Manager flags mark a send in progress, and registered listeners get a shared progress
 * event.
 */
package pl.qualanix.lib.utils.synchronize;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.gui.components.progress.ProgressListener;
import pl.qualanix.lib.gui.components.progress.SynchronizationProgressEvent;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.manager.statusmessage.StatusMessageException;
import pl.qualanix.lib.manager.statusmessage.StatusMessageSynchronization;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.loggers.PlatformLoggerSynch;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class MessageSynchronizer {

	private static final PlatformLoggerSynch synchLogger = new PlatformLoggerSynch();
	public static Boolean synchQueueEmpty = false;
	public static Boolean synchRepairQueueEmpty = false;
	/**
	 * Notified after each sent message and when the queue is found empty; a listener whose
	 * removeAfterFinish returns true is dropped right after that notification.
	 */
	private List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();
	/**
	 * One event reused for all calls on this instance: its main model is stepped once per sent
	 * message and reset after the empty-queue notification.
	 */
	private SynchronizationProgressEvent progressEvent = new SynchronizationProgressEvent();

	public void addProgressListener(ProgressListener listener){
		this.progressListeners.add(listener);
	}

	/**
	 * Uses an explicit Iterator so that listeners can be removed inside the loop without a
	 * ConcurrentModificationException. Each listener gets the shared event before
	 * fireProgressEvent is called.
	 */
	private void notifyListeners(){
		Iterator<ProgressListener> iterator = this.progressListeners.iterator();
		while(iterator.hasNext()){
			ProgressListener listener = iterator.next();
			listener.setProgressEvent(this.progressEvent);
			listener.fireProgressEvent();
			if(listener.removeAfterFinish()){
				iterator.remove();
			}
		}
	}

	/**
	 * The checks run in order and the first one that matches decides. A server-state manager
	 * without the -save-msg argument, the select, lock, unlock and print types, synchronize off, a
	 * demo manager, the semi-connector platform state, and data with a remote id all give false.
	 * After those, EXECUTE always passes. Any other type passes only when its option definition is
	 * sendable, so a non-EXECUTE request on a definition that is not sendable returns false, while
	 * an EXECUTE on the same option returns true.
	 */
	private Boolean canSynchronize(HandlerRequest request) {
		if (request.context.manager.destinyState() == DestinyManagerMeta.DestinyState.SERVER_STATE
				&& !DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-save-msg")) { //$NON-NLS-1$
			return false;
		}
		if (request.type.equals(HandlerRequestConst.Type.SELECT) || 
				request.type.equals(HandlerRequestConst.Type.SELECT_AND_LOCK) ||
				request.type.equals(HandlerRequestConst.Type.UNLOCK) ||	request.type.equals(HandlerRequestConst.Type.PRINT)) {
			return false;
		}
		if (!request.synchronize) {
			return false;
		}
		if (request.context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
			return false;
		}
		if (DestinyPlatformManager.getInstance().platformState.equals(DestinyPlatformManagerConst.PlatformState.SEMI_CONNECTOR)) {
			return false;
		}
		if (request.optionData.hasId_remote()) {
			return false;
		}
		if (request.type.equals(HandlerRequestConst.Type.EXECUTE)) {
			return true;
		}
		Boolean canSynchronize = false;
		if (request.optionData.def.isSendable()) {
			canSynchronize = true;
		}
		return canSynchronize;
	}

	/**
	 * Turns the request into a message and stores the response's connector data under the order
	 * data. It tags the message SYNCHRONIZE and inserts it through the request's data provider
	 * executor rather than a new executor from the factory.
	 */
	public void synchronizeMessage(HandlerResponse response) throws DestinyGlobalException {
		if (!this.canSynchronize(response.request)) {
			return;
		}
		try{
			MessageSynchronizer synchronizer = new MessageSynchronizer();
			DestinyMessage message = response.request.toMessage();
			message.getOrder().getData().setParam("connectorData", this.getConnectorData(response)); //$NON-NLS-1$
			message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE);
			long queue_id = synchronizer.saveToDb(response.request.context.manager, response.request.context.getDataProvider().getExecutor(), message);
			// A non-positive insert id means nothing was queued, so no send work is scheduled.
			if(queue_id <= 0){
				return;
			}
			// With -d-n-conn the row stays queued and no send is scheduled; doSynchronize and
			// doSynchronizeRepair also return early under this argument.
			if (!DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-d-n-conn")) { //$NON-NLS-1$
				if (response.request.context.manager.getManagerWorker() != null) {
					response.request.context.manager.getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchSendWork());
				}
			}
		}catch(DestinyGlobalException e){
			// Adds a context error and a manager status message, then rethrows so the caller still
			// sees the failure.
			e.addError(new pl.qualanix.lib.errors.Error("Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by synchronizacji wiadomo\u015bci")); //$NON-NLS-1$
			response.request.context.manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
			throw e;
		}
	}

	/**
	 * Builds the connectorData map stored with the queued message: the response id, success, block
	 * id, block and rev, plus a user map holding the session id, the current time and the local
	 * host name. finalizeSynchronization later reads this id to update the local option row.
	 */
	private DestinyObject getConnectorData(HandlerResponse response) throws DestinyGlobalException {
		DestinyMap returnData = new DestinyMap();
		returnData.setParam("id", response.id); //$NON-NLS-1$
		returnData.setBooleanParam("success", response.success); //$NON-NLS-1$
		returnData.setParam("id_sys_option_block", response.id_block); //$NON-NLS-1$
		returnData.setParam("block", response.block); //$NON-NLS-1$
		returnData.setParam("rev", response.rev); //$NON-NLS-1$
		DestinyMap userData = new DestinyMap();
		userData.setParam("id_sys_user_session", new DestinyPrimitive(response.request.context.getSessionManager().getSessionId())); //$NON-NLS-1$
		userData.setParam("date", new DestinyPrimitive(new DateTime())); //$NON-NLS-1$
		// If the local host name cannot be resolved, the hostname entry is simply left out of the
		// user map.
		try {
			userData.setParam("hostname", new DestinyPrimitive(InetAddress.getLocalHost().getHostName())); //$NON-NLS-1$
		} catch (UnknownHostException e) {
		}
		returnData.setParam("user", userData); //$NON-NLS-1$
		return returnData;
	}

	/**
	 * Processes the server's reply to a sent queue message. The reply data must carry success,
	 * save_anyway and synchronizationData.id, and the queue row is loaded by that id. All work
	 * runs on a clone of the context executor, which the finally block always closes.
	 */
	public void finalizeSynchronization(DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor().cloneExecutor());
		try {
			long companyId = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
			Boolean wasSuccess = context.message.getData().asMapObject().getPrimitive("success").asBoolean(); //$NON-NLS-1$
			Boolean saveAnyway = context.message.getData().asMapObject().getPrimitive("save_anyway").asBoolean(); //$NON-NLS-1$
			if (wasSuccess) {
				synchLogger.log(companyId, "Pr\u00f3ba wys\u0142ania danych - udana"); //$NON-NLS-1$
			} else {
				synchLogger.log(companyId, "Pr\u00f3ba wys\u0142ania danych - nieudana"); //$NON-NLS-1$
			}
			DestinyManager manager = context.manager;
			statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
			statement.addField("data"); //$NON-NLS-1$
			statement.addWhere("id", context.message.getData().asMapObject().getParam("synchronizationData").asMapObject().getParam("id")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DestinyMap synchronizedOption = statement.executeSelect().getValuesAsMap(0);
			// The table for the later rev update is the order's data name in lower case.
			String optionName = synchronizedOption.getParam("order").asMapObject().getParam("data").asMapObject().getPrimitiveAsString("name").toLowerCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			String orderId = synchronizedOption.getParam("order").asMapObject().getParam("id").asPrimitive().asString(); //$NON-NLS-1$ //$NON-NLS-2$
			// A failed command order is forced to saveAnyway, so it still goes through the branch
			// below and is deleted rather than left queued.
			if (orderId.equalsIgnoreCase(DestinyMessageOrder.ORDER_ID_COMMAND)) {
				if (!wasSuccess) {
					saveAnyway = true;
				}
			}
			// Outcomes: a success deletes the row, and a failed command deletes it too. A failure
			// with save_anyway on another order marks the row status 4 and sets the repair flag. A
			// failure without save_anyway leaves the row untouched and sends nothing further.
			if (wasSuccess || saveAnyway) {
				if (wasSuccess) {
					// Only successful option orders whose reply carries rev update the local
					// table. The rev and block id from the reply are written to the row whose id
					// was saved in connectorData.
					if (orderId.toLowerCase().equals(DestinyMessageOrder.ORDER_ID_OPTION.toLowerCase())) {
						if (context.message.getData().asMapObject().hasParameter("rev")) { //$NON-NLS-1$
							statement.clear();
							statement.setTableName(optionName);
							statement.addUpdate("rev", context.message.getData().asMapObject().getParam("rev")); //$NON-NLS-1$ //$NON-NLS-2$
							statement.addUpdate("id_sys_option_block", context.message.getData().asMapObject().getParam("id_sys_option_block")); //$NON-NLS-1$ //$NON-NLS-2$
							// connectorData is looked up under order.data first; if that map has
							// no value, the top-level data map is used instead.
							DestinyMap synchSourceData = synchronizedOption.getMapParam("order").getMapParam("data").getMapParam("connectorData"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							if (!synchSourceData.hasValue()) {
								synchSourceData = synchronizedOption.getMapParam("data").getMapParam("connectorData"); //$NON-NLS-1$ //$NON-NLS-2$
							}
							statement.addWhere("id", synchSourceData.getParam("id")); //$NON-NLS-1$ //$NON-NLS-2$
							statement.executeUpdate();
						}
					}
				}
				statement.clear();
				statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
				statement.addWhere("id", //$NON-NLS-1$
						context.message.getData().asMapObject().getParam("synchronizationData").asMapObject().getParam("id")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (wasSuccess || orderId.equalsIgnoreCase(DestinyMessageOrder.ORDER_ID_COMMAND)) {
					statement.executeDelete();
				} else {
					if(saveAnyway){
						context.manager.setFlag(DestinyManagerFlag.getMessageSynchRepair());
						statement.addUpdate("status", new DestinyPrimitive(Integer.valueOf(4))); //$NON-NLS-1$
						statement.executeUpdate();
					}
				}
				// The commit happens before the next send, so the next select already sees the
				// deleted or re-marked row.
				statement.getExecutor().commitTransaction();
				// Continues the chain of the same kind: a SYNCHRONIZE reply sends the next
				// status-1 row, and a SYNCHRONIZE_REPAIR reply sends the next status-4 row.
				if(context.message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE)){
					this.doSynchronize(manager);
				}else if(context.message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REPAIR)){
					this.doSynchronizeRepair(manager);
				}
			}
			if(context.message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REPAIR)){
				// A repair reply that failed without save_anyway ends the repair run. It clears
				// both flags, fires the same company event used when a queue runs empty, and shows
				// the user a desktop message.
				if(!wasSuccess && !saveAnyway){
					context.manager.unSetFlag(DestinyManagerFlag.getMessageSynchRepair());
					context.manager.unSetFlag(DestinyManagerFlag.getMessageSynchStartedFlag());
					DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), Integer.valueOf(11));
					DesktopMessageNotifier.showMsg("Dane zostały przesłane na serwer usługi lecz nie zostały przetworzone. Skontaktuj się z pomocą techniczną - pomoc@helpdesk.example"); //$NON-NLS-1$
				}
			}
		} catch (DestinyGlobalException e) {
			// On failure it clears the started flag so a later run can begin, adds the error and
			// status message, rolls back and rethrows.
			DestinyPlatformEvents.fireCompanyEvent(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), Integer.valueOf(11));
			context.manager.unSetFlag(DestinyManagerFlag.getMessageSynchStartedFlag());
			e.addError(new pl.qualanix.lib.errors.Error("Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisu synchronizacji bazy")); //$NON-NLS-1$
			context.manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
			statement.getExecutor().rollbackTransaction();
			throw e;
		} finally {
			statement.getExecutor().closeConnection();
		}
	}

	/**
	 * Inserts the raw message as a queue row with rev 0, the connector db id as id_src and status
	 * 1, the status that doSynchronize and messagesToSend select. id_ext is written only when the
	 * message already carries synchronizationData. The returned insert id is treated as a failure
	 * by synchronizeMessage when it is not positive.
	 */
	public long saveToDb(DestinyManager manager, DestinyExecutor executor, DestinyMessage message) throws DestinyGlobalException {
		long returnId = -1;
		DestinyDBStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
		statement.addInsert("data", message.getRawMessage()); //$NON-NLS-1$
		statement.addInsert("rev", new DestinyPrimitive(Integer.valueOf(0))); //$NON-NLS-1$
		statement.addInsert("id_src", manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID)); //$NON-NLS-1$
		if (message.getData().hasParameter("synchronizationData")) { //$NON-NLS-1$
			statement.addInsert("id_ext", message.getData().getMapParam("synchronizationData").getPrimitive("id")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		statement.addInsert("status", new DestinyPrimitive(Integer.valueOf(1))); //$NON-NLS-1$
		returnId = statement.executeInsert();		
		return returnId;
	}

	/**
	 * Counts status-1 rows by selecting them on a new factory executor. The connection is closed
	 * on the success path, and also on the failure path before rethrowing.
	 */
	public int messagesToSend(DestinyManager manager) throws DestinyGlobalException {
		DestinyDBStatement statement = null;
		try {
			statement = new DestinyDBExtStatement(new DestinyExecutorFactory().getExecutor(manager));
			statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
			statement.addField("data"); //$NON-NLS-1$
			statement.addWhere("status", new DestinyPrimitive(Integer.valueOf(1))); //$NON-NLS-1$
			int count = statement.executeSelect().getRowCount();
			statement.getExecutor().closeConnection();
			return count;
		} catch (DestinyGlobalException ex) {
			if (statement != null)
				if (statement.getExecutor() != null) {
					statement.getExecutor().closeConnection();
				}
			throw ex;
		}
	}

	/**
	 * Sends the status-4 row with the lowest id as a SYNCHRONIZE_REPAIR message and returns true.
	 * When no such row remains, it clears the repair flag, fires the company event and returns
	 * false. The connection is always closed.
	 */
	public boolean doSynchronizeRepair(DestinyManager manager) throws DestinyGlobalException {
		if (DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-d-n-conn")) { //$NON-NLS-1$
			return false;
		}
		manager.setFlag(DestinyManagerFlag.getMessageSynchStartedFlag());
		DestinyDBStatement statement = new DestinyDBExtStatement(new DestinyExecutorFactory().getExecutor(manager));
		try {
			statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
			statement.addField("data"); //$NON-NLS-1$
			statement.addWhere("status", new DestinyPrimitive(Integer.valueOf(4))); //$NON-NLS-1$
			statement.setOrderCol("id");
			statement.setLimit(1);
			DestinyDBStatementResult results = statement.executeSelect();
			if (results.getRowCount() > 0) {
				DestinyMap synchData = new DestinyMap();
				// synchronizationData.id carries the queue row key, so finalizeSynchronization can
				// find the row when the reply arrives.
				synchData.setParam("id", results.getResults().getKeysAsArray().values(0)); //$NON-NLS-1$
				DestinyMessage message = new DestinyMessage((DestinyMap) results.getResults().getValuesAsArray().values(0));
				message.addToData("synchronizationData", synchData); //$NON-NLS-1$
				message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_REPAIR);
				manager.serverSideSocket().sendMessage(message);
				return true;
			}
			manager.unSetFlag(DestinyManagerFlag.getMessageSynchRepair());
			DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), Integer.valueOf(11));
			return false;
		} finally {
			statement.getExecutor().closeConnection();
		}
	}

	/**
	 * Passing null makes the overload create its own factory executor and close it afterwards.
	 */
	public void doSynchronize(DestinyManager manager) throws DestinyGlobalException {
		this.doSynchronize(manager, null);
	}

	/**
	 * Sends at most one status-1 row, and only when the socket is writable. A provided executor is
	 * used as is and left open for its owner; otherwise one comes from the factory and is closed
	 * at the end. On an empty queue it sets HAS_MESSAGES_TO_SEND to 0, clears the started flag,
	 * finishes and resets the progress model, and schedules data synch work.
	 */
	public void doSynchronize(DestinyManager manager, DestinyExecutor providedExecutor) throws DestinyGlobalException {
		if (DestinyPlatformManager.getInstance().prop().platformStartupArgs.containsKey("-d-n-conn")) { //$NON-NLS-1$
			return;
		}
		long companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();
		synchLogger.log(companyId, "Sprawdzanie danych do wys\u0142ania"); //$NON-NLS-1$
		if (this.canSend(manager)) {
			// Marks a send as running and clears the needed flag before the queue is queried.
			manager.setFlag(DestinyManagerFlag.getMessageSynchStartedFlag());
			manager.unSetFlag(DestinyManagerFlag.getMessageSynchNeededFlag());
			DestinyExecutor executor = providedExecutor;
			if(executor == null){
				executor = new DestinyExecutorFactory().getExecutor(manager);
			}
			DestinyDBStatement statement = new DestinyDBExtStatement(executor);
			statement.setTableName("sys_synch_queue"); //$NON-NLS-1$
			statement.addField("data"); //$NON-NLS-1$
			statement.addWhere("status", new DestinyPrimitive(Integer.valueOf(1))); //$NON-NLS-1$
			statement.setLimit(1);
			DestinyDBStatementResult results = statement.executeSelect();
			if (results.getRowCount() > 0) {
				// The total only grows when the row count exceeds it, so the model never shrinks
				// during a run.
				if (results.getRowCount() > progressEvent.getMainProgressModel().getTotal()) {
					progressEvent.getMainProgressModel().setTotal(results.getRowCount());
				}
				synchLogger.log(companyId, "Wysy\u0142anie danych"); //$NON-NLS-1$
				DestinyMessage message = new DestinyMessage((DestinyMap) results.getResults().getValuesAsArray().values(0));
				// Any file resource must be attached before synchronizationData is added and the
				// message is sent.
				checkFileResources(message, manager, executor);
				DestinyMap synchData = new DestinyMap();
				synchData.setParam("id", results.getResults().getKeysAsArray().values(0)); //$NON-NLS-1$
				message.addToData("synchronizationData", synchData); //$NON-NLS-1$
				manager.serverSideSocket().sendMessage(message);
				synchLogger.log(companyId, "Wys\u0142ano wiadomo\u015b\u0107"); //$NON-NLS-1$
				progressEvent.getMainProgressModel().step();
				notifyListeners();
				DestinyManagerStatusMessage m = StatusMessageSynchronization.getMessageSentMessage(DestinyManagerStatusMessage.DestinyManagerStatusMessageType.INFO, message);
				manager.addStatusMessage(m);
			} else {
				manager.setProperty(DestinyManagerMeta.HAS_MESSAGES_TO_SEND, new DestinyPrimitive(Integer.valueOf(0)));
				manager.unSetFlag(DestinyManagerFlag.getMessageSynchStartedFlag());
				DestinyPlatformEvents.fireCompanyEvent(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), Integer.valueOf(11));
				progressEvent.getMainProgressModel().setFinished(true);
				notifyListeners();
				progressEvent.getMainProgressModel().reset();
				synchLogger.log(companyId, "Brak danych do wys\u0142ania"); //$NON-NLS-1$
				manager.getManagerWorker().addWork(DestinyManagerWorkFactory.getDataSynchWork());
			}
			if(providedExecutor == null){
				statement.getExecutor().closeConnection();
			}
		}
	}

	/**
	 * If the message order concerns sys_file_resource, loads the resource
	 * as a file from storage and attaches it to the message.
	 * 
	 * @param message
	 * @param manager
	 * @param executor
	 * @throws DestinyGlobalException
	 */
	private void checkFileResources(DestinyMessage message, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
		// The resource row is rebuilt from the message data using the caller's executor, and the
		// file is attached keyed by the resource's id.
		if ("sys_file_resource".equals(message.getOrder().getData_Name().asString())) { //$NON-NLS-1$
			String companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
			SysFileResource fileResource = new SysFileResource(message.getRowFromData(), executor);
			FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility().getFileResourceUtil(companyId);
			message.addFile(fileResourceUtil.getResourceAsFile(manager, fileResource, executor), fileResource.id().asLong());
		}
	}


	/**
	 * Sending needs an existing server-side socket that reports itself writable; without a socket
	 * the result is false.
	 */
	private boolean canSend(DestinyManager manager) {
		if (manager.serverSideSocket() != null) {
			return manager.serverSideSocket().isWritable();
		}
		return false;
	}

}
