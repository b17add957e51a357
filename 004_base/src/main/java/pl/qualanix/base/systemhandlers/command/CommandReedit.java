/*
 * Re-saves each selected row of an option with the business parameter _sys_reedit set to true.
 * Each row is loaded into a fresh DestinyAbstractOption, saved through the normal save path and
 * committed before the next row, so rows saved before a failure stay committed.
 */
package pl.qualanix.base.systemhandlers.command;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandReedit extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        RowCommandObject rowCommandObject = commandObject.asRowCommand();
        DestinyPrimitive idSysOption = rowCommandObject.idSysOption;
        List<Long> rowIds = rowCommandObject.rowIds;

        SysOption optionDef = handlerContext.manager.optionListById().get(idSysOption.asString());
        for (int i=0; i<rowIds.size();i++) {
            Long rowId = rowIds.get(i);
            // A new option object per row keeps values loaded for one row from reaching the next.
            DestinyAbstractOption destinyAbstractOption = new DestinyAbstractOption(null,handlerContext.getDataProvider().getExecutor());
            destinyAbstractOption.setOptionName(optionDef.name().asString());
            destinyAbstractOption.getById(new DestinyPrimitive(rowId));
            destinyAbstractOption.getBusinessParams().setParam("_sys_reedit",new DestinyPrimitive(Boolean.valueOf(true)));
            destinyAbstractOption.save(handlerContext);
            // Progress counts from zero, so three rows print "Reedit 0 z 3" through "Reedit 2 z
            // 3".
            System.out.println("Reedit "+i+" z "+rowIds.size());
            commandRequest.context.getDataProvider().getExecutor().commitTransaction();
        }
        return null;
    }
}
