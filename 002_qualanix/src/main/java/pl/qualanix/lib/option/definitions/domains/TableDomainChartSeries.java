/*
 * Accessors for one chart series record held in a keyed array. The record holds the series type,
 * title and color, the option and view ids, the fields for x and y values, and an option component
 * name. Each getter and setter pair shares one key, and the class adds no logic beyond that
 * mapping.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainChartSeries extends DestinyTableDomain {

    public TableDomainChartSeries(DestinyArray base) {
        super(base);
    }

    /**
     * Same as the single-argument constructor, but it also passes an executor to the base class;
     * nothing in this class reads it.
     */
    public TableDomainChartSeries(DestinyArray base, DestinyExecutor executor) {
        super(base, executor);
    }
    
    public DestinyPrimitive idChartSeriesType() {
        return this.values.getPrimitive("id_sys_const_list-chart_series_type");
    }
    
    public void setIdChartSeriesType(DestinyPrimitive param) {
        this.values.setParam("id_sys_const_list-chart_series_type", param);
    }
    
    public DestinyPrimitive title() {
        return this.values.getPrimitive("title");
    }
    
    public void setTitle(DestinyPrimitive param) {
        this.values.setParam("title", param);
    }
    
    public DestinyPrimitive color() {
        return this.values.getPrimitive("color");
    }
    
    public void setColor(DestinyPrimitive param) {
        this.values.setParam("color", param);
    }
    
    /**
     * id_sys_option and id_sys_view are separate keys and are read and written independently;
     * nothing here keeps them consistent with each other.
     */
    public DestinyPrimitive idSysOption() {
        return this.values.getPrimitive("id_sys_option");
    }
    
    public void setIdSysOption(DestinyPrimitive param) {
        this.values.setParam("id_sys_option", param);
    }
    
    /**
     * The x and y field entries are separate keys, so setting one leaves the other untouched.
     */
    public DestinyPrimitive xValuesField() {
        return this.values.getPrimitive("x_values_field");
    }
    
    public void setXValuesField(DestinyPrimitive param) {
        this.values.setParam("x_values_field", param);
    }
    
    public DestinyPrimitive yValuesField() {
        return this.values.getPrimitive("y_values_field");
    }
    
    public void setYValuesField(DestinyPrimitive param) {
        this.values.setParam("y_values_field", param);
    }
    
    public DestinyPrimitive optionComponentName() {
        return this.values.getPrimitive("option_component_name");
    }
    
    public void setOptionComponentName(DestinyPrimitive param) {
        this.values.setParam("option_component_name", param);
    }

    public DestinyPrimitive idSysView() {
        return this.values.getPrimitive("id_sys_view");
    }

    public void setIdSysView(DestinyPrimitive idSysView) {
        this.values.setParam("id_sys_view", idSysView);
    }
    
}
