package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001 package. 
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
     * This uses the same local name Document as the rpts_003_001 factory, so only the namespace
     * tells the two roots apart. If both packages go into one JAXB context, these namespaces must
     * stay different.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:rpts.004.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     * 
     */
    public Document createDocument() {
        // Returns an empty request, and the caller must build and set GetRpt and everything below
        // it.
        return new Document();
    }

    /**
     * Create an instance of {@link DocumentQueryDefinition }
     * 
     */
    public DocumentQueryDefinition createDocumentQueryDefinition() {
        return new DocumentQueryDefinition();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     * 
     */
    public MessageIdentification createMessageIdentification() {
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link DocumentId }
     * 
     */
    public DocumentId createDocumentId() {
        return new DocumentId();
    }

    /**
     * Create an instance of {@link ReportDate }
     * 
     */
    public ReportDate createReportDate() {
        return new ReportDate();
    }

    /**
     * Create an instance of {@link SearchCriteria }
     * 
     */
    public SearchCriteria createSearchCriteria() {
        return new SearchCriteria();
    }

    /**
     * Create an instance of {@link Date }
     * 
     */
    public Date createDate() {
        // Date here is this package's own schema type, not java.util.Date. ReportDate refers to it
        // without an import.
        return new Date();
    }

    /**
     * Create an instance of {@link GetDocument }
     * 
     */
    public GetDocument createGetDocument() {
        return new GetDocument();
    }

    /**
     * Create an instance of {@link NewCriteria }
     * 
     */
    public NewCriteria createNewCriteria() {
        return new NewCriteria();
    }

    /**
     * Create an instance of {@link DocumentCriteria }
     * 
     */
    public DocumentCriteria createDocumentCriteria() {
        return new DocumentCriteria();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:rpts.004.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Wraps a Document as the root element, which marshalling needs since Document carries no
        // @XmlRootElement. The null scope marks it as a global element.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
