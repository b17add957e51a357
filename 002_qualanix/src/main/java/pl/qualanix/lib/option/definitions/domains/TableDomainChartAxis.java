/*
 * Getter and setter pairs for one chart axis record: title, a not-visible entry, date-time format,
 * time grain and grain count, each kept under a fixed key of the wrapped array.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainChartAxis extends DestinyTableDomain {

    public TableDomainChartAxis(DestinyArray base) {
        super(base);
    }

    public DestinyPrimitive title() {
        return this.values.getPrimitive("title");
    }
    
    public void setTitle(DestinyPrimitive param) {
        this.values.setParam("title", param);
    }
    
    public DestinyPrimitive notVisible() {
        return this.values.getPrimitive("not_visible");
    }
    
    public void setNotVisible(DestinyPrimitive param) {
        this.values.setParam("not_visible", param);
    }
    
    public DestinyPrimitive datetimeFormat() {
        return this.values.getPrimitive("datetime_format");
    }
    
    public void setDatetimeFormat(DestinyPrimitive param) {
        this.values.setParam("datetime_format", param);
    }
    
    /**
     * The time grain is a system-constant list id. timegrain_count is a separate plain field, and
     * the two are stored and read independently.
     */
    public DestinyPrimitive idChartTimeGrain() {
        return this.values.getPrimitive("id_sys_const_list-chart_time_grain");
    }
    
    public void setIdChartTimeGrain(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-chart_time_grain", param);
    }
    
    public DestinyPrimitive timegrainCount() {
        return this.values.getPrimitive("timegrain_count");
    }
    
    public void setTimegrainCount(DestinyPrimitive param) {
        this.values.setParam("timegrain_count", param);
    }
    
}
