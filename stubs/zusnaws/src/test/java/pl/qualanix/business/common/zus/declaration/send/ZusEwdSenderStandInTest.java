package pl.qualanix.business.common.zus.declaration.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import pl.qualanix.business.common.zus.declaration.ZusConst;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.shipment.kedu.KeduShipmentType;
import pl.qualanix.stubs.zusnaws.ZusKeys;
import pl.qualanix.stubs.zusnaws.ZusNawsStub;

/**
 * The ZUS steps of sign_and_send_to_zus and retrieve_zus_confirm: ZusEwdSender (test server, WSDL
 * from zus.ewd.test.wsdl) signs, compresses and encrypts a KEDU package for the NawsUslugi
 * stand-in on 127.0.0.1, then fetches the confirmation index and decodes the signed confirmation.
 * The commands load declarations from the company database and keys from the Windows store, so
 * the sender is driven directly with keys made here.
 */
public class ZusEwdSenderStandInTest {

    private static final String KEDU = "<KEDU xmlns=\"http://www.zus.pl/2021/KEDU_5_4\" wersja_schematu=\"1\">"
            + "<naglowek.KEDU><program><producent>Test</producent><symbol>T</symbol><wersja>1</wersja></program></naglowek.KEDU>"
            + "<ZUSDRA id_dokumentu=\"1\"><I><p1>1</p1></I></ZUSDRA></KEDU>";

    private static HttpServer stub;
    private static ZusKeys zusKeys;
    private static KeyPair senderKeys;
    private static X509Certificate senderCertificate;

    @BeforeClass
    public static void startStub() throws Exception {
        zusKeys = new ZusKeys();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        stub = ZusNawsStub.start(port, zusKeys);
        System.setProperty("zus.ewd.test.wsdl", "http://127.0.0.1:" + port + "/SDWI_AWS2/NawsUslugi.wsdl");

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        senderKeys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Jan Płatnik");
        long now = System.currentTimeMillis();
        senderCertificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), new Date(now - 60000L), new Date(now + 3600000L), name, senderKeys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(senderKeys.getPrivate())));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop(0);
        // ZusEwdSender.sendDocument leaves a copy of each shipment under this name
        new File("C:\\tmp\\plik.xml").delete();
    }

    private static ZusEwdSender sender() {
        ZusEwdSender sender = new ZusEwdSender();
        sender.setTestServer(ZusConst.useTestServer);
        sender.setProducerName(ZusConst.producerName);
        sender.setSoftwareName(ZusConst.softwareName);
        sender.setSoftwareVersion(ZusConst.softwareVersion);
        return sender;
    }

    private static POSWIADCZENIEPRZEDLOZENIA sendAndConfirm(ZusEwdSender sender, byte[] document, KeduShipmentType type) throws Exception {
        DocumentId documentId = sender.sendDocument(document, type, senderCertificate, senderKeys.getPrivate(), zusKeys.certificate());
        List<ConfirmationDetails> index = sender.requestConfirmationIndex(documentId);
        assertEquals(1, index.size());
        assertEquals(documentId.getValue(), index.get(0).getDocumentId().getValue());
        POSWIADCZENIEPRZEDLOZENIA confirmation = sender.requestConfirmation(index.get(0).getConfirmationId());
        assertEquals(documentId.getValue(), confirmation.getPRZESYLKADOZUS().getIDPRZESYLKI());
        return confirmation;
    }

    @Test(timeout = 120000)
    public void keduPackageIsSentAndConfirmed() throws Exception {
        ZusEwdSender sender = sender();
        sender.checkTransmision();

        POSWIADCZENIEPRZEDLOZENIA xml = sendAndConfirm(sender, KEDU.getBytes(StandardCharsets.UTF_8), KeduShipmentType.XMLDSIG_BZIP2);
        assertTrue(xml.getPRZESYLKADOZUS().isKODPRZYJECIA());
        assertEquals(ZusConst.softwareName, xml.getDANEPOTWIERDZENIA().getNAZWAAPLIKACJI());

        POSWIADCZENIEPRZEDLOZENIA cms = sendAndConfirm(sender, KEDU.getBytes(StandardCharsets.UTF_8), KeduShipmentType.CMS_LZMA);
        assertTrue(cms.getPRZESYLKADOZUS().isKODPRZYJECIA());
    }

    @Test(timeout = 120000)
    public void packageWithoutKeduIsRefusedInTheConfirmation() throws Exception {
        POSWIADCZENIEPRZEDLOZENIA confirmation = sendAndConfirm(sender(), "<Inny/>".getBytes(StandardCharsets.UTF_8), KeduShipmentType.XMLDSIG_ZIP);
        assertFalse(confirmation.getPRZESYLKADOZUS().isKODPRZYJECIA());
        assertEquals(1, confirmation.getBLEDY().getBLAD().size());
    }
}
