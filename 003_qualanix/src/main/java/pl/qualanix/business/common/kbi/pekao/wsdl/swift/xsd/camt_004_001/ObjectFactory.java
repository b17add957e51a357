package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001 package. 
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

    private final static QName _Document_QNAME = new QName("urn:swift:xsd:camt.004.001.04", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Document }
     * 
     */
    public Document createDocument() {
        // Returns bare content. Document has no @XmlRootElement, so marshalling it directly fails.
        // Wrap it with createDocument(Document) first.
        return new Document();
    }

    /**
     * Create an instance of {@link DateAndDateTimeChoice }
     * 
     */
    public DateAndDateTimeChoice createDateAndDateTimeChoice() {
        return new DateAndDateTimeChoice();
    }

    /**
     * Create an instance of {@link BalanceType3Choice }
     * 
     */
    public BalanceType3Choice createBalanceType3Choice() {
        return new BalanceType3Choice();
    }

    /**
     * Create an instance of {@link QueryReference }
     * 
     */
    public QueryReference createQueryReference() {
        return new QueryReference();
    }

    /**
     * Create an instance of {@link AccountIdentification1Choice }
     * 
     */
    public AccountIdentification1Choice createAccountIdentification1Choice() {
        return new AccountIdentification1Choice();
    }

    /**
     * Create an instance of {@link ErrorHandling3 }
     * 
     */
    public ErrorHandling3 createErrorHandling3() {
        return new ErrorHandling3();
    }

    /**
     * Create an instance of {@link ReturnAccountV04 }
     * 
     */
    public ReturnAccountV04 createReturnAccountV04() {
        // ReturnAccountV04 is the required RtrAcct content of Document. Set it before wrapping.
        return new ReturnAccountV04();
    }

    /**
     * Create an instance of {@link DatePeriodDetails1 }
     * 
     */
    public DatePeriodDetails1 createDatePeriodDetails1() {
        return new DatePeriodDetails1();
    }

    /**
     * Create an instance of {@link CurrencyAndAmount }
     * 
     */
    public CurrencyAndAmount createCurrencyAndAmount() {
        return new CurrencyAndAmount();
    }

    /**
     * Create an instance of {@link AccountReport10 }
     * 
     */
    public AccountReport10 createAccountReport10() {
        return new AccountReport10();
    }

    /**
     * Create an instance of {@link CashBalanceDetails7 }
     * 
     */
    public CashBalanceDetails7 createCashBalanceDetails7() {
        return new CashBalanceDetails7();
    }

    /**
     * Create an instance of {@link CashBalanceDetails6 }
     * 
     */
    public CashBalanceDetails6 createCashBalanceDetails6() {
        return new CashBalanceDetails6();
    }

    /**
     * Create an instance of {@link StandingOrderDetails3 }
     * 
     */
    public StandingOrderDetails3 createStandingOrderDetails3() {
        return new StandingOrderDetails3();
    }

    /**
     * Create an instance of {@link BilateralLimitDetails3 }
     * 
     */
    public BilateralLimitDetails3 createBilateralLimitDetails3() {
        // BilateralLimitDetails3 needs CtrPtyId, LmtAmt and CdtDbtInd set before marshalling.
        return new BilateralLimitDetails3();
    }

    /**
     * Create an instance of {@link AmountChoice }
     * 
     */
    public AmountChoice createAmountChoice() {
        return new AmountChoice();
    }

    /**
     * Create an instance of {@link ErrorHandling1Choice }
     * 
     */
    public ErrorHandling1Choice createErrorHandling1Choice() {
        // ErrorHandling1Choice takes either a code or a proprietary value, not both.
        return new ErrorHandling1Choice();
    }

    /**
     * Create an instance of {@link BalanceType4Choice }
     * 
     */
    public BalanceType4Choice createBalanceType4Choice() {
        return new BalanceType4Choice();
    }

    /**
     * Create an instance of {@link LimitDetails }
     * 
     */
    public LimitDetails createLimitDetails() {
        return new LimitDetails();
    }

    /**
     * Create an instance of {@link MemberIdentificationChoice }
     * 
     */
    public MemberIdentificationChoice createMemberIdentificationChoice() {
        return new MemberIdentificationChoice();
    }

    /**
     * Create an instance of {@link Accounts4 }
     * 
     */
    public Accounts4 createAccounts4() {
        // An Accounts4 must hold at least one AcctRpt to satisfy the schema. A fresh instance
        // holds none.
        return new Accounts4();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     * 
     */
    public MessageIdentification createMessageIdentification() {
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link ClearingSystemMemberIdentificationChoice }
     * 
     */
    public ClearingSystemMemberIdentificationChoice createClearingSystemMemberIdentificationChoice() {
        return new ClearingSystemMemberIdentificationChoice();
    }

    /**
     * Create an instance of {@link SimpleIdentificationInformation }
     * 
     */
    public SimpleIdentificationInformation createSimpleIdentificationInformation() {
        return new SimpleIdentificationInformation();
    }

    /**
     * Create an instance of {@link RequestType1Choice }
     * 
     */
    public RequestType1Choice createRequestType1Choice() {
        return new RequestType1Choice();
    }

    /**
     * Create an instance of {@link CashAccountDetails4 }
     * 
     */
    public CashAccountDetails4 createCashAccountDetails4() {
        return new CashAccountDetails4();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:swift:xsd:camt.004.001.04", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // The one-argument overload builds the root element, while the no-argument createDocument
        // builds only its content. A null scope marks the element as global. The value is not
        // copied, so later changes to it appear when the element is marshalled.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
