/*
 * Holds one storehouse place's closeable monthly summary record. It is built either from an
 * executor and an id, or from a data map and an executor. The class reads and writes the
 * id_storehouse_place column in the inherited values map.
 */
package pl.qualanix.business.common.storehouse_new.summary;

import pl.qualanix.business.common.closingengine.summary.BaseCloseableSummaryOption;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class StorehouseSummary extends BaseCloseableSummaryOption
{
    public StorehouseSummary(final DestinyExecutor executor, final DestinyPrimitive id) throws DestinyGlobalException
    {
        super(executor, id);
    }
    
    public StorehouseSummary(final DestinyMap data, final DestinyExecutor executor)
    {
        super(data, executor);
    }
    public DestinyPrimitive idStorehousePlace()
    {
        return this.values.getPrimitive("id_storehouse_place");
    }
    public void setIdStorehousePlace(final DestinyPrimitive value)
    {
        this.values.setParam("id_storehouse_place", value);
    }
    
    /**
     * Fixed option name for the base class; it matches the storehouse_summary table that isFirst
     * queries.
     */
    public String getOptionName()
    {
        return "storehouse_summary";
    }
}
