/*
 * Links the storehouse option's lifecycle to its storehouse places. Before a storehouse is
 * deleted, every place whose id_storehouse matches it is deleted. After a successful insert,
 * StorehouseBusiness runs to create the base place.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Handler for storehouse option
 *
 */
public class StorehouseHandler extends BaseOptionHandler {

   @Override
   public Boolean beforeDelete(HandlerResponse response) throws DestinyGlobalException {
      StorehousePlace storehousePlaceDAO = new StorehousePlace(null, response.request.getExecutor());
      // The places are selected by the id_storehouse column equal to the id of the storehouse
      // being deleted.
      List<StorehousePlace> storehousePlaces = storehousePlaceDAO.get("id_storehouse", response.request.id);
      for (StorehousePlace storehousePlace : storehousePlaces) {
         storehousePlace.delete(response.request.context);
      }
      // Returning true lets the delete go ahead once the places are gone.
      return true;
   }

   @Override
   public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
      // Only a successful insert is followed up, so the storehouse id that StorehouseBusiness
      // reads exists.
      if (response.success) {
         StorehouseBusiness storehouseBusiness = new StorehouseBusiness();
         storehouseBusiness.run(response.request);
      }
   }

}
