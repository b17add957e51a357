/*
 * Builds the per-year context that income tax declaration managers share. createContext takes the
 * last day of the year, loads the company settings and the business settings for that date, and
 * resolves the owner through getCurrentOwner. It packs these with the year into an
 * IncomeTaxDeclarationContext. Subclasses reach this only through the protected createContext.
 */
package pl.qualanix.business.common.incometax;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class BaseIncomeTaxDeclarationManager {
	
	/**
	 * Retrieves currently logged in owner
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */
	private Owner getCurrentOwner(DestinyUserContext context) throws DestinyGlobalException {
		
		// When no option named "owner" is registered, no query is made. An Owner built from a null
		// map and a null executor is returned instead.
		if (!context.manager.optionsListByName().containsKey("owner")) {
			return new Owner((DestinyMap)null, null);
		}
		
		// fetch logged in owner
		return new Owner(null, context.getDataProvider().getExecutor()).getFirst();
	}
	
	/**
	 * Creates declaration context for given year
	 * @param context
	 * @param year
	 * @throws DestinyGlobalException
	 */
	protected IncomeTaxDeclarationContext createContext(DestinyUserContext context, int year) throws DestinyGlobalException {
		
		// Taking 1 December and moving to the maximum day of the month gives the year's last day
		// at midnight; for example, year 2020 gives 2020-12-31T00:00.
		DateTime configDate = new DateTime(year, 12, 1, 0, 0).dayOfMonth().withMaximumValue();
		
		DestinyPrimitive configDatePrimitive = new DestinyPrimitive(configDate);
		SysConfigCompany company = new SysConfigCompany(context.getDataProvider().getExecutor());
		// Both settings objects are loaded for that same year-end date, so the context reflects
		// the configuration valid at the close of the year.
		company.loadForDate(configDatePrimitive);
		SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
		companyBiz.loadForDate(configDatePrimitive);
		SysConfigCompanyRegister companyRegister = new SysConfigCompanyRegister(context.getDataProvider().getExecutor());
		companyRegister.load();
		
		Owner owner = getCurrentOwner(context);
		
		// The context starts with an empty warning buffer. Year, company settings, business
		// settings and owner are the only values set here.
		return IncomeTaxDeclarationContext.createBuilder()
				.setYear(year)
				.setSysConfigCompany(company)
				.setSysConfigCompanyBiz(companyBiz)
				.setOwner(owner)
				.build();
	}
	
}
