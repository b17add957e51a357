/*
 * Stored message template (option name sys_message_template) that exposes its columns as
 * DestinyPrimitive accessors over the inherited values map. The columns include title, contents,
 * receiver path, box type, sender box and several flags. The box type and sender box are also
 * available as related objects, loaded through the executor on first request and cached. The
 * static sendMessage is a shortcut into SendMessage.run, which loads a fresh template by id rather
 * than using an existing instance.
 */
package pl.qualanix.lib.message;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysMessageTemplate extends DestinyOption {

    public SysMessageTemplate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Packs the ids into options with an empty attachment list and no template object; run then
     * loads the template itself and returns without sending if none exists for idTemplate.
     */
    public static void sendMessage(DestinyPrimitive idTemplate, DestinyPrimitive idRowObject, DestinyPrimitive idSysOptionObject, DestinyPrimitive idRowRecipient, DestinyPrimitive idSysOptionRecipient, DestinyPrimitive receiver, DestinyUserContext context) throws DestinyGlobalException {
        SendMessageOptions sendMessageOptions = new SendMessageOptions(idTemplate, idRowObject, idSysOptionObject, idRowRecipient, idSysOptionRecipient, receiver, new ArrayList());
        SendMessage.run(sendMessageOptions, context);
    }

    @Override
    public String getOptionName() {
        return "sys_message_template";
    }

    public DestinyPrimitive confirmRequired() {
        return values.getPrimitive("confirm_required");
    }

    public void setConfirmRequired(DestinyPrimitive value) {
        values.setParam("confirm_required", value);
    }

    public DestinyPrimitive contents() {
        return values.getPrimitive("contents");
    }

    public void setContents(DestinyPrimitive value) {
        values.setParam("contents", value);
    }

    public DestinyPrimitive receiverPath() {
        return values.getPrimitive("receiver_path");
    }

    public void setReceiverPath(DestinyPrimitive value) {
        values.setParam("receiver_path", value);
    }

    public DestinyPrimitive dontSave() {
        return values.getPrimitive("dont_save");
    }

    public void setDontSave(DestinyPrimitive value) {
        values.setParam("dont_save", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive hiddenCopy() {
        return values.getPrimitive("hidden_copy");
    }

    public void setHiddenCopy(DestinyPrimitive value) {
        values.setParam("hidden_copy", value);
    }

    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive value) {
        values.setParam("title", value);
    }

    /**
     * The column key contains a hyphen; SendMessage.run compares this value's asLong() with
     * SysConstMessageBoxType.MAIL and SMS to pick a default sender box.
     */
    public DestinyPrimitive idMessageBoxType() {
        return values.getPrimitive("id_sys_const_list-message_box_type");
    }

    public void setIdMessageBoxType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-message_box_type", value);
    }

    private SysConstMessageBoxType messageBoxType = null;

    /**
     * Loaded once, by the id present at the first call; later changes to the box type column are
     * not reflected.
     */
    public SysConstMessageBoxType messageBoxType() throws DestinyGlobalException {
        if (messageBoxType == null) {
            SysConstMessageBoxType value = new SysConstMessageBoxType(null, executor);
            value.getById(idMessageBoxType());
            messageBoxType = value;
        }
        return messageBoxType;
    }

    public void setMessageBoxType(SysConstMessageBoxType value) {
        values.setParam("id_sys_const_list-message_box_type", value.id());
    }

    public DestinyPrimitive idSysSenderBox() {
        return values.getPrimitive("id_sys_sender_box");
    }

    public void setIdSysSenderBox(DestinyPrimitive value) {
        values.setParam("id_sys_sender_box", value);
    }

    private SysSenderBox sysSenderBox = null;

    /**
     * SendMessage.run sets a default id_sys_sender_box before calling this, and that order
     * matters: once the box is cached, a later setIdSysSenderBox has no effect on the returned
     * box.
     */
    public SysSenderBox sysSenderBox() throws DestinyGlobalException {
        if (sysSenderBox == null) {
            SysSenderBox value = new SysSenderBox(null, executor);
            value.getById(idSysSenderBox());
            sysSenderBox = value;
        }
        return sysSenderBox;
    }

    public void setSysSenderBox(SysSenderBox value) {
        values.setParam("id_sys_sender_box", value.id());
    }

    /**
     * Kept as a column here, separate from the boolean filesAsUrl in SendMessageOptions, which
     * starts as false.
     */
    public DestinyPrimitive filesAsUrl() {
        return values.getPrimitive("files_as_url");
    }

    public void setFilesAsUrl(DestinyPrimitive value) {
        values.setParam("files_as_url", value);
    }
}
