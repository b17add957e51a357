package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This name must match the namespace in the XmlElementDecl below and in this package's
     * package-info. If they differ, the root element is written under a name the schema does not
     * declare.
     */
    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:camt.052.001.02", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     */
    public Document createDocument() {
        // The no-argument overload builds only the bare type. Marshalling its result directly
        // throws, because the type has no root element; use createDocument(Document) to get a
        // marshallable root.
        return new Document();
    }

    /**
     * Create an instance of {@link DateAndDateTimeChoice }
     */
    public DateAndDateTimeChoice createDateAndDateTimeChoice() {
        // Each factory method only calls the public no-argument constructor. A JAXBContext built
        // from this class registers the return types, so removing a method can drop that class
        // from the context if nothing else references it.
        return new DateAndDateTimeChoice();
    }

    /**
     * Create an instance of {@link ReturnReasonInformation10 }
     */
    public ReturnReasonInformation10 createReturnReasonInformation10() {
        return new ReturnReasonInformation10();
    }

    /**
     * Create an instance of {@link TaxInformation3 }
     */
    public TaxInformation3 createTaxInformation3() {
        return new TaxInformation3();
    }

    /**
     * Create an instance of {@link TransactionQuantities1Choice }
     */
    public TransactionQuantities1Choice createTransactionQuantities1Choice() {
        return new TransactionQuantities1Choice();
    }

    /**
     * Create an instance of {@link TaxRecordDetails1 }
     */
    public TaxRecordDetails1 createTaxRecordDetails1() {
        return new TaxRecordDetails1();
    }

    /**
     * Create an instance of {@link CreditorReferenceType1Choice }
     */
    public CreditorReferenceType1Choice createCreditorReferenceType1Choice() {
        return new CreditorReferenceType1Choice();
    }

    /**
     * Create an instance of {@link ProprietaryDate2 }
     */
    public ProprietaryDate2 createProprietaryDate2() {
        return new ProprietaryDate2();
    }

    /**
     * Create an instance of {@link RateType4Choice }
     */
    public RateType4Choice createRateType4Choice() {
        return new RateType4Choice();
    }

    /**
     * Create an instance of {@link DocumentAdjustment1 }
     */
    public DocumentAdjustment1 createDocumentAdjustment1() {
        return new DocumentAdjustment1();
    }

    /**
     * Create an instance of {@link GenericOrganisationIdentification1 }
     */
    public GenericOrganisationIdentification1 createGenericOrganisationIdentification1() {
        return new GenericOrganisationIdentification1();
    }

    /**
     * Create an instance of {@link DatePeriodDetails }
     */
    public DatePeriodDetails createDatePeriodDetails() {
        return new DatePeriodDetails();
    }

    /**
     * Create an instance of {@link NameAndAddress10 }
     */
    public NameAndAddress10 createNameAndAddress10() {
        return new NameAndAddress10();
    }

    /**
     * Create an instance of {@link TotalTransactions2 }
     */
    public TotalTransactions2 createTotalTransactions2() {
        return new TotalTransactions2();
    }

    /**
     * Create an instance of {@link AmountAndCurrencyExchange3 }
     */
    public AmountAndCurrencyExchange3 createAmountAndCurrencyExchange3() {
        return new AmountAndCurrencyExchange3();
    }

    /**
     * Create an instance of {@link PersonIdentificationSchemeName1Choice }
     */
    public PersonIdentificationSchemeName1Choice createPersonIdentificationSchemeName1Choice() {
        return new PersonIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link ProprietaryReference1 }
     */
    public ProprietaryReference1 createProprietaryReference1() {
        return new ProprietaryReference1();
    }

    /**
     * Create an instance of {@link TotalsPerBankTransactionCode2 }
     */
    public TotalsPerBankTransactionCode2 createTotalsPerBankTransactionCode2() {
        return new TotalsPerBankTransactionCode2();
    }

    /**
     * Create an instance of {@link TaxCharges2 }
     */
    public TaxCharges2 createTaxCharges2() {
        return new TaxCharges2();
    }

    /**
     * Create an instance of {@link TransactionInterest2 }
     */
    public TransactionInterest2 createTransactionInterest2() {
        return new TransactionInterest2();
    }

    /**
     * Create an instance of {@link ImpliedCurrencyAmountRangeChoice }
     */
    public ImpliedCurrencyAmountRangeChoice createImpliedCurrencyAmountRangeChoice() {
        return new ImpliedCurrencyAmountRangeChoice();
    }

    /**
     * Create an instance of {@link StructuredRemittanceInformation7 }
     */
    public StructuredRemittanceInformation7 createStructuredRemittanceInformation7() {
        return new StructuredRemittanceInformation7();
    }

    /**
     * Create an instance of {@link ActiveOrHistoricCurrencyAndAmount }
     */
    public ActiveOrHistoricCurrencyAndAmount createActiveOrHistoricCurrencyAndAmount() {
        return new ActiveOrHistoricCurrencyAndAmount();
    }

    /**
     * Create an instance of {@link MessageIdentification2 }
     */
    public MessageIdentification2 createMessageIdentification2() {
        return new MessageIdentification2();
    }

    /**
     * Create an instance of {@link TechnicalInputChannel1Choice }
     */
    public TechnicalInputChannel1Choice createTechnicalInputChannel1Choice() {
        return new TechnicalInputChannel1Choice();
    }

    /**
     * Create an instance of {@link AccountInterest2 }
     */
    public AccountInterest2 createAccountInterest2() {
        return new AccountInterest2();
    }

    /**
     * Create an instance of {@link AlternateSecurityIdentification2 }
     */
    public AlternateSecurityIdentification2 createAlternateSecurityIdentification2() {
        return new AlternateSecurityIdentification2();
    }

    /**
     * Create an instance of {@link AccountReport11 }
     */
    public AccountReport11 createAccountReport11() {
        return new AccountReport11();
    }

    /**
     * Create an instance of {@link ClearingSystemIdentification2Choice }
     */
    public ClearingSystemIdentification2Choice createClearingSystemIdentification2Choice() {
        return new ClearingSystemIdentification2Choice();
    }

    /**
     * Create an instance of {@link OrganisationIdentificationSchemeName1Choice }
     */
    public OrganisationIdentificationSchemeName1Choice createOrganisationIdentificationSchemeName1Choice() {
        return new OrganisationIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link OrganisationIdentification4 }
     */
    public OrganisationIdentification4 createOrganisationIdentification4() {
        return new OrganisationIdentification4();
    }

    /**
     * Create an instance of {@link GroupHeader42 }
     */
    public GroupHeader42 createGroupHeader42() {
        return new GroupHeader42();
    }

    /**
     * Create an instance of {@link GenericIdentification3 }
     */
    public GenericIdentification3 createGenericIdentification3() {
        return new GenericIdentification3();
    }

    /**
     * Create an instance of {@link RemittanceInformation5 }
     */
    public RemittanceInformation5 createRemittanceInformation5() {
        return new RemittanceInformation5();
    }

    /**
     * Create an instance of {@link InterestType1Choice }
     */
    public InterestType1Choice createInterestType1Choice() {
        return new InterestType1Choice();
    }

    /**
     * Create an instance of {@link BankToCustomerAccountReportV02 }
     */
    public BankToCustomerAccountReportV02 createBankToCustomerAccountReportV02() {
        return new BankToCustomerAccountReportV02();
    }

    /**
     * Create an instance of {@link CurrencyAndAmountRange2 }
     */
    public CurrencyAndAmountRange2 createCurrencyAndAmountRange2() {
        return new CurrencyAndAmountRange2();
    }

    /**
     * Create an instance of {@link CreditorReferenceType2 }
     */
    public CreditorReferenceType2 createCreditorReferenceType2() {
        return new CreditorReferenceType2();
    }

    /**
     * Create an instance of {@link BranchAndFinancialInstitutionIdentification4 }
     */
    public BranchAndFinancialInstitutionIdentification4 createBranchAndFinancialInstitutionIdentification4() {
        return new BranchAndFinancialInstitutionIdentification4();
    }

    /**
     * Create an instance of {@link CashAccount16 }
     */
    public CashAccount16 createCashAccount16() {
        // CashAccount16 and CashAccount20 are separate generated classes and cannot be used in
        // place of each other.
        return new CashAccount16();
    }

    /**
     * Create an instance of {@link BalanceType5Choice }
     */
    public BalanceType5Choice createBalanceType5Choice() {
        return new BalanceType5Choice();
    }

    /**
     * Create an instance of {@link RemittanceLocation2 }
     */
    public RemittanceLocation2 createRemittanceLocation2() {
        return new RemittanceLocation2();
    }

    /**
     * Create an instance of {@link CashBalance3 }
     */
    public CashBalance3 createCashBalance3() {
        return new CashBalance3();
    }

    /**
     * Create an instance of {@link BalanceType12 }
     */
    public BalanceType12 createBalanceType12() {
        return new BalanceType12();
    }

    /**
     * Create an instance of {@link ChargesInformation6 }
     */
    public ChargesInformation6 createChargesInformation6() {
        return new ChargesInformation6();
    }

    /**
     * Create an instance of {@link CorporateAction1 }
     */
    public CorporateAction1 createCorporateAction1() {
        return new CorporateAction1();
    }

    /**
     * Create an instance of {@link EntryTransaction2 }
     */
    public EntryTransaction2 createEntryTransaction2() {
        return new EntryTransaction2();
    }

    /**
     * Create an instance of {@link CreditLine2 }
     */
    public CreditLine2 createCreditLine2() {
        return new CreditLine2();
    }

    /**
     * Create an instance of {@link AccountSchemeName1Choice }
     */
    public AccountSchemeName1Choice createAccountSchemeName1Choice() {
        return new AccountSchemeName1Choice();
    }

    /**
     * Create an instance of {@link ProprietaryPrice2 }
     */
    public ProprietaryPrice2 createProprietaryPrice2() {
        return new ProprietaryPrice2();
    }

    /**
     * Create an instance of {@link PartyIdentification32 }
     */
    public PartyIdentification32 createPartyIdentification32() {
        return new PartyIdentification32();
    }

    /**
     * Create an instance of {@link PersonIdentification5 }
     */
    public PersonIdentification5 createPersonIdentification5() {
        return new PersonIdentification5();
    }

    /**
     * Create an instance of {@link TransactionAgents2 }
     */
    public TransactionAgents2 createTransactionAgents2() {
        return new TransactionAgents2();
    }

    /**
     * Create an instance of {@link FinancialIdentificationSchemeName1Choice }
     */
    public FinancialIdentificationSchemeName1Choice createFinancialIdentificationSchemeName1Choice() {
        return new FinancialIdentificationSchemeName1Choice();
    }

    /**
     * Create an instance of {@link ReferredDocumentInformation3 }
     */
    public ReferredDocumentInformation3 createReferredDocumentInformation3() {
        return new ReferredDocumentInformation3();
    }

    /**
     * Create an instance of {@link CashBalanceAvailabilityDate1 }
     */
    public CashBalanceAvailabilityDate1 createCashBalanceAvailabilityDate1() {
        return new CashBalanceAvailabilityDate1();
    }

    /**
     * Create an instance of {@link BatchInformation2 }
     */
    public BatchInformation2 createBatchInformation2() {
        return new BatchInformation2();
    }

    /**
     * Create an instance of {@link Rate3 }
     */
    public Rate3 createRate3() {
        return new Rate3();
    }

    /**
     * Create an instance of {@link ProprietaryParty2 }
     */
    public ProprietaryParty2 createProprietaryParty2() {
        return new ProprietaryParty2();
    }

    /**
     * Create an instance of {@link TransactionPrice2Choice }
     */
    public TransactionPrice2Choice createTransactionPrice2Choice() {
        return new TransactionPrice2Choice();
    }

    /**
     * Create an instance of {@link CurrencyExchange5 }
     */
    public CurrencyExchange5 createCurrencyExchange5() {
        return new CurrencyExchange5();
    }

    /**
     * Create an instance of {@link Pagination }
     */
    public Pagination createPagination() {
        return new Pagination();
    }

    /**
     * Create an instance of {@link TaxAmount1 }
     */
    public TaxAmount1 createTaxAmount1() {
        return new TaxAmount1();
    }

    /**
     * Create an instance of {@link CashAccountType2 }
     */
    public CashAccountType2 createCashAccountType2() {
        return new CashAccountType2();
    }

    /**
     * Create an instance of {@link ClearingSystemMemberIdentification2 }
     */
    public ClearingSystemMemberIdentification2 createClearingSystemMemberIdentification2() {
        return new ClearingSystemMemberIdentification2();
    }

    /**
     * Create an instance of {@link TransactionDates2 }
     */
    public TransactionDates2 createTransactionDates2() {
        return new TransactionDates2();
    }

    /**
     * Create an instance of {@link FinancialInstrumentQuantityChoice }
     */
    public FinancialInstrumentQuantityChoice createFinancialInstrumentQuantityChoice() {
        return new FinancialInstrumentQuantityChoice();
    }

    /**
     * Create an instance of {@link CashBalanceAvailability2 }
     */
    public CashBalanceAvailability2 createCashBalanceAvailability2() {
        return new CashBalanceAvailability2();
    }

    /**
     * Create an instance of {@link FinancialInstitutionIdentification7 }
     */
    public FinancialInstitutionIdentification7 createFinancialInstitutionIdentification7() {
        return new FinancialInstitutionIdentification7();
    }

    /**
     * Create an instance of {@link ReferredDocumentType1Choice }
     */
    public ReferredDocumentType1Choice createReferredDocumentType1Choice() {
        return new ReferredDocumentType1Choice();
    }

    /**
     * Create an instance of {@link AccountIdentification4Choice }
     */
    public AccountIdentification4Choice createAccountIdentification4Choice() {
        return new AccountIdentification4Choice();
    }

    /**
     * Create an instance of {@link BankTransactionCodeStructure6 }
     */
    public BankTransactionCodeStructure6 createBankTransactionCodeStructure6() {
        // BankTransactionCodeStructure4, 5 and 6 are distinct types. Each field accepts only the
        // one it is declared with.
        return new BankTransactionCodeStructure6();
    }

    /**
     * Create an instance of {@link CashAccount20 }
     */
    public CashAccount20 createCashAccount20() {
        return new CashAccount20();
    }

    /**
     * Create an instance of {@link DateTimePeriodDetails }
     */
    public DateTimePeriodDetails createDateTimePeriodDetails() {
        return new DateTimePeriodDetails();
    }

    /**
     * Create an instance of {@link BankTransactionCodeStructure4 }
     */
    public BankTransactionCodeStructure4 createBankTransactionCodeStructure4() {
        return new BankTransactionCodeStructure4();
    }

    /**
     * Create an instance of {@link BankTransactionCodeStructure5 }
     */
    public BankTransactionCodeStructure5 createBankTransactionCodeStructure5() {
        return new BankTransactionCodeStructure5();
    }

    /**
     * Create an instance of {@link AmountRangeBoundary1 }
     */
    public AmountRangeBoundary1 createAmountRangeBoundary1() {
        return new AmountRangeBoundary1();
    }

    /**
     * Create an instance of {@link TaxRecord1 }
     */
    public TaxRecord1 createTaxRecord1() {
        return new TaxRecord1();
    }

    /**
     * Create an instance of {@link DateAndPlaceOfBirth }
     */
    public DateAndPlaceOfBirth createDateAndPlaceOfBirth() {
        return new DateAndPlaceOfBirth();
    }

    /**
     * Create an instance of {@link ChargeType2Choice }
     */
    public ChargeType2Choice createChargeType2Choice() {
        return new ChargeType2Choice();
    }

    /**
     * Create an instance of {@link GenericPersonIdentification1 }
     */
    public GenericPersonIdentification1 createGenericPersonIdentification1() {
        return new GenericPersonIdentification1();
    }

    /**
     * Create an instance of {@link ReferredDocumentType2 }
     */
    public ReferredDocumentType2 createReferredDocumentType2() {
        return new ReferredDocumentType2();
    }

    /**
     * Create an instance of {@link GenericAccountIdentification1 }
     */
    public GenericAccountIdentification1 createGenericAccountIdentification1() {
        return new GenericAccountIdentification1();
    }

    /**
     * Create an instance of {@link Purpose2Choice }
     */
    public Purpose2Choice createPurpose2Choice() {
        return new Purpose2Choice();
    }

    /**
     * Create an instance of {@link TaxParty1 }
     */
    public TaxParty1 createTaxParty1() {
        // TaxParty1 and TaxParty2 are separate classes, so a value of one cannot be assigned where
        // the other is declared.
        return new TaxParty1();
    }

    /**
     * Create an instance of {@link TaxParty2 }
     */
    public TaxParty2 createTaxParty2() {
        return new TaxParty2();
    }

    /**
     * Create an instance of {@link RemittanceAmount1 }
     */
    public RemittanceAmount1 createRemittanceAmount1() {
        return new RemittanceAmount1();
    }

    /**
     * Create an instance of {@link SecurityIdentification4Choice }
     */
    public SecurityIdentification4Choice createSecurityIdentification4Choice() {
        return new SecurityIdentification4Choice();
    }

    /**
     * Create an instance of {@link PostalAddress6 }
     */
    public PostalAddress6 createPostalAddress6() {
        return new PostalAddress6();
    }

    /**
     * Create an instance of {@link BalanceSubType1Choice }
     */
    public BalanceSubType1Choice createBalanceSubType1Choice() {
        return new BalanceSubType1Choice();
    }

    /**
     * Create an instance of {@link ContactDetails2 }
     */
    public ContactDetails2 createContactDetails2() {
        return new ContactDetails2();
    }

    /**
     * Create an instance of {@link ReportingSource1Choice }
     */
    public ReportingSource1Choice createReportingSource1Choice() {
        return new ReportingSource1Choice();
    }

    /**
     * Create an instance of {@link EntryDetails1 }
     */
    public EntryDetails1 createEntryDetails1() {
        return new EntryDetails1();
    }

    /**
     * Create an instance of {@link Party6Choice }
     */
    public Party6Choice createParty6Choice() {
        return new Party6Choice();
    }

    /**
     * Create an instance of {@link TaxAuthorisation1 }
     */
    public TaxAuthorisation1 createTaxAuthorisation1() {
        return new TaxAuthorisation1();
    }

    /**
     * Create an instance of {@link ReturnReason5Choice }
     */
    public ReturnReason5Choice createReturnReason5Choice() {
        return new ReturnReason5Choice();
    }

    /**
     * Create an instance of {@link NumberAndSumOfTransactions2 }
     */
    public NumberAndSumOfTransactions2 createNumberAndSumOfTransactions2() {
        // NumberAndSumOfTransactions1 and 2 are distinct types. Pick the one the target field
        // declares.
        return new NumberAndSumOfTransactions2();
    }

    /**
     * Create an instance of {@link NumberAndSumOfTransactions1 }
     */
    public NumberAndSumOfTransactions1 createNumberAndSumOfTransactions1() {
        return new NumberAndSumOfTransactions1();
    }

    /**
     * Create an instance of {@link FromToAmountRange }
     */
    public FromToAmountRange createFromToAmountRange() {
        return new FromToAmountRange();
    }

    /**
     * Create an instance of {@link TransactionReferences2 }
     */
    public TransactionReferences2 createTransactionReferences2() {
        return new TransactionReferences2();
    }

    /**
     * Create an instance of {@link TaxPeriod1 }
     */
    public TaxPeriod1 createTaxPeriod1() {
        return new TaxPeriod1();
    }

    /**
     * Create an instance of {@link TransactionParty2 }
     */
    public TransactionParty2 createTransactionParty2() {
        return new TransactionParty2();
    }

    /**
     * Create an instance of {@link BranchData2 }
     */
    public BranchData2 createBranchData2() {
        return new BranchData2();
    }

    /**
     * Create an instance of {@link GenericFinancialIdentification1 }
     */
    public GenericFinancialIdentification1 createGenericFinancialIdentification1() {
        return new GenericFinancialIdentification1();
    }

    /**
     * Create an instance of {@link ProprietaryQuantity1 }
     */
    public ProprietaryQuantity1 createProprietaryQuantity1() {
        return new ProprietaryQuantity1();
    }

    /**
     * Create an instance of {@link ProprietaryBankTransactionCodeStructure1 }
     */
    public ProprietaryBankTransactionCodeStructure1 createProprietaryBankTransactionCodeStructure1() {
        return new ProprietaryBankTransactionCodeStructure1();
    }

    /**
     * Create an instance of {@link ProprietaryAgent2 }
     */
    public ProprietaryAgent2 createProprietaryAgent2() {
        return new ProprietaryAgent2();
    }

    /**
     * Create an instance of {@link CreditorReferenceInformation2 }
     */
    public CreditorReferenceInformation2 createCreditorReferenceInformation2() {
        return new CreditorReferenceInformation2();
    }

    /**
     * Create an instance of {@link AmountAndCurrencyExchangeDetails3 }
     */
    public AmountAndCurrencyExchangeDetails3 createAmountAndCurrencyExchangeDetails3() {
        // AmountAndCurrencyExchangeDetails3 and 4 are distinct types and are not interchangeable.
        return new AmountAndCurrencyExchangeDetails3();
    }

    /**
     * Create an instance of {@link AmountAndCurrencyExchangeDetails4 }
     */
    public AmountAndCurrencyExchangeDetails4 createAmountAndCurrencyExchangeDetails4() {
        return new AmountAndCurrencyExchangeDetails4();
    }

    /**
     * Create an instance of {@link ReportEntry2 }
     */
    public ReportEntry2 createReportEntry2() {
        return new ReportEntry2();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     */
    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // A null scope makes this a global element, matched by QName alone. Document.class is the
        // declared type, so the value is written without an xsi:type attribute.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
