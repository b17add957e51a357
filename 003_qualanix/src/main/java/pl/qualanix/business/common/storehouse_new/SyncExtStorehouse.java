/*
 * Imports storehouses from an external source into local storehouse records when run as a command.
 * execute delegates to addNewStorehouses, which loads every local storehouse and fetches external
 * rows through a fixed external query. Each row whose code has no case-insensitive match is
 * inserted, along with one storehouse place named after it. Existing storehouses are never updated
 * or removed, and execute returns null as its response.
 */
package pl.qualanix.business.common.storehouse_new;

import java.util.List;

import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.options.StorehousePlace;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SyncExtStorehouse extends AbstractCommandHandler{

    /**
     * Identifier of the external source query that returns storehouse rows.
     */
    private final long EXT_STOREHOUSE_QUERY = 8589934604L;

    DestinyArray getExtStorehoses(DestinyExecutor executor) throws DestinyGlobalException{
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();
        DestinyArray externalData;
        try {
            // Runs with an empty parameter map. The finally block closes the external connection
            // even when the query throws, and the result map's values become the array of rows.
            DestinyMap results = externalQuery.executeExternalQuery(new DestinyPrimitive(EXT_STOREHOUSE_QUERY),
                                                                    executor, DestinyMap.getNew());
            externalData = results.getValuesAsArray();
        } finally {
                externalQuery.getExternalSourceExecutor().closeConnection();
        }
        return externalData;
    }
    private void addNewStorehouses(DestinyExecutor executor, DestinyUserContext context) throws DestinyGlobalException{

        List<Storehouse> storehouses = new Storehouse(null, executor).getAll();
        DestinyArray extStorehouses = getExtStorehoses(executor);

        // Each external row is checked against the local list, which grows as rows are inserted.
        for (int i = 0; i < extStorehouses.size(); i++){
            DestinyMap extStorehouse = extStorehouses.getMap(i);
            if (!storehouseExists(extStorehouse, storehouses)){
                Storehouse storehouse = new Storehouse(null, executor);
                storehouse.setCode(extStorehouse.getPrimitive("code"));
                storehouse.setName(extStorehouse.getPrimitive("name"));
                storehouse.setIdBusinessPlace(extStorehouse.getPrimitive("id_business_place"));
                storehouse.setIdOrganization(extStorehouse.getPrimitive("id_organization"));
                storehouse.insert(context);
                // Adding the new record to the in-memory list makes later rows with the same code
                // in this batch count as existing, so a code repeated in the feed is inserted only
                // once.
                storehouses.add(storehouse);
                StorehousePlace storehousePlace = new StorehousePlace(null, executor);
                // The insert above must come first so the storehouse id exists for the place.
                storehousePlace.setIdStorehouse(storehouse.id());
                storehousePlace.setName(storehouse.name());
                storehousePlace.save(context);
            }
        }
    }

    private boolean storehouseExists(DestinyMap extStorehouse, List<Storehouse> storehouses)throws DestinyGlobalException{
        for(Storehouse storehouse : storehouses){
            // Codes compare case-insensitively, so ABC and abc count as the same storehouse. This
            // is a linear scan over all local storehouses for each external row.
            if(storehouse.code().asString().equalsIgnoreCase(extStorehouse.getPrimitiveAsString("code"))){
                return true;
            }
        }
        return false;
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        addNewStorehouses(commandRequest.getExecutor(), commandRequest.context);
        return null;
    }

}
