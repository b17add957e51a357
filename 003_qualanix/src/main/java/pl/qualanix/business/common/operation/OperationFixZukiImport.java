/*
 * For every import buffer record, reads doc_number from the values map of the first entry in the
 * record's import data, stores it as nr_faktury in the record's values, and saves the record.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.OptionDatabase;
import pl.qualanix.lib.option.definitions.domains.SysImportBuffer;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Operacja uzupelnia brakujace pole nr_faktury w SysImportBuffer.
 */
public class OperationFixZukiImport extends Operation {

	@Override
	public DestinyMap run(DestinyMap data, DestinyUserContext context)
			throws DestinyGlobalException
	{
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// All buffer records are loaded with no filter, so a nr_faktury that is already set is
		// overwritten too.
		List<SysImportBuffer> sysImportBuffers = new OptionDatabase<SysImportBuffer>(executor, SysImportBuffer.class).get();
		for(SysImportBuffer sysImportBuffer : sysImportBuffers) {
			// This requires each record to have at least one import data entry that contains a
			// values map.
			DestinyPrimitive doc_no = sysImportBuffer.getImportData().getMap(0).getMapParam("values").getPrimitive("doc_number");
			sysImportBuffer.getValues().setParam("nr_faktury", doc_no);
			sysImportBuffer.save(context);
		}
		return null;
	}

}
