/*
 * Adapts a compensation document for decree building. The data is wrapped in a Compensation, whose
 * numeration supplies the number, and the option is looked up by the name "compensation".
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.options.Compensation;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CompensationDecreeAdapter extends AbstractDecreeAdapter
{
    Compensation compensation;

    protected CompensationDecreeAdapter(DestinyMap doc, DestinyExecutor executor, DestinyManager manager)
    {
        super(executor,manager);
        compensation = new Compensation(doc,executor);
    }

    @Override
    public DestinyMap getData()
    {
        return compensation.getValues();
    }


    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
       return compensation.getNumeration().getFormattedNo();
    }


    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("compensation");
    }

    /**
     * Always loads the fixed DecreeDef.KOMPENSATY definition. It skips the document-type lookup
     * and the base cache, so each call reads it again.
     */
    @Override
    public DecreeDef getDecreeDef() throws DestinyGlobalException
    {
        DecreeDef decreeDef = new DecreeDef(null, this.executor);
            decreeDef.getById(new DestinyPrimitive(DecreeDef.KOMPENSATY));

        return decreeDef;
    }
}
