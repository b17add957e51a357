/*
 * Defines fixed long codes for logical condition choices on top of SysConstItem: met or not met,
 * has or lacks a value, and met or not met by an entered value.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLogicalCondition extends SysConstItem {

	/* spelnia */
	public static final long SPELNIA = 163l;
	/* nie spelnia */
	public static final long NIESPELNIA = 164l;

	/* ma wartosc */
	public static final long MA_WARTOSC = 434l;
	/* nie ma wartosci */
	public static final long NIE_MA_WARTOSCI = 435l;
	/* spelnia wpisany */
	public static final long SPELNIA_WPISANY = 436l;
	/* nie spelnia wpisanego */
	public static final long NIE_SPELNIA_WPISANEGO = 437l;

	public SysConstLogicalCondition(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
