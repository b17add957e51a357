/*
 * Chooses the column implementation from the definition's export column type: a simple column or a
 * table-domain column. Any other type gives null. TableDomainColumn calls this factory for each
 * child definition, so nested definitions are built recursively.
 */
package pl.qualanix.lib.export.columns;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumnsPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportColumnType;
import pl.qualanix.lib.user.DestinyUserContext;

public class ExportColumnFactory {

  private ExportColumnFactory() {
  }

  public static ExportColumn createInstance(TableDomainDbfColumnsPos columnDef,
      DestinyUserContext context)
      throws DestinyGlobalException {

    if (columnDef.idExportColumnType().asLong() == SysConstExportColumnType.SIMPLE_COLUMN) {
      return new SimpleColumn(columnDef, context);
    } else if (columnDef.idExportColumnType().asLong()
        == SysConstExportColumnType.DOMAIN_COLUMN) {
      return new TableDomainColumn(columnDef, context);
    }
    return null;
  }
}
