/*
 * Shared base for DBF export columns; it holds the column definition and the user context that
 * subclasses use to load field metadata and query data.
 */
package pl.qualanix.lib.export.columns;

import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumnsPos;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class ExportColumnAbs implements ExportColumn {


  protected TableDomainDbfColumnsPos columnDef;
  protected DestinyUserContext context;

  public ExportColumnAbs(TableDomainDbfColumnsPos columnDef,
      DestinyUserContext context) {
    this.columnDef = columnDef;
    this.context = context;
  }

}
