/*
 * Marks a monitoring-entry record type with no typed accessors of its own; WMAgentRequest loads
 * these by id_server_monitor_agent and returns them as the agent's monitor_params, and statistics
 * and alert definitions point back to them by id.
 */
package pl.qualanix.base.monitor_agent;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ServerMonitorAgentMonitoring extends DestinyOption {
    public ServerMonitorAgentMonitoring(final DestinyMap data, final DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "server_monitor_agent_monitoring";
    }
}
