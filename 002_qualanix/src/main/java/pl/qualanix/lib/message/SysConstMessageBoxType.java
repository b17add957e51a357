/*
 * Constant-list item for message box types; its three ids are compared with asLong() values in
 * SendMessage.run and SendMessageFactory to choose a channel.
 */
package pl.qualanix.lib.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstMessageBoxType extends SysConstItem {

    public static final long MAIL = 493;
    public static final long SMS = 501;
    public static final long EDI = 523;

    public SysConstMessageBoxType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
