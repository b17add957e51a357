/*
 * Serves a command that fetches one record from an outside web service and wraps it as an option
 * object. It reads "option_name", "saved" and a "params" list of key/value maps from the request's
 * option data. For "customer" it normalises the tax id and asks for a customer; for
 * "exchange_rate" it asks for a rate by date and currency. A record that has values is optionally
 * saved and reported as an inserted row; in every other case the response is marked as failed.
 */
package pl.qualanix.business.common.externaloption;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.webservice.clients.DestinyWebServerClient;
import pl.qualanix.lib.webservice.exceptions.WebException;

public class CommandGetDataFromExternalOption extends AbstractCommandHandler {

    /**
     * Passed as the display time to every DesktopMessageNotifier.showMsg call in this handler.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    
    /**
     * Scans the list from the start and returns the "value" of the first map whose "key" matches
     * without regard to case. When nothing matches, including an empty list, it returns a
     * primitive holding 0L rather than null, so callers always receive an object.
     */
    private DestinyPrimitive getParamByName(String key, DestinyArray params) {

        for (int i = 0; i < params.size(); i++) {

            DestinyMap map = params.getMap(i);

            if (map.getPrimitive("key").asString().equalsIgnoreCase(key)) {

                return map.getPrimitive("value");
            }
        }

        return new DestinyPrimitive(0l);
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        CommandHandlerResponse response = new CommandHandlerResponse();

        // "saved" decides only whether a found record is stored and reported as a row change; it
        // does not affect the fetch itself.
        DestinyPrimitive saved = commandRequest.optionData.getOptionData().getPrimitive("saved");
        DestinyPrimitive optionParam = commandRequest.optionData.getOptionData().getPrimitive("option_name");
        DestinyArray params = commandRequest.optionData.getOptionData().getArrayParam("params");

        String optionName = optionParam.asString();

        DestinyWebServerClient webServerClient = new DestinyWebServerClient();

        DestinyOption optionObj = null;

        try {

            // Option names other than "customer" and "exchange_rate" match neither branch, leave
            // optionObj null and so end in an unsuccessful response.
            if (optionName.equalsIgnoreCase("customer")) {

                DestinyPrimitive tin = getParamByName("tin", params);
                
                // After trimming and upper-casing, a value made of two letters followed by digits
                // is used unchanged, e.g. "de123" stays "de123". Anything else gets "PL" put in
                // front of its trimmed text, e.g. " 5251234567 " becomes "PL5251234567".
                if (!tin.asString().trim().toUpperCase().matches("^[A-Z][A-Z]\\d+")) {
                
                    tin = new DestinyPrimitive("PL" + tin.asString().trim());
                }
                
                DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();

                // The progress message is closed in finally, so it disappears even when the web
                // call throws.
                try {

                    messageNotifier.show("Trwa pobieranie nowego kontrahenta z hurtowni danych. Prosze czeka"
                            + "\u0107...");
                    
                    DestinyMap optionData = webServerClient.getCustomerByTin(tin, commandRequest.context.manager);

                    optionObj = new Customer(optionData, commandRequest.context.getDataProvider()
                            .getExecutor());
                    
                    // When nothing is found, optionObj is still set but has no values; the check
                    // at the end of the method then turns this into a failed response.
                    if (!optionObj.hasValues()) {
                        
                        DesktopMessageNotifier.showMsg("Nie znaleziono konrahenta o NIP " + tin.asString(), DEFAULT_TIMEOUT);
                    }
                } finally {

                    messageNotifier.close();
                }

            } else if (optionName.equalsIgnoreCase("exchange_rate")) {

                DestinyPrimitive date = getParamByName("date", params);
                DestinyPrimitive idCurrency = getParamByName("id_currency", params);

                DestinyMap optionData = webServerClient.getExchangeRateForDate(date, idCurrency,
                        commandRequest.context.manager);

                optionObj = new ExchangeRate(optionData, commandRequest.context.getDataProvider().getExecutor());
            }
        } catch (WebException e) {
            
            // Only WebException is caught here. It is logged and shown to the user, then execution
            // falls through to build a failed response because optionObj is still null; any other
            // exception leaves the method.
            DestinyLoggerFactory.getLogger().error(webServerClient, e);
            
            DesktopMessageNotifier.showMsg("B\u0142ad podczas komunikacji -  " + e.getMessage(),
                    DEFAULT_TIMEOUT);
        }

        if (optionObj != null && optionObj.hasValues()) {

            if (saved.asBoolean()) {

                // The record is saved only when it does not exist yet, but the row change is still
                // reported as an INSERT when it already existed.
                if (!optionObj.exists()) {

                    optionObj.save(commandRequest.context);
                }

                response.getChangeInfo().addRowChange(optionObj
                        .getOptionId(commandRequest.context.manager),
                        optionObj.id(), RowChangeType.INSERT);
            }

            response.success = true;
            response.setRowData(optionObj.getValues());
        } else {

            response.success = false;
        }

        return response;
    }
}
