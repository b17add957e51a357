/*
 * Builds a fresh pipeline for each thin client channel. It is framed and decoded exactly like the
 * plain client, but it delivers the Strings to ThinServerHandler instead of ClientHandler.
 */
package pl.qualanix.base.sockets.client.thin;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.string.StringDecoder;

import pl.qualanix.base.protocol.DestinyMessageDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Thin client pipeline: length-prefixed frames decoded to Strings for ThinServerHandler.
 */
public class ThinClientPipelineFactory extends BaseSocketPipelineFactory {

    public ThinClientPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        pipeline.addLast("Decoder", new DestinyMessageDecoder());
        pipeline.addLast("decoder", new StringDecoder());

        // The handler is created per pipeline, so each channel gets its own ThinServerHandler, all
        // bound to the shared socketManager.
        pipeline.addLast("handler", new ThinServerHandler(socketManager));
        return pipeline;
    }
}
