/*
 * Runs the JPK sending path against JpkStorageStub over HTTPS on local ports. Class setup writes a
 * trust store and the ministry certificate into a temp folder, points the JVM-wide SSL and
 * service-address properties at them, and makes the folder a classpath root via the context class
 * loader. The test then builds the encrypted parts, signs the metadata with a freshly generated
 * key, sends, and reads the UPO. Each step uses the previous one's output, so their order is
 * fixed. Teardown restores the loader and stops the stub.
 */
package pl.qualanix.business.common.jpk.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamResult;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.google.gson.JsonElement;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.jpk.SendJpk;
import pl.qualanix.business.common.jpk.sender.initupload.InitUploadType;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.signing.EDeklaracjeXadesSigner;
import pl.qualanix.stubs.mf.JpkStorageStub;
import pl.qualanix.stubs.mf.MfKeys;

/**
 * The JPK steps of sign_and_send_jpk and retrieve_jpk_upo against the e-dokumenty stand-in on
 * 127.0.0.1: SendJpk builds the metadata and encrypted parts, the metadata is signed with the
 * program's XAdES signer (as signMetada does; its key comes from the Windows store there), send
 * runs InitUploadSigned, the blob uploads and FinishUpload, and CommandRetrieveJpkUpo fetches and
 * reads the UPO. The commands' database steps are not driven here.
 */
public class JpkUploadTest {

    /**
     * Created in startStub and stopped in stopStub; the test reaches it only through the
     * configured URL.
     */
    private static JpkStorageStub stub;
    private static Path folder;
    /**
     * Kept so that stopStub can put back the loader replaced in startStub.
     */
    private static ClassLoader originalLoader;

    @BeforeClass
    public static void startStub() throws Exception {
        MfKeys keys = new MfKeys();
        folder = Files.createTempDirectory("jpk-stub");
        File trustStore = folder.resolve("mf-truststore.p12").toFile();
        keys.writeTrustStore(trustStore);
        // The certificate goes into the folder root under this name because the folder becomes a
        // classpath root below, and the AES key is wrapped with the certificate found under that
        // resource name.
        keys.writeCertificate(folder.resolve("e-dokumenty.mf.gov.pl_ssl.cer").toFile());
        int apiPort;
        int blobPort;
        // Two free ports are reserved by binding port 0 and released when the try block ends, so
        // the stub can bind them. Another process could take one in between.
        try (ServerSocket api = new ServerSocket(0); ServerSocket blobs = new ServerSocket(0)) {
            apiPort = api.getLocalPort();
            blobPort = blobs.getLocalPort();
        }
        stub = new JpkStorageStub(keys).start(apiPort, blobPort);
        // These settings are read when the JVM's default SSL context is first built, so they must
        // be set before any HTTPS call in this JVM. They also stay in force for later test
        // classes.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", MfKeys.STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("jpk.mf.url", "https://127.0.0.1:" + apiPort + "/api/Storage");
        // the ministry certificate the AES key is wrapped with is a classpath resource
        originalLoader = Thread.currentThread().getContextClassLoader();
        // The new loader asks the previous one first, so the folder is searched only for resources
        // the existing classpath lacks.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{folder.toUri().toURL()}, originalLoader));
    }

    @AfterClass
    public static void stopStub() {
        Thread.currentThread().setContextClassLoader(originalLoader);
        stub.stop();
    }

    /**
     * Builds a self-signed RSA 2048 certificate with the same issuer and subject name, valid from
     * one minute before now to one hour after. The current time in milliseconds serves as its
     * serial number.
     */
    private static KeyStore.PrivateKeyEntry testSigningKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Jan Testowy");
        long now = System.currentTimeMillis();
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), new Date(now - 60000L), new Date(now + 3600000L), name, keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
        return new KeyStore.PrivateKeyEntry(keyPair.getPrivate(), new X509Certificate[]{certificate});
    }

    @Test(timeout = 120000)
    public void jpkIsUploadedAndItsUpoRetrieved() throws Exception {
        Path jpk = folder.resolve("JPK_V7M.xml");
        Files.write(jpk, ("<tns:JPK xmlns:tns=\"http://crd.gov.pl/wzor/2021/12/27/11148/\"><tns:Naglowek>"
                + "<tns:KodFormularza kodSystemowy=\"JPK_V7M (2)\" wersjaSchemy=\"1-0E\">JPK_VAT</tns:KodFormularza>"
                + "<tns:KodUrzedu>1471</tns:KodUrzedu></tns:Naglowek><tns:Podmiot1 rola=\"Podatnik\"><tns:OsobaNiefizyczna>"
                + "<tns:NIP>1234563218</tns:NIP><tns:PelnaNazwa>Firma Testowa</tns:PelnaNazwa></tns:OsobaNiefizyczna></tns:Podmiot1>"
                + "</tns:JPK>").getBytes(StandardCharsets.UTF_8));

        SendJpk sendJpk = new SendJpk();
        List<String> encryptedFiles = new ArrayList<>();
        // The call fills encryptedFiles with the encrypted parts that send uploads later. The
        // final false is passed the same way to send and getUpo.
        JAXBElement<InitUploadType> initUpload = sendJpk.createMetadataAndEncryptedFiles(Collections.singletonList(jpk.toString()), encryptedFiles, false);
        Document metadata = sendJpk.convertMetadataToDom(initUpload);
        EDeklaracjeXadesSigner signer = new EDeklaracjeXadesSigner();
        signer.setPrivateKeyEntry(testSigningKey());
        // normalize merges adjacent text nodes before signing, so the signed tree matches what is
        // serialized into signedMetadata.
        metadata.getDocumentElement().normalize();
        StringWriter signedMetadata = new StringWriter();
        signer.sign(metadata, new StreamResult(signedMetadata));

        HandlerResponse response = new HandlerResponse();
        // A failed upload or finish step leaves response.success false. The 32-character reference
        // number is what getUpo is later queried with.
        String referenceNumber = sendJpk.send(new ArrayList<>(), null, response, false, encryptedFiles, signedMetadata.toString());
        assertTrue(response.success);
        assertEquals(32, referenceNumber.length());

        // Code 200 means the stub has a UPO ready for this reference. convertJsonUpo must then
        // read back the same reference number and an issue date.
        JsonElement status = CommandRetrieveJpkUpo.getUpo(referenceNumber, false);
        assertEquals(200, status.getAsJsonObject().get("Code").getAsInt());
        TableDomainUpo5_0 upo = CommandRetrieveJpkUpo.convertJsonUpo(status, referenceNumber);
        assertEquals(referenceNumber, upo.referenceNum().asString());
        assertTrue(upo.issueDate().hasValue());

        // A well-formed but unknown reference yields a status code outside the 2xx range.
        assertFalse(CommandRetrieveJpkUpo.getUpo("0123456789abcdef0123456789abcdef", false).getAsJsonObject().get("Code").getAsString().startsWith("2"));
    }
}
