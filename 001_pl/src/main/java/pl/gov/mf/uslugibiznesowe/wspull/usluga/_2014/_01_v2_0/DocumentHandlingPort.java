/*
 * Declares the SOAP operations a client proxy offers: accepting one document and fetching
 * documents in three ways. Bare parameter style makes each single request object the whole message
 * body part, and each operation returns one response element. Every operation may throw
 * BusinessErrorFault_Exception or TechErrorFault_Exception, which carry the fault beans read from
 * the response detail.
 */
package pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Both ObjectFactory classes are listed so JAXB can bind the types of this package and of the
 * shared wschannel schema package.
 */
@WebService(targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", name = "DocumentHandlingPort")
@XmlSeeAlso({pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ObjectFactory.class, ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DocumentHandlingPort {

    // The AcceptDocument action selects this operation, which answers with an
    // AcceptDocumentResponse element.
    @WebResult(name = "AcceptDocumentResponse", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", partName = "AcceptDocumentResponse")
    @WebMethod(action = "AcceptDocument", operationName = "AcceptDocument")
    public AcceptDocumentResponse acceptDocument(
        @WebParam(partName = "AcceptDocumentRequest", name = "AcceptDocumentRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
        AcceptDocumentRequest acceptDocumentRequest
    ) throws BusinessErrorFault_Exception, TechErrorFault_Exception;

    // The request is typed as Object, so the caller decides the content of the
    // GetNextDocumentRequest element; the response element is shared with GetNextDocumentSisc.
    @WebResult(name = "GetNextDocumentResponse", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", partName = "GetNextDocumentResponse")
    @WebMethod(operationName = "GetNextDocument", action = "GetNextDocument")
    public GetNextDocumentResponse getNextDocument(
        @WebParam(partName = "GetNextDocumentRequest", name = "GetNextDocumentRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
        Object getNextDocumentRequest
    ) throws BusinessErrorFault_Exception, TechErrorFault_Exception;

    // Returns the same response type as getNextDocument, but takes a typed
    // GetNextDocumentSiscRequest under its own action.
    @WebResult(name = "GetNextDocumentResponse", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", partName = "GetNextDocumentResponse")
    @WebMethod(operationName = "GetNextDocumentSisc", action = "GetNextDocumentSisc")
    public GetNextDocumentResponse getNextDocumentSisc(
        @WebParam(partName = "GetNextDocumentSiscRequest", name = "GetNextDocumentSiscRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
        GetNextDocumentSiscRequest getNextDocumentSiscRequest
    ) throws BusinessErrorFault_Exception, TechErrorFault_Exception;

    // Uses its own request and response elements, GetDocumentsRequest and GetDocumentsResponse.
    @WebResult(name = "GetDocumentsResponse", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0", partName = "GetDocumentsResponse")
    @WebMethod(operationName = "GetDocuments", action = "GetDocuments")
    public GetDocumentsResponse getDocuments(
        @WebParam(partName = "GetDocumentsRequest", name = "GetDocumentsRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPull/Usluga/2014/01_v2_0")
        GetDocumentsRequest getDocumentsRequest
    ) throws BusinessErrorFault_Exception, TechErrorFault_Exception;
}
