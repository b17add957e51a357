/*
 * Sends the declarations selected in a live-accounting list to the e-declaration service and
 * stores their new state in the databases they come from. Rows are grouped by source database id.
 * One reused EdeklaracjeSerialSender is cleared, filled and called once per group with the
 * certificate thumbprint from the option data. After each call, in a finally block, non-empty
 * results are saved and committed in that database's own context, or rolled back if the save
 * fails. A DestinyGlobalException is thrown only after all groups have been tried; otherwise the
 * answer lists the results under each database id.
 */
package pl.qualanix.business.common.companies.command;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.companies.LiveCompanyEdeclaration;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressEvent;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressListener;
import pl.qualanix.business.common.edeklaracje.sender.SerialActionResult;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.EdekActionType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Obsługa polecenia wysłania deklaracji elektronicznych w księgowości live, co
 * oznacza wysłanie wybranych deklaracji do serwisu e-deklaracji i zapisanie ich stanu
 * w bazach, z których pochodzą.
 */
public class LiveSignAndSendEdekCommand extends AbstractCommandHandler {

    /**
     * Zapisuje stan wysłanych deklaracji w lokalnej bazie.
     *
     * @param actionResults wyniki akcji na deklaracjach
     * @param context       kontekst bazy, w której zapisywany jest stan deklaracji
     * @throws DestinyGlobalException wyjątek
     */
    protected void saveSendDeclarations(final List<SerialActionResult> actionResults,
                                        final DestinyUserContext context) throws DestinyGlobalException {

        // Only results flagged isSend are saved. A failing save stops the loop and propagates to
        // the caller, which rolls the transaction back.
        for (final SerialActionResult actionResult : actionResults) {
            if (actionResult.isSend) {
                actionResult.save(context);
            }
        }

    }

    @Override
    protected HandlerResponse execute(final HandlerRequest commandRequest,
                                      final AbstractCommandObject commandObject)
        throws DestinyGlobalException {

        final CommandHandlerResponse response = new CommandHandlerResponse();

        // In the server state the command returns a failed response with a message and sends
        // nothing.
        if (commandRequest.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Polecenie niedostępne na serwerze");
            return response;
        }

        final DestinyOptionData optionData = commandRequest.optionData;
        // The thumbprint is read once and passed unchanged to the send for every database.
        final DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");
        final DestinyArray liveData = optionData.getOptionData().getArrayParam("_sys_row");
        if (liveData.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
            return response;
        }

        final Map<Long, List<EdeklaracjeSendable>> declarationsByDbId = LiveCompanyEdeclaration.
            getDeclarationsByDbId(liveData, commandRequest.context);

        DestinyGlobalException lastException = null;

        final Map<Long, List<SerialActionResult>> allResultsByDbId = new HashMap<Long, List<SerialActionResult>>();
        final EdeklaracjeSerialSender serialSender = new EdeklaracjeSerialSender();
        final ProgressPane progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
        try {
            // Two progress steps are expected per selected row. The listener relabels the pane by
            // each event's action type, UPO retrieval or sending, before moving it on.
            progressPane.setTaskCount(liveData.size() * 2);
            DesktopNotifier.getInstance().show(progressPane, 0);
            serialSender.addProgressListener(new SenderProgressListener() {
                @Override
                public void progressMade(SenderProgressEvent event) {
                    if (event.getActionType() == EdekActionType.RETRIEVE_UPO){
                        progressPane.setOperationLabel("Pobieranie UPO deklaracji");
                    } else {
                        progressPane.setOperationLabel("Wysyłanie do e-deklaracje");
                    }

                    progressPane.moveNext();
                }
            });


            for (final Long dbId : declarationsByDbId.keySet()) {

                final List<EdeklaracjeSendable> declarations = declarationsByDbId.get(dbId);

                // Clearing is required because the same sender is shared across databases; without
                // it, earlier declarations would be sent again.
                serialSender.clearDeclarations();
                serialSender.addDeclarations(declarations);

                try {
                    serialSender.sendToService(certThumbprint, commandRequest.context);
                } catch (DestinyGlobalException ex){
                    lastException = ex;
                } finally {
                    // This block runs on success, on a DestinyGlobalException and on any other
                    // throwable. Whatever results the sender recorded are therefore saved before a
                    // non-DestinyGlobalException propagates.
                    final List<SerialActionResult> results = serialSender.getLastActionResult();

                    // A database with no results is neither saved nor listed in the answer.
                    if (!results.isEmpty()) {
                        allResultsByDbId.put(dbId, results);
                        // The context is opened on the declarations' own database, so the commit
                        // or rollback below affects only that database.
                        DestinyManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(
                            dbId, 1000000L, null);
                        DestinyUserContext ctxt = new DestinyUserContext(manager,
                            null, commandRequest.context.channel);
                        try {
                            saveSendDeclarations(results, ctxt);
                            // The save is committed explicitly in the declarations' own database.
                            // On a save error it is rolled back, and the error is rethrown after the loop.
                            ctxt.getDataProvider().getExecutor().commitTransaction();
                        } catch (DestinyGlobalException ex){
                            ctxt.getDataProvider().getExecutor().rollbackTransaction();
                            lastException = ex;
                        }
                    }
                }

            }
        } finally {
            progressPane.close();
        }

        // Any failure, from the service or from a save, replaces the answer with the exception.
        if (lastException != null){
            throw lastException;
        }

        final StringBuilder answerBuilder = new StringBuilder();
        // Results are listed per database under a "Baza" header with its id, with failed names in
        // bold. Iteration follows the HashMap, so databases may not appear in the order they were
        // processed.
        for (final Long dbId : allResultsByDbId.keySet()) {
            final List<SerialActionResult> resultList = allResultsByDbId.get(dbId);

            answerBuilder.append("Baza ").append(dbId).append("<br>");
            for (final SerialActionResult actionResult : resultList) {

                if (!actionResult.isSuccessful) {
                    answerBuilder.append("<b>");
                }
                answerBuilder.append(actionResult.declaration.declarationName());
                if (!actionResult.isSuccessful) {
                    answerBuilder.append("</b>");
                }

                answerBuilder.append(" - ").append(actionResult.description).append("<br>");
            }
        }

        response.answerMsg = new DestinyPrimitive(answerBuilder.toString());

        return response;
    }

}
