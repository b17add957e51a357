/*
 * Typed view over an organization option record, where each getter and setter maps to one key in
 * the inherited values map. parentOrganization follows the id_organization key to load another
 * Organization through the same executor. An instance can be built from an existing map or loaded
 * by id through the second constructor.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Organization extends DestinyOption {

  public Organization(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  public Organization(DestinyExecutor executor, DestinyPrimitive id)
      throws DestinyGlobalException {
    super(executor, id);
  }
  public static final long ID_OPTION = 8589934612L;
  public static final long CENTRALA = 8589934593L;
  @Override
  public String getOptionName() {
    return "organization";
  }

  public DestinyPrimitive name() {
    return values.getPrimitive("name");
  }

  public void setname(DestinyPrimitive value) {
    values.setParam("name", value);
  }

  public DestinyPrimitive code() {
    return values.getPrimitive("code");
  }

  public void setCode(DestinyPrimitive value) {
    values.setParam("code", value);
  }

  public DestinyPrimitive description() {
    return values.getPrimitive("description");
  }

  public void setdescription(DestinyPrimitive value) {
    values.setParam("description", value);
  }

  /**
   * The parent link is stored under the id_organization key, which is the same key
   * setidParentOrganization and setparentOrganization write.
   */
  public DestinyPrimitive idParentOrganization() {
    return values.getPrimitive("id_organization");
  }

  public void setidParentOrganization(DestinyPrimitive value) {
    values.setParam("id_organization", value);
  }

  /**
   * Builds and loads a new Organization on every call, with no caching, so each call goes through
   * the executor again with whatever id_organization currently holds.
   */
  public Organization parentOrganization() throws DestinyGlobalException {
    Organization value = new Organization(null, executor);
    value.getById(idParentOrganization());
    return value;
  }

  /**
   * Stores only the parent's id(), so a null value throws a NullPointerException, and later edits
   * to the passed object are not kept here.
   */
  public void setparentOrganization(Organization value) {
    values.setParam("id_organization", value.id());
  }
  
  public DestinyPrimitive idOrganizatonType() {
    return values.getPrimitive("id_organization_type");
  }
  
  public void setIdOrganizatonType(DestinyPrimitive value) {
    values.setParam("id_organization_type", value);
  }
  
  public DestinyPrimitive inactive() {
    return values.getPrimitive("inactive");
  }
  
  public void setInactive(DestinyPrimitive value) {
    values.setParam("inactive", value);
  }
}
