/*
 * Represents one line item of a purchase document, stored as named column values in a DestinyMap.
 * Plain getters and setters read and write single keys, and lazy accessors load related records
 * once through the shared executor and keep them in fields. Most header facts, such as currency,
 * dates, customer and registry flags, come from the parent PurchaseDoc found through
 * id_purchase_doc. The VAT and book methods convert amounts to the base currency when the document
 * currency is foreign, and pick rates and registry types for reverse-charge, EU and non-EU
 * service-import cases. The class also builds storehouse allocations, a DeliveryObject for stock
 * updates and adjustment positions for correction documents.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.FKOperationLoggerable;
import pl.qualanix.business.common.InnerInvoiceConnectedObj;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.PosRelationObj;
import pl.qualanix.business.common.documents.utils.DocumentUtils;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.kpir.IcomeOutcomeBookBusinessable;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.varegisters.VatRegisterBusinessable;
import pl.qualanix.enums.DestinyStringBuilderConst;
import pl.qualanix.enums.DocumentConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.DestinyStringBuilder;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PurchasePos extends AbstractPos implements VatRegisterBusinessable, IcomeOutcomeBookBusinessable, FKOperationLoggerable, InnerInvoiceConnectedObj
{
    /**
     * Cached related objects. Null means the object is not loaded yet; the matching accessor fills
     * the field on first use.
     */
    private VatRate vatRate = null;
    private PurchaseDoc document = null;
    private Customer customer = null;
    private GoodItem goodItem = null;
    private MeasureUnit measureUnit = null;
    
    /**
     * ID and ID_OPTION hold the same value.
     */
    public static final long ID  = 8589934599l;
    public static final long ID_OPTION = 8589934599l;

    public PurchasePos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "purchase_pos";
    }

    /**
     * Replaces the backing values and then drops the cached VAT rate, document, customer and good
     * item, so their accessors reload them from the new ids. measureUnit, good, storehousePlace
     * and activity are not reset here and keep any object loaded from the previous values.
     */
    @Override
    public void wrap(DestinyMap values) {
        super.wrap(values);
        this.vatRate = null;
        this.document = null;
        this.customer = null;
        this.goodItem = null;
    }

    /**
     * Returns every position of the parent document, not only this one, so VAT-register code can
     * work on the whole document from any single line.
     */
    @Override
    public List<? extends VatRegisterBusinessable> positions(DestinyManager manager) throws DestinyGlobalException {
        return document().positions(manager);
    }

    /**
     * Returns the stored rate id without the substitution that getIdVatRate applies to EU,
     * service-import and reverse-charge positions.
     */
    @Override
    public DestinyPrimitive getOriginalIdVatRate() throws DestinyGlobalException {
        return idVatRate();
    }

    @Override
    public DestinyArray vatImport() throws DestinyGlobalException {
        return document().vatImport();
    }
    
    public DestinyPrimitive purchaseValue()
    {
        return values.getPrimitive("purchase_value");
    }
    
    public void setPurchaseValue(DestinyPrimitive value)
    {
        values.setParam("purchase_value", value);
    }

    @Override
    public DestinyArray vatAdvance() throws DestinyGlobalException {
        return document().vatAdvance();
    }
    
    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive("id_organization");
    }
    
    public void setIdOrganization(DestinyPrimitive value)
    {
        values.setParam("id_organization", value);
    }

    public DestinyPrimitive idStorehousePlace()
    {
        return values.getPrimitive("id_storehouse_place");
    }
    
    public void setIdStorehousePlace(DestinyPrimitive value)
    {
        values.setParam("id_storehouse_place", value);
    }

    @Override
    public TableDomainVatSummary vatSummary() throws DestinyGlobalException {
        return document().vatSummary();
    }
    
    /**
     * Package-private cache for the storehouse place. It is loaded with get rather than getById,
     * from the id_storehouse_place key.
     */
    StorehousePlace storehousePlace = null;
    public StorehousePlace storehousePlace() throws DestinyGlobalException
    {
        if(storehousePlace == null)
        {
            storehousePlace = new StorehousePlace(null, executor);
            storehousePlace.get(idStorehousePlace());
        }
        
        return storehousePlace;
    }
    
    /**
     * Loads the rate record from id_vat_rate on first call and then serves the cached object until
     * wrap clears it.
     */
    public VatRate vatRate() throws DestinyGlobalException
    {
        if(vatRate == null)
        {
            vatRate = new VatRate(null, executor);
            vatRate.getById(values.getPrimitive("id_vat_rate"));
        }
        
        return vatRate;
    }
    
    /**
     * Writes only the id. An already cached vatRate object is not replaced, so vatRate() keeps
     * returning the old record until wrap runs.
     */
    public void setvatRate(VatRate value)
    {
        values.setParam("id_vat_rate", value.id());
    }
    
    public DestinyPrimitive vatRatePercent()
    {
        return values.getPrimitive("vat_rate");
    }
    
    public void setVatRatePercent(DestinyPrimitive value)
    {
        values.setParam("vat_rate", value);
    }
    
    public DestinyPrimitive idVatRate()
    {
        return values.getPrimitive("id_vat_rate");
    }
    
    public void setidVatRate(DestinyPrimitive value)
    {
        values.setParam("id_vat_rate", value);
    }
    
    public DestinyPrimitive quantity()
    {
        return values.getPrimitive("quantity");
    }
    
    public void setQuantity(DestinyPrimitive value)
    {
        values.setParam("quantity", value);
    }
    
    /**
     * These deprecated getters read the same keys as totPrice, totValue and netValue. The
     * currency-converting methods below still call them.
     */
    @Deprecated
    public DestinyPrimitive totalPrice()
    {
        return values.getPrimitive("tot_price");
    }
    
     @Deprecated
    public DestinyPrimitive totalValue()
    {
        return values.getPrimitive("tot_value");
    }
    
    @Deprecated
    public DestinyPrimitive nettoValue()
    {
        return values.getPrimitive("net_value");
    }
    
    public DestinyPrimitive notStoreAccept()
    {
        return values.getPrimitive("not_store_accept");
    }
    
    public void setNotStoreAccept(DestinyPrimitive value)
    {
        values.setParam("not_store_accept", value);
    }
    
    public DestinyPrimitive netValue()
    {
        return values.getPrimitive("net_value");
    }
    
    public void setNetValue(DestinyPrimitive value)
    {
        values.setParam("net_value", value);
    }
    
    public void setVatValue(DestinyPrimitive value)
    {
        values.setParam("vat_value", value);
    }

    public DestinyPrimitive totValue()
    {
        return values.getPrimitive("tot_value");
    }
    
    public void setTotValue(DestinyPrimitive value)
    {
        values.setParam("tot_value", value);
    }
    
    public DestinyPrimitive totPrice()
    {
        return values.getPrimitive("tot_price");
    }
    
    public void setTotPrice(DestinyPrimitive value)
    {
        values.setParam("tot_price", value);
    }

    public DestinyPrimitive vatValue()
    {
        return values.getPrimitive("vat_value");
    }
    
    public DestinyPrimitive netPrice()
    {
        return values.getPrimitive("net_price");
    }
    
    public void setNetPrice(DestinyPrimitive value)
    {
        values.setParam("net_price", value);
    }
    
    @Deprecated
    public DestinyPrimitive nettoPrice()
    {
        return values.getPrimitive("net_price");
    }
    
    public DestinyPrimitive idPurchaseDoc()
    {
        return values.getPrimitive("id_purchase_doc");
    }
    
    public void setidPurchaseDoc(DestinyPrimitive value)
    {
        values.setParam("id_purchase_doc", value);
    }    
    
    /**
     * Loads the parent document by id_purchase_doc on first call. The field is assigned only after
     * getById returns, so if the load throws, the next call tries again. Almost every header-level
     * getter below routes through this method.
     */
    public PurchaseDoc document() throws DestinyGlobalException
    {
        if(document == null)
        {
            final PurchaseDoc value = new PurchaseDoc(null, executor);
            value.getById(idPurchaseDoc());
            document = value;
        }
        return document;
    }
    
    public DestinyPrimitive storeCompl()
    {
        return values.getPrimitive("store_compl");
    }
    
    public void setStoreCompl(DestinyPrimitive value)
    {
        values.setParam("store_compl", value);
    }
    
    /**
     * Only the id key changes. A document that is already cached stays in use until wrap is
     * called.
     */
    public void setdocument(PurchaseDoc value)
    {
        values.setParam("id_purchase_doc", value.id());
    }
    
    public DestinyPrimitive idMeasureUnit()
    {
        return values.getPrimitive("id_measure_unit");
    }
    
    public void setIdMeasureUnit( DestinyPrimitive value)
    {
        values.setParam("id_measure_unit", value);
    } 
    
    public MeasureUnit measureUnit() throws DestinyGlobalException
    {
        if(measureUnit == null)
        {
            final MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            measureUnit = value;
        }
        
        return measureUnit;
    }
    
    public DestinyPrimitive deliveryIdent()
    {
        return values.getPrimitive("delivery_ident");
    }
    
    public void setDeliveryIdent(DestinyPrimitive value)
    {
        values.setParam("delivery_ident", value);
    }
    
    /**
     * Customer data is read from the parent document; this position stores no customer id of its
     * own.
     */
    public DestinyPrimitive idCustomer() throws DestinyGlobalException
    {
        return document().idCustomer();
    }
    
    public Customer customer() throws DestinyGlobalException
    {
        return this.document().customer();
    }
    
    public void setcustomer(Customer value) throws DestinyGlobalException
    {
        document().setcustomer(value);
    }

    public DestinyPrimitive idGoodItem()
    {
        return values.getPrimitive("id_good_item");
    }
    
    public void setIdGoodItem(DestinyPrimitive value)
    {
        values.setParam("id_good_item", value);
    }      
    
    /**
     * Uses the explicit good item when id_good_item is greater than zero. Otherwise it falls back
     * to the basic item of id_good. For example, an id of 0 loads the good's basic item. The
     * result is cached either way.
     */
    public GoodItem goodItem() throws DestinyGlobalException {
        
        if(goodItem == null)
        {
            final GoodItem value = new GoodItem(null, executor);
            
            if(idGoodItem().asLong() > 0)   
                value.getById(idGoodItem());
            else
                value.getBasicItemByIdGood(idGood());
        
            goodItem = value;
        }
        
        return goodItem;
    }
    
    public void setGoodItem(GoodItem value)
    {
        values.setParam("id_good_item", value.id());
    }
    
    public DestinyPrimitive idActivity()
    {
        return values.getPrimitive("id_activity");
    }
    Activity activity = null;

    @Override
    public boolean isServiceImportOutsideUe() throws DestinyGlobalException {
        return document().isServiceImportOutsideUe();
    }

    /**
     * A position-level activity overrides the document's activity. Only the position's own
     * activity is cached here; the fallback is fetched from the document on every call.
     */
    @Override
    public Activity getActivity() throws DestinyGlobalException {
        if (this.idActivity().hasValue())
        {
            if (activity == null)
            {
                activity = new Activity(null, executor);
                activity.getById(idActivity());
            }
            return activity;
        } else {
            return document().getActivity();
        }
    } 

    @Override
    public DestinyPrimitive idPaymentWay() throws DestinyGlobalException {
        return document().idPaymentWay();
    }

    @Override
    public DocumentConst.DocumentFlowSite getDocumentFlowSite(DestinyManager manager) throws DestinyGlobalException {
        return document().getDocumentFlowSite(manager);
    }

    @Override    
    public DestinyPrimitive getDocumentNumber() throws DestinyGlobalException {
        return document().documentNumber();
    }

    @Override    
    public DestinyPrimitive exchangeRateVat() throws DestinyGlobalException {
        return document().exchangeRateVat();
    }

    @Override
    public Currency getCurrency() throws DestinyGlobalException {
        return document().getCurrency();
    }
    
    @Override
    public DestinyPrimitive getDocumentDate() throws DestinyGlobalException {
        return document().documentDate();
    }

    @Override
    public EconomicsEventDef getEconomicEventDefinition(DestinyManager manager) throws DestinyGlobalException {
        return null;
    }

    /**
     * In a foreign currency, the net amount is converted with the document's exchangeRate.
     * getNettoForVat uses exchangeRateVat instead. The Initial variants return the stored amount
     * in document currency without conversion.
     */
    @Override
    public DestinyPrimitive getNettoValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency()))
        {
            return Currency.calculate(nettoValue(), exchangeRate(), getCurrency());
        }
        return nettoValue();
    }

    @Override
    public DestinyPrimitive getNettoInitialValue() throws DestinyGlobalException {
        return nettoValue();
    }

    @Override
    public Customer getCustomer() throws DestinyGlobalException {
        return customer();
    }
    @Override
    public Customer getCustomerPlace() throws DestinyGlobalException {
        return document().getCustomerPlace();
    }

    /**
     * Same as getNettoValue but converted at the document's VAT exchange rate, which is the basis
     * used by the VAT-register methods below.
     */
    @Override
    public DestinyPrimitive getNettoForVat() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency()))
        {
            return Currency.calculate(nettoValue(), exchangeRateVat(), getCurrency());
        }
        return nettoValue();
    }

    /**
     * For non-EU service import, EU transactions or reverse charge, gross is rebuilt as
     * getNettoForVat plus getVatForVat, so it follows the rate chosen by getIdVatRate rather than
     * the stored tot_value. In every other case, the stored total is converted at the VAT exchange
     * rate when the currency is foreign.
     */
    @Override
    public DestinyPrimitive getTotalForVat() throws DestinyGlobalException {
        if(isServiceImportOutsideUe() || document().isUeTransaction() || vatReverseCharge()){
            return getNettoForVat().asDD().add(getVatForVat().asDD()).toPrimitive();
        }else{
            if (Currency.isForeignCurrency(null, document().idCurrency()))
            {
                return Currency.calculate(totalValue(), exchangeRateVat(), getCurrency());
            }
            return totalValue();
        }
    }

    /**
     * In the special cases, VAT is recomputed as net times the rate's value when the position goes
     * to the purchase registry or is reverse charge. Since goesToVatPurchaseRegistry returns false
     * for reverse charge, the second test is what admits it. For example, if value() yields 0.23,
     * a net of 100.00 gives 23.00. All other cases fall through to the stored vat_value, converted
     * at the VAT exchange rate.
     */
    @Override
    public DestinyPrimitive getVatForVat() throws DestinyGlobalException {
        if(isServiceImportOutsideUe() || document().isUeTransaction() || vatReverseCharge())
        {
            if(goesToVatPurchaseRegistry() || vatReverseCharge())
            {
                final VatRate vatRateVal = new VatRate(null, executor);
                vatRateVal.getById(getIdVatRate());
                return getNettoForVat().asDD().multiply(vatRateVal.value().asDD(), 2).toPrimitive();
            }
        }
        if (Currency.isForeignCurrency(null, document().idCurrency()))
        {
            return Currency.calculate(vatValue(), exchangeRateVat(), getCurrency());
        }
        return vatValue();
    }

    /**
     * In the ordinary domestic case, the stored id is returned. Otherwise the rate comes from the
     * good: its own rate, unless the position is reverse charge or the good's rate equals the id
     * that vatReverseCharge tests. In that case the good's domestic rate is used if set, and a
     * fixed fallback id if not. hasGood is overridden in this class to return true.
     */
    @Override
    public DestinyPrimitive getIdVatRate() throws DestinyGlobalException {
        if(!isServiceImportOutsideUe() && !document().isUeTransaction() && !vatReverseCharge())
            return idVatRate();

        if(!hasGood())
            return idVatRate();
        
        DestinyPrimitive vatRate = good().idVatRate();
        if (!vatReverseCharge() && vatRate.asLong() != 8589934601l)
            return vatRate;
        if(good().idVatRateDomestic().hasValue())
            return good().idVatRateDomestic();
        return new DestinyPrimitive(8589934593l);
    }

    /**
     * The ordinary case returns the cached rate. In the other cases, a new VatRate is loaded on
     * every call for the id that getIdVatRate picks, and it is not cached.
     */
    @Override
    public VatRate getVatRate() throws DestinyGlobalException {
        if(!isServiceImportOutsideUe() && !document().isUeTransaction() && !vatReverseCharge())
            return vatRate();

        VatRate vatRate = new VatRate(null, executor);
        vatRate.getById(getIdVatRate());
        return vatRate;
    }

    /**
     * Gross amount in the base currency, converted at the document's exchangeRate.
     * getTotalInitialValue returns the unconverted stored value.
     */
    @Override
    public DestinyPrimitive getTotalValue() throws DestinyGlobalException {
        if (Currency.isForeignCurrency(null, document().idCurrency()))
        {
            return Currency.calculate(totalValue(), exchangeRate(), getCurrency());
        }
        return totalValue();
    }

    @Override
    public DestinyPrimitive getTotalInitialValue() throws DestinyGlobalException {
        return totalValue();
    }

    /**
     * VAT amount in the base currency, converted at exchangeRate, not at exchangeRateVat as
     * getVatForVat does.
     */
    @Override
    public DestinyPrimitive getVatValue() throws DestinyGlobalException {
       if (Currency.isForeignCurrency(null, document().idCurrency()))
        {
            return Currency.calculate(vatValue(), exchangeRate(), getCurrency());
        }
        return vatValue();
    }

    @Override
    public DestinyPrimitive getVatInitialValue() throws DestinyGlobalException {
        return vatValue();
    }

    @Override
    public DocumentType getDocumentType(DestinyManager manager) throws DestinyGlobalException {
        return document().documentType(manager);
    }

    @Override
    public DocumentType getDocumentTypeSub(DestinyManager manager) throws DestinyGlobalException {
        return document().getDocumentTypeSub(manager);
    }

    @Override
    public DestinyPrimitive getInflowDate() throws DestinyGlobalException {
        return document().getInflowDate();
    }
    
    
    @Override 
    public DestinyPrimitive getSaleDate() throws DestinyGlobalException {
        return document().getSaleDate();
    }

    @Override
    public DestinyPrimitive getDueDate() throws DestinyGlobalException {
        return document().getDueDate();
    }

    @Override
    public DestinyPrimitive getPayment() throws DestinyGlobalException {
        return document().getPayment();
    }
    
    @Override
    public DestinyPrimitive getCashPayment() throws DestinyGlobalException {
        return document().getCashPayment();
    }
    
    @Override
    public DestinyPrimitive exchangeRate() throws DestinyGlobalException {
        return document().exchangeRate();
    }
    
    @Override
    public DestinyPrimitive idDocument() throws DestinyGlobalException {
        return document().id();
    }
    
    @Override
    public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
        return document().idDocumentType();
    }
    
    /**
     * Every purchase position is booked. The column is fixed by bookColumns and the amount is
     * fixed by getBookValue.
     */
    @Override
    public Boolean goesToBook() throws DestinyGlobalException {
        return true;
    }
    
    /**
     * An overriding booking date wins only when the document date is strictly before it. For
     * example, an override two days after the document date is returned, while an earlier or equal
     * override is ignored and the document date is used.
     */
    @Override
    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {
        if(getOverdrivenBookingDate().hasValue() && document().documentDate().asDateTime().isBefore(getOverdrivenBookingDate().asDateTime()))
            return getOverdrivenBookingDate();
        // getOverdrivenBookingDate already called document(), so the cached field is loaded before
        // it is read directly here.
        return document.documentDate();
    }

    @Override
    public DestinyPrimitive getOverdrivenBookingDate() throws DestinyGlobalException {
        return document().getOverdrivenBookingDate();
    }
    @Override
    public DestinyPrimitive paymentDate() throws DestinyGlobalException {
        return document().paymentDate();
    }

    @Override
    public Boolean hasGood() throws DestinyGlobalException {
        return true;
    }

    /**
     * column and manager are ignored. The book entry is always the net amount in the base
     * currency.
     */
    @Override
    public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException {
        BookValue bookValue = new BookValue();
        
        bookValue.valueType = BookValue.ValueType.NETTO;
        bookValue.value = getNettoValue();
        return bookValue;
    }

    /**
     * Reverse-charge positions never go to the purchase registry, whatever the document says.
     */
    @Override
    public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException {
        if(this.vatReverseCharge())
            return false;

        return document().goesToVatPurchaseRegistry();
    }

    /**
     * The registry type depends on the storehouse place's delivery-deficiency flag. Without a
     * place id, the place is not loaded and the default type is returned.
     */
    @Override
    public DestinyPrimitive getVatPurchaseRegistryType() throws DestinyGlobalException {
        if(this.idStorehousePlace().hasValue() && this.storehousePlace().deliveryDeficiency().asBoolean())
            return new DestinyPrimitive(8589934631l);
        else
            return new DestinyPrimitive(8589934627l);
    }

    @Override
    public DestinyPrimitive getVatPurchaseRegistryDate() throws DestinyGlobalException {
        return document().getVatPurchaseRegistryDate();
    }

    /**
     * Returns true early only for a position that is in the purchase registry, is reverse charge
     * and has the given document type. Every other position follows the document's flag.
     */
    @Override
    public Boolean goesToVatSaleRegistry() throws DestinyGlobalException {

        if(goesToVatPurchaseRegistry())
            if((document().idDocumentType().asLong() == 8589934596l) && vatReverseCharge())
                    return true;
        
        return document().goesToVatSaleRegistry();
    }
    
    /**
     * True only when id_vat_rate is set and equals this specific rate id. An empty rate counts as
     * not reverse charge.
     */
    public boolean vatReverseCharge() throws DestinyGlobalException {
        return idVatRate().hasValue() && idVatRate().asLong() == 8589934601l;
    }

    /**
     * Picks a sale-registry type from three inputs: whether the position is in the purchase
     * registry, whether it is an EU transaction of the given document type, and which rate id it
     * has. Returns null when no branch matches, for example a purchase-registry position with any
     * other rate.
     */
    @Override
    public DestinyPrimitive getVatSaleRegistryType() throws DestinyGlobalException {
        if(goesToVatPurchaseRegistry())
        {
            if(DocumentUtils.isUeTransaction(executor, this) && document().idDocumentType().asLong() == 8589934596l)
            {
                if(idVatRate().asLong() == 8589934600l)
                    return new DestinyPrimitive(8589934776l);
                else if(idVatRate().asLong() == 8589934598l)
                    return new DestinyPrimitive(8589934769l); 
            }
            else
            {
                if(idVatRate().asLong() == 8589934600l)
                    return new DestinyPrimitive(8589934771l);
                else if(idVatRate().asLong() == 8589934598l)
                    return new DestinyPrimitive(8589934770l);
                else if(vatReverseCharge())
                    return new DestinyPrimitive(8589934777l);
            }
        }
        else
            if(vatReverseCharge())
                return new DestinyPrimitive(8589934777l);
        
         return null;
    }

    /**
     * A position in the purchase registry uses its purchase-registry date for the sale registry
     * too. Otherwise the document's sale-registry date is used.
     */
    @Override
    public DestinyPrimitive getVatSaleRegistryDate() throws DestinyGlobalException {
        if(goesToVatPurchaseRegistry())
            return this.getVatPurchaseRegistryDate();
        else
            return document().getVatSaleRegistryDate();
    }

    @Override
    public DestinyPrimitive getVatRegistryDateType() throws DestinyGlobalException {
        return document().getVatRegistryDateType();
    }

    @Override
    public DestinyPrimitive grossDoc() throws DestinyGlobalException {
        return null;
    }
    
    public DestinyPrimitive duty()
    {
        return values.getPrimitive("duty");
    }
    
    public void setDuty(DestinyPrimitive value)
    {
        values.setParam("duty",value);
    }

    /**
     * A new list is created on each call, holding one fixed column id.
     */
    @Override
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
        List<DestinyPrimitive> cols = new ArrayList<DestinyPrimitive>();
        cols.add(new DestinyPrimitive(8589934594l));
        return cols; 
    }

    /**
     * The existing description is ignored; the same fixed text is always returned.
     */
    @Override
    public String getDescription(String existingDescription) throws DestinyGlobalException {
        String DESCRIPTION = "Zakup towarów";
        return DESCRIPTION;
    }

    @Override
    public Organization getOrganization() throws DestinyGlobalException {
        return document().getOrganization();
    }
    
    public DestinyPrimitive idGood()
    {
        return values.getPrimitive("id_good");
    }
    
    public void setIdGood(DestinyPrimitive value)
    {
        values.setParam("id_good", value);
    } 
    
    private Good good = null;
    @Override
    public Good good() throws DestinyGlobalException {
        
        if(good == null)
        {
            final Good value = new Good(null, executor);
            value.getById(idGood());
            good = value;
        }
        
        return good;
    } 
    
    public void setGood(Good value)
    {
        values.setParam("id_good", value.id());
    } 
    
    public DestinyPrimitive qntStore()
    {
        return values.getPrimitive("qnt_store");
    }
    
    public void setQntStore(DestinyPrimitive value)
    {
        values.setParam("qnt_store", value);
    }

    /**
     * The amounts are logged in the base currency, because they go through getNettoValue and
     * getTotalValue rather than the stored keys.
     */
    @Override
    public String getLoggerString() throws DestinyGlobalException {
        
        final DestinyStringBuilder dsb = new DestinyStringBuilder();
        
        dsb.addNewLine("Pozycja dokumentu zakupu");
        dsb.addTitleValueLine("Wartosc netto", getNettoValue(), DestinyStringBuilderConst.LineTerminator.NEW_LINE);
        dsb.addTitleValueLine("Ilosc", quantity(), DestinyStringBuilderConst.LineTerminator.NEW_LINE);
        dsb.addTitleValueLine("Wartosc brutto", getTotalValue(), DestinyStringBuilderConst.LineTerminator.NEW_LINE);
        
        return dsb.toString(); 
    }

    /**
     * Appends one quantity and place entry to the storehouse_places array and writes the array
     * back. Entries for the same place are not merged.
     */
    public void addStorehouseGoodAllocation(DestinyPrimitive quantity, DestinyPrimitive idStorehousePlace)
    {
        DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
        DestinyMap map = new DestinyMap();
        map.setParam("quantity", quantity);
        map.setParam("id_storehouse_place", idStorehousePlace);
        
        storehousePlaces.addMapParam(map);
        
        values.setParam("storehouse_places", storehousePlaces);
    }
    
    /**
     * A positive entry quantity is taken as is. Otherwise the entry gets the unstored remainder,
     * quantity minus qnt_store. For example, quantity 10 and qnt_store 4 give 6. An entry is
     * skipped when something is already stored and nothing remains, as with quantity 10 and
     * qnt_store 10. With qnt_store 0 and quantity 0, an entry of 0 is still added. Each place is
     * loaded fresh.
     */
    public List<StorehouseGoodAllocation> getStorehouseGoodAllocation() throws DestinyGlobalException 
    {
        DestinyArray storehousePlaces = values.getArrayParam("storehouse_places");
        List<StorehouseGoodAllocation> storehouseGoodAllocations = new ArrayList<>();
        for(int i = 0; i < storehousePlaces.size(); i++)
        {
            DestinyMap map = storehousePlaces.getMap(i);
            StorehouseGoodAllocation goodAllocation = new StorehouseGoodAllocation();
            if(map.getPrimitive("quantity").asDouble() > 0)
            {
                goodAllocation.quantity = map.getPrimitive("quantity");                
            }
            else
            {
                DestinyPrimitive quantityWithoutStore = quantity().asDD().subtract(qntStore().asDD()).toPrimitive();
                if(qntStore().asDD().biggerThan(0) && quantityWithoutStore.asDD().lessOrEqualThan(0))
                    continue;
                else
                    goodAllocation.quantity = quantityWithoutStore; 
            }
            StorehousePlace storehousePlace = new StorehousePlace(null, executor);
            storehousePlace.getById(map.getPrimitive("id_storehouse_place"));
            goodAllocation.storehousePlace = storehousePlace;
            storehouseGoodAllocations.add(goodAllocation);
        }
        return storehouseGoodAllocations;
    }
    
    /**
     * Matches current and previous allocations by storehouse place id. The old quantity is copied
     * only when the place existed before and the good id is unchanged. Otherwise it is set to
     * zero, so switching the good treats every place as new. When two current allocations share a
     * place, only the later one gets oldQuantity set. Returns the same list it was given, changed
     * in place.
     */
    private List<StorehouseGoodAllocation> setOldStorehouseGoodAllcoationsValues(List<StorehouseGoodAllocation> actAllocations, List<StorehouseGoodAllocation> oldAllocations, PurchasePos oldPosition)
    {
        Map<Long, StorehouseGoodAllocation> actAllocationsByIdPlace = new HashMap<>();
        for (StorehouseGoodAllocation actAllocation : actAllocations) {
            actAllocationsByIdPlace.put(actAllocation.storehousePlace.id().asLong(), actAllocation);
        }
        
        Map<Long, StorehouseGoodAllocation> oldAllocationsByIdPlace = new HashMap<>();
        for (StorehouseGoodAllocation oldAllocation : oldAllocations) {
            oldAllocationsByIdPlace.put(oldAllocation.storehousePlace.id().asLong(), oldAllocation);
        }
        
        for(Long idAllocation : actAllocationsByIdPlace.keySet())
        {
            if(oldAllocationsByIdPlace.containsKey(idAllocation) && this.idGood().equals(oldPosition.idGood()))
            {
                actAllocationsByIdPlace.get(idAllocation).oldQuantity = oldAllocationsByIdPlace.get(idAllocation).quantity;
            }
            else
            {
                actAllocationsByIdPlace.get(idAllocation).oldQuantity = new DestinyPrimitive(0);
            }
        }
        
        return actAllocations;
    }
    
    /**
     * oldPosition must not be null, since its allocations are read. The good item follows the same
     * rule as goodItem(), but the fallback basic item is built here without being cached.
     */
    public DeliveryObject getDeliveryObject(PurchasePos oldPosition) throws DestinyGlobalException
    {
        DeliveryObject deliveryObject = new DeliveryObject();
        
        if(idGoodItem().asLong() > 0)
        {
            deliveryObject.setGoodItem(goodItem());
        }else
        {
            GoodItem item = new GoodItem(null, executor);
            item.getBasicItemByIdGood(idGood());
            deliveryObject.setGoodItem(item);
        }
        
        // Stock is valued at net when the company is on VAT at the document date and at gross
        // otherwise, both in the base currency.
        if (SysConfigCompanyBiz.isOnVat(getDocumentDate(), executor))
            deliveryObject.setGoodValue(getNettoValue());
        else
            deliveryObject.setGoodValue(getTotalValue());
        deliveryObject.setStorehouseOperationDate(getStorehouseOperationDate());
        // Only the quantity not yet stored is delivered, for example 10 ordered with 4 stored
        // gives 6.
        deliveryObject.setGoodQuantity(getStorehouseQuantity());
        deliveryObject.setIdOrganization(document().idOrganization());
        deliveryObject.setStorehouseGoodAllocations(setOldStorehouseGoodAllcoationsValues(getStorehouseGoodAllocation(), oldPosition.getStorehouseGoodAllocation(), oldPosition));
        return deliveryObject;
    }
    
    public DestinyPrimitive qntStoreClearedId()
    {
        return values.getPrimitive("qnt_store_cleared_id");
    }
    
    public void setQntStoreClearedId(DestinyPrimitive value)
    {
        values.setParam("qnt_store_cleared_id", value);
    }

    /**
     * Uses the document's storehouse date, falling back to its sale date. The first document()
     * call loads the cached field that the later lines read directly.
     */
    private DestinyPrimitive getStorehouseOperationDate() throws DestinyGlobalException
    {
        if(document().storehouseDate().hasValue())
            return document.storehouseDate();
           
        return document.saleDate();
        
    }
    @Override
    public InnerInvoice getInnerInvoice(DestinyManager manager) throws DestinyGlobalException {
        return document().getInnerInvoice(manager);
    }

    /**
     * quantity minus qnt_store, computed with the asDD arithmetic. It can be negative if more is
     * stored than ordered.
     */
    public DestinyPrimitive getStorehouseQuantity()
    {
        return this.quantity().asDD().subtract(qntStore().asDD()).toPrimitive();
    }

    /**
     * Builds a new position for a correction document from a copy of this row. A missing vat_rate
     * percent is filled from the rate record. The document and row ids are removed so that the
     * copy is not tied to the original row. The amount keys are replaced with getFinalValue
     * results before setRowBefore takes the map. Only then is the adjustment document id set and
     * the row marked as an adjustment.
     */
    public PurchasePos getAdjustPos(DestinyManager manager, DestinyExecutor executor, DestinyPrimitive idAdjustDoc) throws DestinyGlobalException
    {
        final PurchasePos adjustPosition = new PurchasePos(null, executor);

        final DestinyMap rowBefore = getValues().cloneWithEx().asMapObject();
        if(rowBefore.hasParameter("id_vat_rate") && !rowBefore.hasParameter("vat_rate"))
        {
            final VatRate vatRate = new VatRate(null, executor);
            vatRate.get(rowBefore.getPrimitive("id_vat_rate"));
            if(vatRate.value().hasValue())
                rowBefore.setParam("vat_rate", vatRate.value());
        }
        
        rowBefore.deleteParam("id_purchase_doc");
        rowBefore.deleteParam("id");
        rowBefore.setParam("quantity", getFinalValue("quantity").toPrimitive());
        rowBefore.setParam("net_value", getFinalValue("net_value").toPrimitive());
        rowBefore.setParam("vat_value", getFinalValue("vat_value").toPrimitive());
        rowBefore.setParam("tot_value", getFinalValue("tot_value").toPrimitive());
        rowBefore.setParam("net_price", getFinalValue("net_price").toPrimitive());
        rowBefore.setParam("tot_price", getFinalValue("tot_price").toPrimitive());

        adjustPosition.setRowBefore(rowBefore, manager); 
        adjustPosition.getValues().setParam("id_purchase_doc", idAdjustDoc);
        adjustPosition.rowInfo().setAdjust(true);
        
        return adjustPosition;
    }

    /**
     * Both document sides use the purchase_doc option id, and both position sides use this class's
     * option id. The relation quantity is taken from the second position.
     */
    public void addRelationToSalePos(PurchasePos secondPurchasePos, DestinyPrimitive idPosRelation, DestinyUserContext context) throws DestinyGlobalException {
        PosRelationObj posRelationObj = new PosRelationObj();
        posRelationObj.setIdDoc1(idPurchaseDoc());
        posRelationObj.setIdDoc2(secondPurchasePos.idPurchaseDoc());
        posRelationObj.setIdPos1(id());
        posRelationObj.setIdPos2(secondPurchasePos.id());
        final DestinyPrimitive idPurchaseDoc = context.manager.optionsListByName().get("purchase_doc").id();
        posRelationObj.setIdSysOptionDoc1(idPurchaseDoc);
        posRelationObj.setIdSysOptionDoc2(idPurchaseDoc);
        posRelationObj.setIdSysOptionPos1(this.getOptionId(context.manager));
        posRelationObj.setIdSysOptionPos2(this.getOptionId(context.manager));
        posRelationObj.setQuantity(secondPurchasePos.quantity());
        posRelationObj.setIdPosRelation(idPosRelation);

        PosRelation.addPosRelation(posRelationObj, context);
    }
    
    /**
     * Does the same as the overload above, but reads the adjustment document id from the given
     * option object.
     */
    @Override
    public AbstractPos getAdjustPos(DestinyManager manager, DestinyExecutor executor, DestinyAbstractOption adjustDocument) throws DestinyGlobalException
    {
        final PurchasePos docPos = new PurchasePos(this.getValues().cloneWithEx().asMapObject(), executor);
        final PurchasePos adjustPosition = new PurchasePos(null, executor);

        final DestinyMap rowBefore = getValues().cloneWithEx().asMapObject();
        if(rowBefore.hasParameter("id_vat_rate") && !rowBefore.hasParameter("vat_rate"))
        {
            final VatRate vatRate = new VatRate(null, executor);
            vatRate.get(rowBefore.getPrimitive("id_vat_rate"));
            if(vatRate.value().hasValue())
                rowBefore.setParam("vat_rate", vatRate.value());
        }
        
        rowBefore.deleteParam("id_purchase_doc");
        rowBefore.deleteParam("id");
        rowBefore.setParam("quantity", this.getFinalValue("quantity").toPrimitive());
        rowBefore.setParam("net_value", this.getFinalValue("net_value").toPrimitive());
        rowBefore.setParam("vat_value", this.getFinalValue("vat_value").toPrimitive());
        rowBefore.setParam("tot_value", this.getFinalValue("tot_value").toPrimitive());
        rowBefore.setParam("net_price", this.getFinalValue("net_price").toPrimitive());
        rowBefore.setParam("tot_price", this.getFinalValue("tot_price").toPrimitive());

        adjustPosition.setRowBefore(rowBefore, manager); 
        adjustPosition.getValues().setParam("id_purchase_doc", adjustDocument.id());
        adjustPosition.rowInfo().setAdjust(true);
        
        return adjustPosition;
    }

    /**
     * Getter and setter for the id_storehouse_place_mws key, kept apart from id_storehouse_place.
     */
    public DestinyPrimitive idStorehousePlaceMws()
    {
        return values.getPrimitive("id_storehouse_place_mws");
    }
    
    public void setIdStorehousePlaceMws(DestinyPrimitive value)
    {
        values.setParam("id_storehouse_place_mws", value);
    }
}
