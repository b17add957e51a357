/*
 * Reads MT940 statements whose section 86 subfields are marked with "^". It does this by filling
 * the hooks of Mt940Parser. The account number is taken from section :25:, and the amount is taken
 * from a fixed slice of section :61:. The customer details join subfields 32, 33 and 62 to 65 with
 * single spaces, in that order. The operation account is read from subfield 38.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

public class PeakoParser extends Mt940Parser {

    private static final String SECTION_86_TAG = "^";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        String details = getSection86Field(operation, 32);
        details += " " + getSection86Field(operation, 33);
        details += " " + getSection86Field(operation, 62);
        details += " " + getSection86Field(operation, 63);
        details += " " + getSection86Field(operation, 64);
        details += " " + getSection86Field(operation, 65);
        
        return details;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        String valueText = getSubstringFromSection(operation, ":61:", 14, 13);
        return DecimalUtils.getDecimal(valueText);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38, 0, 0);
    }
}
