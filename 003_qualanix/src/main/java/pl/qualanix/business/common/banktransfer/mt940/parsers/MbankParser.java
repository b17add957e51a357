/*
 * Reads mBank MT940 statements. It keeps the base parser's split into statements and operations
 * but reads each operation's counterparty, title and account from labelled text that runs to the
 * next ';' instead of from numbered :86: subfields. Files are decoded as ISO8859-2.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;

import pl.qualanix.lib.utils.checksum.DecimalUtils;

/**
 * Parsowanie pliku SWIFT FIN-MT940 z mBanku
 *
 */
public class MbankParser extends Mt940Parser {

    /**
     * Labels searched for in an operation's text. Each value runs from just after its label to the
     * next ';', which must follow it.
     */
    private static final String FROM_ACC = "Z RACH.:";
    private static final String TO_ACC = "NA RACH.:";
    private static final String FROM = "OD:";
    private static final String OPERATION_TITLE = "TYT.:";

    /**
     * Skips ':25:' and two more characters, then takes exactly 26 characters.
     */
    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, SECTION_25, 26, 2);
    }

    @Override
    protected String getCustDetails(String operation) {
        int beginIndex = operation.indexOf(FROM);
        if(beginIndex > -1) {
            beginIndex += FROM.length();
            return operation.substring(beginIndex, operation.indexOf(";", beginIndex));
        }

        return "";
    }

    /**
     * Starts 12 characters after ':61:' and ends three characters past the first comma, so the
     * comma and two decimals are kept; a tail such as '150,00' comes out as '150,00'.
     */
    @Override
    protected BigDecimal getOperationValue(String operation) {
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, SECTION_61, ",", 12, 3));
    }

    /**
     * When no title label is present, the result is the :86: text from its start up to the first
     * ';'.
     */
    @Override
    protected String getOperationDescription(String operation) {
        int beginIndex = operation.indexOf(OPERATION_TITLE);
        if(beginIndex > -1) {
            beginIndex += OPERATION_TITLE.length();
            return operation.substring(beginIndex, operation.indexOf(";", beginIndex));
        }

        return getSubstringFromSection(operation, SECTION_86, ";", 0);
    }

    /**
     * Includes the newline that ends the :61: line; parseStatement turns line breaks into spaces.
     */
    @Override
    protected String getOperationName(String operation) {
        return getLinesBetween(operation, SECTION_61, SECTION_86);
    }

    /**
     * A destination-account label is preferred over a source-account label when both appear.
     */
    @Override
    protected String getOperationAccount(String operation) {
        int beginIndex = operation.indexOf(TO_ACC);
        if(beginIndex > -1) {
            beginIndex += TO_ACC.length();
            return operation.substring(beginIndex, operation.indexOf(";", beginIndex));
        }

        beginIndex = operation.indexOf(FROM_ACC);
        if(beginIndex > -1) {
            beginIndex += FROM_ACC.length();
            return operation.substring(beginIndex, operation.indexOf(";", beginIndex));
        }

        return "";
    }

    @Override
    protected String getSection86FieldTag() {
        return "";
    }

    @Override
    public String getEncoding() {
        return "ISO8859-2";
    }
}
