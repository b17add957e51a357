/*
 * Checks that the handler obtained from HeaderHandlerResolver writes a WS-Security UsernameToken
 * into an outbound SOAP header. The expected digest is computed independently with MessageDigest,
 * while the handler gets its digest from PasswordItem.CreatePassword, so the test compares the
 * two. The message context is a dynamic proxy that answers only getMessage and the outbound flag,
 * which is enough for the handler to take its outgoing branch.
 */
package dranoren;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.junit.Test;

/**
 * The UsernameToken an outgoing message carries: its digest must be
 * base64(sha1(rawNonce + created + base64(sha1(password)))), as PasswordItem defines it.
 */
public class WSSUsernameTokenSecurityHandlerTest {

    /**
     * Namespace of the Security, UsernameToken, Username, Password and Nonce elements.
     */
    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

    @Test
    public void outgoingMessageCarriesPasswordDigest() throws Exception {
        // A fixed byte pattern keeps the expected digest reproducible. The handler receives the
        // nonce base64-encoded, while the digest is built from the raw bytes.
        byte[] rawNonce = new byte[20];
        for (int i = 0; i < rawNonce.length; i++) {
            rawNonce[i] = (byte) (i * 13);
        }
        String nonce = Base64.getEncoder().encodeToString(rawNonce);
        String created = "2026-01-02T03:04:05.678Z";
        String password = "Tajne-Haslo1";

        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // digest() resets the MessageDigest, so the same instance can then take the nonce, the
        // created time and the hashed password for the second hash.
        String passwordSha1 = Base64.getEncoder().encodeToString(sha1.digest(password.getBytes(StandardCharsets.UTF_8)));
        sha1.update(rawNonce);
        sha1.update(created.getBytes(StandardCharsets.UTF_8));
        sha1.update(passwordSha1.getBytes(StandardCharsets.UTF_8));
        String expectedDigest = Base64.getEncoder().encodeToString(sha1.digest());

        PasswordItemData passwordData = PasswordItem.CreatePassword(password, created, nonce, StandardCharsets.UTF_8);
        HeaderHandlerResolver resolver = new HeaderHandlerResolver();
        // The resolver gets the digest, nonce and created values from CreatePassword, not the
        // plain password, so the assertions check that these reach the token unchanged.
        resolver.SetLoginData("puesc.user", passwordData.mPasswordHash, passwordData.mNonce, passwordData.mCreated);
        // The first handler in the chain is expected to be the security handler; the cast fails
        // otherwise.
        WSSUsernameTokenSecurityHandler handler = (WSSUsernameTokenSecurityHandler) resolver.getHandlerChain(null).get(0);

        SOAPMessage message = MessageFactory.newInstance().createMessage();
        SOAPMessageContext context = (SOAPMessageContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SOAPMessageContext.class},
            (proxy, method, args) -> {
                if (method.getName().equals("getMessage")) {
                    return message;
                }
                // Answering true for the outbound property makes the handler add the token. Every
                // other call returns null.
                if (method.getName().equals("get") && MessageContext.MESSAGE_OUTBOUND_PROPERTY.equals(args[0])) {
                    return Boolean.TRUE;
                }
                return null;
            });
        handler.handleMessage(context);

        // Takes the first Security element in the header. The test fails with
        // NoSuchElementException if none was added.
        SOAPElement security = (SOAPElement) message.getSOAPHeader().getChildElements(WSSUsernameTokenSecurityHandler.SECURITY).next();
        SOAPElement token = child(security, "UsernameToken");
        assertEquals("puesc.user", child(token, "Username").getValue());
        assertEquals(expectedDigest, child(token, "Password").getValue());
        assertEquals(nonce, child(token, "Nonce").getValue());
        // Created lives in the utility namespace, unlike the other token children, which use the
        // secext one.
        assertEquals(created, child(token, "Created",
            "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd").getValue());
    }

    private static SOAPElement child(SOAPElement parent, String name) {
        return child(parent, name, WSSE);
    }

    private static SOAPElement child(SOAPElement parent, String name, String namespace) {
        return (SOAPElement) parent.getChildElements(new javax.xml.namespace.QName(namespace, name)).next();
    }
}
