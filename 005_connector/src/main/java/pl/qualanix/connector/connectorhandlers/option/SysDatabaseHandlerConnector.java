/*
 * Option handler that removes the parameter named password from the statement data before inserts
 * and before updates. Both hooks then return true, so the operation goes on without that
 * parameter.
 */
package pl.qualanix.connector.connectorhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class SysDatabaseHandlerConnector extends BaseOptionHandler {
    
    /**
     * Both hooks reach the option data through response.request and change its statement data in
     * place.
     */
    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {        
        DestinyOptionData optionData = response.request.optionData;
        optionData.getStatementData().deleteParam("password");
        return true;
    }

    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        optionData.getStatementData().deleteParam("password");
        return true;
    }
    
}
