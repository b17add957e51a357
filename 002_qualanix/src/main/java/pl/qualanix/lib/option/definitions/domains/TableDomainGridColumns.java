/*
 * Typed accessors for grid column rows, each reading or writing one key of the current row's value
 * map. The keys cover caption and description, search and filter flags, constant-list codes for
 * time grain and format, a script id, column and join SQL, and a visibility condition list.
 * getFieldWithPrefix joins the optional prefix and the field name into one column reference.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainGridColumns extends DestinyTableDomain {

	public TableDomainGridColumns(DestinyArray array) {
		super(array);
	}
	
	/**
	 * Example: prefix 't' and field 'name' give 't.name'. When the prefix has no value, 'name' is
	 * returned alone, so no leading dot appears.
	 */
	public String getFieldWithPrefix(){
		if (prefix().hasValue())
			return prefix().asString() + "." + field().asString();
		else
			return field().asString();
	}

	public TableDomainGridColumns(DestinyArray array, DestinyExecutor executor) {
		super(array, executor);
	}
	
	public DestinyPrimitive field(){
		return this.values.getPrimitive("field"); 
	}
	
	public void setField(DestinyPrimitive value){		
		this.values.setParam("field", value);
	}
	
	public DestinyPrimitive caption(){
		return this.values.getPrimitive("caption");
	}
		
	public void setCaption(DestinyPrimitive value){		
		this.values.setParam("caption", value);
	}
	
	public DestinyPrimitive dontSearch(){
		return this.values.getPrimitive("dont_search");
	}
	
	public void setDontSearch(DestinyPrimitive value){		
		this.values.setParam("dont_search", value);
	}
	
	
	/**
	 * Each call wraps the row's visible array in a new TableDomainLogicalValue with this table's
	 * executor. Evaluate it with isPositive, which returns true for an empty list.
	 */
	public TableDomainLogicalValue visible(){
		return new TableDomainLogicalValue(this.values.getArrayParam("visible"), this.executor);
	}
	/**
	 * Stores value.getArray() under visible, so passing null throws NullPointerException.
	 */
	public void setVisible(TableDomainLogicalValue value){		
		this.values.setParam("visible", value.getArray());
	}
	
	public DestinyPrimitive description(){
		return this.values.getPrimitive("description");
	}
	public void setDescription(DestinyPrimitive value){
		this.values.setParam("description", value);
	}
	
	public DestinyPrimitive idDateTimeGrainType(){
		return this.values.getPrimitive("id_sys_const_list-date_time_grain_type");
	}
	public void setIdDateTimeGrainType(DestinyPrimitive value){		
		this.values.setParam("id_sys_const_list-date_time_grain_type", value);
	}
	
	public DestinyPrimitive fillAllSpaces(){
		return this.values.getPrimitive("fill_all_spaces");
	}
	public void setFillAllSpaces(DestinyPrimitive value){		
		this.values.setParam("fill_all_spaces", value);
	}
	
	public DestinyPrimitive idTimeFormat(){
		return this.values.getPrimitive("id_sys_const_list-time_format");
	}
	public void setIdTimeFormat(DestinyPrimitive value){
		this.values.setParam("id_sys_const_list-time_format", value);
	};
	
	public DestinyPrimitive extendToFilter(){
		return this.values.getPrimitive("extend_to_filter");
	}
	public void setExtendToFilter(DestinyPrimitive value){		
		this.values.setParam("extend_to_filter", value);
	}
	
	public DestinyPrimitive extendToMinMax(){
		return this.values.getPrimitive("extend_to_min_max");
	}
	public void setExtendToMinMax(DestinyPrimitive value){		
		this.values.setParam("extend_to_min_max", value);
	}
	
	public DestinyPrimitive showTable(){
		return this.values.getPrimitive("show_table");
	}
	public void setShowTable(DestinyPrimitive value){
		this.values.setParam("show_table", value);
	}
	
	/**
	 * getFieldWithPrefix tests this with hasValue, so a prefix without a value leaves the field
	 * unqualified.
	 */
	public DestinyPrimitive prefix(){
		return this.values.getPrimitive("prefix");
	}
	public void setPrefix(DestinyPrimitive value){
		this.values.setParam("prefix", value);
	}
	
	public DestinyPrimitive idSysScript(){
		return this.values.getPrimitive("id_sys_script");
	}
	public void setIdSysScript(DestinyPrimitive value){		
		this.values.setParam("id_sys_script", value);
	}
	
	public DestinyPrimitive columnSql(){
		return this.values.getPrimitive("column_sql");
	}
	public void setColumnSql(DestinyPrimitive value){		
		this.values.setParam("column_sql", value);
	}
	
	public DestinyPrimitive columnJoinSql(){		
		return this.values.getPrimitive("column_join_sql");
	}
	public void setColumnJoinSql(DestinyPrimitive value){	
		this.values.setParam("column_join_sql", value);
	}
}
