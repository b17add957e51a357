/*
 * Typed accessor over the DestinyOption record named sys_auth_access_policy, exposing a policy
 * type and a message template id. The getters read and the setters write the inherited values map
 * under fixed keys, while loading and saving come from DestinyOption.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysAuthAccessPolicy extends DestinyOption {

	public SysAuthAccessPolicy(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		// This name identifies the option to the inherited DestinyOption logic, so it must match
		// the stored record name.
		return "sys_auth_access_policy";
	}

	public DestinyPrimitive sysAuthAccessPolicyType() {
		return values.getPrimitive("id_sys_const_list-sys_auth_access_policy_type");
	}

	public void setSysAuthAccessPolicyType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-sys_auth_access_policy_type", value);
	}

	public DestinyPrimitive idSysMessageTemplate() {
		return values.getPrimitive("id_sys_message_template");
	}

	public void setIdSysMessageTemplate(DestinyPrimitive value) {
		values.setParam("id_sys_message_template", value);
	}
}
