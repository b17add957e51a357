/*
 * Declares the four gateway operations that proxies from GateService implement: three submit a
 * document (plain, unsigned with language and signature type, or with an attachment) and one
 * fetches a UPO for a reference. Each uses the wrapped style, so the IN parameters are packed into
 * the request bean named in RequestWrapper, and the response bean's fields are copied into the
 * caller's Holder arguments. The methods return void, so the caller passes fresh Holder objects
 * and reads their value after the call. requestUPO takes as input the refId element that every
 * send operation returns.
 */
package pl.qualanix.webservice.edeklaracje.test;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Operations and their parameters are matched by name, not by Java order. That means the action
 * URNs, the wrapper local names and the xsd namespace on each WebParam must stay in step with the
 * WSDL and with the annotations on the wrapper beans. The service namespace used here differs from
 * the xsd namespace used by the wrappers and parameters. The IN parameters are listed in the same
 * order as each bean's propOrder. For example, sendDocumentWithAttachment takes attachment before
 * document, just as SendDocumentWithAttachment orders them.
 */
@WebService(name = "GateServicePortType", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/")
@XmlSeeAlso({
    // XmlSeeAlso adds ObjectFactory to the JAXB context built for this interface, so the classes
    // it registers are bound along with the wrapper beans. Every className in the wrapper
    // annotations points into this test package, not at the same-named beans in the parent
    // package.
    pl.qualanix.webservice.edeklaracje.test.ObjectFactory.class
})
public interface GateServicePortType {


    /**
     * 
     * @param refId
     * @param statusOpis
     * @param status
     * @param document
     */
    @WebMethod(action = "urn:sendDocument")
    @RequestWrapper(localName = "sendDocument", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendDocument")
    @ResponseWrapper(localName = "sendDocumentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendDocumentResponse")
    public void sendDocument(
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        byte[] document,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> statusOpis);

    /**
     * 
     * @param refId
     * @param statusOpis
     * @param status
     * @param signatureType
     * @param document
     * @param language
     */
    @WebMethod(action = "urn:sendUnsignDocument")
    @RequestWrapper(localName = "sendUnsignDocument", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendUnsignDocument")
    @ResponseWrapper(localName = "sendUnsignDocumentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendUnsignDocumentResponse")
    public void sendUnsignDocument(
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        byte[] document,
        @WebParam(name = "language", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        String language,
        @WebParam(name = "signatureType", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        String signatureType,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> statusOpis);

    /**
     * 
     * @param refId
     * @param statusOpis
     * @param status
     * @param document
     * @param attachment
     */
    @WebMethod(action = "urn:sendDocumentWithAttachment")
    @RequestWrapper(localName = "sendDocumentWithAttachment", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendDocumentWithAttachment")
    @ResponseWrapper(localName = "sendDocumentWithAttachmentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.SendDocumentWithAttachmentResponse")
    public void sendDocumentWithAttachment(
        @WebParam(name = "attachment", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        byte[] attachment,
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        byte[] document,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> statusOpis);

    /**
     * 
     * @param refId
     * @param language
     * @param upo
     * @param status
     * @param statusOpis
     */
    @WebMethod(action = "urn:requestUPO")
    @RequestWrapper(localName = "requestUPO", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.RequestUPO")
    @ResponseWrapper(localName = "requestUPOResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.test.RequestUPOResponse")
    public void requestUPO(
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        String refId,
        @WebParam(name = "language", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.IN)
        String language,
        @WebParam(name = "upo", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> upo,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        Holder<String> statusOpis);

}
