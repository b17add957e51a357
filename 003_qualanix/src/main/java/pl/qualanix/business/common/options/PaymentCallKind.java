/*
 * Typed view over a payment_call_kind record that gives read and write access to its name, title
 * and content keys in the inherited values map. Its only constructor takes a map, and PaymentCall
 * loads it by id through getById.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PaymentCallKind extends DestinyOption {

  public PaymentCallKind(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "payment_call_kind";
  }

  public DestinyPrimitive name() {
    return values.getPrimitive("name");
  }

  public void setName(DestinyPrimitive value) {
    values.setParam("name", value);
  }

  public DestinyPrimitive title() {
    return values.getPrimitive("title");
  }
  
  public void setTitle(DestinyPrimitive value) {
    values.setParam("title", value);
  }
  
  public DestinyPrimitive content() {
    return values.getPrimitive("content");
  }

  public void setContent(DestinyPrimitive value) {
    values.setParam("content", value);
  }
}
