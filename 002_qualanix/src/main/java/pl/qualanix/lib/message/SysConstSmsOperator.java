/*
 * Constant-list item for SMS operators; SendMessageFactory accepts an operator id but chooses the
 * sender class by box type alone.
 */
package pl.qualanix.lib.message;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSmsOperator extends SysConstItem {

    public SysConstSmsOperator(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
}
