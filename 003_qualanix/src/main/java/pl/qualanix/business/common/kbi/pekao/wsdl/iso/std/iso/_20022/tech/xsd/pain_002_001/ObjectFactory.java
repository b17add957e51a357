package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This is the registry for the pain_002_001 package. JAXB learns every type named by a return type
 * here, so removing a method can drop that type from the context. The no-argument methods return
 * empty instances only.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:pain.002.001.03", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     *
     */
    public Document createDocument() {
        // This is an unwrapped Document. It cannot be marshalled until it is passed through
        // createDocument(Document), because the class has no root element annotation.
        return new Document();
    }

    /**
     * Create an instance of {@link NumberOfTransactionsPerStatus3 }
     *
     */
    public NumberOfTransactionsPerStatus3 createNumberOfTransactionsPerStatus3() {
        return new NumberOfTransactionsPerStatus3();
    }

    /**
     * Create an instance of {@link CreditorReferenceType1Choice }
     *
     */
    public CreditorReferenceType1Choice createCreditorReferenceType1Choice() {
        // This class is separate from the identically named class in the pain_001_001 package.
        // Objects built by one factory do not fit fields declared in the other package.
        return new CreditorReferenceType1Choice();
    }

    /**
     * Create an instance of {@link DocumentAdjustment1 }
     *
     */
    public DocumentAdjustment1 createDocumentAdjustment1() {
        return new DocumentAdjustment1();
    }

    /**
     * Create an instance of {@link GenericOrganisationIdentification1 }
     *
     */
    public GenericOrganisationIdentification1 createGenericOrganisationIdentification1() {
        return new GenericOrganisationIdentification1();
    }

    /**
     * Create an instance of {@link PersonIdentificationSchemeName1Choice }
     *
     */
    public PersonIdentificationSchemeName1Choice createPersonIdentificationSchemeName1Choice() {
        return new PersonIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link AmendmentInformationDetails6 }
     *
     */
    public AmendmentInformationDetails6 createAmendmentInformationDetails6() {
        return new AmendmentInformationDetails6();
    }

    /**
     * Create an instance of {@link StructuredRemittanceInformation7 }
     *
     */
    public StructuredRemittanceInformation7 createStructuredRemittanceInformation7() {
        return new StructuredRemittanceInformation7();
    }

    /**
     * Create an instance of {@link ActiveOrHistoricCurrencyAndAmount }
     *
     */
    public ActiveOrHistoricCurrencyAndAmount createActiveOrHistoricCurrencyAndAmount() {
        return new ActiveOrHistoricCurrencyAndAmount();
    }

    /**
     * Create an instance of {@link ClearingSystemIdentification2Choice }
     *
     */
    public ClearingSystemIdentification2Choice createClearingSystemIdentification2Choice() {
        return new ClearingSystemIdentification2Choice();
    }

    /**
     * Create an instance of {@link OriginalTransactionReference13 }
     *
     */
    public OriginalTransactionReference13 createOriginalTransactionReference13() {
        return new OriginalTransactionReference13();
    }

    /**
     * Create an instance of {@link PaymentTypeInformation22 }
     *
     */
    public PaymentTypeInformation22 createPaymentTypeInformation22() {
        return new PaymentTypeInformation22();
    }

    /**
     * Create an instance of {@link
     * OrganisationIdentificationSchemeName1Choice }
     *
     */
    public OrganisationIdentificationSchemeName1Choice createOrganisationIdentificationSchemeName1Choice() {
        return new OrganisationIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link OrganisationIdentification4 }
     *
     */
    public OrganisationIdentification4 createOrganisationIdentification4() {
        return new OrganisationIdentification4();
    }

    /**
     * Create an instance of {@link OriginalGroupInformation20 }
     *
     */
    public OriginalGroupInformation20 createOriginalGroupInformation20() {
        return new OriginalGroupInformation20();
    }

    /**
     * Create an instance of {@link RemittanceInformation5 }
     *
     */
    public RemittanceInformation5 createRemittanceInformation5() {
        return new RemittanceInformation5();
    }

    /**
     * Create an instance of {@link SettlementInformation13 }
     *
     */
    public SettlementInformation13 createSettlementInformation13() {
        return new SettlementInformation13();
    }

    /**
     * Create an instance of {@link EquivalentAmount2 }
     *
     */
    public EquivalentAmount2 createEquivalentAmount2() {
        return new EquivalentAmount2();
    }

    /**
     * Create an instance of {@link CreditorReferenceType2 }
     *
     */
    public CreditorReferenceType2 createCreditorReferenceType2() {
        return new CreditorReferenceType2();
    }

    /**
     * Create an instance of {@link BranchAndFinancialInstitutionIdentification4 }
     *
     */
    public BranchAndFinancialInstitutionIdentification4 createBranchAndFinancialInstitutionIdentification4() {
        return new BranchAndFinancialInstitutionIdentification4();
    }

    /**
     * Create an instance of {@link CashAccount16 }
     *
     */
    public CashAccount16 createCashAccount16() {
        return new CashAccount16();
    }

    /**
     * Create an instance of {@link GroupHeader36 }
     *
     */
    public GroupHeader36 createGroupHeader36() {
        return new GroupHeader36();
    }

    /**
     * Create an instance of {@link ClearingSystemIdentification3Choice }
     *
     */
    public ClearingSystemIdentification3Choice createClearingSystemIdentification3Choice() {
        return new ClearingSystemIdentification3Choice();
    }

    /**
     * Create an instance of {@link OriginalPaymentInformation1 }
     *
     */
    public OriginalPaymentInformation1 createOriginalPaymentInformation1() {
        return new OriginalPaymentInformation1();
    }

    /**
     * Create an instance of {@link ChargesInformation5 }
     *
     */
    public ChargesInformation5 createChargesInformation5() {
        return new ChargesInformation5();
    }

    /**
     * Create an instance of {@link AccountSchemeName1Choice }
     *
     */
    public AccountSchemeName1Choice createAccountSchemeName1Choice() {
        return new AccountSchemeName1Choice();
    }

    /**
     * Create an instance of {@link StatusReasonInformation8 }
     *
     */
    public StatusReasonInformation8 createStatusReasonInformation8() {
        return new StatusReasonInformation8();
    }

    /**
     * Create an instance of {@link StatusReason6Choice }
     *
     */
    public StatusReason6Choice createStatusReason6Choice() {
        return new StatusReason6Choice();
    }

    /**
     * Create an instance of {@link PartyIdentification32 }
     *
     */
    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    /**
     * Create an instance of {@link PersonIdentification5 }
     *
     */
    public PersonIdentification5 createPersonIdentification5() {
        return new PersonIdentification5();
    }

    /**
     * Create an instance of {@link PaymentTransactionInformation25 }
     *
     */
    public PaymentTransactionInformation25 createPaymentTransactionInformation25() {
        return new PaymentTransactionInformation25();
    }

    /**
     * Create an instance of {@link FinancialIdentificationSchemeName1Choice }
     *
     */
    public FinancialIdentificationSchemeName1Choice createFinancialIdentificationSchemeName1Choice() {
        return new FinancialIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link ReferredDocumentInformation3 }
     *
     */
    public ReferredDocumentInformation3 createReferredDocumentInformation3() {
        return new ReferredDocumentInformation3();
    }

    /**
     * Create an instance of {@link AmountType3Choice }
     *
     */
    public AmountType3Choice createAmountType3Choice() {
        return new AmountType3Choice();
    }

    /**
     * Create an instance of {@link CashAccountType2 }
     *
     */
    public CashAccountType2 createCashAccountType2() {
        return new CashAccountType2();
    }

    /**
     * Create an instance of {@link ClearingSystemMemberIdentification2 }
     *
     */
    public ClearingSystemMemberIdentification2 createClearingSystemMemberIdentification2() {
        return new ClearingSystemMemberIdentification2();
    }

    /**
     * Create an instance of {@link FinancialInstitutionIdentification7 }
     *
     */
    public FinancialInstitutionIdentification7 createFinancialInstitutionIdentification7() {
        return new FinancialInstitutionIdentification7();
    }

    /**
     * Create an instance of {@link ReferredDocumentType1Choice }
     *
     */
    public ReferredDocumentType1Choice createReferredDocumentType1Choice() {
        return new ReferredDocumentType1Choice();
    }

    /**
     * Create an instance of {@link AccountIdentification4Choice }
     *
     */
    public AccountIdentification4Choice createAccountIdentification4Choice() {
        return new AccountIdentification4Choice();
    }

    /**
     * Create an instance of {@link DateAndPlaceOfBirth }
     *
     */
    public DateAndPlaceOfBirth createDateAndPlaceOfBirth() {
        return new DateAndPlaceOfBirth();
    }

    /**
     * Create an instance of {@link GenericPersonIdentification1 }
     *
     */
    public GenericPersonIdentification1 createGenericPersonIdentification1() {
        return new GenericPersonIdentification1();
    }

    /**
     * Create an instance of {@link CategoryPurpose1Choice }
     *
     */
    public CategoryPurpose1Choice createCategoryPurpose1Choice() {
        return new CategoryPurpose1Choice();
    }

    /**
     * Create an instance of {@link ReferredDocumentType2 }
     *
     */
    public ReferredDocumentType2 createReferredDocumentType2() {
        return new ReferredDocumentType2();
    }

    /**
     * Create an instance of {@link GenericAccountIdentification1 }
     *
     */
    public GenericAccountIdentification1 createGenericAccountIdentification1() {
        return new GenericAccountIdentification1();
    }

    /**
     * Create an instance of {@link MandateRelatedInformation6 }
     *
     */
    public MandateRelatedInformation6 createMandateRelatedInformation6() {
        return new MandateRelatedInformation6();
    }

    /**
     * Create an instance of {@link RemittanceAmount1 }
     *
     */
    public RemittanceAmount1 createRemittanceAmount1() {
        return new RemittanceAmount1();
    }

    /**
     * Create an instance of {@link PostalAddress6 }
     *
     */
    public PostalAddress6 createPostalAddress6() {
        return new PostalAddress6();
    }

    /**
     * Create an instance of {@link ServiceLevel8Choice }
     *
     */
    public ServiceLevel8Choice createServiceLevel8Choice() {
        return new ServiceLevel8Choice();
    }

    /**
     * Create an instance of {@link ContactDetails2 }
     *
     */
    public ContactDetails2 createContactDetails2() {
        return new ContactDetails2();
    }

    /**
     * Create an instance of {@link LocalInstrument2Choice }
     *
     */
    public LocalInstrument2Choice createLocalInstrument2Choice() {
        return new LocalInstrument2Choice();
    }

    /**
     * Create an instance of {@link Party6Choice }
     *
     */
    public Party6Choice createParty6Choice() {
        return new Party6Choice();
    }

    /**
     * Create an instance of {@link BranchData2 }
     *
     */
    public BranchData2 createBranchData2() {
        return new BranchData2();
    }

    /**
     * Create an instance of {@link GenericFinancialIdentification1 }
     *
     */
    public GenericFinancialIdentification1 createGenericFinancialIdentification1() {
        return new GenericFinancialIdentification1();
    }

    /**
     * Create an instance of {@link CreditorReferenceInformation2 }
     *
     */
    public CreditorReferenceInformation2 createCreditorReferenceInformation2() {
        return new CreditorReferenceInformation2();
    }

    /**
     * Create an instance of {@link CustomerPaymentStatusReportV03 }
     *
     */
    public CustomerPaymentStatusReportV03 createCustomerPaymentStatusReportV03() {
        // This is the report object Document requires; set it with Document.setCstmrPmtStsRpt
        // before wrapping and marshalling.
        return new CustomerPaymentStatusReportV03();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}
     *
     */
    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope means a global declaration. The element name and namespace come from
        // _Document_QNAME, so unmarshalling a pain.002.001.03 document yields a JAXBElement whose
        // getValue() is the Document.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
