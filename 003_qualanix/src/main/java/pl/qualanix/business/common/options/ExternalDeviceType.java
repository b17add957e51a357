/*
 * Wraps an external_device_type record with its name and a kind id, and it declares two fixed
 * record ids as constants.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ExternalDeviceType extends DestinyOption {
	
	/**
	 * Fixed record ids kept as long constants for comparison with id values read from records.
	 */
	public static final long SENT_ZSL = 8589934593L;
	public static final long SENT_MOBILE = 8589934594L;
	
	public ExternalDeviceType(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value);
	}

	/**
	 * The accessor name and the key differ; the value lives under
	 * id_sys_const_list-external_device_kind.
	 */
	public DestinyPrimitive idExternalDeviceKind() {
		return values.getPrimitive("id_sys_const_list-external_device_kind");
	}

	public void setIdExternalDeviceKind(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-external_device_kind", value);
	}
	
	@Override
	public String getOptionName() {
		return "external_device_type";
	}

}
