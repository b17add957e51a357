/*
 * Wraps one online_payment_pos record as a typed option. Each accessor pair reads or writes a
 * single key in the inherited values map. getOnlinePayment turns the stored id_online_payment into
 * an OnlinePayment object loaded through the inherited executor.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OnlinePaymentPos extends DestinyOption {
  public OnlinePaymentPos(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "online_payment_pos";
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive idSettlement() {
    return values.getPrimitive("id_settlement");
  }

  public void setIdSettlement(DestinyPrimitive value) {
    values.setParam("id_settlement", value);
  }

  public DestinyPrimitive idPayment() {
    return values.getPrimitive("id_payment");
  }

  public void setIdPayment(DestinyPrimitive value) {
    values.setParam("id_payment", value);
  }

  public DestinyPrimitive idOnlinePayment() {
    return values.getPrimitive("id_online_payment");
  }

  public void setIdOnlinePayment(DestinyPrimitive value) {
    values.setParam("id_online_payment", value);
  }
  /**
   * Cache for getOnlinePayment, filled on the first call. setIdOnlinePayment does not clear it, so
   * once loaded it keeps returning the object for the earlier id.
   */
  private OnlinePayment onlinePayment = null;
  public OnlinePayment getOnlinePayment() throws DestinyGlobalException {
    if(onlinePayment == null) {
      onlinePayment = new OnlinePayment(null, executor);
      // Passes the current id_online_payment value straight to get on a fresh OnlinePayment built
      // with null data.
      onlinePayment.get(idOnlinePayment());
    }
    return onlinePayment;
  }
}
