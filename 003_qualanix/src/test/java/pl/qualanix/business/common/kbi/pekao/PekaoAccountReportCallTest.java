/*
 * Calls CommandImportPekao's private getAccountReport through reflection against a PekaoCcsStub
 * fed a CSV statement, and checks the entries of the returned camt.052 document. Class setup
 * writes the CSV, starts the stub on a free port, publishes its address in pekao.ccs.url and
 * creates a client key store with keytool. The bank account values point at that store. Teardown
 * stops the stub and clears the property so later tests do not reach a stopped server.
 */
package pl.qualanix.business.common.kbi.pekao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.Document;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.ReportEntry2;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.stubs.pekao.PekaoCcsStub;

/**
 * CommandImportPekao's web service call (GetAccountReport through the JAX-WS port, address from
 * the pekao.ccs.url setting) against the Pekao CCS stand-in on 127.0.0.1.
 */
public class PekaoAccountReportCallTest {

    /**
     * The ClassRule creates the folder before class setup and removes it, with the CSV and the key
     * store, after the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static PekaoCcsStub stub;
    /**
     * Passed to the command only through the bank account's cert_file value.
     */
    private static File keyStore;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Four rows: one the day before the requested period, two inside it on the queried
        // account, and one inside it on a different account.
        File statement = folder.newFile("statement.csv");
        Files.write(statement.toPath(), ("account;booking;direction;amount;currency;name;address;counterparty_account;title;tx_id\n"
                + "PL61109010140000071219812874;2026-01-04T09:00:00;CRDT;10.00;PLN;Wczesniejszy;;PL27114020040000300201355387;Poprzedni dzien;TX-0\n"
                + "PL61109010140000071219812874;2026-01-05T10:15:00;CRDT;1250.50;PLN;Firma Handlowa Sp. z o.o.;ul. Dluga 5|00-950 Warszawa;PL27114020040000300201355387;Zaplata za FV 12/2026|dziekujemy;TX-1\n"
                + "PL61109010140000071219812874;2026-01-06T16:40:30;DBIT;99.99;PLN;Dostawca Energii SA;;12345678901234567890123456;Oplata za energie;TX-2\n"
                + "PL10105000997603123456789123;2026-01-05T11:00:00;CRDT;5.00;PLN;Inny;;PL27114020040000300201355387;Inne konto;TX-3\n")
                .getBytes(StandardCharsets.UTF_8));
        stub = new PekaoCcsStub(statement);
        // start(0) returns the bound port, so the URL is built only once the stub runs. It must be
        // set before getAccountReport reads the setting.
        System.setProperty("pekao.ccs.url", "http://127.0.0.1:" + stub.start(0) + "/pekao.ccs.001.01");

        // The client certificate store the bank account points at, made here.
        keyStore = new File(folder.getRoot(), "client.jks");
        // keytool from the running JDK writes a JKS holding one RSA key pair valid for two days.
        // Store and key password are both changeit, matching the account values below, and its
        // output is discarded.
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "client", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=Test Client", "-storetype", "JKS", "-keystore", keyStore.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // waitFor returns false when keytool has not ended within 60 seconds, and a nonzero exit
        // value means the store was not written.
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, keytool.exitValue());
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
        System.clearProperty("pekao.ccs.url");
    }

    @Test
    public void accountReportHoldsTheOperationsOfThePeriod() throws Exception {
        BankAccount bankAccount = new BankAccount(new DestinyMap(), null);
        bankAccount.getValues().setParam("id", new DestinyPrimitive(15L));
        // The account is given in spaced groups without the country prefix, while the CSV rows
        // carry the prefixed form; the matching rows are still expected back.
        bankAccount.getValues().setParam("account_no", new DestinyPrimitive("61 1090 1014 0000 0712 1981 2874"));
        bankAccount.getValues().setParam("cert_file", new DestinyPrimitive(keyStore.getPath()));
        bankAccount.getValues().setParam("cert_file_password", new DestinyPrimitive("changeit"));

        Method getAccountReport = CommandImportPekao.class.getDeclaredMethod("getAccountReport",
                DestinyPrimitive.class, DestinyPrimitive.class, BankAccount.class, DestinyUserContext.class);
        getAccountReport.setAccessible(true);
        // Start and end are midnight of two consecutive days, yet the debit booked in the
        // afternoon of the end day is expected, so the end day counts in full. The user context is
        // passed as null.
        Document report = (Document) getAccountReport.invoke(new CommandImportPekao(),
                new DestinyPrimitive(new DateTime(2026, 1, 5, 0, 0)), new DestinyPrimitive(new DateTime(2026, 1, 6, 0, 0)),
                bankAccount, null);

        List<ReportEntry2> entries = report.getBkToCstmrAcctRpt().getRpt().get(0).getNtry();
        // Two entries are expected: the credit TX-1 first, then the debit TX-2. TX-0 from before
        // the period and TX-3 of the other account are left out.
        assertEquals(2, entries.size());
        assertEquals(new BigDecimal("1250.50"), entries.get(0).getAmt().getValue());
        assertEquals("CRDT", entries.get(0).getCdtDbtInd().value());
        assertEquals("TX-1", entries.get(0).getNtryDtls().get(0).getTxDtls().get(0).getRefs().getTxId());
        assertEquals("DBIT", entries.get(1).getCdtDbtInd().value());
        assertEquals("TX-2", entries.get(1).getNtryDtls().get(0).getTxDtls().get(0).getRefs().getTxId());
    }
}
