/*
 * Storehouse document variant that lets the base class wrap the given values and then always
 * overwrites the document type id with one fixed value, whatever type the values held.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseInnerIncomeDoc extends StorehouseDoc {

	public StorehouseInnerIncomeDoc(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}

	@Override
	public void wrap(DestinyMap values) {
		super.wrap(values);
		this.setIdDocumentType(new DestinyPrimitive(Long.valueOf(8589934634l)));
	}
}
