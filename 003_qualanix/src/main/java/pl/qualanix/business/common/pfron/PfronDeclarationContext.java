/*
 * Carries what one monthly declaration run needs: month, year, three company settings objects and
 * the owner. They are filled in through the nested Builder and then read through getters. The
 * Builder writes straight into a single instance, and build returns that same instance. Month
 * start and end dates are computed on first request and cached in the object.
 */
package pl.qualanix.business.common.pfron;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyAdd;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class PfronDeclarationContext {
    /**
     * Both date fields stay null until first requested, then keep their value. They are derived
     * only from year and month, so those must be set before either date getter is called.
     */
    private DateTime monthStartDate;
    private DateTime monthEndDate;
    private int year;
    private int month;
    private SysConfigCompany configCompany;
    private SysConfigCompanyBiz configCompanyBiz;
    private SysConfigCompanyAdd configCompanyAdd;
    private Owner owner;

    public static class Builder {
        /**
         * All setters change this one instance. Calling build twice returns the same object, and
         * any setter called after build changes the context already handed out.
         */
        private PfronDeclarationContext obj = new PfronDeclarationContext();

        public Builder() { }

        public Builder setYear(int year) {
            obj.year = year;
            return this;
        }

        public Builder setMonth(int month) {
            obj.month = month;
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

        public Builder setSysConfigCompanyAdd(SysConfigCompanyAdd sysConfigCompanyAdd) {
            obj.configCompanyAdd = sysConfigCompanyAdd;
            return this;
        }

        public Builder setOwner(Owner owner) {
            obj.owner = owner;
            return this;
        }

        public PfronDeclarationContext build() {
            return obj;
        }
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public SysConfigCompany getConfigCompany() {
        return configCompany;
    }

    public SysConfigCompanyBiz getConfigCompanyBiz() {
        return configCompanyBiz;
    }

    public SysConfigCompanyAdd getConfigCompanyAdd() {
        return configCompanyAdd;
    }

    /**
     * Midnight on day 1 of the stored month. If month is left at its default of 0, Joda-Time
     * throws here.
     */
    public DateTime getMonthStartDate() {
        if(monthStartDate == null) {
            monthStartDate = new DateTime(year, month, 1, 0, 0);
        }
        return monthStartDate;
    }

    /**
     * The instant the next month begins, which serves as an exclusive end for the month. For month
     * 12, plusMonths rolls over to month 1 of year plus one.
     */
    public DateTime getMonthEndDate() {
        if(monthEndDate == null) {
            monthEndDate = getMonthStartDate().plusMonths(1);
        }

        return monthEndDate;
    }

    /**
     * Returns a new primitive on every call. It is built from year and month directly, not from
     * the cached start date.
     */
    public DestinyPrimitive getMonthYearPrimitive() {
        return new DestinyPrimitive(year, month);
    }

    public Owner getOwner() {
        return owner;
    }
}
