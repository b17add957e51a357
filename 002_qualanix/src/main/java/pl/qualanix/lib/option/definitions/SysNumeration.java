/*
 * Option wrapper for "sys_numeration" records that exposes the "elements" array and publishes four
 * named long constants for other code.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysNumeration extends DestinyOption {

    public final static long REG_DATABASE_REGISTRATION_TESTING = 0x100000005L;

    public final static long REG_DATABASE_CLIENT = 0x100000001L;

    public final static long MONTH_DOC_NUMERATION = 0x00000002_00000001L;

    public final static long YEAR_DOC_NUMERATION = 0x00000002_00000002L;

    public SysNumeration(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_numeration";
    }

    /**
     * Returns the raw "elements" array; its entries are not parsed here.
     */
    public DestinyArray getNumerationElements() {
        return values.getArrayParam("elements");
    }

}
