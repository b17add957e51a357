/*
 * Read-only view of a sys_external_data_source option. Its getters cover connection settings such
 * as host, port, user, database name and password, and web-service settings such as namespace URI,
 * service and port names, endpoint address and the SOAP transport binding id. The object can be
 * built from a data map or from an id. getConstItemSourceType turns the stored type id into a
 * loaded constant item.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExternalDataSource extends DestinyOption {

  /**
   * Declares DestinyGlobalException because the base constructor that takes an id declares it.
   */
  public SysExternalDataSource(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
    super(executor, id);
  }

  public SysExternalDataSource(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  public DestinyPrimitive getDataSourceTypeId() {
    return values.getPrimitive("id_sys_const_item-data_source_type");
  }

  public DestinyPrimitive getDBName() {
    return values.getPrimitive("database_name");
  }

  public DestinyPrimitive getName() {
    return values.getPrimitive("name");
  }

  public DestinyPrimitive getHost() {
    return values.getPrimitive("host");
  }

  public DestinyPrimitive getPort() {
    return values.getPrimitive("port");
  }

  public DestinyPrimitive getUser() {
    return values.getPrimitive("user");
  }

  public DestinyPrimitive getPasswd() {
    return values.getPrimitive("password");
  }

  public DestinyPrimitive getNamespaceUri() {
    return values.getPrimitive("namespace_uri");
  }

  public DestinyPrimitive getServiceName() {
    return values.getPrimitive("service_name");
  }

  public DestinyPrimitive getPortName() {
    return values.getPrimitive("port_name");
  }

  public DestinyPrimitive getEndpointAddress() {
    return values.getPrimitive("endpoint_address");
  }

  public DestinyPrimitive getSoapTransportBindingId() {
    return values.getPrimitive("id_sys_const_list-soap_transport_binding");
  }

  @Override
  public String getOptionName() {
    return "sys_external_data_source";
  }

  /**
   * Builds and loads a new constant item on every call with no caching, so repeated calls repeat
   * the getById lookup.
   */
  public SysConstDataSourceType getConstItemSourceType() throws DestinyGlobalException {
    SysConstDataSourceType constItem = new SysConstDataSourceType(null, executor);
    constItem.getById(getDataSourceTypeId());
    return constItem;
  }
}
