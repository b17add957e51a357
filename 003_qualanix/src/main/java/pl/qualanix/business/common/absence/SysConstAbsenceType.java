/*
 * System-constant definition for absence types. It exposes the ids of absence type records as long
 * constants so code can compare ids directly instead of by name.
 */
package pl.qualanix.business.common.absence;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAbsenceType extends SysConstItem {

  /**
   * Values are fixed ids compared against stored data, so changing one changes which record the
   * code refers to.
   */
  public final static long DAY_OFF_WITH_SALARY = 8589935319l;
  public final static long FREE_DAY_WITH_SALARY = 8589935320l;
  public final static long WYNAGRODZENIE_CHOROBOWE = 8589935321l;
  public final static long ZASILEK_ZUS = 8589935322l;
  public final static long DAY_OFF_NO_SALARY = 8589935323l;
  public final static long WYCHOWAWCZY = 8589935324l;
  public final static long WORKED_DAY_WITH_SALARY = 8589935325l;
  //wyrownanie zasilku wynikajace z wielkosci wynagr za miesiac rozliczeniowy
  public final static long WYROWNANIE_ZASILKU = 8589935685l;
  
  public SysConstAbsenceType(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

}
