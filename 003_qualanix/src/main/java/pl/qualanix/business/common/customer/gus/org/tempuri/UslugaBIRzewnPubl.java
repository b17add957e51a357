/*
 * A JAX-WS client for the UslugaBIRzewnPubl service that works out its WSDL location once, when
 * the class loads, and hands out typed proxies for the e3 port. The location comes from the system
 * property gus.bir.wsdl, with a built-in default. A malformed value is caught and stored instead
 * of failing the static initializer. The constructors that take no URL read the location through
 * __getWsdlLocation, which rethrows that stored error, so a bad property fails only when one of
 * them runs. Constructors that take a URL never touch the stored location or its error.
 */
package pl.qualanix.business.common.customer.gus.org.tempuri;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UslugaBIRzewnPubl",
                  targetNamespace = "http://tempuri.org/",
                  wsdlLocation = "https://wyszukiwarkaregontest.stat.gov.pl/wsBIR/wsdl/UslugaBIRzewnPubl.xsd")
public class UslugaBIRzewnPubl extends Service {

    private final static URL USLUGABIRZEWNPUBL_WSDL_LOCATION;
    private final static WebServiceException USLUGABIRZEWNPUBL_EXCEPTION;
    private final static QName USLUGABIRZEWNPUBL_QNAME = new QName("http://tempuri.org/", "UslugaBIRzewnPubl");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The property is read only once, so it must be set before this class is first loaded;
            // changing it later has no effect.
            url = new URL(System.getProperty("gus.bir.wsdl", "https://wyszukiwarkaregontest.stat.gov.pl/wsBIR/wsdl/UslugaBIRzewnPubl.xsd"));
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // After the try block, exactly one of url and e is non-null.
        USLUGABIRZEWNPUBL_WSDL_LOCATION = url;
        USLUGABIRZEWNPUBL_EXCEPTION = e;
    }

    /**
     * Throws the WebServiceException recorded at load time if the configured location was
     * malformed.
     */
    public UslugaBIRzewnPubl() {
        super(__getWsdlLocation(), USLUGABIRZEWNPUBL_QNAME);
    }

    public UslugaBIRzewnPubl(WebServiceFeature... features) {
        super(__getWsdlLocation(), USLUGABIRZEWNPUBL_QNAME, features);
    }

    /**
     * The caller's URL replaces the static location, so a malformed gus.bir.wsdl value does not
     * affect this path.
     */
    public UslugaBIRzewnPubl(URL wsdlLocation) {
        super(wsdlLocation, USLUGABIRZEWNPUBL_QNAME);
    }

    public UslugaBIRzewnPubl(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, USLUGABIRZEWNPUBL_QNAME, features);
    }

    public UslugaBIRzewnPubl(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UslugaBIRzewnPubl(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns IUslugaBIRzewnPubl
     */
    @WebEndpoint(name = "e3")
    public IUslugaBIRzewnPubl getE3() {
        // The port QName must name the e3 port in the loaded WSDL.
        return super.getPort(new QName("http://tempuri.org/", "e3"), IUslugaBIRzewnPubl.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IUslugaBIRzewnPubl
     */
    @WebEndpoint(name = "e3")
    public IUslugaBIRzewnPubl getE3(WebServiceFeature... features) {
        return super.getPort(new QName("http://tempuri.org/", "e3"), IUslugaBIRzewnPubl.class, features);
    }

    // Rethrows the error recorded while building the default WSDL URL.
    private static URL __getWsdlLocation() {
        if (USLUGABIRZEWNPUBL_EXCEPTION != null) {
            throw USLUGABIRZEWNPUBL_EXCEPTION;
        }
        return USLUGABIRZEWNPUBL_WSDL_LOCATION;
    }

}
