/*
 * Describes a sys_external_query option. It holds SQL text with separate where and parent-where
 * parts and a key field, web-service call details such as operation name, namespace, parameter
 * binding, parameters and response name, and an update flag. The query names its source through
 * id_sys_external_data_source, which getExternalDataSource resolves to a loaded
 * SysExternalDataSource.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainWebserviceParameters;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExternalQuery extends DestinyOption {

  public SysExternalQuery(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "sys_external_query";
  }

  /**
   * Returns query SQL
   */
  public DestinyPrimitive sql() {
    return values.getPrimitive("sql");
  }

  public DestinyPrimitive sqlWhere() {
    return values.getPrimitive("sql_where");
  }

  public DestinyPrimitive sqlWhereParent() {
    return values.getPrimitive("sql_where_parent");
  }


  public void setSqlWhere(DestinyPrimitive value) {
    values.setParam("sql_where", value);
  }

  /**
   * The getter and setter have different names but share the key id_sys_external_data_source.
   */
  public DestinyPrimitive idSysExtDataSource() {
    return values.getPrimitive("id_sys_external_data_source");
  }

  public void setIdSysExternalDataSource(DestinyPrimitive value) {
    values.setParam("id_sys_external_data_source", value);
  }

  public DestinyPrimitive sqlKeyField() {
    return values.getPrimitive("sql_key_field");
  }

  public DestinyPrimitive operationName() {
    return values.getPrimitive("operation_name");
  }

  public DestinyPrimitive namespaceUri() {
    return values.getPrimitive("namespace_uri");
  }

  public DestinyPrimitive idSoapParametersBinding() {
    return values.getPrimitive("id_sys_const_list-soap_parameters_binding");
  }

  /**
   * Wraps the parameters array in a new object on each call and passes the executor to the
   * wrapper.
   */
  public TableDomainWebserviceParameters parameters() {
    return new TableDomainWebserviceParameters(values.getArrayParam("parameters"), executor);
  }

  public DestinyPrimitive responseName() {
    return values.getPrimitive("response_name");
  }

  /**
   * Reads the update key, which setUpdate writes.
   */
  public DestinyPrimitive isUpdate() {
    return values.getPrimitive("update");
  }

  public void setUpdate(DestinyPrimitive value) {
    values.setParam("update", value);
  }

  /**
   * Returns external data source for current query
   */
  public SysExternalDataSource getExternalDataSource() throws DestinyGlobalException {
    // Loads a fresh object through getById with the stored id on each call, with no caching,
    // unlike the lazy accessors in SysExportRegister.
    SysExternalDataSource sysExternalDataSource = new SysExternalDataSource(null, executor);
    sysExternalDataSource.getById(idSysExtDataSource());
    return sysExternalDataSource;
  }
}
