/*
 * The service endpoint interface for the gateway's four operations. Each operation maps its
 * arguments into a request wrapper class and its results out of a response wrapper class, both
 * from this package and registered through `ObjectFactory`. No method returns a value. Results
 * come back through `Holder` out-parameters, and every operation fills an integer status and a
 * status text. Callers must pass `Holder` instances, not null, for every out-parameter and read
 * their value fields after the call.
 */
package pl.qualanix.webservice.edeklaracje;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

import pl.qualanix.lib.OpenClass;

@WebService(targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/", name = "GateServicePortType")
@XmlSeeAlso({pl.qualanix.webservice.edeklaracje.ObjectFactory.class})
public interface GateServicePortType extends OpenClass {

    // Takes a reference id, which the request schema requires, and a language, which may be
    // omitted. It fills `upo`, `status` and `statusOpis`. The response schema marks `upo` as
    // optional, so its holder may come back without a value.
    @RequestWrapper(localName = "requestUPO", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.RequestUPO")
    @WebMethod(action = "urn:requestUPO")
    @ResponseWrapper(localName = "requestUPOResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.RequestUPOResponse")
    public void requestUPO(
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        java.lang.String refId,
        @WebParam(name = "language", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        java.lang.String language,
        @WebParam(name = "upo", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> upo,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> statusOpis
    );

    // Sends document bytes, which the request schema types as base64Binary and marks as required.
    // It fills `refId`, `status` and `statusOpis` from the response.
    @RequestWrapper(localName = "sendDocument", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendDocument")
    @WebMethod(action = "urn:sendDocument")
    @ResponseWrapper(localName = "sendDocumentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendDocumentResponse")
    public void sendDocument(
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        byte[] document,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> statusOpis
    );

    // Like `sendDocument`, but it also sends `language` and `signatureType`, both of which the
    // request schema marks as optional. Its out-parameters are `refId`, `status` and `statusOpis`.
    @RequestWrapper(localName = "sendUnsignDocument", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendUnsignDocument")
    @WebMethod(action = "urn:sendUnsignDocument")
    @ResponseWrapper(localName = "sendUnsignDocumentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendUnsignDocumentResponse")
    public void sendUnsignDocument(
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        byte[] document,
        @WebParam(name = "language", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        java.lang.String language,
        @WebParam(name = "signatureType", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        java.lang.String signatureType,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> statusOpis
    );

    // Both byte arrays have the same Java type, so their order matters: `attachment` comes first
    // and `document` second, matching the wrapper's property order. The schema marks `attachment`
    // as optional and `document` as required, and swapping the two arguments would still compile.
    @RequestWrapper(localName = "sendDocumentWithAttachment", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendDocumentWithAttachment")
    @WebMethod(action = "urn:sendDocumentWithAttachment")
    @ResponseWrapper(localName = "sendDocumentWithAttachmentResponse", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", className = "pl.qualanix.webservice.edeklaracje.SendDocumentWithAttachmentResponse")
    public void sendDocumentWithAttachment(
        @WebParam(name = "attachment", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        byte[] attachment,
        @WebParam(name = "document", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd")
        byte[] document,
        @WebParam(name = "refId", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> refId,
        @WebParam(name = "status", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.Integer> status,
        @WebParam(name = "statusOpis", targetNamespace = "https://bramka.e-deklaracje.mf.gov.pl/xsd", mode = WebParam.Mode.OUT)
        javax.xml.ws.Holder<java.lang.String> statusOpis
    );
}
