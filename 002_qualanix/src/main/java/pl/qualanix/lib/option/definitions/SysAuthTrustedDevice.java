/*
 * Wraps one record of the sys_auth_trusted_device option, mapping each accessor to a key in the
 * inherited values map and adding one derived check, verified(). Two getter and setter pairs, the
 * id-prefixed one and the deviceVerificationStatus one, read and write the same key. A write
 * through either pair is therefore seen by both.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysAuthTrustedDevice extends DestinyOption {

	public SysAuthTrustedDevice(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_auth_trusted_device";
	}
	
	public DestinyPrimitive ident() {
		return values.getPrimitive("ident"); 
	}
	
	public void setIdent(DestinyPrimitive value) {
		values.setParam("ident", value); 
	}
	
	public DestinyPrimitive idSysUser() {
		return values.getPrimitive("id_sys_user"); 
	}
	
	public void setIdSysUser(DestinyPrimitive value) {
		values.setParam("id_sys_user", value); 
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}
	
	public DestinyPrimitive idDeviceVerificationStatus() {
		return values.getPrimitive("id_sys_const_list-device_verification_status"); 
	}
	
	public void setIdDeviceVerificationStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-device_verification_status", value); 
	}
	
	public DestinyPrimitive firstLogin() {
		return values.getPrimitive("first_login"); 
	}
	
	public void setFirstLogin(DestinyPrimitive value) {
		values.setParam("first_login", value); 
	}
	
	public DestinyPrimitive lastLogin() {
		return values.getPrimitive("last_login"); 
	}
	
	public void setLastLogin(DestinyPrimitive value) {
		values.setParam("last_login", value); 
	}
	
	public DestinyPrimitive trustedDevType() {
		return values.getPrimitive("id_sys_const_list-sys_auth_trusted_dev_type"); 
	}
	
	public void setTrustedDevType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-sys_auth_trusted_dev_type", value); 
	}
	
	/**
	 * Alias of idDeviceVerificationStatus(): it uses the same key and returns the same value.
	 */
	public DestinyPrimitive deviceVerificationStatus() {
		return values.getPrimitive("id_sys_const_list-device_verification_status"); 
	}
	
	public void setDeviceVerificationStatus(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-device_verification_status", value); 
	}
	
	/**
	 * Returns true only when exists() holds and the status id, read as a long, equals
	 * SysConstDeviceVerificationStatus.ZWERYFIKOWANE. Because && short-circuits, the status is
	 * read only after exists() passes, and any other status or an absent record gives false.
	 */
	public boolean verified() {
		if (this.exists() && this.idDeviceVerificationStatus().asLong() == SysConstDeviceVerificationStatus.ZWERYFIKOWANE) return true; else return false; 
	}
	
	public DestinyPrimitive idSysAuthRequest() {
		return values.getPrimitive("id_sys_auth_request"); 
	}
	
	public void setIdSysAuthRequest(DestinyPrimitive value) {
		values.setParam("id_sys_auth_request", value); 
	}
	
	public DestinyPrimitive dueDate() {
		return values.getPrimitive("due_date"); 
	}
	
	public void setDueDate(DestinyPrimitive value) {
		values.setParam("due_date", value); 
	}

}
