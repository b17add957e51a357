/*
 * Netty frame decoder that reads a 4-byte length prefix and passes the following bytes on
 * undecoded as a ChannelBuffer. While a frame is incomplete it returns null, so more data is
 * awaited.
 */
package pl.qualanix.base.protocol;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

public class DestinyMessageDecoder extends FrameDecoder {

    @Override
    protected Object decodeLast(ChannelHandlerContext ctx, Channel channel,
            ChannelBuffer buffer) throws Exception {
        
        // Only delegates, so end-of-stream handling is FrameDecoder's own.
        return super.decodeLast(ctx, channel, buffer);
    }
    
    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel,
            ChannelBuffer buffer) throws Exception {
        Object frame = null;
        try {
            //check if header is at least 4 bytes
            if (buffer.writerIndex() <= 4 || buffer.readableBytes() < 4) {
                return null;
            }
            buffer.markReaderIndex();
            int bytes = buffer.readInt();

            if (bytes <= 0) {
                //0 or error
                return null;
            }
            frame = buffer.readBytes(bytes);
        } catch (Exception e) {
            // Any failure, including a body not yet fully received, rewinds to the mark. frame
            // then stays null and null is returned.
            buffer.resetReaderIndex();
        }

        return frame;
    }

}
