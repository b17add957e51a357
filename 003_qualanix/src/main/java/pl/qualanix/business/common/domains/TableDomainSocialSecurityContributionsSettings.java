/*
 * Read-only view of dated social security contribution settings; each accessor returns one field
 * from the inherited values map. The two search methods instead scan every map in the inherited
 * array by its change_date, one for the earliest date and one for dates in a given month. Both
 * convert with asDateTime, so a row with an unreadable date makes them throw
 * DestinyGlobalException.
 */
package pl.qualanix.business.common.domains;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainSocialSecurityContributionsSettings extends DestinyHistoricalTableDomain {

    public TableDomainSocialSecurityContributionsSettings(DestinyArray val) {
        super(val);
    }

    public DestinyPrimitive changeDate() {
        return values.getPrimitive("change_date");
    }

    public DestinyPrimitive paysForSicknessInsurance() {
        return values.getPrimitive("pays_for_sickness_insurance");
    }

    public DestinyPrimitive isWorkingAndAchivesMinimumSalary() {
        return values.getPrimitive("is_working_and_achives_minimum_salary");
    }

    public DestinyPrimitive haveReliefForNewBusinesses() {
        return values.getPrimitive("have_relief_for_new_businesses");
    }

    public DestinyPrimitive haveWorkers() {
        return values.getPrimitive("have_workers");
    }

    public DestinyPrimitive otherCompaniesCount() {
        return values.getPrimitive("other_companies_count");
    }

    public DestinyPrimitive dontAccountInThisCompany() {
        return values.getPrimitive("dont_account_in_this_company");
    }

    public DestinyPrimitive socialSecurityBaseValue() {
        return values.getPrimitive("social_security_base_value");
    }

    /**
     * Keeps the earliest change_date seen and replaces it only when a later row is strictly
     * earlier, so among equal dates the first row wins. An empty table yields a primitive built
     * from an empty string instead of a date.
     */
    public DestinyPrimitive findMinChangeDate() throws DestinyGlobalException {
        if (array.size() == 0) {
            return new DestinyPrimitive("");
        }
        DestinyPrimitive res = array.getMap(0).getPrimitive("change_date");
        for (int i = 1; i < array.size(); i++) {
            DestinyPrimitive changeDateTest = array.getMap(i).getPrimitive("change_date");
            if (res.asDateTime().isAfter(changeDateTest.asDateTime())) {
                res = changeDateTest;
            }
        }
        return res;
    }

    /**
     * Collects change dates in the half-open range from midnight on day 1 of monthYear's month to
     * the same instant one month later. For month 2, a change at midnight on day 1 of month 2 is
     * included and one at midnight on day 1 of month 3 is not. The result holds the original
     * primitives in table order.
     */
    public DestinyArray changeDatesInMonth(DestinyPrimitive monthYear) throws DestinyGlobalException {
        DestinyArray res = new DestinyArray();
        // No zone is given, so Joda-Time uses the default time zone for both bounds; plusMonths on
        // a December start rolls into January of the next year.
        DateTime min = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        DateTime max = min.plusMonths(1);
        for (int i = 0; i < array.size(); i++) {
            DestinyPrimitive changeDateTestPrim = array.getMap(i).getPrimitive("change_date");
            DateTime changeDateTest = changeDateTestPrim.asDateTime();
            if (!changeDateTest.isBefore(min)
                && changeDateTest.isBefore(max)) {
                res.add(changeDateTestPrim);
            }
        }
        return res;
    }
}
