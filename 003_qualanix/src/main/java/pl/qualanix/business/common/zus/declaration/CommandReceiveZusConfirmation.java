/*
 * Fetches confirmations from ZUS EWD for declarations that were sent earlier. execute refuses to
 * run in demo mode or with an empty selection. It resolves the selected rows into ZusEwdSendable
 * objects through loadDeclarations and addDeclaration, and sets up a ZusEwdSender from the
 * ZusConst values. For each declaration it requests the confirmation index by the stored EWD
 * document id, then fetches every confirmation in that index. It records the outcome on the
 * declaration and saves it. A summary line per declaration, with HTML tags, is built up and
 * returned as answerMsg.
 */
package pl.qualanix.business.common.zus.declaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.qualanix.business.common.edeklaracje.DeclarationRetrievalException;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.send.ConfirmationDetails;
import pl.qualanix.business.common.zus.declaration.send.DocumentId;
import pl.qualanix.business.common.zus.declaration.send.ZusEwdSender;
import pl.qualanix.business.common.zus.declaration.send.exception.ZusEwdSendException;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandReceiveZusConfirmation extends AbstractCommandHandler {
    /**
     * The option definition is looked up once by idSysOption and reused for every row, so all rows
     * must belong to that one option. The result follows the iteration order of idSysRows. A
     * single row that cannot be resolved fails the whole load through the exception thrown by
     * addDeclaration.
     */
    public List<ZusEwdSendable> loadDeclarations(
            Collection<Long> idSysRows,
            DestinyPrimitive idSysOption,
            DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {


        List<ZusEwdSendable> declarations = new ArrayList<ZusEwdSendable>();
        SysOption option = context.manager.optionListById().get(idSysOption.asString());

        for (Long idRow : idSysRows) {
            addDeclaration(declarations, idRow, option, context);
        }

        return declarations;
    }

    /**
     * Creates the option instance from the definition name and the row id. It is appended only if
     * it implements ZusEwdSendable; otherwise DeclarationRetrievalException names the row id, and
     * execute turns that into an error answer.
     */
    public void addDeclaration(
            List<ZusEwdSendable> declarations,
            Long idSysRow, SysOption sysOption, DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {
        DestinyOption optionInstance = DestinyOptionFactory
                .createInstance(sysOption.name().asString(),
                        new DestinyPrimitive(idSysRow),
                        context.getDataProvider().getExecutor());

        if (optionInstance instanceof ZusEwdSendable) {
            ZusEwdSendable eDeklaracja = (ZusEwdSendable) optionInstance;
            declarations.add(eDeklaracja);
        } else {
            throw new DeclarationRetrievalException("Nierozpoznana deklaracja o id " + idSysRow);
        }
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext handlerContext = commandRequest.context;

        // The demo check runs before the selection is inspected, so in demo mode nothing is loaded
        // at all.
        if (handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(
                    "W wersji DEMO nie jest możliwe pobieranie UPO"
            );

            return response;
        }

        DestinyPrimitive id_sys_option = commandObject.asRowCommand().idSysOption;


        // An empty selection returns only an answer message, and no declarations are loaded.
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
            return response;
        }

        List<ZusEwdSendable> deklaracje;
        try {
            deklaracje = loadDeclarations(commandObject.asRowCommand().rowIds, id_sys_option, handlerContext);
        } catch (DeclarationRetrievalException e) {
            response.answerMsg = new DestinyPrimitive(e.getMessage());
            response.success = false;
            return response;
        }


        // The sender is set up from the same ZusConst values the send command uses.
        ZusEwdSender sender = new ZusEwdSender();
        sender.setTestServer(ZusConst.useTestServer);
        sender.setProducerName(ZusConst.producerName);
        sender.setSoftwareName(ZusConst.softwareName);
        sender.setSoftwareVersion(ZusConst.softwareVersion);


        StringBuilder answerBuilder = new StringBuilder();

        for (ZusEwdSendable sendable : deklaracje) {
            // Each declaration's entry starts with its name in bold followed by " - ", and the
            // outcome text for that declaration is appended after it.
            answerBuilder.append("<b>").append(sendable.declarationName()).append("</b>").append(" - ");
            try {
                // Only declarations that hold an EWD document id, which the send command sets, can
                // be queried. The DestinyGlobalException thrown here is not caught by this try,
                // which handles only ZusEwdSendException. It therefore ends the command, and later
                // declarations are not processed.
                if (!sendable.zusEwdDocumentId().hasValue()) {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Dokument " + sendable.declarationName() + " nie został wysłany do ZUS EWD"));
                }

                List<ConfirmationDetails> confirmationIndex = sender.requestConfirmationIndex(new DocumentId(sendable.zusEwdDocumentId().asString()));

                // An empty index is reported as a failure to fetch it and also ends the command,
                // with a message suggesting a later retry.
                if (confirmationIndex.size() == 0) {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Dokument " + sendable.declarationName() + " nie udało sie pobrać indeksu potwierdzenia, spróbuj później"));
                }

                // Every confirmation listed in the index is fetched in turn. With two entries, the
                // status fields are written twice and the last confirmation's outcome stays on the
                // declaration.
                for (ConfirmationDetails confirmationDetails : confirmationIndex) {

                    POSWIADCZENIEPRZEDLOZENIA poswiadczenie = sender.requestConfirmation(confirmationDetails.getConfirmationId());

                    // A missing BLEDY element or an empty error list counts as a clean
                    // confirmation, and only the status message is set. Otherwise each error's
                    // kind and description are appended, and the document status is set instead.
                    if (poswiadczenie.getBLEDY() == null || poswiadczenie.getBLEDY().getBLAD().isEmpty()) {
                        //no errors
                        answerBuilder.append(" pobrano poświadczenie odbioru").append("<br>");
                        sendable.setStatusMsg(new DestinyPrimitive("Pobrano potwierdzenie"));
                    } else {
                        //errors
                        answerBuilder.append(" posiada następujące błedy:").append("<br>");
                        for (POSWIADCZENIEPRZEDLOZENIA.BLEDY.BLAD blad : poswiadczenie.getBLEDY().getBLAD()) {
                            answerBuilder.append("Błąd: ").append(blad.getRODZAJBLEDU()).append("<br>");
                            answerBuilder.append("Opis: "+blad.getOPISROZWIAZANIE()).append("<br>");
                        }

                        sendable.setDocumentStatus(new DestinyPrimitive("Dokument błędny"));
                    }
                }

                // Saved once, after all confirmations for this declaration have been handled.
                sendable.save(handlerContext);

            } catch (ZusEwdSendException e) {
                // Sender failures are wrapped in DestinyGlobalException with code 9, which ends
                // the loop.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
            }
        }

        response.answerMsg = new DestinyPrimitive(answerBuilder.toString());
        return response;
    }
}
