/*
 * Holds the period, company configuration and owner that the HR closing steps share, and collects
 * the warnings they raise into a summary warning table. Instances are made through the nested
 * Builder, usually by HrContextFactory, and steps then read them through getters. The warning
 * helpers build Polish title and description texts from worker, payroll and absence data, and each
 * passes them to addWarning, which appends one row per call.
 */
package pl.qualanix.business.common.hrclosing;

import java.math.BigDecimal;
import java.util.Collection;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryContextAbs;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.domains.TableDomainSummaryWarning;
import pl.qualanix.business.common.domains.TableDomainZusAbsencePos;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class HrContext
    extends SummaryContextAbs<ZusDra> {

    /**
     * Calendar year and 1-based month of the period as given to the builder; the date helpers
     * below turn them into Joda dates.
     */
    private int year;
    private int month;

    private SysConfigCompany configCompany;
    private SysConfigCompanyBiz configCompanyBiz;
    /**
     * Created empty with null arguments and filled only through addWarning; getWarnings returns
     * this same table, so callers see every warning added so far.
     */
    private TableDomainSummaryWarning warnings = new TableDomainSummaryWarning(null, null);
    private Owner owner;

    /**
     * Setters write straight into the one HrContext the builder creates, and build returns that
     * same object, so a setter called after build changes the context already returned. Fields
     * that are never set stay zero or null.
     */
    public static class Builder {

        private HrContext obj = new HrContext();

        public Builder setYear(final int year) {
            obj.year = year;
            return this;
        }

        public Builder setMonth(final int month) {
            obj.month = month;
            return this;
        }

        public Builder setSysConfigCompany(final SysConfigCompany sysConfigCompany) {
            obj.configCompany = sysConfigCompany;
            return this;
        }

        public Builder setSysConfigCompanyBiz(final SysConfigCompanyBiz sysConfigCompanyBiz) {
            obj.configCompanyBiz = sysConfigCompanyBiz;
            return this;
        }

        public Builder setOwner(final Owner owner) {
            obj.owner = owner;
            return this;
        }

        public HrContext build() {
            return obj;
        }
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int getMonth() {
        return month;
    }

    public SysConfigCompany getConfigCompany() {
        return configCompany;
    }

    public SysConfigCompanyBiz getConfigCompanyBiz() {
        return configCompanyBiz;
    }

    public TableDomainSummaryWarning getWarnings() {
        return warnings;
    }

    /**
     * Midnight on day 1 of the month in the JVM default time zone; a month outside 1 to 12 makes
     * Joda throw.
     */
    public DateTime getMonthStartDate() {
        return new DateTime(year, month, 1, 0, 0);
    }

    /**
     * Exclusive end, the first instant of the next month: month 12 gives day 1 of month 1 of the
     * following year.
     */
    public DateTime getMonthEndDate() {
        return getMonthStartDate().plusMonths(1);
    }

    public DestinyPrimitive getMonthYearPrimitive() {
        return new DestinyPrimitive(year, month);
    }

    public Owner getOwner() {
        return owner;
    }

    /**
     * newRow must come first so the three setters fill a fresh row instead of overwriting the
     * previous warning.
     */
    public void addWarning(final long idCompanySummaryWarningType, final String title, final String description) {
        warnings.newRow();
        warnings.setIdCompanySummaryWarningType(new DestinyPrimitive(Long.valueOf(idCompanySummaryWarningType)));
        warnings.setTitle(new DestinyPrimitive(title));
        warnings.setDescription(new DestinyPrimitive(description));
    }

    /**
     * Reports a candidate absence period that overlaps an existing one for the worker. The title
     * names the worker and the existing period. The description names both periods with their
     * codes and says the second was not entered into the ZUS RSA. It uses the same warning type id
     * as addWarningUnemployedWorkerHaveSalary.
     */
    public void addOverlappingAbsenceError(final Worker worker,
                                           final TableDomainZusAbsencePos existing,
                                           final TableDomainZusAbsencePos candidate) {

        StringBuilder sb = new StringBuilder();
        sb.append(worker.firstName().asString()).append(" ").append(worker.lastName().asString()).append(" : ")
            .append("Istnieją nakładające się okresy płatności/przerwy ZUS, w czasie od ")
            .append(existing.startDate().asString()).append(" a ").append(existing.endDate().asString());
        String title = sb.toString();

        sb = new StringBuilder();
        sb.append("Pracownik ").append(worker.firstName().asString()).append(" ").append(worker.lastName().asString())
            .append(" posiada okres przerwy/płatności w płatności składek ZUS o symbolu ")
            .append(existing.zusAbsenceCode().asString())
            .append(" od ").append(existing.startDate().asString())
            .append(" do ").append(existing.endDate().asString())
            .append(" który nakłada się na okres os symbolu ")
            .append(candidate.zusAbsenceCode().asString())
            .append(" od ").append(candidate.startDate().asString())
            .append(" do ").append(candidate.endDate().asString())
            .append(". Drugi z wymienionych okresów nie został wpisany do ZUS RSA.");
        String description = sb.toString();

        addWarning(8589934857L, title, description);
    }

    /**
     * Checks eight fund amounts on the salary record and warns if any is greater than zero. The
     * else-if chain stops at the first positive amount, so each call adds at most one warning, and
     * zero or negative amounts add none. The message says only an RZA was issued although fund
     * amounts exist, and names the payroll number.
     */
    public void addWarningINotOnlyZdrowotnePresent(Worker worker, Salaries salaries)
        throws DestinyGlobalException {

        boolean warn = false;

        if (salaries.funChor().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funEmPl().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funEmPom().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funEmPr().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funPrac().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funRenPl().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funRenPr().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        } else if (salaries.funWyp().asDD().biggerThan(BigDecimal.ZERO)) {
            warn = true;
        }

        if (warn) {
            String title = new StringBuilder().append(worker.firstName().asString()).append(" ")
                .append(worker.lastName().asString()).append(" : ")
                .append("wystawiono RZA lecz posiada kwoty dla conajmniej jednego funduszu ZUS.").toString();
            Payroll payroll = salaries.payroll();

            String description = "Pracownik " + worker.firstName().asString() + " " + worker.lastName().asString()
                + " na liscie płac o numerze "
                + payroll.number().asString()
                + " posiada kwoty dla conajmniej jedengo funduszu ZUS lecz wystawiono jedynie RZA";
            addWarning(8589934856L, title, description);
        }
    }

    /**
     * Always adds exactly one warning, even for an empty collection. The warning says the worker
     * is not employed in the period and lists the payroll number of each given salary.
     */
    public void addWarningUnemployedWorkerHaveSalary(final Worker worker, final Collection<Salaries> salaries)
        throws DestinyGlobalException {
        String title = new StringBuilder().append(worker.firstName().asString()).append(" ")
            .append(worker.lastName().asString()).append(" : ")
            .append("pracownik nie jest zatrudniony w danym okresie lecz występuje na conjamniej jednej liście płac")
            .toString();
        StringBuilder descBuilder = new StringBuilder().append("Pracownik ").append(worker.firstName().asString())
            .append(" ").append(worker.lastName().asString())
            .append(" nie jest zatrudniony w okresie generowania deklaracji lecz posiada wypłaty na listach płac: ");

        for (Salaries salary : salaries) {
            Payroll payroll = salary.payroll();
            // Each number is followed by " ,", so payrolls numbered 5 and 7 give "5 ,7 ," before
            // the closing sentence.
            descBuilder.append(payroll.number().asString()).append(" ,");
        }

        descBuilder.append(" wypłaty tego pracownika nie zostały uwzględnione");
        addWarning(8589934857L, title, descBuilder.toString());
    }
}
