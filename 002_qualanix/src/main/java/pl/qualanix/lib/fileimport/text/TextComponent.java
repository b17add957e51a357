/*
 * Base for components that read part of a text line during import. It passes the definition and
 * user context to ImportComponentAbs and exposes the definition's column length and column count
 * as ints. Subclasses read from the shared parser in parseLine and write into the import context.
 */
package pl.qualanix.lib.fileimport.text;

import java.io.IOException;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.ImportComponentAbs;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class TextComponent<T extends TextParser>
    extends ImportComponentAbs {

  public TextComponent(TableDomainImportComponentPos definition,
      DestinyUserContext userContext) {
    super(definition, userContext);
  }

  public int getColLength() {
    return definition.colLength().asInt();
  }

  public int getColCount() {
    return definition.colCount().asInt();
  }

  public abstract void parseLine(StructuredImportContext context, T parser)
      throws DestinyGlobalException, IOException;

}
