/*
 * Holds one position to create together with the source positions it came from. Each source is a
 * row of storehouse document id, storehouse position id and quantity. The shared assignment step
 * fills it and the add commands read it.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class AddWzPzAssignResult {
    List<DestinyMap> posInformation = new ArrayList<DestinyMap>();
    StorehousePos positionToAdd;
    
    public void addPosInformation( DestinyPrimitive idStorehouseDoc, DestinyPrimitive idStorehousePos, DestinyPrimitive quantity ) {
        DestinyMap row = new DestinyMap();
        row.setParam("id_storehouse_doc", idStorehouseDoc );
        row.setParam("id_storehouse_pos", idStorehousePos );
        row.setParam("quantity", quantity );
        
        this.posInformation.add(row);
    }
}
