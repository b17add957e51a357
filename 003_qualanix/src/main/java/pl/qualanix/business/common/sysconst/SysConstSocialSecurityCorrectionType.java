/*
 * Names three consecutive long ids of a SysConstItem dictionary so stored values can be compared
 * with names; the constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSocialSecurityCorrectionType extends SysConstItem {


    public static final long BILANS_OTWARCIA = 8589935033L;
    public static final long KOREKTA_PLATNOSCI = 8589935034L;
    public static final long KOREKTA_CHOROBOWEGO = 8589935035L;


    public SysConstSocialSecurityCorrectionType(DestinyMap data,
                                                DestinyExecutor executor) {
        super(data, executor);
    }

}
