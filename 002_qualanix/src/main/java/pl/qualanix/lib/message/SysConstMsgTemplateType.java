/*
 * Constant-list item for message template types, loaded like other SysConstItem rows, exposing
 * three fixed type ids as long constants for comparisons.
 */
package pl.qualanix.lib.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

@SuppressWarnings("UnusedDeclaration")
public class SysConstMsgTemplateType extends SysConstItem {

    public static final long MAIL = 8589935641L;
    public static final long SMS = 8589935642L;

    public static final long WIADOMOSC = 8589935643L;

    public SysConstMsgTemplateType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
