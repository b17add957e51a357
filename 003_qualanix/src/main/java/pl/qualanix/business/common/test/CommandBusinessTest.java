/*
 * Command handler that, when executed, runs the sample test suite against the requesting user's
 * context.
 */
package pl.qualanix.business.common.test;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandBusinessTest extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

       DestinyUserContext context = commandRequest.context;
       SampleTest.run(context);
       
       
        // Returns no response object; any DestinyGlobalException from the test run propagates to
        // the caller because nothing here catches it.
        return null;
    }
}
