package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:itin.001.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     */
    public Document createDocument() {
        // The bare instance cannot be marshalled as a root because Document has no
        // @XmlRootElement. Use createDocument(Document) for that.
        return new Document();
    }

    /**
     * Create an instance of {@link GrpHeader }
     */
    public GrpHeader createGrpHeader() {
        // Returns an empty header. MsgId and CreDtTm must be set before it forms a valid message.
        return new GrpHeader();
    }

    /**
     * Create an instance of {@link ImportInfo }
     */
    public ImportInfo createImportInfo() {
        return new ImportInfo();
    }

    /**
     * Create an instance of {@link ImportTransfersInitiation }
     */
    public ImportTransfersInitiation createImportTransfersInitiation() {
        return new ImportTransfersInitiation();
    }

    /**
     * Create an instance of {@link PartyIdentification32 }
     */
    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    /**
     * Create an instance of {@link MessageId }
     */
    public MessageId createMessageId() {
        return new MessageId();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:itin.001.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope makes Document a global root element. The wrapper holds the given Document
        // itself, not a copy.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
