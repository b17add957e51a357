/*
 * Acts as the completion callback that sendMessageToChannel attaches to each message write; the
 * caller must fill the public fields before adding it. On success it closes the channel if
 * closeAfterSend is set. For LOGIN messages it drops "pass" from the data, then logs the message:
 * in full in debug mode, otherwise only its type and order. A failed write always closes the
 * channel.
 */
package pl.qualanix.lib.protocol.message.utils;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.utils.ExecutionTimer;
import pl.qualanix.lib.utils.logger.DestinyLogger;

class MessageFutureListener implements ChannelFutureListener {

    public DestinyLogger logger;
    public DestinyMessage message;
    public String messageAsString;
    public ExecutionTimer timer;
    public Boolean closeAfterSend = false;
    
    public void operationComplete(ChannelFuture future) throws Exception {
        if(future.isSuccess()){
            int limit = 200;
            if(messageAsString.length()<limit){limit = messageAsString.length()-1;}
            if(closeAfterSend){
                future.getChannel().close();
            }

            if(message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.LOGIN)){
                // The password is removed only after the bytes were written, so it is still sent
                // but never logged.
                message.getData().deleteParam("pass");
            }

            if(DestinyPlatformManager.getInstance().prop().isDebug()){
                logger.debug("WYSLANO WIADOMOSC : " + message);
            }else{
                logger.debug("WYSLANO WIADOMOSC : " + message.getSystemMessageType() + " "+ message.getOrder().getMap());
            }
        }else{
        	// Closing here does not depend on closeAfterSend.
        	future.getChannel().close();
        }
        
    }
}
