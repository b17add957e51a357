/*
 * Runs a manual trial of two outbound calls in a fixed order: it first sends a test mail through
 * SimpleMailForwardClient, then builds a JAX-WS Dispatch for a SOAP weather service from the
 * constants below. It sends a GetWeather request for one city and country and reads the
 * GetWeatherResponse element from the reply.
 */
package pl.qualanix.lib.webservice;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPBinding;

import pl.qualanix.lib.webservice.clients.SimpleMailForwardClient;

public class DynamicWebserviceTest {

    public static String DEFINITION_NAMESPACE_URI = "http://www.webserviceX.NET";
    public static String SERVICE_NAME = "GlobalWeather";
    public static String PORT_NAME = "GlobalWeatherSoap12";
    public static String ENDPOINT_ADDRESS = "http://www.webservicex.com/globalweather.asmx";
    public static String SOAP_BINDING_ID = "http://www.w3.org/2003/05/soap/bindings/HTTP/";
    public static String PAYLOAD_NAMESPACE_URI = "http://www.webserviceX.NET";

    public static void main(String args[]) throws Exception {

    	// Set before any JAX-WS client is created, this JDK-internal transport property makes each
    	// HTTP request and response be printed.
    	System.setProperty("com.sun.xml.internal.ws.transport.http.client.HttpTransportPipe.dump", "true");
    	System.setProperty("java.util.logging.config.file", "logging.properties");
    	
    	SimpleMailForwardClient client = new SimpleMailForwardClient();
    	// The mail goes out with no bcc and no attachments, and its boolean result is ignored, so
    	// a failed send does not stop the weather call.
    	client.forwardMail("recipient@mail.example", "test", "test", null);
    	
    	// 1) Service 
        QName serviceName = new QName(DEFINITION_NAMESPACE_URI, SERVICE_NAME);
        QName portName = new QName(DEFINITION_NAMESPACE_URI, PORT_NAME);
        String endpointAddress = ENDPOINT_ADDRESS;

        // The service is created without a WSDL, so the port must be added by hand with an
        // explicit binding id and endpoint before a Dispatch can be made.
        javax.xml.ws.Service service = javax.xml.ws.Service.create(serviceName);

        // 2) Port 
        service.addPort(portName, SOAP_BINDING_ID, endpointAddress);

        // 3) Dispatch 
        javax.xml.ws.Dispatch<SOAPMessage> dispatch = service.createDispatch(portName,
                SOAPMessage.class, javax.xml.ws.Service.Mode.MESSAGE);

        // Taking the factory from the dispatch's SOAP binding builds the message in the SOAP
        // version that binding uses.
        MessageFactory factory =
            ((SOAPBinding)dispatch.getBinding()).getMessageFactory();
       
        SOAPMessage request = factory.createMessage();
        request.getSOAPHeader();
        SOAPBody body = request.getSOAPBody();

        // 4) payload 
        QName payloadName = new QName(PAYLOAD_NAMESPACE_URI, "GetWeather", "ns1");
        // The body element and its children share the ns1 prefix and payload namespace, giving
        // GetWeather with CityName and CountryName text children.
        SOAPBodyElement payload = body.addBodyElement(payloadName);

        SOAPElement cityName = payload.addChildElement(new QName(PAYLOAD_NAMESPACE_URI, "CityName", "ns1"));
        cityName.addTextNode("Zielona Gora");
        SOAPElement countryName = payload.addChildElement(new QName(PAYLOAD_NAMESPACE_URI, "CountryName", "ns1"));
        countryName.addTextNode("Poland");

        // 5) Invoke
        SOAPMessage reply = null;
        try {
           //Call the Web service
           reply = dispatch.invoke(request);
        } catch (WebServiceException wse) {
           wse.printStackTrace();
        }

        // 6) Read response
        SOAPBody replyBody = reply.getSOAPBody();

        QName responseName = new QName(PAYLOAD_NAMESPACE_URI, "GetWeatherResponse");
        // next() throws NoSuchElementException when the reply has no GetWeatherResponse element in
        // the payload namespace.
        SOAPBodyElement bodyElement = (SOAPBodyElement) replyBody.getChildElements(responseName).next();
        bodyElement.getTextContent();
    }
}
