/*
 * Exposes an owner record and derives social-security and tax facts from its nested date-versioned
 * tables. Table getters wrap array params from the values map, and the ForDate variants call
 * wrapForDate on a new wrapper so callers see the entry valid on that date. Correction rows are
 * split by type into per-month corrections and opening balances. getZusInsuranceCode goes through
 * haveReliefForNewBusiness and socialSecurityContributionsSettingsForDate to pick a code from the
 * relief flag in the settings valid just before the month end.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesHistory;
import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesList;
import pl.qualanix.business.common.domains.TableDomainOwnerTaxSettings;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionCorrection;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionCorrectionPos;
import pl.qualanix.business.common.domains.TableDomainSocialSecurityContributionsSettings;
import pl.qualanix.business.common.zus.ZusTools;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Owner extends DestinyOption {

  public Owner(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  public Owner(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
    super(executor, id);
  }

  @Override
  public String getOptionName() {
    return "owner";
  }

  public DestinyPrimitive firstName() {
    return values.getPrimitive("first_name");
  }

  /**
   * Reads the same last_name key as lastName, so both return the same value.
   */
  public DestinyPrimitive sureName() {
    return values.getPrimitive("last_name");
  }

  public DestinyPrimitive lastName() {
    return values.getPrimitive("last_name");
  }

  public DestinyPrimitive birthDate() {
    return values.getPrimitive("birth_date");
  }

  public DestinyPrimitive pesel() {
    return values.getPrimitive("pesel");
  }

  public DestinyPrimitive idSex() {
    // The sex id is stored under the key id_sys_const_list-sex, and ageOverZus53 reads it as a
    // long.
    return values.getPrimitive("id_sys_const_list-sex");
  }

  public DestinyPrimitive tin() {
    return values.getPrimitive("tin");
  }

  public TableDomainAddress address() {
    return new TableDomainAddress(values.getArrayParam("address"));
  }

  public TableDomainSocialSecurityContributionsSettings socialSecurityContributionsSettings() throws DestinyGlobalException {
    return new TableDomainSocialSecurityContributionsSettings(values.getArrayParam("social_security_contributions_settings"));
  }

  /**
   * Builds the settings wrapper fresh from the stored array on each call, then narrows that
   * wrapper with wrapForDate to the given date.
   */
  public TableDomainSocialSecurityContributionsSettings socialSecurityContributionsSettingsForDate(DestinyPrimitive date) throws DestinyGlobalException {
    TableDomainSocialSecurityContributionsSettings value = socialSecurityContributionsSettings();
    value.wrapForDate(date);
    return value;
  }

  public TableDomainOwnerTaxSettings taxSettings() throws DestinyGlobalException {
    return new TableDomainOwnerTaxSettings(values.getArrayParam("tax_settings"));
  }

  public TableDomainOwnerTaxSettings taxSettingsForDate(DestinyPrimitive date) throws DestinyGlobalException {
    TableDomainOwnerTaxSettings value = taxSettings();
    value.wrapForDate(date);
    return value;
  }

  public TableDomainSocialSecurityContributionCorrection socialSecurityContributionsCorrection() throws DestinyGlobalException {
    return new TableDomainSocialSecurityContributionCorrection(values.getArrayParam("social_security_contributions_correction"), executor);
  }

  /**
   * Collects correction rows whose monthYear equals the given one when both are compared as longs,
   * and leaves out the type that getOpeningBalance returns. For example, with three rows where two
   * match the month and one of those two has the excluded type, the list holds one row. An empty
   * table gives an empty list.
   */
  public List<TableDomainSocialSecurityContributionCorrectionPos> socialSecurityContributionsCorrectionForMonthYear(DestinyPrimitive monthYear) throws DestinyGlobalException {
    List<TableDomainSocialSecurityContributionCorrectionPos> result = new ArrayList<>();
    TableDomainSocialSecurityContributionCorrection corrections = socialSecurityContributionsCorrection();
    for (int i = 0; i < corrections.size(); i++) {
      TableDomainSocialSecurityContributionCorrectionPos pos = corrections.getPos(i);
      // 8589935033L is the opening balance correction type
      if (pos.monthYear().asLong() == monthYear.asLong()
              && pos.idSocialSecurityCorrectionType().asLong() != 8589935033L) {
        result.add(pos);
      }
    }
    return result;
  }

  /**
   * Returns every correction row of the excluded type, whatever its month, in table order. It uses
   * the opposite type test from the per-month method above.
   */
  public List<TableDomainSocialSecurityContributionCorrectionPos> getOpeningBalance() throws DestinyGlobalException {
    List<TableDomainSocialSecurityContributionCorrectionPos> result = new ArrayList<>();
    TableDomainSocialSecurityContributionCorrection corrections = socialSecurityContributionsCorrection();
    for (int i = 0; i < corrections.size(); i++) {
      TableDomainSocialSecurityContributionCorrectionPos pos
              = corrections.getPos(i);
      if (pos.idSocialSecurityCorrectionType().asLong()
              == 8589935033L) {
        result.add(pos);
      }
    }
    return result;
  }

  public TableDomainAssociatedCompaniesHistory associatedCompanies() throws DestinyGlobalException {
    return new TableDomainAssociatedCompaniesHistory(values.getArrayParam("associated_companies"));
  }

  public TableDomainAssociatedCompaniesHistory associatedCompaniesForDate(DestinyPrimitive date) throws DestinyGlobalException {
    TableDomainAssociatedCompaniesHistory companiesHistory = associatedCompanies();
    companiesHistory.wrapForDate(date);
    return companiesHistory;
  }

  /**
   * Returns true only when the list valid on date has a value and containsOtherCompanies reports
   * other companies. The && skips containsOtherCompanies when hasValue is false.
   */
  public boolean haveOtherAssociatedCompanies(DestinyPrimitive date) throws DestinyGlobalException {
    TableDomainAssociatedCompaniesHistory history = associatedCompaniesForDate(date);
    TableDomainAssociatedCompaniesList companiesList = history.ownerSharedCompanies();
    return companiesList.hasValue() && companiesList.containsOtherCompanies();
  }

  /**
   * Takes the first entry from the inherited getAll, so with three owners it returns index 0. For
   * an empty list it returns a new Owner with null data on the same executor instead of null.
   */
  public Owner getFirst() {
    List<Owner> all = getAll();
    if (all.size() > 0) {
      return all.get(0);
    }
    return new Owner(null, executor);
  }

  public DestinyPrimitive getZusInsuranceCode(
          DestinyManager manager,
          DateTime monthStartDate,
          DateTime monthEndDate) throws DestinyGlobalException {
    String emPfron = "00"; // EM/PFRON part of the code is always "00"
    String result = "";
    // The relief is looked up for the day before monthEndDate, so a month ending on the 31st is
    // checked against the settings valid on the 30th. The result is "057000" when relief applies
    // and "051000" otherwise.
    if (haveReliefForNewBusiness(monthEndDate.minusDays(1))) {
      result = "0570" + emPfron;
    } else {
      result = "0510" + emPfron;
    }
    return new DestinyPrimitive(result);
  }
  
  /**
   * Passes the sex id as a long, the birth date as a DateTime and the month straight to
   * ZusTools.personAgeOverZus53.
   */
  public boolean ageOverZus53(DateTime monthToCount) throws DestinyGlobalException {
    return ZusTools.personAgeOverZus53(
            idSex().asLong(), 
            birthDate().asDateTime(), 
            monthToCount                
    );
  }

  /**
   * Wraps date in a DestinyPrimitive, takes the contributions settings valid on that date, and
   * returns their relief-for-new-businesses flag as a boolean.
   */
  public boolean haveReliefForNewBusiness(DateTime date) throws DestinyGlobalException {
    TableDomainSocialSecurityContributionsSettings settings =
            socialSecurityContributionsSettingsForDate(new DestinyPrimitive(date));
    return settings.haveReliefForNewBusinesses().asBoolean();
  }
}
