/*
 * Sys-const item holding four fixed long constants for the MakeForAcc setting. Its constructor
 * only passes the row data and executor on to SysConstItem.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstMakeForAcc extends SysConstItem{
	public static final long	ANALITYCZNYCH 				= 8589935149L;
	public static final long	KSIEGI_GLOWNEJ 				= 8589935150L;
	public static final long 	ANALITYCZNYCH_I_KSIEGI_GLOWNEJ	= 8589935151L;
	public static final long 	DOWOLNE_POZIOMY_AGREGACJI		= 8589935670L;
        
        public SysConstMakeForAcc(DestinyMap data, DestinyExecutor executor){
            super(data, executor);
        }

}
