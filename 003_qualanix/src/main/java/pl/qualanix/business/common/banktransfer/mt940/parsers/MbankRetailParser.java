/*
 * Reads MT940 statements from mBank's individual login, where :86: subfields are marked with '~'
 * plus a number. The account is the whole :25: line, and files are decoded as UTF-8.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

/**
 * Parsowanie pliku SWIFT FIN-MT940 z mBanku (z logowania indywidualnego)
 *
 */
public class MbankRetailParser extends Mt940Parser {

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, SECTION_25, 0, 0);
    }

    /**
     * Joins fields ~32, ~33, ~62 and ~63 with single spaces. A missing field leaves an empty slot,
     * and parseStatement trims only the ends.
     */
    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 32);
        s += " " + getSection86Field(operation, 33);
        s += " " + getSection86Field(operation, 62);
        s += " " + getSection86Field(operation, 63);
        return s;
    }

    /**
     * Uses the same amount rule as MbankParser but starts 11 characters after ':61:'.
     */
    @Override
    protected BigDecimal getOperationValue(String operation) {
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, SECTION_61, ",", 11, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38);
    }

    @Override
    protected String getSection86FieldTag() {
        return "~";
    }

    @Override
    public String getEncoding() {
        return "UTF-8";
    }
}
