/*
 * Hands out SSLEngines limited to TLS 1.2, one per call, from a server and a client SSLContext.
 * Each context is built on first use and then cached in a static field. The server context reads
 * the keystore path and password from system properties, runs keytool to make a keystore when the
 * file is absent, then loads the key through a KeyManagerFactory. The client context loads the
 * truststore when its property is set and otherwise uses AcceptAnyServerTrustManager. Both getters
 * are synchronized, and properties changed after a context is built have no effect.
 */
package pl.qualanix.base.sockets;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * SSL engines for the SSL pipelines.
 * Server side: the key comes from the keystore named by the system property destiny.ssl.keystore
 * (default conf/destiny-ssl.p12), opened with destiny.ssl.keystore.password. A missing keystore
 * file is created with the JDK keytool as a self-signed key for CN=localhost.
 * Client side: the server certificate is checked against the truststore named by
 * destiny.ssl.truststore (password destiny.ssl.truststore.password) when that is set; otherwise any
 * server certificate is accepted, which is what a self-signed server needs.
 */
public class SSLContextFactory {

    public static final String PROP_KEYSTORE = "destiny.ssl.keystore";
    public static final String PROP_KEYSTORE_PASSWORD = "destiny.ssl.keystore.password";
    public static final String PROP_TRUSTSTORE = "destiny.ssl.truststore";
    public static final String PROP_TRUSTSTORE_PASSWORD = "destiny.ssl.truststore.password";

    /**
     * Relative, so it resolves against the process's working directory.
     */
    public static final String DEFAULT_KEYSTORE = "conf" + File.separator + "destiny-ssl.p12";

    /**
     * The SslHandler of Netty 3 predates TLS 1.3 and stumbles on its records, so TLS 1.2 is used.
     */
    private static final String[] PROTOCOLS = {"TLSv1.2"};

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();

    /**
     * Null until the first engine of that side is asked for; never reset, so one context serves
     * the whole process.
     */
    private static SSLContext serverContext;
    private static SSLContext clientContext;

    public static SSLEngine createServerEngine() throws Exception {
        SSLEngine engine = getServerContext().createSSLEngine();
        // Each call gets its own engine, since an engine carries one connection's handshake state;
        // the mode must be set before the handshake starts.
        engine.setUseClientMode(false);
        engine.setEnabledProtocols(PROTOCOLS);
        return engine;
    }

    public static SSLEngine createClientEngine() throws Exception {
        SSLEngine engine = getClientContext().createSSLEngine();
        engine.setUseClientMode(true);
        engine.setEnabledProtocols(PROTOCOLS);
        return engine;
    }

    /**
     * synchronized keeps two first calls from building the context or creating the keystore twice.
     */
    private static synchronized SSLContext getServerContext() throws Exception {
        if (serverContext == null) {
            String path = System.getProperty(PROP_KEYSTORE, DEFAULT_KEYSTORE);
            String password = System.getProperty(PROP_KEYSTORE_PASSWORD);
            // An unset or empty password fails before any file is touched. Nothing is cached, so
            // every later call fails the same way.
            if (password == null || password.isEmpty()) {
                throw new IllegalStateException("Brak hasla magazynu kluczy SSL (-D" + PROP_KEYSTORE_PASSWORD + ")");
            }
            File keyStoreFile = new File(path);
            if (!keyStoreFile.exists()) {
                createSelfSignedKeyStore(keyStoreFile, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The store password doubles as the key password, matching the keytool call that uses
            // one variable for both.
            kmf.init(loadKeyStore(keyStoreFile, password), password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source take the JDK defaults.
            context.init(kmf.getKeyManagers(), null, null);
            serverContext = context;
        }
        return serverContext;
    }

    private static synchronized SSLContext getClientContext() throws Exception {
        if (clientContext == null) {
            TrustManager[] trustManagers;
            String path = System.getProperty(PROP_TRUSTSTORE);
            if (path != null && !path.isEmpty()) {
                // An unset truststore password becomes an empty char array.
                String password = System.getProperty(PROP_TRUSTSTORE_PASSWORD, "");
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(loadKeyStore(new File(path), password));
                trustManagers = tmf.getTrustManagers();
            } else {
                trustManagers = new TrustManager[]{new AcceptAnyServerTrustManager()};
            }
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers, so the client offers no certificate of its own.
            context.init(null, trustManagers, null);
            clientContext = context;
        }
        return clientContext;
    }

    private static KeyStore loadKeyStore(File file, String password) throws Exception {
        // PKCS12 is the JDK default keystore type; the JDK's PKCS12 loader also reads JKS files
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A missing file throws from FileInputStream; only the server keystore is created when
        // absent.
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, password.toCharArray());
        }
        return keyStore;
    }

    /**
     * Runs the keytool of the running JDK. The key is self-signed, so it serves local runs only.
     */
    private static void createSelfSignedKeyStore(File file, String password) throws Exception {
        logger.warn("Brak magazynu kluczy SSL " + file.getAbsolutePath() + ", tworzenie klucza samopodpisanego");
        // Parent folders are made first so keytool can write the file; a failure there shows up as
        // keytool's nonzero exit.
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // An RSA 2048 key under alias destiny, valid 3650 days, with localhost and the loopback
        // address in the subject alternative names.
        ProcessBuilder builder = new ProcessBuilder(keytool, "-genkeypair", "-noprompt",
                "-alias", "destiny", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", file.getAbsolutePath(),
                "-storepass:env", "DESTINY_SSL_KEYSTORE_PASSWORD", "-keypass:env", "DESTINY_SSL_KEYSTORE_PASSWORD");
        // the password goes through the environment, so it does not show in the process list
        builder.environment().put("DESTINY_SSL_KEYSTORE_PASSWORD", password);
        // stderr is merged into stdout and read to the end before waitFor, so keytool cannot stall
        // on a full pipe.
        Process process = builder.redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // A nonzero exit throws with keytool's output; serverContext stays null, so the next call
        // tries again.
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool: " + output);
        }
    }

    /**
     * Trusts every server certificate: the link is encrypted, but the server is not authenticated.
     */
    private static final class AcceptAnyServerTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
