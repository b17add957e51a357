/*
 * JAX-WS client entry point that binds the service name to the WSDL and hands out proxies of
 * IGM24IntegrationService. A static block resolves the default WSDL URL once from a system
 * property, falling back to a built-in address. The no-URL constructors use that URL and surface a
 * malformed value only when they are called. Callers construct the service, then call one of the
 * port getters to obtain a proxy for invoking operations.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GM24IntegrationService", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", wsdlLocation = "http://test.greenmail24.pl/webservice/GM24IntegrationService.svc?wsdl")
public class GM24IntegrationService
        extends Service {

    /**
     * Both static fields are set together in the static block; exactly one of them holds a
     * meaningful value.
     */
    private final static URL GM24INTEGRATIONSERVICE_WSDL_LOCATION;
    private final static WebServiceException GM24INTEGRATIONSERVICE_EXCEPTION;
    private final static QName GM24INTEGRATIONSERVICE_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GM24IntegrationService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // The system property overrides the default WSDL address; the property is read only at
            // class load, so setting it later has no effect.
            url = new URL(System.getProperty("greenmail24.wsdl", "http://test.greenmail24.pl/webservice/GM24IntegrationService.svc?wsdl"));
        } catch (MalformedURLException ex) {
            // The error is stored rather than thrown, so loading the class never fails because of
            // a bad URL; only the constructors that need the default URL raise it.
            e = new WebServiceException(ex);
        }
        GM24INTEGRATIONSERVICE_WSDL_LOCATION = url;
        GM24INTEGRATIONSERVICE_EXCEPTION = e;
    }

    /**
     * The JAX-WS Service constructor reads the WSDL from the resolved URL, so the WSDL location
     * must be reachable when the service is constructed.
     */
    public GM24IntegrationService() {
        super(__getWsdlLocation(), GM24INTEGRATIONSERVICE_QNAME);
    }

    public GM24IntegrationService(WebServiceFeature... features) {
        super(__getWsdlLocation(), GM24INTEGRATIONSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL skip the default location and the stored error, so they work
     * even when the system property is malformed.
     */
    public GM24IntegrationService(URL wsdlLocation) {
        super(wsdlLocation, GM24INTEGRATIONSERVICE_QNAME);
    }

    public GM24IntegrationService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GM24INTEGRATIONSERVICE_QNAME, features);
    }

    public GM24IntegrationService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GM24IntegrationService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * Each call asks the Service for a new typed proxy bound to the GM24IntegrationService port in
     * the WSDL.
     */
    @WebEndpoint(name = "GM24IntegrationService")
    public IGM24IntegrationService getGM24IntegrationService() {
        return super.getPort(new QName("http://greenmail24.pl/GM24IntegrationService", "GM24IntegrationService"), IGM24IntegrationService.class);
    }

    @WebEndpoint(name = "GM24IntegrationService")
    public IGM24IntegrationService getGM24IntegrationService(WebServiceFeature... features) {
        return super.getPort(new QName("http://greenmail24.pl/GM24IntegrationService", "GM24IntegrationService"), IGM24IntegrationService.class, features);
    }

    /**
     * Same proxy interface as the getter above, but bound to the second port,
     * GM24IntegrationService1, which may have different transport settings in the WSDL.
     */
    @WebEndpoint(name = "GM24IntegrationService1")
    public IGM24IntegrationService getGM24IntegrationService1() {
        return super.getPort(new QName("http://greenmail24.pl/GM24IntegrationService", "GM24IntegrationService1"), IGM24IntegrationService.class);
    }

    @WebEndpoint(name = "GM24IntegrationService1")
    public IGM24IntegrationService getGM24IntegrationService1(WebServiceFeature... features) {
        return super.getPort(new QName("http://greenmail24.pl/GM24IntegrationService", "GM24IntegrationService1"), IGM24IntegrationService.class, features);
    }

    /**
     * Rethrows the same WebServiceException instance on every call when the URL failed to parse;
     * otherwise it returns the URL resolved at class load.
     */
    private static URL __getWsdlLocation() {
        if (GM24INTEGRATIONSERVICE_EXCEPTION != null) {
            throw GM24INTEGRATIONSERVICE_EXCEPTION;
        }
        return GM24INTEGRATIONSERVICE_WSDL_LOCATION;
    }

}
