package pl.qualanix.business.common.greenpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.qualanix.business.common.greenpost.wsdl.IGM24IntegrationService;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.DokumentyWychodzace;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.MetadaneTyp;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.ObrazTyp;
import pl.qualanix.business.common.greenpost.xml.szablonfaktury.Dokumenty;
import pl.qualanix.stubs.greenmail24.GreenMail24Stub;

/**
 * The send_edi_greenpost job's service call: SendSaleDocGreenPost's own port (test account,
 * address from the setting) sends a document built as exportSaleDoc builds it to the GreenMail24
 * stand-in on 127.0.0.1. exportSaleDoc itself reads the sale document from the company database,
 * so the envelope is built here.
 */
public class SendSaleDocGreenPostTest {

    private static Endpoint stub;
    private static Path outbox;

    @BeforeClass
    public static void startStub() throws Exception {
        outbox = Files.createTempDirectory("gm24-outbox");
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        stub = GreenMail24Stub.start(port, outbox, "tester@greenpost.example", "TEST_PASSWORD_PLACEHOLDER");
        String url = "http://127.0.0.1:" + port + "/webservice/GM24IntegrationService.svc";
        System.setProperty("greenmail24.wsdl", url + "?wsdl");
        System.setProperty("greenmail24.test.url", url);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    private static IGM24IntegrationService port() throws Exception {
        Method getPort = SendSaleDocGreenPost.class.getDeclaredMethod("getPort", boolean.class);
        getPort.setAccessible(true);
        return (IGM24IntegrationService) getPort.invoke(null, true);
    }

    private static String envelope(String pdfHeader) throws Exception {
        Dokumenty invoice = new Dokumenty();
        Dokumenty.Dokument invoiceDoc = new Dokumenty.Dokument();
        invoiceDoc.setNumer("FV 1/2026");
        invoice.getDokument().add(invoiceDoc);
        StringWriter invoiceXml = new StringWriter();
        JAXBContext.newInstance(Dokumenty.class).createMarshaller()
                .marshal(new JAXBElement<>(new QName("szablonfaktury"), Dokumenty.class, invoice), invoiceXml);

        DokumentyWychodzace.Dokument dokument = new DokumentyWychodzace.Dokument();
        MetadaneTyp metadane = new MetadaneTyp();
        metadane.setNumer("FV 1/2026");
        MetadaneTyp.Odbiorca odbiorca = new MetadaneTyp.Odbiorca();
        odbiorca.setEmail("odbiorca@example.com");
        odbiorca.setNazwa("Odbiorca");
        metadane.setOdbiorca(odbiorca);
        dokument.setMetadane(metadane);
        ObrazTyp obraz = new ObrazTyp();
        obraz.setTresc((pdfHeader + "-1.4 test").getBytes(StandardCharsets.ISO_8859_1));
        dokument.setObraz(obraz);
        DokumentyWychodzace.Dokument.Dane dane = new DokumentyWychodzace.Dokument.Dane();
        dane.setRozszerzenie(".xml");
        DokumentyWychodzace.Dokument.Dane.Tresc tresc = new DokumentyWychodzace.Dokument.Dane.Tresc();
        tresc.getContent().add(Base64.getEncoder().encodeToString(invoiceXml.toString().getBytes(StandardCharsets.UTF_8)));
        dane.setTresc(tresc);
        dokument.setDane(dane);
        dokument.setSzablon("Dokument sprzedaży");
        DokumentyWychodzace dokumenty = new DokumentyWychodzace();
        dokumenty.getDokument().add(dokument);
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(DokumentyWychodzace.class).createMarshaller().marshal(dokumenty, xml);
        return xml.toString();
    }

    @Test(timeout = 60000)
    public void generateAndSendDeliversTheDocument() throws Exception {
        String id = port().generateAndSend("tester@greenpost.example", "TEST_PASSWORD_PLACEHOLDER", null, "Projekty",
                envelope("%PDF"), false, "01", null, false);
        assertEquals(16, id.length());
        assertTrue(new String(Files.readAllBytes(outbox.resolve(id + ".xml")), StandardCharsets.UTF_8).contains("FV 1/2026"));
        assertTrue(new String(Files.readAllBytes(outbox.resolve(id + ".eml")), StandardCharsets.UTF_8).startsWith("To: odbiorca@example.com"));

        try {
            port().generate("tester@greenpost.example", "TEST_PASSWORD_PLACEHOLDER", null, "Projekty", envelope("GIF8"), false);
            fail("a document whose image is not a PDF must be refused");
        } catch (WebServiceException expected) {
        }
    }
}
