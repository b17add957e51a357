/*
 * Stores and computes valuation rows for storehouse deliveries: each DeliveryValuation row ties a
 * quantity and a value on a date to a delivery_in_out row, optionally to a position relation, and
 * carries a valuation type. updateValuation is the entry point for a storehouse position: it
 * either writes one row, splits the position's value across its complementation relations, writes
 * correction rows against an adjusted position's relations, or deletes the position's rows when it
 * no longer goes to valuation. The outcome-value methods sum valuation rows up to a date with a
 * raw SQL query, fall back to the delivery's own value, and prorate by quantity.
 * updateDeliveryPurchaseValue, under a business lock per good item and place, recomputes
 * purchase_value on later outgoing deliveries and rebuilds their decree headers.
 */
package pl.qualanix.business.common.storehouse_new.delivery;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryOuStateResult;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryOutStateHandler;
import pl.qualanix.business.common.storehouse_new.options.LiveDeliveryState;
import pl.qualanix.business.common.storehouse_new.options.SysConstDeliveryValuationType;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.BusinessLocks;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;

public class DeliveryValuation extends DestinyRegister {

    /**
     * Wraps the given value map and executor; the static helpers here pass null data and then fill
     * the object through get, getFirstByField, getFirstByIdOptionIdRow or the setters.
     */
    public DeliveryValuation(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        values.setParam("date", value);
    }

    public DestinyPrimitive idDeliveryInOut() {
        return values.getPrimitive("id_delivery_in_out");
    }

    public void setIdDeliveryInOut(DestinyPrimitive value) {
        values.setParam("id_delivery_in_out", value);
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public DestinyPrimitive value() {
        return values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        values.setParam("value", value);
    }

    public DestinyPrimitive deliveryValuationType() {
        return values.getPrimitive("id_sys_const_list-delivery_valuation_type");
    }

    public void setDeliveryValuationType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-delivery_valuation_type", value);
    }
    /**
     * Cache for deliveryInOut(); once loaded it is kept for this object's lifetime, so a later
     * setIdDeliveryInOut does not reload it.
     */
    private DeliveryInOut deliveryInOut = null;
    
    /*
     * [0] delivery_quantity
     * [1] valuation_quantity
     * [2] initial_value
     * [3] adjust_value
     */
    private final static String VALUATION_CHECK_SQL="select 1 as id , sum(di.quantity) as delivery_quantity, sum(dv.quantity) as valuation_quantity, sum(dv.value) as initial_value, sum((select sum(dd.value) from "+
            "delivery_valuation dd where dd.id_delivery_in_out = di.id "+
            "and status <> 2 "+
            "and dd.id_delivery_valuation_type = 8589935568 "+
            "and dd.date <= %s)) as adjust_value "+
            "from delivery_in_out di "+
            "left join delivery_valuation dv on di.id = dv.id_delivery_in_out "+
            "and dv.status <> 2 and dv.id_delivery_valuation_type = 8589935567 "+
            "where "+
            "(di.id = %s or di.id_delivery_in_out = %s) "+
            "and di.status <> 2 and dv.date <= %s ";
    
    /**
     * Lazily loads the delivery_in_out row named by idDeliveryInOut on the first call and returns
     * the cached instance on every later call.
     */
    public DeliveryInOut deliveryInOut() throws DestinyGlobalException {
        if (deliveryInOut == null) {
            deliveryInOut = new DeliveryInOut(null, executor);
            deliveryInOut.get(idDeliveryInOut());
        }
        return deliveryInOut;
    }

    public DestinyPrimitive idPosRelation() {
        return values.getPrimitive("id_pos_relation");
    }

    public void setIdPosRelation(DestinyPrimitive value) {
        values.setParam("id_pos_relation", value);
    }

    /**
     * The register name matches the delivery_valuation table that getValuationValueForDate reads
     * directly with SQL.
     */
    @Override
    public String getOptionName() {
        return "delivery_valuation";
    }

