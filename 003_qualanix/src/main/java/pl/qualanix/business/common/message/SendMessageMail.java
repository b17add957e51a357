/*
 * Sends one templated e-mail. The template's title and contents are filled with mnemonic values
 * taken either from the supplied row or from an object loaded by option id and row id. The
 * recipient list is then resolved, and the mail is built for the template's sender box. Recipients
 * go to To and Cc, or all to Bcc when the template asks for a hidden copy. Attachments go in as
 * bytes, or, in URL mode, as a download link tied to a message log saved before sending. Unless
 * saving is disabled, that log gets the send time after the mail goes out.
 */
package pl.qualanix.business.common.message;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.MailConfig;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.mail.MessageAttachment;
import pl.qualanix.lib.message.SendMessage;
import pl.qualanix.lib.message.SendMessageOptions;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringJoiner;

public class SendMessageMail extends SendMessage {

    /**
     * Builds the SMTP settings from the sender box: port, host, user, password and the anonymous
     * flag. HTML support is always set to true, bcc is empty and both trust flags are false, so
     * send() always converts line breaks to HTML.
     */
    static MailConfig getMailConfig(SysSenderBox sysSenderBox) throws DestinyGlobalException {

        MailConfig mc = new MailConfig();
        mc.sendPort = sysSenderBox.outPort().asInt();
        mc.sendHost = sysSenderBox.outHost().asString();
        mc.user = sysSenderBox.user().asString();
        mc.password = sysSenderBox.password().asString();
        mc.alwaysTrust = false;
        mc.smtpAnonymous = sysSenderBox.smtpAnonymous().asBoolean();
        mc.htmlSupported = true;
        mc.bcc = "";
        mc.disableTrustControl = false;

        return mc;
    }

