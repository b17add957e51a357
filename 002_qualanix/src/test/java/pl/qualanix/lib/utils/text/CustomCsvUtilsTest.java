/*
 * Checks that CustomCsvUtils.toStringArray splits a line with the configured separator while
 * honouring double quotes.
 */
package pl.qualanix.lib.utils.text;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CustomCsvUtilsTest {

    @Test
    public void splitsOnSeparatorOutsideQuotes() {
        CustomCsvUtils csv = new CustomCsvUtils();
        csv.setSeparator(';');
        // Quoted separators stay inside the field, a doubled quote becomes one quote, and a
        // trailing separator yields a final empty field.
        assertArrayEquals(new String[]{"a", "b;c", "d\"e", ""}, csv.toStringArray("a;\"b;c\";\"d\"\"e\";"));

        csv.setSeparator(',');
        // With ',' as separator the semicolon is plain text, and quotes keep the comma inside the
        // number field.
        assertArrayEquals(new String[]{"01/02/2020", "1,234.50", "x;y"}, csv.toStringArray("\"01/02/2020\",\"1,234.50\",x;y"));
        // Empty input gives zero fields, not one empty field.
        assertArrayEquals(new String[0], csv.toStringArray(""));
    }
}
