/*
 * Wraps an external_device record held in the inherited values map. Each getter and setter reads
 * or writes one key: name, inactive, description, ident and id_external_device_type.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ExternalDevice extends DestinyOption {
	
	public ExternalDevice(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	
	@Override
	public String getOptionName() {
		return "external_device";
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value);
	}

	public DestinyPrimitive inactive() {
		return values.getPrimitive("inactive");
	}
	
	public void setInactive(DestinyPrimitive value) {
		values.setParam("inactive", value);
	}

	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}
	
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value);
	}

	public DestinyPrimitive ident() {
		return values.getPrimitive("ident");
	}
	
	public void setIdent(DestinyPrimitive value) {
		values.setParam("ident", value);
	}
	
	/**
	 * Only the raw type id is returned. Unlike the cached lookups in ExtBankAccount or
	 * FinancialSecurity, no ExternalDeviceType object is loaded from it here.
	 */
	public DestinyPrimitive idExternalDeviceType() {
		return values.getPrimitive("id_external_device_type");
	}

	public void setIdExternalDeviceType(DestinyPrimitive value) {
		values.setParam("id_external_device_type", value);
	}

}
