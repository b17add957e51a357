/*
 * Keeps a storehouse's base storehouse place in step with the storehouse. On insert it creates a
 * place under the new storehouse id, copying the name and delivery deficiency. On update it finds
 * the base place through getBaseIdStorehousePlaceForStorehouse and copies the same two values onto
 * it. Other request types do nothing. Only runFirst acts; runAlways and runLast are empty.
 */
package pl.qualanix.business.common.storehouse;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Business for Storehouse option
 *
 */
public class StorehouseBusiness extends DestinyBusinessObject {

   @Override
   protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
      // unused
   }

   @Override
   protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

      DestinyOptionData optionData = request.optionData;
      DestinyUserContext context = request.context;
      Storehouse storehouse;
      StorehousePlace storehousePlace;
      switch (request.type) {
      case INSERT:
         // The Storehouse is built from the submitted option data with no executor, and is used
         // only to read its values.
         storehouse = new Storehouse(optionData.getOptionData(), null);
         storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
         // optionData.id must already hold the new storehouse's id, which is why StorehouseHandler
         // runs this only after a successful insert.
         storehousePlace.setIdStorehouse(optionData.id);
         storehousePlace.setName(storehouse.name());
         storehousePlace.setDeliveryDeficiency(storehouse.deliveryDeficiency());
         storehousePlace.insert(context);
         break;
      case UPDATE:
         storehouse = new Storehouse(optionData.getOptionData(), null);
         // The place to update is found by the storehouse's id rather than stored on the option.
         DestinyPrimitive idStorehousePlace = StorehousePlace.getBaseIdStorehousePlaceForStorehouse(storehouse.id(), context.getDataProvider().getExecutor());
         storehousePlace = new StorehousePlace(null, context.getDataProvider().getExecutor());
         storehousePlace.get(idStorehousePlace);
         storehousePlace.setName(storehouse.name());
         storehousePlace.setDeliveryDeficiency(storehouse.deliveryDeficiency());
         storehousePlace.update(context);
         break;
      default:
         break;
      }
   }

   @Override
   protected void runLast(HandlerRequest request) throws DestinyGlobalException {
      // unused
   }

}
