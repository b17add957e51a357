/*
 * Renders a row through a full export definition nested in this component. Each write builds a new
 * TextFileExportManager over that definition and returns its text for the row and option, so the
 * nested definition's own layout is inlined into the parent output.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.user.DestinyUserContext;

public class DefinitionExportComponent extends ExportComponentAbs {

    protected DefinitionExportComponent(FileExportComponent fileExportComponent) {
        super(fileExportComponent);
    }

    @Override
    public String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        SysFileExport definition = fileExportComponent.sysFileExport();
        TextFileExportManager fileExportManager = new TextFileExportManager(definition);
        return fileExportManager.exportAsString(context, row, option);
    }
}
