/*
 * Converts a stored edit-form definition into the AbstractForm tree of tabs, rows and columns that
 * BootstrapForm renders. Each component's width is mapped onto a 12-column grid, and a component
 * starts a new row when it would push the current row past 12. Horizontal areas are built by
 * recursing into their own components and always sit in a row of their own.
 */
package pl.qualanix.lib.gui.form;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.form.components.FormComponent;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysEditForm;
import pl.qualanix.lib.option.definitions.domains.TableDomainTabsheetsLayout;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.sysconst.SysConstWindowComponent;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FormBuilder {

    /**
     * Width of the Bootstrap grid that rows are packed into.
     */
    public static final int DEF_COLUMNS_COUNT = 12;

    public static AbstractForm fromSysEdit(DestinyManager manager, DestinyExecutor executor, SysEditForm editForm) throws DestinyGlobalException {
        AbstractForm abstractForm = new AbstractForm();
        abstractForm.tabs.addAll(getTabs(editForm.tabsheets(), manager, executor));
        return abstractForm;
    }

    /**
     * Each pass calls wrap(i) before reading the title, name, components and layout columns. Those
     * reads therefore follow the wrapped tabsheet.
     */
    private static List<FormTab> getTabs(TableDomainTabsheetsLayout tabsheetsLayout, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
        List<FormTab> tabs = new ArrayList<>();
        for (int i = 0; i < tabsheetsLayout.size(); i++) {
            tabsheetsLayout.wrap(i);
            FormTab tab = new FormTab();
            tab.caption = tabsheetsLayout.title().asString();
            tab.name = tabsheetsLayout.name().asString();
            tab.rows = getRows(tabsheetsLayout.components(), manager, executor, tabsheetsLayout.layoutColumns().size());
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * Turns the layout's column count into the span of one layout column. For example, 3 layout
     * columns give 12/3 = 4, and 0 means one full-width span of 12. Integer division drops
     * remainders: 5 columns give 2.
     */
    public static List<FormRow> getRows(TableDomainWindowComponents components, DestinyManager manager, DestinyExecutor executor, int columns) throws DestinyGlobalException {
        List<FormRow> rows = new ArrayList<>();
        if(columns==0){
            columns = DEF_COLUMNS_COUNT;
        }else{
            columns = DEF_COLUMNS_COUNT/columns;
        }
        // Packing starts with one empty row, so the first component always has a row to join.
        FormRow row = new FormRow();
        rows.add(row);
        for (int i = 0; i < components.size(); i++) {
            components.wrap(i);
            row = addComponent(rows, row, components, columns, executor, manager);
        }
        return rows;
    }

    /**
     * Returns the row the next component should be added to. That is usually the current or a new
     * row; after a horizontal area it is always a fresh empty row.
     */
    private static FormRow addComponent(List<FormRow> rows, FormRow row, TableDomainWindowComponents components, int columns, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        FormRow r = row;
        int size = 0;
        // A positive widthX multiplies the column span. For example, span 4 with widthX 2 gives
        // size 8. Zero or negative means one column span.
        int componentWidth = components.widthX().asInt();
        if (componentWidth > 0) {
            size = columns * componentWidth;
        } else {
            size = columns;
        }
        // Size is 0 only when the span itself is 0, which happens when there are more than 12
        // layout columns. Such components fall back to full width.
        if(size==0){
            size=DEF_COLUMNS_COUNT;
        }
        // With 8 already used, a size-8 component overflows 12 and opens a new row. A size-4
        // component would still fit.
        if (row.getTotalColumnsSize() + size > DEF_COLUMNS_COUNT) {
            r = new FormRow();
            rows.add(r);
        }


        if (components.idWindowComponent().asLong() == SysConstWindowComponent.FIELD) {
            FormCol col = new FormCol();
            col.component = FormComponent.getFieldComponent(manager, components, executor, size);
            r.columns.add(col);
        } else if (components.idWindowComponent().asLong() == SysConstWindowComponent.HORIZONTAL_AREA) {
            FormCol col = new FormCol();
            col.component = FormComponent.getAreaComponent(components, executor, size);
            // The area's inner components are packed recursively, using the area's own layout
            // column count.
            col.component.rows.addAll(getRows(components.components(), manager, executor, components.layoutColumns().size()));
            // The area joins the current row only if that row is still empty. Otherwise it gets a
            // new row.
            if (r.columns.size() == 0) {
                r.columns.add(col);
            } else {
                r = new FormRow();
                r.columns.add(col);
                rows.add(r);
            }
            // Opens a fresh row after every area, so later components never share the area's row.
            // If nothing follows, this row stays empty and BootstrapForm skips it.
            r = new FormRow();
            rows.add(r);
            return r;
        }
        return r;
    }


}
