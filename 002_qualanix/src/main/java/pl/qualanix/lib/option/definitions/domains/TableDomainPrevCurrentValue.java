/*
 * Holds prev and current values and combines two such objects. addValue adds them field by field
 * and minusValue subtracts them. Both return a fresh object and leave their operands unchanged.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * @class Domena: TableDomainPrevCurrentValue
 */

public class TableDomainPrevCurrentValue extends DestinyTableDomain {

	public TableDomainPrevCurrentValue(DestinyArray wrapped) {
		super(wrapped);
	}

	public DestinyPrimitive prev(){
		return values.getPrimitive("prev");
	}

	public void setPrev(DestinyPrimitive _prev){
		values.setParam("prev", _prev);
	}

	public DestinyPrimitive current(){
		return values.getPrimitive("current");
	}

	public void setCurrent(DestinyPrimitive _current){
		values.setParam("current", _current);
	}

	/* Do dodawania per element*/
	public TableDomainPrevCurrentValue addValue(TableDomainPrevCurrentValue _value) {
		// The result is built over a null array and given a new row first, so the setters below
		// have a row to write into.
		TableDomainPrevCurrentValue aSum = new TableDomainPrevCurrentValue(null);
		aSum.newRow();
		// The addition works on DestinyDecimal. With this at prev 10, current 15 and _value at
		// prev 4, current 5, the sum is prev 14, current 20.
		DestinyDecimal sumPrev = _value.prev().asDD().add(this.prev().asDD());
		aSum.setPrev(sumPrev.toPrimitive());
		DestinyDecimal sumCurrent = _value.current().asDD().add(this.current().asDD());
		aSum.setCurrent(sumCurrent.toPrimitive());
		return aSum;
	}

	public TableDomainPrevCurrentValue minusValue(TableDomainPrevCurrentValue _value) {
		TableDomainPrevCurrentValue aSum = new TableDomainPrevCurrentValue(null);
		aSum.newRow();
		// Order matters here: the result is this minus _value, so the same inputs give prev 6,
		// current 10.
		DestinyDecimal sumPrev = this.prev().asDD().subtract(_value.prev().asDD());
		aSum.setPrev(sumPrev.toPrimitive());
		DestinyDecimal sumCurrent = this.current().asDD().subtract(_value.current().asDD());
		aSum.setCurrent(sumCurrent.toPrimitive());
		return aSum;
	}
}
