/*
 * Carries one option or command request through the handler layer: the operation type, the option
 * data and user context, paging and filter settings, per-operation parameter objects, an ordered
 * byte area and an optional work context. Requests are built by the static fromParams methods, by
 * HandlerRequestFactory or from an incoming message. toMessage hands the request to
 * HandlerRequestMessageBuilder to become an outgoing message. The parameter getters create their
 * objects on first access and never return null, while hasWorkContext reports whether a work
 * context was built or set. The handler result is attached afterwards through setHandlerResponse.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * This class represents a request that can be handled by the option handlers
 * and converted to a message
 */
public class HandlerRequest {
    /**
     * Starts as an empty list; setProcessingOptions replaces the reference rather than adding to
     * it.
     */
    private List<DestinyOption.PROCESSING_OPTIONS> processingOptions = new ArrayList<>();
    /**
     * getByteAreaAsBytes concatenates the entries in the order they were put, and a LinkedHashMap
     * keeps that order stable.
     */
    private Map<Long, byte[]> byteArea = new LinkedHashMap<Long, byte[]>();
    public Boolean noBusinessSave = false;
    public Boolean fromMessage = false;
    public Boolean showOnlyDeleted = false;

    public DestinyOptionData optionData;
    public DestinyPrimitive orderDataId;

    public HandlerRequestConst.OrderType orderType;
    public DestinyUserContext context;
    public HandlerRequestConst.Type type;
    public HandlerRequestConst.ProcessingState processingState;
    /**
     * Defaults to zero, and buildMessage copies it as the message id, so a request with no id set
     * goes out with id 0.
     */
    public DestinyPrimitive messageId = new DestinyPrimitive(0l);
    public DestinyPrimitive id;

    public Boolean isSynchronization = false;
    public Boolean synchronize = true;
    /**
     * Kept in step with optionData.status only when changed through setRowStatus; writing the
     * field directly leaves the option data as it was.
     */
    public int rowStatus = 1;

    //when set, it is reported by getRequestType instead of the type
    public HandlerRequestConst.SpecialType specialType;

    public boolean orderSave = true;

    public DestinyPrimitive order;

    public DestinyPrimitive orderDataName = null;

    /**
     * Null until set or until getWorkContext builds one; buildMessage adds work_context only when
     * it is non-null.
     */
    private WorkContext workContext = null;

    /**
     * An empty string means no filter, because buildMessage attaches the where clause only when
     * the text is non-empty.
     */
    public DestinyPrimitive dataWhere = new DestinyPrimitive("");

    private int rowsLimit = 0;
    private int rowsOffset = 0;
    private boolean countOnly = false;

    private HandlerRequestUpdate updateParams;
    private HandlerRequestDelete deleteParams;
    private HandlerResponse handlerResponse;

    //its calling in a SysTask now
    public Boolean isSysTaskRunning = false;
    public DestinyPrimitive idSysTask = null;
    public DestinyPrimitive sysTaskDate = null;

    private HandlerRequestSelect selectParams;

    private HandlerRequestSynchronize synchronizeParams;

    public void setByteArea(Map<Long, byte[]> byteArea) {
        this.byteArea = byteArea;
    }

    public boolean isCountOnly() {
        return countOnly;
    }

    public void setCountOnly(boolean countOnly) {
        this.countOnly = countOnly;
    }

    public int getRowsLimit() {
        return rowsLimit;
    }

    public void setRowsLimit(int rowsLimit) {
        this.rowsLimit = rowsLimit;
    }

    public int getRowsOffset() {
        return rowsOffset;
    }

    public void setRowsOffset(int rowsOffset) {
        this.rowsOffset = rowsOffset;
    }

    /**
     * Works in two passes: the first sums the lengths to size the result exactly, and the second
     * copies each block at the running offset. For example, blocks of 3 and 5 bytes give an 8-byte
     * array with the second block starting at index 3, and an empty area gives a zero-length
     * array.
     */
    public byte[] getByteAreaAsBytes() {
        int size = 0;
        for (byte[] bytes : this.byteArea.values()) {
            size = size + bytes.length;
        }
        byte[] returnArray = new byte[size];
        int lastPos = 0;
        for (byte[] bytes : this.byteArea.values()) {
            System.arraycopy(bytes, 0, returnArray, lastPos, bytes.length);
            lastPos += bytes.length;
        }
        return returnArray;
    }

    /**
     * Returns the map's live values view, so later changes to the area show through it.
     */
    public Collection<byte[]> getBytesAreaAsList() {
        return this.byteArea.values();
    }

    /**
     * Returns null when no block is stored under the id.
     */
    public byte[] getBytesFromArea(Long id) {
        return byteArea.get(id);
    }

    public Boolean getNoBusinessSave() {
        return noBusinessSave;
    }

    public void setNoBusinessSave(Boolean noBusinessSave) {
        this.noBusinessSave = noBusinessSave;
    }

    public void setUpdateParams(HandlerRequestUpdate updateParams) {
        this.updateParams = updateParams;
    }

    /**
     * Requires optionData to be set, because the status is mirrored into it as a new primitive.
     */
    public void setRowStatus(int rowStatus) {
        this.rowStatus = rowStatus;
        this.optionData.status = new DestinyPrimitive(rowStatus);
    }

    public void setDeleteParams(HandlerRequestDelete deleteParams) {
        this.deleteParams = deleteParams;
    }

    public void setSelectParams(HandlerRequestSelect selectParams) {
        this.selectParams = selectParams;
    }

    public void setSynchronizeParams(HandlerRequestSynchronize synchronizeParams) {
        this.synchronizeParams = synchronizeParams;
    }

