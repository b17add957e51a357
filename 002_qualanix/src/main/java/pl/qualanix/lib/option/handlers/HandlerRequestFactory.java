/*
 * Builds preconfigured HandlerRequest objects for select, delete, commit, update, insert and
 * command orders without going through a message. Option requests get their type, order type
 * OPTION and the option name as orderDataName. Those given a SysOption also get fresh option data
 * with that definition, so buildMessage can add the option id. Only the SysOption select sets a
 * user context, so callers of the other methods must supply one before anything needs the executor
 * or the work context.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public class HandlerRequestFactory {

    /**
     * Narrows the select with a where clause on the register columns. For idOption 12 and idRow 7
     * the text is _sys_id_option = 12 and _sys_id_row = 7. idRow is appended through string
     * concatenation, so its toString form is used.
     */
    public static HandlerRequest getSelectRegisterRequest(String optionName,
                                                   DestinyPrimitive idOption,
                                                   DestinyPrimitive idRow) {
        HandlerRequest request = getSelectRequest(optionName);
        request.dataWhere = new DestinyPrimitive(
                "_sys_id_option = "
                + idOption.asString() + " and "
                + "_sys_id_row = " + idRow);
        return request;
    }

    public static HandlerRequest getSelectRequest(SysOption option, DestinyUserContext context){
        HandlerRequest request = getSelectRequest(option.name().asString());
        request.optionData = new DestinyOptionData();
        request.optionData.def = option;
        request.context = context;
        return request;
    }

    /**
     * Leaves optionData and context null, so buildMessage takes the name from orderDataName and
     * sends no data id.
     */
    public static HandlerRequest getSelectRequest(String optionName){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.SELECT;
        request.orderType = HandlerRequestConst.OrderType.OPTION;
        request.orderDataName = new DestinyPrimitive(optionName);
        return request;
    }

    /**
     * The id is set on both the request and its option data, because buildMessage reads the row id
     * from optionData.id for DELETE.
     */
    public static HandlerRequest getDeleteRequest(DestinyPrimitive id,
                                                  SysOption option){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.DELETE;
        request.orderType = HandlerRequestConst.OrderType.OPTION;
        request.orderDataName = new DestinyPrimitive(option.name().asString());
        request.optionData = new DestinyOptionData();
        request.id = id;
        request.optionData.id = id;
        request.optionData.def = option;
        return request;
    }

    /**
     * Has the same shape as the delete request; COMMIT also sends optionData.id as the row id.
     */
    public static HandlerRequest getCommitRequest(DestinyPrimitive id,
                                                  SysOption option){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.COMMIT;
        request.orderType = HandlerRequestConst.OrderType.OPTION;
        request.orderDataName = new DestinyPrimitive(option.name().asString());
        request.optionData = new DestinyOptionData();
        request.id = id;
        request.optionData.id = id;
        request.optionData.def = option;
        return request;
    }

    /**
     * The values are stored on the option data through setData. For UPDATE, buildMessage sends the
     * option data's map as row and optionData.id as id.
     */
    public static HandlerRequest getUpdateRequest(DestinyPrimitive id,
                                                  SysOption option,
                                                  DestinyMap values){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.UPDATE;
        request.orderType = HandlerRequestConst.OrderType.OPTION;
        request.orderDataName = new DestinyPrimitive(option.name().asString());
        request.optionData = new DestinyOptionData();
        request.id = id;
        request.optionData.id = id;
        request.optionData.def = option;
        request.optionData.setData(values);
        return request;
    }

    /**
     * No id is assigned here, unlike the update request; the values are placed on the option data
     * the same way.
     */
    public static HandlerRequest getInsertRequest(SysOption option,
                                                  DestinyMap values){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.INSERT;
        request.orderType = HandlerRequestConst.OrderType.OPTION;
        request.orderDataName = new DestinyPrimitive(option.name().asString());
        request.optionData = new DestinyOptionData();
        request.optionData.def = option;
        request.optionData.setData(values);
        return request;
    }

    /**
     * The command name and numeric id go into orderDataName and orderDataId, which the EXECUTE
     * branch of buildMessage copies into the order; no option data is created.
     */
    public static HandlerRequest getCommandRequest(String command,
                                                  Long commandId){
        HandlerRequest request = new HandlerRequest();
        request.type = HandlerRequestConst.Type.EXECUTE;
        request.orderDataId = new DestinyPrimitive(commandId);
        request.orderType = HandlerRequestConst.OrderType.COMMAND;
        request.orderDataName = new DestinyPrimitive(command);
        return request;
    }

}
