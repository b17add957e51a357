/*
 * Adapts an internal document to the decree adapter contract. A wrapped InternalDoc supplies the
 * values and a numeration-based number, and the option definition is looked up under
 * "internal_doc". The document type and header date type are fixed ids held in final fields and
 * returned as the same instances on every call, whatever the document.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InternalDocDecreeAdapter extends AbstractDecreeAdapter
{
    private final DestinyPrimitive idDocumentType = new DestinyPrimitive(Long.valueOf(8589934624L));
    private final DestinyPrimitive idHeaderDateType = new DestinyPrimitive(Long.valueOf(8589934984L));
    InternalDoc internalDoc;

    /**
     * Leaves internalDoc unset, so getData and getNumber need the map constructor; the fixed ids
     * and the option definition work either way.
     */
    protected InternalDocDecreeAdapter(final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
    }

    protected InternalDocDecreeAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        internalDoc = new InternalDoc(doc, executor);
    }

    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException
    {
        return idDocumentType;
    }

    @Override
    public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException
    {
        return idHeaderDateType;
    }

    @Override
    public DestinyMap getData()
    {
        return internalDoc.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return internalDoc.getNumeration().getFormattedNo();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("internal_doc");
    }
}
