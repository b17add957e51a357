/*
 * Runs account-document numeration at two points of the document's processing. After a delete the
 * document is built from the old data held by the option data, because the row no longer exists to
 * be read. At commit it is loaded by id. In both cases NumerationBusiness runs with the current
 * request, and the first and last hooks do nothing.
 */
package pl.qualanix.business.common.decree.handlers;

import pl.qualanix.business.common.decree.AccountDoc;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class AccountDocBusiness extends DestinyBusinessObject
{
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException
    {
        DestinyOptionData optionData = request.optionData;
        // This empty document is used as-is only for the COMMIT case, where it is filled by
        // getById.
        AccountDoc document = new AccountDoc(null, request.context.getDataProvider().getExecutor());
        NumerationBusiness numerationBusiness;

        // Every other processing state leaves numeration untouched.
        switch (request.processingState)
        {
            case AFTER_DELETE:
                // Built from the pre-delete values taken from the request's manager, not read back
                // by id.
                document = new AccountDoc(request.optionData.old(request.context.manager), request.getExecutor());
                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
            case COMMIT:
                document.getById(optionData.id);
                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
            default:
                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException
    {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException
    {

    }

}
