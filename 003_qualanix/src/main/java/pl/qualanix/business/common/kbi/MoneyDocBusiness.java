/*
 * Runs the money_doc business rules at each stage of a record change, with the request's
 * processing state choosing the work. runAlways keeps the linked MoneyState in step: after insert
 * or update it sums income, outcome and their PLN amounts over the document's MoneyPos rows and
 * saves them. Around a delete it removes the states and positions, and under full accounting the
 * decree document. runFirst blocks update or delete when full accounting applies and the linked
 * decree is booked. It runs the system numerator on delete and commit, adding a decree header on
 * commit under full accounting; runLast runs the numerator on commit.
 */
package pl.qualanix.business.common.kbi;

import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.numeration.NumerationBusiness;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class MoneyDocBusiness extends DestinyBusinessObject {

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        // Empty state, filled later by getFirstByField in the branches that need it.
        MoneyState moneyState = new MoneyState(null, request.context.getDataProvider().getExecutor());

        // Built from the request's statement data; its dateFrom decides whether decree removal
        // runs before delete.
        MoneyDoc moneyDoc = new MoneyDoc(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());

        List<MoneyState> moneyStates;
        DestinyArray queryArray;
        MoneyPos positions;
        // Totals start at zero, so a document without positions saves zero sums.
        DestinyDecimal income = new DestinyDecimal(0);
        DestinyDecimal incomePLN = new DestinyDecimal(0);
        DestinyDecimal outcome = new DestinyDecimal(0);
        DestinyDecimal outcomePLN = new DestinyDecimal(0);

        switch (request.processingState) {
            case BEFORE_DELETE:
                // Deletes every MoneyState tied to this document id before the document itself
                // goes.
                moneyStates = moneyState.get("id_money_doc", request.optionData.id);

                for (MoneyState ms : moneyStates) {
                    ms.delete(request.context);
                }

                // KSIEGOWOSC
                if (SysConfigCompanyBiz.isFullAccounting(moneyDoc.dateFrom(), context.getDataProvider().getExecutor())) {
                    // Runs only when the company keeps full accounting for the document's start
                    // date; the adapter built for this document tells Decree what to remove.
                    Decree.removeDoc(DecreeAdapterFactory.getAdapter(
                            moneyDoc, context.getDataProvider().getExecutor(), context.manager),
                            context);
                }
                break;
            case AFTER_INSERT:
            case AFTER_UPDATE:
                // Loads the document's existing state if there is one; the same object is then
                // filled and saved.
                moneyState.getFirstByField("id_money_doc", request.optionData.id);

                positions = new MoneyPos(null, request.context.getDataProvider().getExecutor());
                queryArray = positions.getByField("id_money_doc", request.optionData.id);

                // Worked sum: positions with income 100 and 50 and outcome 30 give income 150 and
                // outcome 30; the PLN columns add up the same way.
                for (Object o : queryArray) {
                    positions = new MoneyPos((DestinyMap) o, request.context.getDataProvider().getExecutor());
                    income = income.add(positions.income().asDD());
                    incomePLN = incomePLN.add(positions.incomePln().asDD());
                    outcome = outcome.add(positions.outcome().asDD());
                    outcomePLN = outcomePLN.add(positions.outcomePln().asDD());
                }

                moneyState.setIncome(income.toPrimitive());
                moneyState.setIncomePln(incomePLN.toPrimitive());
                moneyState.setOutcome(outcome.toPrimitive());
                moneyState.setOutcomePln(outcomePLN.toPrimitive());

                // Set explicitly so the saved state points at this document even when no existing
                // state was found above.
                moneyState.setIdMoneyDoc(request.optionData.id);

                moneyState.save(request.context);

                break;
            case AFTER_DELETE:
                // Loads and deletes the document's first state, then deletes each MoneyPos row
                // with this document id one by one.
                moneyState.getFirstByField("id_money_doc", request.optionData.id);
                moneyState.delete(request.context);

                positions = new MoneyPos(null, request.context.getDataProvider().getExecutor());
                queryArray = positions.getByField("id_money_doc", request.optionData.id);

                for (Object o : queryArray) {
                    positions = new MoneyPos((DestinyMap) o, request.context.getDataProvider().getExecutor());
                    positions.delete(request.context);
                }

                break;
        }
    }

    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        // Placeholder, replaced or filled in each branch below.
        MoneyDoc document = new MoneyDoc(null, context.getDataProvider().getExecutor());

        // SPRAWDZANIE KSIEGOWOSCI
        switch (request.processingState) {
            case BEFORE_DELETE:
            case BEFORE_UPDATE:
                // Built from the request's option data so dateFrom is that of the record being
                // changed.
                document = new MoneyDoc(request.optionData.getOptionData(), request.getExecutor());

                // DOKUMENT KSIEGOWY
                if (SysConfigCompanyBiz.isFullAccounting(document.dateFrom(), context.getDataProvider().getExecutor())) {
                    switch (request.processingState) {
                        case BEFORE_DELETE:
                        case BEFORE_UPDATE:
                        case BEFORE_INSERT:
                            // Looks up the decree linked to this document; if it exists and is
                            // booked, the exception carries the same message for log and user and
                            // stops the update or delete.
                            DecreeDoc moneyDocDecree = DecreeDoc.getByOption(document, context);
                            if (moneyDocDecree.exists() && moneyDocDecree.isBooked()) {
                                pl.qualanix.lib.errors.Error error;
                                error = new pl.qualanix.lib.errors.Error("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>.");
                                error.setUserMessage("Nie można poprawić dokumentu gdyż powiązany z nim dekret posiada status <b>Zaksięgowany</b>.");

                                throw new DestinyGlobalException(error);
                            }
                            break;
                    }
                }
        }

        NumerationBusiness numerationBusiness;
        switch (request.processingState) {
            case AFTER_DELETE:
                // The record is already removed, so the document is rebuilt from the old data
                // before the numerator runs.
                document = new MoneyDoc(request.optionData.old(context.manager), request.getExecutor());

                // NUMERATOR SYSTEMOWY
                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);
                break;
            case COMMIT:
                // Reloads the stored record by id so the numerator and decree header use the saved
                // values.
                document.getById(request.optionData.id);

                // NUMERATOR SYSTEMOWY
                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);

                // KSIEGOWOSC
                if (SysConfigCompanyBiz.isFullAccounting(document.dateFrom(), context.getDataProvider().getExecutor())) {
                    // Adds the decree header only under full accounting for the document's start
                    // date.
                    Decree.addHeader(DecreeAdapterFactory.getAdapter(
                            document, context.getDataProvider().getExecutor(), context.manager),
                            context);
                }

                break;
        }
    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        DestinyUserContext context = request.context;
        MoneyDoc document = new MoneyDoc(null, context.getDataProvider().getExecutor());
        NumerationBusiness numerationBusiness;
        // Chooses by request.type; on COMMIT it reloads the document by id and runs the numerator
        // at the last stage.
        switch (request.type) {
            case COMMIT:
                document.getById(request.optionData.id);

                numerationBusiness = new NumerationBusiness(document);
                numerationBusiness.run(request);

                break;
        }
    }
}
