/*
 * Builds JAX-WS client proxies for DocumentHandlingPort. A static block resolves the default WSDL
 * URL once. Constructors without a URL go through getWsdlLocation, which rethrows any stored
 * failure. Constructors given a URL skip that step. getDocumentHandlingPort asks the base Service
 * for a proxy bound to the DocumentHandlingPort port.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DocumentHandlingSvc", 
                  wsdlLocation = "file:WS_PULL.wsdl",
                  targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0") 
public class DocumentHandlingSvc extends Service {

    /**
     * This is null when the default URL could not be built, and WSDL_EXCEPTION then holds the
     * cause.
     */
    private final static URL WSDL_LOCATION;
    private final static WebServiceException WSDL_EXCEPTION;

    private final static QName SERVICE = new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", "DocumentHandlingSvc");
    static {
        URL url = null;
        WebServiceException exception = null;
        try {
            url = new URL("file:WS_PULL.wsdl");
        } catch (MalformedURLException e) {
            // kept until the default WSDL location is actually needed
            exception = new WebServiceException(e);
        }
        // After this block exactly one of the two fields is non-null.
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = exception;
    }

    /**
     * Throws the stored WebServiceException if the default URL was malformed.
     */
    public DocumentHandlingSvc() {
        super(getWsdlLocation(), SERVICE);
    }

    public DocumentHandlingSvc(WebServiceFeature... features) {
        super(getWsdlLocation(), SERVICE, features);
    }

    /**
     * A URL supplied by the caller bypasses the default, so a malformed default never affects this
     * constructor or the ones below it.
     */
    public DocumentHandlingSvc(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DocumentHandlingSvc(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DocumentHandlingSvc(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DocumentHandlingSvc(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * Moves a bad-URL failure from class loading to the first constructor that needs the default
     * URL.
     */
    private static URL getWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }
    
    /**
     * 
     * @return
     *     returns DocumentHandlingPort
     */
    @WebEndpoint(name = "DocumentHandlingPort")
    public DocumentHandlingPort getDocumentHandlingPort() {
        // The port QName uses the same namespace as the service name.
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", "DocumentHandlingPort"), DocumentHandlingPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DocumentHandlingPort
     */
    @WebEndpoint(name = "DocumentHandlingPort")
    public DocumentHandlingPort getDocumentHandlingPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", "DocumentHandlingPort"), DocumentHandlingPort.class, features);
    }

}
