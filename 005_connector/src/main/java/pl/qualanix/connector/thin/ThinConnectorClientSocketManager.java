/*
 * Socket manager for the thin connector's link to the application server. When a connection opens,
 * it adds the channel to the platform's shared allServerChannels set. Incoming responses are
 * re-published as company events tagged with companyId, and all other incoming messages are
 * dropped. Sending through this manager does nothing.
 */
package pl.qualanix.connector.thin;

import org.jboss.netty.channel.Channel;

import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEvents;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.protocol.handlers.DestinyMessageHandler;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Manager dla javowego thin connectora.
 */
public class ThinConnectorClientSocketManager  extends DestinySocketManager {

    /**
     * Tag for fired events; it stays 0 until login sets it from the login message, which happens
     * before each server socket is created.
     */
    private long companyId;

    /**
     * Ustawia id firmy kórej dotyczy manager
     * @param companyId 
     */
    public void setCompanyId(long companyId)
    {
        this.companyId = companyId;
    }

    /**
     * Konstruktor
     * @param manager
     * @param messageHandler 
     */
    public ThinConnectorClientSocketManager(DestinyManager manager, Class<? extends DestinyMessageHandler> messageHandler) {
        // The raw Class cast passes the handler class through to the base constructor's parameter
        // type.
        super(manager, (Class) messageHandler);
    }

    @Override
    public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
        //nie potrzebna
    }

    @Override
    protected void _connectionEstablished(Object source)
    {
        //dodaj do serverChanels
        DestinyPlatformManager.getInstance();
        DestinyPlatformManager.allServerChannels.add((Channel)source);
    }

    @Override
    public void socketMessageRecieved(Object source, DestinyMessage message)
    {
        //wysyla do servera klienckiego
        if(message.isResponse()){
            DestinyPlatformManager.getInstance().platformEvents();
            DestinyPlatformEvents.fireCompanyEventMessage(companyId, DestinyPlatformEventsCode.COMPANY_EVENT_RESPONSE_MESSAGE_RECIEVED, message); //po stronie serverchannela sprawdzać czy user jest dla serverchannela
        }
    }
    
}
