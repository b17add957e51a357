/*
 * Declares the JAX-WS service endpoint interface for a SOAP banking service: account reports,
 * balances and statements, payment and direct-debit initiation, payment status queries, report
 * documents, and rate-based exchange and deposit transfers. Each operation takes one JAXB-bound
 * XML message document and returns another, with each message schema in its own package. Every
 * operation except getStatement uses the default wrapped document style, so the runtime marshals
 * the wrapper beans named in @RequestWrapper and @ResponseWrapper and places the Document elements
 * inside them. The interface holds no state, and every operation declares the checked ErrorReport
 * exception, so callers must handle it on each call.
 */
package pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.Document;
import org.apache.xml.security.binding.xmldsig.SignatureType;

/**
 * The name becomes the WSDL port type name, and the target namespace is the default namespace for
 * the operation wrapper elements below. Client proxies and endpoints built from this interface
 * must agree on both values exactly, so changing either one alters the wire contract for every
 * operation at once.
 */
@WebService(
        targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01",
        name = "pekao.ccs.001.01"
)
@XmlSeeAlso({
        // @XmlSeeAlso adds each listed ObjectFactory to the JAXB context that the JAX-WS runtime
        // builds for this port. Those factories declare the global elements and types of their
        // message packages, so every package appears here whether or not a signature below names
        // one of its types. Removing an entry leaves that package's elements unknown to the
        // context, and marshalling or unmarshalling them would then fail. The list also includes
        // the XML Signature binding's factory, which the Signature parameters below need.
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_002_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_008_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_053_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.ObjectFactory.class,
        org.apache.xml.security.binding.xmldsig.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001.ObjectFactory.class,
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001.ObjectFactory.class
})
public interface PekaoCcs00101 {
        // The return type is the imported camt.052 Document, which is the only Document here
        // written without a package prefix; every other Document is fully qualified because all
        // the message packages use that same simple name. The cmrq.001 request travels as the
        // Document child of a GetAccountReport wrapper element. The report comes back as the
        // Document child of GetAccountReportResponse. The AccountHistoryRequest and
        // AccountHistoryResponse wrapper beans are shared with getIncrementalAccountReport.
        @WebMethod(operationName = "GetAccountReport", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetAccountReport")
        @RequestWrapper(localName = "GetAccountReport", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.AccountHistoryRequest")
        @ResponseWrapper(localName = "GetAccountReportResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.AccountHistoryResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02")
        Document getAccountReport(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:cmrq.001.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.Document request)
                throws ErrorReport;

        // This method has the same wrapper beans, request type and camt.052 result as
        // getAccountReport. The operation name, SOAP action and wrapper local names are therefore
        // the only things on the wire that tell the two calls apart. Any change to the shared
        // AccountHistoryRequest or AccountHistoryResponse bean affects both operations.
        @WebMethod(operationName = "GetIncrementalAccountReport", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetIncrementalAccountReport")
        @RequestWrapper(localName = "GetIncrementalAccountReport", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.AccountHistoryRequest")
        @ResponseWrapper(localName = "GetIncrementalAccountReportResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.AccountHistoryResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02")
        Document getIncrementalAccountReport(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:cmrq.001.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.Document request)
                throws ErrorReport;

        // BARE parameter style means no wrapper element is generated. The StatementRequest object
        // itself is marshalled as the GetStatement body element, and StatementResponse is read
        // back as GetStatementResponse. For that reason this method names part names instead of
        // wrapper classes. In bare style JAX-WS allows only one non-header body parameter, so a
        // second argument would need to become a header or the method would have to switch to
        // wrapped style.
        @WebMethod(operationName = "GetStatement", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetStatement")
        @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
        @WebResult(name = "GetStatementResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", partName = "GetStatementResponse")
        StatementResponse getStatement(
                @WebParam(partName = "GetStatement", name = "GetStatement", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01") StatementRequest request)
                throws ErrorReport;

        // This is the first of the signed payment operations. The pain.001 initiation Document and
        // an XML digital Signature element both go inside the DomesticTransfer wrapper, which is
        // bound to TransferRequest. The reply is a pain.002 status Document inside a
        // PaymentStatusResponse wrapper. The Signature parameter is bound to the XML Signature
        // binding's SignatureType, and it sits beside the document rather than inside it.
        @WebMethod(operationName = "DomesticTransfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/DomesticTransfer")
        @RequestWrapper(localName = "DomesticTransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "DomesticTransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document domesticTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // The Java signature is identical to domesticTransfer. This operation reuses the
        // TransferRequest and PaymentStatusResponse wrapper beans and changes only the operation
        // name, the SOAP action and the wrapper local names, so the receiving side can dispatch
        // the call only by those names.
        @WebMethod(operationName = "SWETransfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/SWETransfer")
        @RequestWrapper(localName = "SWETransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "SWETransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document sweTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // InternalTransfer follows the same pattern. It takes a pain.001 Document plus a Signature
        // and returns a pain.002 status. Because the wrapper classes are shared with the other
        // transfer operations, any property added to TransferRequest appears in every one of them.
        @WebMethod(operationName = "InternalTransfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/InternalTransfer")
        @RequestWrapper(localName = "InternalTransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "InternalTransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document internalTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // ForeignTransfer has the same shape again. Only the SOAP action and the ForeignTransfer
        // and ForeignTransferResponse element names set it apart, while the request and response
        // payload types stay the same as in the other signed transfers.
        @WebMethod(operationName = "ForeignTransfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/ForeignTransfer")
        @RequestWrapper(localName = "ForeignTransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "ForeignTransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document foreignTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // The Java method name is sepaTransfer, but the operation name, SOAP action and wrapper
        // local names keep the SEPATransfer spelling. The wire names come from the annotations,
        // not from the method name, so renaming the method does not change the wire contract.
        @WebMethod(operationName = "SEPATransfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/SEPATransfer")
        @RequestWrapper(localName = "SEPATransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "SEPATransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document sepaTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // The operation is called MT101Transfer, yet the request it carries is the same pain.001
        // Document type used by the other transfers, and the result is the same pain.002 status
        // type. The message format on the wire is therefore fixed by the parameter types shown,
        // not by the operation name.
        @WebMethod(operationName = "MT101Transfer", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/MT101Transfer")
        @RequestWrapper(localName = "MT101Transfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.TransferRequest")
        @ResponseWrapper(localName = "MT101TransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document mt101Transfer(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.03") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // Direct debits use a pain.008 request inside their own DirectDebitRequest wrapper, and
        // they are also signed. The response still reuses PaymentStatusResponse and pain.002,
        // which is the same result type as the transfers, so code that reads payment statuses can
        // handle both kinds of result the same way.
        @WebMethod(operationName = "DirectDebitInitiation", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/DirectDebitInitiation")
        @RequestWrapper(localName = "DirectDebitInitiation", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DirectDebitRequest")
        @ResponseWrapper(localName = "DirectDebitInitiationResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document directDebitInitiation(
                @WebParam(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.008.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_008_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // This status query sends a past.001 Document and carries no Signature parameter. It
        // returns the same pain.002 type and the same PaymentStatusResponse wrapper as the
        // initiation calls, so a status from this query and a status returned at initiation can go
        // through one parser.
        @WebMethod(operationName = "GetPaymentStatusReport", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetPaymentStatusReport")
        @RequestWrapper(localName = "GetPaymentStatusReport", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusRequest")
        @ResponseWrapper(localName = "GetPaymentStatusReportResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document getPaymentStatusReport(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:past.001.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.past_001_001.Document request)
                throws ErrorReport;

        // The bulk import sends an itin.001 Document with a Signature inside the
        // ImportTransfersRequest wrapper. It is one of the signed calls whose result is not
        // pain.002: it returns an itsr.001 Document inside ImportTransfersResponse, so its result
        // must be handled apart from the transfer statuses.
        @WebMethod(operationName = "ImportTransfersInitiation", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/ImportTransfersInitiation")
        @RequestWrapper(localName = "ImportTransfersInitiation", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.ImportTransfersRequest")
        @ResponseWrapper(localName = "ImportTransfersInitiationResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.ImportTransfersResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:itsr.001.001.02")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itsr_001_001.Document importTransfersInitiation(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:itin.001.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.itin_001_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // The request type comes from the cdc itin.003 package rather than the ccs itin.001
        // package used by importTransfersInitiation. Unlike that operation, this one answers with
        // the common pain.002 status inside PaymentStatusResponse. It also carries a Signature
        // beside the Document.
        @WebMethod(operationName = "FileTransferInitiation", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/FileTransferInitiation")
        @RequestWrapper(localName = "FileTransferInitiation", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.FileTransferRequest")
        @ResponseWrapper(localName = "FileTransferInitiationResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document fileTransferInitiation(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:itin.003.001.01") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.itin_003_001.Document request,
                @WebParam(name = "Signature", targetNamespace = "http://www.w3.org/2000/09/xmldsig#") SignatureType signature)
                throws ErrorReport;

        // The balance query maps a camt.003 request to a camt.004 response. Both types come from
        // their own packages with their own namespaces, each of which must stay registered in
        // @XmlSeeAlso. The call is not signed.
        @WebMethod(operationName = "GetAccountBalance", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetAccountBalance")
        @RequestWrapper(localName = "GetAccountBalance", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetAccountBalanceRequest")
        @ResponseWrapper(localName = "GetAccountBalanceResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetAccountBalanceResponse")
        @WebResult(name = "Document", targetNamespace = "urn:swift:xsd:camt.004.001.04")
        pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_004_001.Document getAccountBalance(
                @WebParam(name = "Document", targetNamespace = "urn:swift:xsd:camt.003.001.04") pl.qualanix.business.common.kbi.pekao.wsdl.swift.xsd.camt_003_001.Document request)
                throws ErrorReport;

        // The document list query sends an rpts.001 Document and receives an rpts.002 Document. It
        // uses the DocumentListRequest and DocumentListResponse wrapper beans.
        @WebMethod(operationName = "GetDocumentList", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetDocumentList")
        @RequestWrapper(localName = "GetDocumentList", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DocumentListRequest")
        @ResponseWrapper(localName = "GetDocumentListResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DocumentListResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.002.001.02")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001.Document getDocumentList(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.001.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_001_001.Document request)
                throws ErrorReport;

        // The single-document fetch maps an rpts.004 request to an rpts.005 response, each wrapped
        // in its own DocumentRequest or DocumentResponse bean.
        @WebMethod(operationName = "GetDocument", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/GetDocument")
        @RequestWrapper(localName = "GetDocument", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DocumentRequest")
        @ResponseWrapper(localName = "GetDocumentResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DocumentResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.005.001.02")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_005_001.Document getDocument(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.004.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_004_001.Document request)
                throws ErrorReport;

        // An rpts.003 request returns the same rpts.002 Document type and the same
        // DocumentListResponse wrapper as getDocumentList. Code that handles list results can
        // therefore be applied to this operation's result too, and changes to that wrapper affect
        // both calls.
        @WebMethod(operationName = "PrepareReport", action = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01/PrepareReport")
        @RequestWrapper(localName = "PrepareReport", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PrepareReportResponse")
        @ResponseWrapper(localName = "PrepareReportResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DocumentListResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.002.001.02")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_002_001.Document prepareReport(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:ccs:tech:xsd:rpts.003.001.02") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.rpts_003_001.Document request)
                throws ErrorReport;

        // The SOAP action URI here, as for the three operations that follow, sits under a
        // different namespace from the wrapper elements, which still use this interface's target
        // namespace. Clients must send that exact action for the call to match. The call sends a
        // pamt.004 Document and returns a pamt.005 Document.
        @WebMethod(operationName = "GetExchangeRate", action = "urn:ca:std:cdc:tech:wsdl:cdc.ws.001.01/GetExchangeRate")
        @RequestWrapper(localName = "GetExchangeRate", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetExchangeRateRequest")
        @ResponseWrapper(localName = "GetExchangeRateResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetExchangeRateResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.005.001.01")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001.Document getExchangeRate(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.004.001.01") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_004_001.Document request)
                throws ErrorReport;

        // The request type is the same pamt.005 Document that getExchangeRate returns. Unlike the
        // earlier transfer operations, this one has no Signature parameter. It reports its outcome
        // as a pain.002 status inside PaymentStatusResponse.
        @WebMethod(operationName = "ExchangeTransfer", action = "urn:ca:std:cdc:tech:wsdl:cdc.ws.001.01/ExchangeTransfer")
        @RequestWrapper(localName = "ExchangeTransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.ExchangeTransferRequest")
        @ResponseWrapper(localName = "ExchangeTransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document exchangeTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.005.001.01") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_005_001.Document request)
                throws ErrorReport;

        // The method name and every wire name keep the GetIntrestRate spelling. Correcting the
        // spelling in the annotations would change the operation and element names that the other
        // side expects. The call sends a pamt.006 Document and returns a pamt.007 Document.
        @WebMethod(operationName = "GetIntrestRate", action = "urn:ca:std:cdc:tech:wsdl:cdc.ws.001.01/GetIntrestRate")
        @RequestWrapper(localName = "GetIntrestRate", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetIntrestRateRequest")
        @ResponseWrapper(localName = "GetIntrestRateResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.GetIntrestRateResponse")
        @WebResult(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.007.001.01")
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001.Document getIntrestRate(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.006.001.01") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_006_001.Document request)
                throws ErrorReport;

        // This operation takes the same pamt.007 Document type that getIntrestRate returns. Like
        // exchangeTransfer, it carries no Signature. It ends in the common pain.002 status inside
        // PaymentStatusResponse.
        @WebMethod(operationName = "DepositTransfer", action = "urn:ca:std:cdc:tech:wsdl:cdc.ws.001.01/DepositTransfer")
        @RequestWrapper(localName = "DepositTransfer", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.DepositTransferRequest")
        @ResponseWrapper(localName = "DepositTransferResponse", targetNamespace = "urn:ca:std:ccs:pekao:tech:wsdl:ws.001.01", className = "pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PaymentStatusResponse")
        @WebResult(name = "Document", targetNamespace = "urn:iso:std:iso:20022:tech:xsd:pain.002.001.03")
        pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001.Document depositTransfer(
                @WebParam(name = "Document", targetNamespace = "urn:ca:std:cdc:tech:xsd:pamt.007.001.01") pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.cdc.tech.xsd.pamt_007_001.Document request)
                throws ErrorReport;
}
