/*
 * Handles the command by generating ZUS payment data for one month. It reads the "month_year"
 * value from the option data. It passes that value's year and month, together with the request's
 * user context, to a new ZusPaymentManager. It returns a CommandHandlerResponse built from what
 * that run recorded.
 */
package pl.qualanix.business.common.zus.payment;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGenerateZusPayment extends AbstractCommandHandler  {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        
        CommandHandlerResponse response = new CommandHandlerResponse();
        
        DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;
        DestinyPrimitive monthYear = optionData.getOptionData().getPrimitive("month_year");
        
        ZusPaymentManager zusPaymentManager = new ZusPaymentManager();
        zusPaymentManager.generateZusPayment(monthYear.getYear(), monthYear.getMonth(), handlerContext);
        
        // getChangeInfo is read only after generateZusPayment has run. The same change info
        // supplies both the response's change info and its answer message text.
        response.setChangeInfo(zusPaymentManager.getChangeInfo());
        
        response.answerMsg = new DestinyPrimitive(zusPaymentManager.getChangeInfo().getMsg());

        
        return response;
    }

}
