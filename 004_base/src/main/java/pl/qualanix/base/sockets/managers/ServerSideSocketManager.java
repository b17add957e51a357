/*
 * Extends the base socket manager to log in to a peer and process what that peer sends. Each
 * received message gets a fresh DestinyUserContext. A login request from the peer is answered with
 * credentials read from the manager's properties, and a login response fires a platform event and
 * sets the manager's logged flag when successful. Any other message, after response messages are
 * re-fired as company events, goes to a new instance of the configured handler class. The
 * context's database connection is closed on every completed path, and a socket exception
 * disconnects the channel and clears the logged flag.
 */
package pl.qualanix.base.sockets.managers;

import org.jboss.netty.channel.Channel;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.statusmessage.StatusMessageException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.loggers.PlatformLoggerGeneral;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.protocol.message.wrappers.DestinyMessageLogin;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ServerSideSocketManager extends DestinySocketManager
{

	/**
	 * Static, so one logger is shared by every instance of this manager.
	 */
	private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

	public ServerSideSocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler)
	{
		super(manager, messageHandler);

	}

	@Override
	protected void _socketDisconnected(Object source)
	{

		logger.info("Server side socket disconnected");
	}

	@Override
	protected void _socketConnected(Object source)
	{
		logger.info("Server side socket connected");
	}

	@Override
	protected void _socketMessageRecieved(Object source, DestinyMessage message)
	{
		// The source is assumed to be a Netty Channel; any other type fails with
		// ClassCastException.
		Channel channel = (Channel) source;
		DestinyUserContext context = null;
		try
		{
			// If this constructor throws, context stays null, which is why the outer catch checks
			// it before closing.
			context = new DestinyUserContext(manager, message, channel);

			logger.debug(message);
			if (DestinyMessageLogin.isLoginMessage(message))
			{
				DestinyMessageLogin loginMessage = new DestinyMessageLogin(message);
				// A login response carries the peer's verdict on our credentials; a login request
				// is answered with those credentials.
				if (loginMessage.isResponse())
				{
					logger.info("LOGOWANIE SUKCES : " + loginMessage.isSuccessMessage());
					loginResponseHandle(loginMessage);

				} else
				{
					// The received message is passed along as the message being answered, although
					// sendMessage here does not use it.
					sendMessage(channel, prepareLoginMessage(), message);
				}
			} else
			{
				try
				{
					if (message.isResponse())
					{
						DestinyPlatformManager.getInstance().platformEvents();
						// The company id used for the event comes from the context's manager
						// property.
						DestinyPlatformEvents.fireCompanyEvent(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(),
								DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED, message.getRawMessage());
					}
					// A new handler instance is made per message by reflection, so the handler
					// class needs an accessible no-argument constructor.
					messageHandler.newInstance().handleMessage(context);
				} catch (InstantiationException e)
				{
					logger.error("Błąd podczas tworzenia instancji handlera wiadomosci od serwera");
				} catch (IllegalAccessException e)
				{
					logger.error("Błąd podczas tworzenia instancji handlera wiadomosci od serwera");
				} catch (DestinyGlobalException e)
				{
					// Domain errors from the handler become status messages on the manager, and
					// the connection is still closed after this block.
					manager.addStatusMessage(StatusMessageException.getExceptionMessage(e));
				} catch (RuntimeException e)
				{
					// The connection is closed here because the rethrow skips the close after the
					// inner block.
					context.getDataProvider().getExecutor().closeConnection();
					throw e;
				}

			}
			// Reached after both the login branches and normal handling, so each such message
			// releases its database connection.
			context.getDataProvider().getExecutor().closeConnection();
		} catch (DestinyGlobalException e1) {
			if(context != null) {
				context.getDataProvider().getExecutor().closeConnection();
			}
			new StatusMessageException();
			manager.addStatusMessage(StatusMessageException.getExceptionMessage(e1));
			logger.debug(e1.getMessage());
		}
	}

	/**
	 * Success fires PLATFORM_CONNECTOR_LOGGED with the raw message and sets the manager's logged
	 * flag; either outcome is written to the platform log for the manager's company.
	 */
	private void loginResponseHandle(DestinyMessageLogin loginMessage)
	{
		PlatformLoggerGeneral platformLoggerGeneral = new PlatformLoggerGeneral();
		if (loginMessage.isSuccessMessage())
		{
			DestinyPlatformEvents.firePlatformEvent(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_LOGGED, loginMessage.getMessage()
					.getRawMessage());
			this.manager.setFlag(DestinyManagerFlag.getManagerLoggedFlag());
			platformLoggerGeneral.log(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), "Logowanie powiodło się");

		} else
		{
			platformLoggerGeneral.log(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(), "Logowanie nie powiodło się");
		}

	}

	@Override
	protected void _connectionRefused(Object source)
	{

	}

	@Override
	protected void _connectionEstablished(Object source)
	{

	}

	@Override
	protected void _socketException(Object source, Throwable exception)
	{
		// Only a channel that is still connected is disconnected, and only then is the logged flag
		// cleared.
		if (((Channel) source).isConnected())
		{
			((Channel) source).disconnect();
			manager.unSetFlag(DestinyManagerFlag.getManagerLoggedFlag());
		}
	}

	@Override
	protected void _cannotOpenSocket()
	{

	}

	@Override
	protected void _socketOpened()
	{

	}

	@Override
	protected void _socketSuccessfullySSLConnected(Object source)
	{

	}

	/**
	 * Password, connector db id and company id are read from the manager's properties, and the
	 * built login message is marked as a response so it goes back as the answer to the peer's
	 * login request.
	 */
	private DestinyMessage prepareLoginMessage()
	{
		DestinyPrimitive login = new DestinyPrimitive("");
		DestinyPrimitive password = manager.getProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD);
		DestinyPrimitive connectorDbId = manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID);
		DestinyPrimitive companyId = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
		DestinyMessage m = DestinyMessageLogin.getLoginMessage(login, password, companyId, connectorDbId).getMessage();
		m.setResponse(true);
		return m;
	}

	@Override
	public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage)
	{
		// dst must be a Channel; recievedMessage is ignored.
		DestinyMessageUtils.sendMessageToChannel(message, (Channel) dst);

	}

}
