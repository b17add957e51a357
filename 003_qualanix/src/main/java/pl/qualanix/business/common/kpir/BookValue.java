/*
 * Carries one book amount, marked net or gross, with a correction-break flag that defaults to
 * false.
 */
package pl.qualanix.business.common.kpir;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class BookValue {

    public enum ValueType {
        NETTO, BRUTTO
    }
    public ValueType valueType;
    public DestinyPrimitive value;
    public Boolean correctionBreak = false;
}
