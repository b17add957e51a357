/*
 * Generates a VAT register snapshot for the VAT summary named by the id_vat_summary option and
 * asks the viewer to refresh its row. It uses the overload of generateVatRegisterSnapshot that
 * takes a summary id instead of dates. is_adjust and ad_hoc are read only when present and
 * otherwise stay false.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGenerateSummaryVatRegisterSnapshotServer extends AbstractCommandHandler {

   /* (non-Javadoc)
    * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix.lib.option.handlers.HandlerRequest, pl.qualanix.lib.command.AbstractCommandObject)
    */
   @Override
   protected HandlerResponse execute(HandlerRequest commandRequest,
      AbstractCommandObject commandObject) throws DestinyGlobalException {

      DestinyUserContext context = commandRequest.context;
      DestinyOptionData optionData = commandRequest.optionData;
      HandlerResponse response = new HandlerResponse();
      commandRequest.setHandlerResponse(response);
      // This fixed option id is the target of the refresh-row action below.
      DestinyPrimitive OPTION_SNAPSHOT = new DestinyPrimitive(8589934878L);
      DestinyPrimitive idVatSummmary = optionData.getOptionData().getPrimitive("id_vat_summary");
      boolean isAdjust = false;
      boolean adHoc = false;

      if (optionData.getOptionData().hasParameter("is_adjust"))
      {
         isAdjust = optionData.getOptionData().getPrimitive("is_adjust").asBoolean();
      }

      if (optionData.getOptionData().hasParameter("ad_hoc"))
      {
         adHoc = optionData.getOptionData().getPrimitive("ad_hoc").asBoolean();
      }

      VatRegisterSnapshotGenerator generator = new VatRegisterSnapshotGenerator();
      DestinyPrimitive idSnapshot = generator.generateVatRegisterSnapshot(idVatSummmary, isAdjust, adHoc, context);

      // With a null id the registered response is returned with no refresh action. Otherwise the
      // refresh is added to commandRequest.getResponse(), and that object is returned instead.
      if (idSnapshot != null)
      {
         commandRequest.getResponse().getViewerActions().addRefreshRow(OPTION_SNAPSHOT, idSnapshot);
         return commandRequest.getResponse();
      }

      return response;
   }

}
