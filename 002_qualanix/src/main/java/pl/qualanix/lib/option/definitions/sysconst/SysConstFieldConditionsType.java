/*
 * Decides whether a value meets a condition, choosing the test by the condition type id.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class SysConstFieldConditionsType
{
    public static final long EQUAL = 116L;
    public static final long BETWEEN = 117L;
    public static final long LESS = 118L;
    public static final long GREATER = 119L;
    public static final long DIFFERENT = 182L;

    /**
     * EQUAL and DIFFERENT compare the trimmed text of valueToCheck with the untrimmed pattern text
     * and are exact negations; a null pattern gives false and true. LESS and GREATER compare the
     * asDD forms; BETWEEN and unknown types return false. Example: " 5" against pattern "5" is
     * EQUAL.
     */
    public static boolean valueApply(long conditionType, DestinyPrimitive valueToCheck, DestinyPrimitive valuePattern)
    {
        if (conditionType == EQUAL)
        {
            return (valuePattern != null && valueToCheck.asString().trim().equals(valuePattern.asString()));
        }
        else if (conditionType == LESS)
        {
            return valueToCheck.asDD().lessThan(valuePattern.asDD());

        }
        else if (conditionType == GREATER)
        {
            return valueToCheck.asDD().biggerThan(valuePattern.asDD());

        }
        else if (conditionType == DIFFERENT)
        {
            return !(valuePattern != null && valueToCheck.asString().trim().equals(valuePattern.asString()));

        }

        return false;
    }
}
