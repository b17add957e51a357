/*
 * Table domain whose wrapForDate loads the row for a date through its own HistoricalDataObject
 * field.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class DestinyHistoricalTableDomain extends DestinyTableDomain {

	protected HistoricalDataObject historicalDataObject = new HistoricalDataObject("");

	public DestinyHistoricalTableDomain(final DestinyArray array) {
		super(array);
	}

	@Override
	public void wrapForDate(final DestinyPrimitive value) throws DestinyGlobalException {
		// Assigns values directly instead of calling wrapValues, so subclass hooks on wrapValues
		// do not run here.
		values = historicalDataObject.loadForDate(value, array);
	}

}
