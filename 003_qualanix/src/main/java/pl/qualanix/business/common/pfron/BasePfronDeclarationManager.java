/*
 * Abstract base for PFRON declaration generation. Subclasses implement generateForMonth and can
 * call createContext to collect the company settings valid at the start of the requested month,
 * plus the current owner, into one PfronDeclarationContext. Every configuration object is built on
 * the executor from the caller's user context, so all reads go through the same data provider.
 */
package pl.qualanix.business.common.pfron;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyAdd;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class BasePfronDeclarationManager {
    /**
     * Generates the declarations of the given month (1–12) and year.
     */
    public abstract void generateForMonth(DestinyUserContext context, int month, int year) throws DestinyGlobalException;

    /**
     * Returns an Owner with no data when the option manager has no option named owner, so
     * installations without that option still get an object rather than an error. Otherwise it
     * loads the first owner record and returns it.
     */
    private Owner getCurrentOwner(DestinyUserContext context) throws DestinyGlobalException {
        if(!context.manager.optionsListByName().containsKey("owner")) {
            return new Owner((DestinyMap) null, null);
        }

        return new Owner(null, context.getDataProvider().getExecutor()).getFirst();
    }

    protected PfronDeclarationContext createContext(DestinyUserContext context, int month, int year) throws DestinyGlobalException {
        // Settings are dated to midnight on day 1 of the month, so values that change mid-month
        // are read as they stood at its start. For example, month 3 gives day 1 of month 3 at
        // 00:00. A month outside 1 to 12 makes Joda-Time throw here, before anything is loaded.
        DateTime configDate = new DateTime(year, month, 1, 0, 0);
        DestinyPrimitive configDateData = new DestinyPrimitive(configDate);

        SysConfigCompany company = new SysConfigCompany(context.getDataProvider().getExecutor());
        company.loadForDate(configDateData);
        SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        companyBiz.loadForDate(configDateData);
        SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
        // Unlike the three neighbouring settings objects, the register settings are loaded with no
        // date.
        companyRegister.load();
        SysConfigCompanyAdd companyAdd = new SysConfigCompanyAdd(context.getDataProvider().getExecutor());
        companyAdd.loadForDate(configDateData);
        Owner owner = getCurrentOwner(context);

        // Month and year are stored exactly as passed. The context derives its start and end dates
        // from them only when those are first asked for.
        return PfronDeclarationContext.createBuilder()
                .setMonth(month)
                .setYear(year)
                .setSysConfigCompany(company)
                .setSysConfigCompanyBiz(companyBiz)
                .setSysConfigCompanyAdd(companyAdd)
                .setOwner(owner)
                .build();
    }
}
