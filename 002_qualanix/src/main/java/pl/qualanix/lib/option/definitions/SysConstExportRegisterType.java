/*
 * Adds named ids for export register entry types to a system constant item. Construction is passed
 * unchanged to the superclass.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Typy wpisów rejestru eksportów
 */
public class SysConstExportRegisterType extends SysConstItem {

    
    /**
     * The four ids run consecutively from 452 to 455.
     */
    public static final long FILE_EXPORT = 452;
    public static final long EMAIL = 453;
    public static final long PDF_SAVE = 454;
    public static final long PRINT = 455;

    public SysConstExportRegisterType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
