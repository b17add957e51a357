/*
 * Verification step that turns salary validation findings for employed workers in the closing
 * month into at most two result items. SalaryValidationUtil does the validation for the context's
 * year and month. Each finding is reduced to a single reason by a fixed precedence and goes to
 * either an error text or a warning text, one line per worker. Missing entries on the main or car
 * lump-sum payroll become an ERROR item, and missing entries on the contract-type payrolls become
 * a WARNING item; with no findings the step reports SUCCESS.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import java.util.EnumSet;
import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.salary.validation.ErrorReason;
import pl.qualanix.business.common.salary.validation.SalaryValidationUtil;
import pl.qualanix.business.common.salary.validation.ValidationResult;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyWorkerSalariesStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 500000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    /**
     * Joins entries with a comma and space, with none before the first; execute passes fresh
     * builders that each get at most one entry.
     */
    private void addToBuilder(StringBuilder to, String what) {
        if (to.length() > 0) to.append(", ");
        to.append(what);
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {

        SalaryValidationUtil validationUtil = new SalaryValidationUtil();

        List<ValidationResult> validationResultList = validationUtil.checkEmployedWorkerSalaries(
                stepContext.getYear(),
                stepContext.getMonth(),
                userContext
        );

        // An empty validation list returns SUCCESS before any text is built.
        if (validationResultList.isEmpty()) return new StepResult(this, StepResultType.SUCCESS);

        StringBuilder warningBuilder = new StringBuilder();
        StringBuilder errorBuilder = new StringBuilder();

        for (ValidationResult validationResult : validationResultList) {
            // The worker label is first and last name joined by a space char, which concatenates
            // as text because the left operand is already a String.
            String workerIdent = validationResult.worker.firstName().asString() + ' ' + validationResult.worker.lastName().asString();
            StringBuilder warning = new StringBuilder();
            StringBuilder error = new StringBuilder();
            EnumSet<ErrorReason> reasons = validationResult.errors;

            // The else-if chain keeps only the highest-ranked reason, so a worker with both
            // NOT_ON_MAIN_LIST and NOT_ON_ZLEC_LIST appears only in the error text; the order is
            // main list, car lump sum, then the three contract-type lists.
            if (reasons.contains(ErrorReason.NOT_ON_MAIN_LIST)) {
                addToBuilder(error, "brak na głównej liście płac");
            } else if (reasons.contains(ErrorReason.NOT_ON_CAR_LUMP_LIST)) {
                addToBuilder(error, "brak na liście płac ryczałtu samochodowego");
            } else if (reasons.contains(ErrorReason.NOT_ON_DZIELO_LIST)) {
                addToBuilder(warning, "brak na liście płac umów o dzieło");
            } else if (reasons.contains(ErrorReason.NOT_ON_ZLEC_LIST)) {
                addToBuilder(warning, "brak na liście płac umów zlecenie");
            } else if (reasons.contains(ErrorReason.NOT_ON_UMOWA_LIST)) {
                addToBuilder(warning, "brak na liście płac umów o pracy");
            }

            // A matched reason fills exactly one of the two per-worker builders; for example,
            // worker X with only NOT_ON_DZIELO_LIST becomes the warning line "X - brak na liście
            // płac umów o dzieło", and a set holding none of the five reasons adds no line.
            if (warning.length() > 0) warningBuilder.append(workerIdent).append(" - ").append(warning).append("\n");
            if (error.length() > 0) errorBuilder.append(workerIdent).append(" - ").append(error).append("\n");
        }

        // Both builders are empty when no finding carried one of the handled reasons, so the step
        // still succeeds even though validation returned results.
        if (warningBuilder.length() <= 0 && errorBuilder.length() <= 0) {
            return new StepResult(this, StepResultType.SUCCESS);
        }

        StepResult result = new StepResult(this);
        // When both texts exist, the error item is added before the warning item.
        if (errorBuilder.length() > 0)
            result.addItem(
                    new StepResultItem(
                            "Istnieją pracownicy nie będący na głównej liście płac lub na liście ryczałtu samochodowego",
                            errorBuilder.toString(),
                            StepResultType.ERROR
                    ));
        if (warningBuilder.length() > 0)
            result.addItem(
                    new StepResultItem(
                            "Istnieją pracownicy nie będący na listach płac zgodnym z typem zatrudnienia",
                            warningBuilder.toString(),
                            StepResultType.WARNING
                    ));

        return result;
    }
}
