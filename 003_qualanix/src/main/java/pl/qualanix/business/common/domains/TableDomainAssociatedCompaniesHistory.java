/*
 * Historical table domain whose rows carry a nested array under owner_shared_companies.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainAssociatedCompaniesHistory extends DestinyHistoricalTableDomain {

  public TableDomainAssociatedCompaniesHistory(DestinyArray array) {
    super(array);
  }

  /**
   * Builds a new TableDomainAssociatedCompaniesList from that array on each call, with no
   * executor, so nothing is cached between calls.
   */
  public TableDomainAssociatedCompaniesList ownerSharedCompanies() throws DestinyGlobalException {
    return new TableDomainAssociatedCompaniesList(values.getArrayParam("owner_shared_companies"));
  }

}
