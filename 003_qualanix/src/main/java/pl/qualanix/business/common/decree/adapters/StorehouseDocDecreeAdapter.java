/*
 * Adapts a storehouse document to the AbstractDecreeAdapter contract, built either from a ready
 * StorehouseDoc or from its map. It supplies the data, the number, the option definition and the
 * decree flag.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseDocDecreeAdapter extends AbstractDecreeAdapter {
	
	private StorehouseDoc storehouseDoc;

	protected StorehouseDocDecreeAdapter(DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
	}

	protected StorehouseDocDecreeAdapter(StorehouseDoc doc,
			DestinyExecutor executor, DestinyManager manager) {
		super(executor, manager);
		storehouseDoc = doc;
	}

	protected StorehouseDocDecreeAdapter(DestinyMap doc,
			DestinyExecutor executor, DestinyManager manager) {
		super(executor, manager);
		storehouseDoc = new StorehouseDoc(doc, executor);
	}

	@Override
	public Boolean goesToDecree() {
		try {
			return !storehouseDoc.storehouse().notDecree().asBoolean();
		} catch (DestinyGlobalException e) {
			return true;
		}
	}
	@Override
	public DestinyMap getData() {
		return storehouseDoc.getValues();
	}

	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		return storehouseDoc.getDocumentNumber();
	}

	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("storehouse_doc");
	}
}
