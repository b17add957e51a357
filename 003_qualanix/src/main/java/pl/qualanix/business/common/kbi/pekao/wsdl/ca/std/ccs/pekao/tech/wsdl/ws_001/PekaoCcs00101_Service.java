/*
 * Builds JAX-WS client proxies for the SOAP service named by PEKAOCCS00101_QNAME. A static block
 * looks up the bundled WSDL once, when the class loads. The no-argument and feature-only
 * constructors pass that location to the Service base class through __getWsdlLocation. The other
 * constructors take a caller's WSDL URL and, optionally, another service name. Callers then get
 * the typed port from getPekaoCcs00101SOAP.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "pekao.ccs.001.01", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", wsdlLocation = "classpath:pekao/ccs00101_1.wsdl")
public class PekaoCcs00101_Service
    extends Service
{

    /**
     * Resolved once per class loader; it stays null when getResource finds nothing at the
     * looked-up path.
     */
    private final static URL PEKAOCCS00101_WSDL_LOCATION;
    private final static WebServiceException PEKAOCCS00101_EXCEPTION;
    private final static QName PEKAOCCS00101_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "pekao.ccs.001.01");

    // The WSDL is loaded from the classpath
    static {
        URL url = null;
        WebServiceException e = null;
        // Looked up from the class loader's root, with the same path as the wsdlLocation attribute
        // above.
        url = PekaoCcs00101_Service.class.getClassLoader().getResource("pekao/ccs00101_1.wsdl");
        PEKAOCCS00101_WSDL_LOCATION = url;
        PEKAOCCS00101_EXCEPTION = e;
    }

    public PekaoCcs00101_Service() {
        super(__getWsdlLocation(), PEKAOCCS00101_QNAME);
    }

    public PekaoCcs00101_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), PEKAOCCS00101_QNAME, features);
    }

    /**
     * Lets a caller use a WSDL outside the classpath while keeping the default service name.
     */
    public PekaoCcs00101_Service(URL wsdlLocation) {
        super(wsdlLocation, PEKAOCCS00101_QNAME);
    }

    public PekaoCcs00101_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PEKAOCCS00101_QNAME, features);
    }

    public PekaoCcs00101_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PekaoCcs00101_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns PekaoCcs00101
     */
    @WebEndpoint(name = "pekao.ccs.001.01SOAP")
    public PekaoCcs00101 getPekaoCcs00101SOAP() {
        // The proxy is bound to the port pekao.ccs.001.01SOAP and typed as PekaoCcs00101.
        return super.getPort(new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "pekao.ccs.001.01SOAP"), PekaoCcs00101.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PekaoCcs00101
     */
    @WebEndpoint(name = "pekao.ccs.001.01SOAP")
    public PekaoCcs00101 getPekaoCcs00101SOAP(WebServiceFeature... features) {
        return super.getPort(new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "pekao.ccs.001.01SOAP"), PekaoCcs00101.class, features);
    }

    /**
     * Throws PEKAOCCS00101_EXCEPTION if it is set; otherwise returns the classpath location, which
     * may be null.
     */
    private static URL __getWsdlLocation() {
        if (PEKAOCCS00101_EXCEPTION!= null) {
            throw PEKAOCCS00101_EXCEPTION;
        }
        return PEKAOCCS00101_WSDL_LOCATION;
    }

}
