package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001 package.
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
     * This is the qualified name of the global Document element. Its namespace must match
     * package-info and the XmlElementDecl below, or the root would sit in a different namespace
     * from its children.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:rpts.005.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001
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
        return new Error();
    }

    /**
     * Create an instance of {@link BankToCustomerDocument }
     * 
     */
    public BankToCustomerDocument createBankToCustomerDocument() {
        return new BankToCustomerDocument();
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
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:rpts.005.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Document lacks XmlRootElement, so marshalling a bare Document fails; wrap it here first.
        // The null scope makes this a global element, and XmlRegistry lets a JAXBContext built on
        // this package find the declaration when unmarshalling.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
