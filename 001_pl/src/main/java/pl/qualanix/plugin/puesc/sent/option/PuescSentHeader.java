/*
 * Gives typed access to a puesc_sent_header record held in the inherited values map, each getter
 * and setter pair reading or writing one column key. close and cancel create, insert and send a
 * new PuescSentPos row (SENT103 or SENT104) linked to this header, with the statement name taken
 * from the current user. getExistingHeaderByNumber looks up a header by SENT number while
 * excluding one header status id.
 */
package pl.qualanix.plugin.puesc.sent.option;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class PuescSentHeader extends DestinyOption {
    public static final long ID = 8589934906L;

    public PuescSentHeader(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "puesc_sent_header";
    }

    public DestinyPrimitive recommendationsForControl(){
        return values.getPrimitive("recommendations_for_control");
    }

    public void setRecommendationsForControl(DestinyPrimitive value){
        values.setParam("recommendations_for_control", value);
    }

    public DestinyPrimitive idSentPlaceOfControl(){
        return values.getPrimitive(
                "id_sys_const_list-puesc_sent_place_of_control");
    }

    public void setIdSentPlaceOfControl(DestinyPrimitive value){
        values.setParam("id_sys_const_list-puesc_sent_place_of_control", value);
    }

    /**
     * Maps the place-of-control code from a SENT document to a sys-const list id: 1 gives
     * MIEJSCE_ROZLADUNKU and 2 gives MIEJSCE_WSKAZANE. Any other value leaves the stored field
     * unchanged.
     */
    public void setPlaceOfControlFromSENT(int PlaceOfControl){
        switch(PlaceOfControl){
            case 1:
                setIdSentPlaceOfControl(new DestinyPrimitive(
                        Long.valueOf(SysConstPuescSentPlaceOfControl.MIEJSCE_ROZLADUNKU)));
                break;
            case 2:
                setIdSentPlaceOfControl(new DestinyPrimitive(
                        Long.valueOf(SysConstPuescSentPlaceOfControl.MIEJSCE_WSKAZANE)));
                break;
        }
    }

    public DestinyPrimitive date(){
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value){
        values.setParam("date", value);
    }

    public DestinyPrimitive sentNumber(){
        return values.getPrimitive("sent_number");
    }

    public void setSentNumber(DestinyPrimitive sentNumber){
        values.setParam("sent_number", sentNumber);
    }

    public DestinyPrimitive senderKey(){
        return values.getPrimitive("sender_key");
    }

    public void setSenderKey(DestinyPrimitive senderKey){
        values.setParam("sender_key", senderKey);
    }

    public DestinyPrimitive recipientKey(){
        return values.getPrimitive("recipient_key");
    }

    public void setRecipientKey(DestinyPrimitive recipientKey){
        values.setParam("recipient_key", recipientKey);
    }

    public DestinyPrimitive carrierKey(){
        return values.getPrimitive("carrier_key");
    }

    public void setCarrierKey(DestinyPrimitive carrierKey){
        values.setParam("carrier_key", carrierKey);
    }

    public DestinyPrimitive idPuescSentHeaderStatus() {
        return values.getPrimitive("id_sys_const_list-puesc_sent_header_status");
    }

    public void setIdPuescSentHeaderStatus(DestinyPrimitive status){
        values.setParam("id_sys_const_list-puesc_sent_header_status", status);
    }

    public DestinyPrimitive isSender() {
        return values.getPrimitive("is_sender");
    }

    public void setIsSender(DestinyPrimitive isSender){
        values.setParam("is_sender", isSender);
    }

    public DestinyPrimitive isCarrier() {
        return values.getPrimitive("is_carrier");
    }

    public void setIsCarrier(DestinyPrimitive isCarrier){
        values.setParam("is_carrier", isCarrier);
    }

    public void setIsRecipient(DestinyPrimitive isRecipient){
        values.setParam("is_recipient", isRecipient);
    }

    public DestinyPrimitive isRecipient() {
        return values.getPrimitive("is_recipient");
    }

    /**
     * Builds a SENT103 row from the caller's compliance values. this.id() must already be set, so
     * the header has to be loaded or saved first. The row is not reloaded after send, so a caller
     * that needs its status after sending must reload it.
     */
    public PuescSentPos close(DestinyUserContext context, DestinyPrimitive isCompilance,
                              DestinyPrimitive nonCompilanceType, DestinyPrimitive nonCompilanceComment,
                              DestinyPrimitive date) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        PuescSentPos sentPos = new PuescSentPos(null, executor);
        sentPos.setIdPuescSentHeader(this.id());
        sentPos.setIdPuescSentOperationType(new DestinyPrimitive(
                Long.valueOf(SysConstSentDocumentType.SENT103)));
        sentPos.setTransportCompilance(isCompilance);

        // Only when a non-compliance type is given is its sys-const item loaded, and its value
        // rather than its id is stored on the row; otherwise that field stays unset.
        // nonCompilanceType itself must not be null.
        if(nonCompilanceType.hasValue()){
            SysConstItem sysConstItem = new SysConstItem(null,
                    executor);
            sysConstItem.get(nonCompilanceType);
            sentPos.setTransportNonCompilanceType(sysConstItem.value());
        }

        sentPos.setTransportNonCompilanceComment(nonCompilanceComment);
        sentPos.setStatementFirstName(
                context.user.getSysUser().first_name());
        sentPos.setStatementLastName(
                context.user.getSysUser().last_name());
        sentPos.setCloseTransportDate(date);
        // Insert and reload come before send, so send works on the stored row with its assigned
        // id.
        sentPos.insert(context);
        sentPos.reload();
        sentPos.send(context);

        return sentPos;
    }

    /**
     * Follows the same flow as close, but with a SENT104 row carrying the cancel comments and the
     * current user's first and last name.
     */
    public PuescSentPos cancel(DestinyUserContext context, DestinyPrimitive cancelComments)
            throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        PuescSentPos sentPos = new PuescSentPos(null, executor);
        sentPos.setIdPuescSentOperationType(new DestinyPrimitive(
                Long.valueOf(SysConstSentDocumentType.SENT104)));
        sentPos.setIdPuescSentHeader(this.id());
        sentPos.setCancelComments(cancelComments);
        sentPos.setStatementFirstName(context.user.getSysUser().first_name());
        sentPos.setStatementLastName(context.user.getSysUser().last_name());
        sentPos.insert(context);
        sentPos.reload();
        sentPos.send(context);
        return sentPos;
    }

    public DestinyPrimitive idSysUser() {
        return values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive idSysUser){
        values.setParam("id_sys_user", idSysUser);
    }

    /**
     * Ignores this instance's own data and queries through a fresh header object. The condition is
     * sent_number equal to the given value AND (status different from the listed id OR status IS
     * NULL). The brackets keep the OR from loosening the number match, and the IS NULL branch is
     * needed because a SQL inequality never matches NULL.
     */
    public PuescSentHeader getExistingHeaderByNumber(DestinyUserContext context,
                                                     DestinyPrimitive sentNumber)
            throws DestinyGlobalException {
        PuescSentHeader sentHeader = new PuescSentHeader(null, context.getDataProvider().
                getExecutor());

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition(
                "sent_number", sentNumber);
        whereBuilder.and();
        whereBuilder.openBracket();
        whereBuilder.addCondition(
                "id_puesc_sent_header_status", new DestinyPrimitive(
                        Long.valueOf(8589935690L)),
                StatementConst.WhereOperator.DIFFERENT_THAN);
        whereBuilder.or();
        whereBuilder.isNull("id_puesc_sent_header_status");
        whereBuilder.closeBracket();

        List<PuescSentHeader> headers = sentHeader.get(whereBuilder);
        // With several matches the first one returned is used. With none, the empty new header is
        // returned rather than null, so callers must check whether it has an id.
        if(headers.size() > 0){
            return headers.get(0);
        }

        return sentHeader;
    }

}
