/*
 * Models one sys_const_list row with a readable and writable name, and fetches the items that
 * belong to it.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstList extends DestinyOption {
	public SysConstList(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}

	@Override
	public String getOptionName() {
		return "sys_const_list";
	}

	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}
	
	public void setname(DestinyPrimitive value_) {
		values.setParam("name", value_);
	}
	
	/**
	 * Builds a throwaway SysConstItem with no row data but this list's executor, and calls its get
	 * with the column id_sys_const_list and this list's id as the lookup key; any
	 * DestinyGlobalException from get reaches the caller.
	 */
	public List<SysConstItem> items() throws DestinyGlobalException {
		SysConstItem items = new SysConstItem(null, executor);
		return items.get("id_sys_const_list", id());
	}
}
