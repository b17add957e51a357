/*
 * Bundles everything a WebserviceMethod needs to handle one HTTP call: the method name, the Netty
 * request, its message event and channel context, and a parameter decoder. All fields are final
 * and set once by the constructor.
 */
package pl.qualanix.lib.webservice.methods;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.codec.http.HttpRequest;

import pl.qualanix.lib.webservice.utils.WebParamDecoder;

public class WebserviceMethodContext {
	public final String methodName;
	public final HttpRequest request;
	public final MessageEvent event;
	public final ChannelHandlerContext ctx;
	public final WebParamDecoder decoder;

	public WebserviceMethodContext(String methodName, HttpRequest request, MessageEvent event, ChannelHandlerContext ctx, WebParamDecoder decoder) {
		super();
		this.methodName = methodName;
		this.request = request;
		this.event = event;
		this.ctx = ctx;
		this.decoder = decoder;
	}
}
