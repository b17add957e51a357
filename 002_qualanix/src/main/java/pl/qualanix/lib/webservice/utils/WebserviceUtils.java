package pl.qualanix.lib.webservice.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.util.CharsetUtil;

import pl.qualanix.lib.webservice.exceptions.WebException;

/**
 * Webservice utils
 */
public class WebserviceUtils {

    /**
     * Send binary bytes back
     *
     * @param e
     * @param request
     * @param bytes
     * @param filename
     * @param status
     */
    public static void sendResultBytes(final MessageEvent e, final HttpRequest request, final byte[] bytes, final String filename, final HttpResponseStatus status) {
        // Keep-alive decides two things: whether Content-Length is sent and whether the channel is
        // closed after the write.
        boolean keepAlive = HttpHeaders.isKeepAlive(request);

        // The response is labelled HTTP/1.0, so the connection is only reused because of the
        // explicit Connection: keep-alive header added below.
        HttpResponse response = new DefaultHttpResponse(
                HttpVersion.HTTP_1_0,
                status
        );

        // copiedBuffer copies the array, so the caller may reuse bytes after this call.
        response.setContent(ChannelBuffers.copiedBuffer(bytes));

        //Skip content-disposition when filename is empty
        if (!"".equals(filename)) {
            // A null filename is not skipped here and is written as "filename=null".
            response.headers().add("Content-Disposition", "filename=" + filename);
        }

        response.headers().add("Content-Type", "application/octet-stream; charset=UTF-8");
        // Allows a browser page from any origin to read the response.
        response.headers().add("Access-Control-Allow-Origin", "*");

        if (keepAlive) {
            // Add 'Content-Length' header only for a keep-alive connection.
            response.headers().add("Content-Length", response.getContent().readableBytes());
            // Add keep alive header.
            response.headers().add("Connection", "keep-alive");
        }

        // Write the response.
        ChannelFuture future = e.getChannel().write(response);

        // Close the non-keep-alive connection after the write operation is done.
        if (!keepAlive) {
            // Without keep-alive no Content-Length is sent, so closing the channel is what marks
            // the end of the body for the client.
            future.addListener(ChannelFutureListener.CLOSE);
        }
    }

    /**
     * Send text/plain result message
     *
     * @param e
     * @param request
     * @param content
     * @param status
     */
    public static void sendResult(final MessageEvent e, final HttpRequest request, final String content, final HttpResponseStatus status) {
        WebserviceUtils.sendResult(e, request, content, status, "text/plain");
    }

    /**
     * Send plain text message
     *
     * @param e
     * @param request
     * @param content
     * @param status
     * @param mimeType
     */
    public static void sendResult(final MessageEvent e, final HttpRequest request, final String content, final HttpResponseStatus status, final String mimeType) {
        boolean keepAlive = HttpHeaders.isKeepAlive(request);

        HttpResponse response = new DefaultHttpResponse(
                HttpVersion.HTTP_1_0,
                status
        );

        // Content-Length below counts encoded UTF-8 bytes, not characters. For example, "zł" is 3
        // bytes.
        response.setContent(ChannelBuffers.copiedBuffer(content, CharsetUtil.UTF_8));

        // "; charset=UTF-8" is always appended, so mimeType must not carry its own charset
        // parameter.
        response.headers().add("Content-Type", mimeType + "; charset=UTF-8");
        response.headers().add("Access-Control-Allow-Origin", "*");

        if (keepAlive) {
            // Add 'Content-Length' header only for a keep-alive connection.
            response.headers().add("Content-Length", response.getContent().readableBytes());
            // Add keep alive header.
            response.headers().add("Connection", "keep-alive");
        }

        // Write the response.
        ChannelFuture future = e.getChannel().write(response);

        // Close the non-keep-alive connection after the write operation is done.
        if (!keepAlive) {
            future.addListener(ChannelFutureListener.CLOSE);
        }
    }

    /**
     * Send plain OK text (status OK)
     *
     * @param e
     * @param request
     */
    public static void sendSuccessResult(final MessageEvent e, final HttpRequest request) {
        WebserviceUtils.sendResult(e, request, "OK", HttpResponseStatus.OK);
    }

    public static void send404NotFoundResponse(final MessageEvent e) {
        // Sends a bare status with no body and a zero Content-Length. The channel is not closed here.
        HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.NOT_FOUND);
        response.headers().add("Content-Length", 0);
        e.getChannel().write(response);
    }


    public static void sendResponse(final Channel ch,
                                    final HttpResponseStatus status) {
        // Unlike sendResult, this response uses HTTP/1.1.
        HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, status);
        ch.write(response);
    }

    public static String readURLData(URL url) throws WebException {
        // Both timeouts are in milliseconds, so the defaults are 10 seconds each.
        return readURLData(url, 10000, 10000);
    }
    
    /**
     * Reads the whole body as text using the default charset. readLine strips line breaks and
     * nothing is added between lines, so "a\nb" comes back as "ab". Any IOException, including a
     * timeout, is rethrown as WebException.
     */
    public static String readURLData(URL url, final int connectTimeout, final int readTimeout) throws WebException {
        BufferedReader in = null;
        
        try {
            StringBuilder builder = new StringBuilder();
            URLConnection con = url.openConnection();
            con.setConnectTimeout(connectTimeout);
            con.setReadTimeout(readTimeout);
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String inputLine;

            while ((inputLine = in.readLine()) != null) {
                builder.append(inputLine);
            }

            return builder.toString();
        } catch (IOException e) {
            throw new WebException(e);
        } finally {
            if (in != null) {
                try {
                    // A failure while closing is only printed, so it cannot replace the returned
                    // result or the exception already thrown.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
