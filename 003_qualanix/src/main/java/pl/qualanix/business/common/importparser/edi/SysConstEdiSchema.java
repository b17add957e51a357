/*
 * Gives EDI schema constant-list entries their own type over SysConstItem, plus the fixed ids of
 * the four known entries.
 */
package pl.qualanix.business.common.importparser.edi;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstEdiSchema extends SysConstItem {

    public static final long ORDER_EDINET = 8589935816l;
    public static final long INVOICE_EDINET = 8589935817l;
    public static final long ORDER_EDICOD = 8589935818l;
    public static final long INVOICE_EDICOD = 8589935819l;

    public SysConstEdiSchema(final DestinyMap obj, final DestinyExecutor executor) {
        super(obj, executor);
    }

}