    /**
     * Values a single complementation relation. The storehouse option is resolved from the
     * relation's first side, and the quantities and values already held by the valuation rows of
     * its other complementation relations are summed. Those sums, the option's storehouse totals
     * and this relation's quantity go into countClearingProportion, and the result overwrites the
     * value of the row already linked to this relation before that row is refilled and saved.
     */
    public static void updateValuationCompl(PosRelation posRelation, DestinyUserContext context) throws DestinyGlobalException {
        StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(posRelation.idSysOptionPos1(), posRelation.idPos1(), context.getDataProvider().getExecutor(), context.manager);
        List<PosRelation> complementationRelations = storehouseOption.getComplementationRelations();

        DestinyDecimal quantityAssigned = new DestinyDecimal(0);
        DestinyDecimal valueAssigned = new DestinyDecimal(0);
        
        DeliveryValuation deliveryValuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
        DestinyArray posRelationIds = new DestinyArray();
        for (PosRelation complementationRelation : complementationRelations) {
            // Ids are compared as longs so the relation being valued is left out; otherwise its
            // own previous valuation would be counted as already assigned.
            if(complementationRelation.id().asLong()!= posRelation.id().asLong()){
                posRelationIds.addNumericParam(complementationRelation.id().asLong());
            }
        }
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.isIn("id_pos_relation", posRelationIds);
        List<DeliveryValuation> existingValuations = deliveryValuation.get(whereBuilder);

        for (DeliveryValuation existingValuation : existingValuations) {
            quantityAssigned = quantityAssigned.add(existingValuation.quantity().asDD());
            valueAssigned = valueAssigned.add(existingValuation.value().asDD());
        }

        // The existing row for this relation is reused and updated; this method does not create a
        // new one.
        DeliveryValuation newValuation = (DeliveryValuation) deliveryValuation.getFirstByField("id_pos_relation", posRelation.id());

        DestinyDecimal value = MathCurrencyUtils.countClearingProportion(storehouseOption.getStorehouseQuantity().asDD(), storehouseOption.getStorehouseValue().asDD(), quantityAssigned, valueAssigned, posRelation.quantity().asDD());
        newValuation.setValue(value.toPrimitive());

        newValuation = prepareValuationFromPosRel(newValuation, storehouseOption, posRelation, context);
        newValuation.save(context);
    }

    /**
     * Copies quantity and relation id from the relation, and date, option id and row id from the
     * storehouse option, picks the correction type when the option is an adjustment and the
     * primary type otherwise, and returns the same instance it was given.
     */
    private static DeliveryValuation prepareValuationFromPosRel(DeliveryValuation valuation, StorehouseOption storehouseOption, PosRelation posRelation, DestinyUserContext context) throws DestinyGlobalException {
        valuation.setQuantity(posRelation.quantity());
        valuation.setIdPosRelation(posRelation.id());
        valuation.setDate(storehouseOption.getStorehouseDate());
        valuation.setIdOption(storehouseOption.getOptionId());
        valuation.setIdRow(storehouseOption.getIdRow());
        
        
        if(storehouseOption.isAdjust()){
            valuation.setDeliveryValuationType(new DestinyPrimitive(SysConstDeliveryValuationType.KOREKTA));
        } else {
            valuation.setDeliveryValuationType(new DestinyPrimitive(SysConstDeliveryValuationType.PIERWOTNA));
        }
        
        // The delivery is looked up from the relation's second side (its option and row), not from
        // the storehouse option, so the valuation points at the delivery the relation leads to.
        DeliveryInOut deliveryInOut = new DeliveryInOut(null, context.getDataProvider().getExecutor());
        deliveryInOut.getFirstByIdOptionIdRow(context.manager, posRelation.idSysOptionPos2(), posRelation.idPos2());
        valuation.setIdDeliveryInOut(deliveryInOut.id());
        return valuation;
    }

