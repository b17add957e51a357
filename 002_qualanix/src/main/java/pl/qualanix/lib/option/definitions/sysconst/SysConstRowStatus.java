/*
 * Supplies row status codes for warning, error, ok and cancel; the first three run consecutively
 * from 447 to 449, while CANCEL is 456.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstRowStatus extends SysConstItem{

    /* ostrzezenie */
    public static final long WARNING = 447l;
    /* blad */
    public static final long ERROR = 448l;	
    /* informacja */
    public static final long OK = 449l;
    /* zamknij */
    public static final long CANCEL = 456l;

	public SysConstRowStatus(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
}