    public void setSpecialType(HandlerRequestConst.SpecialType specialType) {
        this.specialType = specialType;
    }

    /**
     * Created empty on first access so callers can fill fields without a null check; a later
     * setUpdateParams replaces it, and the other parameter getters follow the same pattern.
     */
    public HandlerRequestUpdate getUpdateParams() {
        if (updateParams == null){
            updateParams = new HandlerRequestUpdate();
        }
        return updateParams;
    }

    public HandlerRequestDelete getDeleteParams() {
        if (deleteParams == null) {
            deleteParams = new HandlerRequestDelete();
        }
        return deleteParams;
    }

    public HandlerRequestSelect getSelectParams() {
        if (selectParams == null) {
            selectParams = new HandlerRequestSelect();
        }
        return selectParams;
    }

    public HandlerRequestSynchronize getSynchronizeParams() {
        if (synchronizeParams == null) {
            synchronizeParams = new HandlerRequestSynchronize();
        }
        return synchronizeParams;
    }

    /**
     * A non-null specialType takes precedence over type, so the reported name comes from the
     * special type whenever one is set.
     */
    public String getRequestType() {
        if (specialType != null) {
            return specialType.toString();
        }
        return type.toString();
    }

    /**
     * For every type except EXECUTE, copies _sys_id_option and _sys_id_row from the option's data
     * into register_option and register_row when they are present, which changes the passed
     * optionData. The request id is taken from optionData.id, and the order type is always OPTION.
     */
    public static HandlerRequest fromParams(HandlerRequestConst.Type type,
                                            DestinyOptionData optionData,
                                            DestinyUserContext context){
        HandlerRequest handlerRequest = new HandlerRequest();
        if (!HandlerRequestConst.Type.EXECUTE.equals(type)) {
            if (optionData.getOptionData().hasParameter("_sys_id_option")) {
                optionData.register_option = optionData.getOptionData().getPrimitive("_sys_id_option");
            }
            if (optionData.getOptionData().hasParameter("_sys_id_row")) {
                optionData.register_row = optionData.getOptionData().getPrimitive("_sys_id_row");
            }
        }
        handlerRequest.optionData = optionData;
        handlerRequest.context = context;

        handlerRequest.id = optionData.id;
        handlerRequest.type = type;
        handlerRequest.orderType = HandlerRequestConst.OrderType.OPTION;

        return handlerRequest;
    }

    /**
     * Builds fresh option data for the insert and then goes through fromParams, so the same
     * register-field copying applies to it.
     */
    public static HandlerRequest fromParamsInsert(DestinyMap data,
                                                  String option,
                                                  DestinyUserContext context){
        DestinyOptionData optionData = new DestinyOptionData();
        optionData.prepareInsertOptionData(option, context.manager, data);
        return fromParams(HandlerRequestConst.Type.INSERT,optionData, context);
    }

    public static HandlerRequest fromParamsUpdate(DestinyPrimitive id,
                                                  DestinyMap data,
                                                  String option,
                                                  DestinyUserContext context){
        DestinyOptionData optionData = new DestinyOptionData();
        optionData.prepareUpdateOptionData(id, option, context.manager,data);
        return fromParams(HandlerRequestConst.Type.UPDATE,optionData, context);
    }

    /**
     * Parsing is delegated to HandlerMessageRequestBuilder, whose DestinyGlobalException passes to
     * the caller.
     */
    public static HandlerRequest fromMessage(DestinyUserContext context,
                                             DestinyMessage message) throws DestinyGlobalException {
        HandlerMessageRequestBuilder requestBuilder = new HandlerMessageRequestBuilder();
        return requestBuilder.build(context, message);
    }

    public DestinyMessage toMessage(){
        return HandlerRequestMessageBuilder.buildMessage(this);
    }

    public HandlerResponse getResponse() {
        return handlerResponse;
    }

    public void setHandlerResponse(HandlerResponse handlerResponse) {
        this.handlerResponse = handlerResponse;
    }

    public boolean hasWorkContext(){
        return workContext != null;
    }

    public void setProcessingOptions(List<DestinyOption.PROCESSING_OPTIONS> processingOptions) {
        this.processingOptions = processingOptions;
    }

    public List<DestinyOption.PROCESSING_OPTIONS> getProcessingOptions() {
        return processingOptions;
    }

    /**
     * Assumes a work context exists; buildMessage calls it only after hasWorkContext returns true.
     */
    DestinyMap getWorkContextMap(){
        return this.workContext.getValues();
    }

    /**
     * Builds the context once: from an empty map when there is no order, otherwise from the
     * order's work_context map. It needs context with its manager and data provider. After the
     * first call, hasWorkContext returns true and the work context is included by toMessage.
     */
    public WorkContext getWorkContext() throws DestinyGlobalException {
        if (this.workContext == null) {
            //create complete work context
            if (order == null) {
                this.workContext = WorkContext.prepareWorkContext(new DestinyMap(),
                        this.context.manager, this.context.getDataProvider().getExecutor());
            } else {
                this.workContext = WorkContext.prepareWorkContext(
                        order.asMapObject().getMapParam("work_context"),
                        this.context.manager, this.context.getDataProvider().getExecutor());
            }
        }
        return workContext;
    }

    public void setWorkContext(WorkContext workContext) {
        this.workContext = workContext;
    }

    /**
     * Needs context to be set; most requests built by HandlerRequestFactory leave it null.
     */
    public DestinyExecutor getExecutor(){
        return this.context.getDataProvider().getExecutor();
    }
}
