/*
 * Builds the per-connection channel pipeline for the plain server socket. Inbound bytes pass
 * DestinyMessageDecoder first, then two StringDecoder handlers (one with the default charset, one
 * with UTF-8), and finally reach ServerSocketHandler, which forwards events to the shared
 * SocketManager.
 */
package pl.qualanix.base.sockets.server;

import java.nio.charset.Charset;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.string.StringDecoder;

import pl.qualanix.base.protocol.DestinyMessageDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

public class ServerPipelineFactory extends BaseSocketPipelineFactory {

    public ServerPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        pipeline.addLast("Decoder", new DestinyMessageDecoder());
        pipeline.addLast("decoder", new StringDecoder());

        pipeline.addLast("encoder", new StringDecoder(Charset.forName("UTF-8")));
        // Each getPipeline call makes a new handler, so every connection gets its own instance,
        // all sharing one SocketManager.
        pipeline.addLast("defaultHandler", new ServerSocketHandler(this.socketManager));
        return pipeline;
    }
}
