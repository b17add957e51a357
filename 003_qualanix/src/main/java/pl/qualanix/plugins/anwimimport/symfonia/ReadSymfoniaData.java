/*
 * Parses a brace-delimited text stream into arrays of DestinyMap rows. getSymfoniaData is the
 * entry point. For version 3 it first reads the whole stream into one map per top-level section,
 * then keeps only the sections named sectionName and splits each body into key/value pairs. Nested
 * brace blocks are located with findSubsectionEnd and decoded recursively by decodeV3subsection.
 * The first version-3 call consumes and closes the reader, so each instance serves one read.
 */
package pl.qualanix.plugins.anwimimport.symfonia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class ReadSymfoniaData
{
	/**
	 * Wraps the constructor's stream with the given charset; getV3dataAsArray closes it when it
	 * reaches the end of the stream.
	 */
	protected java.io.BufferedReader reader;
	private boolean endOfLine;
	private boolean endOfFile;
	/**
	 * The same braces are held as chars for the character scan and as Strings for the indexOf
	 * searches during decoding.
	 */
	private char sectionBeginChar = '\u007B'; // {
	private char sectionEndChar = '\u007D'; // }
	private String subsectionBeginChar = "\u007B"; // {
	private String subsectionEndChar = "\u007D"; // }
	/**
	 * Version codes that getSymfoniaData compares against its version argument.
	 */
	private int SYMFONIA_FORMAT_V2 = 2;
	private int SYMFONIA_FORMAT_V3 = 3;
	private int SYMFONIA_FORMAT_CSV = 9;

	public ReadSymfoniaData(java.io.InputStream inputStream, java.nio.charset.Charset charset)
	{
		this.reader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream, charset));
	}


	pl.qualanix.lib.dataobjects.DestinyArray getV2dataAsArray()
	{
		return null;
	}

	/**
	 * Makes one pass over the stream. Text outside a section builds the name, including whitespace
	 * between sections, which trim removes. Inner braces raise or lower subsectionCount and are
	 * kept in the value, so only the brace that brings the depth back to zero ends the section.
	 * Example: "Naglowek{a=1{b=2}}" yields one map {"Naglowek": "a=1{b=2}"}. Each section becomes
	 * its own single-entry map, so repeated names stay as separate elements in stream order.
	 */
	DestinyArray getV3dataAsArray() throws IOException
	{
		StringBuilder sectionName = new StringBuilder();
		StringBuilder sectionValue = new StringBuilder();
		DestinyArray sections = DestinyArray.getNew();
		int charAsInt = 0;
		char c;
		boolean insideSection = false;
		int subsectionCount = 0;

		while (true)
		{
			int prevChar = charAsInt; // zachowaj poprzedni odczytany znak
			charAsInt = reader.read();
			// At end of stream the reader is closed and the finished sections are returned; a name
			// or body whose closing brace never arrived is dropped.
			if (charAsInt == -1)
			{
				this.endOfFile = true;
				reader.close();
				return sections;
			}
			else
			{
				c = (char)charAsInt;
				// This test must run before the !insideSection branch, otherwise the opening brace
				// would be appended to the name.
				if (c == sectionBeginChar && !insideSection) // start of new section
				{
					insideSection = true;
					continue;
				}
				if (!insideSection)
				{
					sectionName.append(c);
				}
				else if (c == sectionBeginChar && insideSection) // subsection section
				{
					subsectionCount++;
					sectionValue.append(c);
				}
				else if (c == sectionEndChar && insideSection && subsectionCount == 0)
				{
					insideSection = false; // new section ends
					DestinyMap section = DestinyMap.getNew();
					section.setParam(sectionName.toString().trim(), new DestinyPrimitive(sectionValue.toString().trim()));
					sections.add(section);
					sectionName.setLength(0); // clears contents in fast way
					sectionValue.setLength(0); // clears contents in fast way
				}
				else if (c == sectionEndChar && insideSection && subsectionCount > 0)
				{
					subsectionCount--;
					sectionValue.append(c);
				}
				else if (c == sectionEndChar && !insideSection) // error - end of section found out of a section
				{
				}
				else
					sectionValue.append(c);
			}
		}
	}

	/**
	 * Any version other than 2 or 3 returns the empty array created here.
	 */
	public DestinyArray getSymfoniaData(int version, String sectionName) throws IOException
	{
		DestinyArray rows = DestinyArray.getNew();
		if (version == SYMFONIA_FORMAT_V2)
			rows = this.getV2dataAsArray();
		else if (version == SYMFONIA_FORMAT_V3)
		{
			rows = this.getV3dataAsArray();
			rows = this.decodeV3rows(rows, sectionName);
		}
		return rows;
	}

	/**
	 * Builds one map for each row whose name equals sectionName. Each loop pass finds the next '='
	 * and the next '{' after the current line end. If the brace comes first, the spaceless text
	 * before it names a nested block. That block is decoded recursively and appended to an array
	 * under that name, so repeated blocks of the same name accumulate. Example: "Nazwa =ABC\nKod
	 * =12" gives {Nazwa:"ABC", Kod:"12"}. The key stops one character before '=' and the value
	 * runs from after '=' to the newline, untrimmed.
	 */
	private DestinyArray decodeV3rows(DestinyArray rows, String sectionName)
	{
		boolean isName = false, isValue = false;
		String separator = "=";
		char eol = '\n';
		String rowValue = "";
		int separatorIndex = 0;
		int endOfLineIndex = 0;
		int subsectionStartIndex = 0;
		int subsectionEndIndex = 0;
		String key = "", value = "";

		DestinyArray result = DestinyArray.getNew();
		for (int i = 0; i < rows.size(); i++)
		{
			DestinyMap row = rows.getMap(i);
			if (row.hasParameter(sectionName))
			{
				DestinyMap newRow = DestinyMap.getNew();
				separatorIndex = 0;
				endOfLineIndex = 0;
				// Tabs and carriage returns are removed first, so lines split on '\n' alone.
				rowValue = row.getPrimitiveAsString(sectionName).replaceAll("\t", "").replaceAll("\r", "");
				while (endOfLineIndex < rowValue.length() && separatorIndex < rowValue.length()) // do wszystkich wystąpieņ separatora "=" w danych wierszu
				{
					separatorIndex = rowValue.indexOf(separator, endOfLineIndex + 1);
					subsectionStartIndex = rowValue.indexOf(subsectionBeginChar, endOfLineIndex + 1);
					if (subsectionStartIndex > 0 && subsectionStartIndex < separatorIndex) // mamy podpodsekcję, przed następnym "="
					{
						// findSubsectionEnd returns the offset of the closing brace within text
						// that starts after '{'. Adding 2 puts subsectionEndIndex one past that
						// brace, and the substring below takes only the text between the braces.
						subsectionEndIndex = subsectionStartIndex + this.findSubsectionEnd(rowValue.substring(subsectionStartIndex + 1, rowValue.lastIndexOf(subsectionEndChar) - 1)) + 2;
						String subsectionName = rowValue.substring(endOfLineIndex + 1, subsectionStartIndex).replaceAll(" ", "");
						DestinyMap subsection = this.decodeV3subsection(rowValue.substring(subsectionStartIndex + 1, subsectionEndIndex - 1), subsectionName);
						if (newRow.hasParameter(subsectionName))
							newRow.getArrayParam(subsectionName).add(subsection);
						else
						{
							DestinyArray subsectionArray = DestinyArray.getNew();
							subsectionArray.add(subsection);
							newRow.setParam(subsectionName, subsectionArray);
						}
						if (subsectionEndIndex + 1 < rowValue.length() && rowValue.charAt(subsectionEndIndex) == eol)
							endOfLineIndex = subsectionEndIndex;
						else
							endOfLineIndex = subsectionEndIndex;

					}
					else
					{
						// With no '=' left in the row, scanning of this row stops.
						if (separatorIndex < 0) // brak dal separatorów w ciągu wejťciowym
							break;
						// Only the first line starts at index 0; later keys start just after the
						// newline at endOfLineIndex.
						if(endOfLineIndex == 0)
							key = rowValue.substring(endOfLineIndex, separatorIndex - 1).replaceAll(" ", "");
                        else
                            key = rowValue.substring(endOfLineIndex + 1, separatorIndex - 1).replaceAll(" ", "");
						endOfLineIndex = rowValue.indexOf(eol, separatorIndex + 1);
						// When the last line has no newline, the value runs to the end of the
						// string.
						if (endOfLineIndex < 0) // brak eol we wejściowym wierszu danych - poszukaj końca ciągu znaków
						{
							endOfLineIndex = rowValue.length();
							if (separatorIndex == endOfLineIndex)
								continue;								
						}
						if(separatorIndex + 1 < endOfLineIndex)
							value = rowValue.substring(separatorIndex + 1, endOfLineIndex);
						else
							value = "";
						// Pairs with an empty key or value are skipped, and any newline is
						// stripped from the key.
						if (!key.isEmpty() && !key.equals("\n") && !value.isEmpty() && !value.equals("\n"))
							newRow.setParam(key.replaceAll("\n", ""), new DestinyPrimitive(value));
					}
				}
				// Each matching section adds a map, even when no pair was parsed from it.
				result.add(newRow);
			}
		}
		return result;
	}

	/**
	 * Counts brace depth, and the loop ends when the depth falls below zero, at the '}' that
	 * closes the enclosing block. A '{' found before the next '}' raises the depth; otherwise the
	 * '}' lowers it and the search moves past it. The result is that brace's index, or the text
	 * length when no '}' exists. Example: "a{b}c}" counts 1, 0, then -1 and returns 5.
	 */
	private int findSubsectionEnd(String row)
	{
		int subsectionCount = 0;
		int subsectionStartIndex = 0;
		int subsectionEndIndex = 0;
		if (row.indexOf(subsectionEndChar) < 0)
			return row.length();

		do
		{
			subsectionStartIndex = row.indexOf(subsectionBeginChar, subsectionEndIndex); // znajdź poczÂtek następnej sekcji
			subsectionEndIndex = row.indexOf(subsectionEndChar, subsectionEndIndex); // znajdź koniec aktualnie analizowanej sekcji lub subsekcji
			if (subsectionStartIndex > 0 && subsectionStartIndex < subsectionEndIndex) // mamy podpodsekcję przed końcem bieżącej sekcji
			{
				subsectionCount++;
				subsectionEndIndex = subsectionStartIndex + 1;
			}
			else if (subsectionStartIndex < 0 && subsectionEndIndex < 0)
				return row.length();
			else if (subsectionStartIndex > subsectionEndIndex || subsectionStartIndex < 0)
			{
				subsectionCount--;
				subsectionEndIndex++;
			}
		}
		while (subsectionCount >= 0);

		return subsectionEndIndex -1;
	}

	/**
	 * Uses the same line parsing as decodeV3rows on one block's inner text and recurses for deeper
	 * blocks. It returns the pairs wrapped under sectionName, so each array element the caller
	 * stores has the form {name: {pairs}}.
	 */
	private DestinyMap decodeV3subsection(String rowValue, String sectionName)
	{
		boolean isName = false, isValue = false;
		String separator = "=";
		char eol = '\n';
		int separatorIndex = 0;
		int endOfLineIndex = 0;
		int subsectionStartIndex = 0;
		int subsectionEndIndex = 0;
		String key = "", value = "";
		DestinyMap newRow = DestinyMap.getNew();
		DestinyMap result = DestinyMap.getNew();

		separatorIndex = 0;
		endOfLineIndex = 0;
		while (endOfLineIndex < rowValue.length() && separatorIndex < rowValue.length()) // do wszystkich wystąpieņ separatora "=" w danych wierszu
		{
			separatorIndex = rowValue.indexOf(separator, endOfLineIndex + 1);
			subsectionStartIndex = rowValue.indexOf(subsectionBeginChar, endOfLineIndex + 1);
			if (subsectionStartIndex > 0 && subsectionStartIndex < separatorIndex) // mamy podpodsekcję, przed następnym "="
			{
				subsectionEndIndex = subsectionStartIndex + this.findSubsectionEnd(rowValue.substring(subsectionStartIndex + 1, rowValue.lastIndexOf(subsectionEndChar) - 1)) + 2;
				String subsectionName = rowValue.substring(endOfLineIndex + 1, subsectionStartIndex).replaceAll(" ", "");
				DestinyMap subsection = this.decodeV3subsection(rowValue.substring(subsectionStartIndex + 1, subsectionEndIndex - 1), subsectionName);
				if (newRow.hasParameter(subsectionName))
					newRow.getArrayParam(subsectionName).add(subsection);
				else
				{
					DestinyArray subsectionArray = DestinyArray.getNew();
					subsectionArray.add(subsection);
					newRow.setParam(subsectionName, subsectionArray);
				}
				if (subsectionEndIndex + 1 < rowValue.length() && rowValue.charAt(subsectionEndIndex) == eol)
					endOfLineIndex = subsectionEndIndex;
				else
					endOfLineIndex = subsectionEndIndex;
			}
			else
			{
				if (separatorIndex < 0) // brak dal separatorów w ciągu wejťciowym
					break;
				if(endOfLineIndex == 0)
					key = rowValue.substring(endOfLineIndex, separatorIndex - 1).replaceAll(" ", "");
				else
					key = rowValue.substring(endOfLineIndex + 1, separatorIndex - 1).replaceAll(" ", "");
				endOfLineIndex = rowValue.indexOf(eol, separatorIndex + 1);
				if (endOfLineIndex < 0) // brak eol we wejściowym wierszu danych - poszukaj końca ciągu znaków
				{
					endOfLineIndex = rowValue.length();
					if (separatorIndex == endOfLineIndex)
						continue;
				}
				if(separatorIndex + 1 < endOfLineIndex)
					value = rowValue.substring(separatorIndex + 1, endOfLineIndex);
				else
					value = "";
				if (!key.isEmpty() && !key.equals("\n") && !value.isEmpty() && !value.equals("\n"))
					newRow.setParam(key.replaceAll("\n", ""), new DestinyPrimitive(value));
			}
		}
		result.setParam(sectionName, newRow);
		return result;
	}



	/**
	 * @return whether the end of line or the end of file was reached
	 */
	public boolean isEndOfLine()
	{
		return this.endOfLine || this.isEndOfFile();
	}

	/**
	 * @return the endOfFile
	 */
	public boolean isEndOfFile()
	{
		// Becomes true only after getV3dataAsArray reaches the end of the stream, which is also
		// when the reader is closed.
		return endOfFile;
	}
}
