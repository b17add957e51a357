/*
 * Stand-in for the Ministry of Finance services the program calls: starts the e-Deklaracje gateway
 * and the e-dokumenty JPK upload service on 127.0.0.1 with one freshly made ministry key.
 */
package pl.qualanix.stubs.mf;

import java.io.File;

/**
 * Usage: {@code MfStubMain <gateway port> <JPK API port> <JPK blob port> <folder>}. Writes to the
 * folder mf-truststore.p12 (password changeit; the program's javax.net.ssl.trustStore, for the JPK
 * HTTPS API) and the ministry certificate as e-dokumenty.mf.gov.pl_ssl.cer and
 * test-e-dokumenty.mf.gov.pl_ssl.cer (put the folder on the program's classpath so the JPK AES key
 * is wrapped for this stand-in). Settings: -Dedeklaracje.wsdl=http://127.0.0.1:&lt;gateway
 * port&gt;/uslugi/dokumenty?wsdl and -Djpk.mf.url (or jpk.mf.test.url) =
 * https://127.0.0.1:&lt;JPK API port&gt;/api/Storage.
 */
public class MfStubMain {

    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: MfStubMain <gateway port> <JPK API port> <JPK blob port> <folder>");
            System.exit(2);
        }
        MfKeys keys = new MfKeys();
        File folder = new File(args[3]);
        folder.mkdirs();
        keys.writeTrustStore(new File(folder, "mf-truststore.p12"));
        keys.writeCertificate(new File(folder, "e-dokumenty.mf.gov.pl_ssl.cer"));
        keys.writeCertificate(new File(folder, "test-e-dokumenty.mf.gov.pl_ssl.cer"));
        EDeklaracjeGateStub.start(Integer.parseInt(args[0]), keys);
        new JpkStorageStub(keys).start(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("e-Deklaracje stand-in on http://127.0.0.1:" + args[0] + "/uslugi/dokumenty?wsdl, JPK stand-in on https://127.0.0.1:"
                + args[1] + "/api/Storage (blobs on port " + args[2] + "), files in " + folder.getAbsolutePath());
    }
}
