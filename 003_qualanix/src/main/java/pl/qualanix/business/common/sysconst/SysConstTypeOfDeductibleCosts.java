/*
 * Declares three long identifiers as constants; the constructor only forwards its data and
 * executor to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTypeOfDeductibleCosts extends SysConstItem {
	public static final long ZWIEKSZONE = 8589934718l;
	public static final long NORMALNE = 8589934719l;
	/**
	 * NIE_NALICZAJ is not adjacent to NORMALNE; the values between them are not declared in this
	 * class.
	 */
	public static final long NIE_NALICZAJ = 8589934722l;

    public SysConstTypeOfDeductibleCosts(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }
}
