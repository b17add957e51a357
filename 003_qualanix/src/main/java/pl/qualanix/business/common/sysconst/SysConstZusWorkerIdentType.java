/*
 * Declares four long identifiers as constants; the constructor only forwards its data and executor
 * to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstZusWorkerIdentType extends SysConstItem{
	
	/**
	 * These values differ from the same-named constants in SysConstTransferIdentSupplementaryZus
	 * and SysConstTransferIdentSupplementaryUs, so they are not interchangeable.
	 */
	public static final long PESEL = 8589934835l;
	public static final long NIP = 8589934836l;
	public static final long DOWOD_OSOBISTY = 8589934837l;
	public static final long PASZPORT = 8589934838l;
	
	public SysConstZusWorkerIdentType(final DestinyMap aData, final DestinyExecutor aExecutor){

        super(aData, aExecutor);
    }
}
