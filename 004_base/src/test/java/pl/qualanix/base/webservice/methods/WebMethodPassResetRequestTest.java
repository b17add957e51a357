package pl.qualanix.base.webservice.methods;

import static org.junit.Assert.assertEquals;

import org.jboss.netty.handler.codec.http.DefaultHttpRequest;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;

/**
 * The link of the password reset e-mail leads back to the web service that received the request.
 */
public class WebMethodPassResetRequestTest {

    @Test
    public void resetLinkUsesTheSchemeTheWebServiceSpeaks() {
        // the web service (DestinyWebService, started by the server with ssl) answers HTTPS only
        HttpRequest request = new DefaultHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, "/public/password_reset?id=1000001&user=jan");
        request.headers().set("host", "erp.example:9999");
        DestinyWebMethodContext context = new DestinyWebMethodContext();
        context.setRequest(request);
        DestinyMap params = new DestinyMap();
        params.setStringParam("id", "1000001");
        params.setStringParam("user", "jan");

        assertEquals("https://erp.example:9999/public/password_reset?hid=abc&id=MTAwMDAwMQ==&user=jan",
                new WebMethodPassResetRequest().getLink(context, "abc", params));
    }
}
