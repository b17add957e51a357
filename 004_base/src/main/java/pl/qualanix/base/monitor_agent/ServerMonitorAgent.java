/*
 * Wraps one server monitor agent record kept in the inherited values map, reading and writing its
 * name, password, email, licence number and inactive flag as DestinyPrimitive values by column
 * key. WMAgentCollect and WMAgentRequest load an agent with getFirstByField on licence_no, then
 * check its password and inactive flag before doing anything else.
 */
package pl.qualanix.base.monitor_agent;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ServerMonitorAgent extends DestinyOption {
    public ServerMonitorAgent(final DestinyMap data, final DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "server_monitor_agent";
    }

    public DestinyPrimitive name() { return values.getPrimitive("name");}

    public void setName(DestinyPrimitive value){
        values.setParam("name", value);
    }

    public DestinyPrimitive password() { return values.getPrimitive("password");}

    public DestinyPrimitive inactive() { return values.getPrimitive("inactive");}

    public void setInactive(DestinyPrimitive value){ values.setParam("inactive", value);}

    public void setPassword(DestinyPrimitive value){
        values.setParam("password", value);
    }

    /**
     * The web methods look agents up by this key, and only the first match is used.
     */
    public DestinyPrimitive licenceNo() { return values.getPrimitive("licence_no");}

    public DestinyPrimitive email() { return values.getPrimitive("email");}

    public void setEmail(DestinyPrimitive value){
        values.setParam("email", value);
    }

    public void setLicenceNo(DestinyPrimitive value){
        values.setParam("licence_no", value);
    }
}
