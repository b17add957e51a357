/*
 * Defines an alert rule for one monitoring entry: a condition type, a threshold value and an
 * optional message template. WMAgentCollect fetches every definition whose
 * id_server_monitor_agent_monitoring matches an incoming statistic and skips those lacking a
 * condition type or value. It sends a templated message only when id_sys_message_template is set.
 */
package pl.qualanix.base.monitor_agent;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ServerMonitorAlertDef extends DestinyOption {
    public ServerMonitorAlertDef(final DestinyMap data, final DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "server_monitor_alert_def";
    }

    public DestinyPrimitive value() { return values.getPrimitive("value");}

    public void setValue(DestinyPrimitive value){
        values.setParam("value", value);
    }

    public DestinyPrimitive idServerMonitorAgentMonitoring() { return values.getPrimitive("id_server_monitor_agent_monitoring");}

    public void setIdServerMonitorAgentMonitoring(DestinyPrimitive value){
        values.setParam("id_server_monitor_agent_monitoring", value);
    }

    public DestinyPrimitive idSysMessageTemplate() { return values.getPrimitive("id_sys_message_template");}

    public void setIdSysMessageTemplate(DestinyPrimitive value){
        values.setParam("id_sys_message_template", value);
    }

    /**
     * The stored key is id_sys_const_list-field_conditions_type, not one derived from the method
     * name; its long value is passed to SysConstFieldConditionsType.valueApply.
     */
    public DestinyPrimitive fieldConditionsType() { return values.getPrimitive("id_sys_const_list-field_conditions_type");}

    public void setFieldConditionsType(DestinyPrimitive value){
        values.setParam("id_sys_const_list-field_conditions_type", value);
    }
}
