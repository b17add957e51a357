/*
 * Base for components that own child components. The constructor builds one child per configured
 * sub-definition through the factory, keeping their order, and writeRow renders those children for
 * one row. All children share the parent's ExportContext, including its order number.
 */
package pl.qualanix.lib.export.components;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class ListExportComponentAbs extends ExportComponentAbs {

    protected List<ExportComponent> components = new ArrayList<>();

    public ListExportComponentAbs(FileExportComponent fileExportComponent) {

        super(fileExportComponent);

        List<FileExportComponent> childExportComponents = fileExportComponent.getComponentList();

        for (FileExportComponent childExportComponent : childExportComponents) {

            ExportComponent childComponent = ExportComponentFactory.createInstance(childExportComponent);
            components.add(childComponent);
        }
    }

    protected String writeRow(int rowNum, DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        StringBuilder builder = new StringBuilder();
        // The order number is set again before each child because a nested list child calls
        // writeRow itself and leaves its own last index in the shared context. Resetting it gives
        // every sibling the index of this row.
        exportContext.setOrderNum(rowNum);
        for (ExportComponent component : components) {
            component.setExportContext(exportContext);
            exportContext.setOrderNum(rowNum);

            if (component.isVisible(context, row, option)) {

                String text = component.write(context, row, option);
                builder.append(text);
            }
        }
        return builder.toString();
    }

}
