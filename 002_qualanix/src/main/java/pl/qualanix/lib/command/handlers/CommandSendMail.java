/*
 * Sends an e-mail about one document row picked by a row command, either through a stored message
 * template or built directly from the command's address, subject and content fields. execute
 * rejects a report request that carries no attachment bytes, then loads the document and generates
 * a download hash and password. It may also save the report PDF as a file resource before handing
 * off to templateSend or nonTemplateSend. One SendMessageOptions object carries the generated
 * credentials, the filesAsUrl flag and the attachment list through all of these steps.
 */
package pl.qualanix.lib.command.handlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.MailConfig;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.mail.MessageAttachment;
import pl.qualanix.lib.message.SendMessage;
import pl.qualanix.lib.message.SendMessageOptions;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysReport;
import pl.qualanix.lib.option.definitions.sysconst.SysConstFileExtType;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.SysConstEmailFileBeh;
import pl.qualanix.lib.utils.text.StringUtils;

/**
 * 
 * Obsługa wysyłki meila
 *
 */
public class CommandSendMail extends AbstractCommandHandler {

    
    /**
     * True when an e-mail template id is filled in; this alone chooses the template path in
     * execute, whatever "message_type" holds.
     */
    private boolean sendFromTemplate(AbstractCommandObject commandObject) {
        return commandObject.commandData.getPrimitive("id_sys_message_template-email").hasValue();
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        // The report file is built from the request's bytes area, so a report id with no bytes is
        // rejected before anything is saved or sent.
        if (commandObject.commandData.hasParameter("id_sys_report") && (commandRequest.getBytesAreaAsList().size() == 0)) {
            pl.qualanix.lib.errors.Error e = new pl.qualanix.lib.errors.Error("Brak załącznika do wysłania. Należy wykonać ponowną próbę wysłania wiadomości e-mail.");
            e.setUserMessage("Brak załącznika do wysłania. Należy wykonać ponowną próbę wysłania wiadomości e-mail ");
            throw new DestinyGlobalException(e);
        }
        //
        //Pobierz dokument
        //
        DestinyAbstractOption document = this.getDocumentOption(commandRequest, commandObject);
        
        SendMessageOptions reportMessageOptions = new SendMessageOptions();
         
        // The hash and password are generated once here, so the message log, the download link and
        // the template send all share the same pair; 18 and 12 are their lengths.
        reportMessageOptions.setAttachmentsDownloadHash(new DestinyPrimitive(StringUtils.generatePasswordString(18)));
        reportMessageOptions.setAttachmentsDownloadPassword(new DestinyPrimitive(StringUtils.generatePasswordAlphanumeric(12)));
        // The template's filesAsUrl setting is copied only when the template row exists;
        // nonTemplateSend can still switch it on later from placeholders in the content.
        DestinyPrimitive idMessageTemplate = getIdMessageTemplate(commandObject);
        if (idMessageTemplate != null && idMessageTemplate.hasValue()) {
            SysMessageTemplate messageTemplate = new SysMessageTemplate(null, commandRequest.getExecutor());
            messageTemplate.get(idMessageTemplate);
            if (messageTemplate.exists()) {
                reportMessageOptions.setFilesAsUrl(messageTemplate.filesAsUrl().asBoolean());
            }
        }
        //
        // Utwórz załącznik
        //
        if (commandObject.commandData.hasParameter("id_sys_report")) {
            // Runs before either send path so the saved file resource is already in the options'
            // file list when they read it.
            this.handleReport(commandRequest, commandObject, document, reportMessageOptions);
        }
        if (sendFromTemplate(commandObject)) {
            this.templateSend(commandRequest, commandObject, reportMessageOptions);
        } else {
            nonTemplateSend(commandRequest, commandObject, document, reportMessageOptions);
        }
        return null;
    }

    /**
     * Resolves the option definition from "_sys_id_option" and loads the record for the row
     * command's first row id; any further row ids are not used.
     */
    private DestinyAbstractOption getDocumentOption(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        
        //
        //Pobierz dokument
        //
        String sysIdOption = commandObject.commandData.getPrimitiveAsString("_sys_id_option");
        SysOption optionDef = commandRequest.context.manager.optionListById().get(sysIdOption);
        DestinyAbstractOption document = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
        document.setOptionName(optionDef.name().asString());

        document.get(commandObject.asRowCommand().rowIds.get(0));
        return document;
    }

