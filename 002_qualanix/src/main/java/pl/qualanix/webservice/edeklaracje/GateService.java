/*
 * A JAX-WS client for the e-deklaracje gateway service. A static initializer resolves the WSDL
 * location once from the `edeklaracje.wsdl` system property, falling back to the gateway's default
 * WSDL address. The no-argument constructor uses that location, while the other constructor takes
 * both the location and the service name from the caller. Each port getter returns a proxy typed
 * as `GateServicePortType` and bound to either the SOAP 1.2 or the SOAP 1.1 endpoint, optionally
 * configured with features.
 */
package pl.qualanix.webservice.edeklaracje;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import pl.qualanix.lib.OpenClass;

@WebServiceClient(name = "GateService", 
                  wsdlLocation = "https://bramka.e-deklaracje.mf.gov.pl/uslugi/dokumenty?wsdl",
                  targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/") 
public class GateService extends Service implements OpenClass {

    private final static URL GATESERVICE_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(pl.qualanix.webservice.edeklaracje.GateService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The base is this class's package location, so a relative property value resolves
            // against it, while an absolute URL ignores the base.
            baseUrl = pl.qualanix.webservice.edeklaracje.GateService.class.getResource(".");
            url = new URL(baseUrl, System.getProperty("edeklaracje.wsdl", "https://bramka.e-deklaracje.mf.gov.pl/uslugi/dokumenty?wsdl"));
        } catch (MalformedURLException e) {
            // On a malformed value the failure is only logged, and the location stays null.
            logger.warning("Failed to create URL for the wsdl Location: 'https://bramka.e-deklaracje.mf.gov.pl/uslugi/dokumenty?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // The field is assigned in one place, so the final static is definitely set on both the
        // success path and the exception path.
        GATESERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL location and service name instead of the statically
     * resolved location.
     */
    public GateService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GateService() {
        // The namespace and local name must match the service element declared in the WSDL for the
        // proxy to be created.
        super(GATESERVICE_WSDL_LOCATION, new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateService"));
    }

    /**
     *
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP12port")
    public GateServicePortType getGateServiceSOAP12Port() {
        // The port QName selects the SOAP 1.2 endpoint of the same service.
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
        // The same SOAP 1.2 port, with the given features applied to the returned proxy.
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP12port"), GateServicePortType.class, features);
    }

    /**
     *
     * @return
     *     returns GateServicePortType
     */
    @WebEndpoint(name = "GateServiceSOAP11port")
    public GateServicePortType getGateServiceSOAP11Port() {
        // The port QName selects the SOAP 1.1 endpoint, which exposes the same operations as the
        // SOAP 1.2 port.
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
        // The same SOAP 1.1 port, with the given features applied to the returned proxy.
        return super.getPort(new QName("https://bramka.e-deklaracje.mf.gov.pl/", "GateServiceSOAP11port"), GateServicePortType.class, features);
    }

}