    /**
     * Public entry for a complementation position; it splits the value across the option's own
     * relations with fromAdjust false. A zero value or an option that does not go to the
     * storehouse returns early and leaves any existing rows untouched, since nothing is deleted
     * here.
     */
    public static void updateValuationCompl(StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
        // sprawdź czy to pozycja odpisana, czy raczej wartość została zdjęta i czy pozycja jest magazynowa do pełna
        if (storehouseOption.getStorehouseValue().asDD().isEqualZero() || !storehouseOption.goesToStorehouse()) {
            return;
        }
        List<PosRelation> complementationRelations = storehouseOption.getComplementationRelations();
        _updateValuationCompl(storehouseOption, context, complementationRelations, false);
    }

    // Rozkłada wartość pozycji na relacje uzupełnienia proporcjonalnie do ich ilości
    private static void _updateValuationCompl(StorehouseOption storehouseOption, DestinyUserContext context, List<PosRelation> complementationRelations, boolean fromAdjust) throws DestinyGlobalException {
        // Returns without writing when the option value is zero, leaving earlier rows in place.
        if (storehouseOption.getStorehouseValue().asDD().isEqualZero()) {
            return;
        }
        // The running totals carry across the loop, so each relation is valued against what
        // earlier relations in the list already received; the order of complementationRelations
        // can therefore affect how the value is split.
        DestinyDecimal quantityAssigned = new DestinyDecimal(0);
        DestinyDecimal valueAssigned = new DestinyDecimal(0);
        DeliveryValuation deliveryValuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
        for (PosRelation complementationRelation : complementationRelations) {
            
            // sprawdź czy relacja nie istnieje
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            // A row is matched by relation id and by _sys_id_row of the option being valued, so a
            // different storehouse row gets its own row for the same relation instead of
            // overwriting another option's row.
            whereBuilder.addCondition("id_pos_relation", complementationRelation.id());
            whereBuilder.and("_sys_id_row", storehouseOption.getIdRow());
            List<DeliveryValuation> valuations = deliveryValuation.get(whereBuilder);
            DeliveryValuation valuation;
            // When several rows match, only the first is updated.
            if (valuations.size() > 0) {
                valuation = valuations.get(0);
            } else {
                valuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
            }

            // The basis is the option's final "quantity" value rather than the storehouse quantity
            // used in the other branches; it is the same on every pass.
            DestinyDecimal quantityToCalculate = storehouseOption.getOption().getFinalValue("quantity");
            
            DestinyDecimal value = MathCurrencyUtils.countClearingProportion(
                    quantityToCalculate, 
                    storehouseOption.getStorehouseValue().asDD(), 
                    quantityAssigned, 
                    valueAssigned, 
                    complementationRelation.quantity().asDD());


            // The totals are advanced only after this relation's value is computed, so the current
            // relation is not counted against itself.
            quantityAssigned = quantityAssigned.add(complementationRelation.quantity().asDD());
            valueAssigned = valueAssigned.add(value);

            
            valuation.setValue(value.toPrimitive());
            valuation = prepareValuationFromPosRel(valuation, storehouseOption, complementationRelation, context);
            valuation.save(context);
        }
    }

