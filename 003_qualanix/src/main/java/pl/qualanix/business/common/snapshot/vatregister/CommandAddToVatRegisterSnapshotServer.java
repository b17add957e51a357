/*
 * Fills in missing rows of the selected VAT register snapshot headers by calling
 * VatRegisterSnapshotGenerator.addMissingRows for each row id of the command. Unlike the
 * external-snapshot command, no header is skipped by status. An empty selection returns a failed
 * response with an error message; otherwise the response registered at the start is returned.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandAddToVatRegisterSnapshotServer extends AbstractCommandHandler {

  /*
   * (non-Javadoc)
   * 
   * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix.lib.option.handlers.HandlerRequest,
   * pl.qualanix.lib.command.AbstractCommandObject)
   */
  @Override
  protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

    DestinyUserContext context = commandRequest.context;
    DestinyOptionData optionData = commandRequest.optionData;
    HandlerResponse response = new HandlerResponse();
    commandRequest.setHandlerResponse(response);
    DestinyPrimitive idBusinessPlace = null;

    List<Long> rowIds = commandObject.asRowCommand().rowIds;
    if (rowIds.size() <= 0)
    {
      response.success = false;
      response.setError("Brak kopii rejestru VAT do uzupełnienia");
      return response;
    }

    for (Long rowId : rowIds)
    {
      VatRegisterSnapshotHeader header = new VatRegisterSnapshotHeader(null, commandRequest.getExecutor());
      // The header is loaded by row id with the request's executor and passed whole, together with
      // the context, to a new generator.
      header.get(rowId);

      VatRegisterSnapshotGenerator generator = new VatRegisterSnapshotGenerator();
      generator.addMissingRows(header, context);
    }

    return response;
  }
}