    /**
     * Builds the mail from the command's fields and saves a SysMessageLog first, so its id can
     * link the report files and the download URL. After Mailing sends the mail, the log is saved
     * again with the send time.
     */
    private void nonTemplateSend(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyAbstractOption document, SendMessageOptions messageOptions) throws DestinyGlobalException {
        Mail mail = new Mail();
        mail.returnTo = commandObject.commandData.getPrimitiveAsString("return_address");
        mail.to.add(commandObject.commandData.getPrimitiveAsString("address"));
        mail.content = commandObject.commandData.getPrimitiveAsString("content");
        mail.subject = commandObject.commandData.getPrimitiveAsString("subject");
        MailConfig mailConfig = this.getMailConfig(commandRequest, mail);
        // An empty bcc in the configuration adds no blind copy.
        if (!"".equals(mailConfig.bcc)) {
            mail.bcc.add(mailConfig.bcc);
        }
        //
        // Załącznik jako link poniżej treści e-maila
        //
        if (mail.content.contains(Mail.ATTACHMENTS_URL_MNEMONIC) && (mail.content.contains(Mail.PASSWORD_MNEMONIC))) {
            messageOptions.setFilesAsUrl(true);
        }
        SysMessageLog messageLog = new SysMessageLog(null, commandRequest.getExecutor());
        messageLog.setIdSysOptionObject(commandObject.commandData.getPrimitive("_sys_id_option"));
        messageLog.setIdRowObject(new DestinyPrimitive(document.id()));
        messageLog.setContents(new DestinyPrimitive(commandObject.commandData.getPrimitiveAsString("content")));
        messageLog.setReceiverAddress(commandObject.commandData.getPrimitive("address"));
        messageLog.setTitle(commandObject.commandData.getPrimitive("subject"));
        messageLog.setConfirmHashPass(messageOptions.getAttachmentsDownloadPassword());
        messageLog.setConfirmHash(messageOptions.getAttachmentsDownloadHash());
        // This first save assigns the log id that the attachment updates and the download URL
        // below refer to.
        messageLog.save(commandRequest.context);
        // Links each file resource that handleReport added to this log.
        for (MessageAttachment messageAttachment : messageOptions.getFiles()) {
            messageAttachment.fileResource.setIdSysMessageLog(messageLog.id());
            messageAttachment.fileResource.update(commandRequest.context);
        }
        // Each byte array in the request becomes one attachment, and every one of them gets the
        // same "filename" parameter.
        if (!messageOptions.isFilesAsUrl()) {
            // Załączniki 
            Collection<byte[]> attachments = commandRequest.getBytesAreaAsList();
            for (byte[] attachment : attachments) {
                mail.addAttachment(commandObject.commandData.getPrimitiveAsString("filename"), attachment);
            }
        } else {
            // The URL and the generated password replace the placeholders in the mail content.
            String attachmentUrl = MessageAttachment.getAttachmentUrl(commandRequest.context, messageLog, null);
            String attachmentPassword = messageOptions.getAttachmentsDownloadPassword().asString();
            mail.replaceAttachmentUrlContent(attachmentUrl, attachmentPassword);
            
        }
        
        Mailing mailing = new Mailing();
        mailing.sendMail(mailConfig, mail);
        // The send time is stored only after sendMail returns; if it throws, the log keeps the
        // state of its first save, without a send time.
        messageLog.setSendDatetime(new DestinyPrimitive(DateTime.now()));
        messageLog.save(commandRequest.context);
    }

    /**
     * Copies the download hash, password, filesAsUrl flag and file list into new options built
     * from the template id, first row id, option id and address, then lets SendMessage.run send
     * the message. Nothing is sent when no template id resolves.
     */
    private HandlerResponse templateSend(HandlerRequest commandRequest, AbstractCommandObject commandObject, SendMessageOptions messageOptions) throws DestinyGlobalException {
        DestinyPrimitive idTemplate = getIdMessageTemplate(commandObject);
        if (idTemplate != null && idTemplate.hasValue()) {
            SendMessageOptions sendMessageOptions = new SendMessageOptions(idTemplate, new DestinyPrimitive(commandObject.asRowCommand().rowIds.get(0)), commandObject.commandData.getPrimitive("_sys_id_option"), null, null, commandObject.commandData.getPrimitive("address"), messageOptions.getFiles());
            sendMessageOptions.setAttachmentsDownloadPassword(messageOptions.getAttachmentsDownloadPassword());
            sendMessageOptions.setAttachmentsDownloadHash(messageOptions.getAttachmentsDownloadHash());
            sendMessageOptions.setFilesAsUrl(messageOptions.isFilesAsUrl());
            SendMessage.run(sendMessageOptions, commandRequest.context);
        }
        return null;
    }

