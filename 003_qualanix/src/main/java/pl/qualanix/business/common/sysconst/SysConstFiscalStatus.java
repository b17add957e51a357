/*
 * Declares three consecutive status identifiers and a constructor that forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstFiscalStatus extends SysConstItem {
	/**
	 * These are boxed Long, so == against another Long compares object identity, while == against
	 * a long primitive unboxes.
	 */
	public static final Long ROZPOCZETA = 8589935773L;
	public static final Long BLAD = 8589935774L;
	public static final Long ZAFISKALIZOWANY = 8589935775L;
	
	public SysConstFiscalStatus(DestinyMap data, DestinyExecutor de) {
		super(data, de);
	}

}
