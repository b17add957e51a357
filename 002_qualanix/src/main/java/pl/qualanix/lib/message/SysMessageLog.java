/*
 * Record of one sent message, stored under the option name sys_message_log. Each accessor reads or
 * writes one column of the inherited values map, such as send time, title, contents, receiver
 * address and confirmation data. Related rows (object option, recipient option, template and
 * sender box) are loaded through the inherited executor the first time their getter runs, then
 * cached in a field. The id setters and object setters write only the id column and never touch
 * those caches.
 */
package pl.qualanix.lib.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysMessageLog extends DestinyOption {

    public SysMessageLog(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Ties this record to sys_message_log, as opposed to sys_message_template used by
     * SysMessageTemplate.
     */
    @Override
    public String getOptionName() {
        return "sys_message_log";
    }

    public DestinyPrimitive sendDatetime() {
        return values.getPrimitive("send_datetime");
    }

    public void setSendDatetime(DestinyPrimitive value) {
        values.setParam("send_datetime", value);
    }

    public DestinyPrimitive idSysOptionObject() {
        return values.getPrimitive("id_sys_option_object");
    }

    public void setIdSysOptionObject(DestinyPrimitive value) {
        values.setParam("id_sys_option_object", value);
    }

    /**
     * Cache for sysOptionObject(); null means not loaded yet, not that the id is empty.
     */
    private SysOption sysOptionObject = null;

    public DestinyPrimitive confirmHash() {
        return values.getPrimitive("confirm_hash");
    }

    public void setConfirmHash(DestinyPrimitive value) {
        values.setParam("confirm_hash", value);
    }

    public DestinyPrimitive confirmHashPass() {
        return values.getPrimitive("confirm_hash_pass");
    }

    public void setConfirmHashPass(DestinyPrimitive value) {
        values.setParam("confirm_hash_pass", value);
    }

    /**
     * Loads by the current id on the first call only; if id_sys_option_object changes afterwards,
     * this still returns the option loaded first.
     */
    public SysOption sysOptionObject() throws DestinyGlobalException {
        if (sysOptionObject == null) {
            SysOption value = new SysOption(null, executor);
            value.getById(idSysOptionObject());
            sysOptionObject = value;
        }
        return sysOptionObject;
    }

    /**
     * Copies value.id() into the column, so value must not be null; the object itself is not
     * cached, and a later sysOptionObject() returns any option cached earlier.
     */
    public void setSysOptionObject(SysOption value) {
        values.setParam("id_sys_option_object", value.id());
    }
    public DestinyPrimitive idSysOptionRecipient() {
        return values.getPrimitive("id_sys_option_recipient");
    }

    public void setIdSysOptionRecipient(DestinyPrimitive value) {
        values.setParam("id_sys_option_recipient", value);
    }

    private SysOption sysOptionRecipient = null;

    /**
     * Same load-once rule as sysOptionObject: the id is read at the first call, and that result is
     * reused.
     */
    public SysOption sysOptionRecipient() throws DestinyGlobalException {
        if (sysOptionRecipient == null) {
            SysOption value = new SysOption(null, executor);
            value.getById(idSysOptionRecipient());
            sysOptionRecipient = value;
        }
        return sysOptionRecipient;
    }

    public void setSysOptionRecipient(SysOption value) {
        values.setParam("id_sys_option_recipient", value.id());
    }
    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive value) {
        values.setParam("title", value);
    }

    public DestinyPrimitive confirmDatetime() {
        return values.getPrimitive("confirm_datetime");
    }

    public void setConfirmDatetime(DestinyPrimitive value) {
        values.setParam("confirm_datetime", value);
    }

    public DestinyPrimitive idSysMessageTemplate() {
        return values.getPrimitive("id_sys_message_template");
    }

    public void setIdSysMessageTemplate(DestinyPrimitive value) {
        values.setParam("id_sys_message_template", value);
    }

    private SysMessageTemplate sysMessageTemplate = null;

    /**
     * Builds a SysMessageTemplate on the same executor, loads it by id_sys_message_template and
     * keeps it for later calls.
     */
    public SysMessageTemplate sysMessageTemplate() throws DestinyGlobalException {
        if (sysMessageTemplate == null) {
            SysMessageTemplate value = new SysMessageTemplate(null, executor);
            value.getById(idSysMessageTemplate());
            sysMessageTemplate = value;
        }
        return sysMessageTemplate;
    }

    public void setSysMessageTemplate(SysMessageTemplate value) {
        values.setParam("id_sys_message_template", value.id());
    }
    public DestinyPrimitive contents() {
        return values.getPrimitive("contents");
    }

    public void setContents(DestinyPrimitive value) {
        values.setParam("contents", value);
    }

    public DestinyPrimitive idRowObject() {
        return values.getPrimitive("id_row_object");
    }

    public void setIdRowObject(DestinyPrimitive value) {
        values.setParam("id_row_object", value);
    }

    public DestinyPrimitive confirmSourceInfo() {
        return values.getPrimitive("confirm_source_info");
    }

    public void setConfirmSourceInfo(DestinyPrimitive value) {
        values.setParam("confirm_source_info", value);
    }

    public DestinyPrimitive idRowRecipient() {
        return values.getPrimitive("id_row_recipient");
    }

    public void setIdRowRecipient(DestinyPrimitive value) {
        values.setParam("id_row_recipient", value);
    }

    public DestinyPrimitive receiverAddress() {
        return values.getPrimitive("receiver_address");
    }

    public void setReceiverAddress(DestinyPrimitive value) {
        values.setParam("receiver_address", value);
    }

    public DestinyPrimitive idSysSenderBox() {
        return values.getPrimitive("id_sys_sender_box");
    }

    public void setIdSysSenderBox(DestinyPrimitive value) {
        values.setParam("id_sys_sender_box", value);
    }

    private SysSenderBox sysSenderBox = null;

    /**
     * Loads the sender box by id_sys_sender_box on first use; calling setIdSysSenderBox after this
     * does not reload it.
     */
    public SysSenderBox sysSenderBox() throws DestinyGlobalException {
        if (sysSenderBox == null) {
            SysSenderBox value = new SysSenderBox(null, executor);
            value.getById(idSysSenderBox());
            sysSenderBox = value;
        }
        return sysSenderBox;
    }

    /**
     * Stores only value.id(); a null box throws before anything is written.
     */
    public void setSysSenderBox(SysSenderBox value) {
        values.setParam("id_sys_sender_box", value.id());
    }
}
