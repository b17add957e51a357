/*
 * Wraps one distance record between two logistic places and reads and writes its columns as named
 * entries in the values map. The static lookups filter by place ids with a StatementWhereBuilder
 * and use a data-less instance only to run the query. id_logistic_place_2 is matched against the
 * destination or unloading place, and id_logistic_place_1 against the loading place, so a reversed
 * pair is not found.
 */
package pl.qualanix.business.common.logistics.option;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class LogisticPlaceDistance extends DestinyOption {

    public LogisticPlaceDistance(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "logistic_place_distance";
    }

    public DestinyPrimitive idLogisticPlace1() {
        return values.getPrimitive("id_logistic_place_1");
    }

    public void setIdLogisticPlace1(DestinyPrimitive value) {
        values.setParam("id_logistic_place_1", value);
    }

    public DestinyPrimitive idLogisticPlace2() {
        return values.getPrimitive("id_logistic_place_2");
    }

    public void setIdLogisticPlace2(DestinyPrimitive value) {
        values.setParam("id_logistic_place_2", value);
    }
    
    public DestinyPrimitive primary() {
        return values.getPrimitive("primary");
    }

    public void setPrimary(DestinyPrimitive value) {
        values.setParam("primary", value);
    }
    
    public DestinyPrimitive distance() {
        return values.getPrimitive("distance");
    }

    public void setDistance(DestinyPrimitive value) {
        values.setParam("distance", value);
    }
    
    /**
     * Returns every record whose second place is the given destination, whatever its primary flag.
     */
    public static List<LogisticPlaceDistance> getPlacesForDestination(DestinyExecutor executor, DestinyPrimitive idDestination) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_logistic_place_2", idDestination, StatementConst.WhereOperator.EQUAL);
        LogisticPlaceDistance p = new LogisticPlaceDistance(null, executor);
        return p.get(whereBuilder);
    }
    
    /**
     * Returns the first record flagged primary in the order the query yields them, or null when
     * none is flagged or no record exists.
     */
    public static LogisticPlaceDistance findPrimaryPlaceForDestination(DestinyExecutor executor, DestinyPrimitive idDestination) throws DestinyGlobalException {
        List<LogisticPlaceDistance> places = getPlacesForDestination(executor, idDestination);
        
        for(LogisticPlaceDistance place : places) {
            if(place.primary().asBoolean()) {
                return place;
            }
        }
        
        return null;
    }
    
    /**
     * Both place ids must match in this direction. When several records match, only the first one
     * returned is used, and null means no record exists.
     */
    public static LogisticPlaceDistance findDistancePlaceDestination(DestinyExecutor executor, DestinyPrimitive idLoading, DestinyPrimitive idUnloading) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_logistic_place_2", idUnloading, StatementConst.WhereOperator.EQUAL).and().addCondition("id_logistic_place_1", idLoading, StatementConst.WhereOperator.EQUAL);
        LogisticPlaceDistance p = new LogisticPlaceDistance(null, executor);
        List<LogisticPlaceDistance> list = p.get(whereBuilder);
        if (list.size() > 0){
            return list.get(0);
        } else {
            return null;
        }
    }
    
}
