/*
 * Holds a command's definition and input map; asRowCommand casts, throwing ClassCastException
 * unless built as RowCommandObject.
 */
package pl.qualanix.lib.command;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysCommand;

public class AbstractCommandObject {
    public SysCommand commandDef;
    public DestinyMap commandData;

    public RowCommandObject asRowCommand(){
        return (RowCommandObject) this;
    }
}
