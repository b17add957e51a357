/*
 * Wraps a sys_command record with a name, a description, a command type id and a synch_option
 * array, all kept in the inherited values map. commandType() turns the stored id into a
 * SysConstCommandType record that is loaded once through the executor and cached. synchOption()
 * wraps the array in a new TableDomainRefreshData on each call.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainRefreshData;
import pl.qualanix.lib.option.definitions.sysconst.SysConstCommandType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysCommand extends DestinyOption {

	public SysCommand(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "sys_command";
	}
	
	/**
	 * Uses the key id_sys_const_item-command_type, while SysAction keeps its command type under
	 * id_sys_const_list-command_type.
	 */
	public DestinyPrimitive idCommandType() {
		return values.getPrimitive("id_sys_const_item-command_type"); 
	}
	
	public void setIdCommandType(DestinyPrimitive value) {
		values.setParam("id_sys_const_item-command_type", value); 
	}
	
	private SysConstCommandType commandType = null;
					
	/**
	 * After the first call the cached record is returned even if the id has since been changed
	 * through setIdCommandType or setCommandType.
	 */
	public SysConstCommandType commandType() throws DestinyGlobalException {
		if (this.commandType == null) {
			SysConstCommandType value = new SysConstCommandType(null, executor);
			value.getById(this.idCommandType());
			this.commandType = value;
		}
		return this.commandType;
	}
	
	public void setCommandType(SysConstCommandType value) {
		values.setParam("id_sys_const_item-command_type", value.id()); 
	}
	
	public DestinyPrimitive description() {
		return values.getPrimitive("description"); 
	}
	
	public void setDescription(DestinyPrimitive value) {
		values.setParam("description", value); 
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name"); 
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value); 
	}
	
	public TableDomainRefreshData synchOption() {
		return new TableDomainRefreshData(values.getArrayParam("synch_option")); 
	}

}
