/*
 * Stand-in support (PUESC WsPull stand-in): the SENT system's side of a transport. It keeps the documents
 * of each transport under its SENT number and builds, from the received document, the reply its type
 * calls for: SENT_100 -> SENT_110, SENT_105 -> SENT_115, SENT_101/104/400 -> SENT_111, SENT_102/103 ->
 * SENT_112, SENT_403 -> the reply already given to the document with the quoted checksum; anything it
 * cannot register gets a SENT_500 with the reason.
 */
package pl.qualanix.stubs.puesc;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class SentReplies {

    static final String SENT_NS = "http://www.mf.gov.pl/SENT/2017/12/08/";
    static final String STYPES_NS = SENT_NS + "STypes.xsd";

    private static final Map<String, String> REPLY_CODES = Map.of(
            "SENT_100", "SENT_110", "SENT_105", "SENT_115",
            "SENT_101", "SENT_111", "SENT_104", "SENT_111", "SENT_400", "SENT_111",
            "SENT_102", "SENT_112", "SENT_103", "SENT_112");
    private static final List<String> CLOSED = List.of("SentNumber", "RegisteredSentInfo", "GoodsSender", "GoodsRecipient", "Carrier",
            "MeansOfTransport", "Transport", "GoodsInformation", "GoodsTransportDocuments", "Comments", "TransportClose");
    private static final Map<String, List<String>> REPLY_ELEMENTS = Map.of(
            "SENT_110", List.of("SentNumber", "KeyNumber", "RegisteredSentInfo", "GoodsSender", "GoodsRecipient", "Transport", "GoodsInformation", "Comments"),
            "SENT_115", List.of("SentNumber", "KeyNumber", "RegisteredSentInfo", "GoodsSender", "GoodsRecipient", "Carrier", "MeansOfTransport",
                    "Transport", "GoodsInformation", "GoodsTransportDocuments", "Comments"),
            "SENT_111", CLOSED,
            "SENT_112", CLOSED);
    private static final Map<String, String> STATUS = Map.of("SENT_103", "CLOSED", "SENT_104", "CANCELED");

    static final class Reply {
        String code;
        String xml;
        String pushUrl;
    }

    /** Documents of each transport, by SENT number, in the order received. */
    private final Map<String, List<Element>> transports = new HashMap<>();
    /** Reply given to each document, by the document's SHA-256 checksum. */
    private final Map<String, String> repliesByChecksum = new HashMap<>();
    /**
     * This count, like both maps above, lives only as long as this instance: a new run restarts
     * the suffix at 000001 and forgets every transport, so a later document quoting a number from
     * an earlier run gets a SENT_500.
     */
    private int registered = 0;

    synchronized Reply reply(byte[] content, String sysRef, String user) throws Exception {
        Reply reply = new Reply();
        String checksum = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content));
        Element received;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // Only well-formedness is checked here: the document is never validated against its
            // SENT schema, so a well-formed document with missing or misplaced fields is still
            // registered and answered, whereas the real SENT system refuses a document that breaks
            // its schema.
            received = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getDocumentElement();
        } catch (Exception e) {
            reply.xml = error(null, null, checksum, user, "Dokument nie jest poprawnym XML: " + e.getMessage());
            reply.code = code(reply.xml);
            return reply;
        }
        String code = received.getLocalName();
        String documentId = text(received, "DocumentId");
        reply.pushUrl = text(received, "UrlAddress");

        String replyCode = REPLY_CODES.get(code);
        String sentNumber = text(received, "SentNumber");
        if ("SENT_403".equals(code)) {
            // A SENT_403 is answered only from replies this instance gave, matched on the SHA-256
            // of the exact bytes received, so a document answered before a restart, or one whose
            // bytes differ at all, is not found.
            String answered = repliesByChecksum.get(text(received, "ChecksumOfDocument"));
            reply.xml = answered != null ? answered : error(null, documentId, checksum, user, "Brak dokumentu o podanej sumie kontrolnej");
        } else if (replyCode == null) {
            reply.xml = error(sentNumber, documentId, checksum, user, "Nieobsługiwany komunikat: " + code);
        } else if (code.equals("SENT_100") || code.equals("SENT_105")) {
            sentNumber = "SENT" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", ++registered);
            List<Element> transport = new ArrayList<>();
            transport.add(received);
            transports.put(sentNumber, transport);
            reply.xml = build(replyCode, code, sentNumber, transport, documentId, checksum, sysRef, user);
        } else if (!transports.containsKey(sentNumber)) {
            reply.xml = error(sentNumber, documentId, checksum, user, "Nieznany numer SENT: " + sentNumber);
        } else {
            List<Element> transport = transports.get(sentNumber);
            transport.add(received);
            reply.xml = build(replyCode, code, sentNumber, transport, documentId, checksum, sysRef, user);
        }
        reply.code = code(reply.xml);
        repliesByChecksum.put(checksum, reply.xml);
        return reply;
    }

    /** The reply: registration data made here, everything else taken from the latest document of the transport that has it. */
    private String build(String replyCode, String code, String sentNumber, List<Element> transport, String documentId, String checksum,
            String sysRef, String user) throws Exception {
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        String ns = SENT_NS + replyCode + ".xsd";
        Element root = (Element) out.appendChild(out.createElementNS(ns, replyCode));
        for (String name : REPLY_ELEMENTS.get(replyCode)) {
            if (name.equals("SentNumber")) {
                add(root, ns, name, sentNumber);
            } else if (name.equals("KeyNumber")) {
                Element keys = container(root, ns, name);
                add(keys, STYPES_NS, "SenderKey", key(sentNumber, "S"));
                add(keys, STYPES_NS, "RecipientKey", key(sentNumber, "R"));
                add(keys, STYPES_NS, "CarrierKey", key(sentNumber, "C"));
            } else if (name.equals("RegisteredSentInfo")) {
                Element info = container(root, ns, name);
                String now = now();
                add(info, STYPES_NS, "CreationDate", now);
                add(info, STYPES_NS, "Creator", user != null ? user : "PUESC");
                add(info, STYPES_NS, "ModificationDate", now);
                add(info, STYPES_NS, "Modifier", user != null ? user : "PUESC");
                add(info, STYPES_NS, "SourceDocumentId", documentId);
                add(info, STYPES_NS, "ChecksumOfSourceDocument", checksum);
                add(info, STYPES_NS, "SentId", sysRef);
                add(info, STYPES_NS, "SentStatus", STATUS.getOrDefault(code, "REGISTERED"));
                add(info, STYPES_NS, "TypeOfTransport", text(transport.get(0), "TypeOfTransport"));
            } else {
                for (int i = transport.size() - 1; i >= 0; i--) {
                    List<Element> found = children(transport.get(i), name);
                    if (!found.isEmpty()) {
                        for (Element element : found) {
                            root.appendChild(out.renameNode(out.importNode(element, true), ns, name));
                        }
                        break;
                    }
                }
            }
        }
        return write(out);
    }

    private String error(String sentNumber, String documentId, String checksum, String user, String message) throws Exception {
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        String ns = SENT_NS + "SENT_500.xsd";
        Element root = (Element) out.appendChild(out.createElementNS(ns, "SENT_500"));
        Element system = container(root, ns, "SystemInfo");
        add(system, STYPES_NS, "OrganisationName", "PUESC");
        add(system, STYPES_NS, "SystemName", "SENT");
        add(root, ns, "SentNumber", sentNumber);
        Element source = container(root, ns, "SourceDocumentInfo");
        add(source, STYPES_NS, "CreationDate", now());
        add(source, STYPES_NS, "Creator", user);
        add(source, STYPES_NS, "SourceDocumentId", documentId);
        add(source, STYPES_NS, "ChecksumOfDocument", checksum);
        Element messages = container(root, ns, "ListOfMessages");
        add(messages, STYPES_NS, "CodeOfMessage", "1");
        add(messages, STYPES_NS, "Message", message);
        return write(out);
    }

    static String code(String xml) {
        Matcher m = Pattern.compile("<(?:[\\w.-]+:)?(SENT_\\d+)[\\s>/]").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String key(String sentNumber, String role) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((sentNumber + role).getBytes(StandardCharsets.UTF_8));
        return "K" + role + "-" + HexFormat.of().withUpperCase().formatHex(hash, 0, 4);
    }

    private static String now() {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS));
    }

    /** Adds a child element holding text; a null text leaves the (optional) element out. */
    private static Element add(Element parent, String ns, String name, String text) {
        Element element = container(parent, ns, name);
        if (text == null) {
            parent.removeChild(element);
        } else {
            element.setTextContent(text);
        }
        return element;
    }

    private static Element container(Element parent, String ns, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(ns, name));
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                found.add((Element) n);
            }
        }
        return found;
    }

    /** Text of the first element of that name anywhere in the document, or null. */
    private static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS("*", name);
        return list.getLength() > 0 ? list.item(0).getTextContent().trim() : null;
    }

    private static String write(Document document) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }
}
