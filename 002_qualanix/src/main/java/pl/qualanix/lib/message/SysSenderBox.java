/*
 * Describes one message box stored under the option name sys_sender_box, such as a mail or SMS
 * sender, with hosts, ports, credentials and sender identity held in the inherited values map.
 * Most members only read or write single keys. Two of them, smsOperator and messageBoxType, turn a
 * stored constant-list id into a loaded object on first use and then cache it on the instance.
 * getMailConfig copies part of the box settings into a new MailConfig for mail code to use.
 */
package pl.qualanix.lib.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.MailConfig;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysSenderBox extends DestinyOption {

    /**
     * Fixed box ids for the default email and SMS boxes; no code in this class reads them.
     */
    public final static long DEFAULT_EMAIL_BOX = 1;
    public final static long DEFAULT_SMS_BOX = 2;

    public SysSenderBox(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);

    }

    @Override
    public String getOptionName() {
        return "sys_sender_box";
    }

    public DestinyPrimitive outHost() {
        return values.getPrimitive("out_host");
    }

    public void setOutHost(DestinyPrimitive value) {
        values.setParam("out_host", value);
    }

    public DestinyPrimitive idSmsOperator() {
        return values.getPrimitive("id_sys_const_list-sms_operator");
    }

    public void setIdSmsOperator(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-sms_operator", value);
    }

    /**
     * Cache for smsOperator(); null until the first call and never cleared afterwards.
     */
    private SysConstSmsOperator smsOperator = null;

    /**
     * Loads the operator by the id currently stored under id_sys_const_list-sms_operator only on
     * the first call. Later calls return the same object even if setIdSmsOperator or
     * setSmsOperator has changed the id in the meantime.
     */
    public SysConstSmsOperator smsOperator() throws DestinyGlobalException {
        if (smsOperator == null) {
            SysConstSmsOperator value = new SysConstSmsOperator(null, executor);
            value.getById(idSmsOperator());
            smsOperator = value;
        }
        return smsOperator;
    }

    /**
     * Only the operator's id is written into the values map; the cached operator object is left as
     * it is.
     */
    public void setSmsOperator(SysConstSmsOperator value) {
        values.setParam("id_sys_const_list-sms_operator", value.id());
    }

    public DestinyPrimitive inPort() {
        return values.getPrimitive("in_port");
    }

    public void setInPort(DestinyPrimitive value) {
        values.setParam("in_port", value);
    }

    public DestinyPrimitive senderName() {
        return values.getPrimitive("sender_name");
    }

    public void setSenderName(DestinyPrimitive value) {
        values.setParam("sender_name", value);
    }

    public DestinyPrimitive inHost() {
        return values.getPrimitive("in_host");
    }

    public void setInHost(DestinyPrimitive value) {
        values.setParam("in_host", value);
    }

    public DestinyPrimitive outPort() {
        return values.getPrimitive("out_port");
    }

    public void setOutPort(DestinyPrimitive value) {
        values.setParam("out_port", value);
    }

    public DestinyPrimitive password() {
        return values.getPrimitive("password");
    }

    public void setPassword(DestinyPrimitive value) {
        values.setParam("password", value);
    }

    public DestinyPrimitive senderAddress() {
        return values.getPrimitive("sender_address");
    }

    public void setSenderAddress(DestinyPrimitive value) {
        values.setParam("sender_address", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
    
    public DestinyPrimitive user() {
        return values.getPrimitive("user");
    }

    public void setUser(DestinyPrimitive value) {
        values.setParam("user", value);
    }
    
    public DestinyPrimitive idMessageBoxType() {
        return values.getPrimitive("id_sys_const_list-message_box_type");
    }
    
    public DestinyPrimitive smtpAnonymous() {
        return values.getPrimitive("smtp_anonymous");
    }
    
    public void setSmtpAnonymous(DestinyPrimitive value) {
        values.setParam("smtp_anonymous", value);
    }

    public void setIdMessageBoxType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-message_box_type", value);
    }

    /**
     * Cache for messageBoxType(), filled on the first call and kept for the life of this instance.
     */
    private SysConstMessageBoxType messageBoxType = null;

    /**
     * Works like smsOperator(): the box type is loaded once by the stored id, and changing the id
     * afterwards does not refresh the cached object.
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

    public DestinyPrimitive puescIdSeap() {
        return values.getPrimitive("puesc_id_seap");
    }

    public void setPuescIdSeap(DestinyPrimitive value) {
        values.setParam("puesc_id_seap", value);
    }

    /**
     * Only four settings are copied: sendHost and sendPort are taken from in_host and in_port,
     * together with user and password. The out_host and out_port values, the sender fields and
     * smtp_anonymous are not transferred, and a new MailConfig is built on each call.
     */
    public MailConfig getMailConfig() {
        MailConfig mailConfig = new MailConfig();

        mailConfig.sendHost = inHost().asString();
        mailConfig.sendPort = inPort().asInt();
        mailConfig.user = user().asString();
        mailConfig.password = password().asString();
        
        return mailConfig;
    }
}
