/*
 * JAX-WS Service subclass that locates the WSDL and hands out WeryfikacjaVAT proxies for its
 * single port. A static block resolves the default WSDL URL once, from the mf.vat.wsdl system
 * property or else a fixed file URL. The property must therefore be set before this class is first
 * loaded. A malformed URL is not thrown at load time. It is stored instead and rethrown by each
 * constructor that falls back to the default location, while constructors given a URL skip that
 * check.
 */
package pl.qualanix.business.common.customer.checkvat.plwsdl;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WeryfikacjaVAT", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", wsdlLocation = "file:/D:/Adam/importy/vat/vat.wsdl")
public class WeryfikacjaVAT_Service
        extends Service {

    private final static URL WERYFIKACJAVAT_WSDL_LOCATION;
    private final static WebServiceException WERYFIKACJAVAT_EXCEPTION;
    private final static QName WERYFIKACJAVAT_QNAME = new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "WeryfikacjaVAT");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL(System.getProperty("mf.vat.wsdl", "file:/D:/Adam/importy/vat/vat.wsdl"));
        } catch (MalformedURLException ex) {
            // Wrapping the error keeps the static initialiser from failing, since a failure there
            // would make the class unusable through ExceptionInInitializerError.
            e = new WebServiceException(ex);
        }
        WERYFIKACJAVAT_WSDL_LOCATION = url;
        WERYFIKACJAVAT_EXCEPTION = e;
    }

    public WeryfikacjaVAT_Service() {
        super(__getWsdlLocation(), WERYFIKACJAVAT_QNAME);
    }

    public WeryfikacjaVAT_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), WERYFIKACJAVAT_QNAME, features);
    }

    /**
     * A caller-supplied URL bypasses both the system property and any stored URL error.
     */
    public WeryfikacjaVAT_Service(URL wsdlLocation) {
        super(wsdlLocation, WERYFIKACJAVAT_QNAME);
    }

    public WeryfikacjaVAT_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, WERYFIKACJAVAT_QNAME, features);
    }

    public WeryfikacjaVAT_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WeryfikacjaVAT_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }


    @WebEndpoint(name = "BasicHttpBinding_WeryfikacjaVAT")
    public WeryfikacjaVAT getBasicHttpBindingWeryfikacjaVAT() {
        // Asks the runtime for a proxy bound to the BasicHttpBinding_WeryfikacjaVAT port described
        // in the WSDL.
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "BasicHttpBinding_WeryfikacjaVAT"), WeryfikacjaVAT.class);
    }


    @WebEndpoint(name = "BasicHttpBinding_WeryfikacjaVAT")
    public WeryfikacjaVAT getBasicHttpBindingWeryfikacjaVAT(WebServiceFeature... features) {
        // The given features, such as addressing or MTOM settings, configure only the proxy
        // returned here.
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/uslugiDomenowe/AP/WeryfikacjaVAT/2018/03/01", "BasicHttpBinding_WeryfikacjaVAT"), WeryfikacjaVAT.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored WebServiceException on every call, so a bad default URL fails
        // construction instead of passing null to Service.
        if (WERYFIKACJAVAT_EXCEPTION != null) {
            throw WERYFIKACJAVAT_EXCEPTION;
        }
        return WERYFIKACJAVAT_WSDL_LOCATION;
    }

}
