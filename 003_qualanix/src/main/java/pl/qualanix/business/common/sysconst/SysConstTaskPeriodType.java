/*
 * Names six consecutive ids of a SysConstItem dictionary as boxed Long constants; the constructor
 * only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTaskPeriodType extends SysConstItem {

    /**
     * Long objects: comparing one with another Long through == tests identity, not value, so unbox
     * or use equals.
     */
    public final static Long BEZ_ETAPOW = 8589935266L;
    public final static Long MIESIECZNE = 8589935267L;
    public final static Long KWARTALNE = 8589935268L;
    public final static Long TYGODNIOWE = 8589935269L;
    public final static Long DWUTYGODNIOWE = 8589935270L;
    public final static Long DOWOLNE = 8589935271L;


    public SysConstTaskPeriodType(DestinyMap data,
                                  DestinyExecutor executor) {
        super(data, executor);
    }
}
