/*
 * Names five long ids of a SysConstItem dictionary for comparison with stored values; the
 * constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTaskType extends SysConstItem {


    public static final long ALL_DAY = 8589934694L;     // zadanie całodniowe
    public static final long ONLY_DATE = 8589934695L;     // zadanie z samą datą
    public static final long POINT_IN_TIME = 8589934696L;     // zadanie z godziny : minuty
    public static final long TIME_JOB = 8589934697L;     // zadanie automatyczne
    /**
     * Not consecutive with TIME_JOB: the three values between them belong to no constant here.
     */
    public static final long FILLING_DAY = 8589934701L;     // zadanie uzupelniajace

    public SysConstTaskType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

}
