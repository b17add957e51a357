package pl.qualanix.business.common.customer.checkvat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.qualanix.stubs.vatcheck.VatCheckStubMain;
import pl.qualanix.stubs.vatcheck.VatRegister;

/**
 * The check_vat_registration job's service call (CheckVAT.check), against the VAT check stand-in
 * on 127.0.0.1, which the WSDL settings point at.
 */
public class CheckVATTest {

    private static VatCheckStubMain stub;

    @BeforeClass
    public static void startStub() throws Exception {
        File register = File.createTempFile("vat-register", ".txt");
        register.deleteOnExit();
        Files.write(register.toPath(), Arrays.asList(
                "PL;123-456-32-18;C;Firma Testowa Sp. z o.o.;ul. Prosta 1, 00-001 Warszawa",
                "PL;7010002139;Z;Zwolniony Jan;ul. Krzywa 2, 00-002 Warszawa",
                "DE;129273398;C;Muster GmbH;Hauptstr. 1, Berlin"), StandardCharsets.UTF_8);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        stub = new VatCheckStubMain(port, new VatRegister(register.toPath()));
        System.setProperty("mf.vat.wsdl", "http://127.0.0.1:" + port + "/WeryfikacjaVAT?wsdl");
        System.setProperty("vies.wsdl", "http://127.0.0.1:" + port + "/checkVatService?wsdl");
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Test(timeout = 60000)
    public void polishPayersAreCheckedAgainstTheRegister() throws Exception {
        CheckVATResult active = CheckVAT.check("1234563218", "PL");
        assertTrue(active.isRegistered);
        assertFalse(active.isError);
        assertTrue(active.xml.contains("1234563218"));

        CheckVATResult exempt = CheckVAT.check("701-000-21-39", "");
        assertFalse(exempt.isRegistered);
        assertTrue(exempt.message.contains("zwolniony"));

        CheckVATResult unknown = CheckVAT.check("5260250274", null);
        assertFalse(unknown.isRegistered);
        assertFalse(unknown.isError);

        CheckVATResult badNip = CheckVAT.check("1234563219", "pl");
        assertTrue(badNip.isError);
    }

    @Test(timeout = 60000)
    public void euPayersGoToVies() throws Exception {
        assertTrue(CheckVAT.check("DE129273398", "DE").isRegistered);
        CheckVATResult unknown = CheckVAT.check("999999999", "DE");
        assertFalse(unknown.isRegistered);
        assertFalse(unknown.isError);
        assertEquals("", unknown.errorMessage);
    }
}
