/*
 * Recounts the selected VAT register snapshot headers and records whether each differs from its
 * linked VAT summary. Headers in two excluded edek statuses are skipped. For each remaining
 * header, one shared generator sums the snapshot's registers and updates the header. When a VAT
 * summary is linked, the generator then compares the details and the header against it. The
 * generator's diff text decides whether the summary_diff and is_not_equal_vat_summary fields are
 * cleared or set.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandRecountVatRegisterJPK extends AbstractCommandHandler {

   /* (non-Javadoc)
    * @see pl.qualanix.lib.command.handlers.AbstractCommandHandler#execute(pl.qualanix.lib.option.handlers.HandlerRequest, pl.qualanix.lib.command.AbstractCommandObject)
    */
   @Override
   protected HandlerResponse execute(HandlerRequest commandRequest,
      AbstractCommandObject commandObject) throws DestinyGlobalException {
      // This single generator instance serves every row in the loop below.
      VatRegisterSnapshotGenerator generator = new VatRegisterSnapshotGenerator();
      List<Long> rowIds = commandObject.asRowCommand().rowIds;
      HandlerResponse response = new HandlerResponse();
      DestinyUserContext context = commandRequest.context;
      // An empty selection fails with an error message and nothing is recounted.
      if (rowIds.size() <= 0)
      {
         response.success = false;
         response.setError("Brak nagłówków do przeliczenia");
         return response;
      }
      for (Long rowId : rowIds)
      {
         VatRegisterSnapshotHeader header = new VatRegisterSnapshotHeader(null, commandRequest.getExecutor());
         header.get(rowId);
         if ((header.idEdekStatus().asLong() == 8589934841L)
          || (header.idEdekStatus().asLong() == 8589934840L))
         {
            continue;
         }

         generator.sumRegisters(header.idSnapshot(), commandRequest.getExecutor());
         // header is reassigned to what updateVatRegSnapshotHeader returns, so all checks and
         // saves below act on that object.
         header = generator.updateVatRegSnapshotHeader(context, header);

         if (header.idVatSummary().hasValue())
         {
            generator.compareDetailsWithVatSummary(header.vatSummary(), context);
            generator.compareHeaderWithVatSummary(header.vatSummary(), header);
         }
         // There are three cases. A stored diff with an empty new diff clears both fields and
         // saves. A non-empty new diff stores it, sets the flag and saves. No stored diff and no
         // new diff saves nothing here.
         if (header.summaryDiff().hasValue() && generator.getDiff().length() <= 0)
         {
            header.getValues().deleteParam("summary_diff");
            header.getValues().deleteParam("is_not_equal_vat_summary");
            header.save(context);
         } else if (generator.getDiff().length() > 0)
         {
            header.setSummaryDiff(new DestinyPrimitive(generator.getDiff()));
            header.setIsNotEqualVatSummary(new DestinyPrimitive(true));
            header.save(context);
         }
      }
      return response;
   }
}
