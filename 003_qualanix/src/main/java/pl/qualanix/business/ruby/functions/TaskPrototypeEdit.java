package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.TaskProjectType;
import pl.qualanix.business.common.sysconst.SysConstTaskPeriodType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class TaskPrototypeEdit implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        editChange((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }
    
    
    private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if(edit.idSysRow().hasValue() && edit.childDataChanged()){
            
            DestinyMap rowsDetails = SQLUtils.getTableRowWhere(context, "task_budget_details", 
                                                "id_task_prototype=" + edit.idSysRow().asSQLString(SQLDataType.LONG));
            
            if(rowsDetails.size() > 0) {
                DestinyPrimitive sum = rowsDetails.getSumField("budget");
                edit.field("budget").value(sum);
                edit.field("budget").readonly(true);
                
            }else{
                edit.field("budget").readonly(false);
            }
        }
        
        validateProjectTypeEditState(edit, context);
    }
    
    
    private void validateProjectTypeEditState(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        if (!edit.field("id_task_project_type").value().hasValue()) return;
        TaskProjectType taskProjectType = new TaskProjectType(null, context.getDataProvider().getExecutor());
        taskProjectType.getById(edit.field("id_task_project_type").value());
        boolean complate = true;
        
        // czy stage
        if(taskProjectType.idTaskPeriodType().asLong() != SysConstTaskPeriodType.BEZ_ETAPOW.longValue() 
                && taskProjectType.idTaskPeriodType().asLong() != 0L )
        {               
            if(!edit.field("id").value().hasValue()) complate = false;
            else{
                DestinyPrimitive value = SQLUtils.getOneCountSQLValueSelect(
                        context, 
                        "id",
                        "task_period main",
                        "main",
                        "main.id_task_prototype = " + edit.field("id").value().asSQLString(SQLDataType.LONG)
                );
                if(!value.hasValue()) complate = false;
            }
        }
        
        // czy budżet
        if(taskProjectType.fullBudget().asBoolean()) {
            if(!edit.field("id").value().hasValue()) complate = false;
            else{
                DestinyPrimitive value = SQLUtils.getOneCountSQLValueSelect(
                        context, 
                        "id", 
                        "task_budget_details main",
                        "main",
                        "main.id_task_prototype = " + edit.field("id").value().asSQLString(SQLDataType.LONG)
                );
                if(!value.hasValue()) complate = false;
            }
        }
        
        // ids of the edit state entries in the system constant list
        if(complate){
            edit.field("id_sys_const_list-edit_state").value(new DestinyPrimitive(Long.valueOf(8589935305L)));
        }else{
            edit.field("id_sys_const_list-edit_state").value(new DestinyPrimitive(Long.valueOf(8589935304L)));
        }
    }
}
