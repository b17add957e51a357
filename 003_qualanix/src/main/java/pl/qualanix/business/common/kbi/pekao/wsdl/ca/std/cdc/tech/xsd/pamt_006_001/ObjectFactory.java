package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name of the root element. They must stay identical to the XmlElementDecl
     * on createDocument(Document), which repeats both literals. QName is immutable, so this one
     * instance is shared by every JAXBElement made here.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:cdc:tech:xsd:pamt.006.001.01", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for this package.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     */
    public Document createDocument() {
        // This no-arg overload returns only the bean. To marshal it as the root, wrap it with
        // createDocument(Document) below.
        return new Document();
    }

    /**
     * Create an instance of {@link AccountId }
     */
    public AccountId createAccountId() {
        return new AccountId();
    }

    /**
     * Create an instance of {@link Address }
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link GroupHeader }
     */
    public GroupHeader createGroupHeader() {
        return new GroupHeader();
    }

    /**
     * Create an instance of {@link AccountIdentification }
     */
    public AccountIdentification createAccountIdentification() {
        return new AccountIdentification();
    }

    /**
     * Create an instance of {@link ClearingSystemIdentification }
     */
    public ClearingSystemIdentification createClearingSystemIdentification() {
        return new ClearingSystemIdentification();
    }

    /**
     * Create an instance of {@link FinInstanceId }
     */
    public FinInstanceId createFinInstanceId() {
        return new FinInstanceId();
    }

    /**
     * Create an instance of {@link Debtor }
     */
    public Debtor createDebtor() {
        return new Debtor();
    }

    /**
     * Create an instance of {@link Party }
     */
    public Party createParty() {
        return new Party();
    }

    /**
     * Create an instance of {@link PersonIdentification }
     */
    public PersonIdentification createPersonIdentification() {
        return new PersonIdentification();
    }

    /**
     * Create an instance of {@link DebtorAcct }
     */
    public DebtorAcct createDebtorAcct() {
        return new DebtorAcct();
    }

    /**
     * Create an instance of {@link PaymentTypeInformation }
     */
    public PaymentTypeInformation createPaymentTypeInformation() {
        return new PaymentTypeInformation();
    }

    /**
     * Create an instance of {@link Amount }
     */
    public Amount createAmount() {
        return new Amount();
    }

    /**
     * Create an instance of {@link DepositInfo }
     */
    public DepositInfo createDepositInfo() {
        return new DepositInfo();
    }

    /**
     * Create an instance of {@link InstdAmount }
     */
    public InstdAmount createInstdAmount() {
        return new InstdAmount();
    }

    /**
     * Create an instance of {@link PartyIdentification }
     */
    public PartyIdentification createPartyIdentification() {
        return new PartyIdentification();
    }

    /**
     * Create an instance of {@link GetIntrestRate }
     */
    public GetIntrestRate createGetIntrestRate() {
        return new GetIntrestRate();
    }

    /**
     * Create an instance of {@link GenericPersonIdentification }
     */
    public GenericPersonIdentification createGenericPersonIdentification() {
        return new GenericPersonIdentification();
    }

    /**
     * Create an instance of {@link DebtorAgt }
     */
    public DebtorAgt createDebtorAgt() {
        return new DebtorAgt();
    }

    /**
     * Create an instance of {@link CategoryPurpose1Choice }
     */
    public CategoryPurpose1Choice createCategoryPurpose1Choice() {
        return new CategoryPurpose1Choice();
    }

    /**
     * Create an instance of {@link PaymentInformation }
     */
    public PaymentInformation createPaymentInformation() {
        return new PaymentInformation();
    }

    /**
     * Create an instance of {@link CreditorTrfTxInfo }
     */
    public CreditorTrfTxInfo createCreditorTrfTxInfo() {
        return new CreditorTrfTxInfo();
    }

    /**
     * Create an instance of {@link ClearingSystemMemberIdentification }
     */
    public ClearingSystemMemberIdentification createClearingSystemMemberIdentification() {
        return new ClearingSystemMemberIdentification();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }
     * {@code >}
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link Document }{@code >}
     */
    @XmlElementDecl(namespace = "urn:ca:std:cdc:tech:xsd:pamt.006.001.01", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // Document carries no XmlRootElement, so marshalling a bare Document fails. Wrap it here
        // first. The null scope marks a global element. Example:
        // marshaller.marshal(factory.createDocument(doc), out) writes a Document element in the
        // namespace above.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
