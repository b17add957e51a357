/*
 * Typed view over one record of the live_task_sum_by_worker_group option, with its fields kept in
 * the inherited values map. Each getter reads a DestinyPrimitive by its column key, and the
 * matching setter writes under the same key, so the two strings of a pair must stay identical.
 * Hours and points are held for four worker groups (mechanic, electrician, builder, other) next to
 * the total fields. Nothing here derives a total from the parts, so whoever fills the record must
 * set the totals as well.
 */
package pl.qualanix.business.common.tms.reports.option;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveTaskSumByWorkerGroup extends DestinyOption {

    /**
     * Builds the option from a row map already at hand and passes the executor to the base class
     * for later calls.
     */
    public LiveTaskSumByWorkerGroup(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    /**
     * Loads the record by id through the base class. Unlike the map constructor, this one declares
     * DestinyGlobalException, so a failed lookup reaches the caller.
     */
    public LiveTaskSumByWorkerGroup(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        // Option name reported to DestinyOption. It must match the option whose columns the keys
        // below name.
        return "live_task_sum_by_worker_group"; 
    }


    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        this.values.setParam("name", value);
    }
    
    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        this.values.setParam("description", value);
    }        
    
    public DestinyPrimitive mechanicHours() {
        return values.getPrimitive("mechanic_hours");
    }

    public void setMechanicHours(DestinyPrimitive value) {
        this.values.setParam("mechanic_hours", value);
    }

    public DestinyPrimitive electricianHours() {
        return values.getPrimitive("electrician_hours");
    }

    public void setElectricianHours(DestinyPrimitive value) {
        this.values.setParam("electrician_hours", value);
    }

    public DestinyPrimitive builderHours() {
        return values.getPrimitive("builder_hours");
    }

    public void setBuilderHours(DestinyPrimitive value) {
        this.values.setParam("builder_hours", value);
    }    
    
    public DestinyPrimitive otherHours() {
        return values.getPrimitive("other_hours");
    }

    public void setOtherHours(DestinyPrimitive value) {
        this.values.setParam("other_hours", value);
    }

    
    
    public DestinyPrimitive mechanicPoints() {
        return values.getPrimitive("mechanic_points");
    }

    public void setMechanicPoints(DestinyPrimitive value) {
        this.values.setParam("mechanic_points", value);
    }

    public DestinyPrimitive electricianPoints() {
        return values.getPrimitive("electrician_points");
    }

    public void setElectricianPoints(DestinyPrimitive value) {
        this.values.setParam("electrician_points", value);
    }

    public DestinyPrimitive builderPoints() {
        return values.getPrimitive("builder_points");
    }

    public void setBuilderPoints(DestinyPrimitive value) {
        this.values.setParam("builder_points", value);
    }    

    public DestinyPrimitive otherPoints() {
        return values.getPrimitive("other_points");
    }

    public void setOtherPoints(DestinyPrimitive value) {
        this.values.setParam("other_points", value);
    }

    
    
    /**
     * The totals are stored fields, not sums. For example, setting mechanic_hours from 2 to 5
     * leaves total_hours at whatever was set before.
     */
    public DestinyPrimitive totalHours() {
        return values.getPrimitive("total_hours");
    }

    public void setTotalHours(DestinyPrimitive value) {
        this.values.setParam("total_hours", value);
    }

    public DestinyPrimitive totalPoints() {
        return values.getPrimitive("total_points");
    }

    public void setTotalPoints(DestinyPrimitive value) {
        this.values.setParam("total_points", value);
    }  
    
    /**
     * id_branza is only read and written as a raw primitive. No related object is loaded for it.
     */
    public DestinyPrimitive idBranza() {
        return values.getPrimitive("id_branza");
    }

    public void setIdBranza(DestinyPrimitive value) {
        this.values.setParam("id_branza", value);
    }    

}
