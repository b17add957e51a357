package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001 package.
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
     * Must equal the namespace in this package's package-info, or the root element and its
     * qualified children end up in different namespaces. It differs from the response package only
     * in rpts.001 against rpts.002.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:rpts.001.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     *
     */
    public Document createDocument() {
        // Each create method returns a new, empty instance with all fields null. @XmlRegistry lets
        // a JAXBContext built from this package name find every class listed here.
        return new Document();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     *
     */
    public MessageIdentification createMessageIdentification() {
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link ReportListCriteria }
     *
     */
    public ReportListCriteria createReportListCriteria() {
        return new ReportListCriteria();
    }

    /**
     * Create an instance of {@link SearchCriteria }
     *
     */
    public SearchCriteria createSearchCriteria() {
        return new SearchCriteria();
    }

    /**
     * Create an instance of {@link DatePeriodDetails }
     *
     */
    public DatePeriodDetails createDatePeriodDetails() {
        return new DatePeriodDetails();
    }

    /**
     * Create an instance of {@link DocumentListQueryDefinition }
     *
     */
    public DocumentListQueryDefinition createDocumentListQueryDefinition() {
        return new DocumentListQueryDefinition();
    }

    /**
     * Create an instance of {@link NewCriteria }
     *
     */
    public NewCriteria createNewCriteria() {
        return new NewCriteria();
    }

    /**
     * Create an instance of {@link GetDocumentList }
     *
     */
    public GetDocumentList createGetDocumentList() {
        return new GetDocumentList();
    }

    /**
     * Create an instance of {@link ReportValDate }
     *
     */
    public ReportValDate createReportValDate() {
        return new ReportValDate();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:rpts.001.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Wraps a Document as the global Document element, which is needed because Document has no
        // @XmlRootElement. The null scope makes it a top-level declaration, and the value is
        // passed through unchecked.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
