/*
 * Exports the record class of one option: the option is found in the manager's option list by the
 * id_sys_option value of the request data, and the export itself is done by
 * CommandExportRecordClassBusiness with the current executor and manager. The handler returns
 * null.
 */
package pl.qualanix.base.systemhandlers.command;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandExportRecordClass extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        SysOption sysOption = handlerContext.manager.optionListById().get(
                optionData.getOptionData().getPrimitive("id_sys_option").asString());

        CommandExportRecordClassBusiness c = new CommandExportRecordClassBusiness();
        c.exportClass(handlerContext.getDataProvider().getExecutor(), handlerContext.manager, sysOption);

        return null;
    }
}
