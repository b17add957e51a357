/*
 * Holds four payroll-component range ids as boxed Long constants on a SysConstItem subclass whose
 * constructor forwards both arguments.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompRange extends SysConstItem
{
    public static final Long RANGE_ONE_EMPLOYMENT_FORM_MAIN = 8589935692L;
    public static final Long RANGE_ONLY_SELECTED_TEMPLATES  = 8589935693L;
    public static final Long RANGE_ALL_EMPLOYMENT_FORM      = 8589935694L;
    /**
     * RANGE_ONE_EMPLOYMENT_FORM (…758) is not next to the other three values (…692 to …694).
     */
    public static final Long RANGE_ONE_EMPLOYMENT_FORM      = 8589935758L;

    public SysConstPayrollCompRange(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
