/*
 * Builds a fresh pipeline for each complex client channel: an SslHandler with a client engine, an
 * optional gzip ZlibEncoder/ZlibDecoder pair, ComplexProtocolDecoder and SSLComplexClientHandler.
 * The gzipCompression flag is read on every getPipeline call, so changing it affects only channels
 * opened afterwards.
 */
package pl.qualanix.base.sockets.complex;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.compression.ZlibDecoder;
import org.jboss.netty.handler.codec.compression.ZlibEncoder;
import org.jboss.netty.handler.codec.compression.ZlibWrapper;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.base.protocol.ComplexProtocolDecoder;
import pl.qualanix.base.sockets.BaseSocketPipelineFactory;
import pl.qualanix.base.sockets.SSLContextFactory;
import pl.qualanix.lib.sockets.manager.SocketManager;

/**
 * Complex client pipeline over SSL, optionally gzip-compressed inside the SSL layer.
 */
public class SSLComplexClientPipelineFactory extends BaseSocketPipelineFactory {

    private boolean gzipCompression = false;

    public SSLComplexClientPipelineFactory(SocketManager socketManager) {
        super(socketManager);
    }

    /**
     * Both ends of a connection must use the same setting.
     */
    public void setGzipCompression(boolean gzipCompression) {
        this.gzipCompression = gzipCompression;
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        pipeline.addLast("ssl", new SslHandler(SSLContextFactory.createClientEngine()));

        // Because the zlib pair sits after the SslHandler, it compresses outgoing data before
        // encryption and inflates incoming data after decryption. The encoder acts only downstream
        // and the decoder only upstream, so their order relative to each other does not matter.
        if (gzipCompression) {
            pipeline.addLast("deflater", new ZlibEncoder(ZlibWrapper.GZIP));
            pipeline.addLast("inflater", new ZlibDecoder(ZlibWrapper.GZIP));
        }

        // DestinyMessageUtils sends complex frames only to pipelines holding a handler of this name.
        pipeline.addLast("complexMessageDecoder", new ComplexProtocolDecoder());
        pipeline.addLast("handler", new SSLComplexClientHandler(socketManager));

        return pipeline;
    }
}
