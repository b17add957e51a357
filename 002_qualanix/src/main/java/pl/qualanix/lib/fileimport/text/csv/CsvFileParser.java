/*
 * Character-level CSV reader. parseField reads up to the next separator or line end and honours
 * double-quote quoting: a doubled quote is a literal quote, and line breaks inside quotes are
 * kept. moveToNextLine clears the end-of-line flag and can discard the rest of the line. The
 * endOfLine, endOfFile and foundCr flags carry state between calls.
 */
package pl.qualanix.lib.fileimport.text.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import pl.qualanix.lib.fileimport.text.TextParser;

public class CsvFileParser implements TextParser {

  private static final char QUOTATION_CHAR = '\"';

  private char separator = ',';

  /**
   * While lineNum is -1, parseField returns null, so moveToNextLine must run once first. That
   * first call returns -1, since it returns the value before incrementing.
   */
  private int lineNum = -1;
  private boolean endOfLine;
  private boolean endOfFile;
  /**
   * Set when a line ended on \r, so a \n at the start of the next read is dropped.
   */
  private boolean foundCr;

  protected BufferedReader reader;

  public CsvFileParser(InputStream inputStream, Charset charset) {
    this.reader = new BufferedReader(new InputStreamReader(inputStream, charset));
  }

  public char getSeparator() {
    return separator;
  }

  public void setSeparator(char separator) {
    this.separator = separator;
  }

  public String parseField()
      throws IOException {
    if (lineNum < 0 || endOfFile || endOfLine) {
      return null;
    }

    boolean fieldquotationOpen = false;
    boolean fieldquotationClose = false;
    boolean prevCharIsQuotation = false;
    StringBuilder buffer = new StringBuilder();
    int charAsInt = 0;
    char c;

    while (true) {
      charAsInt = reader.read();

      // End of input in the middle of a field returns what was read so far; endOfFile then also
      // makes isEndOfLine true.
      if (charAsInt == -1) { // EOF
        endOfFile = true;
        break;
      }

      c = (char) charAsInt;

      if (c == QUOTATION_CHAR) {
        // Example: "a""b",x gives a"b. The first quote opens the field, the second waits, the
        // third is kept as a literal, and the comma after the last quote closes the quotes and
        // ends the field.
        if (!fieldquotationOpen && !fieldquotationClose) {
          // Pierwszy cudzysłów w polu otwiera cytowanie
          fieldquotationOpen = true;
          continue;
        } else if (prevCharIsQuotation) {
          // Podwójny cudzysłów - znak trafia do danych pola
          prevCharIsQuotation = false;
        } else if (!fieldquotationClose) {
          // Kandydat na zamknięcie cytowania
          prevCharIsQuotation = true;
          continue;
        } else if (fieldquotationClose) {
          // Cudzysłów po zamknięciu cytowania jest pomijany
          prevCharIsQuotation = false;
          continue;
        }
      } else {
        if (prevCharIsQuotation) {
          // Znak po pojedynczym cudzysłowie zamyka cytowanie
          fieldquotationClose = true;
          prevCharIsQuotation = false;
        }
      }

      // The separator ends the field only outside quotes or after they close. Text after a closing
      // quote is kept, so "ab"cd gives abcd.
      if ((!fieldquotationOpen || fieldquotationClose) && c == separator) {
        break;
      }

      if (foundCr) {
        // Pominięcie \n po \r
        foundCr = false;
        if (c == '\n') {
          continue;
        }
      }

      if (fieldquotationOpen && !fieldquotationClose) {
        // Wewnątrz cytowania znaki końca linii należą do danych
        buffer.append(c);
        continue;
      }

      if (c == '\n') {
        endOfLine = true;
        break;
      } else if (c == '\r') {
        foundCr = true;
        endOfLine = true;
        break;
      }

      buffer.append(c);
    }

    return buffer.toString().trim();

  }

  public void skipColumns(int colCount)
      throws IOException {
    for (int i = 0; i < colCount; i++) {
      parseField();
    }
  }

  @Override
  public int moveToNextLine(boolean readBuffer) {
    endOfLine = false;
    if (readBuffer == true) {
      char c = '0';
      try {
        while (true) {
          int charAsInt = reader.read();
          if (charAsInt == -1) {
            endOfFile = true;
            break;
          }
          c = (char) charAsInt;
          if (c == '\n') {
            endOfLine = true;
            break;
          } else if (c == '\r') { // koniec linii w stylu Windows
            endOfLine = true;
            foundCr = true;
          }
        }
      } catch (IOException e) {
        // Interfejs nie deklaruje IOException
        return 0;
      }
    }

    return lineNum++;
  }

  @Override
  public boolean isEndOfLine() {
    return endOfLine || isEndOfFile();
  }

  @Override
  public boolean isEndOfFile() {
    return endOfFile;
  }

}
