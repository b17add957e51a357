/*
 * Carries everything one send needs: the template (as an id and, once loaded, as an object), the
 * object row and its option, the recipient row and option, a receiver value, attachments and
 * attachment download settings. It is mutable. SendMessage.run replaces the template object after
 * loading it, so a template set here before run is not the one the sender receives.
 */
package pl.qualanix.lib.message;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.mail.MessageAttachment;

public class SendMessageOptions {
    
    /**
     * Null until set by the template constructor or by run; run loads the template from
     * idTemplate, not from this field.
     */
    private SysMessageTemplate messageTemplate;
    
    private DestinyPrimitive idTemplate;
    private DestinyPrimitive idRowObject;
    private DestinyPrimitive idSysOptionObject;
    private DestinyPrimitive idRowRecipient;
    private DestinyPrimitive idSysOptionRecipient;
    private DestinyPrimitive receiver;
    private List<MessageAttachment> files;
    /**
     * Set only by the constructor that takes a row map; the other constructors leave it null, and
     * no setter exists.
     */
    private DestinyMap actRow = null;
    /**
     * False after every constructor; changed only through setFilesAsUrl.
     */
    private boolean filesAsUrl = false;

    private DestinyPrimitive attachmentsDownloadPassword;
    private DestinyPrimitive attachmentsDownloadHash;
    
    /**
     * Calls template.id() before anything else, so template must not be null; both the id and the
     * object are kept.
     */
    public SendMessageOptions(SysMessageTemplate template, DestinyPrimitive idRowObject, DestinyPrimitive idSysOptionObject, DestinyPrimitive idRowRecipient, DestinyPrimitive idSysOptionRecipient, DestinyPrimitive receiver, List<MessageAttachment> files) {
        this(template.id(), idRowObject, idSysOptionObject, idRowRecipient, idSysOptionRecipient, receiver, files);
        this.setMessageTemplate(template);
    }
    
    /**
     * Leaves every field null or at its default; getFiles still returns a list because it creates
     * one on demand.
     */
    public SendMessageOptions() {

    }

    public SendMessageOptions(DestinyPrimitive idTemplate, DestinyPrimitive idRowObject, DestinyPrimitive idSysOptionObject, DestinyPrimitive idRowRecipient, DestinyPrimitive idSysOptionRecipient, DestinyPrimitive receiver, List<MessageAttachment> files) {
        
        this.idTemplate = idTemplate;
        this.idRowObject = idRowObject;
        this.idSysOptionObject = idSysOptionObject;
        this.idRowRecipient = idRowRecipient;
        this.idSysOptionRecipient = idSysOptionRecipient;
        this.receiver = receiver;
        this.files = files;
    }
    
    /**
     * Used when the sending object is given as a row map; idRowObject and idSysOptionObject stay
     * null here.
     */
    public SendMessageOptions(DestinyPrimitive idTemplate, DestinyMap actRow, DestinyPrimitive idRowRecipient, DestinyPrimitive idSysOptionRecipient, DestinyPrimitive receiver, List<MessageAttachment> files) {

        this.idTemplate = idTemplate;
        this.actRow = actRow;
        this.idRowRecipient = idRowRecipient;
        this.idSysOptionRecipient = idSysOptionRecipient;
        this.receiver = receiver;
        this.files = files;
    }

    public boolean isFilesAsUrl() {
        return filesAsUrl;
    }

    public void setFilesAsUrl(boolean filesAsUrl) {
        this.filesAsUrl = filesAsUrl;
    }

    public DestinyPrimitive getAttachmentsDownloadHash() {
        return attachmentsDownloadHash;
    }

    public void setAttachmentsDownloadHash(DestinyPrimitive attachmentsDownloadHash) {
        this.attachmentsDownloadHash = attachmentsDownloadHash;
    }

    public DestinyPrimitive getAttachmentsDownloadPassword() {
        return attachmentsDownloadPassword;
    }

    public void setAttachmentsDownloadPassword(DestinyPrimitive attachmentsDownloadPassword) {
        this.attachmentsDownloadPassword = attachmentsDownloadPassword;
    }

    public SysMessageTemplate getMessageTemplate() {
        return messageTemplate;
    }

    public void setMessageTemplate(SysMessageTemplate messageTemplate) {
        this.messageTemplate = messageTemplate;
    }

    public DestinyPrimitive getIdTemplate() {
        return idTemplate;
    }

    public void setIdTemplate(DestinyPrimitive idTemplate) {
        this.idTemplate = idTemplate;
    }

    public DestinyPrimitive getIdRowObject() {
        return idRowObject;
    }

    public void setIdRowObject(DestinyPrimitive idRowObject) {
        this.idRowObject = idRowObject;
    }

    public DestinyPrimitive getIdSysOptionObject() {
        return idSysOptionObject;
    }

    public void setIdSysOptionObject(DestinyPrimitive idSysOptionObject) {
        this.idSysOptionObject = idSysOptionObject;
    }

    public DestinyPrimitive getIdRowRecipient() {
        return idRowRecipient;
    }

    public void setIdRowRecipient(DestinyPrimitive idRowRecipient) {
        this.idRowRecipient = idRowRecipient;
    }

    public DestinyPrimitive getIdSysOptionRecipient() {
        return idSysOptionRecipient;
    }

    public void setIdSysOptionRecipient(DestinyPrimitive idSysOptionRecipient) {
        this.idSysOptionRecipient = idSysOptionRecipient;
    }

    public DestinyPrimitive getReceiver() {
        return receiver;
    }

    public void setReceiver(DestinyPrimitive receiver) {
        this.receiver = receiver;
    }

    /**
     * Returns the stored list itself, so callers add attachments by changing it; after
     * setFiles(null) the next call installs a fresh empty list.
     */
    public List<MessageAttachment> getFiles() {
        if (files == null) {
            files = new ArrayList<>();
        }
        return files;
    }



    public void setFiles(List<MessageAttachment> files) {
        this.files = files;
    }

    public DestinyMap actRow() {
        return actRow;
    }
    
}
