/*
 * Stand-in for the PUESC WsPull service (SENT system), which cannot be had here. It serves the two
 * operations the gateway (dranoren.Soap) calls, AcceptDocument and GetDocuments, on 127.0.0.1. It keeps
 * every document it accepts, answers with a reference number made from the document, builds the SENT
 * reply the document's type calls for (SentReplies) and pushes that reply to the WsPush receiver named
 * in the document's ResponseAddress (or the push URL given at start); GetDocuments serves it as well.
 */
package pl.qualanix.stubs.puesc;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceProvider;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

@WebServiceProvider(targetNamespace = PuescStub.PULL_NS, serviceName = "DocumentHandlingSvc", portName = "DocumentHandlingPort")
@ServiceMode(Service.Mode.MESSAGE)
public class PuescStub implements Provider<SOAPMessage> {

    static final String PULL_NS = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0";
    static final String PUSH_NS = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0";
    static final String CHANNEL_NS = "http://www.mf.gov.pl/schematy/SISC/WsChannel/2014/01_v2_0";

    /** Service description served at ?wsdl: the operations of the gateway's DocumentHandlingPort, SOAP 1.1 document/literal. */
    private static final String WSDL = """
            <?xml version="1.0" encoding="UTF-8"?>
            <definitions xmlns="http://schemas.xmlsoap.org/wsdl/" xmlns:soap="http://schemas.xmlsoap.org/wsdl/soap/"
                xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:tns="%1$s" targetNamespace="%1$s" name="DocumentHandlingSvc">
              <types>
                <xsd:schema targetNamespace="%1$s" elementFormDefault="qualified">
                  <xsd:element name="AcceptDocumentRequest" type="xsd:anyType"/>
                  <xsd:element name="AcceptDocumentResponse" type="xsd:anyType"/>
                  <xsd:element name="GetDocumentsRequest" type="xsd:anyType"/>
                  <xsd:element name="GetDocumentsResponse" type="xsd:anyType"/>
                  <xsd:element name="GetNextDocumentRequest" type="xsd:anyType"/>
                  <xsd:element name="GetNextDocumentSiscRequest" type="xsd:anyType"/>
                  <xsd:element name="GetNextDocumentResponse" type="xsd:anyType"/>
                </xsd:schema>
              </types>
              <message name="AcceptDocumentRequest"><part name="AcceptDocumentRequest" element="tns:AcceptDocumentRequest"/></message>
              <message name="AcceptDocumentResponse"><part name="AcceptDocumentResponse" element="tns:AcceptDocumentResponse"/></message>
              <message name="GetDocumentsRequest"><part name="GetDocumentsRequest" element="tns:GetDocumentsRequest"/></message>
              <message name="GetDocumentsResponse"><part name="GetDocumentsResponse" element="tns:GetDocumentsResponse"/></message>
              <message name="GetNextDocumentRequest"><part name="GetNextDocumentRequest" element="tns:GetNextDocumentRequest"/></message>
              <message name="GetNextDocumentSiscRequest"><part name="GetNextDocumentSiscRequest" element="tns:GetNextDocumentSiscRequest"/></message>
              <message name="GetNextDocumentResponse"><part name="GetNextDocumentResponse" element="tns:GetNextDocumentResponse"/></message>
              <portType name="DocumentHandlingPort">
                <operation name="AcceptDocument"><input message="tns:AcceptDocumentRequest"/><output message="tns:AcceptDocumentResponse"/></operation>
                <operation name="GetNextDocument"><input message="tns:GetNextDocumentRequest"/><output message="tns:GetNextDocumentResponse"/></operation>
                <operation name="GetNextDocumentSisc"><input message="tns:GetNextDocumentSiscRequest"/><output message="tns:GetNextDocumentResponse"/></operation>
                <operation name="GetDocuments"><input message="tns:GetDocumentsRequest"/><output message="tns:GetDocumentsResponse"/></operation>
              </portType>
              <binding name="DocumentHandlingBinding" type="tns:DocumentHandlingPort">
                <soap:binding transport="http://schemas.xmlsoap.org/soap/http" style="document"/>
                <operation name="AcceptDocument"><soap:operation soapAction="AcceptDocument"/><input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
                <operation name="GetNextDocument"><soap:operation soapAction="GetNextDocument"/><input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
                <operation name="GetNextDocumentSisc"><soap:operation soapAction="GetNextDocumentSisc"/><input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
                <operation name="GetDocuments"><soap:operation soapAction="GetDocuments"/><input><soap:body use="literal"/></input><output><soap:body use="literal"/></output></operation>
              </binding>
              <service name="DocumentHandlingSvc">
                <port name="DocumentHandlingPort" binding="tns:DocumentHandlingBinding"><soap:address location="%2$s"/></port>
              </service>
            </definitions>
            """;

    /** Replies kept per reference number, served by GetDocuments. */
    private final Map<String, List<String>> replies = new ConcurrentHashMap<>();
    private final SentReplies sent = new SentReplies();
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor();
    private final String defaultPushUrl;
    private Endpoint endpoint;

    @Resource
    private WebServiceContext context;

    public PuescStub(String defaultPushUrl) {
        this.defaultPushUrl = defaultPushUrl;
    }

