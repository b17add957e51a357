/*
 * Hands the add-external-VAT-register-snapshot command on to the server side through
 * CommandUtils.forwardRequestToServer and returns null instead of a response.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.CommandUtils;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandAddExtVatRegisterSnapshotConnector extends AbstractCommandHandler {

  /*
   * (non-Javadoc)
   * 
   * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix.lib.option.handlers.HandlerRequest,
   * pl.qualanix.lib.command.AbstractCommandObject)
   */
  @Override
  protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

    CommandUtils.forwardRequestToServer(commandRequest);

    // No response object is built here; the caller gets null once forwarding returns.
    return null;
  }
}
