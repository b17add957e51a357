/*
 * Builds JAX-WS client proxies for the gateway test service. A static block resolves the WSDL
 * location once, the no-argument constructor passes it to Service with the service QName, and each
 * getter asks Service for a proxy bound to one named port. Both ports expose the same
 * GateServicePortType operations, one over SOAP 1.2 and one over SOAP 1.1.
 */
package pl.qualanix.webservice.edeklaracje.test;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * The service name and namespace given here must match the QNames that the constructor and the
 * getters below build.
 */
@WebServiceClient(name = "GateService", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/", wsdlLocation = "https://test-bramka.edeklaracje.gov.pl/uslugi/dokumenty?wsdl")
public class GateService
    extends Service
{

    /**
     * Set once by the static block and shared by every instance built with the no-argument
     * constructor; it stays null if the URL cannot be built.
     */
    private final static URL GATESERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(pl.qualanix.webservice.edeklaracje.test.GateService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The package directory of the class is used only as a context URL for the next line.
            baseUrl = pl.qualanix.webservice.edeklaracje.test.GateService.class.getResource(".");
            // The spec is an absolute https address, so the URL constructor ignores the base, and
            // the result is that address whatever baseUrl holds.
            url = new URL(baseUrl, "https://test-bramka.edeklaracje.gov.pl/uslugi/dokumenty?wsdl");
        } catch (MalformedURLException e) {
            // Only reached if the address cannot be parsed; url is still null here, so the field
            // is set to null.
            logger.warning("Failed to create URL for the wsdl Location: 'https://test-bramka.edeklaracje.gov.pl/uslugi/dokumenty?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        GATESERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL location or service name instead of the static one.
     */
    public GateService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GateService() {
        // Service needs this QName's local part to equal the service name declared in the WSDL.
        super(GATESERVICE_WSDL_LOCATION, new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateService"));
    }

    /**
     *
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP12port")
    public GateServicePortType getGateServiceSOAP12Port() {
        // The port QName must match a port name in the WSDL, or no proxy is returned.
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP12port"), GateServicePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP12port")
    public GateServicePortType getGateServiceSOAP12Port(WebServiceFeature... features) {
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP12port"), GateServicePortType.class, features);
    }

    /**
     *
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP11port")
    public GateServicePortType getGateServiceSOAP11Port() {
        // Same operations through the SOAP 1.1 port, for endpoints that expect that envelope
        // version.
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP11port"), GateServicePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP11port")
    public GateServicePortType getGateServiceSOAP11Port(WebServiceFeature... features) {
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP11port"), GateServicePortType.class, features);
    }

}
