/*
 * Gives typed access to a relation row that stores three field ids, under the keys
 * id_sys_field-rel, id_sys_field-rel_remote and id_sys_field-rel_local. Each id has a lazily
 * loaded SysField. A loader builds an empty SysField with this table's executor, fills it through
 * getById and keeps it in its own field, so later calls skip the lookup.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainExternalRelations extends DestinyTableDomain {

	public TableDomainExternalRelations(DestinyArray array, DestinyExecutor executor) {
		super(array, executor);
	}
	
	public TableDomainExternalRelations(DestinyArray array) {
		super(array);
	}

	public DestinyPrimitive idSysFieldRel(){
		return this.values.getPrimitive("id_sys_field-rel");
	}
	public void setIdSysFieldRel(DestinyPrimitive value){
		this.values.setParam("id_sys_field-rel", value);
	}
	
	/**
	 * Once loaded, this is never cleared here. After setIdSysFieldRel or a move to another row, it
	 * still holds the field for the id read at first load.
	 */
	private SysField sysFieldRel = null;
	public SysField sysFieldRel() throws DestinyGlobalException{
		if (sysFieldRel == null){
			SysField value = new SysField(null, this.executor);
			value.getById(this.idSysFieldRel());
			this.sysFieldRel = value;
		}
		return this.sysFieldRel;
	}
	
	public DestinyPrimitive idSysFieldRelRemote(){
		return this.values.getPrimitive("id_sys_field-rel_remote");
	}
	public void setIdSysFieldRelRemote(DestinyPrimitive value){
		this.values.setParam("id_sys_field-rel_remote", value);
	}
	
	private SysField sysFieldRelRemote = null;
	public SysField sysFieldRelRemote() throws DestinyGlobalException{
		if (sysFieldRelRemote == null){
			SysField value = new SysField(null, this.executor);
			value.getById(this.idSysFieldRelRemote());
			this.sysFieldRelRemote = value;
		}
		return this.sysFieldRelRemote;
	}
	
	
	public DestinyPrimitive idSysFieldRelLocal(){
		return this.values.getPrimitive("id_sys_field-rel_local");
	}
	public void setIdSysFieldRelLocal(DestinyPrimitive value){
		this.values.setParam("id_sys_field-rel_local", value);
	}
	
	/**
	 * Same lazy load as the other two. If getById throws, the assignment below is skipped and the
	 * cache stays null, so the next call tries again.
	 */
	private SysField sysFieldRelLocal = null;
	public SysField sysFieldRelLocal() throws DestinyGlobalException{
		if (sysFieldRelLocal == null){
			SysField value = new SysField(null, this.executor);
			value.getById(this.idSysFieldRelLocal());
			this.sysFieldRelLocal = value;
		}
		return this.sysFieldRelLocal;
	}
}
