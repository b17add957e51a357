/*
 * Typed getters and setters over the rows of a wrapped DestinyArray, each reading or writing one
 * fixed string key through the inherited values map. The keys cover an option id, a window
 * component id, master and detail field ids, a name, refresh_data and a periods id.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainParentRelations extends DestinyTableDomain {

	public TableDomainParentRelations(DestinyArray wrapped) {
		super(wrapped);
	}
	
	/**
	 * Use this form when the parent needs a DestinyExecutor; the one-argument form passes none.
	 */
	public TableDomainParentRelations(DestinyArray wrapped, DestinyExecutor executor) {
		super(wrapped, executor);
	}

	public DestinyPrimitive idWindowComponent(){
		return values.getPrimitive("id_sys_const_list-window_component");
	}

	public void setIdWindowComponent(){
		values.getPrimitive("id_sys_const_list-window_component");
	}

	public DestinyPrimitive idSysOption(){
		return values.getPrimitive("id_sys_option");
	}

	public void setIdSysOption(DestinyPrimitive _idSysOption){
		values.setParam("id_sys_option", _idSysOption);
	}

	public DestinyPrimitive idSysFieldMaster(){
		// The master and detail field ids share a base key and differ only by the -master and
		// -detail suffix, so the exact string matters.
		return values.getPrimitive("id_sys_field-master");
	}

	public void setIdSysFieldMaster(DestinyPrimitive _idSysFieldMaster){
		values.setParam("id_sys_field-master", _idSysFieldMaster);
	}

	public DestinyPrimitive idSysFieldDetail(){
		return values.getPrimitive("id_sys_field-detail");
	}

	public void setIdSysFieldDetail(DestinyPrimitive _idSysFieldDetail){
		values.setParam("id_sys_field-detail", _idSysFieldDetail);
	}

	public DestinyPrimitive name(){
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive _name){
		values.setParam("name", _name);
	}

	public DestinyPrimitive refreshFata(){
		// The method keeps the spelling refreshFata while the key it reads is refresh_data;
		// callers must use the method name as written.
		return values.getPrimitive("refresh_data");
	}

	public void setRefreshFata(DestinyPrimitive _refreshFata){
		values.setParam("refresh_data", _refreshFata);
	}

	public DestinyPrimitive idPeriods(){
		return values.getPrimitive("id_sys_const_list-periods");
	}

	public void setIdPeriods(DestinyPrimitive _idPeriods){
		values.setParam("id_sys_const_list-periods", _idPeriods);
	}
	
	
	
	
	
}
