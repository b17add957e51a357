/*
 * Runs EDeklaracjeSender against EDeklaracjeGateStub, started once per class on a free local port
 * that the edeklaracje.wsdl property then points to. A fixed declaration is parsed, signed with
 * EDeklaracjeXadesSigner and a fresh self-signed key, and sent. The returned reference id is used
 * to ask for the UPO, whose parsed fields must echo the declaration. A copy edited after signing
 * is still accepted on sending, but its UPO request fails.
 */
package pl.qualanix.lib.edeklaracje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Endpoint;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import pl.qualanix.lib.edeklaracje.exceptions.RequestUpoFailedException;
import pl.qualanix.lib.signing.EDeklaracjeXadesSigner;
import pl.qualanix.stubs.mf.EDeklaracjeGateStub;
import pl.qualanix.stubs.mf.MfKeys;
import pl.qualanix.webservice.edeklaracje.UPOEntity;

/**
 * The e-Deklaracje steps of sign_and_send_to_edek and retrieve_upo: the declaration signed by the
 * program's XAdES signer, sent with EDeklaracjeSender to the gateway stand-in on 127.0.0.1, and
 * its UPO fetched and read back. The commands themselves load declarations from the company
 * database and the key from the Windows store, so they are not driven here.
 */
public class EDeklaracjeSenderTest {

    /**
     * The form code, tax number and office code in this document are what the UPO is later checked
     * against.
     */
    private static final String DECLARATION = "<Deklaracja xmlns=\"http://crd.gov.pl/wzor/2021/05/27/10568/\"><Naglowek>"
            + "<KodFormularza kodSystemowy=\"VAT-7 (22)\" kodPodatku=\"VAT\" rodzajZobowiazania=\"Z\" wersjaSchemy=\"1-0E\">VAT-7</KodFormularza>"
            + "<WariantFormularza>22</WariantFormularza><KodUrzedu>1471</KodUrzedu></Naglowek>"
            + "<Podmiot1 rola=\"Podatnik\"><OsobaNiefizyczna><NIP>1234563218</NIP><PelnaNazwa>Firma Testowa</PelnaNazwa></OsobaNiefizyczna></Podmiot1>"
            + "</Deklaracja>";

    private static Endpoint gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed so the gateway can bind
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        gateway = EDeklaracjeGateStub.start(port, new MfKeys());
        // Set here, before any test builds a sender, so every sender in this class reaches the
        // gateway on that port.
        System.setProperty("edeklaracje.wsdl", "http://127.0.0.1:" + port + "/uslugi/dokumenty?wsdl");
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    static KeyStore.PrivateKeyEntry testSigningKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Jan Testowy");
        long now = System.currentTimeMillis();
        // Self-signed, with a serial taken from the current time, valid from a minute back to an
        // hour ahead.
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), new Date(now - 60000L), new Date(now + 3600000L), name, keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        // A one-element chain holding only that certificate.
        return new KeyStore.PrivateKeyEntry(keyPair.getPrivate(), new X509Certificate[]{certificate});
    }

    private static byte[] signedDeclaration() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness keeps the declaration's default namespace on its elements in the DOM
        // that is signed.
        factory.setNamespaceAware(true);
        Document declaration = factory.newDocumentBuilder().parse(new ByteArrayInputStream(DECLARATION.getBytes(StandardCharsets.UTF_8)));
        EDeklaracjeXadesSigner signer = new EDeklaracjeXadesSigner();
        signer.setPrivateKeyEntry(testSigningKey());
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signer.sign(declaration, new StreamResult(signed));
        return signed.toByteArray();
    }

    /**
     * The timeout bounds the two web service calls against the local gateway.
     */
    @Test(timeout = 120000)
    public void signedDeclarationIsSentAndItsUpoRetrieved() throws Exception {
        EDeklaracjeSender sender = new EDeklaracjeSender();
        ReferenceId referenceId = sender.sendDocument(signedDeclaration());
        // The gateway answers a send with a 32-character reference id.
        assertEquals(32, referenceId.getValue().length());

        Document upoDocument = sender.requestUpo(referenceId);
        // Looked up by the prefixed tag name, so this relies on the UPO using the xades prefix.
        assertNotNull(upoDocument.getElementsByTagName("xades:SigningTime").item(0));
        UPOEntity upo = sender.getUpoEntity(upoDocument);
        // The UPO must name the same reference and carry the form code, tax number and office code
        // of the sent declaration.
        assertEquals(referenceId.getValue(), upo.getNumerReferencyjny());
        assertEquals("VAT-7", upo.getKodFormularza());
        assertEquals("1234563218", upo.getNIP1());
        assertEquals("1471", upo.getKodUrzedu());
    }

    @Test(timeout = 120000)
    public void declarationChangedAfterSigningGetsNoUpo() throws Exception {
        // One digit of the tax number is changed in the signed bytes, so the content no longer
        // matches its signature.
        String tampered = new String(signedDeclaration(), StandardCharsets.UTF_8).replace("1234563218", "1234563219");
        EDeklaracjeSender sender = new EDeklaracjeSender();
        // Sending still succeeds; the rejection shows only when the UPO is requested.
        ReferenceId referenceId = sender.sendDocument(tampered.getBytes(StandardCharsets.UTF_8));
        try {
            sender.requestUpo(referenceId);
            fail("a declaration whose signature does not match must get no UPO");
        } catch (RequestUpoFailedException expected) {
        }
    }
}
