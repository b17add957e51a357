/*
 * Typed accessors over a card-limit table domain, read from and written to the value map that
 * DestinyTableDomain provides. It has the same lim_* keys as ClientCard. It adds "_days" variants
 * for visits, value and quantity, plus lim_days.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainCardLimit extends DestinyTableDomain{

    /**
     * Hands the array to DestinyTableDomain, which supplies the values map used by every accessor.
     */
    public TableDomainCardLimit(DestinyArray array){
        super(array);
    }
    
    public DestinyPrimitive limVisitDay(){
        return values.getPrimitive("lim_visit_day");
    }

    public void setLimVisitDay(DestinyPrimitive value){
        values.setParam("lim_visit_day", value);
    }

    /**
     * lim_visit_days is a separate key from lim_visit_day, and each has its own getter and setter.
     */
    public DestinyPrimitive limVisitDays(){
        return values.getPrimitive("lim_visit_days");
    }

    public void setLimVisitDays(DestinyPrimitive value){
        values.setParam("lim_visit_days", value);
    }

    public DestinyPrimitive limValueDay(){
        return values.getPrimitive("lim_value_day");
    }

    public void setLimValueDay(DestinyPrimitive value){
        values.setParam("lim_value_day", value);
    }

    /**
     * Its setter, setLimValueDays, appears further down, after the lim_days and lim_quantity_days
     * accessors.
     */
    public DestinyPrimitive limValueDays(){
        return values.getPrimitive("lim_value_days");
    }

    /**
     * The lim_days key exists only in this domain and has no counterpart in ClientCard.
     */
    public DestinyPrimitive limDays(){
        return values.getPrimitive("lim_days");
    }

    public void setLimDays(DestinyPrimitive value){
        values.setParam("lim_days", value);
    }

    public DestinyPrimitive limQuantityDays(){
        return values.getPrimitive("lim_quantity_days");
    }

    public void setLimQuantityDays(DestinyPrimitive value){
        values.setParam("lim_quantity_days", value);
    }

    public void setLimValueDays(DestinyPrimitive value){
        values.setParam("lim_value_days", value);
    }

    public DestinyPrimitive limValueMonth(){
        return values.getPrimitive("lim_value_month");
    }

    public void setLimValueMonth(DestinyPrimitive value){
        values.setParam("lim_value_month", value);
    }

    public DestinyPrimitive limQuantityDay(){
        return values.getPrimitive("lim_quantity_day");
    }

    public void setLimQuantityDay(DestinyPrimitive value){
        values.setParam("lim_quantity_day", value);
    }

    public DestinyPrimitive limQuantityMonth(){
        return values.getPrimitive("lim_quantity_month");
    }

    public void setLimQuantityMonth(DestinyPrimitive value){
        values.setParam("lim_quantity_month", value);
    }
}
