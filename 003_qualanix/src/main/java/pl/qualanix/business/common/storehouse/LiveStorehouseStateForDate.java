/*
 * Rebuilds stock levels per storehouse place and good item as they stood at a chosen date, and
 * values the remaining quantity against the deliveries that make it up. The current stored state
 * is taken and movements after the date are undone: later outgoing quantities are added back and
 * later incoming ones are subtracted. The quantity left is then spread over the deliveries at that
 * date, giving one row per delivery. beforeSelect defines the columns, reads the date from the
 * request filter and returns the rows. All rows are keyed by the shared counter id, which only
 * getStatesForDate resets.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.options.DeliveryPlace;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.business.common.options.StorehouseState;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class LiveStorehouseStateForDate extends BaseLiveOptionHandler {

   /**
    * Running key for rows written by addData, shared by every call on this instance; because it
    * keeps counting across places, rows from different places get distinct keys and can be merged
    * with putAll without overwriting each other.
    */
   private long id = 0;
   /**
    * Sums accepted (status 1) receipts for one place and good item dated strictly after the date;
    * COALESCE makes the sum 0 when there are none, so exactly one row comes back. The :NAME tokens
    * are replaced as text, not bound as parameters.
    */
   private final static String SQL_IN = "select COALESCE(SUM(quantity),0) as SUMA from delivery_place d where d.date_in > :DATE "
         + "and d.id_storehouse_place = :ID_STOREHOUSE_PLACE and d.status =1 and d.id_good_item = :ID_GOOD_ITEM";
   /**
    * Same sum for issues (delivery_out) dated strictly after the date.
    */
   private final static String SQL_OUT = "select COALESCE(SUM(quantity),0) as SUMA from delivery_out d where d.date > :DATE "
         + "and d.id_storehouse_place = :ID_STOREHOUSE_PLACE and d.status =1 and d.id_good_item = :ID_GOOD_ITEM";
   
   @Override
   public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
      // Columns are registered before data is set, and their names match the keys addData puts in
      // each row.
      addFields(response);
      // The date comes from the "date" entry of the filter_data parameter of the user's order.
      DestinyPrimitive date = ReportUtils.findPrimitive(response.request.context.message.getOrder().getData_UserData().getParam("filter_data"), "date");
      DestinyUserContext context = response.request.context;
      response.setData(getStatesForDate(date, context));
      return false;
   }
   
   public DestinyMap getStatesForDate(DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
      StorehousePlace storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
      List<StorehousePlace> storehousePlaces = storehousePlace.getAll();
      DestinyMap responseResult = new DestinyMap();
      // Restarting the counter makes this call's row keys begin at "0".
      id = 0;
      for (StorehousePlace place : storehousePlaces) {
         // Places whose storehouse is marked outside the system are left out of the result.
         if (place.storehouse().outsideSystem().asBoolean())
            continue;
         DestinyMap placesStateForDate = getStorehousePlaceStatesForDate(date, context, place);
         responseResult.getMapValues().putAll(placesStateForDate.getMapValues());
      }
      return responseResult;
   }

   /**
    * The row keys are numbered again from 0 with a local counter, so the result does not depend on
    * id, which this overload does not reset.
    */
   public DestinyMap getStorehousePlaceStatesForDate(DestinyPrimitive date, DestinyUserContext context, Long... idStorehousePlaces) throws DestinyGlobalException {
      DestinyMap result = new DestinyMap();
      int i = 0;

      for (Long idStorehousePlace : idStorehousePlaces) {
         StorehousePlace storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
         storehousePlace.get(idStorehousePlace);
         DestinyArray storehousePlaceStatesForDate = getStorehousePlaceStatesForDate(date, context, storehousePlace).getValuesAsArray();
         for (Object row : storehousePlaceStatesForDate) {
            result.setParam(String.valueOf(i++), (DestinyMap) row);
         }
      }
      return result;

   }
   
   public DestinyMap getStorehousePlaceStatesForDate(DestinyPrimitive date, DestinyUserContext context, StorehousePlace place) throws DestinyGlobalException {
      DestinyMap mapResult = new DestinyMap();
      DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
      // all states for storehouse place 
      StorehouseState storehouseState = new StorehouseState(null, context.getDataProvider().getExecutor());
      List<StorehouseState> states = storehouseState.getActStates(place.id());
      
      // all good items
      GoodItem gitem = new GoodItem(null, context.getDataProvider().getExecutor());
      List<GoodItem> goodItems = gitem.getAll();
      
      // add goods for storehouse
      for (GoodItem goodItem : goodItems) {   
         // Only goods flagged as going to a storehouse are counted.
         if (goodItem.good().goesToStorehouse() == false)
            continue;
         // storehouse state
         StorehouseState state = getStorehouseState(context, states, goodItem.id());
         // addIn
         statement.clear();
         // The date and ids are written into the SQL as literal text through getAsSqlString.
         String sqlIn = SQL_IN.replace(":DATE", date.getAsSqlString());
         sqlIn = sqlIn.replace(":ID_STOREHOUSE_PLACE", place.id().getAsSqlString());
         sqlIn = sqlIn.replace(":ID_GOOD_ITEM", goodItem.id().getAsSqlString());
         DestinyMap result = statement.executeSelectSQL(sqlIn, "SUMA");
         // The single row produced by COALESCE gives the sum, so the first map always exists.
         DestinyPrimitive sumIn = result.getValuesAsArray().getMap(0).getPrimitive("SUMA");
         // addOut
         String sqlOut = SQL_OUT.replace(":DATE", date.getAsSqlString());
         sqlOut = sqlOut.replace(":ID_STOREHOUSE_PLACE", place.id().getAsSqlString());
         sqlOut = sqlOut.replace(":ID_GOOD_ITEM", goodItem.id().getAsSqlString());
         result = statement.executeSelectSQL(sqlOut, "SUMA");
         DestinyPrimitive sumOut = result.getValuesAsArray().getMap(0).getPrimitive("SUMA");
         // final storehouse state before date
         DestinyPrimitive stateAtDate = state.quantity().asDD().add(sumOut.asDD()).subtract(sumIn.asDD()).toPrimitive();
         // A negative state becomes one row with empty dates and value 0, while a zero state
         // yields no row, because addData drops zero quantities.
         if (stateAtDate.asDD().lessOrEqualThan(0)) {
               addData(mapResult, place.id(), goodItem.id(), new DestinyPrimitive(""), new DestinyPrimitive(""), stateAtDate, new DestinyPrimitive(0));
               continue;
         }
         addDeliveriesAtDate(context,mapResult,stateAtDate,place, date, goodItem.id());         
      }
      return mapResult;
   }

   /**
    * Returns the state recorded for this good item, or a new empty StorehouseState if none is
    * listed, so the caller always gets an object.
    */
   private StorehouseState getStorehouseState(DestinyUserContext context, List<StorehouseState> states, DestinyPrimitive id) {
      for (StorehouseState state : states) {
         if (state.idGoodItem().equals(id))
            return state;
      }
      return new StorehouseState(null, context.getDataProvider().getExecutor());
   }

   /**
    * Assigns the quantity to deliveries in the order getDeliveriesAtDate returns them, each taking
    * as much as it holds. Example: state 8 with deliveries (5, value 50) then (10, value 120)
    * gives a row of 5 worth 50, leaving 3, then a row of 3 worth 3 × 12 = 36, and the loop stops.
    * Any quantity left after the last delivery gets no row.
    */
   private void addDeliveriesAtDate(DestinyUserContext context, DestinyMap responseResult, DestinyPrimitive stateAtDate, StorehousePlace storehousePlace,
         DestinyPrimitive date, DestinyPrimitive idGoodItem) throws DestinyGlobalException {
      DeliveryPlace deliveryPlace = new DeliveryPlace(null, context.getDataProvider().getExecutor());
      List<DeliveryPlace> deliveriesAtDate = deliveryPlace.getDeliveriesAtDate(null, date, storehousePlace.id(), idGoodItem, true);
      DestinyDecimal state = stateAtDate.asDD();
      // With no deliveries the whole quantity is one row with empty dates and value 0.
      if (deliveriesAtDate.size() == 0) {
         addData(responseResult, storehousePlace.id(), idGoodItem, new DestinyPrimitive(""), new DestinyPrimitive(""), state.toPrimitive(), new DestinyPrimitive(0));
         return;
      }
      for (DeliveryPlace place : deliveriesAtDate) {
         DestinyDecimal placeQuantity = place.quantity().asDD();
         if (state.lessOrEqualThan(placeQuantity)) {
            // The unit price is the delivery's purchase value divided by its quantity with
            // precision argument 8, and the product uses precision argument 2.
            DestinyDecimal value = state.multiply(place.purchaseValue().asDD().divide(placeQuantity,8), 2);
            addData(responseResult, storehousePlace.id(), idGoodItem, place.dateIn(), place.dateIn(), state.toPrimitive(), value.toPrimitive()); 
            break;
         } else {
            state = state.subtract(placeQuantity);
            DestinyDecimal value = placeQuantity.multiply(place.purchaseValue().asDD().divide(placeQuantity,8),2);
            addData(responseResult, storehousePlace.id(), idGoodItem, place.dateIn(), place.dateIn(), placeQuantity.toPrimitive(), value.toPrimitive()); 
         }        
      }
   }
   
   /**
    * Rows with zero quantity are skipped, and every other row takes the next id key.
    */
   private void addData(DestinyMap responseResult, DestinyPrimitive idStorehousePlace, DestinyPrimitive idgood, DestinyPrimitive deliveryDate,
         DestinyPrimitive deliveryPlaceDate, DestinyPrimitive quantity, DestinyPrimitive value) {
      if (quantity.asDD().isEqualZero())
         return;
      DestinyMap row = new DestinyMap();
      row.setParam("id_storehouse_place", idStorehousePlace);
      row.setParam("id_good_item", idgood);
      row.setParam("delivery_date", deliveryDate);
      row.setParam("delivery_place_date", deliveryPlaceDate);
      row.setParam("quantity", quantity);
      row.setParam("value", value);
      responseResult.setParam(String.valueOf(id++), row);

   }

   private void addFields(HandlerResponse response) {
      DestinyManager manager = response.request.context.manager;
      response.addField(SysField.simpleField("id", "Id ", 2L));
      response.addField(SysField.simpleField("id_storehouse_place", "Miejsce przechowywania", 3L,
            manager.optionsListByName().get("storehouse_place").id()));
      response.addField(SysField.simpleField("id_good_item", "Kartoteka", 3L, manager.optionsListByName().get("good_item").id()));
      response.addField(SysField.simpleField("delivery_date", "Data dostawy", 1L));
      response.addField(SysField.simpleField("delivery_place_date", "Data przyjęcia na miejsce", 1L));
      response.addField(SysField.simpleField("quantity", "Ilość pozostała", 12L));
      response.addField(SysField.simpleField("value", "Wartość", 12L));
   }

}
