/*
 * Holds one raised alert: when it was raised, and which agent, alert definition and statistics row
 * triggered it. WMAgentCollect writes these and also reads them back, sorted by date descending,
 * to find the latest alert for an agent and definition pair before deciding whether to raise
 * another.
 */
package pl.qualanix.base.monitor_agent;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ServerMonitorAlert extends DestinyOption {
    public ServerMonitorAlert(final DestinyMap data, final DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "server_monitor_alert";
    }

    /**
     * WMAgentCollect reads this as a DateTime to count the hours since the last alert, so it has
     * to hold a date.
     */
    public DestinyPrimitive date() { return values.getPrimitive("date");}

    public void setDate(DestinyPrimitive value){
        values.setParam("date", value);
    }

    public DestinyPrimitive idServerMonitorStatistics() { return values.getPrimitive("id_server_monitor_statistics");}

    public void setIdServerMonitorStatistics(DestinyPrimitive value){
        values.setParam("id_server_monitor_statistics", value);
    }

    public DestinyPrimitive idServerMonitorAlertDef() { return values.getPrimitive("id_server_monitor_alert_def");}

    public void setIdServerMonitorAlertDef(DestinyPrimitive value){
        values.setParam("id_server_monitor_alert_def", value);
    }

    public DestinyPrimitive idServerMonitorAgent() { return values.getPrimitive("id_server_monitor_agent");}

    public void setIdServerMonitorAgent(DestinyPrimitive value){
        values.setParam("id_server_monitor_agent", value);
    }
}
