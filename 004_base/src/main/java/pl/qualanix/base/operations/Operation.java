/*
 * Abstract base for operations run on the server side. Each subclass implements run: it takes a
 * parameter map and the caller's user context, and it returns a response map, which may be null.
 * The static sendAndWait method is the sending side. It builds an OPERATION system message whose
 * order carries only an operation id, sends it over a socket, and waits for the reply for that
 * company. OperationFactory maps those same numeric ids to Operation instances.
 */
package pl.qualanix.base.operations;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.platform.events.listeners.EventMessageRecievedListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Klasa Operacji
 */
public abstract class Operation {

    /**
     * Uruchamia procedure nadana przez Handler
     * 
     * @param data
     *            Obiekt DestinyMap, zawiera paramaters do danej Operacji
     * @param context
     * @return DestinyMap z ewentualną odpowiedzią.
     * @throws DestinyGlobalException
     */
    public abstract DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException;

    /**
     * Wysyla operacje i czeka synchronicznie na odpowiedz
     * 
     * @param companyId
     * @param socket
     * @param operationId
     * @return
     */
    public static DestinyMessage sendAndWait(long companyId, BaseSocket socket, Long operationId) {
        // The listener is built for company response-message events and is then set to expect
        // OPERATION messages for the given company.
        EventMessageRecievedListener messageRecievedListener = new EventMessageRecievedListener(DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED);
        messageRecievedListener.expectedMessageType = DestinyMessageConst.SYSTEM_MESSAGE_TYPE.OPERATION;
        messageRecievedListener.setCompanyId(companyId);
        // The listener is registered before the message is sent, so it is already in place when
        // the reply comes back.
        messageRecievedListener.register();
        DestinyMessage message = DestinyMessage.getEmptyMessage();
        message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.OPERATION);
        DestinyMessageOrder order = new DestinyMessageOrder();
        // The only payload is the operation id, stored as the order's data id. No parameters from
        // a DestinyMap are sent.
        order.setData_Id(new DestinyPrimitive(operationId));
        message.setOrder(order);
        message.setId(DestinyPlatformManager.getInstance().getSentMessageCounter());
        socket.sendMessage(message);
        // waitForEvent(true) waits for the reply. The method then returns whatever message the
        // listener recorded.
        messageRecievedListener.waitForEvent(true);

        return messageRecievedListener.message;
    }
}