    /**
     * Entry point after a storehouse position changes. When the option goes to valuation, an
     * adjusting complementation option is valued against the adjusted position's relations, a
     * plain complementation option is split across its own relations, and any other option gets
     * one row keyed by its option id and row id; otherwise every row for that option and row is
     * deleted.
     */
    public static void updateValuation(StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
        // jeśli wartość do ustalenia
        if (storehouseOption.goesToValuation()) {
            // Only the single-row branch below uses this instance.
            DeliveryValuation valuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
            
            // Wymaga wyceny złożonoa pozycja korektowa
            if(storehouseOption.isAdjust() && storehouseOption.isStorehouseCompl()){
                updateValuationAdjust(storehouseOption, context);
            } else
            // jeśli pozycja złożona
            if (storehouseOption.isStorehouseCompl()) {
                updateValuationCompl(storehouseOption, context);
            } else {
                DeliveryInOut deliveryInOut = new DeliveryInOut(null, context.getDataProvider().getExecutor());
                deliveryInOut.getFirstByIdOptionIdRow(context.manager, storehouseOption.getOptionId(), storehouseOption.getIdRow());
                // Loads any existing row for this option and row into valuation, which is then
                // overwritten field by field and saved, so a repeat call reuses that row.
                valuation.getFirstByIdOptionIdRow(context.manager, storehouseOption.getOptionId(), storehouseOption.getIdRow());
                valuation.setIdDeliveryInOut(deliveryInOut.id());
                valuation.setQuantity(storehouseOption.getStorehouseQuantity());
                // The value is rounded to two decimals; the quantity is stored as given.
                valuation.setValue(storehouseOption.getStorehouseValue().asDD().scale2().toPrimitive());
                valuation.setDate(storehouseOption.getStorehouseDate());
                
                
                if(storehouseOption.isAdjust()){
                    // For an adjustment the delivery link set above is replaced by the source
                    // delivery, so the correction is tied to the delivery being adjusted.
                    valuation.setIdDeliveryInOut(storehouseOption.getSourceDelivery().id());
                    valuation.setDeliveryValuationType(new DestinyPrimitive(SysConstDeliveryValuationType.KOREKTA));
                } else {
                    valuation.setDeliveryValuationType(new DestinyPrimitive(SysConstDeliveryValuationType.PIERWOTNA));
                }
                valuation.setIdRow(storehouseOption.getIdRow());
                valuation.setIdOption(storehouseOption.getOptionId());                
                valuation.save(context);
            }
        } else {
            // Not going to valuation: every row for this option id and row id is removed.
            DeliveryValuation deliveryValuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
            List<DeliveryValuation> valuations = deliveryValuation.getByIdOptionIdRow(context.manager, storehouseOption.getOptionId(), storehouseOption.getIdRow());
            for (DeliveryValuation valuation : valuations) {
                valuation.delete(context);
            }
        }
    }

    /**
     * Values an adjusting complementation option: the relations come from the adjusted position,
     * while the value, quantity basis, date and row ids come from this adjusting option, so the
     * written rows carry the correction type.
     */
    private static void updateValuationAdjust(StorehouseOption storehouseOption, DestinyUserContext context) throws DestinyGlobalException {
        
        // sprawdz czy ta pozycja ma zmienioną wartość
        if (storehouseOption.getStorehouseValue().asDD().isEqualZero()) {
            return;
        }
        //Odnalezienie pozycji, której wartość zmieniła ta pozycja
        StorehouseOption adjustedPos = storehouseOption.getAdjustedOption();
        // With no adjusted position found, nothing is written.
        if(adjustedPos != null && storehouseOption.isStorehouseCompl()){
            List<PosRelation> complementationRelations = adjustedPos.getComplementationRelations();
            _updateValuationCompl(storehouseOption, context, complementationRelations, true);
            
        }
    }

    /**
     * Deletes every valuation row linked to the relation, one delete call per row.
     */
    public static void delteFromPosRelation(PosRelation posRelation, DestinyUserContext context) throws DestinyGlobalException {
        DeliveryValuation deliveryValuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
        List<DeliveryValuation> valuations = deliveryValuation.get("id_pos_relation", posRelation.id());
        for (DeliveryValuation valuation : valuations) {
            valuation.delete(context);
        }
    }


