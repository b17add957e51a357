/*
 * Stand-in for the VAT-payer check services (MF WeryfikacjaVAT and EU VIES checkVat): publishes
 * both on 127.0.0.1, each serving its own WSDL.
 */
package pl.qualanix.stubs.vatcheck;

import java.io.IOException;
import java.nio.file.Paths;

import javax.xml.ws.Endpoint;

/**
 * Usage: {@code VatCheckStubMain <port> <register file>}. Point the program at it with
 * -Dmf.vat.wsdl=http://127.0.0.1:&lt;port&gt;/WeryfikacjaVAT?wsdl and
 * -Dvies.wsdl=http://127.0.0.1:&lt;port&gt;/checkVatService?wsdl.
 */
public class VatCheckStubMain {

    private final Endpoint plEndpoint;
    private final Endpoint euEndpoint;

    public VatCheckStubMain(int port, VatRegister register) {
        plEndpoint = Endpoint.publish("http://127.0.0.1:" + port + "/WeryfikacjaVAT", new WeryfikacjaVatStub(register));
        euEndpoint = Endpoint.publish("http://127.0.0.1:" + port + "/checkVatService", new ViesCheckVatStub(register));
    }

    public void stop() {
        plEndpoint.stop();
        euEndpoint.stop();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: VatCheckStubMain <port> <register file>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        new VatCheckStubMain(port, new VatRegister(Paths.get(args[1])));
        System.out.println("VAT check stand-in on http://127.0.0.1:" + port + "/WeryfikacjaVAT?wsdl and /checkVatService?wsdl");
    }
}
