/*
 * Contract shared by the export components. A component is first given the shared ExportContext,
 * then asked whether it is visible for a row, and only then asked to write that row as text.
 */
package pl.qualanix.lib.export.components;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.ExportContext;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface ExportComponent {

    String write(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException;

    boolean isVisible(DestinyUserContext context, DestinyMap row, SysOption option) throws DestinyGlobalException;

    void setExportContext(ExportContext exportContext);

    ExportContext getExportContext();
}
