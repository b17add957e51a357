/*
 * Wraps a "message_template" record whose fields live in the inherited values map, with typed
 * getters and setters for contents, title, name, receiver path and template-type id. Each accessor
 * reads or writes one map key directly. The template-type object is loaded from its stored id on
 * the first call to msgTemplateType() and kept in a field for later calls.
 */
package pl.qualanix.business.common.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysConstMsgTemplateType;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MessageTemplate extends DestinyOption {

    public final static long LOGIN_VERIFICATION_MESSAGE = 1L;

    public MessageTemplate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive contents() {
        return values.getPrimitive("contents");
    }

    public void setContents(DestinyPrimitive contents) {
        values.setParam("contents", contents);
    }

    public DestinyPrimitive receiverPath() {
        return values.getPrimitive("receiver_path");
    }

    public void setReceiverPath(DestinyPrimitive receiverPath) {
        values.setParam("receiver_path", receiverPath);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive name) {
        values.setParam("name", name);
    }

    public DestinyPrimitive idMsgTemplateType() {
        return values.getPrimitive("id_sys_const_list-msg_template_type");
    }

    public void setIdMsgTemplateType(DestinyPrimitive id) {
        values.setParam("id_sys_const_list-msg_template_type", id);
    }

    /**
     * Cached result of msgTemplateType(). Neither id setter clears it, so after the first load it
     * keeps the type read at that moment, even if the id changes later.
     */
    private SysConstMsgTemplateType msgTemplateType = null;

    /**
     * On the first call this creates a SysConstMsgTemplateType and loads it with getById from the
     * current id. Any exception from that load reaches the caller and leaves the cache null, so
     * the next call tries again.
     */
    public SysConstMsgTemplateType msgTemplateType() throws DestinyGlobalException {
        if(msgTemplateType == null) {
            SysConstMsgTemplateType value = new SysConstMsgTemplateType(null, executor);
            value.getById(idMsgTemplateType());
            msgTemplateType = value;
        }
        return msgTemplateType;

    }

    /**
     * Only the given type's id goes into the values map. The cached object stays as it was.
     */
    public void setMsgTemplateType(SysConstMsgTemplateType msgTemplateType) {
        values.setParam("id_sys_const_list-msg_template_type", msgTemplateType.id());
    }

    public DestinyPrimitive title() {
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive title) {
        values.setParam("title", title);
    }

    @Override
    public String getOptionName() {
        return "message_template";
    }
}
