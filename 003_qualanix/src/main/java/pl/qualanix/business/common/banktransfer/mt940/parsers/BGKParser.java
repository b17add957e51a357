/*
 * Parser that uses the whole ":86:" tag as its subfield tag and reads that section's value with an
 * empty field number. A value that starts with 26 digits supplies the counterparty account, and
 * the description then skips the section's first line.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;
import pl.qualanix.lib.utils.text.StringUtils;

public class BGKParser extends Mt940Parser {

    private static final String SECTION_86_TAG = ":86:";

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
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, ":61:", ",", 12, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        // numer konta to pierwsze 26 cyfr sekcji :86:

        String result =  getSection86Field(operation, "", 0, 0);

        // A value shorter than 26 characters cannot hold an account, so no account is reported.
        if (result.length() < 26) {
            return "";
        }

        String accountNo = getSection86Field(operation, "", 26, 0);
        String accountNoCut = StringUtils.leaveOnlyNumbersFromString(accountNo);

        // Together the two checks require all 26 characters to be digits; e.g.
        // "12345678901234567890123456 ..." gives the account, while a space within the first 26
        // characters shortens the digit-only copy and yields "".
        if (accountNo.length() == 26 && accountNoCut.length() == 26) {
            return accountNo;
        } else {
            return "";
        }
    }

    @Override
    protected String getOperationDescription(String operation) {

        String result;

        if (getOperationAccount(operation).isEmpty()) {
            result =  getSection86Field(operation, "", 0, 0);
        } else {
            // With an account present, the description starts at ":86:" and continues after the
            // first newline; if no newline follows, pos becomes 0 and the whole text from ":86:"
            // on is kept.
            int pos = operation.indexOf(SECTION_86_TAG);

            String text = operation.substring(pos, operation.length());

            pos = text.indexOf("\n") + 1;

            result = text.substring(pos, text.length());
        }

        result = result.trim();

        return result;
    }

    @Override
    protected String getSection86FieldStop() {
        return "";
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }
}
