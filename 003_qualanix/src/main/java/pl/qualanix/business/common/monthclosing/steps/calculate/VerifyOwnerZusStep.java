/*
 * Month-closing verification step that, for natural-person taxpayers, warns about each owner whose
 * social, health or labour-fund ZUS contribution for the closed month shows no payment. execute
 * skips the check in the month the company started and in the first month after a suspension.
 * Otherwise it runs verifyOwnerZus either for the single owner given to the constructor or, when
 * none was given, for every owner in the context. verifyOwnerZus adds one warning item per unpaid
 * contribution to the shared StepResult, and execute adds a success item only when nothing was
 * added.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionsSettings;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.zus.payment.ZusPayment;
import pl.qualanix.business.common.zus.payment.ZusPaymentManager;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class VerifyOwnerZusStep implements SummaryStep<SummaryContext> {

    /**
     * Optional; when null (no-argument constructor), execute checks all owners from the context
     * instead.
     */
    private Owner owner;

    @Override
    public long getPriority() {
        return 400000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    public VerifyOwnerZusStep(Owner owner) {
        this.owner = owner;
    }


    public VerifyOwnerZusStep() {

    }

    protected void verifyOwnerZus(Owner owner, DateTime currentDate, StepResult stepResult, SysConfigCompanyRegister
            configCompanyRegister, SummaryContext summaryContext, DestinyUserContext userContext) throws
            DestinyGlobalException {

        // Settings are read as of the close-month start date; owners marked as not accounted in
        // this company produce no items.
        TableDomainSocialSecurityContributionsSettings settings = owner.socialSecurityContributionsSettingsForDate(new
                DestinyPrimitive(currentDate));
        if(settings.dontAccountInThisCompany().asBoolean()) {
            return;
        }
        // If the settings changed in the same month and year as currentDate, no payment checks run
        // for that owner this month.
        if (!DateTimeUtils2.isSameMonthYear(currentDate, settings.changeDate().asDateTime())) {
            ZusPaymentManager zusPaymentManager = new ZusPaymentManager();
            // Payments are fetched by the context's year and month, while the obligation checks
            // below use currentDate.
            ZusPayment zusPayment = zusPaymentManager.getOwnerZusPaidForMonth(summaryContext.getYear(), summaryContext
                    .getMonth(), userContext, owner);
            // A payment counts as missing when the paid value is zero or negative, and it is
            // compared only after the obligation test says the contribution is due.
            if (ZusPaymentManager.haveToPayZus51(owner, currentDate) && zusPayment.zus51PaidValue.compareTo(BigDecimal.ZERO) <= 0) {
                stepResult.addItem(new StepResultItem("Nie opłacono składki społecznej ZUS właściciela " + owner
                        .firstName().asString() + " " + owner.lastName(), "Składka ubezpieczenia społecznego ZUS nie " +
                        "została opłacona. Jeśli składka została w rzeczywistości opłacona należy dodać spłatę do " +
                        "odpowideniej pozycji w rozrachunkach.", StepResultType.WARNING));
            }
            // Unlike the social and labour-fund checks, the health-contribution obligation is
            // decided from the owner alone, without the date.
            if (ZusPaymentManager.haveToPayZus52(owner) && zusPayment.zus52PaidValue.compareTo(BigDecimal.ZERO) <= 0) {
                stepResult.addItem(new StepResultItem("Nie opłacono składki zdrowotnej ZUS właściciela " + owner
                        .firstName().asString() + " " + owner.lastName(), "Składka ubezpieczenia zdrowotnego ZUS nie " +
                        "została opłacona. Jeśli składka została w rzeczywistości opłacona należy dodać spłatę do " +
                        "odpowideniej pozycji w rozrachunkach.", StepResultType.WARNING));
            }
            if (ZusPaymentManager.haveToPayZus53(owner, currentDate) && zusPayment.zus53PaidValue.compareTo(BigDecimal.ZERO) <= 0) {
                stepResult.addItem(new StepResultItem("Nie opłacono składki na fundusz pracy ZUS " + owner
                        .firstName().asString() + " " + owner.lastName(), "Składka na fundusz pracy ZUS nie " +
                        "została opłacona. Jeśli składka została w rzeczywistości opłacona należy dodać spłatę do " +
                        "odpowideniej pozycji w rozrachunkach.", StepResultType.WARNING));
            }
        }
    }

    @Override
    public StepResult execute( DestinyUserContext userContext, SummaryContext summaryContext)
            throws DestinyGlobalException {
        // Taxpayers that are not natural persons succeed at once, without loading the company
        // register.
        if (!summaryContext.isTaxpayerNaturalPerson()) {
            return new StepResult(this, StepResultType.SUCCESS);
        }

        StepResult stepResult = new StepResult(this);
        DateTime currentDate = summaryContext.getCloseMonthStart();
        SysConfigCompanyRegister configCompanyRegister = new SysConfigCompanyRegister(userContext.getDataProvider()
                .getExecutor());
        // The register is loaded for the close-month start, so the companyStartDate checked below
        // is the one valid on that date.
        configCompanyRegister.loadForDate(new DestinyPrimitive(currentDate));
        if (!DateTimeUtils2.isSameMonthYear(currentDate, configCompanyRegister.companyStartDate().asDateTime()) &&
                !summaryContext.isFirstMonthAfterSuspension(userContext)) {
            if (owner != null) {
                verifyOwnerZus(owner, currentDate, stepResult, configCompanyRegister, summaryContext,
                        userContext);
            } else {
                List<Owner> owners = summaryContext.getOwners();
                for (Owner owner : owners) {
                    verifyOwnerZus(owner, currentDate, stepResult, configCompanyRegister, summaryContext,
                            userContext);
                }
            }
        }
        // Any warning item means the collected result is returned as is; an empty result gets a
        // single SUCCESS item, so this path never returns a result without items.
        if(!stepResult.isEmpty()) {
            return stepResult;
        }
        return stepResult.addItem(new StepResultItem(StepResultType.SUCCESS));
    }


}
