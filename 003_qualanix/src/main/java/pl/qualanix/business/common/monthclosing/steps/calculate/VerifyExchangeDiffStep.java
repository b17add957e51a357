/*
 * Checks that every exchange difference for the closing month has both its rate and its later
 * rate. When the context reports that exchange differences cannot be calculated, it returns
 * SUCCESS at once. Otherwise ExchangeDifferenceManager supplies the month's differences, and the
 * settlement numbers of those lacking a rate are joined into one CRITICAL_ERROR result. With no
 * such differences, the result is SUCCESS.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.exchangedifference.ExchangeDifferenceManager;
import pl.qualanix.business.common.registers.ExchangeDifference;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Verify of exchange difference data (check is all required rates are present).
 */
public class VerifyExchangeDiffStep implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 500000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(final DestinyUserContext userContext, final SummaryContext summaryContext) throws DestinyGlobalException {
        // The early exit skips both the manager query and the loop.
        if (!summaryContext.canCalculateExchangeDiff(userContext)) {
            return new StepResult(this, StepResultType.SUCCESS);
        }

        ExchangeDifferenceManager differenceManager = new ExchangeDifferenceManager();
        List<ExchangeDifference> differences = differenceManager.selectExchangeDifferences(userContext, summaryContext.getCloseMonthYear());

        StringBuilder invalidDocuments = new StringBuilder();
        for (ExchangeDifference exDiff : differences) {
            // A missing rate or a missing later rate is enough to list the difference. The
            // settlement number is appended once per difference, so two flagged differences on one
            // settlement show that number twice.
            if (!exDiff.rate().hasValue() || !exDiff.laterRate().hasValue()) {
                if (invalidDocuments.length() > 0) {
                    invalidDocuments.append(", ");
                }
                invalidDocuments.append(exDiff.settlement().number().asString());
            }
        }

        if (invalidDocuments.length() > 0) {
            // The header is added in front only after all numbers are collected, so the separator
            // logic above never has to deal with it.
            invalidDocuments.insert(0,
                    "Dokumenty spłacane których dotyczą różnice kursowe bez wymaganych kursów:");
            return new StepResult(this, "Nie wszystkie róznice kursowe mają wprowadzone kursy.", invalidDocuments.toString(),
                    StepResultType.CRITICAL_ERROR);
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }
}
