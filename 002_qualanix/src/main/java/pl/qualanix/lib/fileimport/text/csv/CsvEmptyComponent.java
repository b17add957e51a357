/*
 * Reads and discards a configured number of CSV columns, so the components after it line up with
 * their columns.
 */
package pl.qualanix.lib.fileimport.text.csv;

import java.io.IOException;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class CsvEmptyComponent
    extends TextComponent<CsvFileParser> {

  public CsvEmptyComponent(TableDomainImportComponentPos definition,
      DestinyUserContext userContext) {
    super(definition, userContext);
  }

  @Override
  public void parseLine(StructuredImportContext context, CsvFileParser parser)
      throws DestinyGlobalException, IOException {
    // A count of zero or less skips nothing. Columns past the line end cost nothing, because
    // parseField then returns null without reading.
    int columnsToOmit = getColCount();
    parser.skipColumns(columnsToOmit);
  }

}
