/*
 * Business-object hooks for option fields: runFirst, runLast and runAlways each take the handler
 * request and do nothing, so every stage leaves the request unchanged.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class SysFieldBusiness extends DestinyBusinessObject {

    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }
}
