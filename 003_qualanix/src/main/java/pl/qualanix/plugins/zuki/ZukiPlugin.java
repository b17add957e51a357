/*
 * Registers CommandImportDocuments_Zuki with the handlers factory under command name
 * plugin_zuki_import_doc.
 */
package pl.qualanix.plugins.zuki;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class ZukiPlugin {
	public static void initialize() {
		DestinyHandlersFactory.addCommandHandler("plugin_zuki_import_doc", CommandImportDocuments_Zuki.class);
		
	}
}
