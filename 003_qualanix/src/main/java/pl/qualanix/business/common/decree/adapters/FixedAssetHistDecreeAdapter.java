/*
 * Adapts a fixed asset history entry to the decree adapter contract: the constructor wraps the
 * incoming map in a FixedAssetHistory, and the overrides expose its values, the option definition
 * named "fixed_asset_history", and a number taken from its numeration's formatted number rather
 * than a stored document number.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FixedAssetHistDecreeAdapter extends AbstractDecreeAdapter
{
    private FixedAssetHistory fixedAssetHistory;

    protected FixedAssetHistDecreeAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        fixedAssetHistory = new FixedAssetHistory(doc, executor);
    }

    @Override
    public DestinyMap getData()
    {
        return fixedAssetHistory.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return fixedAssetHistory.getNumeration().getFormattedNo();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("fixed_asset_history");
    }
}
