/*
 * Grades each row of a DestinyArray by how its term date relates to a payment date or to today,
 * and writes a state constant and, optionally, a day count back into the row. fillTermState walks
 * the array and hands each map to fillTermStateForRow, which changes the row in place and returns
 * nothing. The five date-band constants and DONE are the only values written to the state field.
 * The constructor only passes its data and executor on to SysConstItem.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstTermState extends SysConstItem {
    /**
     * Written when getDaysBetween(term, today) returns more than 7; the bands below split the
     * remaining day counts.
     */
    public static final long MORE_THAN_7_DAYS_AFTER = 8589935446l;
    public static final long BETWEEN_1_7_DAYS_AFTER = 8589935447l;
    public static final long TODAY = 8589935448l;

    public static final long BETWEEN_1_7_DAYS_BEFORE = 8589935449l;
    public static final long MORE_THAN_7_DAYS_BEFORE = 8589935450l;

    /**
     * Written whenever a payed-date field name is given and that field has a value, whatever the
     * day count.
     */
    public static final long DONE = 8589935498l;

    public SysConstTermState(final DestinyMap aData, final DestinyExecutor aExecutor) {
        super(aData, aExecutor);
    }

    /**
     * W danym arrayu gdzie znajdują się term, payedDate oraz termState w poszczególnych mapach wypełnia termState
     * @param aTerm nazwa pola term
     * @param aPayedDate nazwa pola payedDate
     * @param aTermState nazwa pola termState
     * @param aData array z danymi
     */
    public static void fillTermState(final String aTerm, final String aPayedDate, final String aTermState, final String aTermDays, final DestinyArray aData) throws DestinyGlobalException {
        // Each element is cast to DestinyMap, so an element of another type throws
        // ClassCastException.
        for (Object lObj : aData) {
            DestinyMap lTemp = (DestinyMap) lObj;
            fillTermStateForRow(aTerm, aPayedDate, aTermState, aTermDays, lTemp);
        }
    }

    public static void fillTermStateForRow (final String aTerm, final String aPayedDate, final String aTermState, final String aTermDays, final DestinyMap aRow) throws DestinyGlobalException {
        // A term without a value leaves the state field unchanged and only clears the days field.
        if(aRow.getPrimitive(aTerm).hasValue()){
            // An empty aPayedDate name skips this branch, so the row is graded against today even
            // if it holds a payment date.
            if(!aPayedDate.isEmpty() && aRow.getPrimitive(aPayedDate).hasValue()){
                long lDays = DateTimeUtils2.getDaysBetween(aRow.getPrimitive(aTerm).asDateTime(), aRow.getPrimitive(aPayedDate).asDateTime());
                // The day count is written here without the empty-name check used on the unpaid
                // path.
                aRow.setParam(aTermDays, new DestinyPrimitive(lDays));
                aRow.setParam(aTermState, new DestinyPrimitive(DONE));
            } else {
                // Example: a result of 3 gives BETWEEN_1_7_DAYS_AFTER, 0 gives TODAY, -7 gives
                // BETWEEN_1_7_DAYS_BEFORE and -8 gives MORE_THAN_7_DAYS_BEFORE.
                long lDays = DateTimeUtils2.getDaysBetween(aRow.getPrimitive(aTerm).asDateTime(), DateTimeUtils2.today());

                if(lDays > 7){
                    aRow.setParam(aTermState, new DestinyPrimitive(MORE_THAN_7_DAYS_AFTER));
                } else if(lDays > 0) {
                    aRow.setParam(aTermState, new DestinyPrimitive(BETWEEN_1_7_DAYS_AFTER));
                } else if(lDays == 0){
                    aRow.setParam(aTermState, new DestinyPrimitive(TODAY));
                } else if(lDays > -8){
                    aRow.setParam(aTermState, new DestinyPrimitive(BETWEEN_1_7_DAYS_BEFORE));
                } else if(lDays < -7){
                    aRow.setParam(aTermState, new DestinyPrimitive(MORE_THAN_7_DAYS_BEFORE));
                }

                if(!aTermDays.isEmpty()) {
                    aRow.setParam(aTermDays, new DestinyPrimitive(lDays));
                }
            }
        } else {
            if(!aTermDays.isEmpty()) {
                // A row without a term gets an empty-string primitive in the days field, which
                // overwrites any earlier count.
                aRow.setParam(aTermDays, new DestinyPrimitive(""));
            }
        }
    }
}
