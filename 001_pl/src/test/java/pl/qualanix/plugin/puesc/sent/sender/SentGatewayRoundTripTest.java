/*
 * Runs one full send and reply cycle across processes. A PuescStub on a free port serves the pull
 * service. A gateway process is launched from a temp folder whose config.cfg points at the stub
 * and at PostgreSQL, and the plugin sends a SENT_100 through it. The test then polls the gateway's
 * puesc_documents table for the pushed reply, hands it to handleResponseFromFile and checks the
 * header's SENT number and keys. Finally, shipped option data lets MnemonicProvider resolve the
 * key mail's placeholders through the order's header link. Once the gateway has started, the
 * finally block stops both processes.
 */
package pl.qualanix.plugin.puesc.sent.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pl.qualanix.plugin.puesc.InMemoryTables.row;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.DestinyBaseManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.plugin.puesc.InMemoryTables;
import pl.qualanix.plugin.puesc.sent.command.CommandGenerateAndSendPuescSent;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.webservice.WebservicePuescConfiguration;
import pl.qualanix.stubs.puesc.PuescStub;

/**
 * One SENT_100 sent by the plugin through the ASK gateway (dranoren.ServiceMain, started in its own
 * folder with its own config.cfg) to the PUESC stand-in, and the SENT_110 the stand-in pushes back to
 * the gateway, taken over by the position as PuescResponseWorker hands it on, and the key mail's placeholders
 * for the header's SENT number and keys. All on 127.0.0.1.
 * The gateway needs PostgreSQL: -Dpuesc.test.db.url (default jdbc:postgresql://127.0.0.1:5432/puesc_gateway),
 * -Dpuesc.test.db.user and -Dpuesc.test.db.password (default puesc / puesc).
 */
public class SentGatewayRoundTripTest {

    /**
     * System properties override these settings. The gateway receives them through config.cfg, and
     * the test uses them again to read the reply table.
     */
    private static final String DB_URL = System.getProperty("puesc.test.db.url", "jdbc:postgresql://127.0.0.1:5432/puesc_gateway");
    private static final String DB_USER = System.getProperty("puesc.test.db.user", "puesc");
    private static final String DB_PASSWORD = System.getProperty("puesc.test.db.password", "puesc");

    private final InMemoryTables db = new InMemoryTables();

