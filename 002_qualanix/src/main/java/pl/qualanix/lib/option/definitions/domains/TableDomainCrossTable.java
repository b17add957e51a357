/*
 * Wraps a cross-table record whose one exposed field is a system view id, read and written under
 * id_sys_view; the executor is passed to the base class.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainCrossTable extends DestinyTableDomain {
    public TableDomainCrossTable(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }

    public DestinyPrimitive idSysView() {
        return this.values.getPrimitive("id_sys_view");
    }
    
    public void setIdSysView(DestinyPrimitive primitive) {
        this.values.setParam("id_sys_view", primitive);
    }
}