    /**
     * The e-mail template id wins whenever it is set. Otherwise the "message_type" array decides,
     * and later checks overwrite earlier ones: with both "email" and "sms" listed, the sms
     * template id is returned. Null is returned when no type matches.
     */
    private DestinyPrimitive getIdMessageTemplate(AbstractCommandObject commandObject) {
        DestinyPrimitive idTemplate = null;
        if (commandObject.commandData.getPrimitive("id_sys_message_template-email").hasValue()) {
            idTemplate = commandObject.commandData.getPrimitive("id_sys_message_template-email");
            return idTemplate;
        }
        if (commandObject.commandData.getArrayParam("message_type").hasValue("email")) {
            idTemplate = commandObject.commandData.getPrimitive("id_sys_message_template-email");
        }
        if (commandObject.commandData.getArrayParam("message_type").hasValue("sms")) {
            idTemplate = commandObject.commandData.getPrimitive("id_sys_message_template-sms");
        }
        if (commandObject.commandData.getArrayParam("message_type").hasValue("edi")) {
            idTemplate = commandObject.commandData.getPrimitive("id_sys_message_template-edi");
        }
        
        return idTemplate;
    }

    /**
     * Stores the report as a PDF file resource and queues it as a message attachment. When the
     * report's e-mail file behaviour is PODLACZ_DO_POLA, the document field named in the report
     * supplies an existing resource to overwrite and then receives the resource id. The metadata
     * is saved and the transaction committed before the bytes are written.
     */
    private void handleReport(HandlerRequest commandRequest, AbstractCommandObject commandObject, DestinyAbstractOption document, SendMessageOptions messageOptions) throws DestinyGlobalException {
        SysReport sysReport = new SysReport(null, commandRequest.context.getDataProvider().getExecutor());
        sysReport.get(commandObject.commandData.getPrimitive("id_sys_report"));
        SysFileResource fileResource = new SysFileResource(null, commandRequest.context.getDataProvider().getExecutor());
        SysOption documentOptionDef = document.getOptionDef(commandRequest.context.manager);
        // Jeżleli w definicji raportu ustawiono, że raport wysłany mailem będzie zapisany do pola dokumentu
        if (sysReport.idEmailFileBeh().asLong() == SysConstEmailFileBeh.PODLACZ_DO_POLA) {
            SysField field = documentOptionDef.getField(sysReport.idSysFieldFile().asLong());
            // Jeśli dokument ma plik to, to prawdopodobnie zapisywanie nowego pliku
            if (document.getValues().hasParameter(field.fieldName().asString())) {
                fileResource.get(document.getValues().getPrimitive(field.fieldName().asString()));
            }
        }
        
        fileResource.setIdSysFileResourceType(sysReport.idSysFileResourceType());
        fileResource.setIdFileExtType (new DestinyPrimitive(SysConstFileExtType.PDF));
        fileResource.setFilename(commandObject.commandData.getPrimitive("filename"));
        
                
        // This save gives a new resource the id that the document field is set to below.
        fileResource.save(commandRequest.context);
        // Jeżleli w definicji raportu ustawiono, że raport wysłany mailem będzie zapisany do pola dokumentu
        if (sysReport.idEmailFileBeh().asLong() == SysConstEmailFileBeh.PODLACZ_DO_POLA) {
            SysField field = documentOptionDef.getField(sysReport.idSysFieldFile().asLong());
            if (document.exists()) {
                document.getValues().setParam(field.fieldName().asString(), fileResource.id());
                // The document is updated with business saving turned off, so only the file field
                // link is written.
                document.setNoBusinessSave(true);
                document.update(commandRequest.context);
            }
        }
        // Commits the resource metadata and the document link before the bytes are written; reload
        // then refreshes the resource before its second save.
        commandRequest.context.getDataProvider().getExecutor().commitTransaction();
        fileResource.reload();
        //
        //Dokument
        //
        List<byte[]> files = new ArrayList<byte[]>(commandRequest.getBytesAreaAsList());
        // Only the first byte array is stored; execute has already ensured that at least one
        // exists.
        fileResource.setByteData(files.get(0));
        
        
        fileResource.save(commandRequest.context);
        messageOptions.getFiles().add(new MessageAttachment(fileResource));
    }

    /**
     * Reads SMTP settings from the invoice mail configuration record. Port, host, user, password
     * and sender come from the first "mail_config" entry, while bcc comes from the outer map. It
     * also sets the mail's sender.
     */
    private MailConfig getMailConfig(HandlerRequest request, Mail mail) throws DestinyGlobalException {
        SysConfig sysConfig = new SysConfig(null, request.context.getDataProvider().getExecutor());
        sysConfig.getById(new DestinyPrimitive(SysConfig.INVOICE_MAIL_CONFIG));
        DestinyMap config = sysConfig.valueAsArray().getMap(0).getArrayParam("mail_config").getMap(0);
        MailConfig mailConfig = new MailConfig();
        mailConfig.sendPort = config.getPrimitive("out_port").asInt();
        mailConfig.sendHost = config.getPrimitive("out_host").asString();
        mailConfig.user = config.getPrimitive("user").asString();
        mailConfig.password = config.getPrimitive("password").asString();
        mailConfig.bcc = sysConfig.valueAsArray().getMap(0).getPrimitive("bcc").asString();
        mail.sender = config.getPrimitiveAsString("sender_address");
        return mailConfig;
    }
    
}
