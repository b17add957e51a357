/*
 * The contract the export command uses: set the view data first, then call export with the rows,
 * the source option, a target path and the local-save flag; FileExportManagerAbs builds the name
 * from the definition when the path is empty.
 */
package pl.qualanix.lib.export;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface IFileExportManager {

	public ExportResult export(DestinyUserContext context, DestinyArray rows, SysOption option, String file_path, boolean saveToFileLocal)
			throws DestinyGlobalException;

	void setViewData(DestinyMap viewData);

	DestinyMap getViewData();
}
