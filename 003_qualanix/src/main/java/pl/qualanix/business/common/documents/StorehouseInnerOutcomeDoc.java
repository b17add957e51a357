/*
 * Storehouse document variant whose second constructor also sets a document sub-type id after the
 * base constructor has taken the values. Its wrap only defers to the base class, so the document
 * type stays as the values give it.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseInnerOutcomeDoc extends StorehouseDoc {

	public StorehouseInnerOutcomeDoc(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}

	public StorehouseInnerOutcomeDoc(DestinyMap values, DestinyExecutor executor,
		DestinyPrimitive idDocumentTypeSub) throws DestinyGlobalException {

		super(values, executor);
		this.setidDocumentTypeSub(idDocumentTypeSub);
	}

	@Override
	public void wrap(DestinyMap values) {
		super.wrap(values);
	}
}
