/*
 * Builds a SummaryContext for a closing month by loading each configuration it needs through the
 * user context's executor and passing them to SummaryContext.Builder. Company, biz and mixed VAT
 * settings are read for the last day of the month. The company register and first VAT month are
 * loaded without a date, and all Owner options are fetched. The isFirst flag is passed through
 * from the caller unchanged.
 */
package pl.qualanix.business.common.monthclosing;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyBoVatFirstMonth;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.config.SysConfigVatMixed;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;

public class SummaryContextFactory
{

    /**
     * Private, since the class offers only the static createInstance.
     */
    private SummaryContextFactory()
    {
    }

    public static SummaryContext createInstance(final int year, final int month, final boolean isFirst, final DestinyUserContext userContext)
            throws DestinyGlobalException
    {

        // The configuration date is midnight on the last day of the closed month, for example day
        // 30 for month 4. The three loadForDate calls all use that day.
        final DateTime configDate = new DateTime(year, month, 1, 0, 0).dayOfMonth().withMaximumValue();
        final DestinyPrimitive configDatePrimitive = new DestinyPrimitive(configDate);

        // konfiguracja firmy
        final SysConfigCompany company = new SysConfigCompany(userContext.getDataProvider().getExecutor());
        company.loadForDate(configDatePrimitive);

        // konfiguracja biz firmy
        final SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(userContext.getDataProvider().getExecutor());
        companyBiz.loadForDate(configDatePrimitive);

        // konfiguracja sprzedazy mieszanej VAT
        final SysConfigVatMixed vatMixed = new SysConfigVatMixed(userContext.getDataProvider().getExecutor());
        vatMixed.loadForDate(configDatePrimitive);

        // konfiguracja rejestru firmy
        final SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(userContext.getDataProvider().getExecutor());
        // This and the first VAT month configuration are loaded with load() instead of for the
        // configuration date, so they do not depend on the closed month.
        companyRegister.load();

        // konfiguracja pierwszego miesiaca VAT
        final SysConfigCompanyBoVatFirstMonth companyBoVatFirstMonth = new SysConfigCompanyBoVatFirstMonth(userContext.getDataProvider()
                .getExecutor());
        companyBoVatFirstMonth.load();

        // Takes every Owner option that getAll returns, not only one owner.
        final List<Owner> owners = new DestinyOptionFactory(Owner.class).getAll(userContext.getDataProvider().getExecutor());

        // Setter order does not matter, because each setter writes a different field of the same
        // instance.
        return SummaryContext.createBuilder()
                .setCloseMonth(month)
                .setCloseYear(year)
                .setSysConfigCompany(company)
                .setSysConfigCompanyBiz(companyBiz)
                .setSysConfigCompanyRegister(companyRegister)
                .setSysConfigVatMixed(vatMixed)
                .setSysConfigCompanyBoVatFirstMonth(companyBoVatFirstMonth)
                .setOwners(owners)
                .setFirst(isFirst)
                .build();
    }

}
