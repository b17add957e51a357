/*
 * Names three date-type ids and turns each into the name of the date column to read.
 * getFieldNameForDateType is static, needs no instance and stays apart from the constructor, which
 * only forwards to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSettDateType extends SysConstItem {


    public static final long DATE_TYPE_WYSTAWIENIA = 8589935595L;
    public static final long DATE_TYPE_SPRZEDAZY = 8589935596L;
    public static final long DATE_TYPE_KSIEGOWA = 8589935597L;

    public SysConstSettDateType(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * metoda zwraca nazwę pola na podst wartości słownika
     *
     * @param dateType idSysConstSettDateType
     * @return nazwa pola daty lub null dla nieznanego typu
     */
    public static String getFieldNameForDateType(long dateType) {
        // Stays null unless one of the branches below assigns it.
        String fieldDate = null;
        // Example: 8589935596 matches DATE_TYPE_SPRZEDAZY and returns "sale_date", while 0 matches
        // no branch and keeps null.
        if (dateType == DATE_TYPE_WYSTAWIENIA) {
            fieldDate = "doc_date";
        } else if (dateType == DATE_TYPE_SPRZEDAZY) {
            fieldDate = "sale_date";
        } else if (dateType == DATE_TYPE_KSIEGOWA) {
            fieldDate = "book_date";
        }
        return fieldDate;
    }
}
