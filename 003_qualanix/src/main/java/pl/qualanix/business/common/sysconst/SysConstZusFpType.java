package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * DEFAULT is a third id besides DONT_COUNT and DO_COUNT, so a check for either explicit choice
 * does not cover it.
 */
public class SysConstZusFpType extends SysConstItem {
	/** wartości domyślna dla ZUS FP */
	public static final long DEFAULT = 8589935020l;
	/** nie podlega składce na Fundusz Pracy */
	public static final long DONT_COUNT = 8589935021l;
	/** podlega składce na Fundusz Pracy */
	public static final long DO_COUNT = 8589935022l;

	/**
	 * konstruktor
	 * @param aData dane
	 * @param aExecutor executor
	 */
    public SysConstZusFpType(final DestinyMap aData, final DestinyExecutor aExecutor) {
    	super(aData, aExecutor);
    }
}
