/*
 * Business hooks for header records: runFirst acts only in the BEFORE_INSERT state, where it
 * prepares the statement data from the request's option data. runAlways and runLast do nothing.
 */
package pl.qualanix.plugin.puesc.sent.option;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PuescSentHeaderBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        // Any other processing state falls through the switch with no action.
        switch (request.processingState) {
            case BEFORE_INSERT:
                PuescSentHeader header = new PuescSentHeader(
                        request.optionData.getOptionData(),
                        request.getExecutor());
                request.optionData.prepareStatementData();
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
