/*
 * Computes stock levels per good item and storehouse place by summing the quantity of
 * delivery_in_out movements, so the live storehouse can answer like an ordinary stock card. Each
 * entry point fills a LiveStorehouseStateOptions, prepareSQL turns it into one SQL text, and the
 * rows are run through DestinyDBExtStatement. The main getState then adds purchase values, filters
 * and weights the rows in prepareStateResult, and merges open sale-order reservations in
 * fillGoodReservations before wrapping them in LiveStorehouseStateResult. beforeSelect serves the
 * option's own select through that same pipeline. The shorter overloads skip some of those steps,
 * and the getState and getStateForOutcome variants return an empty result when the delivery_in_out
 * option is not defined.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.lib.utils.text.StringJoiner;

/**
 * opcja gdzie magazyn żywy jest traktowany jak stan magazynu. Tylko na nim udaje ze jest jak normalna kartotecka
 */
public class LiveStorehouseStateHandler extends BaseLiveOptionHandler {
    
    /**
     * Query template whose four :ADDITIONAL_ placeholders prepareSQL replaces verbatim; the alias
     * main (delivery_in_out) exists only through the text buildJoin supplies, and quantity_avaible
     * starts equal to quantity until fillGoodReservations subtracts reservations. Good items with
     * status 2 are always left out.
     */
    private static final String SQL = "SELECT sum(main.quantity) as quantity, sum(main.quantity) as quantity_avaible, main.id_storehouse_place, gi.id as id_good_item, g.id as id_good" +
                                                  " :ADDITIONAL_SELECT" +
                                                  " FROM good_item gi join good g on gi.id_good = g.id" +
                                                  "  :ADDITIONAL_JOIN" +                                                  
                                                  "  WHERE (gi.status <> 2)" +
                                                  " :ADDITIONAL_WHERE" +
                                                  " :ADDITIONAL_GROUP ";
    
    /**
     * Base grouping, used only when groupByDeliveries is set; otherwise the :ADDITIONAL_GROUP
     * placeholder becomes empty text.
     */
    private static final String GROUP_BY = " GROUP BY main.id_storehouse_place, gi.id, g.id";
    
    private static final String GOOD_JOIN = " join good_item gi on main.id_good_item = gi.id " +
            " join good g on gi.id_good = g.id";
    
    private static final String RIGHT_GOOD_JOIN = " right outer join good_item gi on main.id_good_item = gi.id " +
            " join good g on gi.id_good = g.id";
    
    /**
     * The status filter sits in the join condition, so in the left outer variant a good item with
     * no live movements still yields a row instead of being dropped.
     */
    private static final String DELIVERY_IN_OUT_JOIN = " join delivery_in_out main on main.id_good_item = gi.id and main.status <> 2";
    
    private static final String STOREHOUSE_PLACE_JOIN = " join storehouse_place sp on main.id_storehouse_place = sp.id ";
    
    /**
     * Storehouses whose outside_system is null or 0 count; any other value excludes the storehouse
     * and its places from the inner-joined result.
     */
    private static final String STOREHOUSE_JOIN = " join storehouse s on sp.id_storehouse = s.id and (s.outside_system is null or s.outside_system=0)";
    
    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException { 
        
        WorkContext workContext = response.request.getWorkContext();
        // Options come from the request's work context, and the full static getState runs,
        // including the optional purchase value, filtering and reservation steps, whose rows
        // replace the select data.
        LiveStorehouseStateResult states = getState(response.request.context, new LiveStorehouseStateOptions().fromWorkContext(workContext));
        response.setData(states.getSelectResult());
        
        return false;
    }
    
