package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001;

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

    private final static QName _Document_QNAME = new QName("urn:ca:std:ccs:tech:xsd:itsr.001.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create
     * new instances of schema derived classes for this package.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     */
    public Document createDocument() {
        // The bare instance cannot be marshalled as a root because Document lacks @XmlRootElement.
        // Use createDocument(Document) for that.
        return new Document();
    }

    /**
     * Create an instance of {@link ImportTransfersInitiation }
     */
    public ImportTransfersInitiation createImportTransfersInitiation() {
        return new ImportTransfersInitiation();
    }

    /**
     * Create an instance of {@link OriginalGrpInfoAndStatus }
     */
    public OriginalGrpInfoAndStatus createOriginalGrpInfoAndStatus() {
        return new OriginalGrpInfoAndStatus();
    }

    /**
     * Create an instance of {@link DebtorAcct }
     */
    public DebtorAcct createDebtorAcct() {
        // Returns an empty account whose required Id is null until set.
        return new DebtorAcct();
    }

    /**
     * Create an instance of {@link PaymentInfo }
     */
    public PaymentInfo createPaymentInfo() {
        return new PaymentInfo();
    }

    /**
     * Create an instance of {@link GrpHeader }
     */
    public GrpHeader createGrpHeader() {
        return new GrpHeader();
    }

    /**
     * Create an instance of {@link Amount }
     */
    public Amount createAmount() {
        return new Amount();
    }

    /**
     * Create an instance of {@link ImportInfo }
     */
    public ImportInfo createImportInfo() {
        return new ImportInfo();
    }

    /**
     * Create an instance of {@link ExpInfo }
     */
    public ExpInfo createExpInfo() {
        return new ExpInfo();
    }

    /**
     * Create an instance of {@link InstdAmount }
     */
    public InstdAmount createInstdAmount() {
        // Returns an empty InstdAmount, and no value is filled in here.
        return new InstdAmount();
    }

    /**
     * Create an instance of {@link CreditorTrfTxInfo }
     */
    public CreditorTrfTxInfo createCreditorTrfTxInfo() {
        return new CreditorTrfTxInfo();
    }

    /**
     * Create an instance of {@link Creditor }
     */
    public Creditor createCreditor() {
        return new Creditor();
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
    @XmlElementDecl(namespace = "urn:ca:std:ccs:tech:xsd:itsr.001.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope declares Document as a global root element in the itsr namespace. The
        // wrapper holds the given Document itself, not a copy.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
