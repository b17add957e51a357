/*
 * Wraps one decree_pos_relation record, whose fields are kept under keys of the values map
 * inherited from DestinyOption. The accessors link a decree position id to a value, a row id and a
 * system option id. Unlike DecreePos, it extends DestinyOption rather than DestinyRegister, and it
 * has no lazy loaders for related objects. Each getter returns the primitive stored under its key,
 * and each setter replaces it.
 */
package pl.qualanix.business.common.decree.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DecreePosRelation extends DestinyOption
{

  public DecreePosRelation(DestinyMap data, DestinyExecutor executor)
  {
    super(data, executor);
  }


  @Override
  public String getOptionName()
  {
    return "decree_pos_relation";
  }


  public DestinyPrimitive idDecreePos()
  {
    return values.getPrimitive("id_decree_pos");
  }


  public void setIdDecreePos(DestinyPrimitive value)
  {
    values.setParam("id_decree_pos", value);
  }


  public DestinyPrimitive value()
  {
    return values.getPrimitive("value");
  }


  public void setValue(DestinyPrimitive value)
  {
    values.setParam("value", value);
  }


  public DestinyPrimitive idRow()
  {
    return values.getPrimitive("id_row");
  }


  public void setIdRow(DestinyPrimitive value)
  {
    values.setParam("id_row", value);
  }


  public DestinyPrimitive idSysOption()
  {
    return values.getPrimitive("id_sys_option");
  }


  public void setIdSysOption(DestinyPrimitive value)
  {
    values.setParam("id_sys_option", value);
  }

}
