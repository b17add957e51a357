/*
 * Holds the attributes of one table column in a single map under the keys name, data_type,
 * default_value, not_null and primary_key. Each typed getter and setter reads or writes one of
 * these keys.
 */
package pl.qualanix.lib.dbexplorer;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * 
 * Informacja o pojedynczej kolumnie w tabeli
 *
 */
public class TableColumn {
	protected DestinyMap values = new DestinyMap();

	/**
	 * Returns the backing map itself, not a copy, so command handlers send it as-is and later
	 * setter calls show through.
	 */
	public DestinyMap getValues() {
		return values;
	}
	
	public DestinyPrimitive name() {
		return values.getPrimitive("name");
	}
	
	public void setName(DestinyPrimitive value) {
		values.setParam("name", value);
	}	
	
	public DestinyPrimitive primaryKey() {
		return values.getPrimitive("primary_key");
	}
	
	public void setPrimaryKey(DestinyPrimitive value) {
		values.setParam("primary_key", value);
	}
	
	public DestinyPrimitive notNull() {
		return values.getPrimitive("not_null");
	}
	
	public void setNotNull(DestinyPrimitive value) {
		values.setParam("not_null", value);
	}	
	
	public DestinyPrimitive defaultValue() {
		return values.getPrimitive("default_value");
	}
	
	public void setDefaultValue(DestinyPrimitive value) {
		values.setParam("default_value", value);
	}	
	
	public DestinyPrimitive dataType() {
		return values.getPrimitive("data_type");
	}
	
	public void setDataType(DestinyPrimitive value) {
		values.setParam("data_type", value);
	}		

}
