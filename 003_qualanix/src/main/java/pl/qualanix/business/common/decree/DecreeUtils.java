/*
 * Static helpers for decree postings. Two methods pick a two-element account-type list from a
 * value type id. groupDecreePosByValue folds posting rows into per-account totals: for each row
 * map it reads id_account_dt/value_dt and id_account_ct/value_ct and accumulates them into one
 * shared AccountValue per account id.
 */
package pl.qualanix.business.common.decree;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.sysconst.SysConstAccType;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;

public class DecreeUtils {

    /**
     * A private constructor stops instantiation, since every member is static.
     */
    private DecreeUtils() {

    }

    /**
     * Funkcja zwraca tablicę z typami kont na podstawie typu wartości deklaracyjnej ceny.
     *
     * @param  valueType - id_value_type
     * @return DestinyArray
     */
    public static DestinyArray getAccountTypesForValueType(Long valueType) {
        // The first entry is always BILANSOWO_PODATKOWY. The second is BILANSOWY only when
        // valueType equals 8589935060 and PODATKOWY otherwise. A null valueType throws
        // NullPointerException at longValue().
        DestinyArray accountTypes = new DestinyArray();
        accountTypes.add(SysConstAccountType.BILANSOWO_PODATKOWY);
        if (valueType.longValue() == 8589935060L) {
            accountTypes.add(SysConstAccountType.BILANSOWY);
        } else {
            accountTypes.add(SysConstAccountType.PODATKOWY);
        }
        return accountTypes;
    }

    /**
     * Applies the same selection rule as getAccountTypesForValueType but returns SysConstAccType
     * constants instead of SysConstAccountType.
     */
    public static DestinyArray getAccountVarsForValueType(Long valueType) {
        DestinyArray accountTypes = new DestinyArray();
        accountTypes.add(SysConstAccType.BILANSOWO_PODATKOWY);
        if (valueType.longValue() == 8589935060L) {
            accountTypes.add(SysConstAccType.BILANSOWY);
        } else {
            accountTypes.add(SysConstAccType.PODATKOWY);
        }
        return accountTypes;
    }

    /**
     * Creates an AccountValueMutable and stores it on the first lookup of an id. Later rows for
     * the same account then add to that same object.
     */
    private static AccountValue getValueForAccount(Long idAccount, Map<Long, AccountValue> map) {
        AccountValue accountValue = map.get(idAccount);
        if (accountValue == null) {
            accountValue = new AccountValueMutable();
            map.put(idAccount, accountValue);
        }
        return accountValue;
    }

    /**
     * Metoda grupuje podaną tablicę wartości i zwraca HashMapę z zagregowanymi
     * kwotami dt oraz ct dla kolejnych kont występujących w przekazanej tablicy.
     *
     * @param values - {@link DestinyArray}
     * @return {@link Map}
     */
    public static Map<Long, AccountValue> groupDecreePosByValue(DestinyArray values) {
        Map<Long, AccountValue> result = new HashMap<Long, AccountValue>();
        for (int i = 0; i < values.size(); i++) {
            DestinyMap decreePos = values.getMap(i);

            // One row can feed two accounts, and the same account id can collect both debit and
            // credit amounts. For example, rows {dt 5, value_dt 10, ct 7, value_ct 10} and {dt 5,
            // value_dt 3, ct 0} add 10 then 3 to account 5's dt and 10 to account 7's ct.
            Long idAccountDt = decreePos.getPrimitive("id_account_dt").asLong();
            // An id of zero or less means there is no account on this side, so value_dt is not
            // read.
            if (idAccountDt > 0) {
                AccountValue accountValue = getValueForAccount(idAccountDt, result);
                accountValue.addToDt(decreePos.getPrimitive("value_dt").asDD());
            }

            Long idAccountCt = decreePos.getPrimitive("id_account_ct").asLong();
            if (idAccountCt > 0) {
                AccountValue accountValue = getValueForAccount(idAccountCt, result);
                accountValue.addToCt(decreePos.getPrimitive("value_ct").asDD());
            }
        }
        return result;
    }
}
