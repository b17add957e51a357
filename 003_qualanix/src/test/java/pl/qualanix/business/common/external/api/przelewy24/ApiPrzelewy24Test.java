/*
 * Exercises ApiPrzelewy24 against a Przelewy24Stub on a local port. Both the secure and the
 * sandbox address are pointed at the stub through system properties before the API class loads.
 * The stub knows one merchant id with its key, so the right key succeeds and any other is refused,
 * both in the connection test and when registering a form. A registered form yields a token, which
 * both looks up what the stub received and builds the payer link.
 */
package pl.qualanix.business.common.external.api.przelewy24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.stubs.przelewy24.Przelewy24Stub;

/**
 * The online-payment client against the Przelewy24 stand-in on 127.0.0.1: connection test,
 * registration of a payment form and the payer's link.
 */
public class ApiPrzelewy24Test {

    /**
     * Shared by every test of the class; started once before them and stopped once after.
     */
    private static Przelewy24Stub stub;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // This is the only merchant id and key pair the stub accepts.
        stub = new Przelewy24Stub(Collections.singletonMap("64195", "a1b2c3d4e5f60718"));
        int port = stub.start(0);
        // Read when ApiPrzelewy24 is first loaded, which is after this point.
        System.setProperty("przelewy24.secure.url", "http://127.0.0.1:" + port);
        // Both addresses lead to the same stub, so the tests pass whichever mode the config
        // selects.
        System.setProperty("przelewy24.sandbox.url", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
    }

    @Test
    public void connectionTestChecksTheMerchantSign() throws Exception {
        assertTrue(ApiPrzelewy24.testConnection(new ApiPrzelewy24Config(64195, "a1b2c3d4e5f60718")).isTrue());
        assertFalse(ApiPrzelewy24.testConnection(new ApiPrzelewy24Config(64195, "wrong")).isTrue());
    }

    @Test
    public void registeredPaymentGivesAPaymentLink() throws Exception {
        Przelewy24Form form = new Przelewy24Form();
        form.setP24SessionId(new DestinyPrimitive("17"));
        // The amount equals the single product's price of 12345 added below, so the form total and
        // its product line agree.
        form.setP24Amount(new DestinyPrimitive(Integer.valueOf(12345)));
        form.setP24Currency(new DestinyPrimitive("PLN"));
        form.setP24Description(new DestinyPrimitive("FV 1/2026"));
        form.setP24Email(new DestinyPrimitive("klient@example.com"));
        form.setP24Country(new DestinyPrimitive("PL"));
        form.setP24UrlReturn(new DestinyPrimitive("http://127.0.0.1:1/powrot"));
        form.setP24ApiVersion(new DestinyPrimitive("3.2"));
        form.addProduct("Zapłata", "", 1, 12345, 1);

        ApiPrzelewy24 api = new ApiPrzelewy24();
        ComplexResult result = api.sendRequestForm(new ApiPrzelewy24Config(64195, "a1b2c3d4e5f60718"), form);
        // On failure the client's message becomes the assertion text.
        assertTrue(result.getMessage(), result.isTrue());
        // Polish letters reach Przelewy24 as they were written.
        assertEquals("Zapłata", stub.transaction(((DestinyPrimitive) result.getObj("token")).asString()).form.get("p24_name_1"));

        // Redirects are turned off so the 302 status and its Location header can be checked. The
        // stub sends the payer back to the return URL set on the form.
        HttpURLConnection payerPage = (HttpURLConnection) new URL(api.getPaymentUrl(result)).openConnection();
        payerPage.setInstanceFollowRedirects(false);
        assertEquals(302, payerPage.getResponseCode());
        assertEquals("http://127.0.0.1:1/powrot", payerPage.getHeaderField("Location"));

        // A wrong key is refused at registration too, not only by the connection test.
        assertFalse(api.sendRequestForm(new ApiPrzelewy24Config(64195, "wrong"), form).isTrue());
    }
}
