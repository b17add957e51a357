/*
 * Serializes a DestinyMessage to JSON, frames it with a binary length header and writes it to a
 * Netty 3 channel. The framing depends on whether the channel's pipeline contains a
 * "complexMessageDecoder" handler. With it, a 16-byte header is followed by the JSON and the
 * message's byte area. Without it, only a 4-byte body length comes first. Message writes are
 * asynchronous, and MessageFutureListener handles logging and closing once they finish. The class
 * also offers a blocking request/reply helper, raw-byte sending, deflate compression to a string,
 * and extraction of reply data.
 */
package pl.qualanix.lib.protocol.message.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.zip.Deflater;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.DynamicChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.events.listeners.ResponseMessageListener;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class DestinyMessageUtils {

    /**
     * Width in bytes of each int header field. ByteBuffer writes it big-endian by default.
     */
    private static int ADD_BYTES_FOR_MSG_LENGTH = 4;

    /**
     * Returns its argument unchanged, so the simple-framing path sends the message exactly as
     * given.
     */
    public DestinyMessage getChecksumedMessage(DestinyMessage message){
        return message;
    }

	/**
	 * Delegates with closeAfterSend false, so the channel stays open after the write.
	 */
	public static void sendMessageToChannel(DestinyMessage message, Channel c, ChannelFutureListener customListener){
		sendMessageToChannel(message, c,false,customListener);
	}


	public static void sendMessageToChannel(DestinyMessage message, Channel c){
		sendMessageToChannel(message, c,false);
	}

	/**
	 * Writes the bytes as they are, with no framing, and blocks the calling thread until the write
	 * completes. It returns whether the write succeeded.
	 */
	public static Boolean sendMessageToChannel(byte[] bytes, Channel c, Boolean closeAfterSend){

        MessageFutureListener listener = new MessageFutureListener();
        listener.logger = DestinyLoggerFactory.getLogger();
        ChannelBuffer buffer = new DynamicChannelBuffer(4);
        buffer.writeBytes(bytes);

        ChannelFuture future = c.write(buffer);
        try {
            ChannelFuture await = future.await();
            return await.isSuccess();
        } catch (InterruptedException e) {
            System.out.println("polaczenia");
            // After an interrupt the write may still be pending, so this reports false unless it
            // has already succeeded.
            return future.isSuccess();
        }
    }

    /**
     * Method prepares renders message and sends message to channel.
     * In addition method performs basic validation of messages
     * @param message
     * @param c
     */
    public static void sendMessageToChannel(DestinyMessage message, Channel c, Boolean closeAfterSend){
        sendMessageToChannel(message, c, closeAfterSend,null);
    }

    /**
     * A null message is ignored without a write. Otherwise the method returns as soon as the write
     * has been queued.
     */
    public static void sendMessageToChannel(DestinyMessage message, Channel c, Boolean closeAfterSend, ChannelFutureListener customListener){

        if(message == null){
            return;
        }

        // A data map with more than 100000 entries is not sent. An error reply built from the
        // exception is framed and sent in its place.
        if(message.getData().size() > 100000){
            DestinyGlobalException exception = new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Próba wysłania wiadomości z ilością" +
                    " wierszy > 100000"));
            message = exception.getReturnMessage(null,true);
        }

        String messageAsString = "";
        DestinyMessageUtils utils = new DestinyMessageUtils();
        ChannelBuffer buffer;
        
        // The framing must match the peer's decoder; a missing handler selects the plain 4-byte
        // length prefix.
        if(c.getPipeline().get("complexMessageDecoder")!=null){
        	messageAsString = message.toJson();
        	// Only an initial capacity. DynamicChannelBuffer grows when needed, so a
        	// platform-charset count that differs from the UTF-8 size cannot truncate the frame.
        	int bufferSize = messageAsString.getBytes().length+16+message.getByteAreaAsBytes().length;
        	buffer = new DynamicChannelBuffer(bufferSize);
        	buffer.writeBytes(utils.prepareMessageWithBytesCount(messageAsString, message.getByteAreaAsBytes()));
        }else{	
        	message = utils.getChecksumedMessage(message);
        	messageAsString = message.toJson();
	        int bufferSize = messageAsString.getBytes().length+ADD_BYTES_FOR_MSG_LENGTH;
	        buffer = new DynamicChannelBuffer(bufferSize);
	        buffer.writeBytes(utils.prepareMessageWithBytesCount(messageAsString));
        }
        // The listener keeps the message, its JSON and the close flag, because it acts on them
        // after the asynchronous write finishes.
        MessageFutureListener listener = new MessageFutureListener();
        listener.message = message;
        listener.logger = DestinyLoggerFactory.getLogger();
        listener.closeAfterSend = closeAfterSend;
        listener.messageAsString = messageAsString;
        
        ChannelFuture future = c.write(buffer);
        // Listeners run in the order they are added, so the custom listener sees the channel after
        // the internal one may already have closed it.
        future.addListener(listener);
        if(customListener != null){
            future.addListener(customListener);
        }
    }

    /**
     * Deflates at best compression into 1024-byte chunks. The output stream starts at the input's
     * size and grows if needed. Each output byte becomes one char (ISO-8859-1).
     */
    public static String compressData(byte[] input) {

        // Decoding as ISO-8859-1 maps each byte value 0–255 to exactly one char, so encoding the
        // string with the same charset gives the compressed bytes back.
        Deflater compressor = new Deflater();
        compressor.setLevel(Deflater.BEST_COMPRESSION);
        compressor.setInput(input);
        compressor.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
        byte[] buf = new byte[1024];
        while (!compressor.finished()) {
            int count = compressor.deflate(buf);
            bos.write(buf, 0, count);
        }
        try {
            bos.close();
        } catch (IOException ignored) {
        }
        return new String(bos.toByteArray(), Charset.forName("ISO-8859-1"));
    }

    /**
     * Closes right after the write is started, without waiting for its future.
     */
    public static void sendMessageToChannelAndClose(DestinyMessage message, Channel c){
        sendMessageToChannel(message, c);
        c.close();
    }

    /**
     * Builds a frame with a 16-byte header (total size, message type, body size,
     * additional bytes size) followed by the body and the additional bytes.
     * @param messageBody
     * @param additionalBytes
     */
    public byte[] prepareMessageWithBytesCount(String messageBody,byte[] additionalBytes){

        byte[] messageToSend = null;
            Integer messageBodySize = new Integer(messageBody.getBytes(Charset.forName("UTF-8")).length);

            Integer additionalBytesSize = new Integer(additionalBytes.length);
            // The total excludes its own 4-byte field. Example: a body of 10 bytes and 5 extra
            // bytes gives 10+5+12 = 27.
            Integer totalMessageSize = messageBodySize+additionalBytesSize+12;
            // The type field is always written as 0.
            Integer messageType = 0;


            byte[] msgBodySizeByte = ByteBuffer.allocate(ADD_BYTES_FOR_MSG_LENGTH).putInt(messageBodySize).array();
            byte[] addBytesSizeByte = ByteBuffer.allocate(ADD_BYTES_FOR_MSG_LENGTH).putInt(additionalBytesSize).array();
            byte[] totalSizeByte = ByteBuffer.allocate(ADD_BYTES_FOR_MSG_LENGTH).putInt(totalMessageSize).array();
            byte[] messageTypeByte = ByteBuffer.allocate(ADD_BYTES_FOR_MSG_LENGTH).putInt(messageType).array();

            messageToSend = new byte[totalMessageSize+16];
            // Header layout: total at offset 0, type at 4, body size at 8, extra size at 12. The
            // body starts at 16.
            System.arraycopy(totalSizeByte, 0, messageToSend, 0, totalSizeByte.length);
            System.arraycopy(messageTypeByte, 0, messageToSend, 4, messageTypeByte.length);
            System.arraycopy(msgBodySizeByte, 0, messageToSend, 8, msgBodySizeByte.length);
            System.arraycopy(addBytesSizeByte, 0, messageToSend, 12, addBytesSizeByte.length);
            // The body is encoded as UTF-8, as for the size computed above, so the copied length
            // matches the body's byte count.
            System.arraycopy(messageBody.getBytes(Charset.forName("UTF-8")), 0, messageToSend, 16, messageBodySize);
            // The extra bytes follow the body directly, at offset 16 plus the body's byte count.
            System.arraycopy(additionalBytes, 0, messageToSend, 16+messageBodySize, additionalBytesSize);

        return messageToSend;
    }

    public static DestinyMessage sendAndWaitForResponse(BaseSocket socket, Long companyId, DestinyMessage message){
        // The listener is registered before the send, so a reply that arrives quickly is not
        // missed. The response is read from the listener after waitForEvent returns. The send
        // gives the message a counter id; the id it came with is put back afterwards.
        DestinyObject messageId = message.getRawMessage().getParam("id");
        ResponseMessageListener responseMessageListener = new ResponseMessageListener(message);

        responseMessageListener.setCompanyId(companyId);
        responseMessageListener.register();
        responseMessageListener.unregisterAfterNotification();
        socket.sendMessage(message);

        responseMessageListener.waitForEvent(true);
        message.getRawMessage().setParam("id", messageId);
        // The reply is whatever the listener holds once waiting ends. The request's original id
        // has already been restored by the line above.
        return responseMessageListener.message;
    }

    /**
     * The data of a reply: a protocol-2 reply carries it under "rows" (HandlerResponse.prepareData).
     */
    public static DestinyMap getResponseData(DestinyMessage response){
        DestinyMap data = response.getData();
        // A "rows" value that is a map is returned. If it is absent or of another kind, the whole
        // data map is returned instead.
        return data.getParam("rows") instanceof DestinyMap ? data.getMapParam("rows") : data;
    }

    /**
     * Prefixes the message body with its length as a 4-byte header.
     * @param messageBody
     */
    public byte[] prepareMessageWithBytesCount(String messageBody){

        // Example: "abc" becomes 00 00 00 03 followed by the three letters, 7 bytes in all. "ł"
        // counts as 2 UTF-8 bytes in the header. Any exception is logged at debug level, and null
        // is returned.
        byte[] messageToSend = null;
        try{
            Integer messageBodySize = new Integer(messageBody.getBytes(Charset.forName("UTF-8")).length);
            byte[] messageHeader = ByteBuffer.allocate(ADD_BYTES_FOR_MSG_LENGTH).putInt(messageBodySize).array();

            messageToSend = new byte[messageHeader.length + messageBodySize];
            System.arraycopy(messageHeader, 0, messageToSend, 0, messageHeader.length);
            System.arraycopy(messageBody.getBytes(Charset.forName("UTF-8")), 0, messageToSend, messageHeader.length, messageBodySize);
            
        }catch(Exception e){
            DestinyLoggerFactory.getLogger().debug(e.getMessage());
        }
        return messageToSend;
    }
}
