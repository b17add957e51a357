/*
 * Typed getters and setters over the inherited values map for the sys_ext_option_synch_info
 * option, one pair per key. The id_sys_option key links each record to its option and has the same
 * name SysExtOptionSynchronization uses.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * System option holding remote row synchronization information (remote row id and checksum)
 * for a given id_sys_option.
 */
public class SysExtOptionSynchronizationInfo extends DestinyOption {

  public SysExtOptionSynchronizationInfo(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "sys_ext_option_synch_info";
  }

  public DestinyPrimitive idRemoteRow() {
    return values.getPrimitive("id_remote_row");
  }

  public void setIdRemoteRow(DestinyPrimitive value) {
    values.setParam("id_remote_row", value);
  }


  /**
   * Read under the same remote_row_checksum key that SysExtOptionSynchronizationTemp uses.
   */
  public DestinyPrimitive remoteRowChecksum() {
    return values.getPrimitive("remote_row_checksum");
  }

  public void setRemoteRowChecksum(DestinyPrimitive value) {
    values.setParam("remote_row_checksum", value);
  }


  public DestinyPrimitive idSysOption() {
    return values.getPrimitive("id_sys_option");
  }

  public void setIdSysOption(DestinyPrimitive value) {
    values.setParam("id_sys_option", value);
  }
}
