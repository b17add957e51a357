/*
 * Creates JAX-WS proxies for the VIES checkVat port. The static block resolves the WSDL address
 * once, from the vies.wsdl system property or the built-in default. A malformed address is stored
 * as a WebServiceException instead of breaking class loading. Constructors without a URL obtain
 * the address through __getWsdlLocation, which rethrows that stored exception, while those given a
 * URL use it directly. getCheckVatPort then returns a CheckVatPortType proxy for the fixed port
 * name.
 */
package pl.qualanix.business.common.customer.checkvat.euwsdl;

import java.net.MalformedURLException;
import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;


/**
 * EU VIES checkVat service; the no-argument constructor reads the WSDL published by the
 * European Commission.
 * 
 */
@WebServiceClient(name = "checkVatService", targetNamespace = "urn:ec.europa.eu:taxud:vies:services:checkVat", wsdlLocation = "https://ec.europa.eu/taxation_customs/vies/checkVatService.wsdl")
public class CheckVatService
    extends Service
{

    private final static URL CHECKVATSERVICE_WSDL_LOCATION;
    /**
     * Set only when the property value is not a valid URL; in that case the location field is
     * null.
     */
    private final static WebServiceException CHECKVATSERVICE_EXCEPTION;
    private final static QName CHECKVATSERVICE_QNAME = new QName("urn:ec.europa.eu:taxud:vies:services:checkVat", "checkVatService");

    static {
        // The property is read only when the class loads, so setting vies.wsdl afterwards does not
        // affect the constructors without a URL.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL(System.getProperty("vies.wsdl", "https://ec.europa.eu/taxation_customs/vies/checkVatService.wsdl"));
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CHECKVATSERVICE_WSDL_LOCATION = url;
        CHECKVATSERVICE_EXCEPTION = e;
    }

    public CheckVatService() {
        // Throws the stored WebServiceException here when the configured address was malformed.
        super(__getWsdlLocation(), CHECKVATSERVICE_QNAME);
    }

    public CheckVatService(WebServiceFeature... features) {
        super(__getWsdlLocation(), CHECKVATSERVICE_QNAME, features);
    }

    public CheckVatService(URL wsdlLocation) {
        super(wsdlLocation, CHECKVATSERVICE_QNAME);
    }

    public CheckVatService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, CHECKVATSERVICE_QNAME, features);
    }

    /**
     * Lets a caller override the service QName as well as the WSDL location.
     */
    public CheckVatService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CheckVatService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CheckVatPortType
     */
    @WebEndpoint(name = "checkVatPort")
    public CheckVatPortType getCheckVatPort() {
        // The port QName must name a port in the WSDL; otherwise getPort throws a
        // WebServiceException.
        return super.getPort(new QName("urn:ec.europa.eu:taxud:vies:services:checkVat", "checkVatPort"), CheckVatPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CheckVatPortType
     */
    @WebEndpoint(name = "checkVatPort")
    public CheckVatPortType getCheckVatPort(WebServiceFeature... features) {
        return super.getPort(new QName("urn:ec.europa.eu:taxud:vies:services:checkVat", "checkVatPort"), CheckVatPortType.class, features);
    }

    /**
     * Rethrows the same exception instance on every call, so each failed construction has the
     * original MalformedURLException as its cause.
     */
    private static URL __getWsdlLocation() {
        if (CHECKVATSERVICE_EXCEPTION!= null) {
            throw CHECKVATSERVICE_EXCEPTION;
        }
        return CHECKVATSERVICE_WSDL_LOCATION;
    }

}
