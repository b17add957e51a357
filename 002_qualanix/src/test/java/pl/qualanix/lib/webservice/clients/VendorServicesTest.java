/*
 * Runs the program's vendor-service clients end to end against a VendorApiStub HTTPS server on a
 * local port, fed from temporary CSV files. Before the tests, the CSV files are written, the
 * server is started, the three URL system properties are pointed at it, and the JVM-wide default
 * HTTPS socket factory is replaced with one from the server's TLS setup. After the tests, all of
 * this is undone. Each call gets a new DestinyBaseManager from manager(). The mail test reads back
 * the files the server writes into the mail folder.
 */
package pl.qualanix.lib.webservice.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.webservice.clients.support.SupportMailClient;
import pl.qualanix.lib.webservice.clients.support.SupportMsgBuilder;
import pl.qualanix.stubs.vendorapi.VendorApiStub;

/**
 * The program's clients of the vendor's central services (customer by NIP, exchange rate, mail
 * proxy, support mail) against the stand-in on 127.0.0.1, pointed at it by their settings.
 */
public class VendorServicesTest {

    /**
     * A class rule, so the register, rates and mail folder exist for the whole class and are
     * deleted after the last test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all tests: started once before them and stopped once after them.
     */
    private static VendorApiStub stub;
    private static File mailFolder;
    /**
     * The JVM default HTTPS factory from before the swap, kept so that it can be restored after
     * the tests.
     */
    private static SSLSocketFactory defaultFactory;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Semicolon-separated with a header row; the tests read the same column names, such as
        // full_name and post_office, back from the client results.
        File register = folder.newFile("register.csv");
        Files.write(register.toPath(), ("tin;full_name;post_office;post_code\n"
                + "5213000001;Hurtownia Alfa Sp. z o.o.;Warszawa;00-001\n"
                + "7740001454;Beta SA;Płock;09-400\n").getBytes(StandardCharsets.UTF_8));
        File rates = folder.newFile("rates.csv");
        // Two rates for one currency id on different days; the test asks for one of them and for a
        // day between them that has no row.
        Files.write(rates.toPath(), ("date;id_currency;avarage_rate\n"
                + "2026-01-02;8589934594;4.2712\n"
                + "2026-01-05;8589934594;4.2650\n").getBytes(StandardCharsets.UTF_8));
        mailFolder = folder.newFolder("mail");

        // The last argument is the recipient that the mail test later expects in the support
        // mail's To header.
        stub = new VendorApiStub(register, rates, mailFolder, null, "support@localhost");
        // start(0) returns the port actually used, which is built into the three URLs below.
        int port = stub.start(0);
        // The clients are directed to the server only through these properties, which are set here
        // before any test runs.
        System.setProperty("qualanix.api.url", "https://127.0.0.1:" + port + "/");
        System.setProperty("qualanix.simplemail.url", "https://127.0.0.1:" + port + "/simplemail");
        System.setProperty("qualanix.supportmail.url", "https://127.0.0.1:" + port + "/supportmail");
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // This changes the default for every HttpsURLConnection in the JVM, so the clients reach
        // the server over TLS without any change.
        HttpsURLConnection.setDefaultSSLSocketFactory(stub.tls().clientContext().getSocketFactory());
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
        // Restored after the server stops, so later test classes see neither this factory nor the
        // properties set here.
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        System.clearProperty("qualanix.api.url");
        System.clearProperty("qualanix.simplemail.url");
        System.clearProperty("qualanix.supportmail.url");
    }

    /**
     * Builds a manager with company, connector database and password properties, which is passed
     * to each client call.
     */
    private static DestinyBaseManager manager() {
        DestinyBaseManager manager = new DestinyBaseManager();
        manager.setProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID, "1");
        manager.setProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID, "2");
        manager.setProperty(DestinyManagerMeta.PROPERTY_USER_PASSWD, "secret");
        return manager;
    }

    @Test
    public void customerAndExchangeRateComeFromTheCentralApi() throws Exception {
        DestinyWebServerClient client = new DestinyWebServerClient();

        // A tax number written with dashes finds the register row that is stored without dashes.
        DestinyMap customer = client.getCustomerByTin(new DestinyPrimitive("774-000-14-54"), manager());
        assertEquals("Beta SA", customer.getPrimitiveAsString("full_name"));
        assertEquals("Płock", customer.getPrimitiveAsString("post_office"));

        // An unknown tax number gives a map without a value, not an exception.
        assertFalse(client.getCustomerByTin(new DestinyPrimitive("1111111111"), manager()).hasValue());

        DestinyMap rate = client.getExchangeRateForDate(new DestinyPrimitive("2026-01-05"), new DestinyPrimitive(8589934594L), manager());
        // compareTo ignores scale, so the check holds however many trailing zeros the returned
        // rate carries.
        assertEquals(0, new BigDecimal("4.2650").compareTo(rate.getPrimitive("avarage_rate").asBigDecimal()));
        // A day without a row gives an empty map, so the earlier day's rate is not carried
        // forward.
        assertFalse(client.getExchangeRateForDate(new DestinyPrimitive("2026-01-03"), new DestinyPrimitive(8589934594L), manager()).hasValue());
    }

    @Test
    public void mailProxyAndSupportMailDeliverTheMail() throws Exception {
        Map<String, byte[]> attachments = new HashMap<String, byte[]>();
        attachments.put("baza.txt", "zawartosc".getBytes(StandardCharsets.UTF_8));
        // The attachment map is keyed by file name, and that name must appear as filename= in the
        // written mail.
        assertTrue(new SimpleMailForwardClient().forwardMail("klient@example.com", "Kopia bazy", "Treść", null, attachments));

        // The builder collects stack trace, error, title, user message, user name and database
        // number, and toMsg turns them into the message that send delivers.
        assertTrue(new SupportMailClient().send(new SupportMsgBuilder().addStackTrace("at X.y(X.java:1)")
                .addErrorMsg("NullPointerException").addMailTitle("Zgłoszenie").addUserMsg("nie działa")
                .addUserName("jan").addDbNum("7").toMsg()));

        File[] mails = mailFolder.listFiles();
        // Exactly one file per delivered mail: the forwarded mail and the support mail.
        assertEquals(2, mails.length);
        // The order of listFiles is unspecified, so both files are joined and searched as one
        // text.
        StringBuilder all = new StringBuilder();
        for (File mail : mails) {
            all.append(new String(Files.readAllBytes(mail.toPath()), StandardCharsets.UTF_8));
        }
        // The joined text is used as the failure message, so a failed check shows everything that
        // was written.
        assertTrue(all.toString(), all.toString().contains("To: klient@example.com"));
        assertTrue(all.toString(), all.toString().contains("filename=baza.txt"));
        assertTrue(all.toString(), all.toString().contains("To: support@localhost"));
        assertTrue(all.toString(), all.toString().contains("NullPointerException"));
    }
}