    @Override
    public void send(SendMessageOptions sendMessageOptions, DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        List<MessageAttachment> files = sendMessageOptions.getFiles();

        SysMessageTemplate messageTemplate = sendMessageOptions.getMessageTemplate();
        DestinyPrimitive idRowObject = sendMessageOptions.getIdRowObject();
        DestinyPrimitive idSysOptionObject = sendMessageOptions.getIdSysOptionObject();
        DestinyPrimitive idSysOptionRecipient = sendMessageOptions.getIdSysOptionRecipient();
        DestinyPrimitive idRowRecipient = sendMessageOptions.getIdRowRecipient();
        DestinyPrimitive receiver = sendMessageOptions.getReceiver();
        DestinyMap actRow = sendMessageOptions.actRow();

        // If the template record is missing, nothing is sent or logged.
        if(messageTemplate.exists() == false) {
            return;
        }

        // A null attachment list becomes an empty one so that the attachment loops below can
        // iterate without checks.
        if(files==null) {
            files = new ArrayList<MessageAttachment>();
        }

        String contents;
        String subject;
        MnemonicProvider mnemonicProvider = new MnemonicProvider();


        // With no current row, the object is loaded through its option definition and row id, and
        // mnemonics are resolved against its values and that definition. With a row, the row map
        // is used directly and no definition is passed.
        if(actRow == null) {
            // pobieram obiekt z id_obiektu i id_sys_obiektu
            SysOption optionObjectDef = context.manager.optionListById().get(idSysOptionObject.asString());
            DestinyAbstractOption abstractObjectOption = new DestinyAbstractOption(null, executor);
            abstractObjectOption.setOptionName(optionObjectDef.name().asString());

            abstractObjectOption.get(idRowObject);
            subject = mnemonicProvider.replaceMnemonics(messageTemplate.title().asString(), abstractObjectOption.getValues(), optionObjectDef, context.manager, executor, new DestinyPrimitive(""));
            contents = mnemonicProvider.replaceMnemonics(messageTemplate.contents().asString(), abstractObjectOption.getValues(), optionObjectDef, context.manager, executor, new DestinyPrimitive(""));
        } else {
            subject = mnemonicProvider.replaceMnemonics(messageTemplate.title().asString(), actRow, null, context.manager, executor, new DestinyPrimitive(""));
            contents = mnemonicProvider.replaceMnemonics(messageTemplate.contents().asString(), actRow, null, context.manager, executor, new DestinyPrimitive(""));
        }


        boolean hiddenCopy = false;
        // The hidden-copy flag is on only when it has a value and that value is true. An unset
        // flag counts as false.
        if(messageTemplate.hiddenCopy().hasValue() && messageTemplate.hiddenCopy().asBoolean()) hiddenCopy = true;


        String mailTo = null;
        // Recipients are chosen in this order: the explicit receiver; then the receiver path
        // resolved against the loaded recipient record, when both recipient ids are given; then
        // the receiver path text as written. If none applies, mailTo stays null and the method
        // returns below.
        if(receiver!=null && receiver.hasValue()) {
            mailTo = receiver.asString();
        } else if (idSysOptionRecipient != null && idRowRecipient != null) {
            SysOption optionRecipientDef = context.manager.optionListById().get(idSysOptionRecipient.asString());
            DestinyAbstractOption abstractRecipientOption = new DestinyAbstractOption(null, executor);
            abstractRecipientOption.setOptionName(optionRecipientDef.name().asString());

            abstractRecipientOption.get(idRowRecipient);
            mailTo = mnemonicProvider.replaceMnemonics(messageTemplate.receiverPath().asString(), abstractRecipientOption.getValues(), optionRecipientDef, context.manager, executor, new DestinyPrimitive(""));
        } else if (messageTemplate.receiverPath().hasValue()) {
            mailTo = messageTemplate.receiverPath().asString();
        }


        //Pobieram dane do mailTo senderBox
        MailConfig config = getMailConfig(messageTemplate.sysSenderBox());

        String contentsBR = contents;
        // Both CRLF and LF become "<br />" in the mailed body. The log stores the unconverted
        // contents.
        if(config.htmlSupported) {
            contentsBR = contents.replaceAll("(\\r\\n|\\n)", "<br />");

        }
        FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility().getFileResourceUtil(
                context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString()
        );

        if(mailTo == null) {
            return;
        }

        String[] emails = mailTo.replaceAll(" ","").split("[,;]");

        if(emails.length == 0) {
            return;
        }

        // This comma-joined list becomes the log's receiver address. It starts with the first
        // parsed address.
        StringJoiner recieversString = new StringJoiner(",");
        recieversString.add(emails[0]);

        // The mail is built and sent only if the resolved subject or contents is non-empty.
        // Otherwise the method ends without a log.
        if(contents.length() > 0 || subject.length() > 0) {
            Mailing m = new Mailing();
            Mail mail;
            // Visible mode: the first address is the main recipient, and each further address goes
            // to cc and to the log list. For example, "a,b,c" gives a as To, b and c as Cc, and
            // "a,b,c" in the log.
            if(hiddenCopy == false) {
                mail = new Mail(emails[0], emails[0] , messageTemplate.sysSenderBox().senderAddress().asString(),
                        messageTemplate.sysSenderBox().senderName().asString(), subject, contentsBR);

                if(emails.length > 1) {
                    for(int i = 1; i < emails.length;i++) {
                        mail.cc.add(emails[i]);
                        recieversString.add(emails[i]);
                    }
                }
            } else {

                // Hidden mode: the sender box's own address and name stand in as addressee, and
                // every parsed address is added to bcc.
                mail = new Mail(messageTemplate.sysSenderBox().senderAddress().asString(),
                        messageTemplate.sysSenderBox().senderName().asString(),
                        messageTemplate.sysSenderBox().senderAddress().asString(),
                        messageTemplate.sysSenderBox().senderName().asString(), subject, contentsBR);
                for(int i = 0; i < emails.length;i++) {
                    mail.bcc.add(emails[i]);
                    recieversString.add(emails[i]);
                }
            }

            //Załącznik
            if(messageTemplate.filesAsUrl().asBoolean() == false) {
                for(MessageAttachment mailAttachment: files) {
                    if(mailAttachment.fileResource != null) {
                        SysFileResource file = mailAttachment.fileResource;
                        fileResourceUtil.getResourceAsBytes(context.manager, file, context.getDataProvider().getExecutor());
                        mail.addAttachment(
                                file.filename().asString(),
                                fileResourceUtil.getResourceAsBytes(
                                        context.manager, file, context.getDataProvider().getExecutor()));
                    }

                }
            }

            // Saving can be disabled only when the template does not use file URLs. A template
            // with filesAsUrl set is therefore always logged.
            boolean dontSave = messageTemplate.dontSave().asBoolean() && messageTemplate.filesAsUrl().asBoolean() == false;

            SysMessageLog messageLog = new SysMessageLog(null, context.getDataProvider().getExecutor());

            // The log is saved before sending whenever saving is allowed or the options ask for
            // URL mode. URL mode needs this early save so that the log has an id for the download
            // link and for linking the files below.
            if(!dontSave || sendMessageOptions.isFilesAsUrl()) {
                messageLog.setContents(new DestinyPrimitive(contents));
                messageLog.setIdRowObject(idRowObject);
                messageLog.setIdSysOptionObject(idSysOptionObject);
                messageLog.setIdRowRecipient(idRowRecipient);
                messageLog.setIdSysOptionRecipient(idSysOptionRecipient);
                messageLog.setIdSysMessageTemplate(messageTemplate.id());
                messageLog.setTitle(new DestinyPrimitive(subject));
                messageLog.setIdSysSenderBox(messageTemplate.idSysSenderBox());
                messageLog.setReceiverAddress(new DestinyPrimitive(recieversString));
                messageLog.setConfirmHash(sendMessageOptions.getAttachmentsDownloadHash());
                messageLog.setConfirmHashPass(sendMessageOptions.getAttachmentsDownloadPassword());
                messageLog.save(context);
            }

            // URL mode here follows the options flag, not the template flag. The link built from
            // the saved log replaces the attachment content in the mail together with the download
            // password. Each attachment's file resource is then pointed at the log id and updated.
            if (sendMessageOptions.isFilesAsUrl()) {

                String attachmentUrl = MessageAttachment.getAttachmentUrl(context, messageLog, null);

                mail.replaceAttachmentUrlContent(attachmentUrl, sendMessageOptions.getAttachmentsDownloadPassword().asString());
                for (MessageAttachment file: files) {
                    file.fileResource.setIdSysMessageLog(messageLog.id());
                    file.fileResource.update(context);
                }
            }

            // Extra bcc addresses are looked up for the template's sender box with two fixed ids.
            // They are added after the log was built, so they never appear in the logged
            // receivers.
            List<SysSenderAddress> bcc = SysSenderAddress.getAddressList(context, new DestinyPrimitive((long)68), messageTemplate.idSysSenderBox(), new DestinyPrimitive((long) 502));
            for(SysSenderAddress bccAddress : bcc) {
                mail.bcc.add(bccAddress.address().asString());
            }
            m.sendMail(config, mail);
            // The send time is written only after sendMail returns. When saving is allowed, this
            // second save updates the same log record saved before sending.
            if(!dontSave) {
                messageLog.setSendDatetime(new DestinyPrimitive(DateTime.now()));
                messageLog.save(context);
            }
        }

    }

}
