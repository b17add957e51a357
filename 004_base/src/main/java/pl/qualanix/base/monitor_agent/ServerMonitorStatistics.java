/*
 * Represents one measurement reported by an agent: a date, a value, and links to the agent, the
 * measured parameter and the monitoring entry. WMAgentCollect builds one for each element of the
 * stats payload and inserts it. It then uses the measurement's value and monitoring id to evaluate
 * the matching alert definitions, and stores the saved row's id on any alert that is raised.
 */
package pl.qualanix.base.monitor_agent;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ServerMonitorStatistics extends DestinyOption {
    public ServerMonitorStatistics(final DestinyMap data, final DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "server_monitor_statistics";
    }

    public DestinyPrimitive date() { return values.getPrimitive("date");}

    public void setDate(DestinyPrimitive value){
        values.setParam("date", value);
    }

    /**
     * This value is the left side given to SysConstFieldConditionsType.valueApply, with the alert
     * definition's value as the right side.
     */
    public DestinyPrimitive value() { return values.getPrimitive("value");}

    public void setValue(DestinyPrimitive value){
        values.setParam("value", value);
    }

    public DestinyPrimitive idServerMonitorAgent() { return values.getPrimitive("id_server_monitor_agent");}

    public void setIdServerMonitorAgent(DestinyPrimitive value){
        values.setParam("id_server_monitor_agent", value);
    }

    public DestinyPrimitive idServerMonitorParameter() { return values.getPrimitive("id_server_monitor_parameter");}

    public void setIdServerMonitorParameter(DestinyPrimitive value){
        values.setParam("id_server_monitor_parameter", value);
    }

    /**
     * The monitoring id decides which alert definitions are checked for this measurement.
     */
    public DestinyPrimitive idServerMonitorAgentMonitoring() { return values.getPrimitive("id_server_monitor_agent_monitoring");}

    public void setIdServerMonitorAgentMonitoring(DestinyPrimitive value){
        values.setParam("id_server_monitor_agent_monitoring", value);
    }
}
