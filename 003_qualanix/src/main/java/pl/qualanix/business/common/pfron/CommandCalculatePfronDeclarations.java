/*
 * Command handler that generates PFRON declarations for the month chosen in the option's
 * month_year field. When no month is chosen it returns the freshly created response untouched. It
 * returns a failure with a message when no additional company settings exist. Otherwise it passes
 * the month and year to a WndDeclarationManager, which works with this response's change info.
 */
package pl.qualanix.business.common.pfron;

import pl.qualanix.business.common.config.SysConfigCompanyAdd;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCalculatePfronDeclarations extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext context = commandRequest.context;
        // A single primitive carries both year and month. An empty value ends the command at once
        // and generates nothing.
        DestinyPrimitive rokMies = commandRequest.optionData.getOptionData().getPrimitive("month_year");
        if(!rokMies.hasValue()) {
            return response;
        }
        SysConfigCompanyAdd sysConfigCompanyAdd = new SysConfigCompanyAdd(context.getDataProvider().getExecutor());
        // Loaded with no date as a presence check only. Any stored additional company settings let
        // the command continue.
        sysConfigCompanyAdd.load();
        if(!sysConfigCompanyAdd.hasValue()) {
            response.answerMsg = new DestinyPrimitive("Brak dodatkowych danych firmy do PFRON w ustawieniach firmy!");
            response.success = false;
            return response;
        }

        int currentYear = rokMies.getYear();
        int currentMonth = rokMies.getMonth();

        WndDeclarationManager wndDeclarationManager = new WndDeclarationManager();
        // The change info is attached before generateForMonth runs, so it is already in place
        // while the declarations are generated.
        wndDeclarationManager.setChangeInfo(response.getChangeInfo());
        wndDeclarationManager.generateForMonth(context, currentMonth, currentYear);
        return response;
    }
}
