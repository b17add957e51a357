package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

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

    private final static QName _GetExchangeRate_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetExchangeRate");
    private final static QName _PrepareReport_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "PrepareReport");
    private final static QName _GetDocument_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetDocument");
    private final static QName _GetPaymentStatusReport_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetPaymentStatusReport");
    private final static QName _GetIncrementalAccountReport_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetIncrementalAccountReport");
    private final static QName _GetAccountReport_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetAccountReport");
    /**
     * MT101Transfer, DomesticTransfer, SEPATransfer, SWETransfer, InternalTransfer and
     * ForeignTransfer all carry the same TransferRequest type. Only this QName tells them apart on
     * the wire.
     */
    private final static QName _MT101Transfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "MT101Transfer");
    /**
     * The element name GetIntrestRate must stay exactly as written. It is matched character for
     * character against the XML exchanged with the service, so renaming it here alone breaks the
     * binding.
     */
    private final static QName _GetIntrestRate_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetIntrestRate");
    private final static QName _DomesticTransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "DomesticTransfer");
    private final static QName _ImportTransfersInitiation_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "ImportTransfersInitiation");
    private final static QName _SEPATransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "SEPATransfer");
    private final static QName _GetDocumentList_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetDocumentList");
    private final static QName _DirectDebitInitiation_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "DirectDebitInitiation");
    private final static QName _GetAccountBalance_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetAccountBalance");
    private final static QName _SWETransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "SWETransfer");
    private final static QName _FileTransferInitiation_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "FileTransferInitiation");
    private final static QName _DepositTransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "DepositTransfer");
    private final static QName _InternalTransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "InternalTransfer");
    private final static QName _ExchangeTransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "ExchangeTransfer");
    private final static QName _ForeignTransfer_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "ForeignTransfer");
    private final static QName _GetStatement_QNAME = new QName("urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", "GetStatement");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetExchangeRateRequest }
     *
     */
    public GetExchangeRateRequest createGetExchangeRateRequest() {
        // The no-argument create methods each return a new, empty instance. Nothing is cached or
        // shared, so every object can be filled and sent independently. JAXB finds these methods
        // through the @XmlRegistry annotation on this class.
        return new GetExchangeRateRequest();
    }

    /**
     * Create an instance of {@link ImportTransfersRequest }
     *
     */
    public ImportTransfersRequest createImportTransfersRequest() {
        return new ImportTransfersRequest();
    }

    /**
     * Create an instance of {@link TransferRequest }
     *
     */
    public TransferRequest createTransferRequest() {
        // A single TransferRequest type backs several transfer elements. Which operation an
        // instance becomes is decided only by the create...Transfer method used to wrap it, not by
        // anything inside the object.
        return new TransferRequest();
    }

    /**
     * Create an instance of {@link DocumentRequest }
     *
     */
    public DocumentRequest createDocumentRequest() {
        return new DocumentRequest();
    }

    /**
     * Create an instance of {@link PaymentStatusRequest }
     *
     */
    public PaymentStatusRequest createPaymentStatusRequest() {
        return new PaymentStatusRequest();
    }

    /**
     * Create an instance of {@link DirectDebitRequest }
     *
     */
    public DirectDebitRequest createDirectDebitRequest() {
        return new DirectDebitRequest();
    }

    /**
     * Create an instance of {@link DocumentListRequest }
     *
     */
    public DocumentListRequest createDocumentListRequest() {
        return new DocumentListRequest();
    }

    /**
     * Create an instance of {@link AccountHistoryRequest }
     *
     */
    public AccountHistoryRequest createAccountHistoryRequest() {
        // AccountHistoryRequest is the value type of both GetAccountReport and
        // GetIncrementalAccountReport. The same filled object can be sent as either, depending on
        // which wrapper method is called.
        return new AccountHistoryRequest();
    }

    /**
     * Create an instance of {@link FileTransferRequest }
     *
     */
    public FileTransferRequest createFileTransferRequest() {
        return new FileTransferRequest();
    }

    /**
     * Create an instance of {@link GetAccountBalanceRequest }
     *
     */
    public GetAccountBalanceRequest createGetAccountBalanceRequest() {
        return new GetAccountBalanceRequest();
    }

    /**
     * Create an instance of {@link ExchangeTransferRequest }
     *
     */
    public ExchangeTransferRequest createExchangeTransferRequest() {
        return new ExchangeTransferRequest();
    }

    /**
     * Create an instance of {@link GetIntrestRateRequest }
     *
     */
    public GetIntrestRateRequest createGetIntrestRateRequest() {
        return new GetIntrestRateRequest();
    }

    /**
     * Create an instance of {@link StatementRequest }
     *
     */
    public StatementRequest createStatementRequest() {
        return new StatementRequest();
    }

    /**
     * Create an instance of {@link DepositTransferRequest }
     *
     */
    public DepositTransferRequest createDepositTransferRequest() {
        return new DepositTransferRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetExchangeRateRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetExchangeRate")
    public JAXBElement<GetExchangeRateRequest> createGetExchangeRate(GetExchangeRateRequest value) {
        // Each wrapper passes null as the scope, which marks the element as a global declaration
        // rather than one local to an enclosing type. The supplied object is held by the returned
        // JAXBElement, so later changes to it show up when it is marshalled.
        return new JAXBElement<GetExchangeRateRequest>(_GetExchangeRate_QNAME, GetExchangeRateRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PrepareReportResponse }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "PrepareReport")
    public JAXBElement<PrepareReportResponse> createPrepareReport(PrepareReportResponse value) {
        // Unlike the other elements, PrepareReport is bound to PrepareReportResponse rather than a
        // request type. Unmarshalling an element with this QName yields a JAXBElement holding that
        // type.
        return new JAXBElement<PrepareReportResponse>(_PrepareReport_QNAME, PrepareReportResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetDocument")
    public JAXBElement<DocumentRequest> createGetDocument(DocumentRequest value) {
        return new JAXBElement<DocumentRequest>(_GetDocument_QNAME, DocumentRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PaymentStatusRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetPaymentStatusReport")
    public JAXBElement<PaymentStatusRequest> createGetPaymentStatusReport(PaymentStatusRequest value) {
        return new JAXBElement<PaymentStatusRequest>(_GetPaymentStatusReport_QNAME, PaymentStatusRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AccountHistoryRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetIncrementalAccountReport")
    public JAXBElement<AccountHistoryRequest> createGetIncrementalAccountReport(AccountHistoryRequest value) {
        // GetIncrementalAccountReport and GetAccountReport share AccountHistoryRequest. After
        // unmarshalling, code must read getName() on the JAXBElement to learn which of the two
        // arrived; the declared type is the same for both.
        return new JAXBElement<AccountHistoryRequest>(_GetIncrementalAccountReport_QNAME, AccountHistoryRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AccountHistoryRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetAccountReport")
    public JAXBElement<AccountHistoryRequest> createGetAccountReport(AccountHistoryRequest value) {
        // Keep this QName and the one used by createGetIncrementalAccountReport distinct. If they
        // were equal, JAXB could not tell the two declarations apart for the same type.
        return new JAXBElement<AccountHistoryRequest>(_GetAccountReport_QNAME, AccountHistoryRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "MT101Transfer")
    public JAXBElement<TransferRequest> createMT101Transfer(TransferRequest value) {
        // All TransferRequest wrappers build the same Java type. Any dispatch on an unmarshalled
        // transfer must therefore compare the element QName, never the value's class.
        return new JAXBElement<TransferRequest>(_MT101Transfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetIntrestRateRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetIntrestRate")
    public JAXBElement<GetIntrestRateRequest> createGetIntrestRate(GetIntrestRateRequest value) {
        return new JAXBElement<GetIntrestRateRequest>(_GetIntrestRate_QNAME, GetIntrestRateRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "DomesticTransfer")
    public JAXBElement<TransferRequest> createDomesticTransfer(TransferRequest value) {
        return new JAXBElement<TransferRequest>(_DomesticTransfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ImportTransfersRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "ImportTransfersInitiation")
    public JAXBElement<ImportTransfersRequest> createImportTransfersInitiation(ImportTransfersRequest value) {
        return new JAXBElement<ImportTransfersRequest>(_ImportTransfersInitiation_QNAME, ImportTransfersRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "SEPATransfer")
    public JAXBElement<TransferRequest> createSEPATransfer(TransferRequest value) {
        return new JAXBElement<TransferRequest>(_SEPATransfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentListRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetDocumentList")
    public JAXBElement<DocumentListRequest> createGetDocumentList(DocumentListRequest value) {
        return new JAXBElement<DocumentListRequest>(_GetDocumentList_QNAME, DocumentListRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DirectDebitRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "DirectDebitInitiation")
    public JAXBElement<DirectDebitRequest> createDirectDebitInitiation(DirectDebitRequest value) {
        // DirectDebitInitiation wraps DirectDebitRequest. The element name differs from the type
        // name, so searching by type name alone will not find this declaration.
        return new JAXBElement<DirectDebitRequest>(_DirectDebitInitiation_QNAME, DirectDebitRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAccountBalanceRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetAccountBalance")
    public JAXBElement<GetAccountBalanceRequest> createGetAccountBalance(GetAccountBalanceRequest value) {
        return new JAXBElement<GetAccountBalanceRequest>(_GetAccountBalance_QNAME, GetAccountBalanceRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "SWETransfer")
    public JAXBElement<TransferRequest> createSWETransfer(TransferRequest value) {
        return new JAXBElement<TransferRequest>(_SWETransfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FileTransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "FileTransferInitiation")
    public JAXBElement<FileTransferRequest> createFileTransferInitiation(FileTransferRequest value) {
        // FileTransferInitiation wraps FileTransferRequest. As with the other wrappers, the value
        // may be any instance created by createFileTransferRequest or constructed directly.
        return new JAXBElement<FileTransferRequest>(_FileTransferInitiation_QNAME, FileTransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DepositTransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "DepositTransfer")
    public JAXBElement<DepositTransferRequest> createDepositTransfer(DepositTransferRequest value) {
        return new JAXBElement<DepositTransferRequest>(_DepositTransfer_QNAME, DepositTransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "InternalTransfer")
    public JAXBElement<TransferRequest> createInternalTransfer(TransferRequest value) {
        return new JAXBElement<TransferRequest>(_InternalTransfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ExchangeTransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "ExchangeTransfer")
    public JAXBElement<ExchangeTransferRequest> createExchangeTransfer(ExchangeTransferRequest value) {
        // ExchangeTransfer and DepositTransfer have their own request types, unlike the six
        // transfers above. Passing a TransferRequest here does not compile.
        return new JAXBElement<ExchangeTransferRequest>(_ExchangeTransfer_QNAME, ExchangeTransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TransferRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "ForeignTransfer")
    public JAXBElement<TransferRequest> createForeignTransfer(TransferRequest value) {
        return new JAXBElement<TransferRequest>(_ForeignTransfer_QNAME, TransferRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StatementRequest }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", name = "GetStatement")
    public JAXBElement<StatementRequest> createGetStatement(StatementRequest value) {
        // GetStatement wraps StatementRequest, whose single Document child comes from a schema
        // namespace separate from this service's.
        return new JAXBElement<StatementRequest>(_GetStatement_QNAME, StatementRequest.class, null, value);
    }

}
