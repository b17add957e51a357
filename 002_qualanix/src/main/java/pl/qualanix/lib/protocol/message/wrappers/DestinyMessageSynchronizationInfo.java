/*
 * Carries the parameters of a synchronize-info request, all kept in the data of the message's
 * order rather than in its main data map. The no-arg constructor creates a SYNCHRONIZE_INFO
 * message and attaches an empty order. A message wrapped through the other constructor must
 * already carry an order, because every accessor goes through getOrder.
 */
package pl.qualanix.lib.protocol.message.wrappers;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.utils.synchronize.SynchronizationParams;

public class DestinyMessageSynchronizationInfo extends MessageWrapper
{

  /**
   * The revision check type is stored under this key as the enum's string form and parsed back by
   * revisionsCheckType.
   */
  static public final String FIELD_REV_CHECK_TYPE = "rev_check_type";

  public DestinyMessageSynchronizationInfo()
  {
    super();
    message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE_INFO);
    DestinyMessageOrder order = new DestinyMessageOrder();
    message.setOrder(order);
  }

  /**
   * Wraps the message as it is; neither the type nor the order is set here.
   */
  public DestinyMessageSynchronizationInfo(DestinyMessage message)
  {
    super(message);
  }

  public Boolean isCheckOnly()
  {
    return this.message.getOrder().getData().getPrimitive("check_only").asBoolean();
  }

  public void setCheckOnly(Boolean value)
  {
    this.message.getOrder().getData().setParam("check_only", new DestinyPrimitive(value));
  }

  public void setRevisionsCheckType(SynchronizationParams.DataSynchronizationType dataSynchronizationType)
  {
    this.message.getOrder().getData().setParam(FIELD_REV_CHECK_TYPE, new DestinyPrimitive(dataSynchronizationType.toString()));
  }

  public void setSpecificOptionToCheck(DestinyArray options)
  {
    this.message.getOrder().getData().setParam("option_to_check", options);
  }

  public DestinyArray getSpecificOptionToCheck()
  {
    return this.message.getOrder().getData().getArrayParam("option_to_check");
  }

  /**
   * A missing entry defaults to ALL. Otherwise the stored text goes to valueOf, which throws
   * IllegalArgumentException for a name that is not a constant. For example,
   * setRevisionsCheckType(ALL) stores "ALL" under the default enum toString, and this method reads
   * it back as ALL.
   */
  public SynchronizationParams.DataSynchronizationType revisionsCheckType()
  {
    if (!this.message.getOrder().getData().hasParameter(FIELD_REV_CHECK_TYPE)) {
      return SynchronizationParams.DataSynchronizationType.ALL;
    }
    else {
      SynchronizationParams.DataSynchronizationType type = SynchronizationParams.DataSynchronizationType.valueOf(this.message.getOrder().getData().getPrimitive(FIELD_REV_CHECK_TYPE).asString());
      return type;
    }
  }
}
