/*
 * Register entry for a prepaid cost spread over a date range. Its getters and setters map dates,
 * value, organization, car, document number and amortization type onto the inherited values map,
 * and prepaymentsCost() loads the parent cost lazily. Two static helpers tie the register to
 * economics event positions. addToPrepaymentsCost looks up the entry linked to a position by
 * option id and row id, fills it from the position and its document, then saves it.
 * deletePrepaymentsCost removes register rows linked to a position.
 */
package pl.qualanix.business.common.prepayment;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PrepaymentsCostPos extends DestinyRegister {

    public PrepaymentsCostPos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "prepayments_cost_pos";
    }

    public DestinyPrimitive dateFrom() {
        return values.getPrimitive("date_from");
    }
    
    public void setDateFrom( DestinyPrimitive value) {
        values.setParam("date_from", value);
    }

    public DestinyPrimitive dateTo() {
        return values.getPrimitive("date_to");
    }
    
    public void setDateTo( DestinyPrimitive value) {
        values.setParam("date_to", value);
    }

    public DestinyPrimitive idPrepaymentsCost() {
        return values.getPrimitive("id_prepayments_cost");
    }
    
    public void setIdPrepaymentsCost( DestinyPrimitive value) {
        values.setParam("id_prepayments_cost", value);
    }

    public DestinyPrimitive idOrganization() {
        return values.getPrimitive("id_organization");
    }
    
    public void setIdOrganization( DestinyPrimitive value) {
        values.setParam("id_organization", value);
    }

    public DestinyPrimitive idCar() {
        return values.getPrimitive("id_car");
    }
    
    public void setIdCar( DestinyPrimitive value) {
        values.setParam("id_car", value);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }
    
    public void setDescription( DestinyPrimitive value) {
        values.setParam("description", value);
    }

    public DestinyPrimitive docNumber() {
        return values.getPrimitive("doc_number");
    }
    
    public void setDocNumber( DestinyPrimitive value) {
        values.setParam("doc_number", value);
    }

    public DestinyPrimitive idPrepaymentsAmortType() {
        // The key contains a hyphen and refers to a constant list. addToPrepaymentsCost stores
        // SysConstPrepaymentsAmortType.OD_DNIA here.
        return values.getPrimitive("id_sys_const_list-prepayments_amort_type");
    }
    
    public void setIdPrepaymentsAmortType( DestinyPrimitive value) {
        values.setParam("id_sys_const_list-prepayments_amort_type", value);
    }
    
    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }
    
    public void setValue( DestinyPrimitive value) {
        values.setParam("value", value);
    }
    
    /**
     * Cache for the parent cost. It is never cleared, so changing idPrepaymentsCost later does not
     * reload it.
     */
    PrepaymentsCost prepaymentsCost = null;
    
    /**
     * The first call loads the parent cost by the current id through this entry's executor. Later
     * calls return the cached object.
     */
    public PrepaymentsCost prepaymentsCost() throws DestinyGlobalException {
        if (prepaymentsCost == null) {
            prepaymentsCost = new PrepaymentsCost(null, executor);
            prepaymentsCost.get(idPrepaymentsCost());
        }
        return prepaymentsCost;
    }

    public DestinyPrimitive bookDate() {
        return values.getPrimitive("book_date");
    }

    public void setBookDate(DestinyPrimitive value) {
        values.setParam("book_date", value);
    }

    /**
     * Deletes register rows tied to the position, identified by the id of the position's option
     * definition and the position's own row id.
     */
    public static void deletePrepaymentsCost(DestinyUserContext context, EconomicsEventPos economicsEventPos) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        PrepaymentsCostPos prepaymentsCostPos = new PrepaymentsCostPos(null, executor);
        prepaymentsCostPos.deleteRegister(context, economicsEventPos.getOptionDef(manager).id(), economicsEventPos.id());
    }

    public static void addToPrepaymentsCost(DestinyUserContext context, EconomicsEventPos economicsEventPos) throws DestinyGlobalException {
        PrepaymentsCostPos prepaymentsCostPos = new PrepaymentsCostPos(null, context.getDataProvider().getExecutor());
        // Looks up an entry already tied to this position's option id and row id. The setters
        // below then replace its fields before it is saved.
        prepaymentsCostPos.getFirstByIdOptionIdRow(context.manager, economicsEventPos.getOptionId(context.manager), economicsEventPos.id());

        // The booking date is taken from the header of the position's economics event document,
        // read through the decree adapter for economics_event_doc, not from the position itself.
        AbstractDecreeAdapter decreeAdapter = DecreeAdapterFactory.getAdapter("economics_event_doc", economicsEventPos.economicsEventDoc().getValues(), context.getDataProvider().getExecutor(), context.manager);

        prepaymentsCostPos.setBookDate(decreeAdapter.getHeaderDate());
        // The amount stored is the position's costNetVatValue.
        prepaymentsCostPos.setValue(economicsEventPos.costNetVatValue());
        prepaymentsCostPos.setIdPrepaymentsCost(economicsEventPos.idPrepaymentsCost());
        prepaymentsCostPos.setDateFrom(economicsEventPos.startDate());
        prepaymentsCostPos.setDateTo(economicsEventPos.expiryDate());
        // Every entry written here gets amortization type OD_DNIA, whatever the position holds.
        // The range runs from the position's start date to its expiry date.
        prepaymentsCostPos.setIdPrepaymentsAmortType(new DestinyPrimitive(Long.valueOf(SysConstPrepaymentsAmortType.OD_DNIA)));
        prepaymentsCostPos.setIdOrganization(economicsEventPos.idOrganization());
        prepaymentsCostPos.setIdCar(economicsEventPos.idCar());
        prepaymentsCostPos.setDescription(economicsEventPos.eventDescription());
        prepaymentsCostPos.setDocNumber(economicsEventPos.getDocumentNumber());
        // Saved within the caller's context. The economics event position itself is not modified.
        prepaymentsCostPos.save(context);
    }
}