    /**
     * Binding port 0 makes the system pick a free port, which is closed again at once and handed
     * to a server started later.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(500);
            // Any exception, including a refused connection while the gateway is still starting,
            // counts as not answering.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }

    @After
    public void resetConfiguration() {
        WebservicePuescConfiguration.instance = null;
    }

    /**
     * The 90 second limit also bounds both polling loops, which have no limit of their own.
     */
    @Test(timeout = 90000)
    public void sent100IsSentThroughTheGatewayAndAnswered() throws Exception {
        // One port each for the pull service on the stub, the ASK endpoint that accepts documents,
        // and the push endpoint replies arrive at.
        int pullPort = freePort(), askPort = freePort(), pushPort = freePort();
        PuescStub puesc = PuescStub.start("http://127.0.0.1:" + pullPort + "/puesc/WsPull", null);
        Path folder = Files.createTempDirectory("ask-gateway");
        // Each config.cfg line holds a type, a name and a value separated by tabs. The folder
        // becomes the gateway's working directory below.
        Files.write(folder.resolve("config.cfg"), String.join("\n",
            "String\tpublish_url\thttp://127.0.0.1:" + askPort + "/ask",
            "String\tresp_publish_url\thttp://127.0.0.1:" + pushPort + "/ask_resp",
            "String\tsend_service_url\thttp://127.0.0.1:" + pullPort + "/puesc/WsPull",
            "String\tsend_service_www\thttp://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0",
            "String\tsend_service_name\tDocumentHandlingSvc",
            "String\tdatabase_url\t" + DB_URL,
            "String\tdatabase_login\t" + DB_USER,
            "String\tdatabase_password\t" + DB_PASSWORD,
            "boolean\told_protocol\tfalse", "").getBytes(StandardCharsets.UTF_8));
        // Uses the same java binary and class path as the test, so the gateway runs the code under
        // test. Its output and errors both go to gateway.log in the folder.
        Process gateway = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), "dranoren.ServiceMain")
            .directory(folder.toFile()).redirectErrorStream(true).redirectOutput(folder.resolve("gateway.log").toFile()).start();
        try {
            // The push receiver is published last, once the database is connected.
            while (!answers("http://127.0.0.1:" + pushPort + "/ask_resp?wsdl")) {
                // Fails at once with the log path when the process has exited, instead of waiting
                // for the timeout.
                assertTrue("gateway did not start, see " + folder.resolve("gateway.log"), gateway.isAlive());
                Thread.sleep(200);
            }

            // The plugin is configured only after the gateway is up, pointing it at the gateway's
            // ASK and push endpoints.
            WebservicePuescConfiguration.instance = new WebservicePuescConfiguration("WebservicePuescConfiguration-test");
            WebservicePuescConfiguration.instance.registerParam("ask_server_url", "http://127.0.0.1:" + askPort + "/ask?wsdl");
            WebservicePuescConfiguration.instance.registerParam("ask_response_url", "http://127.0.0.1:" + pushPort + "/ask_resp");

            db.table("country", row("id", 1, "code_iso", "PL"));
            db.table("sys_const_item", row("id", 7, "value", "2261011"));
            // send passes this user and password to SendDocumentAccept.
            db.table("sys_sender_box", row("id", 3, "user", "puesc.user", "password", "secret", "puesc_id_seap", "SEAP123"));
            db.table("sys_user", row("id", 9, "first_name", "Jan", "last_name", "Kowalski"));
            db.table("logistic_place", row("id", 11, "address", "Portowa 12", "post_office", "Gdańsk", "post_code", "80-001",
                "id_country", 1, "id_sys_const_list-province", 7, "latitude", "54.3520123456789", "longitude", "18.6466384"));
            db.table("order_sale_pos", row("id", 21, "quantity", 1000, "id_vat_rate", 8589934593L));
            // Registering the header row lets the header object below be built from the same map
            // the executor returns.
            db.table("puesc_sent_header", row("id", 4, "id_sys_user", 9));
            DestinyExecutor executor = db.executor();
            DestinyUserContext context = DestinyUserContext.simpleContext(null, executor);
            // A manager that lists no options: save() then stores nothing, the objects keep their values.
            DestinyBaseManager manager = new DestinyBaseManager();
            manager.fullInitialized = true;
            context.manager = manager;

            OrderSaleDoc order = new OrderSaleDoc(row("id", 5, "id_logistic_place-loading", 11,
                "loading_date", new DateTime(2026, 3, 5, 8, 0)), executor);
            Customer customer = new Customer(row("id", 6, "full_name", "Odbiorca Sp. z o.o.", "tin", "5250001009",
                "address", "Długa 5A", "post_office", "Warszawa", "post_code", "00-001", "id_country", 1,
                "id_sys_const_list-province", 7), executor);
            DestinyArray companyAddress = new DestinyArray();
            companyAddress.addMapParam(row("street", "Polna", "house_no", "1", "post_code", "60-100", "post_city", "Poznań", "id_country", 1));
            SysConfigCompany company = new SysConfigCompany(executor) {
                {
                    paramValues = row("full_name", "Nadawca S.A.", "tin", "7770001234", "address", companyAddress);
                }
            };

            PuescSentHeader header = new PuescSentHeader(db.rows("puesc_sent_header").getMapParam("4"), executor);
            PuescSentPos sentPos = new PuescSentPos(context, header, new DestinyPrimitive(DateTime.now()), SysConstSentDocumentType.SENT100);
            // The current time as the id makes the external id unique per run, so the select below
            // does not pick up a reply left in the shared database by an earlier run.
            long positionId = System.currentTimeMillis();
            sentPos.setId(new DestinyPrimitive(positionId));
            sentPos.setDocumentSelfNumber(sentPos.id());
            CommandGenerateAndSendPuescSent.getSenderInformationSentPos(context, order, customer, company, sentPos);

            // The SENT100 operation type makes getSender return a Sent100Sender.
            SentSender sender = SentSender.getSender(sentPos);
            sender.send(context, sentPos);
            // The stored result message is the assertion text, so a failure shows the reason send
            // recorded.
            assertEquals(sentPos.sendResultMessage().asString(), SysConstSentDocStatus.WYSLANY_OCZEKUJE, sentPos.idPuescSentOperationStatus().asLong());
            // The sysref returned by the gateway is what askAboutResponse would need to fetch the
            // reply.
            assertTrue(sentPos.sysRefId().hasValue());

            // The reply PUESC pushed, read from the gateway's table the way PuescResponseWorker reads it.
            String reply = null;
            // Reads the gateway table directly with the worker's filter: unread, incoming, and for
            // this position's external id.
            try (Connection db = DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);
                 PreparedStatement select = db.prepareStatement("SELECT encode(document_xml,'escape') FROM puesc_documents"
                     + " WHERE (destiny_read_status = 0 or destiny_read_status is null) and document_inout_type = 'IN' and externalsys_id = ?")) {
                select.setString(1, String.valueOf(positionId));
                while (reply == null) {
                    try (ResultSet rows = select.executeQuery()) {
                        reply = rows.next() ? rows.getString(1) : null;
                    }
                    // Polls every 200 ms until the row appears; only the test timeout ends the
                    // loop otherwise.
                    Thread.sleep(reply == null ? 200 : 0);
                }
            }
            // The reply text doubles as the failure message, so a SENT_500 or another answer is
            // shown in full.
            assertTrue(reply, reply.contains("SENT_110"));

            // Sets the reply and status the way askAboutResponse does before it hands over to
            // handling.
            sentPos.setResponseDoc(new DestinyPrimitive(reply));
            sentPos.setIdPuescSentOperationStatus(new DestinyPrimitive(SysConstSentDocStatus.ODEBRANO_ODPOWIEDZ));
            sender.handleResponseFromFile(context, sentPos);

            // After handling, the position is ZAAKCEPTOWANY and the header carries a SENT number
            // and a sender key taken over from the reply.
            assertEquals(SysConstSentDocStatus.ZAAKCEPTOWANY, sentPos.idPuescSentOperationStatus().asLong());
            assertTrue(sentPos.puescSentHeader().sentNumber().asString().startsWith("SENT"));
            assertTrue(sentPos.puescSentHeader().senderKey().hasValue());

            // The key mail (puesc_sent_send_email_with_keys) fills its template from the order row, through the
            // order's link to its header as the company database ships it.
            db.shipped("sys_option");
            db.shipped("sys_field");
            DestinyBaseManager shipped = new DestinyBaseManager();
            BaseManagerUtility.loadOptionsToManager(executor, shipped);
            // The placeholders follow the order's link to the header, so it is set here.
            order.setIdPuescSentHeader(header.id());
            // The template resolves to the SENT number and the recipient key separated by one
            // space, the same values the reply handling stored on the header.
            assertEquals(sentPos.puescSentHeader().sentNumber().asString() + " " + sentPos.puescSentHeader().recipientKey().asString(),
                new MnemonicProvider().replaceMnemonics("<?$actrow.id_puesc_sent_header.sent_number?> <?$actrow.id_puesc_sent_header.recipient_key?>",
                    order.getValues(), shipped.optionsListByName().get("order_sale_doc"), shipped, executor, new DestinyPrimitive("")));
        } finally {
            gateway.destroy();
            // Waits for the gateway process to exit before the stub is stopped.
            gateway.waitFor();
            puesc.stop();
        }
    }
}
