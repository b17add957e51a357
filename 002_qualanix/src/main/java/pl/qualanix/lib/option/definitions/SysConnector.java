/*
 * Maps a sys_connector option record onto typed accessors that read and write entries of the
 * inherited values map by key. Each getter reads the map when called and each setter writes
 * straight into it, so a later read on the same instance sees the change at once. Only the
 * connector database id key is published as a constant for other code to use.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConnector extends DestinyOption {
    
    public SysConnector(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_connector";
    }

    public static final String FIELD_CONNECTOR_DB_ID = "connector_db_id";

    public DestinyPrimitive connectorDbId() {
        return values.getPrimitive(FIELD_CONNECTOR_DB_ID);
    }

    public void setConnectorDbId(DestinyPrimitive value) {
        values.setParam(FIELD_CONNECTOR_DB_ID, value);
    }

    public DestinyPrimitive connectorDbKey() {
        return values.getPrimitive("connector_key");
    }

    public void setConnectorDbKey(DestinyPrimitive value) {
        values.setParam("connector_key", value);
    }

    public DestinyPrimitive lastLogin() {
        return values.getPrimitive("last_login");
    }

    public void setLastLogin(DestinyPrimitive value) {
        values.setParam("last_login", value);
    }

    public DestinyPrimitive created() {
        return values.getPrimitive("created");
    }

    public void setCreated(DestinyPrimitive value) {
        values.setParam("created", value);
    }

    /**
     * created_by has a setter here but no matching getter in this class.
     */
    public void setCreatedBy(DestinyPrimitive value) {
        values.setParam("created_by", value);
    }

    public DestinyPrimitive lastQueueId() {
        return values.getPrimitive("last_queue_id");
    }

    public void setLastQueueId(DestinyPrimitive value) {
        values.setParam("last_queue_id", value);
    }

}