    /**
     * Arguments: port (default 8095), push URL used when a document names no WebServiceChannel.
     * The service is published at http://127.0.0.1:port/puesc/WsPull.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        String pushUrl = args.length > 1 ? args[1] : null;
        start("http://127.0.0.1:" + port + "/puesc/WsPull", pushUrl);
        System.out.println("PUESC stand-in listening on http://127.0.0.1:" + port + "/puesc/WsPull");
    }

    /**
     * Publishes the service at address (its WSDL at address?wsdl); replies go to pushUrl when the
     * document names no WebServiceChannel.
     */
    public static PuescStub start(String address, String pushUrl) {
        PuescStub stub = new PuescStub(pushUrl);
        stub.endpoint = Endpoint.create(stub);
        // The published WSDL types every element as xsd:anyType, so it does not describe the real
        // service's message structure, and requests are never checked against it.
        Source wsdl = new StreamSource(new StringReader(String.format(WSDL, PULL_NS, address).trim()), address + "?wsdl");
        stub.endpoint.setMetadata(Collections.singletonList(wsdl));
        List<Handler> chain = new ArrayList<>();
        chain.add(new UsernameTokenHandler());
        stub.endpoint.getBinding().setHandlerChain(chain);
        stub.endpoint.publish(address);
        return stub;
    }

    public void stop() {
        endpoint.stop();
        pusher.shutdownNow();
    }

    @Override
    public SOAPMessage invoke(SOAPMessage request) {
        try {
            SOAPElement operation = firstElement(request.getSOAPBody());
            String user = (String) context.getMessageContext().get(UsernameTokenHandler.USER);
            SOAPMessage response = MessageFactory.newInstance().createMessage();
            SOAPBody body = response.getSOAPBody();
            if ("AcceptDocumentRequest".equals(operation.getLocalName())) {
                acceptDocument(operation, user, body);
            } else if ("GetDocumentsRequest".equals(operation.getLocalName())) {
                getDocuments(operation, body);
            } else {
                body.addFault(new QName("http://schemas.xmlsoap.org/soap/envelope/", "Client"), "Operation not served: " + operation.getLocalName());
            }
            response.saveChanges();
            return response;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void acceptDocument(SOAPElement request, String user, SOAPBody body) throws Exception {
        SOAPElement content = child(child(request, CHANNEL_NS, "document"), CHANNEL_NS, "content");
        byte[] document = Base64.getMimeDecoder().decode(content.getValue().trim());
        // The reference number is a name-based UUID of the decoded document bytes. Sending the
        // same document twice therefore gives the same number, and both replies are added to one
        // list. The real service gives each submission its own number.
        String sysRef = UUID.nameUUIDFromBytes(document).toString();
        System.out.println("PUESC stand-in: accepted " + content.getAttribute("filename") + " as " + sysRef);

        SentReplies.Reply reply = sent.reply(document, sysRef, user);
        replies.computeIfAbsent(sysRef, k -> Collections.synchronizedList(new ArrayList<>())).add(reply.xml);
        String pushUrl = reply.pushUrl != null && !reply.pushUrl.isEmpty() ? reply.pushUrl : defaultPushUrl;
        if (pushUrl != null) {
            // PUESC answers later, not within the AcceptDocument call.
            pusher.schedule(() -> push(pushUrl, reply), 1, TimeUnit.SECONDS);
        }

        SOAPElement response = body.addChildElement("AcceptDocumentResponse", "pull", PULL_NS);
        response.addChildElement("result", "ch", CHANNEL_NS).addChildElement("sysRef", "ch", CHANNEL_NS).addTextNode(sysRef);
    }

    private void getDocuments(SOAPElement request, SOAPBody body) throws Exception {
        SOAPElement sysRef = child(request, PULL_NS, "sysRef");
        List<String> found = sysRef == null ? null : replies.get(sysRef.getValue().trim());
        List<String> documents = found == null ? Collections.emptyList() : new ArrayList<>(found);

        SOAPElement response = body.addChildElement("GetDocumentsResponse", "pull", PULL_NS);
        response.addChildElement("documentsInfo", "pull", PULL_NS).addTextNode(documents.isEmpty() ? "Brak dokumentów" : "Dokumenty dla " + sysRef.getValue().trim());
        response.addChildElement("documentsCount", "pull", PULL_NS).addTextNode(String.valueOf(documents.size()));
        for (String document : documents) {
            addDocument(response, document);
        }
    }

    private void push(String pushUrl, SentReplies.Reply reply) {
        try {
            SOAPMessage message = MessageFactory.newInstance().createMessage();
            message.getMimeHeaders().setHeader("SOAPAction", "\"AcceptDocument\"");
            addDocument(message.getSOAPBody().addChildElement("AcceptDocumentRequest", "push", PUSH_NS), reply.xml);
            message.saveChanges();
            SOAPConnection connection = SOAPConnectionFactory.newInstance().createConnection();
            try {
                SOAPMessage answer = connection.call(message, pushUrl);
                System.out.println("PUESC stand-in: pushed " + reply.code + " to " + pushUrl + (answer.getSOAPBody().hasFault() ? " - fault: " + answer.getSOAPBody().getFault().getFaultString() : ""));
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            System.out.println("PUESC stand-in: push to " + pushUrl + " failed: " + e);
        }
    }

    private static void addDocument(SOAPElement parent, String xml) throws Exception {
        SOAPElement content = parent.addChildElement("document", "ch", CHANNEL_NS).addChildElement("content", "ch", CHANNEL_NS);
        content.setAttribute("mime", "application/xml");
        content.setAttribute("filename", SentReplies.code(xml) + ".xml");
        content.addTextNode(Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static SOAPElement firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof SOAPElement) {
                return (SOAPElement) n;
            }
        }
        throw new IllegalArgumentException("Empty SOAP body");
    }

    private static SOAPElement child(SOAPElement parent, String ns, String name) {
        Iterator<?> it = parent.getChildElements(new QName(ns, name));
        return it.hasNext() ? (SOAPElement) it.next() : null;
    }
}
