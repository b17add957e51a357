/*
 * Builds a fresh pipeline for each client channel over SSL. An SslHandler with a client engine
 * from SSLContextFactory comes first. It is followed by the same DestinyMessageDecoder and
 * StringDecoder as the plain client, and the pipeline ends in SSLClientHandler.
 */
package pl.qualanix.base.sockets.client.ssl;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.string.StringDecoder;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.base.protocol.DestinyMessageDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.base.sockets.SSLContextFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Plain client pipeline over SSL. SSLClientHandler starts the handshake once connected.
 */
public class SSLClientPipelineFactory extends BaseSocketPipelineFactory {

    public SSLClientPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        // The SslHandler comes first, so the decoders see decrypted bytes.
        pipeline.addLast("ssl", new SslHandler(SSLContextFactory.createClientEngine()));

        pipeline.addLast("Decoder", new DestinyMessageDecoder());
        pipeline.addLast("decoder", new StringDecoder());

        pipeline.addLast("handler", new SSLClientHandler(socketManager));
        return pipeline;
    }
}
