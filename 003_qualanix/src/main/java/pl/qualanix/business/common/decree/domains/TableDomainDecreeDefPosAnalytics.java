/*
 * Table domain over decree-definition position analytics rows, with typed get and set access to
 * the id_account_analytics, id_analytics_row and row_path columns of the currently wrapped row.
 * setForId moves that current row to the one matching a given analytics id.
 */
package pl.qualanix.business.common.decree.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDecreeDefPosAnalytics extends DestinyTableDomain
{
    public TableDomainDecreeDefPosAnalytics(DestinyArray array)
    {
        super(array);
    }

    public DestinyPrimitive idAccountAnalytics()
    {
        return values.getPrimitive("id_account_analytics");
    }

    public void setIdAccountAnalytics(DestinyPrimitive value)
    {
        values.setParam("id_account_analytics", value);
    }

    public DestinyPrimitive idAnalyticsRow()
    {
        return values.getPrimitive("id_analytics_row");
    }

    public void setIdAnalyticsRow(DestinyPrimitive value)
    {
        values.setParam("id_analytics_row", value);
    }

    public DestinyPrimitive rowPath()
    {
        return values.getPrimitive("row_path");
    }

    public void setRowPath(DestinyPrimitive value)
    {
        values.setParam("row_path", value);
    }

    /**
     * Wraps each row in turn and stops at the first whose id_account_analytics equals idAnalytic,
     * leaving it as the current row. If none matches, an empty map is wrapped so the accessors do
     * not read the last row scanned.
     */
    public void setForId(DestinyPrimitive idAnalytic)
    {
        int size = size();

        for (int i = 0; i < size; i++)
        {
            wrap(i);

            if (idAccountAnalytics().asLong() == idAnalytic.asLong())
            {
                return;
            }
        }

        wrapValues(new DestinyMap());
    }
}