    /**
     * Each builder works from the same options independently, so their order does not matter;
     * String.replace swaps every occurrence, and each placeholder appears once in the template.
     */
    private String prepareSQL(LiveStorehouseStateOptions liveStorehouseStateOptions, DestinyUserContext context) throws DestinyGlobalException {
        String finalSql = SQL;
        String where = buildWhere(liveStorehouseStateOptions, context);
        String additionalJoin = buildJoin(liveStorehouseStateOptions);
        String additionalSelect = buildSelect(liveStorehouseStateOptions, context);
        String additionalGroup = buildGroup(liveStorehouseStateOptions);
        finalSql = finalSql.replace(":ADDITIONAL_SELECT", additionalSelect);
        finalSql = finalSql.replace(":ADDITIONAL_JOIN", additionalJoin);
        finalSql = finalSql.replace(":ADDITIONAL_WHERE", where);
        finalSql = finalSql.replace(":ADDITIONAL_GROUP", additionalGroup);
        
        return finalSql;
    }
    
    /**
     * Example: with groupByDeliveries, onlyGoodsInStore and idGood all set the result is " GROUP
     * BY main.id_storehouse_place, gi.id, g.id, g.id_user_good_group , g.id_good_group ,g.id".
     * g.id_good_group must be grouped here because buildSelect selects it under the same
     * onlyGoodsInStore flag.
     */
    private String buildGroup(LiveStorehouseStateOptions liveStorehouseStateOptions) {
        if (liveStorehouseStateOptions.groupByDeliveries) {
            StringBuilder group = new StringBuilder(GROUP_BY);
            group.append(",");
            group.append(" g.id_user_good_group ");
            
            if(liveStorehouseStateOptions.onlyGoodsInStore){
                group.append(",");
                group.append(" g.id_good_group ");
            }
            
            if(liveStorehouseStateOptions.idGood!=null){
                group.append(",");
                group.append("g.id");
            }
            
            return group.toString();
        }
        return "";
    }
    
    /**
     * Returns either empty text or a list that starts with a comma, so it can follow "g.id as
     * id_good" directly in the template's select list.
     */
    private String buildSelect(LiveStorehouseStateOptions liveStorehouseStateOptions, DestinyUserContext context) {
        StringJoiner joiner = new StringJoiner(",");
        
        if (liveStorehouseStateOptions.joinLastPurchasePrice) {
            // Unit price of the newest valuation (latest date, then highest id) over any delivery
            // of this good item, computed as value divided by quantity, with valuations of status
            // 2 ignored; limit 1 keeps it a single value per row.
            joiner.add("(select val.value/val.quantity from " +
                                       "delivery_valuation val " +
                                       " join delivery_in_out d2 on d2.id = val.id_delivery_in_out " +
                                       " where d2.id_good_item = gi.id and val.status <> 2 order by val.date desc, val.id desc limit 1) as last_purchase_price");
        }

        if(liveStorehouseStateOptions.idGood!=null) {
            joiner.add("g.id as id_good");
        }

        // isService in prepareStateResult reads id_good_group, and it runs under this same flag,
        // so the column must be present.
        if(liveStorehouseStateOptions.onlyGoodsInStore) {
            joiner.add("g.id_good_group");
        }
        
        // gi.code is selected only when the good_item code field is external, matching the filter
        // buildWhere adds under the same test.
        if (liveStorehouseStateOptions.goodCode != null) {
            SysField field = context.manager.optionsListByName().get("good_item").fields.get("code");
            if (field.isExternal()) {
                joiner.add("gi.code");
            }
        }
        
        if(!joiner.toString().isEmpty()){
            return "," + joiner.toString();
        }
        
        return "";
    }
    