    /**
     * Deletes every valuation row whose _sys_id_row is the position's id and whose _sys_id_option
     * is its option id.
     */
    public static void delteFromPos(DestinyOption pos, DestinyUserContext context) throws DestinyGlobalException {
        DeliveryValuation deliveryValuation = new DeliveryValuation(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder= new StatementWhereBuilder();
        whereBuilder.addCondition("_sys_id_row", pos.id()).and("_sys_id_option", pos.getOptionId(context.manager));
        List<DeliveryValuation> valuations = deliveryValuation.get(whereBuilder);
        for (DeliveryValuation valuation : valuations) {
            valuation.delete(context);
        }
    }

    /**
     * Returns the valued amount of a delivery as of a date. The format arguments fill the query's
     * placeholders in order: the date bounding the correction rows, the delivery id twice
     * (matching the delivery itself or rows whose id_delivery_in_out points to it), and the date
     * bounding the initial rows. Rows with status 2 are skipped, and initial and correction rows
     * are told apart by two fixed type ids.
     */
    public static DestinyPrimitive getValuationValueForDate(DestinyPrimitive idDeliveryInOut, DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyMap result = statement.executeSelectSQL(String.format(VALUATION_CHECK_SQL, 
                date.getAsSqlString(), 
                idDeliveryInOut.getAsSqlString(), 
                idDeliveryInOut.getAsSqlString(), 
                date.getAsSqlString()), "id");
        // The query aggregates into one row keyed by the constant id 1. The sum is returned only
        // when the valued quantity equals the delivery quantity: 10 delivered, 10 valued, initial
        // 100 and corrections -5 gives 95, while 10 delivered and 6 valued gives ZERO.
        if( result.size()>0 ){
            DestinyMap row = result.getValuesAsArray().getMap(0);
            if(row.getPrimitive("delivery_quantity").asDD().isEqual(row.getPrimitive("valuation_quantity").asDD())){
                return row.getPrimitive("initial_value").asDD().add(row.getPrimitive("adjust_value").asDD()).toPrimitive();
            } else {
                return DestinyPrimitive.ZERO;
            }
        }
        return DestinyPrimitive.ZERO;
    }
    
    /**
     * Loads the delivery by id and delegates to the overload below.
     */
    private static DestinyPrimitive getFinalValueForDate(DestinyPrimitive idDeliveryInOut, DestinyPrimitive forDate, DestinyExecutor executor) throws DestinyGlobalException
    {
        DeliveryInOut delivery = new DeliveryInOut(null, executor);
        delivery.get(idDeliveryInOut);
        return getFinalValueForDate(delivery, forDate, executor);
    }
    
    /**
     * A zero from the valuation query, whether it comes from incomplete valuation or from a real
     * zero sum, falls back to the delivery's own value.
     */
    private static DestinyPrimitive getFinalValueForDate(DeliveryInOut delivery, DestinyPrimitive forDate, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyPrimitive value = getValuationValueForDate(delivery.id(), forDate, executor);
        if(value.asDD().isEqualZero()){
            return delivery.value();
        } else {
            return value;
        }
        
    }
    
    /**
     * Unpacks the delivery id and the remaining quantity from the live state and delegates.
     */
    public static DestinyPrimitive getDeliveryOutcomeValue(
        LiveDeliveryState deliveryOutState, 
        DestinyPrimitive quantity, 
        DestinyPrimitive forDate, 
        DestinyUserContext context) throws DestinyGlobalException
    {
        return getDeliveryOutcomeValue(
                deliveryOutState.idDeliveryInOut(), 
                quantity.asDD(), 
                deliveryOutState.quantityLeft().asDD(), 
                forDate, 
                context);
    }
    
    /**
     * Values part of an adjusting delivery. Only two delivery type ids are handled, and any other
     * type yields 0. The base value is the purchase_value behind the source delivery, made
     * positive when this delivery's quantity is above zero; it is then prorated over
     * quantityBefore, with nothing assigned yet, for quantityAdjust, and rounded to two decimals.
     */
    public static DestinyPrimitive getAdjustOutcomeValue(DeliveryInOut delivery, DestinyDecimal quantityAdjust, DestinyDecimal quantityBefore,  DestinyUserContext context) throws DestinyGlobalException{
        
        if(delivery.idDeliveryType().asLong() == 8589935579L
                || delivery.idDeliveryType().asLong() == 8589935578L){
            DestinyDecimal val = valuateAdjustPosition(context, delivery);
            if(delivery.quantity().asDD().biggerThan(0)){
                val = val.positive();
            }
            return MathCurrencyUtils.countClearingProportion(quantityBefore, val, new DestinyDecimal(0), new DestinyDecimal(0), quantityAdjust).scale2().toPrimitive();
        } else {
            // nieobsługiwany typ
            return new DestinyPrimitive(0);
        }
    }
    
    /**
     * Loads the income delivery by id and delegates.
     */
    public static DestinyPrimitive getDeliveryOutcomeValue(
        DestinyPrimitive idDeliveryIncome, 
        DestinyDecimal quantity, 
        DestinyDecimal quantityLeft, 
        DestinyPrimitive forDate, 
        DestinyUserContext context)  throws DestinyGlobalException
    {
        DeliveryInOut delivery = new DeliveryInOut(null, context.getDataProvider().getExecutor());
        delivery.get(idDeliveryIncome);
        return getDeliveryOutcomeValue(delivery, quantity, quantityLeft, forDate, context);
    }
    
    /**
     * Values an issue of quantity from a delivery. The requested quantity is capped at
     * quantityLeft, so asking for 7 when 4 remain values 4. The quantity already issued is the
     * delivery quantity minus quantityLeft, e.g. 10 minus 4 gives 6. When that is positive, the
     * value of those 6 is first prorated from the dated total with nothing assigned, and the
     * current issue is then prorated with the 6 and their value counted as assigned; the result is
     * rounded to two decimals.
     */
    public static DestinyPrimitive getDeliveryOutcomeValue(
        DeliveryInOut delivery, 
        DestinyDecimal quantity, 
        DestinyDecimal quantityLeft, 
        DestinyPrimitive forDate, 
        DestinyUserContext context)  throws DestinyGlobalException
    {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        if(quantity.biggerThan(quantityLeft)){
            // A new decimal is built from quantityLeft's value instead of reusing that object.
            quantity = new DestinyDecimal(quantityLeft.getValue());
        }
        
        // The dated valuation total, or the delivery's own value when that total is zero.
        DestinyDecimal valueForDay = getFinalValueForDate(delivery, forDate, executor).asDD();
        
        DestinyDecimal quantityOutBefore = delivery.quantity().asDD().subtract(quantityLeft); 
        
        if(quantityOutBefore.biggerThan(0)){
            DestinyDecimal valueOutBefore = MathCurrencyUtils.countClearingProportion(delivery.quantity().asDD(), valueForDay, new DestinyDecimal(0), new DestinyDecimal(0), quantityOutBefore);
            return MathCurrencyUtils.countClearingProportion(delivery.quantity().asDD(), valueForDay, quantityOutBefore, valueOutBefore, quantity).scale2().toPrimitive();
        } else {
            // Nothing was issued before, so a zero value is passed as assigned together with
            // quantityOutBefore, which is zero or negative here.
            return MathCurrencyUtils.countClearingProportion(delivery.quantity().asDD(), valueForDay, quantityOutBefore, new DestinyDecimal(0), quantity).scale2().toPrimitive();
        }
        
    }
    
    /**
     * Returns the purchase_value of the row behind this delivery's source delivery: the option
     * name is resolved from the source delivery's idOption through the manager's option list, and
     * that option's row is loaded. Returns ZERO when the source delivery row has no values.
     */
    private static DestinyDecimal valuateAdjustPosition(
            DestinyUserContext context,
            DeliveryInOut delivery) throws DestinyGlobalException {
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DeliveryInOut sourceDelivery = new DeliveryInOut(null, executor);
        sourceDelivery.get(delivery.idDeliveryInOut());
        if(!sourceDelivery.hasValues()){
          return DestinyDecimal.ZERO;
        }
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, executor);
        abstractOption.setOptionName(context.manager.optionListById().get(sourceDelivery.idOption().asString()).name().asString());
        abstractOption.get(sourceDelivery.idRow());
        DestinyDecimal purchaseValueFromSourceDelivery = abstractOption.getValues().getPrimitive("purchase_value").asDD();
        
        
        
        return purchaseValueFromSourceDelivery;
        
    }
    
