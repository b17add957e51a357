/*
 * Submits declaration documents to the e-deklaracje gateway over SOAP 1.2 and fetches the receipt
 * (UPO) for them. sendDocument returns a ReferenceId, and requestUpo later exchanges that id for
 * the receipt XML, parsed into a DOM Document. getUpoEntity turns the confirmation element of that
 * Document into a UPOEntity through JAXB. All calls share one lazily created GateService; a
 * non-empty result holder means success, otherwise the gateway's status and description go into a
 * typed exception.
 */
package pl.qualanix.lib.edeklaracje;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Holder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pl.qualanix.lib.OpenClass;
import pl.qualanix.lib.edeklaracje.exceptions.RequestUpoFailedException;
import pl.qualanix.lib.edeklaracje.exceptions.SendDocumentFailedException;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.webservice.edeklaracje.GateService;
import pl.qualanix.webservice.edeklaracje.UPOEntity;

public class EDeklaracjeSender implements OpenClass {

    /**
     * Created on first use by getService and reused by every later call.
     */
    private GateService _service;

    /**
     * On first call, creates the service and a TLS 1.2 context, sets that context as the JVM-wide
     * default, and puts its socket factory into the port's request context, so other HTTPS clients
     * in the process are affected too. If this setup throws, only the message is printed and the
     * service is still returned.
     */
    protected GateService getService() {
        if (_service == null) {
            _service = new GateService();
            BindingProvider provider = (BindingProvider) _service.getGateServiceSOAP12Port();
            try {
                SSLContext ctx = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and random
                // source.
                ctx.init(null, null, null);
                SSLContext.setDefault(ctx);
                provider.getRequestContext().put("com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory", ctx.getSocketFactory());
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        return _service;
    }

    /**
     * The three holders are output parameters that the port call fills.
     */
    public ReferenceId sendDocument(byte[] document) throws SendDocumentFailedException {
        GateService service = getService();
        Holder<String> refId = new Holder<String>();
        Holder<Integer> status = new Holder<Integer>();
        Holder<String> statusOpis = new Holder<String>();

        service.getGateServiceSOAP12Port()
                .sendDocument(document, refId, status, statusOpis);

        // A missing or empty reference id is treated as rejection whatever the status, and the
        // status number and description are reported.
        if (refId.value == null || refId.value.isEmpty())
            throw new SendDocumentFailedException(status.value, statusOpis.value);

        return new ReferenceId(refId.value);
    }

    /**
     * Reads the whole stream into memory before sending; the stream is not closed here.
     */
    public ReferenceId sendDocument(InputStream inputStream) throws IOException, SendDocumentFailedException {
        byte[] doc = ByteStreams.toByteArray(inputStream);
        return sendDocument(doc);
    }

    /**
     * Builds a new JAXB context on each call; the root element must map to UPOEntity.
     */
    public static UPOEntity unmarschalUpo(String upoXml) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(UPOEntity.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        return (UPOEntity) unmarshaller.unmarshal(new StringReader(upoXml));
    }

    /**
     * Depth-first pass that moves the node and every descendant element into namespace ns, keeping
     * each tag name; text and other non-element nodes are visited but not renamed.
     */
    public static void renameNodes(Document doc, Node node, String ns) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            doc.renameNode(node, ns, ((Element) node).getTagName());
        }
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            renameNodes(doc, nodeList.item(i), ns);
        }
    }

    /**
     * Requests the receipt for the reference with the language argument "pl"; a missing or empty
     * UPO string becomes RequestUpoFailedException.
     */
    public Document requestUpo(ReferenceId refId) throws RequestUpoFailedException, DestinyGlobalException {
        GateService service = getService();
        Holder<String> upo = new Holder<String>();
        Holder<Integer> status = new Holder<Integer>();
        Holder<String> statusOpis = new Holder<String>();

        service.getGateServiceSOAP12Port()
                .requestUPO(refId.getValue(), "pl", upo, status, statusOpis);

        if (upo.value == null || upo.value.isEmpty())
            throw new RequestUpoFailedException(status.value, statusOpis.value);

        // The parser is namespace-aware, does not expand entity references, and has external
        // general and parameter entities turned off. Any parse or configuration error is wrapped
        // in DestinyGlobalException.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setExpandEntityReferences(false);
        Document document = null;
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(upo.value)));
        } catch (SAXException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (IOException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (ParserConfigurationException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }

        return document;
    }


    /**
     * Takes the first Potwierdzenie element, which the document must contain. It moves that
     * subtree into the gateway's xsd namespace, serializes only that subtree without an XML
     * declaration, and unmarshals the string into UPOEntity. Transformer and JAXB errors are
     * wrapped in DestinyGlobalException.
     */
    public UPOEntity getUpoEntity(Document document) throws DestinyGlobalException {
        try {
            Node node = document.getElementsByTagName("Potwierdzenie").item(0);
            renameNodes(document, node, "https://bramka.e-deklaracje.mf.gov.pl/xsd");
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            StringWriter buffer = new StringWriter();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(node), new StreamResult(buffer));
            String str = buffer.toString();

            return unmarschalUpo(str);
        } catch (TransformerConfigurationException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (TransformerException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (JAXBException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }
}
