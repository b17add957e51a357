/*
 * Maps each definition's type id to a CSV component: ELEMENT reads a field, OPCJA groups children
 * into an option, and PUSTY skips columns.
 */
package pl.qualanix.lib.fileimport.text.csv;

import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.fileimport.text.TextComponentFactory;
import pl.qualanix.lib.fileimport.text.TextOptionComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportComponentType;
import pl.qualanix.lib.user.DestinyUserContext;

public class CsvComponentFactory
    implements TextComponentFactory<CsvFileParser> {

  @Override
  public TextComponent<CsvFileParser> createComponent(TableDomainImportComponentPos definition, DestinyUserContext userContext) {
    if (definition.idImportComponentType().asLong() == SysConstImportComponentType.ELEMENT) {
      return
          new CsvFieldComponent(definition, userContext);
    } else if (definition.idImportComponentType().asLong() == SysConstImportComponentType.OPCJA) {
      // Passing this factory lets the option build its own children with the same mapping, so
      // options can nest to any depth.
      return
          new TextOptionComponent<>(definition, userContext, this);
    } else if (definition.idImportComponentType().asLong() == SysConstImportComponentType.PUSTY) {
      return new CsvEmptyComponent(definition, userContext);
    } else {
      // Any other type id aborts component creation, and with it the construction of the import
      // manager.
      throw new IllegalArgumentException("Nieznany rodzaj komponentu");
    }

  }

}
