/*
 * Holds two detail-type id constants, SPRZEDAZ and ZAKUP, in a SysConstItem subclass whose
 * constructor passes data and executor straight to the superclass.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstVatRegSnapshotDetailType extends SysConstItem {

  public static final long SPRZEDAZ = 8589935583L;

  public static final long ZAKUP = 8589935584L;

  public SysConstVatRegSnapshotDetailType(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }
}
