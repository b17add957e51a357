/*
 * Builds the pipeline for each web service connection: optional SSL, HTTP request decoding,
 * aggregation of chunked bodies into one request, response encoding and WebServiceHandler. The ssl
 * flag is fixed at construction, so one factory serves either HTTP or HTTPS, never both.
 */
package pl.qualanix.base.webservice.net;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.jboss.netty.handler.ssl.SslHandler;

import pl.qualanix.base.sockets.SSLContextFactory;

/**
 * HTTP (or HTTPS) pipeline of the web service. Requests reach WebServiceHandler whole, chunks
 * already joined.
 */
public class WebServicePipelineFactory implements ChannelPipelineFactory {

    /**
     * Largest request body accepted, in bytes.
     */
    private static final int MAX_CONTENT_LENGTH = 64 * 1024 * 1024;

    private boolean ssl;

    public WebServicePipelineFactory(boolean ssl) {
        this.ssl = ssl;
    }

    @Override
    public ChannelPipeline getPipeline() throws Exception {
        ChannelPipeline pipeline = Channels.pipeline();

        if (ssl) {
            // WebServiceHandler does not start the handshake as the socket handlers do, so the
            // SslHandler starts it itself once the channel is connected.
            SslHandler sslHandler = new SslHandler(SSLContextFactory.createServerEngine());
            sslHandler.setIssueHandshake(true);
            pipeline.addLast("ssl", sslHandler);
        }

        pipeline.addLast("decoder", new HttpRequestDecoder());
        // Joins chunks up to MAX_CONTENT_LENGTH, which is 64 * 1024 * 1024 = 67,108,864 bytes. It
        // must follow the HttpRequestDecoder whose chunks it collects.
        pipeline.addLast("aggregator", new HttpChunkAggregator(MAX_CONTENT_LENGTH));
        // The encoder acts on outbound data only, so placing it after the decoders does not change
        // what WebServiceHandler receives. Responses travel back through it and then the
        // SslHandler, if there is one.
        pipeline.addLast("encoder", new HttpResponseEncoder());
        pipeline.addLast("handler", new WebServiceHandler());

        return pipeline;
    }
}
