/*
 * Creates a temporary PKCS12 store with keytool before the tests and publishes its path and
 * password as system properties for the signing code. It then checks that sign_file writes a
 * verifiable signature beside the input file, and that a failed write surfaces as
 * DestinyGlobalException. Both tests share the thumbprint computed once from the store's
 * certificate. The properties are cleared after the class, so later test classes do not see this
 * store.
 */
package pl.qualanix.lib.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.certificates.CertificateUtils;

/**
 * The sign_file command and its signer against a PKCS12 certificate store made with keytool at
 * run time and named by -Dsigning.keystore (the Windows store does not exist here).
 */
public class CommandSignFileTest {

    /**
     * A class rule, so the folder exists before makeKeyStore runs and is deleted after the whole
     * class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static String thumbprint;

    @BeforeClass
    public static void makeKeyStore() throws Exception {
        File store = new File(folder.getRoot(), "signing.p12");
        // keytool is taken from the running JVM's own bin directory.
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // A DSA key, which matches the SHA1withDSA check in the first test. Two days of validity
        // covers a test run.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "test-signer", "-keyalg", "DSA",
                "-keysize", "1024", "-dname", "CN=Test Signer", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // The merged output is drained before waiting, so keytool cannot block on a full pipe.
        p.getInputStream().readAllBytes();
        // waitFor returns false after 60 seconds without an exit, which fails the test instead of
        // hanging it.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        // Set only after keytool has succeeded, so the code under test finds a complete store.
        System.setProperty("signing.keystore", store.getPath());
        System.setProperty("signing.keystore.password", "changeit");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        // The same thumbprint identifies the certificate to the command and to
        // CertificateKeyStoreManager.
        thumbprint = CertificateUtils.getThumbPrint((X509Certificate) ks.getCertificate("test-signer"));
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty("signing.keystore");
        System.clearProperty("signing.keystore.password");
    }

    private static HandlerRequest request(String thumbprint, File file) {
        HandlerRequest request = new HandlerRequest();
        request.optionData = new DestinyOptionData();
        request.optionData.getOptionData().setParam("thumbprint", new DestinyPrimitive(thumbprint));
        request.optionData.getOptionData().setParam("file_path", new DestinyPrimitive(file.getPath()));
        return request;
    }

    @Test
    public void signFileWritesSignatureMadeWithStoreKey() throws Exception {
        File file = folder.newFile("deklaracja.xml");
        // Written as windows-1250 bytes. The check signs the raw file bytes, so the signature has
        // to cover the file as stored, not re-encoded text.
        Files.write(file.toPath(), "<Deklaracja>\u0141\u00f3d\u017a</Deklaracja>".getBytes("windows-1250"));

        // The command gets the thumbprint in lower case while the lookup below uses it as
        // computed, so the command has to match thumbprints whatever their case.
        new CommandSignFile().execute(request(thumbprint.toLowerCase(), file), null);

        // the _signed file holds the signature of the file's bytes, made with the store's key
        KeyStore.PrivateKeyEntry entry = new CertificateKeyStoreManager().getX509PrivateKeyEntryByThumbprint(thumbprint);
        // Verifies with the certificate's public key over the whole input file, against the bytes
        // of the file named with the "_signed" suffix.
        Signature verify = Signature.getInstance("SHA1withDSA");
        verify.initVerify(entry.getCertificate().getPublicKey());
        verify.update(Files.readAllBytes(file.toPath()));
        assertTrue(verify.verify(Files.readAllBytes(new File(file.getPath() + "_signed").toPath())));
    }

    @Test
    public void signFileReportsSignedFileThatCannotBeWritten() throws Exception {
        File file = folder.newFile("deklaracja2.xml");
        Files.write(file.toPath(), "<Deklaracja/>".getBytes("UTF-8"));
        // a folder already holds the _signed name, so the signed file cannot be written
        assertTrue(new File(file.getPath() + "_signed").mkdir());

        try {
            // Reaching fail means execute returned normally. The empty catch is the passing path.
            new CommandSignFile().execute(request(thumbprint, file), null);
            fail("sign_file answered success without writing the signed file");
        } catch (DestinyGlobalException expected) {
        }
    }
}
