/*
 * Holds two identity-document type ids as long constants on a SysConstItem subclass whose
 * constructor forwards both arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstIdentDocType extends SysConstItem
{
    /**
     * PASZPORT and DOWOD_OSOBISTY are adjacent values, 8589934848 and 8589934849.
     */
    public static final long PASZPORT = 8589934848L;
    public static final long DOWOD_OSOBISTY = 8589934849L;


    public SysConstIdentDocType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
