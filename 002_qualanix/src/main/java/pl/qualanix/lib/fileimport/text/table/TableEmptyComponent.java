/*
 * Filler component for table imports: it reads one column of the current line, using the width
 * from getColLength, and throws the text away, so the components after it start at the next
 * column.
 */
package pl.qualanix.lib.fileimport.text.table;

import java.io.IOException;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Komponent-wypełnicz, ignoruje jedno pole danych
 * 
 */
public class TableEmptyComponent extends TextComponent<TableFileParser> {

	public TableEmptyComponent(TableDomainImportComponentPos definition,
			DestinyUserContext userContext) {
		super(definition, userContext);
	}

	@Override
	public void parseLine(StructuredImportContext context,
			TableFileParser parser) throws DestinyGlobalException, IOException {
		int charToOmitCount = getColLength();
		// The returned value is ignored, including null when the line has already ended.
		parser.parseCol(charToOmitCount);
	}

}
