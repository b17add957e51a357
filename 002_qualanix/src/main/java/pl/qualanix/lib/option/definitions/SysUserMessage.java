/*
 * Wraps one sys_user_message record and queries the messages that are currently in effect.
 * getMessagesByType builds a statement selecting every field of sys_user_message, optionally
 * filtered by message type and user, and limited to rows whose date range covers the current
 * moment or that carry no dates at all. getAllMessages runs it twice, once per fixed type, and
 * appends the second result to the first.
 */
package pl.qualanix.lib.option.definitions;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;

/**
 * user message class
 */
public class SysUserMessage extends DestinyOption {


    public SysUserMessage(DestinyMap data, DestinyExecutor executor) {
        super(data,executor);
    }

    public String getOptionName() {
        return "sys_user_message";
    }

    public DestinyPrimitive title(){
        return values.getPrimitive("title");
    }

    public void setTitle(DestinyPrimitive value){
        values.setParam("title",value);
    }

    public DestinyPrimitive message(){
        return values.getPrimitive("message");
    }

    public void setMessage(DestinyPrimitive value){
        values.setParam("message",value);
    }

    public DestinyPrimitive idSysUser(){
        return values.getPrimitive("id_sys_user");
    }

    public void setIdSysUser(DestinyPrimitive value){
        values.setParam("id_sys_user",value);
    }

    public DestinyPrimitive idUserMessageType(){
        return values.getPrimitive("id_sys_const_list-user_message_type");
    }

    public void setIdUserMessageType(DestinyPrimitive value){
        values.setParam("id_sys_const_list-user_message_type",value);
    }

    public DestinyPrimitive dateFrom(){
        return values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value){
        values.setParam("date_from",value);
    }

    public DestinyPrimitive dateTo(){
        return values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value){
        values.setParam("date_to",value);
    }

    /**
     * The returned array holds rows mapped through the sys_user_message option. A null or zero
     * type skips the type filter, and a null or empty idSysUser skips the user filter, so calling
     * it with both empty returns every currently valid message.
     */
    public static DestinyArray getMessagesByType(DestinyUserContext context, DestinyPrimitive idSysUser, Long idUserMessagesType) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        Option userMessageOption = new Option(context.manager, "sys_user_message");
        OptionStatement statement = new OptionStatement();
        statement.setOption(userMessageOption);
        statement.addDataFieldsFromOption(userMessageOption);
        DestinyPrimitive dateNow = new DestinyPrimitive(DateTime.now());
        // Date window: date_from <= now AND date_to >= now, or both dates NULL. A row with only
        // one of the two dates set matches neither branch and is never returned.
        Where dateWhere =     new Where(Operator.LESS_OR_EQUAL,userMessageOption,"date_from",dateNow);
        dateWhere.and(Operator.GREATER_OR_EQUAL,userMessageOption,"date_to",dateNow);
        Where dateWhereNull =     new Where(Operator.IS_NULL,userMessageOption,"date_from",null);
        dateWhereNull.and(Operator.IS_NULL,userMessageOption,"date_to",null);
        dateWhere.or(dateWhereNull);
        Where filterWhere = new Where();
        // The null test must come first, because comparing a null Long with 0 would unbox it and
        // throw NullPointerException.
        if (idUserMessagesType != null && idUserMessagesType != 0 ) {
            filterWhere.and(Operator.EQUAL,userMessageOption,"user_message_type", new DestinyPrimitive(idUserMessagesType));
        }
        if (idSysUser != null && idSysUser.hasValue() ) {
            filterWhere.and(Operator.EQUAL,userMessageOption,"id_sys_user", new DestinyPrimitive(idSysUser));
        }
        // The date window is ANDed after the optional filters, so it applies whether or not either
        // filter was added.
        filterWhere.and(dateWhere);
        DestinyArray messages = statement.setWhere(filterWhere).execute(executor).toArray(userMessageOption);
        return messages;
    }
    /**
     * The first query has no user filter and the second is limited to idSysUser. Results keep that
     * order: type 476 rows first, then type 477 rows for this user.
     */
    public static DestinyArray getAllMessages(DestinyUserContext context, DestinyPrimitive idSysUser) throws DestinyGlobalException {
        DestinyArray allUsersMessages = getMessagesByType(context,null, 476L);
        DestinyArray oneUserMessages = getMessagesByType(context,idSysUser, 477L );
        allUsersMessages.addAllFromArray(oneUserMessages);
        return allUsersMessages;
    }
}
