/*
 * One tab: heading caption, the name used as pane id, and its rows.
 */
package pl.qualanix.lib.gui.form;

import java.util.ArrayList;
import java.util.List;

public class FormTab {

    public String caption="";

    public String name="";

    public List<FormRow> rows = new ArrayList<>();

}
