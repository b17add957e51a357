/*
 * Reads Millennium MT940 statements whose :86: subfields are marked with '<' plus a number. The
 * account is the whole :25: line, and the base Cp852 encoding is kept.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

/**
 * Parsowanie pliku SWIFT FIN-MT940 z Millenium Banku
 *
 */
public class MilleniumParser extends Mt940Parser {

    private static final String SECTION_86_TAG = "<";

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, SECTION_25, 0, 0);
    }

    /**
     * Joins fields <27, <28 and <29 with single spaces; missing fields contribute empty text.
     */
    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 27);
        s += " " + getSection86Field(operation, 28);
        s += " " + getSection86Field(operation, 29);
        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        // The amount starts 12 characters after ':61:' and runs through the first comma and the
        // two characters after it.
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, SECTION_61, ",", 12, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }
}
