/*
 * Writes its child components for the same row it receives, without iterating any list. It passes
 * on the order number already in the shared context, so its children keep the row index of the
 * enclosing list.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.user.DestinyUserContext;

public class GroupExportComponent extends ListExportComponentAbs {

    public GroupExportComponent(FileExportComponent fileExportComponent) {
        super(fileExportComponent);
    }

    @Override
    public String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException {

        return writeRow(exportContext.getOrderNum(), context, row, option);
    }
}
