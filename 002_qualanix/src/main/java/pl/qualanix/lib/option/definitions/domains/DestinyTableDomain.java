/*
 * Holds a DestinyArray of row maps plus a cursor: values is the current row's map. wrap, first,
 * last and newRow move that cursor, and every move goes through wrapValues, which subclasses
 * override to react to row changes.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DestinyTableDomain {

	public DestinyTableDomain(final DestinyArray array) {
		wrap(array);
	}

	/**
	 * These initializers run before either constructor body calls wrap, so wrap always sees
	 * non-null fields.
	 */
	protected DestinyArray array = new DestinyArray();
	protected DestinyMap values = new DestinyMap();
	protected DestinyExecutor executor;

	public DestinyTableDomain(DestinyArray array, DestinyExecutor executor) {
		this.executor = executor;
		wrap(array);
	}

	public DestinyArray getArray() {
		return array;
	}

	public int size() {
		return array.size();
	}

	public void wrapValues(final DestinyMap values) {
		this.values = values;
	}

	public DestinyMap getValues() {
		return values;
	}

	public void setValues(final DestinyMap values) {
		this.values = values;
	}

	/**
	 * With a null array, values keeps its previous map. With an empty array, the current row is a
	 * fresh map that is not added to the array.
	 */
	public void wrap(final DestinyArray array) {
		if (array != null) {
			this.array = array;
			if (array.size() > 0) {
				wrap(0);
			} else {
				wrapValues(new DestinyMap());
			}
		} else {
			this.array = new DestinyArray();
		}
	}

	public void last() {
		wrap(array.size() - 1);
	}

	public void first() {
		wrap(0);
	}

	public void wrap(final int i) {
		wrapValues(array.getMap(i));
	}

	/**
	 * The new row is appended and also made current, so setters write into the array.
	 */
	public void newRow() {
		final DestinyMap newRow = new DestinyMap();
		array.addMapParam(newRow);
		wrapValues(newRow);
	}

	public void newRow(final DestinyMap newRow) {
		array.addMapParam(newRow);
		wrapValues(newRow);
	}

	/**
	 * Removes the current map from the array but leaves values pointing at it.
	 */
	public void deleteRow() {
		array.remove(values);
	}

	public boolean hasValue() {
		return array.hasValue() || values.hasValue();
	}

	/**
	 * Only the array is replaced; values still refers to the old current row.
	 */
	public void clear() {
		array = new DestinyArray();
	}

	public void wrapForDate(final DestinyPrimitive forDate) throws DestinyGlobalException {
		final HistoricalDataObject historicalDataObject = new HistoricalDataObject("");
		wrapValues(historicalDataObject.loadForDate(forDate, getArray()));

	}

}
