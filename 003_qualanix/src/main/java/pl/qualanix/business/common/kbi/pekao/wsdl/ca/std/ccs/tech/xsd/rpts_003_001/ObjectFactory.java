package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001 package. 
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

    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:rpts.003.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     * 
     */
    public Document createDocument() {
        // Returns an empty Document, and GenerateRpt stays null until it is set.
        return new Document();
    }

    /**
     * Create an instance of {@link DatePeriodDetails }
     * 
     */
    public DatePeriodDetails createDatePeriodDetails() {
        return new DatePeriodDetails();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     * 
     */
    public MessageIdentification createMessageIdentification() {
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link ReportDefinition }
     * 
     */
    public ReportDefinition createReportDefinition() {
        return new ReportDefinition();
    }

    /**
     * Create an instance of {@link PrepareReport }
     * 
     */
    public PrepareReport createPrepareReport() {
        return new PrepareReport();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:rpts.003.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Document carries no @XmlRootElement, so marshalling needs this wrapper to supply the
        // root element name. The null scope marks Document as a global element rather than one
        // local to another type.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
