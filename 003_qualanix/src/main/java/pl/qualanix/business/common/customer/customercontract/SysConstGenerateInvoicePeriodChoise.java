/*
 * Sys-const list item for the invoice period choice. It exposes three fixed list-item ids as boxed
 * Long constants to compare with a stored id using equals rather than ==.
 */
package pl.qualanix.business.common.customer.customercontract;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstGenerateInvoicePeriodChoise extends SysConstItem {

    public static final Long LAST_PERIOD = 8589935838L;
    public static final Long INDICATED = 8589935839L;
    public static final Long CURRENT_MONTH = 8589935840L;

    public SysConstGenerateInvoicePeriodChoise(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
