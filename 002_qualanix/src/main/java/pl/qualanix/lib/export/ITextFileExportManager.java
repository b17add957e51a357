/*
 * Extends the manager contract with calls that return a String: one renders a single row of an
 * option, and the other renders a list of rows within a given export context.
 */
package pl.qualanix.lib.export;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface ITextFileExportManager extends IFileExportManager {

	String exportAsString(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException;

	String export(ExportContext exportContext, DestinyArray rows, SysOption option) throws DestinyGlobalException;
}
