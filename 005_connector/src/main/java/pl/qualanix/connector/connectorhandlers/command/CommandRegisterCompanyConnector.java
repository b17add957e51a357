/*
 * Registers a new company from the connector and sets up its local database. The handler runs only
 * when the current manager's company id matches the fixed value checked at its start. It registers
 * listeners for the registration reply and for the registration socket's connection, opens that
 * socket, and sends the request with optional install parameters, the connector database id and
 * the company id. On a successful reply it copies the current database to the new company id,
 * saves the returned key, builds a manager and executor, writes business data and registers the
 * manager; any other reply gives a bare failure response.
 */
package pl.qualanix.connector.connectorhandlers.command;

import java.io.File;

import pl.qualanix.base.manager.connector.DatabaseInit;
import pl.qualanix.connector.manager.DestinyConnectorManagerCreator;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.cache.custom.impl.CustomCacheDbList;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventMessageRecievedListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.registration.CompanyRegisterObject;
import pl.qualanix.lib.registration.CompanyRegistrationCommon;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBOptionsManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandRegisterCompanyConnector extends AbstractCommandHandler {

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        // Every manager whose company id differs from 1000007 is stopped here with an error saying
        // company registration is possible only on the server.
        if (commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1000007L) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Rejestracja firmy jest możliwa tylko na serwerze"));
        }

        // Both listeners are registered before the socket is opened and the message sent, so
        // neither the connect event nor the reply can arrive unseen.
        EventMessageRecievedListener messageRecievedListener = new EventMessageRecievedListener(DestinyPlatformEventsCode.PLATFORM_RESPONSE_MESSAGE_RECIEVED);

        messageRecievedListener.expectedMessageType = DestinyMessageConst.SYSTEM_MESSAGE_TYPE.REGISTER_COMPANY;
        messageRecievedListener.setCompanyId(DestinyPlatformEvents.PLATFORM_EVENT_COMPANY_ID);
        messageRecievedListener.register();

        DestinyPlatformEventListener connectionListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.PLATFORM_SOCKET_CONNECTED);
        // The connect event is matched by the class name of the registration socket's manager, so
        // only that socket's connection releases the wait below.
        connectionListener.setExpectedEventValue(new DestinyPrimitive(DestinyPlatformManager.getInstance().registrationSocket.socketManager.getClass().getName()));
        connectionListener.register();

        commandRequest.context.message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.REGISTER_COMPANY);

        DestinyMap commandData = commandObject.commandData;

        DestinyPlatformManager.getInstance().registrationSocket.open();
        connectionListener.waitForEvent(true);
        File installPropFile = ConnectorFiles.getFile("install_param.dcf");
        // The install parameter file is optional; when present it is deserialized as an array and
        // attached as parameters only if it has at least one element.
        if(installPropFile.exists()){
            DestinyMessageSerializer serializer = new DestinyMessageSerializer();
            DestinyArray value = (DestinyArray) serializer.deserialize(IOUtils.getStringFromFile(installPropFile), DestinyArray.class);
            if(value.size() > 0){
                commandRequest.context.message.addToData("parameters",value);
            }
        }
        commandRequest.context.message.addToData("connectorDbId",commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
        commandRequest.context.message.addToData(DestinyManagerMeta.PROPERTY_COMPANY_ID, commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
        DestinyPlatformManager.getInstance().registrationSocket.sendMessage(commandRequest.context.message);

        messageRecievedListener.waitForEvent(true);
        DestinyMessage message2 = messageRecievedListener.message;
        if (message2.isSuccess()) {
            DestinyPrimitive dstCompanyId = message2.getData().getPrimitive("company_id");
            // The new company's database starts as a copy of the current company's database,
            // stored under the id the server returned.
            DestinyPlatformManager.getInstance().getUtility().copyDatabase(commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID), dstCompanyId);
            DatabaseInit.saveKeyFile(dstCompanyId, message2.getData().getPrimitive("connector_db_key").asString());
            DestinyExecutorFactory executorFactory = new DestinyExecutorFactory();
            DestinyExecutor executor = executorFactory.getExecutor(dstCompanyId.asLong());
            DestinyConnectorManagerCreator managerCreator = new DestinyConnectorManagerCreator();
            DestinyManager manager = managerCreator.createManager(dstCompanyId);
            // Business data from the command form is written through a fresh user context built on
            // the new manager and executor.
            CompanyRegistrationCommon.setBusinessData(new DestinyUserContext(manager, null, null, executor),commandData,message2.getData().getPrimitive("connectorDbId"), dstCompanyId);
            DestinyDBOptionsManager destinyDBOptionsManager = new DestinyDBOptionsManager(executor);
            destinyDBOptionsManager.resetAllRevisions();
            // The lock file is removed and the transaction committed before the connection is
            // closed, so the copied and updated data is kept.
            DatabaseInit.removeLockFile(dstCompanyId);
            executor.commitTransaction();
            executor.closeConnection();
            // From here on the request context and its data provider point at the new company
            // rather than the one that started the registration.
            DestinyPlatformManager.getInstance().companyManagers.put(dstCompanyId.asString(),manager);
            commandRequest.context.manager = manager;
            commandRequest.context.getDataProvider().setExecutor(executor);
            CustomCacheDbList cacheDbList = new CustomCacheDbList(null);
            cacheDbList.invalidateCache();
            HandlerResponse response = new HandlerResponse();
            response.success = true;
            response.request = commandRequest;
            response.data.setParam("company_id",dstCompanyId);
            CompanyRegisterObject registerObject = new CompanyRegisterObject(commandData);
            // The login in the response is read back from the command form data, not from the
            // server reply.
            response.data.setParam("login",registerObject.customerRegData().login());
            DestinyPlatformManager.getInstance().registrationSocket.close();
            return response;

        }
        // A failed reply gives success false with no error message and no data.
        HandlerResponse response = new HandlerResponse();
        response.success = false;
        return response;
    }
}
