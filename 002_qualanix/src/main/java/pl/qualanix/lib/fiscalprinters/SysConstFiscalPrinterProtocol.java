/*
 * Holds the protocol ids that FiscalPrinterFactory compares against; the constructor only passes
 * the data map and executor to SysConstItem.
 */
package pl.qualanix.lib.fiscalprinters;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFiscalPrinterProtocol extends SysConstItem {
    public static final Long POSNET = 8589935249L;
    public static final Long NOVITUS_XML = 8589935829L;

    public SysConstFiscalPrinterProtocol(DestinyMap data, DestinyExecutor dataExecutor) {
        super(data, dataExecutor);
    }
}
