/*
 * Declares two identifiers as boxed Long constants, so comparing them with == against another Long
 * tests reference identity rather than value; the constructor forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstWorkerPartitionType  extends SysConstItem {
	
	public static final Long MPK = 8589935707l;
	public static final Long BANK_TRANSFER = 8589935708l;
	
	public SysConstWorkerPartitionType(final DestinyMap aData, final DestinyExecutor aExecutor) {
    	super(aData, aExecutor);
    }

}
