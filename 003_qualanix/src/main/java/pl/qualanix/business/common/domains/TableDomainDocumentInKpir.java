/*
 * Table domain over a DestinyArray describing each row by a value, a date and a book column id.
 * bookCol and setBookCol use the key id_sys_const_list-book_columns, which does not match the
 * accessor name, while value and date use keys equal to their names.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocumentInKpir extends DestinyTableDomain {

  public TableDomainDocumentInKpir(DestinyArray array) {
    super(array);
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive date() {
    return values.getPrimitive("date");
  }

  public void setDate(DestinyPrimitive value) {
    values.setParam("date", value);
  }

  public DestinyPrimitive bookCol() {
    return values.getPrimitive("id_sys_const_list-book_columns");
  }

  public void setBookCol(DestinyPrimitive value) {
    values.setParam("id_sys_const_list-book_columns", value);
  }

}
