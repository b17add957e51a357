/*
 * Table domain over an array of analytics rows for an account definition, giving typed get and set
 * access to the id_account_analytics column of the row currently wrapped by the base class; the
 * second constructor also passes a DestinyExecutor to the base.
 */
package pl.qualanix.business.common.decree.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainAccountDefAnalytics extends DestinyTableDomain
{
    public TableDomainAccountDefAnalytics(DestinyArray array)
    {
        super(array);
    }

    public TableDomainAccountDefAnalytics(DestinyArray array, DestinyExecutor executor)
    {
        super(array, executor);
    }

    public DestinyPrimitive idAccountAnalytics()
    {
        return values.getPrimitive("id_account_analytics");
    }

    public void setIdAccountAnalytics(DestinyPrimitive value)
    {
        values.setParam("id_account_analytics", value);
    }

}
