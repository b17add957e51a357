/*
 * Wraps a sys_basic_package_pos record holding the id of an option, the id of a basic package and
 * a row id in the inherited values map. The two related records are loaded lazily. sysOption() and
 * sysBasicPackage() each build an empty instance on the shared executor, fill it by getById from
 * the stored id and cache it. The ids must therefore be set before the first call.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysBasicPackagePos extends DestinyOption {

	public SysBasicPackagePos(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_basic_package_pos";
	}
	
	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option"); 
	}
	
	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value); 
	}
	
	private SysOption sysOption = null;
					
	public SysOption sysOption() throws DestinyGlobalException {
		if (this.sysOption == null) {
			SysOption value = new SysOption(null, executor);
			value.getById(this.idSysOption());
			this.sysOption = value;
		}
		return this.sysOption;
	}
	
	public void setSysOption(SysOption value) {
		values.setParam("id_sys_option", value.id()); 
	}
	
	public DestinyPrimitive idSysBasicPackage() {
		return values.getPrimitive("id_sys_basic_package"); 
	}
	
	public void setIdSysBasicPackage(DestinyPrimitive value) {
		values.setParam("id_sys_basic_package", value); 
	}
	
	private SysBasicPackage sysBasicPackage = null;
					
	/**
	 * After the first load the cached object is returned every time. setIdSysBasicPackage or
	 * setSysBasicPackage afterwards change only the stored id, not the object returned here.
	 */
	public SysBasicPackage sysBasicPackage() throws DestinyGlobalException {
		if (this.sysBasicPackage == null) {
			SysBasicPackage value = new SysBasicPackage(null, executor);
			value.getById(this.idSysBasicPackage());
			this.sysBasicPackage = value;
		}
		return this.sysBasicPackage;
	}
	
	public void setSysBasicPackage(SysBasicPackage value) {
		values.setParam("id_sys_basic_package", value.id()); 
	}
	
	public DestinyPrimitive idRow() {
		return values.getPrimitive("id_row"); 
	}
	
	public void setIdRow(DestinyPrimitive value) {
		values.setParam("id_row", value); 
	}

}
