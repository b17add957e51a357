/*
 * Typed accessors over one import component row held in a DestinyMap, each property mapped to a
 * fixed key. Nested data is returned as new table wrappers over arrays in the map, built with this
 * row's executor. This covers child components, visibility conditions, XML attributes and
 * transformation scripts. The static simpleFieldDefinition builds a component for one option field
 * from null values and a null executor.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.externalsource.TableDomainScriptList;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainImportComponentPos extends DestinyTableDomainPosition {

	public TableDomainImportComponentPos(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);		
	}
	
	public DestinyPrimitive idImportComponentType(){
		return this.values.getPrimitive("id_sys_const_list-import_component_type");
	}
	public void setIdImportComponentType(DestinyPrimitive value){
		this.values.setParam("id_sys_const_list-import_component_type", value);
	}
	
	/**
	 * Each call builds a new wrapper over the components array, so no state such as a current row
	 * carries over between calls.
	 */
	public TableDomainImportComponent components(){
		return new TableDomainImportComponent(this.values.getArrayParam("components"),this.executor);
	}
	/**
	 * Counterpart of components(): stores value.getArray() under the components key, so a null
	 * table throws NullPointerException.
	 */
	public void setAccepted(TableDomainImportComponent value){
		this.values.setParam("components", value.getArray());
	}
	
	public TableDomainLogicalValue visible(){
		return new TableDomainLogicalValue(this.values.getArrayParam("visible"),this.executor);				
	}
	
	/**
	 * Only written here; no method in this class reads id_sys_external_data_source back.
	 */
	public void setIdSysExternalDataSource(DestinyPrimitive value){
		this.values.setParam("id_sys_external_data_source", value);
	}
	/**
	 * Builds a TableDomainScriptList from the externalsource package over the
	 * transformation_scripts array, using this row's executor.
	 */
	public TableDomainScriptList transformationScripts() {
		return new TableDomainScriptList(this.values.getArrayParam("transformation_scripts"), this.executor);
	}
	
	public void setVisible(TableDomainLogicalValue value){
		this.values.setParam("visible", value.getArray());
	}
	
	public DestinyPrimitive name(){
		return this.values.getPrimitive("name");
	}
	public void setName(DestinyPrimitive value){
		this.values.setParam("name", value);
	}
	
	public DestinyPrimitive tagName(){
		return this.values.getPrimitive("tag_name");
	}
	public void setTagName(DestinyPrimitive value){
		this.values.setParam("tag_name", value);
	}
	
	public DestinyPrimitive idSysOption(){
		return this.values.getPrimitive("id_sys_option");
	}
	public void setIdSysOption(DestinyPrimitive value){
		this.values.setParam("id_sys_option", value);
	}
	
	public DestinyPrimitive idSysField(){		
		return this.values.getPrimitive("id_sys_field");
	}
	public void setIdSysField(DestinyPrimitive value){
		this.values.setParam("id_sys_field", value);
	}
	
	public TableDomainXmlAttribute attributes(){
				return new TableDomainXmlAttribute(this.values.getArrayParam("attributes"), this.executor);
	}
	public void setAttributes(TableDomainXmlAttribute value){
		this.values.setParam("attributes", value.getArray());
	}
	
	public DestinyPrimitive idSysFileImport(){
		return this.values.getPrimitive("id_sys_file_import");
	}
	public void setIdSysFileImport(DestinyPrimitive value){
		this.values.setParam("id_sys_file_import",value);
	}
	
	public DestinyPrimitive idSysFieldChild(){
		return this.values.getPrimitive("id_sys_field_child");
	}
	public void setIdSysFieldChild(DestinyPrimitive value){
		this.values.setParam("id_sys_field_child", value);
	}
	
	public DestinyPrimitive idSysScript(){
		return this.values.getPrimitive("id_sys_script");
	}
	public void setIdSysScript(DestinyPrimitive value){
		this.values.setParam("id_sys_script", value);
	}
	
	public DestinyPrimitive colLength(){
		return this.values.getPrimitive("col_length");
	}
	public void setColLength(DestinyPrimitive value){
		this.values.setParam("col_length", value);
	}
	
	public DestinyPrimitive colCount(){
		return this.values.getPrimitive("col_count");
	}
	
	public void setColCount(DestinyPrimitive value){
		this.values.setParam("col_count", value);
	}
	
	// Builds a component of type 301 that maps the given option field to a tag of the same name
	public static TableDomainImportComponentPos simpleFieldDefinition(SysOption sysOption, String fieldname){
		// Starts from null values and a null executor, then sets the four properties below.
		TableDomainImportComponentPos componentPos = new TableDomainImportComponentPos(null, null);		
		// The field must be present in sysOption.fields, because its id is read from the lookup
		// result with no check.
		componentPos.setIdSysField(sysOption.fields.get(fieldname).id());
		// The tag name equals the field name, so field 'amount' is matched to tag 'amount'.
		componentPos.setTagName(new DestinyPrimitive(fieldname));
		componentPos.setIdSysOption(sysOption.id());
		// Fixed component type 301; other types must be set afterwards with
		// setIdImportComponentType.
		componentPos.setIdImportComponentType(new DestinyPrimitive(301L));
		return componentPos;
	}
}
