/*
 * Builds a fresh two-stage pipeline on each call: the complex protocol decoder first, then a new
 * ComplexServerHandler bound to the inherited SocketManager.
 */
package pl.qualanix.base.sockets.complex;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;

import pl.qualanix.base.protocol.ComplexProtocolDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Complex server pipeline
 */
public class ComplexServerPiepelineFactory extends BaseSocketPipelineFactory {

    public ComplexServerPiepelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        // Order matters here, because the decoder must run before the handler, which casts every
        // message it receives to DestinyMessage.
        pipeline.addLast("complexMessageDecoder", new ComplexProtocolDecoder());
        pipeline.addLast("handler", new ComplexServerHandler(socketManager));

        return pipeline;
    }

}
