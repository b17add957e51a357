package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace must match the XmlSchema namespace in package-info and the XmlElementDecl
     * below, or the root would be written in a different namespace from its children.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:cdc:tech:xsd:itin.003.001.01", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     * 
     */
    public Document createDocument() {
        return new Document();
    }

    /**
     * Create an instance of {@link FileTransferInitiation }
     * 
     */
    public FileTransferInitiation createFileTransferInitiation() {
        return new FileTransferInitiation();
    }

    /**
     * Create an instance of {@link GrpHeader }
     * 
     */
    public GrpHeader createGrpHeader() {
        return new GrpHeader();
    }

    /**
     * Create an instance of {@link ImportInfo }
     * 
     */
    public ImportInfo createImportInfo() {
        return new ImportInfo();
    }

    /**
     * Create an instance of {@link PartyIdentification32 }
     * 
     */
    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    /**
     * Create an instance of {@link MessageId }
     * 
     */
    public MessageId createMessageId() {
        return new MessageId();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:ca:std:cdc:tech:xsd:itin.003.001.01", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // This wraps a Document as the root element, because the class lacks XmlRootElement and
        // cannot be marshalled alone. XmlRegistry lets a JAXBContext for this package use this
        // declaration when unmarshalling, which yields a JAXBElement whose getValue holds the
        // Document.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
