/*
 * Turns a settlement-kind id into an SQL condition over a table alias chosen by the caller, built
 * from the value_dt and _sys_id_option columns. Each fragment has no leading and/or, and an empty
 * string means no filter, so the caller decides how to join it into its where clause. The method
 * is static and needs no instance.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSettlementKind extends SysConstItem {

    /**
     * ALL and BOTH_SIDE produce no condition in getSQLForKind; the other five constants each have
     * their own branch there.
     */
    public static final long ALL = 8589935492L;
    public static final long NALEZNOSCI = 8589935493L;
    public static final long ZOBOWIAZANIA = 8589935494L;
    public static final long NALEZNOSCI_ONLY = 8589935495L;
    public static final long ZOBOWIAZANIA_ONLY = 8589935496L;
    public static final long MONEY_POS = 8589935497L;
    public static final long BOTH_SIDE = 8589935507L;


    public SysConstSettlementKind(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * zwraca fragment zapytania SQL dla wybranego identyfikatora rodzaju rozliczania
     *
     * @param kind       identyfikator rodzaju rozliczania
     * @param settPrefix alias tabeli w zapytaniu
     * @return fragment zapytania SQL
     */
    public static String getSQLForKind(DestinyPrimitive kind, String settPrefix) {
        // Null is tested first so that asLong is never called on it; both null and ALL return an
        // empty string.
        if (kind == null || (kind.asLong() == ALL)) {
            return "";
        } else if (kind.asLong() == NALEZNOSCI) {
            // With settPrefix "s" this returns "(s.value_dt <> 0 and s.value_dt is not null)", the
            // exact opposite of the ZOBOWIAZANIA fragment, so every row falls under exactly one of
            // the two.
            return "(" + settPrefix + ".value_dt <> 0 and " + settPrefix + ".value_dt is not null)";
        } else if (kind.asLong() == ZOBOWIAZANIA) {
            // The or-is-null part is needed because in SQL a null value_dt makes "= 0" unknown,
            // and without it such rows would match neither kind.
            return "(" + settPrefix + ".value_dt = 0 or " + settPrefix + ".value_dt is null)";
        } else if (kind.asLong() == NALEZNOSCI_ONLY) {
            // The _ONLY variants add the same _sys_id_option test that MONEY_POS uses alone; a row
            // with a null _sys_id_option also fails that test, since the comparison yields
            // unknown.
            return "(" + settPrefix + ".value_dt <> 0 and " + settPrefix + ".value_dt is not null) and (" + settPrefix + "._sys_id_option <> 8589934735)";
        } else if (kind.asLong() == ZOBOWIAZANIA_ONLY) {
            return "(" + settPrefix + ".value_dt = 0 or " + settPrefix + ".value_dt is null) and (" + settPrefix + "._sys_id_option <> 8589934735)";
        } else if (kind.asLong() == MONEY_POS) {                    // tylko pieniadze
            return "(" + settPrefix + "._sys_id_option <> 8589934735)";
        } else {
            // Any other id, BOTH_SIDE included, gets no condition, the same as ALL.
            return "";
        }
    }

}
