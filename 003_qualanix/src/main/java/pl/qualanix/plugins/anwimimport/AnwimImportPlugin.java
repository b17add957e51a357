/*
 * Registers the import plugin's entry points. initialize maps four command names to their handler
 * classes and the option name temp_extid to TempExtid through the shared factories, so these names
 * resolve only after it has run.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.plugins.anwimimport.fixedasset.CommandImportFixedAssets;
import pl.qualanix.plugins.anwimimport.options.TempExtid;
import pl.qualanix.plugins.anwimimport.symfonia.CommandImportSymfoniaData;
import pl.qualanix.plugins.anwimimport.workers.CommandImportWorker;

public class AnwimImportPlugin {
    public static void initialize(){
        // These strings are the names callers use; renaming one changes what must be requested.
        DestinyHandlersFactory.addCommandHandler("synchronize_anwim_teta_customer", CommandGetExtCustomerData.class);
        DestinyHandlersFactory.addCommandHandler("anw_import_teta_fixed_assets", CommandImportFixedAssets.class);

        DestinyHandlersFactory.addCommandHandler("anw_import_symfonia", CommandImportSymfoniaData.class);
        DestinyHandlersFactory.addCommandHandler("anw_import_worker", CommandImportWorker.class);

        DestinyOptionFactory.register("temp_extid", TempExtid.class);
    }
}
