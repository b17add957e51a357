/*
 * Builds new, unsaved window-component records for dynamic window layouts: field components linked
 * to a system field, area components, a component list, and layout-column sets with one stretch
 * entry per column. Each record gets a null first constructor argument and the executor from the
 * context's data provider. To lay out columns, call createArea first, then createLayoutColumns to
 * attach a column set to that area, then addLayoutColumn once per column in display order.
 */
package pl.qualanix.lib.dynamiccomp;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainLayoutColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponentsPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class DynamicComponentWindow {

    /**
     * Marks the record as a field component with the fixed component id 93 and links it to
     * idField; no other properties are set.
     */
    public static TableDomainWindowComponentsPos createComponentFromField(long idField, DestinyUserContext context) {
        TableDomainWindowComponentsPos component = new TableDomainWindowComponentsPos(null, context.getDataProvider().getExecutor());
        component.setIdWindowComponent(new DestinyPrimitive(93L));
        component.setIdSysField(new DestinyPrimitive(idField));
        return component;
    }

    /**
     * Overload that reads the numeric id from the field and delegates to the id-based version.
     */
    public static TableDomainWindowComponentsPos createComponentFromField(SysField field, DestinyUserContext context) {
        return createComponentFromField(field.id().asLong(), context);
    }

    public static TableDomainWindowComponents createComponents(DestinyUserContext context) {
        return new TableDomainWindowComponents(null, context.getDataProvider().getExecutor());
    }

    /**
     * Like a field component but with the fixed component id 97 and no field link; the result is
     * the area that createLayoutColumns expects.
     */
    public static TableDomainWindowComponentsPos createArea(DestinyUserContext context) {
        TableDomainWindowComponentsPos component = new TableDomainWindowComponentsPos(null, context.getDataProvider().getExecutor());
        component.setIdWindowComponent(new DestinyPrimitive(97L));
        return component;
    }

    /**
     * Sets a new column set on the area, replacing any set already there, and returns it so
     * columns can be appended.
     */
    public static TableDomainLayoutColumns createLayoutColumns(TableDomainWindowComponentsPos area, DestinyUserContext context) {
        TableDomainLayoutColumns columns = new TableDomainLayoutColumns(null, context.getDataProvider().getExecutor());
        area.setLayoutColumns(columns);
        return columns;
    }

    /**
     * Appends a map whose only entry is the stretch value, so columns keep the order of the calls.
     */
    public static DestinyMap addLayoutColumn(TableDomainLayoutColumns columns, int stretch) {
        DestinyMap column = new DestinyMap();
        column.setParam("stretch", new DestinyPrimitive(stretch));
        columns.getArray().addMapParam(column);
        return column;
    }

}
