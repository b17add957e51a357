/*
 * Sys-const item for the account report value types. It holds six fixed long constants that
 * callers can compare with a selected value, and its constructor only passes the row data and
 * executor on to SysConstItem.
 */
package pl.qualanix.business.common.decree.reports.accountreport;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccountReportValuesType extends SysConstItem {
	public static final long	BILANSOWY 			= 8589935060L;
	public static final long	PODATKOWY 			= 8589935061L;
	public static final long 	BILANSOWY_BEZ_POD			= 8589935415L;
	public static final long 	PODATKOWY_BEZ_BIL			= 8589935416L;
	public static final long 	POZABILANSOWY			= 8589935417L;
        
	public static final long 	BILANSOWY_WYNIK			= 8589935418L;

        public SysConstAccountReportValuesType(DestinyMap data, DestinyExecutor executor){
            super(data, executor);
        }
}
