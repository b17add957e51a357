package pl.qualanix.business.common.incometax;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Holds the per-year inputs for one declaration run plus a warning buffer. Fields are set only
 * through Builder, so anything not set stays null, and year stays 0.
 */
public class IncomeTaxDeclarationContext {

	private int year;
	private SysConfigCompany configCompany;
	private SysConfigCompanyBiz configCompanyBiz;
	private Owner owner;
	
	private StringBuilder warningBuilder = new StringBuilder();
	
	/**
	 * DeclarationContext Builder
	 */
	public static class Builder {
		
		/**
		 * A Builder wraps one instance and build returns that same object each time, so setters
		 * called after build change a context already handed out.
		 */
		private IncomeTaxDeclarationContext obj = new IncomeTaxDeclarationContext();
		
		public Builder setYear(int year) {
			obj.year = year;
			return this;
		}
		
		public Builder setSysConfigCompany(SysConfigCompany sysConfigCompany) {
			obj.configCompany = sysConfigCompany;
			return this;
		}
		
		public Builder setSysConfigCompanyBiz(SysConfigCompanyBiz sysConfigCompanyBiz) {
			obj.configCompanyBiz = sysConfigCompanyBiz;
			return this;
		}
		
		public Builder setOwner(Owner owner) {
			obj.owner = owner;
			return this;
		}
		
		public IncomeTaxDeclarationContext build() {
			return obj;
		}
	}

	/**
	 * Use this method instead of new to create a Builder
	 * @return
	 */
	public static Builder createBuilder() {
		return new Builder();
	}
	
	// ----- Getters -----
	
	public int getYear() {
		return year;
	}

	public SysConfigCompany getConfigCompany() {
		return configCompany;
	}

	public SysConfigCompanyBiz getConfigCompanyBiz() {
		return configCompanyBiz;
	}

	public Owner getOwner() {
		return owner;
	}

	/**
	 * Checks if company is natural person
	 * @return
	 */
	public boolean isCompanyNaturalPerson() {
		// Natural-person status is an exact match of the law form id against a fixed value. Any
		// other id counts as not a natural person.
		return configCompanyBiz.lawForm().asLong() == 8589934692L;
	}
	
	/**
	 * Returns year start date
	 * @return
	 */
	public DateTime getYearStart() {
		return new DateTime(year, 1, 1, 0, 0);
	}
	
	/**
	 * Returns year end date (start of the following year)
	 * @return
	 */
	public DateTime getYearEnd() {
		// This bound is exclusive: the first instant of the next year. Compare against it with
		// "before", not "on or before".
		return getYearStart().plusYears(1);
	}
	
	/**
	 * Returns tax settings for owner
	 * @return
	 * @throws DestinyGlobalException
	 */
	public TableDomainOwnerTaxSettings getOwnerTaxSettings() throws DestinyGlobalException {
		// Tax settings are taken as of getYearEnd, the first moment of the following year, not the
		// last day of the declared year.
		return owner.taxSettingsForDate(new DestinyPrimitive(getYearEnd()));
	}
	
	/**
	 * Returns tax office ID for PIT settlement depending on company status
	 * @return
	 * @throws DestinyGlobalException
	 */
	public DestinyPrimitive getIdOfficeForPit() throws DestinyGlobalException {
		
		// check tax office in company or owner settings depending on company status
		if (isCompanyNaturalPerson()) {
			// This branch needs an owner with tax settings. For a company that is not a natural
			// person, the company office is used.
			return getOwnerTaxSettings().idOffices();
		} else {
			return configCompany.idOffices();
		}
		
	}
	
	/**
	 * Clears all warnings
	 */
	public void clearWarnings() {
		warningBuilder.delete(0, warningBuilder.length());
	}
	
	/**
	 * Adds warning
	 * @param value
	 */
	public void addWarning(String value) {
		// Each warning ends with a newline, so non-empty output from getWarnings always ends with
		// one.
		warningBuilder.append(value).append("\n");
	}
	
	/**
	 * Returns all warnings
	 * @return
	 */
	public String getWarnings() {
		return warningBuilder.toString();
	}
}
