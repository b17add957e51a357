/*
 * Declares five consecutive long identifiers for quota kinds. The class adds no state, and its
 * constructor only passes its DestinyMap and DestinyExecutor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFixQuota  extends SysConstItem{
	public static final long BIL_POD = 8589934784L;
	public static final long BILANSOWA = 8589934785L;
	public static final long PODATKOWA = 8589934786L;
	public static final long FUND_UE = 8589934787L;
	public static final long FUND_ZFRON = 8589934788L;
    
	public SysConstFixQuota(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}
}
