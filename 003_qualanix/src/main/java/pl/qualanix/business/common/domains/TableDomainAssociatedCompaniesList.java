/*
 * List of associated companies with one id_owner_shared_company per row, plus a check for whether
 * any row names a company other than one fixed id.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainAssociatedCompaniesList extends DestinyTableDomain {

  public TableDomainAssociatedCompaniesList(DestinyArray array) {
    super(array);
  }

  public TableDomainAssociatedCompaniesList(DestinyArray array, DestinyExecutor executor) {
    super(array, executor);
  }

  public DestinyPrimitive idOwnerSharedCompany() {
    return values.getPrimitive("id_owner_shared_company");
  }

  public void setOdOwnerSharedCompany(DestinyPrimitive value) {
    values.setParam("id_owner_shared_company", value);
  }

  /**
   * Walks a second list built over this.getArray(), wrapping each index in turn and comparing
   * idOwnerSharedCompany().asLong() with the literal 8589934593L. The first row that differs
   * returns true; an empty array, or one where every row matches, returns false.
   */
  public boolean containsOtherCompanies() {
    TableDomainAssociatedCompaniesList list = new TableDomainAssociatedCompaniesList(this.getArray());
    for (int i = 0; i < list.size(); i++) {
      list.wrap(i);
      if (list.idOwnerSharedCompany().asLong() != 8589934593L) {
        return true;
      }
    }
    return false;
  }
}
