/*
 * CSV variant of the text import manager: the generic line loop runs with CsvFileParser and with
 * components built by CsvComponentFactory.
 */
package pl.qualanix.lib.fileimport.text.csv;

import pl.qualanix.lib.fileimport.text.TextComponentFactory;
import pl.qualanix.lib.fileimport.text.TextFileImportManager;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.user.DestinyUserContext;

public class CsvFileImportManager
    extends TextFileImportManager<CsvFileParser> {

  public CsvFileImportManager(SysFileImport sysFileImport, Class<CsvFileParser> parserClazz,
      DestinyUserContext context) {
    super(sysFileImport, parserClazz, context);
  }

  /**
   * Called from the superclass constructor before this object's own fields are set, so it uses no
   * instance state.
   */
  @Override
  public TextComponentFactory<CsvFileParser> createComponentFactory() {
    return new CsvComponentFactory();
  }

}
