/*
 * Maps a sys_deleted_rows option record, which pairs a row id with a system option id, onto
 * getters and setters over the inherited values map.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysDeletedRows extends DestinyOption{

    public SysDeletedRows(DestinyMap data,DestinyExecutor executor) {
        super(data,executor);
    }

    @Override
    public String getOptionName() {
        return "sys_deleted_rows";
    }
    
    /**
     * The accessor name says sys row, but the stored key is id_row; code that writes the map
     * directly must use id_row.
     */
    public DestinyPrimitive idSysRow() {
        return values.getPrimitive("id_row");
    }

    public void setIdSysRow(DestinyPrimitive value) {
        values.setParam("id_row", value);
    }
    
    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }
    
}
