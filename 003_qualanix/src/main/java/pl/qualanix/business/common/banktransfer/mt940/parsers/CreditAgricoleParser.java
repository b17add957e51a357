/*
 * Cp1250 MT940 parser that does not look up tagged subfields. Instead it splits each operation on
 * every ":" and ";" and picks tokens by position. An operation without a counterparty account
 * counts as percentage.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class CreditAgricoleParser extends Mt940Parser {

    private static final String SECTION_86_START_TAG = ":";
    private static final String SECTION_86_END_TAG = ";";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getOperationAccount(String operation) {
        // Token 4 counts as an account only from 15 characters up; a shorter value gives "", which
        // also marks the operation as percentage below.
        String accountNo = getSection86Field(operation, 4);
        if (accountNo.length() < 15) {
            return "";
        }

        return getSection86Field(operation, 4);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_START_TAG;
    }

    @Override
    public String getEncoding() {
        return "Cp1250";
    }

    @Override
    protected String getCustDetails(String operation) {
        return getSection86Field(operation, 6);
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        return prepareDecimal(getSubstringFromSection(operation, ":61:", ",", 12, 3));
    }

    @Override
    protected boolean isOperationPercentage(String operation) {
        return getOperationAccount(operation).isEmpty();
    }

    @Override
    protected String getOperationName(String operation) {
        int section86Index = operation.indexOf(":86:");
        // The check covers both a missing tag (-1) and a tag that starts within the first four
        // characters.
        if (section86Index < ":86:".length()) {
            return "";
        }

        String section86 = operation.substring(section86Index + ":86:".length());
        String startTag = ">00";
        int startIndex = section86.indexOf(startTag);
        if (startIndex < 0) {
            return "";
        }

        // The end is the first newline of the whole section, not the first one after ">00", so
        // that line break must come after the marker's end. With no newline, the name falls back
        // to token 3 from ">00" on, marker included.
        int endIndex = section86.indexOf("\n");
        if (endIndex < startTag.length()) {

            String operationName = getSection86Field(operation, 3);
            return operationName.substring(operationName.indexOf(">00"));
        }

        String result = section86.substring(startIndex + startTag.length(), endIndex);

        return result;
    }

    @Override
    protected String getSection86FieldStop() {
        return "";
    }

    @Override
    protected String getOperationDescription(String operation) {
        return getSection86Field(operation, 8);
    }

    @Override
    protected String getSection86Field(String text, int fieldNo, int length, int offset) {
        // Adjacent separators produce no empty tokens, and counting starts at the operation's
        // first character, so the ":61:" parts are counted too; e.g. "A:B;;C" splits into A, B and
        // C. The length and offset arguments are ignored.
        String[] fields = StringUtils.split(text, ":;");

        if (fieldNo >= fields.length) {
            return "";
        }

        return fields[fieldNo].replaceAll("(\\r|\\n)", "");
    }
}
