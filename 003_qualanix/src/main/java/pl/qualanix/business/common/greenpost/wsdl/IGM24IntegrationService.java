/*
 * Declares the SOAP operations of a remote document service as a JAX-WS endpoint interface, so a
 * client proxy built from it turns each Java call into one SOAP request and maps the reply back to
 * the return value. Each method's @WebMethod gives the operation name and SOAPAction header. Its
 * @RequestWrapper and @ResponseWrapper name the classes that carry the parameters and result as
 * XML elements. Every operation except directorySignerGetTimeStamp takes login and password as its
 * first two arguments, so credentials travel with each call and the interface keeps no session
 * state. Results come back as strings, byte arrays, an Integer or nothing, while
 * getTimeStampConfig hands back its five values through OUT Holder parameters that the proxy fills
 * after the call.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import java.math.BigDecimal;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://greenmail24.pl/GM24IntegrationService", name = "IGM24IntegrationService")
@XmlSeeAlso({
    // Listing ObjectFactory adds it to the JAXB context built for this port, so every type it can
    // create is known when messages are marshalled, not only the types named directly in the
    // method signatures. Removing it could leave types reached only through the factory unknown to
    // JAXB, and their XML would then fail to bind.
    ObjectFactory.class
})
public interface IGM24IntegrationService {


    /**
     * 
     * @param password
     * @param templateName
     * @param folderName
     * @param xml
     * @param encrypt
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Generate", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/Generate")
    @WebResult(name = "GenerateResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "Generate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.Generate")
    @ResponseWrapper(localName = "GenerateResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GenerateResponse")
    public String generate(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "templateName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String templateName,
        @WebParam(name = "folderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String folderName,
        @WebParam(name = "xml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String xml,
        @WebParam(name = "encrypt", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean encrypt);

    /**
     * 
     * @param password
     * @param sendXml
     * @param folderName
     * @param deliveryMethodCode
     * @param sendingDate
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "Send", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/Send")
    @WebResult(name = "SendResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "Send", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.Send")
    @ResponseWrapper(localName = "SendResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.SendResponse")
    public String send(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "folderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String folderName,
        @WebParam(name = "deliveryMethodCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String deliveryMethodCode,
        @WebParam(name = "sendingDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDate,
        @WebParam(name = "sendXml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean sendXml);

    /**
     * 
     * @param password
     * @param sendXml
     * @param xml
     * @param deliveryMethodCode
     * @param templateName
     * @param encrypt
     * @param login
     * @param sendingDate
     * @param folderName
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GenerateAndSend", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GenerateAndSend")
    @WebResult(name = "GenerateAndSendResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GenerateAndSend", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GenerateAndSend")
    @ResponseWrapper(localName = "GenerateAndSendResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GenerateAndSendResponse")
    public String generateAndSend(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "templateName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String templateName,
        @WebParam(name = "folderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String folderName,
        @WebParam(name = "xml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String xml,
        @WebParam(name = "encrypt", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean encrypt,
        @WebParam(name = "deliveryMethodCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String deliveryMethodCode,
        @WebParam(name = "sendingDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDate,
        @WebParam(name = "sendXml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean sendXml);

    /**
     * 
     * @param fileExtension
     * @param recipientName
     * @param file
     * @param sourceID
     * @param password
     * @param recipientEmail
     * @param author
     * @param folderName
     * @param senderEmail
     * @param date
     * @param dueDate
     * @param amount
     * @param name
     * @param recipientAddress
     * @param isSigned
     * @param senderName
     * @param login
     * @param templateName
     * @param senderAddress
     * @param isTimestamped
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "ImportDocument", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ImportDocument")
    @WebResult(name = "ImportDocumentResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "ImportDocument", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportDocument")
    @ResponseWrapper(localName = "ImportDocumentResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportDocumentResponse")
    public String importDocument(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "templateName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String templateName,
        @WebParam(name = "folderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String folderName,
        @WebParam(name = "name", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String name,
        @WebParam(name = "sourceID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String sourceID,
        @WebParam(name = "date", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar date,
        @WebParam(name = "author", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String author,
        @WebParam(name = "amount", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        BigDecimal amount,
        @WebParam(name = "dueDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar dueDate,
        @WebParam(name = "recipientEmail", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientEmail,
        @WebParam(name = "recipientName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientName,
        @WebParam(name = "recipientAddress", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientAddress,
        @WebParam(name = "senderEmail", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderEmail,
        @WebParam(name = "senderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderName,
        @WebParam(name = "senderAddress", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderAddress,
        @WebParam(name = "file", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        byte[] file,
        @WebParam(name = "fileExtension", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String fileExtension,
        @WebParam(name = "isSigned", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean isSigned,
        @WebParam(name = "isTimestamped", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean isTimestamped);

    /**
     * 
     * @param fileExtension
     * @param password
     * @param recipientEmail
     * @param folderName
     * @param name
     * @param date
     * @param amount
     * @param recipientAddress
     * @param isSigned
     * @param login
     * @param templateName
     * @param senderAddress
     * @param recipientName
     * @param sourceID
     * @param author
     * @param senderEmail
     * @param dueDate
     * @param sendingDate
     * @param senderName
     * @param file
     * @param isTimestamped
     * @param deliveryMethodCode
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "ImportAndSend", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ImportAndSend")
    @WebResult(name = "ImportAndSendResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "ImportAndSend", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportAndSend")
    @ResponseWrapper(localName = "ImportAndSendResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportAndSendResponse")
    public String importAndSend(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "templateName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String templateName,
        @WebParam(name = "folderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String folderName,
        @WebParam(name = "name", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String name,
        @WebParam(name = "sourceID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String sourceID,
        @WebParam(name = "date", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar date,
        @WebParam(name = "author", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String author,
        @WebParam(name = "amount", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        BigDecimal amount,
        @WebParam(name = "dueDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar dueDate,
        @WebParam(name = "recipientEmail", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientEmail,
        @WebParam(name = "recipientName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientName,
        @WebParam(name = "recipientAddress", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientAddress,
        @WebParam(name = "senderEmail", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderEmail,
        @WebParam(name = "senderName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderName,
        @WebParam(name = "senderAddress", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String senderAddress,
        @WebParam(name = "file", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        byte[] file,
        @WebParam(name = "fileExtension", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String fileExtension,
        @WebParam(name = "isSigned", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean isSigned,
        @WebParam(name = "isTimestamped", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean isTimestamped,
        @WebParam(name = "deliveryMethodCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String deliveryMethodCode,
        @WebParam(name = "sendingDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDate);

    /**
     * 
     * @param docDateTo
     * @param includeFile
     * @param sendingDateFrom
     * @param sendingDateTo
     * @param name
     * @param sourceID
     * @param statusChangedTo
     * @param docDateFrom
     * @param statusCode
     * @param statusChangedFrom
     * @param password
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetSentDocuments", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetSentDocuments")
    @WebResult(name = "GetSentDocumentsResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetSentDocuments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetSentDocuments")
    @ResponseWrapper(localName = "GetSentDocumentsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetSentDocumentsResponse")
    public String getSentDocuments(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "name", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String name,
        @WebParam(name = "sourceID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String sourceID,
        @WebParam(name = "statusCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String statusCode,
        @WebParam(name = "docDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateFrom,
        @WebParam(name = "docDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateTo,
        @WebParam(name = "sendingDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateFrom,
        @WebParam(name = "sendingDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateTo,
        @WebParam(name = "statusChangedFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedFrom,
        @WebParam(name = "statusChangedTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedTo,
        @WebParam(name = "includeFile", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includeFile);

    /**
     * 
     * @param docDateTo
     * @param sendingDateFrom
     * @param sendingDateTo
     * @param name
     * @param sourceID
     * @param statusChangedTo
     * @param docDateFrom
     * @param statusCode
     * @param statusChangedFrom
     * @param password
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetSentDocumentsStatus", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetSentDocumentsStatus")
    @WebResult(name = "GetSentDocumentsStatusResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetSentDocumentsStatus", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetSentDocumentsStatus")
    @ResponseWrapper(localName = "GetSentDocumentsStatusResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetSentDocumentsStatusResponse")
    public String getSentDocumentsStatus(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "name", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String name,
        @WebParam(name = "sourceID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String sourceID,
        @WebParam(name = "statusCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String statusCode,
        @WebParam(name = "docDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateFrom,
        @WebParam(name = "docDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateTo,
        @WebParam(name = "sendingDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateFrom,
        @WebParam(name = "sendingDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateTo,
        @WebParam(name = "statusChangedFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedFrom,
        @WebParam(name = "statusChangedTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedTo);

    /**
     * 
     * @param docDateTo
     * @param includeFile
     * @param sendingDateFrom
     * @param sendingDateTo
     * @param name
     * @param statusChangedTo
     * @param docDateFrom
     * @param statusCode
     * @param statusChangedFrom
     * @param password
     * @param includeXml
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetReceivedDocuments", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetReceivedDocuments")
    @WebResult(name = "GetReceivedDocumentsResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetReceivedDocuments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetReceivedDocuments")
    @ResponseWrapper(localName = "GetReceivedDocumentsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetReceivedDocumentsResponse")
    public String getReceivedDocuments(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "name", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String name,
        @WebParam(name = "statusCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String statusCode,
        @WebParam(name = "docDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateFrom,
        @WebParam(name = "docDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateTo,
        @WebParam(name = "sendingDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateFrom,
        @WebParam(name = "sendingDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateTo,
        @WebParam(name = "statusChangedFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedFrom,
        @WebParam(name = "statusChangedTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedTo,
        @WebParam(name = "includeFile", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includeFile,
        @WebParam(name = "includeXml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includeXml);

    /**
     * 
     * @param docDateTo
     * @param includePDF
     * @param sendingDateFrom
     * @param sendingDateTo
     * @param docName
     * @param statusChangedTo
     * @param docDateFrom
     * @param statusCode
     * @param statusChangedFrom
     * @param password
     * @param includeAttachments
     * @param login
     * @param includeXML
     * @param notImportedOnly
     * @param templateName
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetReceivedDocuments2", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetReceivedDocuments2")
    @WebResult(name = "GetReceivedDocuments2Result", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetReceivedDocuments2", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetReceivedDocuments2")
    @ResponseWrapper(localName = "GetReceivedDocuments2Response", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetReceivedDocuments2Response")
    public String getReceivedDocuments2(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "notImportedOnly", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean notImportedOnly,
        @WebParam(name = "templateName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String templateName,
        @WebParam(name = "docName", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String docName,
        @WebParam(name = "statusCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String statusCode,
        @WebParam(name = "docDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateFrom,
        @WebParam(name = "docDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar docDateTo,
        @WebParam(name = "sendingDateFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateFrom,
        @WebParam(name = "sendingDateTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDateTo,
        @WebParam(name = "statusChangedFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedFrom,
        @WebParam(name = "statusChangedTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar statusChangedTo,
        @WebParam(name = "includePDF", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includePDF,
        @WebParam(name = "includeXML", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includeXML,
        @WebParam(name = "includeAttachments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        Boolean includeAttachments);

    /**
     * 
     * @param recipientEmail
     * @param newAccessCode
     * @param password
     * @param login
     */
    @WebMethod(operationName = "SetRecipientAccessCode", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/SetRecipientAccessCode")
    @RequestWrapper(localName = "SetRecipientAccessCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.SetRecipientAccessCode")
    @ResponseWrapper(localName = "SetRecipientAccessCodeResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.SetRecipientAccessCodeResponse")
    public void setRecipientAccessCode(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "recipientEmail", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String recipientEmail,
        @WebParam(name = "newAccessCode", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String newAccessCode);

    /**
     * 
     * @param password
     * @param timeStampAuthority
     * @param timeStampPwd
     * @param timeStampCertStore
     * @param login
     * @param timeStampCertStorePassword
     * @param timeStampLogin
     */
    @WebMethod(operationName = "GetTimeStampConfig", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetTimeStampConfig")
    @RequestWrapper(localName = "GetTimeStampConfig", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetTimeStampConfig")
    @ResponseWrapper(localName = "GetTimeStampConfigResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetTimeStampConfigResponse")
    public void getTimeStampConfig(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "TimeStampAuthority", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", mode = WebParam.Mode.OUT)
        Holder<String> timeStampAuthority,
        @WebParam(name = "TimeStampCertStore", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", mode = WebParam.Mode.OUT)
        Holder<byte[]> timeStampCertStore,
        @WebParam(name = "TimeStampCertStorePassword", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", mode = WebParam.Mode.OUT)
        Holder<String> timeStampCertStorePassword,
        @WebParam(name = "TimeStampLogin", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", mode = WebParam.Mode.OUT)
        Holder<String> timeStampLogin,
        @WebParam(name = "TimeStampPwd", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", mode = WebParam.Mode.OUT)
        Holder<String> timeStampPwd);

    /**
     * 
     * @param password
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "DirectorySignerLogin", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/DirectorySignerLogin")
    @WebResult(name = "allowed", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "DirectorySignerLogin", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DirectorySignerLogin")
    @ResponseWrapper(localName = "DirectorySignerLoginResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DirectorySignerLoginResponse")
    public String directorySignerLogin(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password);

    /**
     * 
     * @param data
     * @return
     *     returns byte[]
     */
    @WebMethod(operationName = "DirectorySignerGetTimeStamp", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/DirectorySignerGetTimeStamp")
    @WebResult(name = "ts", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "DirectorySignerGetTimeStamp", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DirectorySignerGetTimeStamp")
    @ResponseWrapper(localName = "DirectorySignerGetTimeStampResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DirectorySignerGetTimeStampResponse")
    public byte[] directorySignerGetTimeStamp(
        @WebParam(name = "data", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        byte[] data);

    /**
     * 
     * @param password
     * @param login
     * @param xml
     */
    @WebMethod(operationName = "ImportCustomers", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ImportCustomers")
    @RequestWrapper(localName = "ImportCustomers", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportCustomers")
    @ResponseWrapper(localName = "ImportCustomersResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportCustomersResponse")
    public void importCustomers(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "xml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String xml);

    /**
     * 
     * @param password
     * @param login
     * @param xml
     */
    @WebMethod(operationName = "ImportPayments", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ImportPayments")
    @RequestWrapper(localName = "ImportPayments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportPayments")
    @ResponseWrapper(localName = "ImportPaymentsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ImportPaymentsResponse")
    public void importPayments(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "xml", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String xml);

    /**
     * 
     * @param password
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetMonitoringData", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetMonitoringData")
    @WebResult(name = "GetMonitoringDataResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetMonitoringData", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetMonitoringData")
    @ResponseWrapper(localName = "GetMonitoringDataResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetMonitoringDataResponse")
    public String getMonitoringData(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password);

    /**
     * 
     * @param docIDs
     * @param password
     * @param login
     */
    @WebMethod(operationName = "ConfirmImport", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ConfirmImport")
    @RequestWrapper(localName = "ConfirmImport", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmImport")
    @ResponseWrapper(localName = "ConfirmImportResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmImportResponse")
    public void confirmImport(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docIDs", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        ArrayOfDocumentID docIDs);

    /**
     * 
     * @param docIDs
     * @param password
     * @param login
     */
    @WebMethod(operationName = "ArchiveDocuments", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ArchiveDocuments")
    @RequestWrapper(localName = "ArchiveDocuments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ArchiveDocuments")
    @ResponseWrapper(localName = "ArchiveDocumentsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ArchiveDocumentsResponse")
    public void archiveDocuments(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docIDs", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        ArrayOfDocumentID docIDs);

    /**
     * 
     * @param password
     * @param codes
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetForms", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetForms")
    @WebResult(name = "GetFormsResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetForms", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetForms")
    @ResponseWrapper(localName = "GetFormsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetFormsResponse")
    public String getForms(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "codes", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        ArrayOfstring codes);

    /**
     * 
     * @param password
     * @param msgID
     * @param login
     */
    @WebMethod(operationName = "ConfirmFormsImport", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ConfirmFormsImport")
    @RequestWrapper(localName = "ConfirmFormsImport", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmFormsImport")
    @ResponseWrapper(localName = "ConfirmFormsImportResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmFormsImportResponse")
    public void confirmFormsImport(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "msgID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String msgID);

    /**
     * 
     * @param docID
     * @param password
     * @param login
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetDocumentStatus", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetDocumentStatus")
    @WebResult(name = "GetDocumentStatusResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetDocumentStatus", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentStatus")
    @ResponseWrapper(localName = "GetDocumentStatusResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentStatusResponse")
    public String getDocumentStatus(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        DocumentID docID);

    /**
     * 
     * @param password
     * @param changedTo
     * @param login
     * @param changedFrom
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "GetDocumentsStatusChanges", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetDocumentsStatusChanges")
    @WebResult(name = "GetDocumentsStatusChangesResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetDocumentsStatusChanges", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentsStatusChanges")
    @ResponseWrapper(localName = "GetDocumentsStatusChangesResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentsStatusChangesResponse")
    public String getDocumentsStatusChanges(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "changedFrom", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar changedFrom,
        @WebParam(name = "changedTo", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar changedTo);

    /**
     * 
     * @param docID
     * @param password
     * @param login
     */
    @WebMethod(operationName = "DeleteDocument", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/DeleteDocument")
    @RequestWrapper(localName = "DeleteDocument", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DeleteDocument")
    @ResponseWrapper(localName = "DeleteDocumentResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.DeleteDocumentResponse")
    public void deleteDocument(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        DocumentID docID);

    /**
     * 
     * @param docID
     * @param password
     * @param login
     * @return
     *     returns byte[]
     */
    @WebMethod(operationName = "GetDocumentImage", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetDocumentImage")
    @WebResult(name = "GetDocumentImageResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetDocumentImage", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentImage")
    @ResponseWrapper(localName = "GetDocumentImageResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentImageResponse")
    public byte[] getDocumentImage(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        DocumentID docID);

    /**
     * 
     * @param docIDs
     * @param password
     * @param sendingDate
     * @param login
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod(operationName = "SendDocuments", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/SendDocuments")
    @WebResult(name = "SendDocumentsResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "SendDocuments", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.SendDocuments")
    @ResponseWrapper(localName = "SendDocumentsResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.SendDocumentsResponse")
    public Integer sendDocuments(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docIDs", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        ArrayOfDocumentID docIDs,
        @WebParam(name = "sendingDate", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        XMLGregorianCalendar sendingDate);

    /**
     * 
     * @param password
     * @param formsUID
     * @param login
     */
    @WebMethod(operationName = "ConfirmFormsImport2", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/ConfirmFormsImport2")
    @RequestWrapper(localName = "ConfirmFormsImport2", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmFormsImport2")
    @ResponseWrapper(localName = "ConfirmFormsImport2Response", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.ConfirmFormsImport2Response")
    public void confirmFormsImport2(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "formsUID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        ArrayOfstring formsUID);

    /**
     * 
     * @param docID
     * @param password
     * @param login
     * @return
     *     returns byte[]
     */
    @WebMethod(operationName = "GetDocumentEPO", action = "http://greenmail24.pl/GM24IntegrationService/IGM24IntegrationService/GetDocumentEPO")
    @WebResult(name = "GetDocumentEPOResult", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
    @RequestWrapper(localName = "GetDocumentEPO", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentEPO")
    @ResponseWrapper(localName = "GetDocumentEPOResponse", targetNamespace = "http://greenmail24.pl/GM24IntegrationService", className = "pl.qualanix.business.common.greenpost.wsdl.GetDocumentEPOResponse")
    public byte[] getDocumentEPO(
        @WebParam(name = "login", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String login,
        @WebParam(name = "password", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        String password,
        @WebParam(name = "docID", targetNamespace = "http://greenmail24.pl/GM24IntegrationService")
        DocumentID docID);

}
