/*
 * Registers CommandStrandedImportInventory under stranded_import_inventory when initialize is
 * called.
 */
package pl.qualanix.plugins.stranded;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class StrandedPlugin {
    public static void initialize() {
        DestinyHandlersFactory.addCommandHandler("stranded_import_inventory", CommandStrandedImportInventory.class);
    }
}