    /**
     * Recomputes purchase_value on the outgoing deliveries that follow deliveryInOut for the same
     * good item and storehouse place. Storehouses outside the system, and companies with delivery
     * valuation disabled, return before any lock is taken.
     */
    public static void updateDeliveryPurchaseValue
    (
        DeliveryInOut deliveryInOut, 
        DestinyPrimitive dateForDeliverySearch, 
        HandlerRequest request, 
        boolean includeDelivery
    ) throws DestinyGlobalException {

        DestinyUserContext context = request.context;
        if(deliveryInOut.storehousePlace().storehouse().outsideSystem().asBoolean())
            return;
        if(Storehouse.deliveryValuationBusinessIsDisabled(context)){
            return;
        }
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

        // The lock key joins the good item id and place id strings with no separator, so changes
        // for one good in one place run one at a time.
        String lockKey = deliveryInOut.idGoodItem().asString()+deliveryInOut.idStorehousePlace().asString();
        DestinyPrimitive companyId = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID);
        boolean lockSet = false;
        // When this context already holds the lock it is not taken again, and lockSet stays false
        // so the finally block leaves the release to the outer holder.
        if(! context.contextHasLock(BusinessLocks.STOREHOUSE_GOOD, lockKey)){
            BusinessLocks.setLockAndWait(companyId.asLong(), BusinessLocks.STOREHOUSE_GOOD, lockKey, "Operacja wyceny magazynowej", context.user.getSysUser());
            context.registerLockInContext(BusinessLocks.STOREHOUSE_GOOD, lockKey);
            lockSet = true;
        }
        
