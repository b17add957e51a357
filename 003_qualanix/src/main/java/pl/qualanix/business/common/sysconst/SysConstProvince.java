/*
 * Maps between sixteen fixed province ids and their upper-case names. The constants hold the ids,
 * and getByName turns a name into one of them through a chain of case-insensitive whole-string
 * comparisons, one branch per constant. The constructor only forwards to SysConstItem, while
 * getByName is static and needs no instance.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstProvince extends SysConstItem {

    /**
     * Sixteen consecutive ids, each reachable from getByName through exactly one name string.
     */
    public final static long DOLNOSLASKIE = 8589934801L;
    public final static long KUJAWSKO_POMORSKIE = 8589934802L;
    public final static long LUBELSKIE = 8589934803L;
    public final static long LUBUSKIE = 8589934804L;
    public final static long LODZKIE = 8589934805L;
    public final static long MALOPOLSKIE = 8589934806L;
    public final static long MAZOWIECKIE = 8589934807L;
    public final static long OPOLSKIE = 8589934808L;
    public final static long PODKARPACKIE = 8589934809L;
    public final static long PODLASKIE = 8589934810L;
    public final static long POMORSKIE = 8589934811L;
    public final static long SLASKIE = 8589934812L;
    public final static long SWIETOKRZYSKIE = 8589934813L;
    public final static long WARMINSKO_MAZURSKIE = 8589934814L;
    public final static long WIELKOPOLSKIE = 8589934815L;
    public final static long ZACHODNIOPOMORSKIE = 8589934816L;

    public SysConstProvince(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Returns the id whose name equals wojewodzto when case is ignored, or null when no branch
     * matches. The result is a boxed Long so that null can report a miss, which means unboxing it
     * into a long without a check throws. A null argument throws NullPointerException at the first
     * test, because equalsIgnoreCase is called on it.
     */
    public static Long getByName(String wojewodzto) {
        // Diacritics must match exactly: "Mazowieckie" or "mazowieckie" gives MAZOWIECKIE, but
        // "DOLNOSLASKIE" written without Ś and Ą matches nothing and returns null. Spaces are not
        // trimmed, so " OPOLSKIE" also returns null.
        if (wojewodzto.equalsIgnoreCase("DOLNOŚLĄSKIE")) {
            return DOLNOSLASKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("KUJAWSKO-POMORSKIE")) {
            return KUJAWSKO_POMORSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("LUBELSKIE")) {
            return LUBELSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("LUBUSKIE")) {
            return LUBUSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("ŁÓDZKIE")) {
            return LODZKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("MAŁOPOLSKIE")) {
            return MALOPOLSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("MAZOWIECKIE")) {
            return MAZOWIECKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("OPOLSKIE")) {
            return OPOLSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("POMORSKIE")) {
            return POMORSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("PODKARPACKIE")) {
            return PODKARPACKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("PODLASKIE")) {
            return PODLASKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("ŚLĄSKIE")) {
            return SLASKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("ŚWIĘTOKRZYSKIE")) {
            return SWIETOKRZYSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("WIELKOPOLSKIE")) {
            return WIELKOPOLSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("WARMIŃSKO-MAZURSKIE")) {
            return WARMINSKO_MAZURSKIE;
        } else
            if (wojewodzto.equalsIgnoreCase("ZACHODNIOPOMORSKIE")) {
            return ZACHODNIOPOMORSKIE;
        } else {
            return null;
        }
    }

}
