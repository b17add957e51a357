/*
 * Exports a table-domain field as a group of child DBF columns that are built from the column
 * definition's child list. The child fields are flattened in order, and writeToDbf either lets
 * each child write its slots in turn or skips the same number of positions. This keeps the slot
 * positions aligned with getDbfFields in both cases.
 */
package pl.qualanix.lib.export.columns;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumnsPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class TableDomainColumn extends ExportColumnAbs {

  protected SysField sysField;
  protected List<ExportColumn> columns;

  /**
   * The children are created through the factory in definition order, and that order sets both
   * their DBF field order and their write order.
   */
  protected TableDomainColumn(TableDomainDbfColumnsPos columnDef,
      DestinyUserContext context) throws DestinyGlobalException {
    super(columnDef, context);

    this.sysField = new SysField(null, context.getDataProvider().getExecutor());
    this.sysField.getById(columnDef.idSysField());

    this.columns = new ArrayList<>();
    TableDomainDbfColumns childColumnsDef = columnDef.childColumns();
    for (int i = 0; i < childColumnsDef.size(); i++) {
      TableDomainDbfColumnsPos childColDef = childColumnsDef.getPos(i);
      ExportColumn childCol = ExportColumnFactory
          .createInstance(childColDef, context);
      this.columns.add(childCol);
    }
  }

  @Override
  public int writeToDbf(Object[] dbfRow, int pos, DestinyMap row,
      SysOption option) throws DestinyGlobalException, DBFException {
    // Reads the table data stored under this field's name, and it is used here only to decide
    // whether the children write. Each child receives the same outer row.
    DestinyArray tableDomainData = row
        .getArrayParam(this.sysField.fieldName().asString());
    // Without table data no child writes anything and pos skips past the child fields.
    if (tableDomainData.hasValue()) {
      for (ExportColumn column : this.columns) {
        pos = column.writeToDbf(dbfRow, pos, row, option);
      }
    } else {
      pos += getDbfFields().size();
    }
    return pos;
  }

  /**
   * Concatenates the children's fields in child order, so the count matches how far writeToDbf
   * moves pos.
   */
  @Override
  public List<DBFField> getDbfFields() throws DBFException {
    List<DBFField> result = new ArrayList<>();

    for (ExportColumn col : this.columns) {
      result.addAll(col.getDbfFields());
    }
    return result;
  }
}
