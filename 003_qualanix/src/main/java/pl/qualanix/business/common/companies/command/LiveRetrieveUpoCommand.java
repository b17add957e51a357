/*
 * Asks the e-declaration service for UPO confirmations of the declarations selected in a
 * live-accounting list, and saves the outcome in each declaration's own database. Selected rows
 * are grouped by source database id. For each group, one shared EdeklaracjeSerialSender is
 * cleared, filled and run, its last results are collected, and those marked as sent are saved
 * through a context opened on that database. A progress pane moves one step on each sender event
 * and is closed whatever happens. Service errors are thrown after all databases have been tried;
 * otherwise the answer lists every declaration with its result.
 */
package pl.qualanix.business.common.companies.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.companies.LiveCompanyEdeclaration;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.business.common.edeklaracje.sender.EdeklaracjeSerialSender;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressEvent;
import pl.qualanix.business.common.edeklaracje.sender.SenderProgressListener;
import pl.qualanix.business.common.edeklaracje.sender.SerialActionResult;
import pl.qualanix.enums.DestinyManagerMeta;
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
 * Obsługa polecenia pobrania UPO w księgowości live, co oznacza wysłanie do serwisów
 * e-deklaracji żądania pobrania UPO dla wybranych deklaracji.
 */
public class LiveRetrieveUpoCommand extends AbstractCommandHandler {

    /**
     * Zapisuje stan wysłanych deklaracji w lokalnej bazie.
     *
     * @param actionResults wyniki akcji na deklaracjach
     * @param context       kontekst bazy, w której zapisywany jest stan deklaracji
     * @throws DestinyGlobalException wyjątek
     */
    protected void saveSendDeclarations(final List<SerialActionResult> actionResults,
                                        final DestinyUserContext context) throws DestinyGlobalException {

        // Only results flagged isSend are saved. The first save that throws stops the loop and
        // leaves later results in the list unsaved.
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

        // In the server state the command returns a failed response with a message and does
        // nothing else.
        if (commandRequest.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Polecenie niedostępne na serwerze");
            return response;
        }

        final DestinyOptionData optionData = commandRequest.optionData;
        final DestinyArray liveData = optionData.getOptionData().getArrayParam("_sys_row");
        // An empty selection returns only a message, without opening any database.
        if (liveData.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
            return response;
        }

        // Grouping lets the sender handle one database at a time, because results are saved in the
        // database the declarations came from.
        final Map<Long, List<EdeklaracjeSendable>> declarationsByDbId = LiveCompanyEdeclaration.
            getDeclarationsByDbId(liveData, commandRequest.context);

        DestinyGlobalException lastException = null;

        final List<SerialActionResult> allResults = new ArrayList<>();
        final EdeklaracjeSerialSender serialSender = new EdeklaracjeSerialSender();
        final ProgressPane progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
        try {
            progressPane.setOperationLabel("Pobieranie UPO deklaracji");
            // One progress step is expected per selected row, and each sender progress event moves
            // the pane one step.
            progressPane.setTaskCount(liveData.size());
            DesktopNotifier.getInstance().show(progressPane, 0);
            serialSender.addProgressListener(new SenderProgressListener() {
                @Override
                public void progressMade(SenderProgressEvent event) {
                    progressPane.moveNext();
                }
            });


            for (final Long dbId : declarationsByDbId.keySet()) {

                final List<EdeklaracjeSendable> declarations = declarationsByDbId.get(dbId);

                // The sender is reused, so its list must be cleared before the next database's
                // declarations are added; otherwise earlier declarations would be processed again.
                serialSender.clearDeclarations();
                serialSender.addDeclarations(declarations);

                try {
                    serialSender.retrieveUpo(commandRequest.context);
                } catch (DestinyGlobalException ex){
                    lastException = ex;

                    final List<SerialActionResult> results = serialSender.getLastActionResult();
                    allResults.addAll(results);
                    DestinyManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(
                        dbId, 1000000L, null);
                    DestinyUserContext ctxt = new DestinyUserContext(manager,
                        null, commandRequest.context.channel);
                    try {
                        saveSendDeclarations(results, ctxt);
                    } catch (DestinyGlobalException ex1){
                        // błąd zapisu jest pomijany
                    }
                    continue;
                } catch (Throwable e){
                    final List<SerialActionResult> results = serialSender.getLastActionResult();
                    allResults.addAll(results);
                    DestinyManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(
                        dbId, 1000000L, null);
                    DestinyUserContext ctxt = new DestinyUserContext(manager,
                        null, commandRequest.context.channel);
                    try {
                        saveSendDeclarations(results, ctxt);
                    } catch (DestinyGlobalException ex){
                        // błąd zapisu jest pomijany
                    }
                    throw e;
                }

                final List<SerialActionResult> results = serialSender.getLastActionResult();

                allResults.addAll(results);

                // A separate manager and context are opened on the declarations' own database, so
                // the results are saved there rather than in the request's database. A failed save
                // is ignored.
                DestinyManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(
                    dbId, 1000000L, null);
                DestinyUserContext ctxt = new DestinyUserContext(manager,
                    null, commandRequest.context.channel);
                try {
                    saveSendDeclarations(results, ctxt);
                } catch (DestinyGlobalException ex){
                    // błąd zapisu jest pomijany
                }

            }
        } finally {
            progressPane.close();
        }

        // When any database failed, the exception replaces the answer, so the collected results
        // are not reported.
        if (lastException != null){
            throw lastException;
        }

        final StringBuilder answerBuilder = new StringBuilder();
        // Each result becomes one HTML line, with the declaration name in bold when the action
        // failed. For example, a failed declaration X with description d yields "<b>X</b> -
        // d<br>".
        for (final SerialActionResult actionResult : allResults) {
            final EdeklaracjeSendable edeklaracja = actionResult.declaration;
            if (!actionResult.isSuccessful) {
                answerBuilder.append("<b>");
            }

            answerBuilder.append(edeklaracja.declarationName());
            if (!actionResult.isSuccessful) {
                answerBuilder.append("</b>");
            }

            answerBuilder.append(" - ").append(actionResult.description).append("<br>");
        }

        response.answerMsg = new DestinyPrimitive(answerBuilder.toString());

        return response;
    }

}
