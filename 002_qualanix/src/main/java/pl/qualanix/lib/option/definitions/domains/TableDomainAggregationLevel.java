/*
 * Read-only view of one aggregation-level record: caption, column names and the sum-on-top entry
 * are fetched by key from the wrapped array, and it offers no setters.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainAggregationLevel extends DestinyTableDomain {
    public TableDomainAggregationLevel(DestinyArray base) {
        super(base);
    }
    
    /**
     * Also hands an executor to the base class; none of the accessors here use it.
     */
    public TableDomainAggregationLevel(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }


    public DestinyPrimitive caption() {
        return this.values.getPrimitive("caption");
    }

    public DestinyPrimitive columnsName() {
        return this.values.getPrimitive("columns_name");
    }
    
    
    public DestinyPrimitive sumOnTop() {
        return this.values.getPrimitive("sum_on_top");
    }
}
