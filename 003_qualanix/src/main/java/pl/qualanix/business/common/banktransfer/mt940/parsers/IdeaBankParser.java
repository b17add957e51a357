/*
 * MilleniumParser variant for UTF-8 files whose :86: subfields use the "<" tag. It joins fields 27
 * to 29 into customer details, reads the account from field 38 and reads the amount from :61:
 * starting at 12.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

public class IdeaBankParser extends MilleniumParser {

    private static final String SECTION_86_TAG = "<";


    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 27);
        s += " " + getSection86Field(operation, 28);
        s += " " + getSection86Field(operation, 29);

        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        // The amount goes through DecimalUtils.getDecimal rather than prepareDecimal.
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, ":61:", ",", 12, 3));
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
        return "UTF-8";
    }
}
