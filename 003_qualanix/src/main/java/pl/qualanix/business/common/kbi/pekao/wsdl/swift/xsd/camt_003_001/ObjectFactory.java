package pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001 package. 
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

    private final static QName _Document_QNAME = new QName("urn:swift:xsd:camt.003.001.04", "Document");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001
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
     * Create an instance of {@link BalanceType3Choice }
     * 
     */
    public BalanceType3Choice createBalanceType3Choice() {
        return new BalanceType3Choice();
    }

    /**
     * Create an instance of {@link AccountIdentification1Choice }
     * 
     */
    public AccountIdentification1Choice createAccountIdentification1Choice() {
        return new AccountIdentification1Choice();
    }

    /**
     * Create an instance of {@link DatePeriodDetails }
     * 
     */
    public DatePeriodDetails createDatePeriodDetails() {
        return new DatePeriodDetails();
    }

    /**
     * Create an instance of {@link GetAccountV04 }
     * 
     */
    public GetAccountV04 createGetAccountV04() {
        // Holds the content of Document's required GetAcct element. Set it on the Document before
        // wrapping.
        return new GetAccountV04();
    }

    /**
     * Create an instance of {@link DateTimePeriodDetails }
     * 
     */
    public DateTimePeriodDetails createDateTimePeriodDetails() {
        return new DateTimePeriodDetails();
    }

    /**
     * Create an instance of {@link AccountCriteria4 }
     * 
     */
    public AccountCriteria4 createAccountCriteria4() {
        // AccountCriteria4 is the NewCrit branch of AccountCriteriaDefinition4Choice.
        return new AccountCriteria4();
    }

    /**
     * Create an instance of {@link DateAndDateTimeSearchChoice }
     * 
     */
    public DateAndDateTimeSearchChoice createDateAndDateTimeSearchChoice() {
        return new DateAndDateTimeSearchChoice();
    }

    /**
     * Create an instance of {@link CashAccountReturnCriteria2 }
     * 
     */
    public CashAccountReturnCriteria2 createCashAccountReturnCriteria2() {
        return new CashAccountReturnCriteria2();
    }

    /**
     * Create an instance of {@link AccountIdentificationSearchCriteriaChoice }
     * 
     */
    public AccountIdentificationSearchCriteriaChoice createAccountIdentificationSearchCriteriaChoice() {
        return new AccountIdentificationSearchCriteriaChoice();
    }

    /**
     * Create an instance of {@link DateSearchChoice }
     * 
     */
    public DateSearchChoice createDateSearchChoice() {
        return new DateSearchChoice();
    }

    /**
     * Create an instance of {@link CashBalanceReturnCriteria }
     * 
     */
    public CashBalanceReturnCriteria createCashBalanceReturnCriteria() {
        return new CashBalanceReturnCriteria();
    }

    /**
     * Create an instance of {@link AccountCriteriaDefinition4Choice }
     * 
     */
    public AccountCriteriaDefinition4Choice createAccountCriteriaDefinition4Choice() {
        return new AccountCriteriaDefinition4Choice();
    }

    /**
     * Create an instance of {@link MemberIdentificationChoice }
     * 
     */
    public MemberIdentificationChoice createMemberIdentificationChoice() {
        return new MemberIdentificationChoice();
    }

    /**
     * Create an instance of {@link DateTimePeriodChoice }
     * 
     */
    public DateTimePeriodChoice createDateTimePeriodChoice() {
        return new DateTimePeriodChoice();
    }

    /**
     * Create an instance of {@link MessageIdentification }
     * 
     */
    public MessageIdentification createMessageIdentification() {
        // MessageIdentification fills the mandatory MsgId of GetAccountV04.
        return new MessageIdentification();
    }

    /**
     * Create an instance of {@link AccountQueryDefinition4 }
     * 
     */
    public AccountQueryDefinition4 createAccountQueryDefinition4() {
        return new AccountQueryDefinition4();
    }

    /**
     * Create an instance of {@link CashAccountSearchCriteria4 }
     * 
     */
    public CashAccountSearchCriteria4 createCashAccountSearchCriteria4() {
        return new CashAccountSearchCriteria4();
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
     * Create an instance of {@link BalanceDetails4 }
     * 
     */
    public BalanceDetails4 createBalanceDetails4() {
        return new BalanceDetails4();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Document }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:swift:xsd:camt.003.001.04", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
        // The one-argument overload builds the root element, while the no-argument createDocument
        // builds only its content. A null scope marks the element as global. The value is not
        // copied, so later changes to it appear when the element is marshalled.
        return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
