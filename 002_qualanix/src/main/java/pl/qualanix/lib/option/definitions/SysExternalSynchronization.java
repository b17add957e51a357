/*
 * Typed access to a sys_external_synchronization option: a table trigger, a synchronization
 * select, a create-table SQL statement, a name and an external option name, each stored as a
 * primitive under its own key. The external relations are an array parameter. The getter wraps
 * that array in a TableDomainExternalRelations, and the setter writes it back from the wrapper's
 * getArray().
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainExternalRelations;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExternalSynchronization extends DestinyOption {

  public SysExternalSynchronization(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "sys_external_synchronization";
  }

  public DestinyPrimitive tableTrigger() {
    return values.getPrimitive("table_trigger");
  }

  public void setTableTrigger(DestinyPrimitive value) {
    values.setParam("table_trigger", value);
  }

      /**
       * Creates a new wrapper on each call over the array stored under external_relations, the key
       * that setExternalRelations writes with getArray().
       */
      public TableDomainExternalRelations externalRelations() {
        return new TableDomainExternalRelations(values.getArrayParam("external_relations"), executor);
      }

  public void setExternalRelations(TableDomainExternalRelations value) {
    values.setParam("external_relations", value.getArray());
  }

  public DestinyPrimitive selectSynch() {
    return values.getPrimitive("select_synch");
  }

  public void setSelectSynch(DestinyPrimitive value) {
    values.setParam("select_synch", value);
  }

  public DestinyPrimitive sqlCreateTable() {
    return values.getPrimitive("sql_create_table");
  }

  public void setSqlCreateTable(DestinyPrimitive value) {
    values.setParam("sql_create_table", value);
  }

  public DestinyPrimitive name() {
    return values.getPrimitive("name");
  }

  public void setName(DestinyPrimitive value) {
    values.setParam("name", value);
  }

  public DestinyPrimitive extOptionName() {
    return values.getPrimitive("ext_option_name");
  }

  public void setExtOptionName(DestinyPrimitive value) {
    values.setParam("ext_option_name", value);
  }
}
