/*
 * Holds one storehouse place with a new and an old quantity, plus a static check of whether two
 * allocation lists count as different.
 */
package pl.qualanix.business.common.storehouse;

import java.util.List;

import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class StorehouseGoodAllocation {
   public StorehousePlace storehousePlace;
   public DestinyPrimitive quantity;
   public DestinyPrimitive oldQuantity;

   /**
    * Returns false only when both lists have the same non-zero size and their first elements point
    * to places with equal ids; two empty lists, or a null first place, count as different.
    */
   public static boolean storehouseGoodAllocationsDifferent(List<StorehouseGoodAllocation> one, List<StorehouseGoodAllocation> another){
      if (one.size() != another.size())
         return true;   
      if (one.size() > 0 && another.size() > 0) {
         if (one.get(0).storehousePlace == null || another.get(0).storehousePlace == null) {
            return true;
         } else
            return one.get(0).storehousePlace.id().asLong() != another.get(0).storehousePlace.id().asLong();
      }
      return true;
   }
}
