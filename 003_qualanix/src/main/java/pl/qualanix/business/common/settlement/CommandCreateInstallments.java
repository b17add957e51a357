/*
 * Splits the unpaid amount of one document's settlement into a requested number of monthly
 * installments, each saved as a new settlement. execute checks the input first: exactly one
 * selected row, a first due date, and a count of at most 100. Any failed check returns a response
 * with an error. It then takes the first settlement from getNotRRSettlements for the current
 * option and row and works out the total to split. It calls makeInstallment once per installment,
 * with getNextDueDate supplying the dates.
 */
package pl.qualanix.business.common.settlement;

import java.util.List;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Command create installments at once
 */
public class CommandCreateInstallments extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rows = commandObject.asRowCommand().rowIds;
        HandlerResponse response = new HandlerResponse();
        if (rows.size() != 1) {
            response.setError("Rozbicie na raty jest możliwe tylko dla jednego dokumentu.");
            return response;
        }

        DestinyPrimitive dueDate = commandObject.commandData.getPrimitive("due_date");
        if (!dueDate.hasValue()) {
            response.setError("Nie podano terminu pierwszej raty.");
            return response;
        }
        DestinyPrimitive insQty = commandObject.commandData.getPrimitive("count");
        if (!insQty.hasValue()) {
            response.setError("Nie podano ilości rat.");
            return response;
        } else if (insQty.asDD().biggerThan(DestinyDecimal.HUNDRED)) {
            response.setError("Ilość rat powyżej 100.");
            return response;
        }

        // prepare settlement to split
        commandRequest.getWorkContext().getActOption();
        DestinyPrimitive idRow = new DestinyPrimitive(rows.get(0));
        Settlement settlementBase = null;
        List<Settlement> checkSettlements;
        Settlement settlement = new Settlement(null, commandRequest.context.getDataProvider().getExecutor());
        settlementBase = settlement;
        // If this lookup finds no settlement, the command fails. If the first settlement found has
        // no left value, it is treated as already repaid and the command also fails.
        checkSettlements = Settlement.getNotRRSettlements(commandRequest.getWorkContext().getActOption().optionId(), idRow, commandRequest.context.getDataProvider().getExecutor());
        if (checkSettlements.size() > 0) {
            settlement = checkSettlements.get(0);
            if (!settlement.getLeftValue().hasValue()) {
                response.setError("Dokument jest już spłacony, nie można rozbić na raty.");
                return response;
            }
        } else {
            response.setError("Nie odnaleziono rozrachunku do dokumentu.");
            return response;
        }
        // tot_value is optional: when it is missing, or larger than the settlement's left value,
        // the split uses the left value, so the installments never exceed what is still owed.
        DestinyPrimitive totValue = commandObject.commandData.getPrimitive("tot_value");
        if (!totValue.hasValue()) {
            totValue = settlement.getLeftValue();
        }
        if (totValue.asDD().biggerThan(settlement.getLeftValue().asDD())) {
            totValue = settlement.getLeftValue();
        }
        // The per-installment amount is the total divided by the count at 2 decimal places.
        DestinyDecimal insValue = totValue.asDD().divide(insQty.asDD(), 2);
        DestinyDecimal restValue = totValue.asDD();
        DestinyPrimitive newDueDate = dueDate;
        int indeks = 0;
        // The loop runs count minus one times, and the last installment gets whatever is left.
        // With count 3, two installments of insValue are saved and the third is the total minus
        // twice insValue, so rounding differences land in the last one and the amounts add up to
        // the total exactly. Their due dates are the first due date, one month later and two
        // months later. With count 1, the loop is skipped and a single installment of the whole
        // total is saved at the first due date.
        for (int i = 1; i < insQty.asInt(); i++) {
            makeInstallment(settlement, commandRequest, insValue, newDueDate, idRow);
            restValue = restValue.subtract(insValue);
            indeks++;
            newDueDate = getNextDueDate(dueDate, indeks);
        }
        makeInstallment(settlement, commandRequest, restValue, newDueDate, idRow);

        return null;
    }


    /**
     * Each date is computed from the first due date plus index months, not from the previous
     * installment's date.
     */
    private DestinyPrimitive getNextDueDate(DestinyPrimitive firstDueDate, int index) throws DestinyGlobalException {
        return new DestinyPrimitive(firstDueDate.asDateTime().plusMonths(index));
    }

    private void makeInstallment(Settlement settlementBase, HandlerRequest commandRequest, DestinyDecimal value, DestinyPrimitive dueDate, DestinyPrimitive idRow) throws DestinyGlobalException {
        // Each installment starts from the base settlement's values. Its id, all repaid amounts
        // and outside are then reset, and it is linked to the current option and source row
        // through sysIdOption and sysIdRow.
        Settlement installment = new Settlement(settlementBase.getValues(), commandRequest.context.getDataProvider().getExecutor());
        installment.setId(DestinyPrimitive.ZERO);
        installment.setIdDocumentType(new DestinyPrimitive(Long.valueOf(8589934738L)));
        installment.setIdDocumentTypeSub(new DestinyPrimitive(Long.valueOf(8589934806L)));
        installment.setRepaidValueCtPln(DestinyPrimitive.ZERO);
        installment.setRepaidValueCt(DestinyPrimitive.ZERO);
        installment.setRepaidValueDtPln(DestinyPrimitive.ZERO);
        installment.setRepaidValueDt(DestinyPrimitive.ZERO);
        installment.setOutside(DestinyPrimitive.ZERO);
        installment.setSysIdOption(commandRequest.getWorkContext().getActOption().optionId());
        installment.setSysIdRow(idRow);
        // The amount goes to the credit or debit side to match the base settlement's side.
        if (settlementBase.isCt()) {
            installment.setValueCt(value.toPrimitive());
        } else {
            installment.setValueDt(value.toPrimitive());
        }
        installment.setDueDate(dueDate);
        installment.save(commandRequest.context);
    }
}
