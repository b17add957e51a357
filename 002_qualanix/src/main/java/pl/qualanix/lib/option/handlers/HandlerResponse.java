/*
 * Collects the outcome of handling a request, including result data, success and error details,
 * optional field definitions, viewer actions and a byte area, and turns it into a response
 * message. toMessage returns a preset response message untouched. Otherwise prepareData chooses
 * the shape of the data, and the remaining fields are added on top. The linked request decides
 * whether default entries such as id and rev are added, which protocol version applies and whether
 * the option is dynamic.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * This class holds the result of handling a HandlerRequest
 * and converts it to a response message
 */
public class HandlerResponse {
    /**
     * Starts as an empty request rather than null, since toMessage reads its type and flags
     * without a null check.
     */
    public HandlerRequest request = new HandlerRequest();
    public DestinyMap data = new DestinyMap();
    private DestinyMap businessData = new DestinyMap();
    public DestinyPrimitive id;
    public DestinyPrimitive rev;
    public DestinyPrimitive block;
    public DestinyPrimitive id_block;
    public boolean dontAddSuccessToResponse = false;
    /**
     * Defaults to true. It is sent as the success flag unless dontAddSuccessToResponse is set or
     * the default entries are skipped.
     */
    public Boolean success = true;
    public DestinyPrimitive errorCode = null;
    public DestinyPrimitive errorMessage = null;
    public DestinyPrimitive answerMsg = null;

    //add information about all rows
    public int totalRows = 0;

    private HandlerResponseViewerActions viewerActions;

    //when fields are set, the data is returned as a table together with the field definitions
    private List<SysField> fields = new ArrayList<SysField>();
    /**
     * Set only by setError; assigning errorMessage or errorCode directly still produces the error
     * block but leaves this flag false.
     */
    private boolean isError = false;
    private DestinyMessage responseMessage;

    public void addField(SysField field) {
        this.fields.add(field);
    }

    private Map<Long, byte[]> byteArea = new LinkedHashMap<Long, byte[]>();

    public boolean isDontAddSuccessToResponse() {
        return dontAddSuccessToResponse;
    }

    public void setDontAddSuccessToResponse(boolean dontAddSuccessToResponse) {
        this.dontAddSuccessToResponse = dontAddSuccessToResponse;
    }

    public DestinyMessage getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(DestinyMessage responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Returns the map, creating an empty one if it is null, so callers can add to it directly.
     */
    public DestinyMap getBusinessData() {
        if (businessData == null) {
            businessData = new DestinyMap();
        }
        return businessData;
    }

    /**
     * Created on the first call; toMessage adds viewer_actions only after that, so a response that
     * never calls it carries none.
     */
    public HandlerResponseViewerActions getViewerActions() {
        if (viewerActions == null) {
            viewerActions = new HandlerResponseViewerActions();
        }
        return viewerActions;
    }

    public void setError(String errorMessage) {
        this.errorMessage = new DestinyPrimitive(errorMessage);
        this.isError = true;
    }

    public Map<Long, byte[]> getByteArea() {
        return byteArea;
    }

    public void setByteArea(Map<Long, byte[]> byteArea) {
        this.byteArea = byteArea;
    }

    /**
     * A preset responseMessage is returned unchanged and every other field is ignored. The error
     * block is added when either errorMessage or errorCode is present, as msg and msg_code
     * entries. The default entries are skipped only when the request came from a message and its
     * type is SELECT or null, so a SELECT built locally still gets id, success and rev. rev, block
     * and id_sys_option_block are read from the request's option data, not from this object's own
     * fields.
     */
    public DestinyMessage toMessage(){
        if (responseMessage != null) {
            return responseMessage;
        }
        DestinyMessage  message = null;
        if (message == null) {
            message = DestinyMessage.getEmptyMessage();
        }
        message.setData(prepareData());

        message.setResponse(true);
        message.setIsError(isError);
        if ((errorMessage != null) || (errorCode != null)) {
            message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.ERROR);
            DestinyMap errData = new DestinyMap();
            if (errorMessage != null) {
                errData.setParam("msg", errorMessage);
            }
            if (errorCode != null) {
                errData.setParam("msg_code", errorCode);
            }
            message.setErrMsg(errData);
        }
        if (((request.type != null) && !request.type.equals(HandlerRequestConst.Type.SELECT))
                || !request.fromMessage) {
            //set default order data
            if (answerMsg != null) {
                message.addToData("msg", answerMsg);
            }
            if (!this.dontAddSuccessToResponse) {
                message.setSuccess(success);
            }
            message.addToData("id", id);
            if (request.optionData != null) {
                message.addToData("rev", request.optionData.rev);
                message.addToData("block", request.optionData.block);
                message.addToData("id_sys_option_block", request.optionData.id_block);
            }
        }
        if (viewerActions != null) {
            message.addToData("viewer_actions", viewerActions.getData());
        }
        //the byte area will only be set if it is not empty
        if (byteArea.size() > 0) {
            message.setByteArea(byteArea);
        }
        return message;
    }

    /**
     * Produces one of three shapes. With no fields and a non-dynamic option, the data is returned
     * as it is, except under protocol version 2, where it is wrapped as rows plus rows_count. For
     * totalRows 250, the result holds rows_count 250, and rows is the data's own rows entry if it
     * has one, otherwise the whole data. With fields or a dynamic option, the data goes into a
     * single table under tables, holding a sys_field array of field values and the rows; a dynamic
     * option with no fields gets an empty sys_field array.
     */
    private DestinyMap prepareData() {
        if ((fields.size() <= 0) && (!isDynamic())) {
            //when protocol is 2, the row count is added to the response
            if (!(request == null) && !(request.context == null)) {
                // The property must be an Integer or absent, because any other type fails the
                // cast.
                Integer protocolVersion = (Integer) request.context.getContextProperty("protocol_version");
                if ((protocolVersion != null) && (protocolVersion == 2)) {
                    DestinyMap complexData = new DestinyMap();
                    if (this.data.hasParameter("rows")) {
                        complexData.setParam("rows", this.data.getParam("rows"));
                    } else {
                        complexData.setParam("rows", this.data);
                    }
                    complexData.setParam("rows_count", new DestinyPrimitive(this.totalRows));
                    return complexData;
                }
            }
            return data;
        }
        DestinyMap returnMap = new DestinyMap();

        DestinyMap rows = data;

        DestinyArray sysFields = new DestinyArray();

        //give all fields to the sysFields array
        for (SysField field : this.fields) {
            sysFields.addMapParam(field.getValues());
        }

        DestinyMap table1 = new DestinyMap();
        table1.setParam("sys_field", sysFields);
        table1.setParam("rows", rows);

        DestinyArray tables = new DestinyArray();
        tables.add(table1);

        returnMap.setParam("tables", tables);

        return returnMap;
    }

    public void setData(DestinyMap data) {
        this.data = data;
    }

    /**
     * Any missing link in the chain from request to option definition counts as not dynamic.
     */
    private Boolean isDynamic(){
        //request may be null
        if (this.request == null) {
            return false;
        }
        if (this.request.optionData == null) {
            return false;
        }
        if (this.request.optionData.def == null) {
            return false;
        }
        return this.request.optionData.def.isDynamic();
    }
}
