/*
 * Registers WmigOpenBankReport as the handler for the open_bank_report command on initialize.
 */
package pl.qualanix.plugins.wmig;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class WmigPlugin {
    public static void initialize() {
        DestinyHandlersFactory.addCommandHandler("open_bank_report", WmigOpenBankReport.class);
    }
}
