package pl.qualanix.business.common.customer.gus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.stubs.gusbir.GusBirStub;

/**
 * Company lookup by NIP (GusCustomerService) against the GUS BIR stand-in on 127.0.0.1: login,
 * session header, search and full report.
 */
public class GusCustomerServiceTest {

    private static Endpoint stub;

    @BeforeClass
    public static void startStub() throws Exception {
        File register = File.createTempFile("gus-register", ".txt");
        register.deleteOnExit();
        Files.write(register.toPath(), Arrays.asList(
                "1234563218;14567890000000;P;FIRMA TESTOWA SP. Z O.O.;MAZOWIECKIE;m. st. Warszawa;Śródmieście;Warszawa;00-001;ul. Prosta;12;3;Warszawa-Centrum",
                "7010002139;987654321;F;JAN KOWALSKI USŁUGI;MAŁOPOLSKIE;Kraków;Kraków;Kraków;30-001;ul. Długa;5;;Kraków"), StandardCharsets.UTF_8);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        stub = GusBirStub.start(port, register.toPath(), null);
        System.setProperty("gus.bir.wsdl", "http://127.0.0.1:" + port + "/wsBIR/UslugaBIRzewnPubl.svc?wsdl");
        System.setProperty("gus.bir.url", "http://127.0.0.1:" + port + "/wsBIR/UslugaBIRzewnPubl.svc");
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Test(timeout = 60000)
    public void findsCompanyByTinWithFullReport() {
        DestinyMap company = GusCustomerService.getGusCustomerByTin("PL 123-456-32-18");
        assertEquals("145678900", company.getPrimitiveAsString("regon"));
        assertEquals("FIRMA TESTOWA SP. Z O.O.", company.getPrimitiveAsString("full_name"));
        assertEquals("12", company.getPrimitiveAsString("house_no"));
        assertEquals("3", company.getPrimitiveAsString("apart_no"));
        assertEquals("Warszawa-Centrum", company.getPrimitiveAsString("post_office"));
        assertEquals("00-001", company.getPrimitiveAsString("post_code"));
        assertTrue(company.getPrimitiveAsString("address").contains("Prosta"));

        DestinyMap person = GusCustomerService.getGusCustomerByTin("7010002139");
        assertEquals("987654321", person.getPrimitiveAsString("regon"));
        assertEquals("5", person.getPrimitiveAsString("house_no"));

        assertFalse(GusCustomerService.getGusCustomerByTin("5260250274").hasParameter("regon"));
    }
}
