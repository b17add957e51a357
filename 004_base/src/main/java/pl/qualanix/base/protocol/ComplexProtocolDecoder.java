/*
 * Netty frame decoder for length-prefixed frames. Each frame has a 4-byte big-endian length, then
 * a body made of a 12-byte header, a UTF-8 JSON message and optional binary data. decode cuts one
 * complete body off the stream. parseBytesToMessage reads the header sizes, builds a
 * DestinyMessage from the JSON and splits the trailing bytes into byte areas. The area sizes come
 * from the message's byte_data map.
 */
package pl.qualanix.base.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;

import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

public class ComplexProtocolDecoder extends FrameDecoder {
    
    /**
     * Three 4-byte ints: message type, JSON size and size of the additional binary data.
     */
    private static final int TOTAL_HEADER_SIZE = 12;

    protected Object decode(ChannelHandlerContext channelHandlerContext,
            Channel channel, ChannelBuffer buffer) throws Exception {
        Object frame = null;
        try {
            //check if header is at least 4 bytes
            if (buffer.writerIndex() <= 4 || buffer.readableBytes() < 4) {
                return null;
            }
            // The mark allows a rollback when the body has not fully arrived. readBytes throws
            // when fewer than bytes are readable; the catch then resets and returns null, so
            // FrameDecoder waits for more data.
            buffer.markReaderIndex();
            int bytes = buffer.readInt();

            // A zero or negative length returns null without resetting, so the four length bytes
            // stay consumed.
            if (bytes <= 0) {
                //0 or error
                return null;
            }
            frame = buffer.readBytes(bytes);
            frame = parseBytesToMessage(frame);
            return frame;
        } catch (Exception e) {
            // The reader index is reset only if the body was never taken. Once readBytes
            // succeeded, a parse failure drops the frame and the stream continues after it.
            if (frame == null) {
                buffer.resetReaderIndex();
            }
            return null;
        }
    }

    private Object parseBytesToMessage(Object frame) throws DestinyGlobalException {
        BigEndianHeapChannelBuffer buffer = (BigEndianHeapChannelBuffer) frame;
        byte[] messageType = new byte[4];
        byte[] messageSize = new byte[4];
        byte[] additionalBytesSize = new byte[4];
        buffer.getBytes(0, messageType, 0, 4);
        buffer.getBytes(4, messageSize, 0, 4);
        buffer.getBytes(8, additionalBytesSize, 0, 4);
        // ByteBuffer reads big-endian by default, matching readInt on the length prefix.
        int messageSizeInt = ByteBuffer.wrap(messageSize).getInt();
        int additionalBytesSizeInt = ByteBuffer.wrap(additionalBytesSize).getInt();
        // Bytes after the header. For a 100-byte body that is 88; with a 60-byte JSON message, at
        // most 28 additional bytes pass the next check.
        int available = buffer.writerIndex() - TOTAL_HEADER_SIZE;
        if (messageSizeInt < 0 || messageSizeInt > available) {
            throw new IndexOutOfBoundsException("Invalid message size: " + messageSizeInt);
        }
        if (additionalBytesSizeInt > available - messageSizeInt) {
            throw new IndexOutOfBoundsException("Invalid additional bytes size: "
                    + additionalBytesSizeInt);
        }
        
        byte[] message = new byte[messageSizeInt];
        buffer.getBytes(TOTAL_HEADER_SIZE, message, 0, messageSizeInt);
        String messageJson = new String(message, Charset.forName("UTF-8"));
        
        DestinyMessageSerializer messageSerializer = new DestinyMessageSerializer();
        messageSerializer.deserialize(messageJson, DestinyMap.class);
        DestinyMessage messageParsed = DestinyMessage.fromJson(messageJson);
        // A zero or negative additional size skips byte areas entirely.
        if (additionalBytesSizeInt > 0) {//we expect some byte array areas
            byte[] additionalBytes = new byte[additionalBytesSizeInt];
            buffer.getBytes(TOTAL_HEADER_SIZE + messageSizeInt, additionalBytes,
                    0, additionalBytesSizeInt);
            // byte_data maps each area id to its size. Areas lie back to back in the order
            // getKeysAsList returns. For example, sizes {1:10, 2:5} over 15 bytes give area 1
            // bytes 0-9 and area 2 bytes 10-14.
            DestinyMap bytesAreaInfo = messageParsed.getRawMessage().getMapParam("byte_data");
            List<String> bytesIds = bytesAreaInfo.getKeysAsList();
            int lastPos = 0;
            if (bytesIds.size() > 0) {
                for (String bytesId : bytesIds) {
                    DestinyPrimitive byteAreaSize = bytesAreaInfo.getPrimitive(bytesId);
                    int areaSize = byteAreaSize.asInt();
                    // This keeps lastPos plus areaSize within the additional bytes, so the copy
                    // below cannot overrun.
                    if (areaSize < 0 || areaSize > additionalBytesSizeInt - lastPos) {
                        throw new IndexOutOfBoundsException("Invalid byte area size: " + areaSize);
                    }
                    byte[] byteData = new byte[areaSize];
                    System.arraycopy(additionalBytes, lastPos, byteData, 0,
                            byteAreaSize.asInt());
                    messageParsed.addToByteArea(Long.valueOf(bytesId), byteData);
                    lastPos += byteAreaSize.asInt();
                }
            } else {
                // With no ids listed, the whole block is stored as a single area with id 0.
                messageParsed.addToByteArea(0l, additionalBytes);
            }
        }
                
        return messageParsed;
    }

}
