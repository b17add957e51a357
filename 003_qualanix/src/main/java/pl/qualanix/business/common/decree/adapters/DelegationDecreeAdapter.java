/*
 * Adapts a delegation record to the decree adapter contract: the constructor wraps the incoming
 * map in a Delegation bound to the executor, and the overrides return its values, its document
 * number and the option definition registered under "delegation" in the manager's option list.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.delegation.Delegation;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DelegationDecreeAdapter extends AbstractDecreeAdapter
{
    /**
     * Built once in the constructor from the incoming map; every override except getOptionDef
     * reads from it.
     */
    Delegation delegation;

    protected DelegationDecreeAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        delegation = new Delegation(doc, executor);
    }

    @Override
    public DestinyMap getData()
    {
        return delegation.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return delegation.getDocumentNumber();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("delegation");
    }
}
