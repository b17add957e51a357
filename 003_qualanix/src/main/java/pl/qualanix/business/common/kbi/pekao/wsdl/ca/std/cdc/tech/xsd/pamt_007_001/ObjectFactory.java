/*
 * ObjectFactory is the registry JAXB consults to build the pamt.007.001.01 object tree. Each
 * no-argument createX() returns a new, empty instance whose fields stay null until they are set,
 * and nothing is cached between calls. The one-argument createDocument wraps a Document as the
 * root element. Document carries no @XmlRootElement, so it must be wrapped this way before it can
 * be marshalled.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Document_QNAME = new QName("urn:ca:std:cdc:tech:xsd:pamt.007.001.01", "Document");

    /**
     * JAXB creates the registry by reflection, which needs this no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a bare Document; call createDocument(Document) to get a root element that can be
     * marshalled.
     */
    public Document createDocument() {
        return new Document();
    }

    public AccountId createAccountId() {
        return new AccountId();
    }

    public Address createAddress() {
        return new Address();
    }

    public GroupHeader createGroupHeader() {
        return new GroupHeader();
    }

    public AccountIdentification createAccountIdentification() {
        return new AccountIdentification();
    }

    public ClearingSystemIdentification createClearingSystemIdentification() {
        return new ClearingSystemIdentification();
    }

    public FinInstanceId createFinInstanceId() {
        return new FinInstanceId();
    }

    public Debtor createDebtor() {
        return new Debtor();
    }

    public Party createParty() {
        return new Party();
    }

    public PersonIdentification createPersonIdentification() {
        return new PersonIdentification();
    }

    public DebtorAcct createDebtorAcct() {
        return new DebtorAcct();
    }

    public PaymentTypeInformation createPaymentTypeInformation() {
        return new PaymentTypeInformation();
    }

    public Amount createAmount() {
        return new Amount();
    }

    public DepositInfo createDepositInfo() {
        return new DepositInfo();
    }

    public InstdAmount createInstdAmount() {
        return new InstdAmount();
    }

    public PartyIdentification createPartyIdentification() {
        return new PartyIdentification();
    }

    public GenericPersonIdentification createGenericPersonIdentification() {
        return new GenericPersonIdentification();
    }

    public DebtorAgt createDebtorAgt() {
        return new DebtorAgt();
    }

    public CategoryPurpose1Choice createCategoryPurpose1Choice() {
        return new CategoryPurpose1Choice();
    }

    public PaymentInformation createPaymentInformation() {
        return new PaymentInformation();
    }

    public DepositTransfer createDepositTransfer() {
        return new DepositTransfer();
    }

    public CreditorTrfTxInfo createCreditorTrfTxInfo() {
        return new CreditorTrfTxInfo();
    }

    public ClearingSystemMemberIdentification createClearingSystemMemberIdentification() {
        return new ClearingSystemMemberIdentification();
    }

    /**
     * This declaration lets JAXB map a root Document element in this namespace to the Document
     * class when unmarshalling.
     */
    @XmlElementDecl(namespace = "urn:ca:std:cdc:tech:xsd:pamt.007.001.01", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // The null scope marks the element as global rather than local to another class.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
