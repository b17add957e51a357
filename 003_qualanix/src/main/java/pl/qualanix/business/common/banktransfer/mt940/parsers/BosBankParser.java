/*
 * MT940 parser that takes the operation name from getLinesBetween with :61: and :86:, customer
 * details with those tags reversed, and the account from the :86: section with arguments 0 and 0.
 * Subfields use the "^" tag, and the amount starts at position 7 of :61:.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

public class BosBankParser extends Mt940Parser {


    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {

        return getLinesBetween(operation, ":86:", ":61:");
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        return prepareDecimal(getSubstringFromSection(operation, ":61:", ",", 7, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSubstringFromSection(operation, ":86:", 0, 0);
    }

    @Override
    protected String getOperationName(String operation) {
        return getLinesBetween(operation, ":61:", ":86:");
    }

    @Override
    protected String getSection86FieldTag() {
        return "^";
    }

    @Override
    protected boolean isOperationIncome(String operation) {
        // Income only when the substring of :61: taken with arguments 1 and 6 is "C", the MT940
        // credit mark.
        String s = getSubstringFromSection(operation, ":61:", 1, 6);
        return "C".equals(s);
    }
}
