/*
 * Gives JAXB one place to create the Java types bound to the pain.008.001.02 namespace, and
 * declares that schema's global Document element. Each no-argument create method returns a new,
 * empty instance. Callers build a message by creating objects here, filling them through their
 * setters and nesting them under a Document. The one-argument createDocument wraps a finished
 * Document in a JAXBElement that carries the namespace-qualified element name, which a marshaller
 * can write as the root. The class keeps no state beyond one constant element name, so a single
 * factory can serve any number of messages.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_008_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB scans a class with this marker for factory methods and element declarations when a context
 * is built from this package, and a context built from the package name finds the bound classes
 * through it.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the root element. Its namespace must match the one declared on the
     * package, so that the root and its child elements land in the same namespace. QName is
     * immutable, so this one instance is shared by every wrapping call.
     */
    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:pain.008.001.02", "Document");

    /**
     * JAXB creates the registry through reflection, so it needs a public no-argument constructor,
     * and the class holds no state of its own per instance.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a Document with no content set. To marshal it under the declared root element name,
     * pass it to the overload at the end of the class, which attaches that name.
     */
    public Document createDocument() {
        return new Document();
    }

    /**
     * Each create method from here on only calls the type's no-argument constructor and returns a
     * fresh object. Nothing is cached or pre-filled by this factory, so two calls never share an
     * instance.
     */
    public PaymentInstructionInformation4 createPaymentInstructionInformation4() {
        return new PaymentInstructionInformation4();
    }

    public TaxInformation3 createTaxInformation3() {
        return new TaxInformation3();
    }

    public TaxRecordDetails1 createTaxRecordDetails1() {
        return new TaxRecordDetails1();
    }

    public CreditorReferenceType1Choice createCreditorReferenceType1Choice() {
        return new CreditorReferenceType1Choice();
    }

    public DocumentAdjustment1 createDocumentAdjustment1() {
        return new DocumentAdjustment1();
    }

    public GenericOrganisationIdentification1 createGenericOrganisationIdentification1() {
        return new GenericOrganisationIdentification1();
    }

    public DatePeriodDetails createDatePeriodDetails() {
        return new DatePeriodDetails();
    }

    public NameAndAddress10 createNameAndAddress10() {
        return new NameAndAddress10();
    }

    public RegulatoryReporting3 createRegulatoryReporting3() {
        return new RegulatoryReporting3();
    }

    public PersonIdentificationSchemeName1Choice createPersonIdentificationSchemeName1Choice() {
        return new PersonIdentificationSchemeName1Choice();
    }

    public AmendmentInformationDetails6 createAmendmentInformationDetails6() {
        return new AmendmentInformationDetails6();
    }

    public StructuredRemittanceInformation7 createStructuredRemittanceInformation7() {
        return new StructuredRemittanceInformation7();
    }

    public ActiveOrHistoricCurrencyAndAmount createActiveOrHistoricCurrencyAndAmount() {
        return new ActiveOrHistoricCurrencyAndAmount();
    }

    public PaymentTypeInformation20 createPaymentTypeInformation20() {
        return new PaymentTypeInformation20();
    }

    public ClearingSystemIdentification2Choice createClearingSystemIdentification2Choice() {
        return new ClearingSystemIdentification2Choice();
    }

    public OrganisationIdentificationSchemeName1Choice createOrganisationIdentificationSchemeName1Choice() {
        return new OrganisationIdentificationSchemeName1Choice();
    }

    public OrganisationIdentification4 createOrganisationIdentification4() {
        return new OrganisationIdentification4();
    }

    public RemittanceInformation5 createRemittanceInformation5() {
        return new RemittanceInformation5();
    }

    public CreditorReferenceType2 createCreditorReferenceType2() {
        return new CreditorReferenceType2();
    }

    public BranchAndFinancialInstitutionIdentification4 createBranchAndFinancialInstitutionIdentification4() {
        return new BranchAndFinancialInstitutionIdentification4();
    }

    public CashAccount16 createCashAccount16() {
        return new CashAccount16();
    }

    public GroupHeader39 createGroupHeader39() {
        return new GroupHeader39();
    }

    public RemittanceLocation2 createRemittanceLocation2() {
        return new RemittanceLocation2();
    }

    /**
     * Objects returned here are not attached to any parent. The caller must place each one into
     * its parent through that parent's setter or list, or it is left out of the marshalled
     * message.
     */
    public DirectDebitTransaction6 createDirectDebitTransaction6() {
        return new DirectDebitTransaction6();
    }

    public AccountSchemeName1Choice createAccountSchemeName1Choice() {
        return new AccountSchemeName1Choice();
    }

    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    public PersonIdentification5 createPersonIdentification5() {
        return new PersonIdentification5();
    }

    public FinancialIdentificationSchemeName1Choice createFinancialIdentificationSchemeName1Choice() {
        return new FinancialIdentificationSchemeName1Choice();
    }

    public ReferredDocumentInformation3 createReferredDocumentInformation3() {
        return new ReferredDocumentInformation3();
    }

    public TaxAmount1 createTaxAmount1() {
        return new TaxAmount1();
    }

    public CashAccountType2 createCashAccountType2() {
        return new CashAccountType2();
    }

    public StructuredRegulatoryReporting3 createStructuredRegulatoryReporting3() {
        return new StructuredRegulatoryReporting3();
    }

    public ClearingSystemMemberIdentification2 createClearingSystemMemberIdentification2() {
        return new ClearingSystemMemberIdentification2();
    }

    public PaymentIdentification1 createPaymentIdentification1() {
        return new PaymentIdentification1();
    }

    public Authorisation1Choice createAuthorisation1Choice() {
        return new Authorisation1Choice();
    }

    public FinancialInstitutionIdentification7 createFinancialInstitutionIdentification7() {
        return new FinancialInstitutionIdentification7();
    }

    public ReferredDocumentType1Choice createReferredDocumentType1Choice() {
        return new ReferredDocumentType1Choice();
    }

    public AccountIdentification4Choice createAccountIdentification4Choice() {
        return new AccountIdentification4Choice();
    }

    public TaxRecord1 createTaxRecord1() {
        return new TaxRecord1();
    }

    public DateAndPlaceOfBirth createDateAndPlaceOfBirth() {
        return new DateAndPlaceOfBirth();
    }

    public GenericPersonIdentification1 createGenericPersonIdentification1() {
        return new GenericPersonIdentification1();
    }

    public CategoryPurpose1Choice createCategoryPurpose1Choice() {
        return new CategoryPurpose1Choice();
    }

    public ReferredDocumentType2 createReferredDocumentType2() {
        return new ReferredDocumentType2();
    }

    public GenericAccountIdentification1 createGenericAccountIdentification1() {
        return new GenericAccountIdentification1();
    }

    public MandateRelatedInformation6 createMandateRelatedInformation6() {
        return new MandateRelatedInformation6();
    }

    public Purpose2Choice createPurpose2Choice() {
        return new Purpose2Choice();
    }

    public TaxParty1 createTaxParty1() {
        return new TaxParty1();
    }

    public TaxParty2 createTaxParty2() {
        return new TaxParty2();
    }

    public RemittanceAmount1 createRemittanceAmount1() {
        return new RemittanceAmount1();
    }

    public PostalAddress6 createPostalAddress6() {
        return new PostalAddress6();
    }

    public ServiceLevel8Choice createServiceLevel8Choice() {
        return new ServiceLevel8Choice();
    }

    public DirectDebitTransactionInformation9 createDirectDebitTransactionInformation9() {
        return new DirectDebitTransactionInformation9();
    }

    public ContactDetails2 createContactDetails2() {
        return new ContactDetails2();
    }

    public CustomerDirectDebitInitiationV02 createCustomerDirectDebitInitiationV02() {
        return new CustomerDirectDebitInitiationV02();
    }

    public LocalInstrument2Choice createLocalInstrument2Choice() {
        return new LocalInstrument2Choice();
    }

    public Party6Choice createParty6Choice() {
        return new Party6Choice();
    }

    public RegulatoryAuthority2 createRegulatoryAuthority2() {
        return new RegulatoryAuthority2();
    }

    public TaxAuthorisation1 createTaxAuthorisation1() {
        return new TaxAuthorisation1();
    }

    public TaxPeriod1 createTaxPeriod1() {
        return new TaxPeriod1();
    }

    public BranchData2 createBranchData2() {
        return new BranchData2();
    }

    public GenericFinancialIdentification1 createGenericFinancialIdentification1() {
        return new GenericFinancialIdentification1();
    }

    public CreditorReferenceInformation2 createCreditorReferenceInformation2() {
        return new CreditorReferenceInformation2();
    }

    /**
     * This annotation ties the method to the global Document element in the pain.008.001.02
     * namespace. JAXB reads it to map that element name to the Document type, so an unmarshaller
     * can turn a root Document element into a JAXBElement whose value is a Document.
     */
    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.008.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope makes the element global rather than local to an enclosing type, and
        // JAXBElement substitutes its GlobalScope marker.
        return new JAXBElement<>(_Document_QNAME, Document.class, null, value);
    }

}
