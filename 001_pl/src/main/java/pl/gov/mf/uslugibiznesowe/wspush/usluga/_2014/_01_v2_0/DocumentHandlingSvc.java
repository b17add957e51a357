/*
 * Client-side JAX-WS Service for DocumentHandlingSvc that hands out typed DocumentHandlingPort
 * proxies. The default WSDL location is parsed once in the static block, and any parse error is
 * stored rather than thrown there. The constructors without a URL fetch the location through
 * __getWsdlLocation, which rethrows that stored error. The constructors that take a URL skip the
 * stored location entirely.
 */
package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DocumentHandlingSvc", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", wsdlLocation = "file:WS_PUSH.wsdl")
public class DocumentHandlingSvc
    extends Service
{

    /**
     * Null when parsing failed; paired with DOCUMENTHANDLINGSVC_EXCEPTION so that exactly one of
     * the two is non-null.
     */
    private final static URL DOCUMENTHANDLINGSVC_WSDL_LOCATION;
    private final static WebServiceException DOCUMENTHANDLINGSVC_EXCEPTION;
    private final static QName DOCUMENTHANDLINGSVC_QNAME = new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", "DocumentHandlingSvc");

    static {
        // Locals are used because each static final field may be assigned only once, which a
        // direct assignment inside try and catch would break.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:WS_PUSH.wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping the checked exception lets class initialization finish and defers the
            // failure to the first constructor that needs the default location.
            e = new WebServiceException(ex);
        }
        DOCUMENTHANDLINGSVC_WSDL_LOCATION = url;
        DOCUMENTHANDLINGSVC_EXCEPTION = e;
    }

    public DocumentHandlingSvc() {
        super(__getWsdlLocation(), DOCUMENTHANDLINGSVC_QNAME);
    }

    public DocumentHandlingSvc(WebServiceFeature... features) {
        super(__getWsdlLocation(), DOCUMENTHANDLINGSVC_QNAME, features);
    }

    public DocumentHandlingSvc(URL wsdlLocation) {
        super(wsdlLocation, DOCUMENTHANDLINGSVC_QNAME);
    }

    public DocumentHandlingSvc(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, DOCUMENTHANDLINGSVC_QNAME, features);
    }

    /**
     * Lets the caller name a different service QName than the fixed DOCUMENTHANDLINGSVC_QNAME.
     */
    public DocumentHandlingSvc(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DocumentHandlingSvc(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * Runs inside the super(...) argument list, so a stored error is thrown before Service is
     * constructed instead of passing a null location.
     */
    private static URL __getWsdlLocation() {
        if (DOCUMENTHANDLINGSVC_EXCEPTION!= null) {
            throw DOCUMENTHANDLINGSVC_EXCEPTION;
        }
        return DOCUMENTHANDLINGSVC_WSDL_LOCATION;
    }

    /**
     * 
     * @return
     *     returns DocumentHandlingPort
     */
    @WebEndpoint(name = "DocumentHandlingPort")
    public DocumentHandlingPort getDocumentHandlingPort() {
        // The QName must match the port declared in the loaded WSDL; the returned proxy is typed
        // to DocumentHandlingPort.
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", "DocumentHandlingPort"), DocumentHandlingPort.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DocumentHandlingPort
     */
    @WebEndpoint(name = "DocumentHandlingPort")
    public DocumentHandlingPort getDocumentHandlingPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", "DocumentHandlingPort"), DocumentHandlingPort.class, features);
    }

}
