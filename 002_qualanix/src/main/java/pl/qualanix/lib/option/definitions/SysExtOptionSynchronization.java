/*
 * Exposes the settings of a sys_ext_option_synch option as typed getters and setters over the
 * inherited values map. These cover the external data source id, a field id, the synchronization
 * and checksum queries, and the rewrite flag. Three accessors instead wrap array parameters in
 * table domain objects: one list of transformation scripts and separate local and remote checksum
 * field lists. No state is kept beyond the map, so each call reads the value stored at that
 * moment.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.externalsource.TableDomainChecksumFields;
import pl.qualanix.lib.externalsource.TableDomainScriptList;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExtOptionSynchronization extends DestinyOption {

  public SysExtOptionSynchronization(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  public DestinyPrimitive idSysExternalDataSource() {
    return values.getPrimitive("id_sys_external_data_source");
  }

  public void setIdSysExternalDataSource(DestinyPrimitive value) {
    values.setParam("id_sys_external_data_source", value);
  }

  public DestinyPrimitive idFieldname() {
    return values.getPrimitive("id_fieldname");
  }

  public void setIdFieldname(DestinyPrimitive value) {
    values.setParam("id_fieldname", value);
  }

  public TableDomainScriptList transformationScripts() {
    // Builds a new TableDomainScriptList around the transformation_scripts array on each call and
    // passes the executor along.
    return new TableDomainScriptList(values.getArrayParam("transformation_scripts"), executor);
  }

  public DestinyPrimitive rewriteIds() {
    return values.getPrimitive("rewrite_ids");
  }

  public void setRewriteIds(DestinyPrimitive value) {
    values.setParam("rewrite_ids", value);
  }

  public DestinyPrimitive synchQuery() {
    return values.getPrimitive("synch_query");
  }

  public void setSynchQuery(DestinyPrimitive value) {
    values.setParam("synch_query", value);
  }

  public DestinyPrimitive remoteChecksumQuery() {
    return values.getPrimitive("remote_checksum_query");
  }

  public void setRemoteChecksumQuery(DestinyPrimitive value) {
    values.setParam("remote_checksum_query", value);
  }


  public DestinyPrimitive idSysOption() {
    return values.getPrimitive("id_sys_option");
  }

  public void setIdSysOption(DestinyPrimitive value) {
    values.setParam("id_sys_option", value);
  }

  @Override
  public String getOptionName() {
    return "sys_ext_option_synch";
  }

  public TableDomainChecksumFields remoteChecksumFields() {
    // Remote and local checksum fields sit under two keys that differ only in the suffix after the
    // hyphen; unlike the script list, these wrappers receive no executor.
    return new TableDomainChecksumFields(values.getArrayParam("checksum_fields-remote"));
  }

  public TableDomainChecksumFields localChecksumFields() {
    return new TableDomainChecksumFields(values.getArrayParam("checksum_fields-local"));
  }

  public DestinyPrimitive localChecksumQuery() {
    return values.getPrimitive("local_checksum_query");
  }

  public void setLocalChecksumQuery(DestinyPrimitive value) {
    values.setParam("local_checksum_query", value);
  }

}
