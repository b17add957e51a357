/*
 * Named ids for company summary warning type entries, declared on a SysConstItem subclass that
 * wraps row values with an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCompanySummaryWarningType extends SysConstItem {
	/**
	 * The four ids are consecutive in declaration order.
	 */
	public static final long NOTATKA = 8589934855L;
	public static final long OSTRZEZENIE = 8589934856L;
	public static final long BLAD = 8589934857L;
	public static final long BLAD_KRYTYCZNY = 8589934858L;
	
	public SysConstCompanySummaryWarningType(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
