/*
 * Adapts an inner invoice to the decree adapter contract, always using the decree definition with
 * id DecreeDef.FA_WEW and the invoice's document date as header date. VAT registers are looked up
 * by option id and row id. For one specific document type the lookup uses only the option and row
 * the invoice records. For other types it first uses the invoice's own option id and id, and falls
 * back to the recorded option and row when that finds nothing. The number prefers the first
 * purchase register's document number over the invoice numeration.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.List;

import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.options.InnerInvoice;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InnerInvoiceDecreeAdapter extends AbstractDecreeAdapter
{
    InnerInvoice innerInvoice;

    /**
     * Leaves innerInvoice unset, so only getDecreeDef and getOptionDef can be called on an adapter
     * built this way.
     */
    protected InnerInvoiceDecreeAdapter(final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
    }

    protected InnerInvoiceDecreeAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        innerInvoice = new InnerInvoice(doc, executor);
    }

    @Override
    public DecreeDef getDecreeDef() throws DestinyGlobalException
    {
        // A new definition is loaded on every call; nothing is cached on the adapter.
        final DecreeDef def = new DecreeDef(null, executor);
        def.getById(new DestinyPrimitive(Long.valueOf(DecreeDef.FA_WEW)));
        return def;
    }

    @Override
    public DestinyPrimitive getHeaderDate() throws DestinyGlobalException
    {
        return innerInvoice.docDate();
    }

    @Override
    public DestinyMap getData()
    {
        return innerInvoice.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        final VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null,executor);
        // Looks up registers by the invoice's own option id and id; the first match supplies the
        // number, otherwise the numeration's formatted number is used.
        final List<VatRegister> vatPurchaseRegisters = vatPurchaseRegister.getByIdOptionIdRow(manager,innerInvoice.getOptionId(manager),innerInvoice.id());

        if(vatPurchaseRegisters.size()>0)
            return vatPurchaseRegisters.get(0).docNumber();
        else
            return innerInvoice.getNumeration().getFormattedNo();
    }

    @Override
    public SysOption getOptionDef()
    {
        return manager.optionsListByName().get("inner_invoice");
    }

    @Override
    public List<VatRegister> vatRegistersPurchase() throws DestinyGlobalException
    {
        // For this document type, registers are read only by the option and row the invoice
        // records, with no lookup by its own id.
        if(innerInvoice.idDocumentType().asLong()==8589934610L)
        {
            VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null,executor);
            return vatPurchaseRegister.getByIdOptionIdRow(manager,innerInvoice.idOption(),innerInvoice.idRow());
        } else
            return getVatPurchaseRegister();
    }

    @Override
    public List<VatRegister> vatRegistersSale() throws DestinyGlobalException
    {
        if(innerInvoice.idDocumentType().asLong()==8589934610L)
        {
            VatSaleRegister vatSaleRegister = new VatSaleRegister(null,executor);
            return vatSaleRegister.getByIdOptionIdRow(manager,innerInvoice.idOption(),innerInvoice.idRow());
        } else
            return getVatSaleRegister();
    }

    private List<VatRegister> getVatSaleRegister() throws DestinyGlobalException
    {
        VatSaleRegister vatSaleRegister = new VatSaleRegister(null,executor);
        List<VatRegister> registers = vatSaleRegister.getByIdOptionIdRow(manager,innerInvoice.getOptionId(manager),innerInvoice.id());
        // An empty result from the own-id lookup triggers a second query by the recorded option
        // and row; that second result is returned even if it is also empty.
        if(registers.size()==0)
            registers = vatSaleRegister.getByIdOptionIdRow(manager,innerInvoice.idOption(),innerInvoice.idRow());
        return registers;
    }

    private List<VatRegister> getVatPurchaseRegister() throws DestinyGlobalException
    {
        VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(null,executor);
        List<VatRegister> registers = vatPurchaseRegister.getByIdOptionIdRow(manager,innerInvoice.getOptionId(manager),innerInvoice.id());
        if(registers.size()==0)
            registers = vatPurchaseRegister.getByIdOptionIdRow(manager,innerInvoice.idOption(),innerInvoice.idRow());

        return registers;
    }
}
