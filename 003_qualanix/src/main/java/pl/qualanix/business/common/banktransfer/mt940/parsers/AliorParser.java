/*
 * MT940 parser for Cp1250 files whose :86: subfields use the "<" tag; it joins several subfields
 * into customer details and reads the amount from :61:.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

public class AliorParser extends Mt940Parser {
    private static final String SECTION_86_TAG = "<";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        // Fields 27, 28, 29 and 60 are joined with single spaces, and an empty field still
        // contributes its space.
        String s = getSection86Field(operation, 27);
        s += " " + getSection86Field(operation, 28);
        s += " " + getSection86Field(operation, 29);
        s += " " + getSection86Field(operation, 60);

        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        String s = getSubstringFromSection(operation, ":61:", 1, 10);
        int indexStart = 12;

        // A single "R" read from :61: with arguments 1 and 10 moves the amount start from 12 to
        // 13, so one extra character is skipped before the amount.
        if ("R".equals(s)) {
            indexStart = 13;
        }

        return DecimalUtils.getDecimal(getSubstringFromSection(operation, ":61:", ",", indexStart, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38, 0, 0);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }

    @Override
    public String getEncoding() {
        return "Cp1250";
    }
}
