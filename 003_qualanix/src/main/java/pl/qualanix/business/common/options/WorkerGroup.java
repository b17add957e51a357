package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Group option with a single group_name field and the fixed group values below. Unlike the other
 * options here, it declares no ID_OPTION.
 */
public class WorkerGroup extends DestinyOption {

    /**
     * Pracownicy zatrudnieni na podstawie umów o pracę - POZOSTALI
     */
    public static final long PZT_POZOSTALI = 4294971590967297L;
    /**
     * Pracownicy zatrudnieni na podstawie umów o pracę - mechanicy samochodowi
     */
    public static final long PZT_MECHANICY = 4294971590967298L;
    /**
     * Pracownicy zatrudnieni na podstawie umów o pracę - elektrycy samochodowi
     */
    public static final long PZT_ELEKTRYCY = 4294971590967299L;
    /**
     * Pracownicy zatrudnieni na podstawie umów o pracę - robotnicy budowlani
     */
    public static final long PZT_BUDOWLANCY = 4294971590967300L;

    /**
     * Like the constants above, this exceeds int range, so the literal must keep its long suffix
     * (lowercase l here).
     */
    public static final long NIEZATRUDNIENI = 8589934593l;

    public WorkerGroup(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public WorkerGroup(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public DestinyPrimitive groupName() {
        return values.getPrimitive("group_name");
    }

    public void setGroupName(DestinyPrimitive value) {
        values.setParam("group_name", value);
    }

    @Override
    public String getOptionName() {
        return "worker_group";
    }

}
