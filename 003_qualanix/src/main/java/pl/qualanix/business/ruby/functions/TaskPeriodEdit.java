package pl.qualanix.business.ruby.functions;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class TaskPeriodEdit implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }
    
    
    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if(edit.idSysRow().hasValue() && edit.childDataChanged()){
            DestinyMap rowsDetails = SQLUtils.getTableRowWhere(context, "task_budget_details",
                                                "id_task_period=" + edit.idSysRow().asSQLString(SQLDataType.LONG));
            
            if(rowsDetails.size() > 0) {
                DestinyPrimitive sum = rowsDetails.getSumField("budget");
                edit.field("budget").value(sum);
                edit.field("budget").readonly(true);
            }else{
                edit.field("budget").readonly(false);
            }
        }
    }
}
