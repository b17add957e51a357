package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB reads this registry when a context is built from the package or from this class, and
     * that is how the Document element becomes known. This QName must match the namespace and name
     * in the XmlElementDecl below. It names the element when a Document is wrapped for marshalling
     * and is the name matched when unmarshalling.
     */
    private final static QName _Document_QNAME = new QName("urn:ca:std:cdc:tech:xsd:pamt.004.001.01", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     * 
     */
    public Document createDocument() {
        // Each create method returns a fresh instance with every field null and every list
        // unallocated. Required parts still have to be set by the caller, because nothing fills or
        // checks them.
        return new Document();
    }

    /**
     * Create an instance of {@link CashAccountIdentification }
     * 
     */
    public CashAccountIdentification createCashAccountIdentification() {
        return new CashAccountIdentification();
    }

    /**
     * Create an instance of {@link GetExchangeRate }
     * 
     */
    public GetExchangeRate createGetExchangeRate() {
        return new GetExchangeRate();
    }

    /**
     * Create an instance of {@link AccountId }
     * 
     */
    public AccountId createAccountId() {
        return new AccountId();
    }

    /**
     * Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link GroupHeader }
     * 
     */
    public GroupHeader createGroupHeader() {
        return new GroupHeader();
    }

    /**
     * Create an instance of {@link CreditorAccount }
     * 
     */
    public CreditorAccount createCreditorAccount() {
        return new CreditorAccount();
    }

    /**
     * Create an instance of {@link AccountIdentification }
     * 
     */
    public AccountIdentification createAccountIdentification() {
        return new AccountIdentification();
    }

    /**
     * Create an instance of {@link ClearingSystemIdentification }
     * 
     */
    public ClearingSystemIdentification createClearingSystemIdentification() {
        return new ClearingSystemIdentification();
    }

    /**
     * Create an instance of {@link FinInstanceId }
     * 
     */
    public FinInstanceId createFinInstanceId() {
        return new FinInstanceId();
    }

    /**
     * Create an instance of {@link Debtor }
     * 
     */
    public Debtor createDebtor() {
        return new Debtor();
    }

    /**
     * Create an instance of {@link Party }
     * 
     */
    public Party createParty() {
        return new Party();
    }

    /**
     * Create an instance of {@link PersonIdentification }
     * 
     */
    public PersonIdentification createPersonIdentification() {
        return new PersonIdentification();
    }

    /**
     * Create an instance of {@link CreditorAccountIdentification }
     * 
     */
    public CreditorAccountIdentification createCreditorAccountIdentification() {
        return new CreditorAccountIdentification();
    }

    /**
     * Create an instance of {@link DebtorAcct }
     * 
     */
    public DebtorAcct createDebtorAcct() {
        return new DebtorAcct();
    }

    /**
     * Create an instance of {@link PaymentTypeInformation }
     * 
     */
    public PaymentTypeInformation createPaymentTypeInformation() {
        return new PaymentTypeInformation();
    }

    /**
     * Create an instance of {@link Amount }
     * 
     */
    public Amount createAmount() {
        return new Amount();
    }

    /**
     * Create an instance of {@link CashAccount }
     * 
     */
    public CashAccount createCashAccount() {
        return new CashAccount();
    }

    /**
     * Create an instance of {@link Address2 }
     * 
     */
    public Address2 createAddress2() {
        return new Address2();
    }

    /**
     * Create an instance of {@link InstdAmount }
     * 
     */
    public InstdAmount createInstdAmount() {
        return new InstdAmount();
    }

    /**
     * Create an instance of {@link CashAccountId }
     * 
     */
    public CashAccountId createCashAccountId() {
        return new CashAccountId();
    }

    /**
     * Create an instance of {@link PartyIdentification }
     * 
     */
    public PartyIdentification createPartyIdentification() {
        return new PartyIdentification();
    }

    /**
     * Create an instance of {@link GenericPersonIdentification }
     * 
     */
    public GenericPersonIdentification createGenericPersonIdentification() {
        return new GenericPersonIdentification();
    }

    /**
     * Create an instance of {@link DebtorAgt }
     * 
     */
    public DebtorAgt createDebtorAgt() {
        return new DebtorAgt();
    }

    /**
     * Create an instance of {@link CategoryPurpose1Choice }
     * 
     */
    public CategoryPurpose1Choice createCategoryPurpose1Choice() {
        return new CategoryPurpose1Choice();
    }

    /**
     * Create an instance of {@link PaymentInformation }
     * 
     */
    public PaymentInformation createPaymentInformation() {
        return new PaymentInformation();
    }

    /**
     * Create an instance of {@link CreditorTrfTxInfo }
     * 
     */
    public CreditorTrfTxInfo createCreditorTrfTxInfo() {
        return new CreditorTrfTxInfo();
    }

    /**
     * Create an instance of {@link Creditor }
     * 
     */
    public Creditor createCreditor() {
        return new Creditor();
    }

    /**
     * Create an instance of {@link ClearingSystemMemberIdentification }
     * 
     */
    public ClearingSystemMemberIdentification createClearingSystemMemberIdentification() {
        return new ClearingSystemMemberIdentification();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:ca:std:cdc:tech:xsd:pamt.004.001.01", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // The scope argument is null, which makes Document a global element. Marshal this wrapper
        // rather than the bare Document, which has no root element annotation. Unmarshalling a
        // Document root likewise returns a JAXBElement, so call getValue to reach the Document
        // inside.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
