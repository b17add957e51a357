/*
 * Checks fixed-width reading with TableFileParser. parseCol(n) takes the next n characters of the
 * current line, and moveToNextLine always restarts at the first column of the next line.
 */
package pl.qualanix.lib.fileimport.text.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TableFileParserTest {

    private static TableFileParser parser(String text) {
        return new TableFileParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    @Test
    public void eachLineStartsAtItsOwnFirstColumn() throws IOException {
        // the last column fills the line exactly
        TableFileParser exact = parser("AB12\r\nCD34\r\n");
        // Each line is entered through moveToNextLine, the first one as well.
        exact.moveToNextLine(false);
        assertEquals("AB", exact.parseCol(2));
        assertEquals("12", exact.parseCol(2));
        // Four of four characters read means end of line. The CR LF ending is not taken as column
        // data.
        assertTrue(exact.isEndOfLine());
        exact.moveToNextLine(false);
        assertEquals("CD", exact.parseCol(2));
        assertEquals("34", exact.parseCol(2));

        // the line is longer than the columns read from it
        TableFileParser longer = parser("AB12xx\nCD34\n");
        longer.moveToNextLine(false);
        assertEquals("AB", longer.parseCol(2));
        // The unread "xx" is dropped. The next column is "CD", not "xx" run on into the following
        // line.
        longer.moveToNextLine(false);
        assertEquals("CD", longer.parseCol(2));
    }
}
