/*
 * Adapts a money document to the decree adapter contract. The money type of the document's bank
 * account decides both the document type and the decree definition, with each of three known money
 * types mapping to its own type id and DecreeDef constant. The decree definition is loaded once
 * and cached for the adapter. Activity comes from the bank account when non-zero, else from the
 * base adapter. A document that is not closed pushes a fixed decree state onto the decree passed
 * in.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class MoneyDocAdapter extends AbstractDecreeAdapter
{
    protected MoneyDoc moneyDoc;

    protected MoneyDocAdapter(final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
    }

    @Override
    public void modifyDecreeState(final DecreeDoc decreeDoc)
    {
        // Only open documents change the decree state; closed ones keep whatever state the decree
        // already has.
        if (!moneyDoc.isClosed().asBoolean())
            decreeDoc.setIdDecreeState(new DestinyPrimitive(Long.valueOf(8589934993L)));
    }

    protected MoneyDocAdapter(final MoneyDoc doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        moneyDoc = doc;
    }

    protected MoneyDocAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        moneyDoc = new MoneyDoc(doc, executor);
    }

    @Override
    public DestinyMap getData()
    {
        return moneyDoc.getValues();
    }

    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException
    {
        // Any other money type yields null rather than a default id.
        if(moneyDoc.bankAccount().idMoneyType().asLong()==8589934974L)
            return new DestinyPrimitive(Long.valueOf(8589934686L));
        else if(moneyDoc.bankAccount().idMoneyType().asLong()==8589934973L)
            return new DestinyPrimitive(Long.valueOf(8589934687L));
        else if(moneyDoc.bankAccount().idMoneyType().asLong()==8589935602L)
            return new DestinyPrimitive(Long.valueOf(8589934773L));
        else
            return null;
    }

    @Override
    public DestinyPrimitive getNumber()
    {
        return moneyDoc.getNumeration().getFormattedNo();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("money_doc");
    }
    private DecreeDef decreeDef =  null;

    @Override
    public DecreeDef getDecreeDef() throws DestinyGlobalException
    {
        // Cached after the first call, including when the money type matched none of the three
        // constants and def was never loaded by id.
        if(decreeDef==null)
        {
            final DecreeDef def = new DecreeDef(null,executor);


            long idMoneyType = moneyDoc.bankAccount().idMoneyType().asLong();
            if(idMoneyType==8589934974L)
                def.getById(new DestinyPrimitive(Long.valueOf(DecreeDef.WYCIAG_BANK)));
            else if(idMoneyType==8589934973L)
                def.getById(new DestinyPrimitive(Long.valueOf(DecreeDef.RAPORT_KAS)));
            else if(idMoneyType==8589935602L)
                def.getById(new DestinyPrimitive(Long.valueOf(DecreeDef.WYCIAG_TERMINALOWY)));

            decreeDef = def;
        }
        return decreeDef;
    }

    @Override
    public DestinyPrimitive getIdActivity()
    {
        try
        {
            final DestinyPrimitive idActivity = moneyDoc.bankAccount().idActivity();
            // Zero counts as unset, and a failure loading the bank account also falls back to the
            // base activity.
            return (idActivity.asLong()!=0L) ?
                    idActivity : super.getIdActivity();
        }
        catch (DestinyGlobalException e)
        {
            return super.getIdActivity();
        }
    }
}
