/*
 * Builds a JAX-WS service client whose WSDL location is read once, when the class loads, from the
 * zus.ewd.wsdl system property, falling back to a built-in default URL. A malformed URL does not
 * stop the class from loading. Instead the static block stores it as a WebServiceException, and
 * the constructors that take no URL rethrow it through __getWsdlLocation when an instance is
 * created. Constructors that take a URL skip that check. Two port getters return INawsUslugi
 * proxies bound to different endpoint names of the same service.
 */
package pl.qualanix.business.common.zus.declaration.webservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NawsUslugi", targetNamespace = "naws.zus.pl", wsdlLocation = "https://www.ewd2.wroclaw.zus.pl/SDWI_AWS2/NawsUslugi.wsdl")
public class NawsUslugiWroc extends Service
{

    private final static URL NAWSUSLUGI_WSDL_LOCATION;
    private final static WebServiceException NAWSUSLUGI_EXCEPTION;
    private final static QName NAWSUSLUGI_QNAME = new QName("naws.zus.pl", "NawsUslugi");
    static
    {
        URL url = null;
        WebServiceException e = null;
        try
        {
            // Set the system property before this class first loads. The result is cached in a
            // static final field, so later changes to the property have no effect.
            url = new URL(System.getProperty("zus.ewd.wsdl", "https://www.ewd2.wroclaw.zus.pl/SDWI_AWS2/NawsUslugi.wsdl"));
        } catch (MalformedURLException ex)
        {
            // Storing the exception instead of throwing it keeps the class usable through the
            // URL-taking constructors, even when the configured location is malformed.
            e = new WebServiceException(ex);
        }
        NAWSUSLUGI_WSDL_LOCATION = url;
        NAWSUSLUGI_EXCEPTION = e;
    }

    public NawsUslugiWroc()
    {
        super(__getWsdlLocation(), NAWSUSLUGI_QNAME);
    }

    public NawsUslugiWroc(WebServiceFeature... features)
    {
        super(__getWsdlLocation(), NAWSUSLUGI_QNAME, features);
    }

    public NawsUslugiWroc(URL wsdlLocation)
    {
        super(wsdlLocation, NAWSUSLUGI_QNAME);
    }

    public NawsUslugiWroc(URL wsdlLocation, WebServiceFeature... features)
    {
        super(wsdlLocation, NAWSUSLUGI_QNAME, features);
    }

    public NawsUslugiWroc(URL wsdlLocation, QName serviceName)
    {
        super(wsdlLocation, serviceName);
    }

    public NawsUslugiWroc(URL wsdlLocation, QName serviceName, WebServiceFeature... features)
    {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return returns INawsUslugi
     */
    @WebEndpoint(name = "NawsUslugiSoap")
    public INawsUslugi getNawsUslugiSoap()
    {
        // Selects the NawsUslugiSoap port. The getNawsUslugiSoapZUS getters differ only in the
        // port name, so both ports share one WSDL and one interface.
        return super.getPort(new QName("naws.zus.pl", "NawsUslugiSoap"), INawsUslugi.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default values.
     * @return returns INawsUslugi
     */
    @WebEndpoint(name = "NawsUslugiSoap")
    public INawsUslugi getNawsUslugiSoap(WebServiceFeature... features)
    {
        return super.getPort(new QName("naws.zus.pl", "NawsUslugiSoap"), INawsUslugi.class, features);
    }

    /**
     * 
     * @return returns INawsUslugi
     */
    @WebEndpoint(name = "NawsUslugiSoapZUS")
    public INawsUslugi getNawsUslugiSoapZUS()
    {
        return super.getPort(new QName("naws.zus.pl", "NawsUslugiSoapZUS"), INawsUslugi.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default values.
     * @return returns INawsUslugi
     */
    @WebEndpoint(name = "NawsUslugiSoapZUS")
    public INawsUslugi getNawsUslugiSoapZUS(WebServiceFeature... features)
    {
        return super.getPort(new QName("naws.zus.pl", "NawsUslugiSoapZUS"), INawsUslugi.class, features);
    }

    private static URL __getWsdlLocation()
    {
        // Exactly one of the two statics is set. On a bad property, url stays null and e holds the
        // wrapped cause.
        if (NAWSUSLUGI_EXCEPTION != null)
        {
            throw NAWSUSLUGI_EXCEPTION;
        }
        return NAWSUSLUGI_WSDL_LOCATION;
    }

}
