/*
 * Form holder exposing a mutable list of tabs and an option name.
 */
package pl.qualanix.lib.gui.form;

import java.util.ArrayList;
import java.util.List;

public class AbstractForm {    

    public AbstractForm() {        
    }
    public List<FormTab> tabs = new ArrayList<FormTab>();
    public String optionName = "";  
}
