/*
 * Marks web service parameters as input (296) or output (297) using fixed codes over SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstWebserviceParamType extends SysConstItem {

    /* wejsciowy */
    public final static long WEJSCIOWY = 296L;


    /* wyjsciowy */
    public final static long WYJSCIOWY = 297L;

    public SysConstWebserviceParamType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
