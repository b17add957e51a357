package pl.qualanix.business.common.greenpost.wsdl;

import java.math.BigDecimal;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the pl.qualanix.business.common.greenpost.wsdl package. 
 * <p>Its element declarations back the JAXBElement (nillable, optional) fields of the request and
 * response wrappers.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _ArchiveDocumentsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ArchiveDocumentsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ArchiveDocumentsDocIDs_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docIDs");
    private final static QName _ConfirmFormsImportLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ConfirmFormsImportPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ConfirmFormsImportMsgID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "msgID");
    private final static QName _ConfirmFormsImport2Login_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ConfirmFormsImport2Password_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ConfirmFormsImport2FormsUID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "formsUID");
    private final static QName _ConfirmImportLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ConfirmImportPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ConfirmImportDocIDs_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docIDs");
    private final static QName _DeleteDocumentLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _DeleteDocumentPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _DeleteDocumentDocID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docID");
    private final static QName _DirectorySignerGetTimeStampData_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "data");
    private final static QName _DirectorySignerGetTimeStampResponseTs_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "ts");
    private final static QName _DirectorySignerLoginResponseAllowed_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "allowed");
    private final static QName _DocumentIDDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "Date");
    private final static QName _DocumentIDGM24ID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GM24ID");
    private final static QName _DocumentIDName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "Name");
    private final static QName _DocumentIDRecipientNIP_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "RecipientNIP");
    private final static QName _DocumentIDSourceID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "SourceID");
    private final static QName _GenerateLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GeneratePassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GenerateTemplateName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "templateName");
    private final static QName _GenerateFolderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "folderName");
    private final static QName _GenerateXml_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "xml");
    private final static QName _GenerateAndSendLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GenerateAndSendPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GenerateAndSendTemplateName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "templateName");
    private final static QName _GenerateAndSendFolderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "folderName");
    private final static QName _GenerateAndSendXml_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "xml");
    private final static QName _GenerateAndSendDeliveryMethodCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "deliveryMethodCode");
    private final static QName _GenerateAndSendSendingDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDate");
    private final static QName _GenerateAndSendResponseGenerateAndSendResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GenerateAndSendResult");
    private final static QName _GenerateResponseGenerateResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GenerateResult");
    private final static QName _GetDocumentEPOLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetDocumentEPOPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetDocumentEPODocID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docID");
    private final static QName _GetDocumentEPOResponseGetDocumentEPOResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetDocumentEPOResult");
    private final static QName _GetDocumentImageLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetDocumentImagePassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetDocumentImageDocID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docID");
    private final static QName _GetDocumentImageResponseGetDocumentImageResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetDocumentImageResult");
    private final static QName _GetDocumentStatusLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetDocumentStatusPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetDocumentStatusDocID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docID");
    private final static QName _GetDocumentStatusResponseGetDocumentStatusResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetDocumentStatusResult");
    private final static QName _GetDocumentsStatusChangesLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetDocumentsStatusChangesPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetDocumentsStatusChangesResponseGetDocumentsStatusChangesResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetDocumentsStatusChangesResult");
    private final static QName _GetFormsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetFormsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetFormsCodes_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "codes");
    private final static QName _GetFormsResponseGetFormsResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetFormsResult");
    private final static QName _GetMonitoringDataResponseGetMonitoringDataResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetMonitoringDataResult");
    private final static QName _GetReceivedDocumentsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetReceivedDocumentsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetReceivedDocumentsName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "name");
    private final static QName _GetReceivedDocumentsStatusCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusCode");
    private final static QName _GetReceivedDocumentsDocDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateFrom");
    private final static QName _GetReceivedDocumentsDocDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateTo");
    private final static QName _GetReceivedDocumentsSendingDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateFrom");
    private final static QName _GetReceivedDocumentsSendingDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateTo");
    private final static QName _GetReceivedDocumentsStatusChangedFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedFrom");
    private final static QName _GetReceivedDocumentsStatusChangedTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedTo");
    private final static QName _GetReceivedDocuments2Login_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetReceivedDocuments2Password_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetReceivedDocuments2TemplateName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "templateName");
    private final static QName _GetReceivedDocuments2DocName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docName");
    private final static QName _GetReceivedDocuments2StatusCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusCode");
    private final static QName _GetReceivedDocuments2DocDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateFrom");
    private final static QName _GetReceivedDocuments2DocDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateTo");
    private final static QName _GetReceivedDocuments2SendingDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateFrom");
    private final static QName _GetReceivedDocuments2SendingDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateTo");
    private final static QName _GetReceivedDocuments2StatusChangedFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedFrom");
    private final static QName _GetReceivedDocuments2StatusChangedTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedTo");
    private final static QName _GetReceivedDocuments2ResponseGetReceivedDocuments2Result_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetReceivedDocuments2Result");
    private final static QName _GetReceivedDocumentsResponseGetReceivedDocumentsResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetReceivedDocumentsResult");
    private final static QName _GetSentDocumentsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetSentDocumentsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetSentDocumentsName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "name");
    private final static QName _GetSentDocumentsSourceID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sourceID");
    private final static QName _GetSentDocumentsStatusCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusCode");
    private final static QName _GetSentDocumentsDocDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateFrom");
    private final static QName _GetSentDocumentsDocDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateTo");
    private final static QName _GetSentDocumentsSendingDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateFrom");
    private final static QName _GetSentDocumentsSendingDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateTo");
    private final static QName _GetSentDocumentsStatusChangedFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedFrom");
    private final static QName _GetSentDocumentsStatusChangedTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedTo");
    private final static QName _GetSentDocumentsResponseGetSentDocumentsResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetSentDocumentsResult");
    private final static QName _GetSentDocumentsStatusLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _GetSentDocumentsStatusPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _GetSentDocumentsStatusName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "name");
    private final static QName _GetSentDocumentsStatusSourceID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sourceID");
    private final static QName _GetSentDocumentsStatusStatusCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusCode");
    private final static QName _GetSentDocumentsStatusDocDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateFrom");
    private final static QName _GetSentDocumentsStatusDocDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docDateTo");
    private final static QName _GetSentDocumentsStatusSendingDateFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateFrom");
    private final static QName _GetSentDocumentsStatusSendingDateTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDateTo");
    private final static QName _GetSentDocumentsStatusStatusChangedFrom_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedFrom");
    private final static QName _GetSentDocumentsStatusStatusChangedTo_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "statusChangedTo");
    private final static QName _GetSentDocumentsStatusResponseGetSentDocumentsStatusResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "GetSentDocumentsStatusResult");
    private final static QName _GetTimeStampConfigResponseTimeStampAuthority_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "TimeStampAuthority");
    private final static QName _GetTimeStampConfigResponseTimeStampCertStore_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "TimeStampCertStore");
    private final static QName _GetTimeStampConfigResponseTimeStampCertStorePassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "TimeStampCertStorePassword");
    private final static QName _GetTimeStampConfigResponseTimeStampLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "TimeStampLogin");
    private final static QName _GetTimeStampConfigResponseTimeStampPwd_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "TimeStampPwd");
    private final static QName _ImportAndSendLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ImportAndSendPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ImportAndSendTemplateName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "templateName");
    private final static QName _ImportAndSendFolderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "folderName");
    private final static QName _ImportAndSendName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "name");
    private final static QName _ImportAndSendSourceID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sourceID");
    private final static QName _ImportAndSendDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "date");
    private final static QName _ImportAndSendAuthor_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "author");
    private final static QName _ImportAndSendAmount_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "amount");
    private final static QName _ImportAndSendDueDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "dueDate");
    private final static QName _ImportAndSendRecipientEmail_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientEmail");
    private final static QName _ImportAndSendRecipientName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientName");
    private final static QName _ImportAndSendRecipientAddress_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientAddress");
    private final static QName _ImportAndSendSenderEmail_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderEmail");
    private final static QName _ImportAndSendSenderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderName");
    private final static QName _ImportAndSendSenderAddress_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderAddress");
    private final static QName _ImportAndSendFile_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "file");
    private final static QName _ImportAndSendFileExtension_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "fileExtension");
    private final static QName _ImportAndSendDeliveryMethodCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "deliveryMethodCode");
    private final static QName _ImportAndSendSendingDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDate");
    private final static QName _ImportAndSendResponseImportAndSendResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "ImportAndSendResult");
    private final static QName _ImportCustomersLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ImportCustomersPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ImportCustomersXml_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "xml");
    private final static QName _ImportDocumentLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ImportDocumentPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ImportDocumentTemplateName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "templateName");
    private final static QName _ImportDocumentFolderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "folderName");
    private final static QName _ImportDocumentName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "name");
    private final static QName _ImportDocumentSourceID_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sourceID");
    private final static QName _ImportDocumentDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "date");
    private final static QName _ImportDocumentAuthor_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "author");
    private final static QName _ImportDocumentAmount_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "amount");
    private final static QName _ImportDocumentDueDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "dueDate");
    private final static QName _ImportDocumentRecipientEmail_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientEmail");
    private final static QName _ImportDocumentRecipientName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientName");
    private final static QName _ImportDocumentRecipientAddress_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientAddress");
    private final static QName _ImportDocumentSenderEmail_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderEmail");
    private final static QName _ImportDocumentSenderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderName");
    private final static QName _ImportDocumentSenderAddress_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "senderAddress");
    private final static QName _ImportDocumentFile_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "file");
    private final static QName _ImportDocumentFileExtension_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "fileExtension");
    private final static QName _ImportDocumentResponseImportDocumentResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "ImportDocumentResult");
    private final static QName _ImportPaymentsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _ImportPaymentsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _ImportPaymentsXml_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "xml");
    private final static QName _SendLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _SendPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _SendFolderName_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "folderName");
    private final static QName _SendDeliveryMethodCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "deliveryMethodCode");
    private final static QName _SendSendingDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDate");
    private final static QName _SendDocumentsLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _SendDocumentsPassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _SendDocumentsDocIDs_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "docIDs");
    private final static QName _SendDocumentsSendingDate_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "sendingDate");
    private final static QName _SendResponseSendResult_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "SendResult");
    private final static QName _SetRecipientAccessCodeLogin_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "login");
    private final static QName _SetRecipientAccessCodePassword_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "password");
    private final static QName _SetRecipientAccessCodeRecipientEmail_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "recipientEmail");
    private final static QName _SetRecipientAccessCodeNewAccessCode_QNAME = new QName("http://greenmail24.pl/GM24IntegrationService", "newAccessCode");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.qualanix.business.common.greenpost.wsdl
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArchiveDocuments }
     * 
     */
    public ArchiveDocuments createArchiveDocuments() {
        return new ArchiveDocuments();
    }

    /**
     * Create an instance of {@link ArchiveDocumentsResponse }
     * 
     */
    public ArchiveDocumentsResponse createArchiveDocumentsResponse() {
        return new ArchiveDocumentsResponse();
    }

    /**
     * Create an instance of {@link ArrayOfDocumentID }
     * 
     */
    public ArrayOfDocumentID createArrayOfDocumentID() {
        return new ArrayOfDocumentID();
    }

    /**
     * Create an instance of {@link ArrayOfstring }
     * 
     */
    public ArrayOfstring createArrayOfstring() {
        return new ArrayOfstring();
    }

    /**
     * Create an instance of {@link ConfirmFormsImport }
     * 
     */
    public ConfirmFormsImport createConfirmFormsImport() {
        return new ConfirmFormsImport();
    }

    /**
     * Create an instance of {@link ConfirmFormsImport2 }
     * 
     */
    public ConfirmFormsImport2 createConfirmFormsImport2() {
        return new ConfirmFormsImport2();
    }

    /**
     * Create an instance of {@link ConfirmFormsImport2Response }
     * 
     */
    public ConfirmFormsImport2Response createConfirmFormsImport2Response() {
        return new ConfirmFormsImport2Response();
    }

    /**
     * Create an instance of {@link ConfirmFormsImportResponse }
     * 
     */
    public ConfirmFormsImportResponse createConfirmFormsImportResponse() {
        return new ConfirmFormsImportResponse();
    }

    /**
     * Create an instance of {@link ConfirmImport }
     * 
     */
    public ConfirmImport createConfirmImport() {
        return new ConfirmImport();
    }

    /**
     * Create an instance of {@link ConfirmImportResponse }
     * 
     */
    public ConfirmImportResponse createConfirmImportResponse() {
        return new ConfirmImportResponse();
    }

    /**
     * Create an instance of {@link DeleteDocument }
     * 
     */
    public DeleteDocument createDeleteDocument() {
        return new DeleteDocument();
    }

    /**
     * Create an instance of {@link DeleteDocumentResponse }
     * 
     */
    public DeleteDocumentResponse createDeleteDocumentResponse() {
        return new DeleteDocumentResponse();
    }

    /**
     * Create an instance of {@link DirectorySignerGetTimeStamp }
     * 
     */
    public DirectorySignerGetTimeStamp createDirectorySignerGetTimeStamp() {
        return new DirectorySignerGetTimeStamp();
    }

    /**
     * Create an instance of {@link DirectorySignerGetTimeStampResponse }
     * 
     */
    public DirectorySignerGetTimeStampResponse createDirectorySignerGetTimeStampResponse() {
        return new DirectorySignerGetTimeStampResponse();
    }

    /**
     * Create an instance of {@link DirectorySignerLoginResponse }
     * 
     */
    public DirectorySignerLoginResponse createDirectorySignerLoginResponse() {
        return new DirectorySignerLoginResponse();
    }

    /**
     * Create an instance of {@link DocumentID }
     * 
     */
    public DocumentID createDocumentID() {
        return new DocumentID();
    }

    /**
     * Create an instance of {@link Generate }
     * 
     */
    public Generate createGenerate() {
        return new Generate();
    }

    /**
     * Create an instance of {@link GenerateAndSend }
     * 
     */
    public GenerateAndSend createGenerateAndSend() {
        return new GenerateAndSend();
    }

    /**
     * Create an instance of {@link GenerateAndSendResponse }
     * 
     */
    public GenerateAndSendResponse createGenerateAndSendResponse() {
        return new GenerateAndSendResponse();
    }

    /**
     * Create an instance of {@link GenerateResponse }
     * 
     */
    public GenerateResponse createGenerateResponse() {
        return new GenerateResponse();
    }

    /**
     * Create an instance of {@link GetDocumentEPO }
     * 
     */
    public GetDocumentEPO createGetDocumentEPO() {
        return new GetDocumentEPO();
    }

    /**
     * Create an instance of {@link GetDocumentEPOResponse }
     * 
     */
    public GetDocumentEPOResponse createGetDocumentEPOResponse() {
        return new GetDocumentEPOResponse();
    }

    /**
     * Create an instance of {@link GetDocumentImage }
     * 
     */
    public GetDocumentImage createGetDocumentImage() {
        return new GetDocumentImage();
    }

    /**
     * Create an instance of {@link GetDocumentImageResponse }
     * 
     */
    public GetDocumentImageResponse createGetDocumentImageResponse() {
        return new GetDocumentImageResponse();
    }

    /**
     * Create an instance of {@link GetDocumentStatus }
     * 
     */
    public GetDocumentStatus createGetDocumentStatus() {
        return new GetDocumentStatus();
    }

    /**
     * Create an instance of {@link GetDocumentStatusResponse }
     * 
     */
    public GetDocumentStatusResponse createGetDocumentStatusResponse() {
        return new GetDocumentStatusResponse();
    }

    /**
     * Create an instance of {@link GetDocumentsStatusChanges }
     * 
     */
    public GetDocumentsStatusChanges createGetDocumentsStatusChanges() {
        return new GetDocumentsStatusChanges();
    }

    /**
     * Create an instance of {@link GetDocumentsStatusChangesResponse }
     * 
     */
    public GetDocumentsStatusChangesResponse createGetDocumentsStatusChangesResponse() {
        return new GetDocumentsStatusChangesResponse();
    }

    /**
     * Create an instance of {@link GetForms }
     * 
     */
    public GetForms createGetForms() {
        return new GetForms();
    }

    /**
     * Create an instance of {@link GetFormsResponse }
     * 
     */
    public GetFormsResponse createGetFormsResponse() {
        return new GetFormsResponse();
    }

    /**
     * Create an instance of {@link GetMonitoringDataResponse }
     * 
     */
    public GetMonitoringDataResponse createGetMonitoringDataResponse() {
        return new GetMonitoringDataResponse();
    }

    /**
     * Create an instance of {@link GetReceivedDocuments }
     * 
     */
    public GetReceivedDocuments createGetReceivedDocuments() {
        return new GetReceivedDocuments();
    }

    /**
     * Create an instance of {@link GetReceivedDocuments2 }
     * 
     */
    public GetReceivedDocuments2 createGetReceivedDocuments2() {
        return new GetReceivedDocuments2();
    }

    /**
     * Create an instance of {@link GetReceivedDocuments2Response }
     * 
     */
    public GetReceivedDocuments2Response createGetReceivedDocuments2Response() {
        return new GetReceivedDocuments2Response();
    }

    /**
     * Create an instance of {@link GetReceivedDocumentsResponse }
     * 
     */
    public GetReceivedDocumentsResponse createGetReceivedDocumentsResponse() {
        return new GetReceivedDocumentsResponse();
    }

    /**
     * Create an instance of {@link GetSentDocuments }
     * 
     */
    public GetSentDocuments createGetSentDocuments() {
        return new GetSentDocuments();
    }

    /**
     * Create an instance of {@link GetSentDocumentsResponse }
     * 
     */
    public GetSentDocumentsResponse createGetSentDocumentsResponse() {
        return new GetSentDocumentsResponse();
    }

    /**
     * Create an instance of {@link GetSentDocumentsStatus }
     * 
     */
    public GetSentDocumentsStatus createGetSentDocumentsStatus() {
        return new GetSentDocumentsStatus();
    }

    /**
     * Create an instance of {@link GetSentDocumentsStatusResponse }
     * 
     */
    public GetSentDocumentsStatusResponse createGetSentDocumentsStatusResponse() {
        return new GetSentDocumentsStatusResponse();
    }

    /**
     * Create an instance of {@link GetTimeStampConfigResponse }
     * 
     */
    public GetTimeStampConfigResponse createGetTimeStampConfigResponse() {
        return new GetTimeStampConfigResponse();
    }

    /**
     * Create an instance of {@link ImportAndSend }
     * 
     */
    public ImportAndSend createImportAndSend() {
        return new ImportAndSend();
    }

    /**
     * Create an instance of {@link ImportAndSendResponse }
     * 
     */
    public ImportAndSendResponse createImportAndSendResponse() {
        return new ImportAndSendResponse();
    }

    /**
     * Create an instance of {@link ImportCustomers }
     * 
     */
    public ImportCustomers createImportCustomers() {
        return new ImportCustomers();
    }

    /**
     * Create an instance of {@link ImportCustomersResponse }
     * 
     */
    public ImportCustomersResponse createImportCustomersResponse() {
        return new ImportCustomersResponse();
    }

    /**
     * Create an instance of {@link ImportDocument }
     * 
     */
    public ImportDocument createImportDocument() {
        return new ImportDocument();
    }

    /**
     * Create an instance of {@link ImportDocumentResponse }
     * 
     */
    public ImportDocumentResponse createImportDocumentResponse() {
        return new ImportDocumentResponse();
    }

    /**
     * Create an instance of {@link ImportPayments }
     * 
     */
    public ImportPayments createImportPayments() {
        return new ImportPayments();
    }

    /**
     * Create an instance of {@link ImportPaymentsResponse }
     * 
     */
    public ImportPaymentsResponse createImportPaymentsResponse() {
        return new ImportPaymentsResponse();
    }

    /**
     * Create an instance of {@link Send }
     * 
     */
    public Send createSend() {
        return new Send();
    }

    /**
     * Create an instance of {@link SendDocuments }
     * 
     */
    public SendDocuments createSendDocuments() {
        return new SendDocuments();
    }

    /**
     * Create an instance of {@link SendDocumentsResponse }
     * 
     */
    public SendDocumentsResponse createSendDocumentsResponse() {
        return new SendDocumentsResponse();
    }

    /**
     * Create an instance of {@link SendResponse }
     * 
     */
    public SendResponse createSendResponse() {
        return new SendResponse();
    }

    /**
     * Create an instance of {@link SetRecipientAccessCode }
     * 
     */
    public SetRecipientAccessCode createSetRecipientAccessCode() {
        return new SetRecipientAccessCode();
    }

    /**
     * Create an instance of {@link SetRecipientAccessCodeResponse }
     * 
     */
    public SetRecipientAccessCodeResponse createSetRecipientAccessCodeResponse() {
        return new SetRecipientAccessCodeResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ArchiveDocuments.class)
    public JAXBElement<String> createArchiveDocumentsLogin(String value) {
        return new JAXBElement<String>(_ArchiveDocumentsLogin_QNAME, String.class, ArchiveDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ArchiveDocuments.class)
    public JAXBElement<String> createArchiveDocumentsPassword(String value) {
        return new JAXBElement<String>(_ArchiveDocumentsPassword_QNAME, String.class, ArchiveDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfDocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docIDs", scope = ArchiveDocuments.class)
    public JAXBElement<ArrayOfDocumentID> createArchiveDocumentsDocIDs(ArrayOfDocumentID value) {
        return new JAXBElement<ArrayOfDocumentID>(_ArchiveDocumentsDocIDs_QNAME, ArrayOfDocumentID.class, ArchiveDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ConfirmFormsImport.class)
    public JAXBElement<String> createConfirmFormsImportLogin(String value) {
        return new JAXBElement<String>(_ConfirmFormsImportLogin_QNAME, String.class, ConfirmFormsImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ConfirmFormsImport.class)
    public JAXBElement<String> createConfirmFormsImportPassword(String value) {
        return new JAXBElement<String>(_ConfirmFormsImportPassword_QNAME, String.class, ConfirmFormsImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "msgID", scope = ConfirmFormsImport.class)
    public JAXBElement<String> createConfirmFormsImportMsgID(String value) {
        return new JAXBElement<String>(_ConfirmFormsImportMsgID_QNAME, String.class, ConfirmFormsImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ConfirmFormsImport2.class)
    public JAXBElement<String> createConfirmFormsImport2Login(String value) {
        return new JAXBElement<String>(_ConfirmFormsImport2Login_QNAME, String.class, ConfirmFormsImport2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ConfirmFormsImport2.class)
    public JAXBElement<String> createConfirmFormsImport2Password(String value) {
        return new JAXBElement<String>(_ConfirmFormsImport2Password_QNAME, String.class, ConfirmFormsImport2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "formsUID", scope = ConfirmFormsImport2.class)
    public JAXBElement<ArrayOfstring> createConfirmFormsImport2FormsUID(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_ConfirmFormsImport2FormsUID_QNAME, ArrayOfstring.class, ConfirmFormsImport2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ConfirmImport.class)
    public JAXBElement<String> createConfirmImportLogin(String value) {
        return new JAXBElement<String>(_ConfirmImportLogin_QNAME, String.class, ConfirmImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ConfirmImport.class)
    public JAXBElement<String> createConfirmImportPassword(String value) {
        return new JAXBElement<String>(_ConfirmImportPassword_QNAME, String.class, ConfirmImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfDocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docIDs", scope = ConfirmImport.class)
    public JAXBElement<ArrayOfDocumentID> createConfirmImportDocIDs(ArrayOfDocumentID value) {
        return new JAXBElement<ArrayOfDocumentID>(_ConfirmImportDocIDs_QNAME, ArrayOfDocumentID.class, ConfirmImport.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = DeleteDocument.class)
    public JAXBElement<String> createDeleteDocumentLogin(String value) {
        return new JAXBElement<String>(_DeleteDocumentLogin_QNAME, String.class, DeleteDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = DeleteDocument.class)
    public JAXBElement<String> createDeleteDocumentPassword(String value) {
        return new JAXBElement<String>(_DeleteDocumentPassword_QNAME, String.class, DeleteDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docID", scope = DeleteDocument.class)
    public JAXBElement<DocumentID> createDeleteDocumentDocID(DocumentID value) {
        return new JAXBElement<DocumentID>(_DeleteDocumentDocID_QNAME, DocumentID.class, DeleteDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "data", scope = DirectorySignerGetTimeStamp.class)
    public JAXBElement<byte[]> createDirectorySignerGetTimeStampData(byte[] value) {
        return new JAXBElement<byte[]>(_DirectorySignerGetTimeStampData_QNAME, byte[].class, DirectorySignerGetTimeStamp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "ts", scope = DirectorySignerGetTimeStampResponse.class)
    public JAXBElement<byte[]> createDirectorySignerGetTimeStampResponseTs(byte[] value) {
        return new JAXBElement<byte[]>(_DirectorySignerGetTimeStampResponseTs_QNAME, byte[].class, DirectorySignerGetTimeStampResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "allowed", scope = DirectorySignerLoginResponse.class)
    public JAXBElement<String> createDirectorySignerLoginResponseAllowed(String value) {
        return new JAXBElement<String>(_DirectorySignerLoginResponseAllowed_QNAME, String.class, DirectorySignerLoginResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "Date", scope = DocumentID.class)
    public JAXBElement<XMLGregorianCalendar> createDocumentIDDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_DocumentIDDate_QNAME, XMLGregorianCalendar.class, DocumentID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GM24ID", scope = DocumentID.class)
    public JAXBElement<String> createDocumentIDGM24ID(String value) {
        return new JAXBElement<String>(_DocumentIDGM24ID_QNAME, String.class, DocumentID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "Name", scope = DocumentID.class)
    public JAXBElement<String> createDocumentIDName(String value) {
        return new JAXBElement<String>(_DocumentIDName_QNAME, String.class, DocumentID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "RecipientNIP", scope = DocumentID.class)
    public JAXBElement<String> createDocumentIDRecipientNIP(String value) {
        return new JAXBElement<String>(_DocumentIDRecipientNIP_QNAME, String.class, DocumentID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "SourceID", scope = DocumentID.class)
    public JAXBElement<String> createDocumentIDSourceID(String value) {
        return new JAXBElement<String>(_DocumentIDSourceID_QNAME, String.class, DocumentID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = Generate.class)
    public JAXBElement<String> createGenerateLogin(String value) {
        return new JAXBElement<String>(_GenerateLogin_QNAME, String.class, Generate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = Generate.class)
    public JAXBElement<String> createGeneratePassword(String value) {
        return new JAXBElement<String>(_GeneratePassword_QNAME, String.class, Generate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "templateName", scope = Generate.class)
    public JAXBElement<String> createGenerateTemplateName(String value) {
        return new JAXBElement<String>(_GenerateTemplateName_QNAME, String.class, Generate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "folderName", scope = Generate.class)
    public JAXBElement<String> createGenerateFolderName(String value) {
        return new JAXBElement<String>(_GenerateFolderName_QNAME, String.class, Generate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "xml", scope = Generate.class)
    public JAXBElement<String> createGenerateXml(String value) {
        return new JAXBElement<String>(_GenerateXml_QNAME, String.class, Generate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendLogin(String value) {
        return new JAXBElement<String>(_GenerateAndSendLogin_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendPassword(String value) {
        return new JAXBElement<String>(_GenerateAndSendPassword_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "templateName", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendTemplateName(String value) {
        return new JAXBElement<String>(_GenerateAndSendTemplateName_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "folderName", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendFolderName(String value) {
        return new JAXBElement<String>(_GenerateAndSendFolderName_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "xml", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendXml(String value) {
        return new JAXBElement<String>(_GenerateAndSendXml_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "deliveryMethodCode", scope = GenerateAndSend.class)
    public JAXBElement<String> createGenerateAndSendDeliveryMethodCode(String value) {
        return new JAXBElement<String>(_GenerateAndSendDeliveryMethodCode_QNAME, String.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDate", scope = GenerateAndSend.class)
    public JAXBElement<XMLGregorianCalendar> createGenerateAndSendSendingDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GenerateAndSendSendingDate_QNAME, XMLGregorianCalendar.class, GenerateAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GenerateAndSendResult", scope = GenerateAndSendResponse.class)
    public JAXBElement<String> createGenerateAndSendResponseGenerateAndSendResult(String value) {
        return new JAXBElement<String>(_GenerateAndSendResponseGenerateAndSendResult_QNAME, String.class, GenerateAndSendResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GenerateResult", scope = GenerateResponse.class)
    public JAXBElement<String> createGenerateResponseGenerateResult(String value) {
        return new JAXBElement<String>(_GenerateResponseGenerateResult_QNAME, String.class, GenerateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetDocumentEPO.class)
    public JAXBElement<String> createGetDocumentEPOLogin(String value) {
        return new JAXBElement<String>(_GetDocumentEPOLogin_QNAME, String.class, GetDocumentEPO.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetDocumentEPO.class)
    public JAXBElement<String> createGetDocumentEPOPassword(String value) {
        return new JAXBElement<String>(_GetDocumentEPOPassword_QNAME, String.class, GetDocumentEPO.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docID", scope = GetDocumentEPO.class)
    public JAXBElement<DocumentID> createGetDocumentEPODocID(DocumentID value) {
        return new JAXBElement<DocumentID>(_GetDocumentEPODocID_QNAME, DocumentID.class, GetDocumentEPO.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetDocumentEPOResult", scope = GetDocumentEPOResponse.class)
    public JAXBElement<byte[]> createGetDocumentEPOResponseGetDocumentEPOResult(byte[] value) {
        return new JAXBElement<byte[]>(_GetDocumentEPOResponseGetDocumentEPOResult_QNAME, byte[].class, GetDocumentEPOResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetDocumentImage.class)
    public JAXBElement<String> createGetDocumentImageLogin(String value) {
        return new JAXBElement<String>(_GetDocumentImageLogin_QNAME, String.class, GetDocumentImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetDocumentImage.class)
    public JAXBElement<String> createGetDocumentImagePassword(String value) {
        return new JAXBElement<String>(_GetDocumentImagePassword_QNAME, String.class, GetDocumentImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docID", scope = GetDocumentImage.class)
    public JAXBElement<DocumentID> createGetDocumentImageDocID(DocumentID value) {
        return new JAXBElement<DocumentID>(_GetDocumentImageDocID_QNAME, DocumentID.class, GetDocumentImage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetDocumentImageResult", scope = GetDocumentImageResponse.class)
    public JAXBElement<byte[]> createGetDocumentImageResponseGetDocumentImageResult(byte[] value) {
        return new JAXBElement<byte[]>(_GetDocumentImageResponseGetDocumentImageResult_QNAME, byte[].class, GetDocumentImageResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetDocumentStatus.class)
    public JAXBElement<String> createGetDocumentStatusLogin(String value) {
        return new JAXBElement<String>(_GetDocumentStatusLogin_QNAME, String.class, GetDocumentStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetDocumentStatus.class)
    public JAXBElement<String> createGetDocumentStatusPassword(String value) {
        return new JAXBElement<String>(_GetDocumentStatusPassword_QNAME, String.class, GetDocumentStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docID", scope = GetDocumentStatus.class)
    public JAXBElement<DocumentID> createGetDocumentStatusDocID(DocumentID value) {
        return new JAXBElement<DocumentID>(_GetDocumentStatusDocID_QNAME, DocumentID.class, GetDocumentStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetDocumentStatusResult", scope = GetDocumentStatusResponse.class)
    public JAXBElement<String> createGetDocumentStatusResponseGetDocumentStatusResult(String value) {
        return new JAXBElement<String>(_GetDocumentStatusResponseGetDocumentStatusResult_QNAME, String.class, GetDocumentStatusResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetDocumentsStatusChanges.class)
    public JAXBElement<String> createGetDocumentsStatusChangesLogin(String value) {
        return new JAXBElement<String>(_GetDocumentsStatusChangesLogin_QNAME, String.class, GetDocumentsStatusChanges.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetDocumentsStatusChanges.class)
    public JAXBElement<String> createGetDocumentsStatusChangesPassword(String value) {
        return new JAXBElement<String>(_GetDocumentsStatusChangesPassword_QNAME, String.class, GetDocumentsStatusChanges.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetDocumentsStatusChangesResult", scope = GetDocumentsStatusChangesResponse.class)
    public JAXBElement<String> createGetDocumentsStatusChangesResponseGetDocumentsStatusChangesResult(String value) {
        return new JAXBElement<String>(_GetDocumentsStatusChangesResponseGetDocumentsStatusChangesResult_QNAME, String.class, GetDocumentsStatusChangesResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetForms.class)
    public JAXBElement<String> createGetFormsLogin(String value) {
        return new JAXBElement<String>(_GetFormsLogin_QNAME, String.class, GetForms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetForms.class)
    public JAXBElement<String> createGetFormsPassword(String value) {
        return new JAXBElement<String>(_GetFormsPassword_QNAME, String.class, GetForms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "codes", scope = GetForms.class)
    public JAXBElement<ArrayOfstring> createGetFormsCodes(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_GetFormsCodes_QNAME, ArrayOfstring.class, GetForms.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetFormsResult", scope = GetFormsResponse.class)
    public JAXBElement<String> createGetFormsResponseGetFormsResult(String value) {
        return new JAXBElement<String>(_GetFormsResponseGetFormsResult_QNAME, String.class, GetFormsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetMonitoringDataResult", scope = GetMonitoringDataResponse.class)
    public JAXBElement<String> createGetMonitoringDataResponseGetMonitoringDataResult(String value) {
        return new JAXBElement<String>(_GetMonitoringDataResponseGetMonitoringDataResult_QNAME, String.class, GetMonitoringDataResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetReceivedDocuments.class)
    public JAXBElement<String> createGetReceivedDocumentsLogin(String value) {
        return new JAXBElement<String>(_GetReceivedDocumentsLogin_QNAME, String.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetReceivedDocuments.class)
    public JAXBElement<String> createGetReceivedDocumentsPassword(String value) {
        return new JAXBElement<String>(_GetReceivedDocumentsPassword_QNAME, String.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "name", scope = GetReceivedDocuments.class)
    public JAXBElement<String> createGetReceivedDocumentsName(String value) {
        return new JAXBElement<String>(_GetReceivedDocumentsName_QNAME, String.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusCode", scope = GetReceivedDocuments.class)
    public JAXBElement<String> createGetReceivedDocumentsStatusCode(String value) {
        return new JAXBElement<String>(_GetReceivedDocumentsStatusCode_QNAME, String.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateFrom", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsDocDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsDocDateFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateTo", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsDocDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsDocDateTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateFrom", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsSendingDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsSendingDateFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateTo", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsSendingDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsSendingDateTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedFrom", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsStatusChangedFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsStatusChangedFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedTo", scope = GetReceivedDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocumentsStatusChangedTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocumentsStatusChangedTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetReceivedDocuments2.class)
    public JAXBElement<String> createGetReceivedDocuments2Login(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2Login_QNAME, String.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetReceivedDocuments2.class)
    public JAXBElement<String> createGetReceivedDocuments2Password(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2Password_QNAME, String.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "templateName", scope = GetReceivedDocuments2.class)
    public JAXBElement<String> createGetReceivedDocuments2TemplateName(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2TemplateName_QNAME, String.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docName", scope = GetReceivedDocuments2.class)
    public JAXBElement<String> createGetReceivedDocuments2DocName(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2DocName_QNAME, String.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusCode", scope = GetReceivedDocuments2.class)
    public JAXBElement<String> createGetReceivedDocuments2StatusCode(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2StatusCode_QNAME, String.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateFrom", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2DocDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2DocDateFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateTo", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2DocDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2DocDateTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateFrom", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2SendingDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2SendingDateFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateTo", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2SendingDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2SendingDateTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedFrom", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2StatusChangedFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2StatusChangedFrom_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedTo", scope = GetReceivedDocuments2.class)
    public JAXBElement<XMLGregorianCalendar> createGetReceivedDocuments2StatusChangedTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetReceivedDocuments2StatusChangedTo_QNAME, XMLGregorianCalendar.class, GetReceivedDocuments2.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetReceivedDocuments2Result", scope = GetReceivedDocuments2Response.class)
    public JAXBElement<String> createGetReceivedDocuments2ResponseGetReceivedDocuments2Result(String value) {
        return new JAXBElement<String>(_GetReceivedDocuments2ResponseGetReceivedDocuments2Result_QNAME, String.class, GetReceivedDocuments2Response.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetReceivedDocumentsResult", scope = GetReceivedDocumentsResponse.class)
    public JAXBElement<String> createGetReceivedDocumentsResponseGetReceivedDocumentsResult(String value) {
        return new JAXBElement<String>(_GetReceivedDocumentsResponseGetReceivedDocumentsResult_QNAME, String.class, GetReceivedDocumentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetSentDocuments.class)
    public JAXBElement<String> createGetSentDocumentsLogin(String value) {
        return new JAXBElement<String>(_GetSentDocumentsLogin_QNAME, String.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetSentDocuments.class)
    public JAXBElement<String> createGetSentDocumentsPassword(String value) {
        return new JAXBElement<String>(_GetSentDocumentsPassword_QNAME, String.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "name", scope = GetSentDocuments.class)
    public JAXBElement<String> createGetSentDocumentsName(String value) {
        return new JAXBElement<String>(_GetSentDocumentsName_QNAME, String.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sourceID", scope = GetSentDocuments.class)
    public JAXBElement<String> createGetSentDocumentsSourceID(String value) {
        return new JAXBElement<String>(_GetSentDocumentsSourceID_QNAME, String.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusCode", scope = GetSentDocuments.class)
    public JAXBElement<String> createGetSentDocumentsStatusCode(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusCode_QNAME, String.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateFrom", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsDocDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsDocDateFrom_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateTo", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsDocDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsDocDateTo_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateFrom", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsSendingDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsSendingDateFrom_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateTo", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsSendingDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsSendingDateTo_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedFrom", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusChangedFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusChangedFrom_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedTo", scope = GetSentDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusChangedTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusChangedTo_QNAME, XMLGregorianCalendar.class, GetSentDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetSentDocumentsResult", scope = GetSentDocumentsResponse.class)
    public JAXBElement<String> createGetSentDocumentsResponseGetSentDocumentsResult(String value) {
        return new JAXBElement<String>(_GetSentDocumentsResponseGetSentDocumentsResult_QNAME, String.class, GetSentDocumentsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = GetSentDocumentsStatus.class)
    public JAXBElement<String> createGetSentDocumentsStatusLogin(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusLogin_QNAME, String.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = GetSentDocumentsStatus.class)
    public JAXBElement<String> createGetSentDocumentsStatusPassword(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusPassword_QNAME, String.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "name", scope = GetSentDocumentsStatus.class)
    public JAXBElement<String> createGetSentDocumentsStatusName(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusName_QNAME, String.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sourceID", scope = GetSentDocumentsStatus.class)
    public JAXBElement<String> createGetSentDocumentsStatusSourceID(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusSourceID_QNAME, String.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusCode", scope = GetSentDocumentsStatus.class)
    public JAXBElement<String> createGetSentDocumentsStatusStatusCode(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusStatusCode_QNAME, String.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateFrom", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusDocDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusDocDateFrom_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docDateTo", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusDocDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusDocDateTo_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateFrom", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusSendingDateFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusSendingDateFrom_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDateTo", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusSendingDateTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusSendingDateTo_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedFrom", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusStatusChangedFrom(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusStatusChangedFrom_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "statusChangedTo", scope = GetSentDocumentsStatus.class)
    public JAXBElement<XMLGregorianCalendar> createGetSentDocumentsStatusStatusChangedTo(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GetSentDocumentsStatusStatusChangedTo_QNAME, XMLGregorianCalendar.class, GetSentDocumentsStatus.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "GetSentDocumentsStatusResult", scope = GetSentDocumentsStatusResponse.class)
    public JAXBElement<String> createGetSentDocumentsStatusResponseGetSentDocumentsStatusResult(String value) {
        return new JAXBElement<String>(_GetSentDocumentsStatusResponseGetSentDocumentsStatusResult_QNAME, String.class, GetSentDocumentsStatusResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "TimeStampAuthority", scope = GetTimeStampConfigResponse.class)
    public JAXBElement<String> createGetTimeStampConfigResponseTimeStampAuthority(String value) {
        return new JAXBElement<String>(_GetTimeStampConfigResponseTimeStampAuthority_QNAME, String.class, GetTimeStampConfigResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "TimeStampCertStore", scope = GetTimeStampConfigResponse.class)
    public JAXBElement<byte[]> createGetTimeStampConfigResponseTimeStampCertStore(byte[] value) {
        return new JAXBElement<byte[]>(_GetTimeStampConfigResponseTimeStampCertStore_QNAME, byte[].class, GetTimeStampConfigResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "TimeStampCertStorePassword", scope = GetTimeStampConfigResponse.class)
    public JAXBElement<String> createGetTimeStampConfigResponseTimeStampCertStorePassword(String value) {
        return new JAXBElement<String>(_GetTimeStampConfigResponseTimeStampCertStorePassword_QNAME, String.class, GetTimeStampConfigResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "TimeStampLogin", scope = GetTimeStampConfigResponse.class)
    public JAXBElement<String> createGetTimeStampConfigResponseTimeStampLogin(String value) {
        return new JAXBElement<String>(_GetTimeStampConfigResponseTimeStampLogin_QNAME, String.class, GetTimeStampConfigResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "TimeStampPwd", scope = GetTimeStampConfigResponse.class)
    public JAXBElement<String> createGetTimeStampConfigResponseTimeStampPwd(String value) {
        return new JAXBElement<String>(_GetTimeStampConfigResponseTimeStampPwd_QNAME, String.class, GetTimeStampConfigResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendLogin(String value) {
        return new JAXBElement<String>(_ImportAndSendLogin_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendPassword(String value) {
        return new JAXBElement<String>(_ImportAndSendPassword_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "templateName", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendTemplateName(String value) {
        return new JAXBElement<String>(_ImportAndSendTemplateName_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "folderName", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendFolderName(String value) {
        return new JAXBElement<String>(_ImportAndSendFolderName_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "name", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendName(String value) {
        return new JAXBElement<String>(_ImportAndSendName_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sourceID", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendSourceID(String value) {
        return new JAXBElement<String>(_ImportAndSendSourceID_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "date", scope = ImportAndSend.class)
    public JAXBElement<XMLGregorianCalendar> createImportAndSendDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ImportAndSendDate_QNAME, XMLGregorianCalendar.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "author", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendAuthor(String value) {
        return new JAXBElement<String>(_ImportAndSendAuthor_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "amount", scope = ImportAndSend.class)
    public JAXBElement<BigDecimal> createImportAndSendAmount(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ImportAndSendAmount_QNAME, BigDecimal.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "dueDate", scope = ImportAndSend.class)
    public JAXBElement<XMLGregorianCalendar> createImportAndSendDueDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ImportAndSendDueDate_QNAME, XMLGregorianCalendar.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientEmail", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendRecipientEmail(String value) {
        return new JAXBElement<String>(_ImportAndSendRecipientEmail_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientName", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendRecipientName(String value) {
        return new JAXBElement<String>(_ImportAndSendRecipientName_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientAddress", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendRecipientAddress(String value) {
        return new JAXBElement<String>(_ImportAndSendRecipientAddress_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderEmail", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendSenderEmail(String value) {
        return new JAXBElement<String>(_ImportAndSendSenderEmail_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderName", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendSenderName(String value) {
        return new JAXBElement<String>(_ImportAndSendSenderName_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderAddress", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendSenderAddress(String value) {
        return new JAXBElement<String>(_ImportAndSendSenderAddress_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "file", scope = ImportAndSend.class)
    public JAXBElement<byte[]> createImportAndSendFile(byte[] value) {
        return new JAXBElement<byte[]>(_ImportAndSendFile_QNAME, byte[].class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "fileExtension", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendFileExtension(String value) {
        return new JAXBElement<String>(_ImportAndSendFileExtension_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "deliveryMethodCode", scope = ImportAndSend.class)
    public JAXBElement<String> createImportAndSendDeliveryMethodCode(String value) {
        return new JAXBElement<String>(_ImportAndSendDeliveryMethodCode_QNAME, String.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDate", scope = ImportAndSend.class)
    public JAXBElement<XMLGregorianCalendar> createImportAndSendSendingDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ImportAndSendSendingDate_QNAME, XMLGregorianCalendar.class, ImportAndSend.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "ImportAndSendResult", scope = ImportAndSendResponse.class)
    public JAXBElement<String> createImportAndSendResponseImportAndSendResult(String value) {
        return new JAXBElement<String>(_ImportAndSendResponseImportAndSendResult_QNAME, String.class, ImportAndSendResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ImportCustomers.class)
    public JAXBElement<String> createImportCustomersLogin(String value) {
        return new JAXBElement<String>(_ImportCustomersLogin_QNAME, String.class, ImportCustomers.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ImportCustomers.class)
    public JAXBElement<String> createImportCustomersPassword(String value) {
        return new JAXBElement<String>(_ImportCustomersPassword_QNAME, String.class, ImportCustomers.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "xml", scope = ImportCustomers.class)
    public JAXBElement<String> createImportCustomersXml(String value) {
        return new JAXBElement<String>(_ImportCustomersXml_QNAME, String.class, ImportCustomers.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentLogin(String value) {
        return new JAXBElement<String>(_ImportDocumentLogin_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentPassword(String value) {
        return new JAXBElement<String>(_ImportDocumentPassword_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "templateName", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentTemplateName(String value) {
        return new JAXBElement<String>(_ImportDocumentTemplateName_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "folderName", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentFolderName(String value) {
        return new JAXBElement<String>(_ImportDocumentFolderName_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "name", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentName(String value) {
        return new JAXBElement<String>(_ImportDocumentName_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sourceID", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentSourceID(String value) {
        return new JAXBElement<String>(_ImportDocumentSourceID_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "date", scope = ImportDocument.class)
    public JAXBElement<XMLGregorianCalendar> createImportDocumentDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ImportDocumentDate_QNAME, XMLGregorianCalendar.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "author", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentAuthor(String value) {
        return new JAXBElement<String>(_ImportDocumentAuthor_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "amount", scope = ImportDocument.class)
    public JAXBElement<BigDecimal> createImportDocumentAmount(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ImportDocumentAmount_QNAME, BigDecimal.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "dueDate", scope = ImportDocument.class)
    public JAXBElement<XMLGregorianCalendar> createImportDocumentDueDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ImportDocumentDueDate_QNAME, XMLGregorianCalendar.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientEmail", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentRecipientEmail(String value) {
        return new JAXBElement<String>(_ImportDocumentRecipientEmail_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientName", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentRecipientName(String value) {
        return new JAXBElement<String>(_ImportDocumentRecipientName_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientAddress", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentRecipientAddress(String value) {
        return new JAXBElement<String>(_ImportDocumentRecipientAddress_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderEmail", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentSenderEmail(String value) {
        return new JAXBElement<String>(_ImportDocumentSenderEmail_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderName", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentSenderName(String value) {
        return new JAXBElement<String>(_ImportDocumentSenderName_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "senderAddress", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentSenderAddress(String value) {
        return new JAXBElement<String>(_ImportDocumentSenderAddress_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "file", scope = ImportDocument.class)
    public JAXBElement<byte[]> createImportDocumentFile(byte[] value) {
        return new JAXBElement<byte[]>(_ImportDocumentFile_QNAME, byte[].class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "fileExtension", scope = ImportDocument.class)
    public JAXBElement<String> createImportDocumentFileExtension(String value) {
        return new JAXBElement<String>(_ImportDocumentFileExtension_QNAME, String.class, ImportDocument.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "ImportDocumentResult", scope = ImportDocumentResponse.class)
    public JAXBElement<String> createImportDocumentResponseImportDocumentResult(String value) {
        return new JAXBElement<String>(_ImportDocumentResponseImportDocumentResult_QNAME, String.class, ImportDocumentResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = ImportPayments.class)
    public JAXBElement<String> createImportPaymentsLogin(String value) {
        return new JAXBElement<String>(_ImportPaymentsLogin_QNAME, String.class, ImportPayments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = ImportPayments.class)
    public JAXBElement<String> createImportPaymentsPassword(String value) {
        return new JAXBElement<String>(_ImportPaymentsPassword_QNAME, String.class, ImportPayments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "xml", scope = ImportPayments.class)
    public JAXBElement<String> createImportPaymentsXml(String value) {
        return new JAXBElement<String>(_ImportPaymentsXml_QNAME, String.class, ImportPayments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = Send.class)
    public JAXBElement<String> createSendLogin(String value) {
        return new JAXBElement<String>(_SendLogin_QNAME, String.class, Send.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = Send.class)
    public JAXBElement<String> createSendPassword(String value) {
        return new JAXBElement<String>(_SendPassword_QNAME, String.class, Send.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "folderName", scope = Send.class)
    public JAXBElement<String> createSendFolderName(String value) {
        return new JAXBElement<String>(_SendFolderName_QNAME, String.class, Send.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "deliveryMethodCode", scope = Send.class)
    public JAXBElement<String> createSendDeliveryMethodCode(String value) {
        return new JAXBElement<String>(_SendDeliveryMethodCode_QNAME, String.class, Send.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDate", scope = Send.class)
    public JAXBElement<XMLGregorianCalendar> createSendSendingDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_SendSendingDate_QNAME, XMLGregorianCalendar.class, Send.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = SendDocuments.class)
    public JAXBElement<String> createSendDocumentsLogin(String value) {
        return new JAXBElement<String>(_SendDocumentsLogin_QNAME, String.class, SendDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = SendDocuments.class)
    public JAXBElement<String> createSendDocumentsPassword(String value) {
        return new JAXBElement<String>(_SendDocumentsPassword_QNAME, String.class, SendDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfDocumentID }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "docIDs", scope = SendDocuments.class)
    public JAXBElement<ArrayOfDocumentID> createSendDocumentsDocIDs(ArrayOfDocumentID value) {
        return new JAXBElement<ArrayOfDocumentID>(_SendDocumentsDocIDs_QNAME, ArrayOfDocumentID.class, SendDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "sendingDate", scope = SendDocuments.class)
    public JAXBElement<XMLGregorianCalendar> createSendDocumentsSendingDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_SendDocumentsSendingDate_QNAME, XMLGregorianCalendar.class, SendDocuments.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "SendResult", scope = SendResponse.class)
    public JAXBElement<String> createSendResponseSendResult(String value) {
        return new JAXBElement<String>(_SendResponseSendResult_QNAME, String.class, SendResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "login", scope = SetRecipientAccessCode.class)
    public JAXBElement<String> createSetRecipientAccessCodeLogin(String value) {
        return new JAXBElement<String>(_SetRecipientAccessCodeLogin_QNAME, String.class, SetRecipientAccessCode.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "password", scope = SetRecipientAccessCode.class)
    public JAXBElement<String> createSetRecipientAccessCodePassword(String value) {
        return new JAXBElement<String>(_SetRecipientAccessCodePassword_QNAME, String.class, SetRecipientAccessCode.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "recipientEmail", scope = SetRecipientAccessCode.class)
    public JAXBElement<String> createSetRecipientAccessCodeRecipientEmail(String value) {
        return new JAXBElement<String>(_SetRecipientAccessCodeRecipientEmail_QNAME, String.class, SetRecipientAccessCode.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://greenmail24.pl/GM24IntegrationService", name = "newAccessCode", scope = SetRecipientAccessCode.class)
    public JAXBElement<String> createSetRecipientAccessCodeNewAccessCode(String value) {
        return new JAXBElement<String>(_SetRecipientAccessCodeNewAccessCode_QNAME, String.class, SetRecipientAccessCode.class, value);
    }

}