        try {
            // Selects rows dated after dateForDeliverySearch, or on that date with an id above
            // deliveryInOut's id (or equal to it when includeDelivery is set). Example: date D, id
            // 50, includeDelivery false matches date > D, or date D with id > 50.
            whereBuilder.openBracket();
                whereBuilder.addCondition("date", dateForDeliverySearch, WhereOperator.GREATER);
                whereBuilder.or();
                whereBuilder.openBracket();
                    whereBuilder.addCondition("date", dateForDeliverySearch, WhereOperator.EQUAL);
                    if (includeDelivery) {
                        whereBuilder.and("id", deliveryInOut.id(), WhereOperator.GREATER_OR_EQUAL);
                    } else {
                        whereBuilder.and("id", deliveryInOut.id(), WhereOperator.GREATER);
                    }
                    whereBuilder.closeBracket();
            whereBuilder.closeBracket();
            // The negative-quantity condition limits the selection to outgoing rows of the same
            // good item and place.
            whereBuilder.and("quantity", new DestinyPrimitive(0), WhereOperator.LESS).and("id_good_item", deliveryInOut.idGoodItem()).and("id_storehouse_place", deliveryInOut.idStorehousePlace());            

            DestinyDBStatementResult result = statement.selectDataFrom("delivery_in_out").setWhere(whereBuilder).executeSelect();

            // Rows are processed in query result order; each one is rebuilt as its source option
            // after looking up the option name from its idOption.
            for (int i = 0; i < result.getRowCount(); i++) {
                DeliveryInOut deliveryToUpdate = new DeliveryInOut(result.getRow(i).getValues(), executor);
                String sourceOptionName = context.manager.optionListById().get(deliveryToUpdate.idOption().asString()).name().asString();
                DestinyOption option = DestinyOptionFactory.createInstance(sourceOptionName, deliveryToUpdate.idRow(), executor);
                StorehouseOption storehouseOption = StorehouseOptionFactory.getStorehouseOption(option, executor, context.manager);

                // Computes the outgoing state from the storehouse option's good, place, quantity,
                // date and source delivery; its summed outcome value becomes the new purchase
                // value.
                LiveDeliveryOuStateResult stateResult = LiveDeliveryOutStateHandler.getByGood(
                        storehouseOption.getStorehouseIdGoodItem(), 
                        storehouseOption.getIdStorehousePlace(), 
                        storehouseOption.getStorehouseQuantity(), 
                        storehouseOption.getStorehouseDate(),
                        storehouseOption.getSourceDelivery().id(),
                        context);
                // Only rows whose stored purchase_value differs are touched, so an unchanged row
                // causes neither a decree rebuild nor a save.
                if (option.getValues().getPrimitive("purchase_value").asDD().isDifferent(stateResult.sumOutcomeValue())) {
                    option.getValues().setParam("purchase_value",stateResult.sumOutcomeValue().toPrimitive());
                    // The decree refresh runs before option.save, with the new value already
                    // placed in the option's values.
                    updateDecreeDoc(option.getValues(), context);
                    option.save(context);
                }
                
            }
        } finally {
            // Only a lock taken by this call is released, both from the lock store and from the
            // context, and this happens even when processing throws.
            if(lockSet){
                BusinessLocks.modifyLock(companyId.asLong(), BusinessLocks.STOREHOUSE_GOOD, lockKey, BusinessLocks.LOCK_OPERATION.UNSET, context.user.getSysUser());
                context.unregisterLockInContext(BusinessLocks.STOREHOUSE_GOOD, lockKey);
            }
        }
    }

    /**
     * Rebuilds the main decree header for the document the values point to. The keys are checked
     * in the order sale, purchase, storehouse document, and only the first one present is used.
     * Each branch acts only under full accounting on the document date: it loads the main decree
     * by a fixed option id and the document id and regenerates the header through an adapter
     * unless that decree is inactive. Values with none of the keys change nothing.
     */
    private static void updateDecreeDoc(DestinyMap values, DestinyUserContext context) throws DestinyGlobalException {
        DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
        if (values.hasParameter("id_sale_doc")) {
            SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
            saleDoc.get(values.getPrimitive("id_sale_doc"));
            if (SysConfigCompanyBiz.isFullAccounting(saleDoc.getDocumentDate(), context.getDataProvider().getExecutor())) {
                decreeDoc.getMainDecreeByIdOptionIdRow(context.manager, new DestinyPrimitive(8589934601L), saleDoc.id());
                if (!decreeDoc.isInactive()) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(saleDoc, context.getDataProvider().getExecutor(), context.manager), context);
                }
            }
        } else if (values.hasParameter("id_purchase_doc")) {
            PurchaseDoc purchaseDoc = new PurchaseDoc(null, context.getDataProvider().getExecutor());
            purchaseDoc.get(values.getPrimitive("id_purchase_doc"));
            if (SysConfigCompanyBiz.isFullAccounting(purchaseDoc.getDocumentDate(), context.getDataProvider().getExecutor())) {
                decreeDoc.getMainDecreeByIdOptionIdRow(context.manager, new DestinyPrimitive(8589934598L), purchaseDoc.id());
                if (!decreeDoc.isInactive()) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(purchaseDoc, context.getDataProvider().getExecutor(), context.manager), context);
                }
            }
        } else if (values.hasParameter("id_storehouse_doc")) {
            StorehouseDoc storehouse_doc = new StorehouseDoc(null, context.getDataProvider().getExecutor());
            storehouse_doc.get(values.getPrimitive("id_storehouse_doc"));
            if (SysConfigCompanyBiz.isFullAccounting(storehouse_doc.getDocumentDate(), context.getDataProvider().getExecutor())) {
                decreeDoc.getMainDecreeByIdOptionIdRow(context.manager, new DestinyPrimitive(8589934611L), storehouse_doc.id());
                if (!decreeDoc.isInactive()) {
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(storehouse_doc, context.getDataProvider().getExecutor(), context.manager), context);
                }
            }
        }
    }

}
