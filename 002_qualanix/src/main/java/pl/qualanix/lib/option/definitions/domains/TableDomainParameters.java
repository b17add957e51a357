/*
 * Reads and writes parameter rows held in a wrapped DestinyArray, each row keeping name, value,
 * caption and a domain id under fixed string keys. getParam looks up a single row by parameter
 * name, while getFlatMap walks all rows and folds them into one name-to-value map.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * @class Domena: TableDomainParameters
 */

public class TableDomainParameters extends DestinyTableDomain{

	public TableDomainParameters(DestinyArray wrapped) {
		super(wrapped);
	}
	
	public DestinyPrimitive getParam(String paramName) {
		// When no row comes back, a primitive built from 0 is returned instead of null.
		DestinyMap r = getArray().getRowWithParam(paramName);
		if(r != null)
			return r.getPrimitive("value");
		return new DestinyPrimitive(0);
	}
	
	public DestinyPrimitive name(){
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive _name){
		values.setParam("name", _name);
	}

	public DestinyPrimitive value(){
		return values.getPrimitive("value");
	}

	public void setValue(DestinyPrimitive _value){
		values.setParam("value", _value);
	}

	public DestinyPrimitive idDomain(){
		return values.getPrimitive("id_sys_const_list-domain");
	}

	public void setIdDomain(DestinyPrimitive _idDomain){
		values.setParam("id_sys_const_list-domain", _idDomain);
	}

	public DestinyPrimitive caption(){
		return values.getPrimitive("caption");
	}

	public void setCaption(DestinyPrimitive _caption){
		values.setParam("caption", _caption);
	}

	public DestinyMap getFlatMap() {
		DestinyMap returnMap = new DestinyMap();

		// wrap(i) runs before name() and value() in each pass, and the loop relies on it to point
		// them at row i. Nothing undoes it after the loop. With a size() of 0 the returned map is
		// empty.
		for (int i=0; i<this.size(); i++) {
			this.wrap(i);
			returnMap.setParam(this.name().asString(), this.value());
		}

		return returnMap;
	}
}
