/*
 * Declares two work-mode identifiers and a static predicate that tests for one of them. The
 * constructor only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDocWorkMode extends SysConstItem{
	
    
    public static final long COUNT_POSITION = 8589935504L;
	public static final long COMPARE_TOT_VALUE = 8589935505L;

	public SysConstDocWorkMode(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}

    /**
     * Returns true only for COMPARE_TOT_VALUE; COUNT_POSITION and any other id give false.
     */
    public static boolean compareTotValue(long idDocWorkMode){
        return idDocWorkMode ==  SysConstDocWorkMode.COMPARE_TOT_VALUE;
    }

}
