/*
 * Verification step that checks company and owner identity data and reports each gap as a WARNING
 * item in one StepResult. The company tax number and REGON are checked for every company. The
 * owner's tax number, PESEL, first and last name, birth date and sex are checked only when the
 * business config's law form equals one fixed code. Each missing field adds its own item, so the
 * result holds from zero to eight warnings, and incomplete data never throws.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyOwnerDataStep implements SummaryStep<HrContext> {


    @Override
    public long getPriority() {
        return 120000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {
        StepResult stepResult = new StepResult(this);

        // tin() is the company value that the message reports as the NIP number.
        if (!stepContext.getConfigCompany().tin().hasValue()) {
            stepResult.addItem(new StepResultItem(
                    "W danych firmy ne wypełniono numeru NIP",
                    StepResultType.WARNING
            ));
        }

        // VerifyCriticalDataStep adds the same REGON warning, so a missing REGON can appear twice
        // when both steps run.
        if (!stepContext.getConfigCompany().regon().hasValue()) {
            stepResult.addItem(new StepResultItem(
                    "W danych firmy ne wypełniono numeru REGON",
                    StepResultType.WARNING
            ));
        }


        // owner data is checked only for this law form of the company
        if (stepContext.getConfigCompanyBiz().lawForm().asLong() == 8589934692L) {

            // The owner is used without a null check, so the context must supply one whenever the
            // law form matches.
            Owner owner = stepContext.getOwner();

            // Only the presence of each owner field is checked, never its format; for example, any
            // non-empty PESEL passes.
            if (!owner.tin().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie posiada wprowdzonego numeru NIP",
                        StepResultType.WARNING
                ));
            }

            if (!owner.pesel().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie posiada wprowdzonego numeru PESEL",
                        StepResultType.WARNING
                ));
            }

            if (!owner.firstName().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie posiada wprowdzonego imienia",
                        StepResultType.WARNING
                ));
            }

            if (!owner.lastName().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie posiada wprowdzonego nazwiska",
                        StepResultType.WARNING
                ));
            }

            if (!owner.birthDate().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie posiada wprowdzonej daty urodzenia",
                        StepResultType.WARNING
                ));
            }

            if (!owner.idSex().hasValue()) {
                stepResult.addItem(new StepResultItem(
                        "Właściciel firmy nie ma określonej płci",
                        StepResultType.WARNING
                ));
            }

        }


        return stepResult;
    }
}
