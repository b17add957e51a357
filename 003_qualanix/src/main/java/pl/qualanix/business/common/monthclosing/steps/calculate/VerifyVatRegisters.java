/*
 * Month-closing verification step that stops closing when the purchase VAT register for the VAT
 * period contains mixed-sale entries but no mixed-sale deduction percentage is configured for the
 * closed year. It skips the check when the context cannot calculate VAT. Otherwise it scans
 * register rows and their nested VAT summaries for either of two purchase type ids, then checks
 * the SysConfigVatMixed taken from the context.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.config.SysConfigVatMixed;
import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vat.VatRegistersData;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class VerifyVatRegisters implements SummaryStep<SummaryContext> {

    @Override
    public long getPriority() {
        return 220000L;
    }

    @Override
    public StepCategory getCategory() {
        return StepCategory.VERIFICATION;
    }

    @Override
    public StepResult execute(DestinyUserContext userContext, SummaryContext stepContext) throws
            DestinyGlobalException {
        if (!stepContext.canCalculateVat()) {
            return new StepResult(this, StepResultType.SUCCESS);
        }
        // Register data is read for the context's VAT period start and end dates rather than for
        // the closed month's dates.
        VatRegistersData vatRegistersData = stepContext.getVatCalculator().getRegisterData(userContext, stepContext
                .getVatPeriodStartDate(), stepContext.getVatPeriodEndDate());


        boolean haveFixAssetMixedSale = false;
        boolean haveMixedSale = false;
        DestinyDBStatementResult purchaseRegisterData = vatRegistersData.getPurchaseRegister();
        DestinyArray registerRows = purchaseRegisterData.getRows();
        for (int i = 0; i < registerRows.size(); i++) {
            DestinyMap registerRow = registerRows.getMap(i);
            DestinyArray vatTableDomain = registerRow.getArrayParam("vat");
            // Each row's vat array is wrapped as a table; wrap(j) moves it to entry j before the
            // purchase type is read.
            TableDomainVatSummaryRegister vatSummary = new TableDomainVatSummaryRegister(vatTableDomain);
            for (int j = 0; j < vatSummary.size(); j++) {
                vatSummary.wrap(j);
                // purchase type ids for mixed-sale and fixed-asset mixed-sale entries
                if (vatSummary.vatRegPurchaseType().asLong() == 8589934628L) {
                    haveMixedSale = true;
                } else if (vatSummary.vatRegPurchaseType().asLong() == 8589934630L) {
                    haveFixAssetMixedSale = true;
                }
            }
            // Once either flag is set, the outer scan stops, since one matching entry is enough to
            // require the configuration.
            if (haveMixedSale || haveFixAssetMixedSale) {
                break;
            }
        }
        if (haveMixedSale || haveFixAssetMixedSale) {
            SysConfigVatMixed configVatMixed = stepContext.getSysConfigVatMixed();
            // A configuration whose change date lies in another year counts as missing; for
            // example, one set in the previous year does not cover this year's months.
            if (!configVatMixed.hasValue() || stepContext.getYear() != configVatMixed.changeDate().asDateTime()
                    .getYear()) {
                return new StepResult(this, "Nie wprowadzono procentu odliczenia VAT dla sp. mieszanej",
                        "W rejestrze VAT zakupu w zamykanym okresie istnieją wpisy dotyczące sprzedaży mieszanej lecz nie wprowadzono procentu odliczenia VAT dla sprzedaży mieszanej dla tego okresu.", StepResultType.CRITICAL_ERROR);
            }
        }

        return new StepResult(this, StepResultType.SUCCESS);
    }

}
