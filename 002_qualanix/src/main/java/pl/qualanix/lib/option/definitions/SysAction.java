/*
 * Gives typed access to one sys_action record, where each getter and setter reads or writes one
 * key of the inherited values map. Three getters load a linked option, command type or command
 * record on first call and keep it. Each linked record is built with no data on the shared
 * executor and filled by getById from the id held here, so that id must be set before the first
 * call. Later id changes through the setters do not reach an object already cached.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCommandType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysAction extends DestinyOption {

	public SysAction(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_action";
	}
	
	public DestinyPrimitive idSysBrowse() {
		return values.getPrimitive("id_sys_browse"); 
	}
	
	public void setIdSysBrowse(DestinyPrimitive value) {
		values.setParam("id_sys_browse", value); 
	}
	
	public DestinyPrimitive idTreeSelectionMode() {
		return values.getPrimitive("id_sys_const_list-tree_selection_mode"); 
	}
	
	public void setIdTreeSelectionMode(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-tree_selection_mode", value); 
	}
	
	public DestinyPrimitive idActionType() {
		return values.getPrimitive("id_sys_const_item-action_type"); 
	}
	
	public void setIdActionType(DestinyPrimitive value) {
		values.setParam("id_sys_const_item-action_type", value); 
	}
	
	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option"); 
	}
	
	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value); 
	}
	
	/**
	 * Cache for sysOption(). It stays null until the first call and is then reused for the life of
	 * this object.
	 */
	private SysOption sysOption = null;
					
	/**
	 * Once getById returns, the record is kept whatever it loaded, so the executor is queried at
	 * most once on success. A later setIdSysOption or setSysOption leaves the cached record as it
	 * was.
	 */
	public SysOption sysOption() throws DestinyGlobalException {
		if (this.sysOption == null) {
			SysOption value = new SysOption(null, executor);
			value.getById(this.idSysOption());
			this.sysOption = value;
		}
		return this.sysOption;
	}
	
	/**
	 * Stores only the given record's id. The instance itself is not put in the cache that
	 * sysOption() returns.
	 */
	public void setSysOption(SysOption value) {
		values.setParam("id_sys_option", value.id()); 
	}
	
	public DestinyPrimitive idEditForm() {
		return values.getPrimitive("id_edit_form"); 
	}
	
	public void setIdEditForm(DestinyPrimitive value) {
		values.setParam("id_edit_form", value); 
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}
	
	/**
	 * Reads the list-type key id_sys_const_list-command_type, while SysCommand keeps its command
	 * type under the item-type key id_sys_const_item-command_type.
	 */
	public DestinyPrimitive idCommandType() {
		return values.getPrimitive("id_sys_const_list-command_type"); 
	}
	
	public void setIdCommandType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-command_type", value); 
	}
	
	private SysConstCommandType commandType = null;
					
	public SysConstCommandType commandType() throws DestinyGlobalException {
		if (this.commandType == null) {
			SysConstCommandType value = new SysConstCommandType(null, executor);
			value.getById(this.idCommandType());
			this.commandType = value;
		}
		return this.commandType;
	}
	
	public void setCommandType(SysConstCommandType value) {
		values.setParam("id_sys_const_list-command_type", value.id()); 
	}
	
	public DestinyPrimitive idSysReport() {
		return values.getPrimitive("id_sys_report"); 
	}
	
	public void setIdSysReport(DestinyPrimitive value) {
		values.setParam("id_sys_report", value); 
	}
	
	public DestinyPrimitive idSysCommand() {
		return values.getPrimitive("id_sys_command"); 
	}
	
	public void setIdSysCommand(DestinyPrimitive value) {
		values.setParam("id_sys_command", value); 
	}
	
	private SysCommand sysCommand = null;
					
	/**
	 * Follows the same lazy, cache-once pattern as sysOption(), loading the command by the id
	 * stored under id_sys_command.
	 */
	public SysCommand sysCommand() throws DestinyGlobalException {
		if (this.sysCommand == null) {
			SysCommand value = new SysCommand(null, executor);
			value.getById(this.idSysCommand());
			this.sysCommand = value;
		}
		return this.sysCommand;
	}
	
	public void setSysCommand(SysCommand value) {
		values.setParam("id_sys_command", value.id()); 
	}
	
	public DestinyPrimitive idSysFileExport() {
		return values.getPrimitive("id_sys_file_export"); 
	}
	
	public void setIdSysFileExport(DestinyPrimitive value) {
		values.setParam("id_sys_file_export", value); 
	}
	
	public DestinyPrimitive orderNo() {
		return values.getPrimitive("order_no"); 
	}
	
	public void setOrderNo(DestinyPrimitive value) {
		values.setParam("order_no", value); 
	}

}