    /**
     * The delivery join always comes first; with showServicesAndNotUsed every join becomes left
     * outer, so goods without movements or places survive.
     */
    private String buildJoin(LiveStorehouseStateOptions liveStorehouseStateOptions) throws DestinyGlobalException {
        StringBuilder sb = new StringBuilder();
        
        String storeLeftJoin = "";
        
        if(liveStorehouseStateOptions.showServicesAndNotUsed){
            storeLeftJoin = " left outer ";
        }
        
        sb.append(storeLeftJoin + DELIVERY_IN_OUT_JOIN);
        
        // The place filter goes into the ON clause, which in left-outer mode keeps goods lacking
        // movements at that place as rows with no quantity instead of removing them; buildWhere
        // skips its own place condition in that mode.
        if(liveStorehouseStateOptions.idStorehousePlace != null) {
            sb.append(" and " + SQLUtils.getConditionForIdFKNullAvailable("main.id_storehouse_place", liveStorehouseStateOptions.idStorehousePlace, false));
        }

        // storehouse_place, alias sp, is joined whatever joinStorehouse() returns, which the
        // idStorehouse condition in buildWhere relies on; the storehouse table with its
        // outside_system filter is added only when joinStorehouse() is false.
        if(liveStorehouseStateOptions.joinStorehouse()) {
            sb.append(storeLeftJoin + STOREHOUSE_PLACE_JOIN);
        }
        
        if (!liveStorehouseStateOptions.joinStorehouse()) {
            sb.append(storeLeftJoin + STOREHOUSE_PLACE_JOIN);
            sb.append(storeLeftJoin + STOREHOUSE_JOIN);
        }

        
        return sb.toString();
    }
    
    
    /**
     * Every comma-separated part is re-rendered through Long.parseLong, so only text that parses
     * as a long reaches the IN list; blank parts are skipped and other text throws
     * NumberFormatException. Example: " 5, ,12" becomes "5,12".
     */
    private static String toIdList(String ids) {
        StringJoiner joiner = new StringJoiner(",");
        if (ids == null) {
            return joiner.toString();
        }
        for (String id : ids.split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty()) {
                joiner.add(String.valueOf(Long.parseLong(trimmed)));
            }
        }
        return joiner.toString();
    }
    
    /**
     * Conditions are collected in StatementWhereBuilder, each after an and(), and returned as "
     * AND ..." so they extend the template's gi.status condition; with no condition the result is
     * empty text.
     */
    private String buildWhere(LiveStorehouseStateOptions liveStorehouseStateOptions, DestinyUserContext context) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        
        // In left-outer mode the place condition already sits in the join, so it is added to WHERE
        // only when showServicesAndNotUsed is false; the flag passed on below is then always
        // false.
        if(!liveStorehouseStateOptions.showServicesAndNotUsed) {
            if(liveStorehouseStateOptions.idStorehousePlace != null) {
                whereBuilder.and();
                whereBuilder.addWhereString(SQLUtils.getConditionForIdFKNullAvailable("main.id_storehouse_place", liveStorehouseStateOptions.idStorehousePlace, liveStorehouseStateOptions.showServicesAndNotUsed));
            }
        }

        if(liveStorehouseStateOptions.idStorehousePlaceInList != null) {
            whereBuilder.and();
            // The list arrives as one primitive read as text and is cleaned by toIdList before it
            // is spliced into the SQL.
            whereBuilder.addWhereString("main.id_storehouse_place in ("+toIdList(liveStorehouseStateOptions.idStorehousePlaceInList.asString())+")");
        }

        if(liveStorehouseStateOptions.idStorehouse!= null) {
            whereBuilder.and();
            // Uses sp, which buildJoin always joins.
            whereBuilder.addWhereString(SQLUtils.getConditionForIdFKNullAvailable("sp.id_storehouse", liveStorehouseStateOptions.idStorehouse, liveStorehouseStateOptions.showServicesAndNotUsed));
        }
        if(liveStorehouseStateOptions.idGood!=null){
            whereBuilder.and();
            whereBuilder.addCondition("g.id", liveStorehouseStateOptions.idGood);
        }
        if(liveStorehouseStateOptions.idGoodItem!=null){
            whereBuilder.and();
            whereBuilder.addCondition("gi.id", liveStorehouseStateOptions.idGoodItem);
        }
        if(liveStorehouseStateOptions.idUserGoodGroup!=null){
            whereBuilder.and();
            
            // Rows match when their user good group is among the ids SQLUtils.getAllTreeLeaf
            // returns for the given group in the user_good_group tree.
            DestinyArray ids = SQLUtils.getAllTreeLeaf(context, liveStorehouseStateOptions.idUserGoodGroup.asString(), "user_good_group", "id_user_good_group");
            whereBuilder.isIn("g.id_user_good_group", ids);
            
        }
        
        if(liveStorehouseStateOptions.idDeliveryInOutToExclude!=null){
            whereBuilder.and();
            // getStateForOutcome sets this to the source delivery of the outcome being edited, so
            // that outcome's own movement is left out of the stock it checks against.
            whereBuilder.addCondition("main.id", liveStorehouseStateOptions.idDeliveryInOutToExclude, StatementConst.WhereOperator.DIFFERENT_THAN);
        }
        
        if (liveStorehouseStateOptions.goodCode != null) {
            SysField field = context.manager.optionsListByName().get("good_item").fields.get("code");
            if (field.isExternal()) {
                whereBuilder.and();
                whereBuilder.addCondition("gi.code", liveStorehouseStateOptions.goodCode);
            }
        }
        
        // Cutoff with a same-day tie-break: rows before the date count; on the date itself
        // incoming rows (quantity > 0) all count, but outgoing rows (quantity < 0) count only when
        // their id is below idDeliveryInOut. Example with date D and id 100: outflow id 90 on D
        // counts, outflow id 110 on D does not, inflow id 110 on D counts, and zero-quantity rows
        // on D are excluded.
        if (liveStorehouseStateOptions.idDeliveryInOut != null && liveStorehouseStateOptions.date!=null) {
            
            whereBuilder.and();
            whereBuilder.openBracket();
            whereBuilder.addCondition("main.date", liveStorehouseStateOptions.date, StatementConst.WhereOperator.LESS);
            
            if (liveStorehouseStateOptions.idDeliveryInOut != null && liveStorehouseStateOptions.date != null) {
                whereBuilder.or();
                
                whereBuilder.openBracket(); // początek wewnętrznego warunku OR
                
                whereBuilder.openBracket();
                whereBuilder.addCondition("main.id", liveStorehouseStateOptions.idDeliveryInOut, StatementConst.WhereOperator.LESS);
                whereBuilder.and();
                whereBuilder.addCondition("main.date", liveStorehouseStateOptions.date, StatementConst.WhereOperator.EQUAL);
                whereBuilder.and();
                whereBuilder.addCondition("main.quantity", new DestinyPrimitive(0), StatementConst.WhereOperator.LESS);
                
                whereBuilder.closeBracket();
                
                whereBuilder.or();
                
                whereBuilder.openBracket();
                whereBuilder.addCondition("main.quantity", new DestinyPrimitive(0), StatementConst.WhereOperator.GREATER);
                whereBuilder.and();
                whereBuilder.addCondition("main.date", liveStorehouseStateOptions.date, StatementConst.WhereOperator.EQUAL);
                whereBuilder.closeBracket();
                
                whereBuilder.closeBracket(); // koniec wewnętrznego warunku OR

            }

            whereBuilder.closeBracket();              
        }
        else if (liveStorehouseStateOptions.date != null && liveStorehouseStateOptions.date != null) {
            // Without a delivery id the cutoff is simply every movement up to and including the
            // date.
            whereBuilder.and();
            whereBuilder.addCondition("main.date", liveStorehouseStateOptions.date, StatementConst.WhereOperator.LESS_OR_EQUAL);
        }
        
        // Returning empty text keeps the placeholder from adding a dangling " AND ".
        if(whereBuilder.isEmpty()){
            return "";
        }
        
        return " AND " + whereBuilder.getSqlWhere();
    }
    /**
     * Full pipeline: SQL, optional purchase value, filtering and weights, optional reservations. A
     * fresh handler instance is created only because prepareSQL is an instance method; the handler
     * keeps no state between calls.
     */
    public static LiveStorehouseStateResult getState(DestinyUserContext context, LiveStorehouseStateOptions liveStorehouseStateOptions) throws DestinyGlobalException {
        
        if (!context.manager.optionsListByName().containsKey("delivery_in_out")) {
            return new LiveStorehouseStateResult(new DestinyArray(), context);
        }
        
        String finalSql = new LiveStorehouseStateHandler().prepareSQL(liveStorehouseStateOptions, context);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        DestinyArray select = statement.executeSelectSQLArray(finalSql);

        // Runs one delivery-out calculation per row with positive quantity, pricing that quantity
        // at the row's good item and place as of the same date; the nested call has
        // appendGoodValue off. Rows with zero or negative quantity get no purchase_value.
        if (liveStorehouseStateOptions.appendGoodValue) {
            for (Object row : select) {

                DestinyMap map = (DestinyMap) row;

                if (map.getPrimitive("quantity").asDD().biggerThan(0)) {
                    LiveDeliveryStateOptions deliveryStateOptions = new LiveDeliveryStateOptions();
                    deliveryStateOptions.idGoodItem = map.getPrimitive("id_good_item");
                    deliveryStateOptions.idStorehousePlace = map.getPrimitive("id_storehouse_place");
                    deliveryStateOptions.date = liveStorehouseStateOptions.date;
                    deliveryStateOptions.appendGoodValue = false;
                    deliveryStateOptions.quantity = map.getPrimitive("quantity");

                    LiveDeliveryOuStateResult deliveryStateResult = LiveDeliveryOutStateHandler.get(context, deliveryStateOptions);
                    map.setParam("purchase_value", deliveryStateResult.sumOutcomeValue().toPrimitive());
                }
            }
        }

        // Filtering and weights happen before reservations are merged, so rows that
        // fillGoodReservations adds for reservations only are neither filtered by onlyGoodsInStore
        // nor given weights.
        select = prepareStateResult(select,context,liveStorehouseStateOptions);
        
        if(liveStorehouseStateOptions.appendGoodReservations){
            select = fillGoodReservations(select, context, liveStorehouseStateOptions);
        }
        
        return new LiveStorehouseStateResult(select,context);
        
    }
    
    // good group ids treated as services, kept even without stock
    private final static List<Long> services = Arrays.asList(
            8589934601L, 
            8589934594L, 
            8589934602L, 
            8589934597L, 
            8589934598L, 
            8589934599L, 
            8589934600L, 
            8589934603L
    );
    
    /**
     * Needs the id_good_group column, which buildSelect adds only with onlyGoodsInStore, the only
     * flag under which this is called.
     */
    private static boolean isService(DestinyMap row){
        return services.contains(row.getPrimitive("id_good_group").asLong());
    }
    
    /**
     * Works in place: rows are removed through the iterator of the array's values and the same
     * array is returned.
     */
    private static DestinyArray prepareStateResult(DestinyArray select, DestinyUserContext context, LiveStorehouseStateOptions liveStorehouseStateOptions) throws DestinyGlobalException{
        
        if(liveStorehouseStateOptions.onlyGoodsInStore){
            for (Iterator<Object> iterator = select.getArrayValues().iterator(); iterator.hasNext();) {
                DestinyMap row = (DestinyMap) iterator.next();
                // A row stays when its quantity is above zero or its good group is in the services
                // list; an empty service group therefore still appears.
                if (row.getPrimitive("quantity").asDD().lessOrEqualThan(0) && !isService(row)) {
                    iterator.remove();
                }
            }
        }
        
        // All goods are loaded once into a map by id, then each row's weights are the good's
        // per-unit weight_gram and weight times the row quantity. Example: weight_gram 250 and
        // quantity 4 give 1000. Rows with quantity of zero or less, or with an id_good missing
        // from the map, are left unchanged.
        if (liveStorehouseStateOptions.countWeight) {
            Map<Long, Good> goodList = null;
            
            if (liveStorehouseStateOptions.countWeight) {
                Good good = new Good(null, context.getDataProvider().getExecutor());
                goodList = good.getAllAsMapById();
            }
            
            for (Iterator<Object> iterator = select.getArrayValues().iterator(); iterator.hasNext();) {
                DestinyMap row = (DestinyMap) iterator.next();
                    Good good = goodList.get(row.getPrimitive("id_good").asLong());

                    if (good != null && row.getDecimal("quantity").biggerThan(DestinyDecimal.ZERO)) {
                        row.setParam("weight_gram", good.getValues().getDecimal("weight_gram").multiply(row.getDecimal("quantity")).toPrimitive());
                        row.setParam("weight", good.getValues().getDecimal("weight").multiply(row.getDecimal("quantity")).toPrimitive());
                    }
            }
        }
        
        return select;
    }
    
    /**
     * Uwzględnia otwarte rezerwacje z pozycji zamówień sprzedaży: zwiększa quantity_reserved i przelicza quantity_avaible;
     * rezerwacje bez odpowiadającego wiersza stanu są dopisywane jako nowe wiersze.
     */
    private static DestinyArray fillGoodReservations(DestinyArray select, DestinyUserContext context, LiveStorehouseStateOptions liveStorehouseStateOptions) throws DestinyGlobalException {
        
        // Reservations come from sale orders, so nothing is merged when the order_sale_doc option
        // is not defined.
        if (!context.manager.optionsListByName().containsKey("order_sale_doc")) {
            return select;
        }
        
        if(liveStorehouseStateOptions.date!=null){
            // Runs only when no date is given or the date is today.
            if(!DateTimeUtils2.isSameDate(liveStorehouseStateOptions.date.asDateTime(), DateTime.now())){
                return select;// if date is not today, previous reservations are no longer interesting
            }
        }
        
        Option orderSalePos = new Option(context.manager, "order_sale_pos");
        Option storehousePlace = new Option(context.manager, "storehouse_place");
        Where where;
        
        // Scope follows the options: an exact place, else every place of the storehouse through a
        // join to storehouse_place, else any position with a place that is neither 0 nor null.
        if(liveStorehouseStateOptions.idStorehousePlace != null) {
            where = new Where(Operator.EQUAL, orderSalePos, "id_storehouse_place", liveStorehouseStateOptions.idStorehousePlace);
        }
        else if (liveStorehouseStateOptions.idStorehouse!=null){
            orderSalePos.join(storehousePlace, "id", "id_storehouse_place");
            where = new Where(Operator.EQUAL, storehousePlace, "id_storehouse", liveStorehouseStateOptions.idStorehouse);
        }
        else{
            where = new Where(Operator.DIFFERENT_THAN, orderSalePos, "id_storehouse_place", new DestinyPrimitive(0)).and(Operator.IS_NOT_NULL, orderSalePos, "id_storehouse_place", null);
        }
        
        // Narrows to the requested good item only when the primitive actually holds a value.
        if(liveStorehouseStateOptions.idGoodItem!=null && liveStorehouseStateOptions.idGoodItem.hasValue()){
            where.and(new Where(Operator.EQUAL, orderSalePos, "id_good_item", liveStorehouseStateOptions.idGoodItem));
        }
        // Reaches the user good group through order_sale_pos to good_item to good, using the same
        // tree expansion as buildWhere.
        if(liveStorehouseStateOptions.idUserGoodGroup!=null && liveStorehouseStateOptions.idUserGoodGroup.hasValue()){
            Option goodItem = new Option(context.manager, "good_item");
            Option good = new Option(context.manager, "good");
            goodItem.join(good, "id", "id_good");
            orderSalePos.join(goodItem, "id", "id_good_item");
            DestinyArray ids = SQLUtils.getAllTreeLeaf(context, liveStorehouseStateOptions.idUserGoodGroup.asString(), "user_good_group", "id_user_good_group");
            Where whereGoodGroup = new Where(Operator.IN, good, "id_user_good_group", ids);
            where.and(whereGoodGroup);
        }
        
        // Only reservations not yet cleared count: good_reservation_cleared_id is 0 or null.
        Where whereClearedId = new Where(Operator.EQUAL, orderSalePos, "good_reservation_cleared_id", new DestinyPrimitive(0));
        whereClearedId.or(Operator.IS_NULL, orderSalePos, "good_reservation_cleared_id", null);
        where.and(whereClearedId);
        
        
        OptionStatement statement = new OptionStatement();
        statement.setOption(orderSalePos);
        statement.addDataFieldsFromOption(orderSalePos);
        statement.setWhere(where);
        
        StatementResult result = statement.execute(context.getDataProvider().getExecutor());
        List<StatementRow> rows = result.getRows();
        
        if(rows.size()==0){
            return select;
        }
        List<OrderSalePos> reservationsList = new ArrayList<>();
        for (StatementRow row : rows) {
            reservationsList.add(new OrderSalePos(row.getData(orderSalePos), context.getDataProvider().getExecutor()));
        }
        
        Map<String,List<OrderSalePos>> reservationsByKey = new HashMap<>();
        
        for (OrderSalePos salePos : reservationsList) {
            // Positions lacking a good item or a place are skipped; the rest are grouped under
            // "goodItem_place", the same key built from each state row below.
            if(salePos.idGoodItem().hasValue() && salePos.idStorehousePlace().hasValue()){
                String key = salePos.idGoodItem().asString() + "_" + salePos.idStorehousePlace().asString();
                if (!reservationsByKey.containsKey(key)) {
                    reservationsByKey.put(key, new ArrayList<OrderSalePos>());
                }
                reservationsByKey.get(key).add(salePos);
            }
        }

        // Each state row adds up every matching reservation, and its key is removed so that the
        // map ends up holding only reservations without a stock row.
        for (Object element : select) {
            DestinyMap row = (DestinyMap) element;
            String key = row.getPrimitiveAsString("id_good_item") + "_" + row.getPrimitiveAsString("id_storehouse_place");
            
            if (reservationsByKey.containsKey(key)) {
                List<OrderSalePos> reservationPosList = reservationsByKey.get(key);

                for (OrderSalePos reservationPos : reservationPosList) {
                    row.setParam("quantity_reserved", row.getPrimitive("quantity_reserved").asDD().add(reservationPos.quantity().asDD()).toPrimitive());
                }
                
                reservationsByKey.remove(key);
            }
            
            // Availability is recomputed for every row, reserved or not. Example: quantity 10 with
            // reservations 3 and 2 gives quantity_reserved 5 and quantity_avaible 5.
            row.setParam("quantity_avaible", row.getPrimitive("quantity").asDD().subtract(row.getPrimitive("quantity_reserved").asDD()).toPrimitive());
        }
        
        // Remaining groups become new rows with no quantity field: reserved is the group's sum and
        // available its negation. Example: reservations 4 and 1 give quantity_reserved 5 and
        // quantity_avaible -5.
        for (List<OrderSalePos> posList : reservationsByKey.values()) {
            if(posList.size()==0){
                continue;
            }
            
            DestinyDecimal quantity = new DestinyDecimal(0);
            
            for (OrderSalePos salePos : posList) {
                quantity = quantity.add(salePos.quantity().asDD());
            }
            
            // The key guarantees every position in the group shares good item and place, so the
            // first position supplies the ids, including id_good.
            OrderSalePos pos = posList.get(0);
            
            DestinyMap row = new DestinyMap();
            row.setParam("id_good_item", new DestinyPrimitive(pos.idGoodItem()));
            row.setParam("id_good", new DestinyPrimitive(pos.idGood()));
            row.setParam("id_storehouse_place", new DestinyPrimitive(pos.idStorehousePlace()));
            row.setParam("quantity_reserved", quantity.toPrimitive());
            row.setParam("quantity_avaible", quantity.negate().toPrimitive());
            select.addMapParam(row);
        }
        
        return select;
    }
    
    /**
     * Shortcut for today's state with no last purchase price; the idGood argument is passed on in
     * the good-item position of the next overload.
     */
    public static LiveStorehouseStateResult getState(DestinyUserContext context, DestinyPrimitive idGood, DestinyPrimitive idStorehousePlace) throws DestinyGlobalException {
        return getState(context, idGood, idStorehousePlace, new DestinyPrimitive(DateTimeUtils2.today()));
    }
    
    /**
     * Same as the full variant with joinLastPurchasePrice off.
     */
    public static LiveStorehouseStateResult getStateForOutcome(DestinyUserContext context, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive idOutcomeOption, DestinyPrimitive idOutcomeRow) throws DestinyGlobalException {        
        return getStateForOutcome(context, idGoodItem, idStorehousePlace, idOutcomeOption, idOutcomeRow, false);
        
    }
    /**
     * Stock seen by an outcome being edited: no date limit, the outcome's source delivery
     * excluded, and reservations always merged, since the options carry no date.
     */
    public static LiveStorehouseStateResult getStateForOutcome(DestinyUserContext context, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive idOutcomeOption, DestinyPrimitive idOutcomeRow, boolean joinLastPurchasePrice) throws DestinyGlobalException {
        
        if (!context.manager.optionsListByName().containsKey("delivery_in_out")) {
            return new LiveStorehouseStateResult(new DestinyArray(), context);
        }
        
        LiveStorehouseStateOptions options = new LiveStorehouseStateOptions();
        
        // A new outcome has no row id yet, so nothing is excluded and the full stock is reported.
        if (idOutcomeRow != null && idOutcomeRow.hasValue()) {
            DestinyPrimitive id = DeliveryInOut.getSourceDeliveryForSaleOption(context, idOutcomeOption, idOutcomeRow).id();
            if(id.hasValue()){
                options.idDeliveryInOutToExclude = id;
            }            
        }
        
        options.idGoodItem = idGoodItem;
        options.joinLastPurchasePrice = joinLastPurchasePrice;
        options.idStorehousePlace = idStorehousePlace;
        
        String finalSql = new LiveStorehouseStateHandler().prepareSQL(options, context);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        DestinyArray select = statement.executeSelectSQLArray(finalSql);
        
        select = fillGoodReservations(select, context, options);
        
        return new LiveStorehouseStateResult(select,context);
        
    }    

    /**
     * Delegates with joinLastPurchasePrice off.
     */
    public static LiveStorehouseStateResult getState(DestinyUserContext context, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive date) throws DestinyGlobalException {
        return getState(context, idGoodItem, idStorehousePlace, date, false);
    }

    /**
     * Plain SQL state with an inclusive date cutoff: no purchase value, filtering, weights or
     * reservations are applied, so quantity_avaible equals quantity.
     */
    public static LiveStorehouseStateResult getState(DestinyUserContext context, DestinyPrimitive idGoodItem, DestinyPrimitive idStorehousePlace, DestinyPrimitive date, boolean joinLastPurchasePrice) throws DestinyGlobalException {
        
        if (!context.manager.optionsListByName().containsKey("delivery_in_out")) {
            return new LiveStorehouseStateResult(new DestinyArray(), context);
        }
        
        LiveStorehouseStateOptions options = new LiveStorehouseStateOptions();
        options.idGoodItem = idGoodItem;
        options.date = date;
        options.idStorehousePlace = idStorehousePlace;
        options.joinLastPurchasePrice = joinLastPurchasePrice;
        
        String finalSql = new LiveStorehouseStateHandler().prepareSQL(options, context);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        DestinyArray select = statement.executeSelectSQLArray(finalSql);
        
        return new LiveStorehouseStateResult(select,context);
        
    }
    
}
