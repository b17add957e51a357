/*
 * Command handler for pay_sale_doc_online. It registers an online payment for the selected sale
 * document rows and, on success, returns a response whose errorMessage holds an HTML link to the
 * payment page. The status callback URL comes from the przelewy24.status.url system property, with
 * api and cid (the company id) appended as query parameters.
 */
package pl.qualanix.business.common.external.api;

import java.io.IOException;

import pl.qualanix.business.common.external.api.przelewy24.ApiPrzelewy24;
import pl.qualanix.business.common.external.api.przelewy24.ApiPrzelewy24Config;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.ComplexResult;

@CommandHandler(commandName = "pay_sale_doc_online")
public class CommandPaySaleDocOnline extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        ApiPrzelewy24 apiPrzelewy24 = new ApiPrzelewy24();
        // The merchant id and CRC given here are what sendRequestForm uses to sign and identify
        // the registration.
        ApiPrzelewy24Config config = new ApiPrzelewy24Config(0, "P24_CRC_PLACEHOLDER");
        ComplexResult result=null;
        try {
            result =
                    apiPrzelewy24.paySaleDoc(commandRequest.context, commandObject.asRowCommand().rowIds, config,
                            "payments@shop.example",
                            System.getProperty("przelewy24.status.url", "https://203.0.113.10:9299/m/online_payment")+"?api=przelewy24&cid="+commandRequest.context.getCompanyId(),
                            "http://shop.example");

        } catch (IOException e) {

        }

        // The result stays null when paySaleDoc throws IOException. It is false when no document
        // has an amount left to pay. Either way the handler returns null.
        if(result != null && result.isTrue()) {

            HandlerResponse response = new HandlerResponse();
            // getPaymentUrl reads the token that the registration reply placed in the result.
            response.errorMessage = new DestinyPrimitive("Aby zapłacić kliknij <a href=\"" + apiPrzelewy24.getPaymentUrl(result) +"\">TUTAJ</a>");
            return response;
        }

        return null;
    }
}
