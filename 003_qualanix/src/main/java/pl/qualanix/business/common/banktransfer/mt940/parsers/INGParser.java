/*
 * MT940 parser whose parse first truncates the text before a "940NONREF" block, then splits it
 * into statements and parses each one in order. Its own getSection86Field finds "~"-tagged
 * subfields. The description joins fields 20 to 25, and customer details join fields 32, 33, 62
 * and 63.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.checksum.DecimalUtils;
import pl.qualanix.lib.utils.text.StringUtils;

public class INGParser extends Mt940Parser {

    private static final String SECTION_86_TAG = "~";

    @Override
    public List<BankStatement> parse(String text) throws DestinyGlobalException {

        //obcinamy tekst przed blokiem 940NONREF i domykamy go znacznikiem :62
        if (text.contains("940NONREF")) {
            // Keeps the text up to 20 characters before the first "940NONREF" and appends ":62" as
            // an end marker; e.g. a marker at index 100 keeps characters 0 to 79. The marker must
            // start at least 20 characters in, or substring throws.
            text = text.substring(0, text.indexOf("940NONREF") - 20) + ":62";
        }

        List<String> textStatements = getTextStatements(text);

        List<BankStatement> parsedStatements = new ArrayList<>();

        for (String textStatement : textStatements) {
            parsedStatements.add(parseStatement(textStatement));
        }

        return parsedStatements;
    }

    @Override
    protected String getSection86Field(String text, String fieldNo, int length, int offset) {

        // The tag and the field number form the search key, e.g. "~" and "20" give "~20". The
        // first occurrence wins, and the offset is added after the key.
        String fieldIndex = getSection86FieldTag() + fieldNo;
        int index = text.indexOf(fieldIndex);

        if (index > -1) {
            index += fieldIndex.length() + offset;
        } else {
            return "";
        }

        int indexEnd = -1;

        // A zero length reads to the next "~" after the start, else to the stop marker when one is
        // defined, else to the end of the text; e.g. "~20ABC\n~21DEF" gives "ABC" for field 20.
        if (length == 0) {
            if (text.indexOf(getSection86FieldTag(), index + 1) > -1) {
                indexEnd = text.indexOf(getSection86FieldTag(), index + 1);
            } else {
                String section86FieldStop = getSection86FieldStop();

                if (!"".equals(section86FieldStop)) {
                    indexEnd = text.indexOf(section86FieldStop, index + 1);
                }

                if (indexEnd == -1) {
                    indexEnd = text.length();
                }
            }
        } else {
            indexEnd = index + length;
        }

        // Line breaks are removed before trimming, and a "~" still left inside the value cuts it
        // there.
        String tmpS = StringUtils.removeNewLineCharacters(text.substring(index, indexEnd)).trim();

        if (tmpS.contains(getSection86FieldTag())) {
            indexEnd = tmpS.indexOf(getSection86FieldTag());
            tmpS = tmpS.substring(0, indexEnd).trim();
        }

        return tmpS;


    }

    @Override
    protected String getAccountNo(String text) {
        return getSubstringFromSection(text, ":25:", 0, 0);
    }

    @Override
    protected String getOperationDescription(String operation) {
        String s = getSection86Field(operation, 20);
        s += " " + getSection86Field(operation, 21);
        s += " " + getSection86Field(operation, 22);
        s += " " + getSection86Field(operation, 23);
        s += " " + getSection86Field(operation, 24);
        s += " " + getSection86Field(operation, 25);

        // Empty fields leave extra spaces between the parts; only the outer spaces are trimmed.
        return s.trim();
    }

    @Override
    protected String getCustDetails(String operation) {
        String s = getSection86Field(operation, 32);
        s += " " + getSection86Field(operation, 33);
        s += " " + getSection86Field(operation, 62);
        s += " " + getSection86Field(operation, 63);

        // Unlike the description, this joined result is not trimmed.
        return s;
    }

    @Override
    protected BigDecimal getOperationValue(String operation) {
        return DecimalUtils.getDecimal(getSubstringFromSection(operation, ":61:", ",", 11, 3));
    }

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38, 0, 0);
    }

    @Override
    protected String getSection86FieldTag() {
        return SECTION_86_TAG;
    }
}
