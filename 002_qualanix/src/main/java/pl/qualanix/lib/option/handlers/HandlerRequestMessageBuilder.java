/*
 * Turns a HandlerRequest into a DestinyMessage with one order. An EXECUTE request either reuses
 * the message already held by its user context or gets a bare command order. Every other type gets
 * an order with action, optional where clause, option name and id, and order type, plus, depending
 * on the type, the row data, the row id and the work context.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageOrder;

public class HandlerRequestMessageBuilder {

    /**
     * For EXECUTE with a context message, that message is returned as it is and nothing from the
     * request is applied. The data name falls back to optionData.def when orderDataName is null,
     * so such requests need option data with a definition.
     */
    public static DestinyMessage buildMessage(HandlerRequest request){
        DestinyMessage message = DestinyMessage.getEmptyMessage();

        //if message exists
        if (request.type.equals(HandlerRequestConst.Type.EXECUTE) && request.context != null
                && request.context.message != null) {
            return request.context.message;
        }

        DestinyMessageOrder messageOrder = new DestinyMessageOrder();

        //command order
        if (request.type.equals(HandlerRequestConst.Type.EXECUTE)) {
            messageOrder.setData_Name(request.orderDataName.asString());
            messageOrder.setData_Id(request.orderDataId);
            messageOrder.setAction(request.type.toString());
            messageOrder.setId("command");
            message.setOrder(messageOrder);
            return message;
        }

        messageOrder.setAction(request.type.toString());
        if (!request.dataWhere.asString().equals("")) {
            messageOrder.setDataWhere(request.dataWhere);
        }

        //only for option order
        if (!request.type.equals(HandlerRequestConst.Type.EXECUTE)) {
            if (request.orderDataName == null){
                messageOrder.setData_Name(request.optionData.def.name().asString());
            } else {
                messageOrder.setData_Name(request.orderDataName.asString());
            }
            if ((request.optionData != null) && (request.optionData.def != null)) {
                messageOrder.setData_Id(request.optionData.def.id());
            }
        }

        // The order id is the name of the order type, for example OPTION for requests built by
        // HandlerRequestFactory.
        messageOrder.setId(request.orderType.toString());

        if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
            // getDeleteParams creates empty parameters when none were set, so deleteRaw then reads
            // false and no raw flag is sent.
            if (request.getDeleteParams().deleteRaw) {
                messageOrder.setData_Additional("raw", new DestinyPrimitive(true));
            }
        }
        if (hasDataRow(request.type)) {
            message.addToData("row", request.optionData.getOptionData());
        }
        if (hasRowId(request.type)) {
            message.addToData("id", request.optionData.id);
        }
        // hasWorkContext is used instead of getWorkContext so that no work context is built just
        // for sending.
        if (request.hasWorkContext()){
            message.addToData("work_context", request.getWorkContextMap());
        }
        //add message id
        message.setId(request.messageId.asLong());
        //attach the order
        message.setOrder(messageOrder);
        return message;
    }

    /**
     * True for INSERT, UPDATE and SAVE, the types that send the whole row.
     */
    public static boolean hasDataRow(HandlerRequestConst.Type type){
        return (type.equals(HandlerRequestConst.Type.INSERT))
                || (type.equals(HandlerRequestConst.Type.UPDATE))
                || (type.equals(HandlerRequestConst.Type.SAVE));
    }

    /**
     * Also true for DELETE and COMMIT, which send only the row id.
     */
    public static boolean hasRowId(HandlerRequestConst.Type type){
        return (type.equals(HandlerRequestConst.Type.INSERT))
                || (type.equals(HandlerRequestConst.Type.UPDATE))
                || (type.equals(HandlerRequestConst.Type.SAVE))
                || (type.equals(HandlerRequestConst.Type.DELETE))
                || (type.equals(HandlerRequestConst.Type.COMMIT));
    }
}
