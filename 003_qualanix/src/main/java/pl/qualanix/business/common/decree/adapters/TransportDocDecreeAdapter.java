/*
 * Adapts a transport document held as a raw DestinyMap to the AbstractDecreeAdapter contract,
 * reading its number and date directly from map keys.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.domains.TableDomainDocumentTypeSettings;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TransportDocDecreeAdapter extends AbstractDecreeAdapter {
	
	private DestinyMap values;

	protected TransportDocDecreeAdapter(DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
	}

	protected TransportDocDecreeAdapter(DestinyMap doc,
			DestinyExecutor executor, DestinyManager manager) {
		super(executor, manager);
		values = doc;
	}

	@Override
	public DestinyMap getData() {
		return values;
	}

	@Override
	public Boolean goesToDecree() {
		try {
			TableDomainDocumentTypeSettings documentTypeSettings = documentType().documentTypeSettings();
			documentTypeSettings.wrapForDate(values.getPrimitive("doc_date"));
			return documentTypeSettings.decree().asBoolean();
		} catch (DestinyGlobalException e) {
			return true;
		}
	}
	
	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		DestinyArray docNo = values.getArrayParam("doc_no");
		if(docNo.size() == 0)
			return new DestinyPrimitive("");
		else
			return docNo.getMap(0).getPrimitive("formated_no");
	}

	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("transport_doc");
	}
}
