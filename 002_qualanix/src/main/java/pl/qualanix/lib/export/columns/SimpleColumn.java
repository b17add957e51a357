/*
 * Writes one field value of a row into one DBF column. The constructor loads the field metadata by
 * id. writeToDbf resolves system-constant and foreign-key values into readable text, then converts
 * the value to the Java type that fits the column's DBF type. getDbfFields gives exactly one field
 * definition, which matches the one slot writeToDbf fills.
 */
package pl.qualanix.lib.export.columns;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.DBFUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumnsPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDbfFieldType;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class SimpleColumn extends ExportColumnAbs {

  protected SysField sysField;

  public SimpleColumn(TableDomainDbfColumnsPos columnDef,
      DestinyUserContext context) throws DestinyGlobalException {
    super(columnDef, context);

    this.sysField = new SysField(null, context.getDataProvider().getExecutor());
    this.sysField.getById(columnDef.idSysField());
  }

  /**
   * Builds the field definition again on each call to read its type. L gives a boolean, C a string
   * and N a double. D gives a date, or null when the value is empty, is not a date, or fails to
   * convert. Any other type falls back to a string.
   */
  protected Object getValueFromPrimitive(DestinyPrimitive value)
      throws DBFException {
    DBFField dbfField = this.getDbfFields().get(0);
    if (dbfField.getDataType() == DBFField.FIELD_TYPE_L) {
      return value.asBoolean();
    } else if (dbfField.getDataType() == DBFField.FIELD_TYPE_C) {
      return value.asString();
    } else if (dbfField.getDataType() == DBFField.FIELD_TYPE_D) {
      if (value.hasValue() && value.isDate()) {
        try {
          return value.asDate();
        }
        catch (DestinyGlobalException e) {
          return null;
        }
      }
      return null;
    } else if (dbfField.getDataType() == DBFField.FIELD_TYPE_N) {// number
      return value.asDouble();
    }
    return value.asString();
  }

  /**
   * Joins the non-empty values of the option's identity fields with the separator, in the
   * iteration order of option.fields. For example, identity fields with values "A1", "" and "Box"
   * and separator " " give "A1 Box".
   */
  protected String getIdentityValue(DestinyMap row, SysOption option,
      String separator) {
    StringBuilder builder = new StringBuilder();
    for (String fieldName : option.fields.keySet()) {
      SysField field = option.fields.get(fieldName);
      if (field.isIdent()) {
        String fieldValue = row.getPrimitive(fieldName).asString();
        if (!fieldValue.isEmpty()) {
          if (builder.length() > 0) {
            builder.append(separator);
          }
          builder.append(fieldValue);
        }
      }
    }
    return builder.toString();
  }

  /**
   * Selects the referenced record by id. A missing record gives an empty-string primitive rather
   * than an error.
   */
  private DestinyPrimitive getDataFromFkOption(SysOption option,
      DestinyPrimitive id)
      throws DestinyGlobalException {
    DestinyDBExtStatement statement = context.getDataProvider()
        .getStatement();
    statement.setOption(option);
    statement.addWhere("id", id, StatementConst.WhereOperator.EQUAL);
    DestinyDBStatementResult result = statement.executeSelect();
    if (result.getRowCount() == 0) {
      return new DestinyPrimitive("");
    }
    return new DestinyPrimitive(this
        .getIdentityValue(result.getRow(0).getValues(), option, " "));
  }

  /**
   * Empty values skip the lookups and go straight to conversion. A system constant is replaced by
   * its value, or by its title when the value is empty. A foreign key is replaced by the identity
   * text of the referenced record. Exactly one slot is written, so pos advances by one.
   */
  @Override
  public int writeToDbf(Object[] dbfRow, int pos,
      DestinyMap row, SysOption option)
      throws DBFException, DestinyGlobalException {
    DestinyPrimitive primitive = row
        .getPrimitive(this.sysField.fieldName().asString());
    if (primitive.hasValue()) {
      if (this.sysField.isSysConstForeign()) {
        SysConstItem constItem = new SysConstItem(null,
            context.getDataProvider().getExecutor());
        constItem.getById(primitive);
        if (constItem.value().hasValue()) {
          primitive = constItem.value();
        } else {
          primitive = constItem.title();
        }
      } else if (this.sysField.isForeignKey()) {
        SysOption fkOption = this.sysField
            .getFkOption(context.manager, context.getDataProvider()
                .getExecutor());
        primitive = this.getDataFromFkOption(fkOption, primitive);
      }
    }
    Object rowValue = this.getValueFromPrimitive(primitive);
    dbfRow[pos] = rowValue;
    return pos + 1;
  }

  /**
   * Starts from the default field for the field's domain, then applies any type, name, length and
   * decimal count set on the column definition. The name is cut to 10 characters, which is the
   * dBase limit for field names.
   */
  @Override
  public List<DBFField> getDbfFields() throws DBFException {
    DBFField dbfField = DBFUtils
        .getDbfFieldForDomain(sysField.domain().asLong());
    if (this.columnDef.idDbfFieldType().hasValue()) {
      dbfField.setDataType(SysConstDbfFieldType
          .getDbfFieldType(this.columnDef.idDbfFieldType().asLong()));
    }
    if (this.columnDef.fieldName().hasValue()) {
      dbfField.setName(this.columnDef.fieldName().asStringLimited(10));
    } else {
      dbfField.setName(sysField.fieldName().asStringLimited(10));
    }
    if (this.columnDef.fieldLength().hasValue()) {

      dbfField.setFieldLength(this.columnDef.fieldLength().asInt());
    }
    if (this.columnDef.decimalCount().hasValue()) {
      dbfField.setDecimalCount(this.columnDef.decimalCount().asInt());
    }

    ArrayList<DBFField> fields = new ArrayList<>();
    fields.add(dbfField);
    return fields;
  }
}
