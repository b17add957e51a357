/*
 * Reads MT940 statements whose section 86 subfields are marked with ">". It does this by filling
 * the hooks of Mt940Parser. The customer details join subfields 32, 33 and 34, and the amount is
 * taken from section :61:, using "," in the slice arguments. The operation account is rebuilt as
 * the digits of subfields 30 and 31 taken together. When ">30" is absent, an empty string is
 * returned.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;
import pl.qualanix.lib.utils.text.StringUtils;

public class RaiffeisenPolbankParser extends Mt940Parser {

    private static final String SECTION_86_TAG = ">";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 32);
        s += " " + getSection86Field(operation, 33);
        s += " " + getSection86Field(operation, 34);
        
        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, ":61:", ",", 12, 3));
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }

    @Override
    protected String getOperationAccount(String operation) {
        // Only the first ">30" in the operation is used. idx1 points at its tag, so the substring
        // below starts with ">30".
        int idx1 = operation.indexOf(getSection86FieldTag() + "30");
        if (idx1 > -1) {
            int idx2 = -1;
            // The range ends at the second tag after subfield 30, so the next subfield is
            // included. For example, ">30123>31456>32X" gives ">30123>31456", which becomes
            // "123456" once the subfield tags are dropped.
            if (operation.indexOf(getSection86FieldTag(), idx1 + 1) > -1) {
                // idx2 first lands on the tag that follows subfield 30, which is normally ">31".
                idx2 = operation.indexOf(getSection86FieldTag(), idx1 + 1);
                if (operation.indexOf(getSection86FieldTag(), idx2 + 1) > -1) {
                    idx2 = operation.indexOf(getSection86FieldTag(), idx2 + 1);
                } else {
                    // When no tag follows subfield 31, the range ends at the section stop marker
                    // if one is defined and found. Otherwise it runs to the end of the operation.
                    String section86FieldStop = getSection86FieldStop();
                    if (!"".equals(section86FieldStop)) {
                        idx2 = operation.indexOf(section86FieldStop, idx1 + 1);
                    }
                    if (idx2 == -1) {
                        idx2 = operation.length();
                    }
                }
            } else {
                // When no tag follows ">30", the same fallback applies, so subfield 30 alone runs
                // to the stop marker or to the end of the text.
                String section86FieldStop = getSection86FieldStop();
                if (!"".equals(section86FieldStop)) {
                    idx2 = operation.indexOf(section86FieldStop, idx1 + 1);
                }
                if (idx2 == -1) {
                    idx2 = operation.length();
                }
            }
            // Newlines are removed first, so that an account number wrapped across lines is joined
            // before the tags are stripped.
            String tmpS = StringUtils.removeNewLineCharacters(operation.substring(idx1, idx2)).trim();
            tmpS = tmpS.replace(getSection86FieldTag() + "30", "").replace(getSection86FieldTag() + "31", "");
            // Digits are kept and everything else is dropped. For example, ">30 1020>311234"
            // becomes " 10201234" after the tags are removed, and then "10201234".
            tmpS = StringUtils.leaveOnlyNumbersFromString(tmpS);
            return tmpS;
        }

        return "";
    }
}
