package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class TaskElementSelectRow implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }
    
    
    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if("_select_row".equals(edit.changedData())){
            DestinyMap selectedRow = edit.field("_selected_row").valueMap();
            selectedRow.setBooleanParam("completed", true);
            edit.field("_selected_row").value(selectedRow);
        }
        else if("_select_all".equals(edit.changedData()))
            System.out.println("a");
    }
}
