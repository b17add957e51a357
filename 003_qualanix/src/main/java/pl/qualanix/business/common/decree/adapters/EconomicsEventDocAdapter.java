/*
 * Adapts an economics event document to the decree adapter contract, with the overrides reading
 * from a wrapped EconomicsEventDoc. The header date and its type follow the same precedence: book
 * date if set, else the document date for adjusting rows, else the sale date, else what the base
 * adapter returns. Keeping that order identical in both methods keeps each date paired with its
 * type id. The car id is derived from the document's positions and is returned only when the
 * positions agree on a single car.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.List;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EconomicsEventDocAdapter extends AbstractDecreeAdapter
{
    /**
     * Protected so the position adapter can fill it after calling the executor-only constructor,
     * which leaves it null.
     */
    protected EconomicsEventDoc economicsEventDoc;

    public EconomicsEventDocAdapter(final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
    }

    protected EconomicsEventDocAdapter(final EconomicsEventDoc doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        economicsEventDoc = doc;
    }

    protected EconomicsEventDocAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        economicsEventDoc = new EconomicsEventDoc(doc, executor);
    }

    @Override
    public DestinyMap getData()
    {
        return economicsEventDoc.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return economicsEventDoc.getDocumentNumber();
    }

    @Override
    public DestinyPrimitive getHeaderDate() throws DestinyGlobalException
    {
        // Book date wins even for adjusting rows; getHeaderDateType checks the same conditions in
        // the same sequence, so change both together.
        if (economicsEventDoc.bookDate().hasValue())
            return economicsEventDoc.bookDate();

        if (economicsEventDoc.rowInfo().isAdjust())
        {
            return economicsEventDoc.documentDate();
        }
        else
        {
            final DestinyPrimitive saleDate = economicsEventDoc.saleDate();

            if (saleDate.hasValue())
                return saleDate;
            else
                return super.getHeaderDate();
        }
    }

    @Override
    public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException
    {
        if (economicsEventDoc.bookDate().hasValue())
        {
            return new DestinyPrimitive(Long.valueOf(8589934998L));
        }
        else
        {
            if (economicsEventDoc.rowInfo().isAdjust())
            {
                return new DestinyPrimitive(Long.valueOf(8589934984L));
            }
            else if (economicsEventDoc.saleDate().hasValue())
                return new DestinyPrimitive(Long.valueOf(8589934985L));
            else
                return super.getHeaderDateType();
        }
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("economics_event_doc");
    }

    @Override
    public Long getIdCar() throws DestinyGlobalException
    {
        // -1 means no position has named a car yet; positions with id 0 or less are skipped.
        // Example: cars 5, 0, 5 give 5; cars 5 and 7 give null; no car on any position gives -1.
        Long idCar = -1L;

        final List<EconomicsEventPos> positions = economicsEventDoc.positions(manager);

        for (final EconomicsEventPos position : positions)
        {
            if (position.idCar().asLong() > 0L)
            {
                if ((idCar != -1L) && (position.idCar().asLong() != idCar))
                    return null;

                idCar = position.idCar().asLong();
            }
        }

        return idCar;
    }
}
