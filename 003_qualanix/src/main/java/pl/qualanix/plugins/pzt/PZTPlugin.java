/*
 * Registers this package's command and option handlers with DestinyHandlersFactory under string
 * keys when initialize is called. It also holds external query ids as constants.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class PZTPlugin {

    /**
     * External query ids, in project and group-data pairs for material, service, salaries and
     * salary bonus.
     */
    public static final Long EXT_QUERY_MATERIAL_PROJECT = 4294971590967306L;
    public static final Long EXT_QUERY_MATERIAL_GROUP_DATA = 4294971590967309L;
    public static final Long EXT_QUERY_SERVICE_PROJECT = 4294971590967307L;
    public static final Long EXT_QUERY_SERVICE_GROUP_DATA = 4294971590967310L;
    public static final Long EXT_QUERY_SALARIES_PROJECT = 4294971590967313L;
    public static final Long EXT_QUERY_SALARIES_GROUP_DATA = 4294971590967314L;
    public static final Long EXT_QUERY_SALARIES_BONUS_PROJECT = 4294971590967315L;
    public static final Long EXT_QUERY_SALARIES_BONUS_GROUP_DATA = 4294971590967316L;

    public static void initialize() {
        // Command keys map to AbstractCommandHandler subclasses, and option keys to option
        // handlers such as DurHandler for the dur option.
        DestinyHandlersFactory.addCommandHandler("get_pzt_data", GetPztData.class);
        DestinyHandlersFactory.addCommandHandler("dekretuj_rezerwy_pzt", DekretujRezerwyPzt.class);
        DestinyHandlersFactory.addCommandHandler("send_own_equipment_to_stream", DurSendWZCommand.class);
        DestinyHandlersFactory.addOptionHandler("task_prototype", TaskPrototypeHandlerPZT.class);
        DestinyHandlersFactory.addOptionHandler("dur", DurHandler.class);
        // lock_budget and unlock_budget map to DurSendWZCommand, the same class as
        // send_own_equipment_to_stream, so all three keys run the WZ send.
        DestinyHandlersFactory.addCommandHandler("lock_budget", DurSendWZCommand.class);
        DestinyHandlersFactory.addCommandHandler("unlock_budget", DurSendWZCommand.class);
    }
}
