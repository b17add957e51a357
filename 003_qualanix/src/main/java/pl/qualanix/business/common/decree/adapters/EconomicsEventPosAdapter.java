/*
 * Adapts a single economics event position. getDocumentMap resolves the parent document: a
 * purchase document when the position carries a purchase document id, otherwise the economics
 * event document, with an empty map if loading fails. Data, header date and header date type come
 * from that parent map. Number, organization, task prototype and activity prefer the position's
 * own values before falling back to the parent or the base adapter. The car id is delegated to a
 * new adapter built over the parent document.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EconomicsEventPosAdapter extends EconomicsEventDocAdapter
{
    private EconomicsEventPos economicsEventPos;

    protected EconomicsEventPosAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        economicsEventPos = new EconomicsEventPos(doc, executor);

        // Loads the parent economics event document into the inherited field so inherited logic
        // has a document to read; a load failure is swallowed and the field stays null.
        if (economicsEventPos.idEconomicsEventDoc().hasValue())
        {
            try { economicsEventDoc = economicsEventPos.economicsEventDoc(); }
            catch (final DestinyGlobalException e) { }
        }
    }

    protected EconomicsEventPosAdapter(final EconomicsEventPos doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        economicsEventPos = doc;
    }

    @Override
    public DestinyMap getData()
    {
        return getDocumentMap();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return economicsEventPos.getDocumentNumber();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("economics_event_pos");
    }

    @Override
    public Long getIdCar() throws DestinyGlobalException
    {
        if (economicsEventPos.idPurchaseDoc().hasValue())
            return new PurchaseDocDecreeAdapter(economicsEventPos.purchaseDoc(), executor, manager).getIdCar();
        else
            return new EconomicsEventDocAdapter(economicsEventPos.economicsEventDoc(), executor, manager).getIdCar();
    }

    @Override
    public DestinyPrimitive getIdOrganization()
    {
        if (economicsEventPos.idOrganization().hasValue())
            return economicsEventPos.idOrganization();
        else
            return super.getIdOrganization();
    }

    @Override
    public DestinyPrimitive getIdTaskPrototype()
    {
        // Tests only that the key is present on the position, not that it holds a value, before
        // taking it from the position.
        if (economicsEventPos.getValues().hasParameter("id_task_prototype"))
            return economicsEventPos.getValues().getPrimitive("id_task_prototype");
        else
            return super.getIdTaskPrototype();
    }

    @Override
    public DestinyPrimitive getIdActivity()
    {
        // Position value first, then the parent document's value, then a fixed default id when
        // neither is set.
        DestinyPrimitive idActivity = economicsEventPos.getValues().getPrimitive("id_activity");

        if (!idActivity.hasValue())
        {
            idActivity = getDocumentMap().getPrimitive("id_activity");

            if (!idActivity.hasValue())
            {
                idActivity = new DestinyPrimitive(Long.valueOf(8589934593L));
            }
        }

        return idActivity;
    }

    /**
     * Takes the purchase document when the position has a purchase document id, otherwise the
     * economics event document. Any DestinyGlobalException yields an empty map, so callers read
     * from that map instead of handling the exception.
     */
    private DestinyMap getDocumentMap()
    {
        try
        {
            return (economicsEventPos.idPurchaseDoc().hasValue()) ?
                    economicsEventPos.purchaseDoc().getValues(): economicsEventPos.economicsEventDoc().getValues();
        }
        catch (final DestinyGlobalException e) { return new DestinyMap(); }
    }

    @Override
    public DestinyPrimitive getHeaderDate() throws DestinyGlobalException
    {
        final DestinyMap documentMap = getDocumentMap();

        if (documentMap.getParam("book_date").hasValue())
            return documentMap.getPrimitive("book_date");

        // An adjust flag of 2 in the row info selects the document date; otherwise the sale date
        // is returned as is, with no fallback to the base adapter as in the document adapter.
        if (documentMap.getMapParam("_row_info").getPrimitive("adjust").asInt() == 2)
        {
            return documentMap.getPrimitive("doc_date");
        }
        else
        {
            return documentMap.getPrimitive("sale_date");
        }
    }

    @Override
    public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException
    {
        final DestinyMap documentMap = getDocumentMap();

        if (documentMap.getParam("book_date").hasValue())
        {
            return new DestinyPrimitive(Long.valueOf(8589934998L));
        }
        else if (documentMap.getMapParam("_row_info").getPrimitive("adjust").asInt() == 2)
        {
            return new DestinyPrimitive(Long.valueOf(8589934984L));
        }
        else
        {
            return new DestinyPrimitive(Long.valueOf(8589934985L));
        }
    }
}
