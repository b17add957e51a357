/*
 * Declares the single-operation SOAP contract, AcceptDocument, which the endpoint class implements
 * and the client proxy from DocumentHandlingSvc exposes. With BARE parameter style the
 * AcceptDocumentRequest element itself forms the message body rather than being wrapped in an
 * operation element.
 */
package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", name = "DocumentHandlingPort")
@XmlSeeAlso({
    // Both factories are listed so the JAXB context for this port also knows the WsChannel schema
    // types, such as DocumentType and ResultType, that appear inside the request and response.
    ObjectFactory.class,
    pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DocumentHandlingPort {


    /**
     * 
     * @param acceptDocumentRequest
     * @return
     *     returns pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.AcceptDocumentResponse
     * @throws BusinessErrorFault_Exception
     * @throws TechErrorFault_Exception
     */
    @WebMethod(operationName = "AcceptDocument", action = "AcceptDocument")
    @WebResult(name = "AcceptDocumentResponse", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", partName = "AcceptDocumentResponse")
    public AcceptDocumentResponse acceptDocument(
        @WebParam(name = "AcceptDocumentRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", partName = "AcceptDocumentRequest")
        AcceptDocumentRequest acceptDocumentRequest)
        throws BusinessErrorFault_Exception, TechErrorFault_Exception
    ;

}
