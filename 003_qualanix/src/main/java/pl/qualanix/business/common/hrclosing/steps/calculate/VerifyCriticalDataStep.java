/*
 * Verification step that checks configuration data needed for closing and collects what it finds
 * in one StepResult instead of throwing. A missing company-name system parameter is added as a
 * CRITICAL_ERROR item. A missing REGON number in the company data and a missing ZUS payment
 * account parameter are each added as a WARNING item. The three checks run independently, so the
 * result holds from zero to three items.
 */
package pl.qualanix.business.common.hrclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.user.DestinyUserContext;

public class VerifyCriticalDataStep implements SummaryStep<HrContext> {

    @Override
    public long getPriority() {
        return 100000;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, HrContext stepContext) throws DestinyGlobalException {

        // Created without a result type, unlike the SUCCESS results of the business steps; only
        // the addItem calls below fill it.
        StepResult stepResult = new StepResult(this);

        SysConfigUtils sysConfigUtils = new SysConfigUtils();

        // company name used in the Płatnik program
        DestinyPrimitive pName = sysConfigUtils.getParam(
                SysConfigUtils.SYS_CONFIG_PLATNIK_NAME,
                userContext.getDataProvider().getExecutor()
        ).value();

        if (!pName.hasValue()) {
            stepResult.addItem(new StepResultItem(
                    "Brak parametru 'Nazwa firmy w programie Płatnik' dostępnego w menu 'Administracja - Ustawienia'.",
                    StepResultType.CRITICAL_ERROR
            ));
        }

        // Company data comes from the HR context, while the other two checks read system
        // parameters through SysConfigUtils.
        if (!stepContext.getConfigCompany().regon().hasValue()) {
            stepResult.addItem(new StepResultItem(
                    "W danych firmy ne wypełniono numeru REGON",
                    StepResultType.WARNING
            ));
        }

        // The account parameter is read through the same SysConfigUtils instance and executor as
        // the company name, although the variable holding it is named zusId.
        DestinyPrimitive zusId = sysConfigUtils.getParam(
                SysConfig.ZUS_BANK_ACCOUNT,
                userContext.getDataProvider().getExecutor()
        ).value();

        // An absent account value yields only a WARNING, a lower severity than the company-name
        // check above.
        if (!zusId.hasValue()) {
            stepResult.addItem(new StepResultItem(
                    "Brak wprowadzonego konta do zapłaty ZUS dostępnego w menu 'Administracja - Ustawienia'.",
                    StepResultType.WARNING
            ));
        }


        return stepResult;
    }
}
