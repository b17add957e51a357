/*
 * Builds a fresh pipeline for each accepted plain channel over SSL. It chains an SslHandler with a
 * server engine from SSLContextFactory, DestinyMessageDecoder, StringDecoder and SSLServerHandler,
 * so the handler receives decrypted, framed Strings.
 */
package pl.qualanix.base.sockets.server.ssl;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.base.protocol.DestinyMessageDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.base.sockets.SSLContextFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Plain server pipeline over SSL. SSLServerHandler starts the handshake and expects Strings.
 */
public class SSLServerPipelineFactory extends BaseSocketPipelineFactory {

    public SSLServerPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        // The SslHandler is first, so every inbound byte is decrypted before framing and every
        // outbound write from the handler is encrypted last. The engine is new for each channel.
        pipeline.addLast("ssl", new SslHandler(SSLContextFactory.createServerEngine()));

        pipeline.addLast("Decoder", new DestinyMessageDecoder());
        pipeline.addLast("decoder", new StringDecoder());

        pipeline.addLast("handler", new SSLServerHandler(socketManager));
        return pipeline;
    }
}
