package pl.qualanix.lib.utils.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one CSV line into fields. A field may be wrapped in double quotes, and then it can hold
 * the separator; a doubled quote inside it stands for one quote. The wrapping quotes are dropped.
 */
public class CustomCsvUtils {

    private static final char QUOTE = '"';

    private char separator = ',';

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    /**
     * An empty line gives an empty array. Example with ';': a;"b;c";"d""e" gives a, b;c and d"e.
     */
    public String[] toStringArray(String line) {
        List<String> fields = new ArrayList<String>();
        if (line.isEmpty()) {
            return new String[0];
        }

        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (inQuotes) {
                if (c == QUOTE) {
                    if (i + 1 < line.length() && line.charAt(i + 1) == QUOTE) {
                        field.append(QUOTE);
                        i++;
                    } else {
                        inQuotes = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == QUOTE) {
                inQuotes = true;
            } else if (c == separator) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());

        return fields.toArray(new String[0]);
    }
}
