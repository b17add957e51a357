/*
 * Builds a fresh pipeline for each plain, unencrypted client channel. Inbound bytes pass through
 * DestinyMessageDecoder, then StringDecoder, then a ClientHandler bound to the SocketManager given
 * to the constructor.
 */
package pl.qualanix.base.sockets.client;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.string.StringDecoder;

import pl.qualanix.base.protocol.DestinyMessageDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Plain client pipeline: length-prefixed frames decoded to Strings for ClientHandler.
 */
public class ClientPipelineFactory extends BaseSocketPipelineFactory {

    public ClientPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        // DestinyMessageDecoder frames the bytes first and StringDecoder turns each frame into a
        // String. The two names differ only in case, so both can sit in one pipeline.
        pipeline.addLast("Decoder", new DestinyMessageDecoder());
        pipeline.addLast("decoder", new StringDecoder());

        // ClientHandler casts every message to String, so it must follow the decoders.
        pipeline.addLast("handler", new ClientHandler(socketManager));
        return pipeline;
    }
}
