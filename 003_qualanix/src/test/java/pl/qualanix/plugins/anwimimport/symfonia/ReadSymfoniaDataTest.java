/*
 * Feeds small Cp1250-encoded exports to ReadSymfoniaData and reads format version 3, block name
 * Dokument, expecting one document. Nested blocks come back as an array under the block name,
 * lowercased and without spaces. Each array element is a map holding the block under that same
 * key. The cases cover a value that follows a nested block, a value that closes a block, and two
 * nested blocks closing a position.
 */
package pl.qualanix.plugins.anwimimport.symfonia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;

/**
 * Reading a Symfonia version 3 export: "key =value" lines with nested blocks, as the Symfonia
 * document import reads them.
 */
public class ReadSymfoniaDataTest {

	private static DestinyMap document(String text) throws Exception {
		// The same code page encodes the text here and decodes it in the reader.
		Charset cp1250 = Charset.forName("Cp1250");
		DestinyArray rows = new ReadSymfoniaData(new ByteArrayInputStream(text.getBytes(cp1250)), cp1250).getSymfoniaData(3, "Dokument");
		assertEquals(rows.toString(), 1, rows.size());
		return rows.getMap(0);
	}

	/**
	 * The timeout catches a reader that never reaches the end of the input.
	 */
	@Test(timeout = 10000)
	public void lastValuesOfADocumentAndOfItsPositionAreWhole() throws Exception {
		DestinyMap document = document("Dokument{\r\n\tkod =PZ 1\r\n\ttyp_dk =PZ\r\n\tPozycja dokumentu{\r\n\t\tkodtw =MLEKO\r\n\t\tilosc =12\r\n\t}\r\n\tserianr =7\r\n}\r\n");
		DestinyMap position = document.getArrayParam("pozycjadokumentu").getMap(0).getMapParam("pozycjadokumentu");
		assertEquals(document.toString(), "12", position.getPrimitiveAsString("ilosc"));
		assertEquals(document.toString(), "7", document.getPrimitiveAsString("serianr"));
	}

	@Test(timeout = 10000)
	public void twoNestedBlocksLastInAPositionAreBothRead() throws Exception {
		DestinyMap document = document("Dokument{\r\n\tkod =PZ 1\r\n\tPozycja dokumentu{\r\n\t\tkodtw =MLEKO\r\n"
				+ "\t\tPartia{\r\n\t\t\tnr =A1\r\n\t\t}\r\n\t\tPartia{\r\n\t\t\tnr =B2\r\n\t\t}\r\n\t}\r\n}\r\n");
		DestinyMap position = document.getArrayParam("pozycjadokumentu").getMap(0).getMapParam("pozycjadokumentu");
		assertEquals(document.toString(), 2, position.getArrayParam("partia").size());
		assertEquals("B2", position.getArrayParam("partia").getMap(1).getMapParam("partia").getPrimitiveAsString("nr"));
	}
}
