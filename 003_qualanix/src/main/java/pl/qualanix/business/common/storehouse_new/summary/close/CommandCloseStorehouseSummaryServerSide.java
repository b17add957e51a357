/*
 * Closes one storehouse summary that was picked as a row in the viewer. The handler takes the
 * first selected row id, loads that summary and hands it to a StorehouseClosingManager, then runs
 * verify followed by calculate. A ClosingException from either step becomes a failed response
 * carrying the exception's message. Otherwise the response asks the viewer to refresh that same
 * row under the command's idSysOption.
 */
package pl.qualanix.business.common.storehouse_new.summary.close;

import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.storehouse_new.summary.StorehouseSummary;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandCloseStorehouseSummaryServerSide extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        DestinyUserContext context = commandRequest.context;

        // With no row selected there is nothing to close, so the handler returns a failure with a
        // fixed message before any summary is loaded.
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano podsumowania");
            response.success = false;

            return response;
        }

        // Only the first selected id is used, so any further selected rows are ignored by this
        // command.
        long id_row = commandObject.asRowCommand().rowIds.get(0);
        final StorehouseSummary storehouseSummary = new StorehouseSummary(context.getDataProvider().getExecutor(),
                new DestinyPrimitive(Long.valueOf(id_row)));

        final StorehouseClosingManager storehouseClosingManager = new StorehouseClosingManager(context);
        // The summary has to be set before verify runs, because the manager builds its steps
        // context from getSummary().
        storehouseClosingManager.setSummary(storehouseSummary);

        try {
            storehouseClosingManager.verify();

            storehouseClosingManager.calculate();
        } catch (ClosingException ce) {
            response.answerMsg = new DestinyPrimitive(ce.getMessage());
            response.success = false;
            return response;
        }

        response.getViewerActions().addRefreshRow(
                commandObject.asRowCommand().idSysOption,
                new DestinyPrimitive((Number) commandObject.asRowCommand().rowIds.get(0)
                ));

        return response;
    }
}
