/*
 * Builds a HandlerRequest from an incoming message. Option data comes from the message data and
 * from the option definition named in the order, and the request type comes from the order action.
 * Paging, count-only, synchronization, work context and raw-delete settings come from optional
 * order fields. Each optional field is copied only when present, so absent ones keep
 * HandlerRequest's defaults.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;
import pl.qualanix.lib.user.DestinyUserContext;

class HandlerMessageRequestBuilder {

  public HandlerRequest build(DestinyUserContext context, DestinyMessage message)
  throws DestinyGlobalException {
    HandlerRequest handlerRequest = new HandlerRequest();
    handlerRequest.fromMessage = true;
    handlerRequest.optionData = this.buildOptionData(message, context.manager);
    handlerRequest.type = this.buildRequestType(message);
    handlerRequest.context = context;
    handlerRequest.setByteArea(message.getByteArea());
    // Copied from the option data, which takes it from the message data's "id" key only when that
    // key exists.
    handlerRequest.id = handlerRequest.optionData.id;
    // The order type is always OPTION here, looked up by name.
    handlerRequest.orderType = HandlerRequestConst.OrderType.valueOf("option".toUpperCase());
    handlerRequest.orderDataId = message.getOrder().getData_Id();
    handlerRequest.showOnlyDeleted = message.getOrder().getData_ShowOnlyDeleted().asBoolean();
    handlerRequest.orderDataName = message.getOrder().getData_Name();
    handlerRequest.dataWhere = message.getOrder().getData_Where();
    // Limit, count-only and offset are each applied only when the order carries a value.
    if (message.getOrder().getData_Limit().hasValue()) {
      handlerRequest.setRowsLimit(message.getOrder().getData_Limit().asInt());
    }
    if (message.getOrder().getData_SelectCount().hasValue()) {
      handlerRequest.setCountOnly(message.getOrder().getData_SelectCount().asBoolean());
    }
    if (message.getOrder().getData_Offset().hasValue()) {
      handlerRequest.setRowsOffset(message.getOrder().getData_Offset().asInt());
    }
    // Flagged only for the SYNCHRONIZE system message type; other types leave the flag at its
    // default.
    if (message.getSystemMessageType().equals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.SYNCHRONIZE)) {
      handlerRequest.isSynchronization = true;
    }
    // The work context may sit in the order data or in the message data. The order's copy is
    // preferred, and the message data's copy is used when the order's is missing or empty; for
    // example, an empty map in the order with a filled one in the data uses the data's.
    if (message.getOrder().getData().hasParameter("work_context")
       		|| message.getData().hasParameter("work_context")) {
      DestinyMap workContext = message.getOrder().getData().getMapParam("work_context");
      if(workContext == null || workContext.size() == 0) {
        workContext = message.getData().getMapParam("work_context");
      }
      handlerRequest.setWorkContext(WorkContext.prepareWorkContext(workContext, context.manager, context.getDataProvider().getExecutor()));
    }
    // The order's "raw" flag is stored in the delete parameters.
    if (message.getOrder().getData().hasParameter("raw")) {
      handlerRequest.getDeleteParams().deleteRaw = message.getOrder().getData().getPrimitive("raw").asBoolean();
    }
    return handlerRequest;
  }

  /**
   * Takes the whole message data as option data and finds the definition by the order's data name;
   * every other field is set only when its key is present.
   */
  private DestinyOptionData buildOptionData(DestinyMessage message, DestinyManager manager) {
    DestinyOptionData optionData = new DestinyOptionData();
    DestinyMap messageData = message.getData();
    optionData.setData(messageData);
    optionData.def = manager.optionsListByName().get(message.getOrder().getData_Name().asString());
    if (messageData.hasParameter("id")) {
      optionData.id = messageData.getPrimitive("id");
    }
    if (message.getOrder().getData().hasParameter("user_data")) {
      optionData.setUserData(message.getOrder().getData().getMapParam("user_data"));
    }
    if (message.getOrder().getData().hasParameter("connectorData")) {
      optionData.setSourceSynchData(message.getOrder().getData().getMapParam("connectorData"));
    }
    if (messageData.hasParameter("rel_add")) {
      optionData.rel_add = messageData.getArrayParam("rel_add");
    }
    if (messageData.hasParameter("rel_del")) {
      optionData.rel_del = messageData.getArrayParam("rel_del");
    }
    if (messageData.hasParameter("rel_upd")) {
      optionData.rel_upd = messageData.getArrayParam("rel_upd");
    }
    // Both _sys_id keys are read from the option data, not from the order data.
    if (optionData.getOptionData().hasParameter("_sys_id_option")) { // wirtualne klucze obce
      optionData.register_option = optionData.getOptionData().getPrimitive("_sys_id_option");
    }
    if (optionData.getOptionData().hasParameter("_sys_id_row")) { // wirtualne klucze obce
      // An array value contributes only its first element; for example, [7, 9] registers row 7.
      if (optionData.getOptionData().getParam("_sys_id_row").isArray()) {
        optionData.register_row = optionData.getOptionData().getArrayParam("_sys_id_row").getPrimitive(0);
      } else {
        optionData.register_row = optionData.getOptionData().getPrimitive("_sys_id_row");
      }
    }
    return optionData;
  }

  /**
   * Lowercases the order action and compares it with each action constant in turn. The first match
   * wins, and an action matching none leaves NA. Command and file actions are mapped here too:
   * execute gives EXECUTE, and the file get and print actions give GET and PRINT.
   */
  private HandlerRequestConst.Type buildRequestType(DestinyMessage message) {
    HandlerRequestConst.Type requestType = HandlerRequestConst.Type.NA;
    if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_COMMIT)) {
      requestType = HandlerRequestConst.Type.COMMIT;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_DELETE)) {
      requestType = HandlerRequestConst.Type.DELETE;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_INSERT)) {
      requestType = HandlerRequestConst.Type.INSERT;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_SELECT)) {
      requestType = HandlerRequestConst.Type.SELECT;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_UPDATE)) {
      requestType = HandlerRequestConst.Type.UPDATE;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_COMMAND_ACTION_EXECUTE)) {
      requestType = HandlerRequestConst.Type.EXECUTE;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_SELECT_AND_LOCK)) {
      requestType = HandlerRequestConst.Type.SELECT_AND_LOCK;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_OPTION_ACTION_UNLOCK)) {
      requestType = HandlerRequestConst.Type.UNLOCK;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_FILE_ACTION_GET)) {
      requestType = HandlerRequestConst.Type.GET;
    } else if (message.getOrder().getAction().asString().toLowerCase().equals(DestinyMessageOrder.ORDER_FILE_ACTION_PRINT)) {
      requestType = HandlerRequestConst.Type.PRINT;
    }
    return requestType;
  }

}
