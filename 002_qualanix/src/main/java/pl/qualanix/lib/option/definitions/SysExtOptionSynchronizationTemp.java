/*
 * Holds one value for the sys_ext_option_synch_temp option, the remote row checksum, read and
 * written through the inherited values map under the key remote_row_checksum, which
 * SysExtOptionSynchronizationInfo also uses.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysExtOptionSynchronizationTemp extends DestinyOption {

  public SysExtOptionSynchronizationTemp(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "sys_ext_option_synch_temp";
  }


  public DestinyPrimitive remoteRowChecksum() {
    return values.getPrimitive("remote_row_checksum");
  }

  public void setRemoteRowChecksum(DestinyPrimitive value) {
    values.setParam("remote_row_checksum", value);
  }
}
