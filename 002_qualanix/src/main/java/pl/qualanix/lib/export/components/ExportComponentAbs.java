/*
 * Base for export components, holding the configured component definition and the ExportContext
 * shared with the rest of the component tree. Visibility is decided by an optional script attached
 * to the definition. Subclasses supply write, and both visibility scripts and writing read the
 * context, so it must be set before either is called.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.ExportContext;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainLogicalValue;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLogicalCondition;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class ExportComponentAbs implements ExportComponent {

    protected ExportContext exportContext;
    protected FileExportComponent fileExportComponent;

    protected ExportComponentAbs(FileExportComponent fileExportComponent) {

        this.fileExportComponent = fileExportComponent;
    }

    @Override
    public boolean isVisible(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        // Without a visible setting, or without a script id, the component is always shown.
        // Otherwise the script runs against an option data object built from the option definition
        // and the current row, and its result is read as a boolean, so exportContext must already
        // be set.
        TableDomainLogicalValue logicalValue = fileExportComponent.visible();
        if (logicalValue != null && logicalValue.idSysScript().hasValue()) {

            DestinyOptionData optionData = new DestinyOptionData();
            optionData.def = option;
            optionData.setData(row);

            DestinyObject returnData = exportContext.getMnemonicProvider().getScriptExecutorEngine().runScriptFromId(logicalValue.idSysScript(), context, optionData, null).result;
            boolean result = returnData.asPrimitive().asBoolean();
            // this logical condition negates the script result
            if (logicalValue.idLogicalCondition().asLong() == SysConstLogicalCondition.NIESPELNIA) {
                result = !result;
            }
            return result;
        }
        return true;
    }

    @Override
    public void setExportContext(ExportContext exportContext) {

        this.exportContext = exportContext;
    }

    @Override
    public ExportContext getExportContext() {
        return exportContext;
    }
}
