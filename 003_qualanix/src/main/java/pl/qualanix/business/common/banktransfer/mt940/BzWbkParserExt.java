/*
 * MT940 parser variant whose :86: subfields are found with the ">" tag and no stop marker, with
 * the amount and the income flag read from the :61: line.
 */
package pl.qualanix.business.common.banktransfer.mt940;

import java.math.BigDecimal;

import pl.qualanix.business.common.banktransfer.mt940.parsers.Mt940Parser;

public class BzWbkParserExt extends Mt940Parser {

    private static final String SECTION_86_TAG = ">";

    /**
     * getEncoding returns this field's current value, so assigning to it changes the encoding for
     * every caller.
     */
    public static String ENCODING = "UTF-8";

    @Override
    public String getEncoding() {
        return ENCODING;
    }

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        return getSection86Field(operation, 32);
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        // The amount substring starts at position 8 of :61:, is bounded with "," and 3 as the
        // further arguments, and is then passed to prepareDecimal.
        return prepareDecimal(getSubstringFromSection(operation, ":61:", ",", 8, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 31);
    }

    @Override
    protected String getOperationName(String operation) {
        return getSection86Field(operation, 20);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }

    @Override
    protected String getSection86FieldStop() {
        return "";
    }

    @Override
    protected boolean isOperationIncome(String operation) {
        // Income only when the substring of :61: taken with arguments 1 and 6 is "C", the MT940
        // credit mark; any other value counts as outgoing.
        String s = getSubstringFromSection(operation, ":61:", 1, 6);
        return "C".equals(s);
    }
}
