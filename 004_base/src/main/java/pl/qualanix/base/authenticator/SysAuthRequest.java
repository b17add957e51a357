/*
 * Typed accessor over the DestinyOption record sys_auth_request, which holds a due date, a code, a
 * request source, a user id and a cleared id. WMAcceptAccessRequest loads one of these by id,
 * compares its code with the one supplied, and on a match sets cleared_id to the record's own id
 * and saves it.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysAuthRequest extends DestinyOption {

	public SysAuthRequest(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_auth_request";
	}

	public DestinyPrimitive dueDate() {
		return values.getPrimitive("due_date");
	}

	public void setDueDate(DestinyPrimitive value) {
		values.setParam("due_date", value);
	}

	public DestinyPrimitive code() {
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive value) {
		values.setParam("code", value);
	}

	public DestinyPrimitive authRequestSource() {
		return values.getPrimitive("id_sys_const_list-auth_request_source");
	}

	public void setAuthRequestSource(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-auth_request_source", value);
	}

	public DestinyPrimitive idSysUser() {
		return values.getPrimitive("id_sys_user");
	}

	public void setIdSysUser(DestinyPrimitive value) {
		values.setParam("id_sys_user", value);
	}

	/**
	 * WMAcceptAccessRequest sets this to the request's own id when the supplied code matches.
	 */
	public DestinyPrimitive clearedId() {
		return values.getPrimitive("cleared_id");
	}

	public void setClearedId(DestinyPrimitive value) {
		values.setParam("cleared_id", value);
	}
}
