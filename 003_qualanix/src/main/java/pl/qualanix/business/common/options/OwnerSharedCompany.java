/*
 * Typed view over an owner_shared_company record that reads and writes its name and db_id keys in
 * the inherited values map. An instance can be built from a map or loaded by id.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class OwnerSharedCompany extends DestinyOption {

  public OwnerSharedCompany(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  public OwnerSharedCompany(DestinyExecutor executor, DestinyPrimitive id)
          throws DestinyGlobalException {
    super(executor, id);
  }

  @Override
  public String getOptionName() {
    return "owner_shared_company";
  }

  /**
   * Public fixed id, with the same numeric value as Organization.CENTRALA.
   */
  public static final long ACTUAL_COMPANY = 8589934593L;
  
  public DestinyPrimitive name() {
    return values.getPrimitive("name");
  }

  public void setName(DestinyPrimitive value) {
    values.setParam("name", value);
  }

  public DestinyPrimitive dbId() {
    return values.getPrimitive("db_id");
  }
  
  public void setDbId(DestinyPrimitive value) {
    values.setParam("db_id", value);
  }
}
