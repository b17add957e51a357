/*
 * Runs one incoming message's handler on a pool thread, with per-thread setup, transaction
 * handling and cleanup around it. Before the handler runs, it registers thread variables and the
 * MDC user and company. When the message has an id, it also tells agent logger 1 that the request
 * was registered, and MessageSendListener later reports the unregister once a reply is sent. Work
 * is committed on success. On any exception it rolls back, records a status message and sends an
 * error reply carrying the request's id. The pool may flag it for unregistering while it runs, and
 * then the close handler is called at the end.
 */
package pl.qualanix.base.server;

import org.joda.time.DateTime;
import org.slf4j.MDC;

import pl.qualanix.base.sockets.managers.ClientConnectionCloseHandler;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.PlatformThreadVariables;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyMainWorkingQueueExecutor implements Runnable {
	private DestinyMessageHandler handler;
	private DestinyUserContext userContext;
	/**
	 * Set when run starts, so it stays null for an executor that has not run yet.
	 */
	private DateTime runTime = null;
	/**
	 * Set by the pool when the client connection closes during the run; the finally block checks
	 * it together with connectionCloseHandler.
	 */
	private boolean unregister = false;
	private ClientConnectionCloseHandler connectionCloseHandler = null;

	public DateTime getRunTime() {
		return runTime;
	}

	public DestinyMainWorkingQueueExecutor(DestinyMessageHandler handler, DestinyUserContext userContext) {
		this.handler = handler;
		this.userContext = userContext;
	}

	public ClientConnectionCloseHandler getConnectionCloseHandler() {
		return connectionCloseHandler;
	}

	public void setConnectionCloseHandler(ClientConnectionCloseHandler connectionCloseHandler) {
		this.connectionCloseHandler = connectionCloseHandler;
	}

	public boolean isUnregister() {
		return unregister;
	}

	public void setUnregister(boolean unregister) {
		this.unregister = unregister;
	}

	public DestinyMessageHandler getHandler() {
		return handler;
	}

	public DestinyUserContext getUserContext() {
		return userContext;
	}

	@Override
	public void run() {
		DestinyMap loggerParams = new DestinyMap();
		try {
			if (userContext.message != null) {
				// Joins channel id and message id, for example channel 12 and message 7 give
				// "12_7", so ids from different connections do not clash.
				loggerParams.setStringParam("message_id",
						userContext.channel.getId() + "_" + userContext.message.id());
			}

			runTime = DateTime.now();
			PlatformThreadVariables threadVariables = new PlatformThreadVariables();
			threadVariables.logger = userContext.logger;
			// The listener shares this same loggerParams map, so the "register" fields added below
			// are still present when it reports and changes only "operation".
			threadVariables.returnMessageSendListener = new MessageSendListener(userContext, loggerParams);

			if (userContext.user != null) {
				MDC.put("user", userContext.user.getUsername());
			}
			MDC.put("company", String.valueOf(userContext.manager.companyId()));

			// Keyed by the current thread; the finally block removes the entry so a reused pool
			// thread does not keep this run's variables.
			DestinyPlatformManager.getInstance().threadVariables.put(Thread.currentThread(), threadVariables);
			// Only proceeds when a message id was set above, so runs without a message skip agent
			// logging.
			if (loggerParams.getPrimitive("message_id").hasValue()) {
				loggerParams.setParam("operation", new DestinyPrimitive("register"));
				loggerParams.setParam("request_time", new DestinyPrimitive(DateTime.now()));

				AgentLoggerFactory.getLogger(1L).execute(userContext, loggerParams);
			}
			handler.handleMessage(userContext);

			// Reached only when the handler returned without throwing; any exception skips the
			// commit and leads to a rollback below.
			userContext.getDataProvider().getExecutor().commitTransaction();
		} catch (DestinyGlobalException e) {
			DestinyLoggerFactory.getPlatformExceptionsLogger().error(userContext.message.toJson(), e);
			String additional = "";
			if (userContext.user != null) {
				additional = userContext.user.getUsername();
			}
			if (userContext.manager != null) {
				// The label becomes "username, companyId", or ", companyId" when there is no user.
				additional += ", " + userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
			}

			DestinyPlatformManager.getInstance().addStatusMessage(new DestinyManagerStatusMessage(
					"Wyjątek, użytkownik: " + additional, e.getDetails(), DateTime.now(),
					DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR));

			// Rollback failures are added to the caught exception instead of being thrown, so the
			// error reply below is still sent.
			try {
				userContext.getDataProvider().getExecutor().rollbackTransaction();
			} catch (Exception ex) {
				e.addError(new pl.qualanix.lib.errors.Error(ex));
			}

			DestinyMessage returnMessage = e.getReturnMessage(userContext);
			// The reply carries the request's id so the client can match the error to its request.
			returnMessage.setId(userContext.message.id().asLong());
			returnMessage.send(userContext.channel, new MessageSendListener(userContext, loggerParams));
		} catch (Exception e) {
			DestinyLoggerFactory.getPlatformExceptionsLogger().error(userContext.message.toJson(), e);
			String additional = "";
			if (userContext.user != null) {
				additional = userContext.user.getUsername();
			}
			if (userContext.manager != null) {
				additional += ", " + userContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
			}

			DestinyPlatformManager.getInstance().addStatusMessage(new DestinyManagerStatusMessage(
					"Wyjątek, użytkownik: " + additional, e.getMessage(), DateTime.now(),
					DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR));

			// Any other exception is wrapped in a DestinyGlobalException so the same path builds
			// the error reply.
			DestinyGlobalException exception = new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
			try {
				userContext.getDataProvider().getExecutor().rollbackTransaction();
			} catch (Exception ex) {
				exception.addError(new pl.qualanix.lib.errors.Error(ex));
			}
			DestinyMessage returnMessage = exception.getReturnMessage(userContext);
			returnMessage.setId(userContext.message.id().asLong());
			returnMessage.send(userContext.channel, new MessageSendListener(userContext, loggerParams));

		} finally {
			MDC.remove("user");
			MDC.remove("company");

			// Runs on both success and failure, so MDC keys, the pooled connection and the thread
			// variables are released before the pool reuses the thread.
			userContext.getDataProvider().getExecutor().closeIfConnectionFromPool();
			DestinyPlatformManager.getInstance().threadVariables.remove(Thread.currentThread());
			// the connection was closed while this handler was running
			if (unregister && connectionCloseHandler != null) {
				// Called last, after this thread's resources have been released.
				connectionCloseHandler.close(this);
			}
		}
	}
}
