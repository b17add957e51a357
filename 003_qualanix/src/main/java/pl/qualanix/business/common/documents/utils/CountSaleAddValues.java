/*
 * Recomputes two bonus amounts on every sale position of the selected sale documents and saves
 * each position. For each selected row id it loads that document's positions and then looks up
 * each position's good. Bonus 1 and bonus 2 are set independently, each from either a percent of
 * the position's net value or a per-unit amount defined on the good.
 */
package pl.qualanix.business.common.documents.utils;

import java.util.List;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CountSaleAddValues extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext context = commandRequest.context;

        // An empty selection is rejected before any lookup. The response is marked unsuccessful
        // and carries a message for the user, so nothing is read or saved.
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano żadnych dokumentów");
            response.success = false;
            return response;
        }

        for (Long rowId : commandObject.asRowCommand().rowIds) {

            List<SalePos> salePosList = SaleDoc.getSalePos(context.getDataProvider().getExecutor(), new DestinyPrimitive(rowId));
            for (SalePos salePos : salePosList) {

                // Positions without a good are skipped and not saved, so their stored bonus values
                // stay as they were.
                if (salePos.idGood().hasValue()) {

                    Good good = new Good(null, context.getDataProvider().getExecutor());
                    good.getById(salePos.idGood());

                    DestinyDecimal value = DestinyDecimal.ZERO;
                    // The percent takes precedence over the fixed amount. For example, netto
                    // 250.00 with bonusPercent1 4 gives 250.00 × 4 = 1000.00, then / 100 = 10.00.
                    if (good.bonusPercent1().hasValue()) {
                        value = salePos.nettoValue().asDD().multiply(good.bonusPercent1().asDD(), 2).divide(DestinyDecimal.HUNDRED, 2);
                    } else if (good.bonusValue1().hasValue()) {
                        // This is a fixed amount per unit: quantity 3 with bonusValue1 1.50 gives
                        // 4.50.
                        value = salePos.quantity().asDD().multiply(good.bonusValue1().asDD(), 2);
                    }
                    // When the good defines neither field, the bonus is written as zero,
                    // overwriting any earlier value on the position.
                    salePos.setBonusValue1(value.toPrimitive());

                    // The value is reset so bonus 2 is computed on its own and never inherits the
                    // bonus 1 result. The same percent-first rule applies.
                    value = DestinyDecimal.ZERO;
                    if (good.bonusPercent2().hasValue()) {
                        value = salePos.nettoValue().asDD().multiply(good.bonusPercent2().asDD(), 2).divide(DestinyDecimal.HUNDRED, 2);
                    } else if (good.bonusValue2().hasValue()) {
                        value = salePos.quantity().asDD().multiply(good.bonusValue2().asDD(), 2);
                    }
                    salePos.setBonusValue2(value.toPrimitive());

                    // Each position is saved individually through the user context, once both
                    // bonuses are set.
                    salePos.save(context);
                }
            }
        }

        // This is reached after all positions are processed. Neither success nor a message is set
        // on this path.
        return response;
    }

}
