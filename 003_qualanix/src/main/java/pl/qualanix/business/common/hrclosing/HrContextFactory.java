/*
 * Loads the company configuration valid for a given month and wraps it, with an owner record, into
 * a new HrContext; every call queries the data provider again.
 */
package pl.qualanix.business.common.hrclosing;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class HrContextFactory {

    private HrContextFactory() {}

    public static HrContext createInstance(int year, int month, DestinyUserContext context)
        throws DestinyGlobalException {
        // Configuration is loaded for the last day of the month at midnight, so month 4 gives day
        // 30 and the settings in force at month end apply.
        DateTime configDate = new DateTime(year, month, 1, 0, 0).dayOfMonth().withMaximumValue();
        DestinyPrimitive configDateData = new DestinyPrimitive(configDate);
        SysConfigCompany company = new SysConfigCompany(context.getDataProvider().getExecutor());
        company.loadForDate(configDateData);

        SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        companyBiz.loadForDate(configDateData);

        SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
        companyRegister.load();

        Owner owner;
        // Reads the owner list and takes its first record with getFirst only when the law form id
        // equals this value and the user's options include one named "owner". Otherwise an Owner
        // built with a null argument is passed on.
        if (companyBiz.lawForm().asLong() == 8589934692L && context.manager.optionsListByName().containsKey("owner")) {
            owner = new Owner(null, context.getDataProvider().getExecutor()).getFirst();
        } else {
            owner = new Owner(null, context.getDataProvider().getExecutor());
        }

        return HrContext.createBuilder().setMonth(month).setYear(year).setSysConfigCompany(company)
            .setSysConfigCompanyBiz(companyBiz).setOwner(owner).build();
    }
}
