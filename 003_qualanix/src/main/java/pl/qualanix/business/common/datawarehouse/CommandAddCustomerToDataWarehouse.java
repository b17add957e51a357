/*
 * Handles the command that adds the customers behind the selected rows to the data warehouse.
 * execute takes the row array from the request's option data and passes it, with the user context,
 * to Customer.addToDataWarehouse; any non-empty message that call returns becomes the answer.
 */
package pl.qualanix.business.common.datawarehouse;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Dodaje kontrahentów z zaznaczonych wierszy do hurtowni danych.
 */
public class CommandAddCustomerToDataWarehouse extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        DestinyUserContext context = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        DestinyArray rows = optionData.getOptionData().getArrayParam("_sys_row");
        String responseMsg = Customer.addToDataWarehouse(rows, context);
        // An empty message leaves answerMsg unset, so the response carries no answer text at all.
        if (!responseMsg.isEmpty()) {
            response.answerMsg = new DestinyPrimitive(responseMsg);
        }
        return response;
    }

}
