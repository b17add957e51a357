/*
 * Binds the command name plugin_import_bp_invoice to CommandImportBPInvoice when initialize runs.
 */
package pl.qualanix.plugins.bp;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class BPPlugin {
	public static void initialize() {
		DestinyHandlersFactory.addCommandHandler(
				"plugin_import_bp_invoice", CommandImportBPInvoice.class);
	}
}
