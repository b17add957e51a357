/*
 * Named ids for company summary type entries, declared on a SysConstItem subclass that wraps row
 * values and an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCompanySummaryType extends SysConstItem {
	public static final long TYLKO_FIRMA = 8589935049L;
	public static final long FIRMA_I_PODATEK = 8589935050L;
	public static final long TYLKO_WLASCICIEL = 8589935051L;

	public SysConstCompanySummaryType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
