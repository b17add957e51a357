/*
 * Contract for one or more DBF columns. writeToDbf fills dbfRow starting at pos and returns the
 * next free position. getDbfFields gives the matching field definitions in the same order.
 */
package pl.qualanix.lib.export.columns;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;

public interface ExportColumn {

  int writeToDbf(Object[] dbfRow, int pos, DestinyMap row, SysOption option)
      throws DBFException, DestinyGlobalException;

  List<DBFField> getDbfFields() throws DBFException;
}
