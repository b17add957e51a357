/*
 * Named ids for company summary status entries, declared on a SysConstItem subclass that wraps row
 * values with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCompanySummaryStatus extends SysConstItem {
	public static final long OTWARTY = 8589934842L;
	public static final long ZAMKNIETY = 8589934843L;
	public static final long OTWARTY_NIEAKTUALNY = 8589934844L;
	/**
	 * This id does not follow on from the other three, so do not expect the status ids to be
	 * consecutive.
	 */
	public static final long ZAMKNIETY_NIEAKTUALNY = 8589934888L;

	public SysConstCompanySummaryStatus(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
