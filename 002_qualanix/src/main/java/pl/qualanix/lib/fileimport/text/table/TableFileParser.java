/*
 * Reads a table text file line by line as fixed-width columns. The caller calls moveToNextLine
 * before each line and then parseCol once per column. Line ends may be LF, CR or CR LF, and the
 * endOfLine, endOfFile and foundCr flags carry state between calls.
 */
package pl.qualanix.lib.fileimport.text.table;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

import pl.qualanix.lib.fileimport.text.TextParser;

/**
 * Parser pliku tabelarycznego
 * 
 */
public class TableFileParser implements TextParser, Closeable {

	private int lineNum = -1;

	private boolean endOfLine;

	private boolean endOfFile;

	private boolean foundCr;

	protected BufferedReader reader;

	public TableFileParser(InputStream source, Charset charset) {
		reader = new BufferedReader(new InputStreamReader(source, charset));
	}

	public int moveToNextLine(boolean readBuffer) {
		if (lineNum >= 0 && !endOfLine && !endOfFile) {
			skipRestOfLine();
		}
		endOfLine = false;
		return lineNum++;
	}

	public String parseCol(int colLength) throws IOException {
		// Null before the first line and after the line or file has ended; a zero width gives an
		// empty string.
		if (lineNum < 0 || endOfFile || endOfLine) {
			return null;
		}

		StringBuilder buffer = new StringBuilder(colLength);

		int charNum = 0;

		while (charNum < colLength) {
			int charAsInt = reader.read();

			if (charAsInt == -1) {
				endOfFile = true;
				break;
			}

			char c = (char) charAsInt;

			// An LF right after the CR that ended the previous line is part of that line break, so
			// it is dropped.
			if (foundCr) {
				foundCr = false;
				if (c == '\n') {
					continue;
				}
			}
			if (c == '\n') {
				endOfLine = true;
				break;
			}
			if (c == '\r') {
				foundCr = true;
				endOfLine = true;
				break;
			}

			buffer.append(c);

			++charNum;
		}
		// A column that fills its width up to the line break ends the line here.
		if (colLength > 0 && charNum == colLength) {
			// Example: for the line ABCDE followed by CR LF, parseCol(3) gives ABC and resets
			// before D; parseCol(2) then gives DE, consumes the CR and sets endOfLine, so the next
			// line is not skipped.
			reader.mark(1);
			int next = reader.read();
			endOfFile = next == -1;
			endOfLine = next == '\n' || next == '\r';
			foundCr = next == '\r';
			if (!endOfFile && !endOfLine) {
				reader.reset();
			}
		}
		return buffer.toString().trim();
	}

	public boolean isEndOfLine() {
		return endOfLine || isEndOfFile();
	}

	private void skipRestOfLine() {
		try {
			int charAsInt;
			while ((charAsInt = reader.read()) != -1) {
				if (foundCr) {
					foundCr = false;
					if (charAsInt == '\n') {
						continue;
					}
				}
				if (charAsInt == '\n') {
					return;
				}
				if (charAsInt == '\r') {
					foundCr = true;
					return;
				}
			}
			endOfFile = true;
		} catch (IOException e) {
			// Wrapped as unchecked because moveToNextLine declares no IOException.
			throw new UncheckedIOException(e);
		}
	}

	public boolean isEndOfFile() {
		return endOfFile;
	}

	public int getLineNum() {
		return lineNum;
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}

}
