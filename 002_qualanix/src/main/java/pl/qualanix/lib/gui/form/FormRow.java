/*
 * One grid row of form columns, packed by FormBuilder up to 12 total width.
 */
package pl.qualanix.lib.gui.form;

import java.util.ArrayList;
import java.util.List;

public class FormRow {

    /**
     * Set to true by BootstrapForm when the row is rendered inside a table-domain set.
     */
    public boolean isTableDomainChild=false;

    public List<FormCol> columns = new ArrayList<>();

    public int getTotalColumnsSize(){
        int total=0;
        for (FormCol column : columns) {
            total+= column.component.getSize();
        }
        return total;
    }

}
