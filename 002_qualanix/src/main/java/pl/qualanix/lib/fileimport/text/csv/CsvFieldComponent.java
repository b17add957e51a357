/*
 * Reads one CSV field and stores it in the values map of the record on top of the import context.
 * When the option name is known and the field definition exists, the text first goes through the
 * option's value transform script.
 */
package pl.qualanix.lib.fileimport.text.csv;

import java.io.IOException;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class CsvFieldComponent extends TextComponent<CsvFileParser> {
  
  private static final DestinyMap EMPTY_DESTINY_MAP = new DestinyMap();

  public CsvFieldComponent(TableDomainImportComponentPos definition,
      DestinyUserContext userContext) {
    super(definition, userContext);
  }

  @Override
  public void parseLine(StructuredImportContext context, CsvFileParser parser)
      throws DestinyGlobalException, IOException {
    // A hidden field reads no column, so the next component reads the column this one would have
    // taken.
    if (!isVisible(context.getMnemonicProvider().getScriptExecutorEngine(), EMPTY_DESTINY_MAP, null)) {
      return;
    }
    
    String colValue = parser.parseField();

    // A null value (the line had already ended) leaves the record unchanged. So does an empty or
    // whitespace-only value, which parseField trims to empty.
    if (colValue != null && !colValue.isEmpty()) {
      // The top record must be an option, because its option name is read through asOption().
      CollectedData data = context.peek();
      SysField sysField = getSysField();
      DestinyMap values = data.getValues();
      String optionName = data.asOption().getOptionData().getOptionName();
      
      if (getUserContext().manager.optionsListByName().containsKey(optionName) && sysField != null) {
        SysOption optionDef = getUserContext().manager.optionsListByName().get(optionName);
        
          DestinyPrimitive valueToInsert = runValueTransformScript(context.getMnemonicProvider()
            .getScriptExecutorEngine(), new DestinyMap(), optionDef, new DestinyPrimitive(colValue));
        // Pole innej opcji trafia do pól dodatkowych
        if (optionDef.id().asLong() != sysField.idSysOption().asLong()) {
          // Example: field amount of option 7, read into a record of option 5, is stored at
          // _sys_additional_fields["7"]["amount"].
          addAdditionalFieldInfo(sysField, valueToInsert, values);
        } else {
          values.setParam(sysField.fieldName().asString(), valueToInsert);
        }
      } else {
        // When the option name is unknown, the raw text is stored without running the transform
        // script.
        values.setParam(sysField.fieldName().asString(), new DestinyPrimitive(colValue));
      }
    }
  }
  
  /**
   * Creates the _sys_additional_fields map on first use. It stores the value under the field's
   * option id and field name, then writes the per-option map back.
   */
  private void addAdditionalFieldInfo(SysField field, DestinyPrimitive value, DestinyMap data) {
    
    if (!data.hasParameter("_sys_additional_fields")) {
      data.setParam("_sys_additional_fields", new DestinyMap());
    }
    
    DestinyMap optionInfo = data.getMapParam("_sys_additional_fields").getMapParam(field.idSysOption().asString());
    optionInfo.setParam(field.fieldName().asString(), value);
    data.getMapParam("_sys_additional_fields").setParam(field.idSysOption().asString(), optionInfo);
    
  }
  
  
}
