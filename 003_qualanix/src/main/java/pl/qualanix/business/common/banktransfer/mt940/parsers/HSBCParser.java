/*
 * MT940 parser whose :86: subfields are found with the ":86:110>" tag. It joins fields 32 and 33
 * into customer details, reads the account from field 38 and reads the amount from :61: starting
 * at 12.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

public class HSBCParser extends Mt940Parser {
    private static final String SECTION_86_TAG = ":86:110>";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 32);
        s += " " + getSection86Field(operation, 33);

        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        return prepareDecimal(getSubstringFromSection(operation, ":61:", ",", 12, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38, 0, 0);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }

    /**
     * Operation dates are exempt from checking for this bank.
     */
    @Override
    public boolean checkOperationDates() {
        return false;
    }
}
