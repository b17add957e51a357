/*
 * Typed wrapper over a mass_sending record: each getter reads and each setter writes one named
 * field of the inherited values map. ID_OPTION is the fixed id that other code passes when it
 * refers to this option. The message template is the only related record it loads itself, lazily
 * by the stored template id.
 */
package pl.qualanix.business.common.crm.massmessage;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MassSending extends DestinyOption {

	public static final long ID_OPTION = 8589934939L;
	
	public MassSending(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "mass_sending";
	}

	public DestinyPrimitive date() {
		return values.getPrimitive("date");
	}

	public void setDate(DestinyPrimitive value) {
		values.setParam("date", value);
	}

	public DestinyPrimitive personalizedContent() {
		return values.getPrimitive("personalized_content");
	}

	public void setPersonalizedContent(DestinyPrimitive value) {
		values.setParam("personalized_content", value);
	}

	public DestinyPrimitive idSysMessageTemplate() {
		return values.getPrimitive("id_sys_message_template");
	}

	public void setIdSysMessageTemplate(DestinyPrimitive value) {
		values.setParam("id_sys_message_template", value);
	}

	/**
	 * Cache for sysMessageTemplate(), filled on the first call and never cleared, so changing
	 * id_sys_message_template through either setter afterwards does not change what that method
	 * returns.
	 */
	private SysMessageTemplate sysMessageTemplate = null;
	public SysMessageTemplate sysMessageTemplate() throws DestinyGlobalException {
		if(sysMessageTemplate == null) {
			SysMessageTemplate value = new SysMessageTemplate(null, executor);
			value.getById(idSysMessageTemplate());
			sysMessageTemplate = value;
		}
		return sysMessageTemplate;
	}

	/**
	 * Stores only the template's id; the given object is not put in the cache, so the next
	 * sysMessageTemplate() call loads its own copy unless one is already cached.
	 */
	public void setSysMessageTemplate(SysMessageTemplate value) {
		values.setParam("id_sys_message_template", value.id());
	}

	public DestinyPrimitive sendDate() {
		return values.getPrimitive("send_date");
	}

	public void setSendDate(DestinyPrimitive value) {
		values.setParam("send_date", value);
	}
	
	public DestinyPrimitive title() {
		return values.getPrimitive("title");
	}

	public void setTitle(DestinyPrimitive value) {
		values.setParam("title", value);
	}
	
	public DestinyPrimitive content() {
		return values.getPrimitive("content");
	}

	public void setContent(DestinyPrimitive value) {
		values.setParam("content", value);
	}
}
