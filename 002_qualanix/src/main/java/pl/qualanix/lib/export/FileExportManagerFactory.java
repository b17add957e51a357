/*
 * Chooses the export manager for a definition: the DBF export file type gets a
 * DbfFileExportManager, and every other type value falls back to TextFileExportManager.
 */
package pl.qualanix.lib.export;

import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportFileType;

public class FileExportManagerFactory {

	private FileExportManagerFactory() {

	}

	public static IFileExportManager createInstance(SysFileExport exportDefinition) {
		if (exportDefinition.idExportFileType().asLong() == SysConstExportFileType.DBF) {
			return new DbfFileExportManager(exportDefinition);
		} else {
			return new TextFileExportManager(exportDefinition);
		}
	}
}
