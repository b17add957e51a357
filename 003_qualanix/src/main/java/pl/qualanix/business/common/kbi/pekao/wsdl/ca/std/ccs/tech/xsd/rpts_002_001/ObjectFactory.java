package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001 package.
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

    /**
     * Must match the namespace in this package's package-info. It differs from the request package
     * only in rpts.002 against rpts.001.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:rpts.002.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     *
     */
    public Document createDocument() {
        // Each call returns a fresh instance with all fields null. DocumentList is the exception
        // only in that its entry list is built on first access.
        return new Document();
    }

    /**
     * Create an instance of {@link DocumentList }
     *
     */
    public DocumentList createDocumentList() {
        return new DocumentList();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     *
     */
    public MessageIdentification createMessageIdentification() {
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link Error }
     *
     */
    public Error createError() {
        // Returns this package's Error, not java.lang.Error.
        return new Error();
    }

    /**
     * Create an instance of {@link DocumentDetails }
     *
     */
    public DocumentDetails createDocumentDetails() {
        return new DocumentDetails();
    }

    /**
     * Create an instance of {@link OperationalError }
     *
     */
    public OperationalError createOperationalError() {
        return new OperationalError();
    }

    /**
     * Create an instance of {@link ListEntry }
     *
     */
    public ListEntry createListEntry() {
        return new ListEntry();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:rpts.002.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Needed to marshal Document as the top-level Document element, because the class has no
        // @XmlRootElement. The null scope declares it global.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
