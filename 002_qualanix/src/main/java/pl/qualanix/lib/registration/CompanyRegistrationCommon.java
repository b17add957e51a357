/*
 * Writes a company's registration data into system configuration, user and connector records
 * through the executor of the user context. The first setBusinessData overload takes ready domains
 * and skips each group that has no rows. The second builds the domains from a raw map and writes
 * every group with no such check. The third takes the domains from a SysDatabase record and passes
 * them to the first. Existing records are loaded or fetched by id, overwritten and saved; extra
 * users and connector rows are inserted.
 */
package pl.qualanix.lib.registration;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigCompany;
import pl.qualanix.lib.option.definitions.SysConfigCompanyBiz;
import pl.qualanix.lib.option.definitions.SysConnector;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompany;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompanyBiz;
import pl.qualanix.lib.option.definitions.domains.TableDomainCustomerRegistrationData;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CompanyRegistrationCommon
{

  public static void setBusinessData(DestinyUserContext context, TableDomainCompanyBiz companyBiz, TableDomainCompany company, TableDomainCustomerRegistrationData customerRegistrationData) throws DestinyGlobalException
  {
    DestinyExecutor executor = context.getDataProvider().getExecutor();
    DestinyManager manager = context.manager;

    // Each block runs only when its domain has rows, so an empty domain leaves that part of the
    // stored data untouched.
    if (companyBiz.size() > 0) {
      SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(executor);
      // The stored config is loaded first and its value is then replaced with the domain's array,
      // so the save writes the new business settings over the loaded ones.
      configCompanyBiz.load();
      configCompanyBiz.setValue(companyBiz.getArray());
      configCompanyBiz.save(context, false);
    }

    if (company.size() > 0) {
      SysConfigCompany configCompany = new SysConfigCompany(executor);
      configCompany.load();
      configCompany.setValue(company.getArray());
      configCompany.save(context, false);

      // The config entry with id 2, held in licenseOwner, receives the company's short name.
      SysConfig licenseOwner = new SysConfig(null, executor);
      licenseOwner.getById(new DestinyPrimitive(2L));
      licenseOwner.setValue(company.shortName());
      licenseOwner.save(context, false);
    }

    if (customerRegistrationData.size() > 0) {

      // The existing user with id 1 is fetched and updated in place with group 3 and the
      // registered password and email, then saved.
      SysUser sysUser = new SysUser(null, executor);
      sysUser.getById(new DestinyPrimitive(1));
      sysUser.setIdSysUserGroup(new DestinyPrimitive(3));
      sysUser.setPassword(customerRegistrationData.password().asString());
      sysUser.setEmail(customerRegistrationData.email().asString());
      sysUser.save(context, false);

      // A second user is created only when a non-empty login was registered. newRow reuses the
      // same SysUser instance, which is why the first user is saved before it.
      if (!"".equals(customerRegistrationData.login().asString())) {
        sysUser.newRow();
        sysUser.setIdSysUserGroup(new DestinyPrimitive(3));
        sysUser.setLogin(customerRegistrationData.login().asString());
        sysUser.setPassword(customerRegistrationData.password().asString());
        sysUser.setFirstName(customerRegistrationData.firstName().asString());
        sysUser.setLastName(customerRegistrationData.lastName().asString());
        sysUser.setEmail(customerRegistrationData.email().asString());
        sysUser.insert(context, new Long("4294967296000000"));
      }

      // A new connector row records the registered connector id and key, stamped with the current
      // time from Joda DateTime.
      SysConnector sysConnector = new SysConnector(null, executor);
      sysConnector.setConnectorDbId(customerRegistrationData.connectorDbId());
      sysConnector.setConnectorDbKey(customerRegistrationData.connectorKey());
      sysConnector.setCreated(new DestinyPrimitive(DateTime.now()));
      sysConnector.insert(context);
    }
  }

  /**
   * Unlike the domain overload, this one has no size checks and writes every group. It also sets
   * the config with id 5 to false and stores connectorId in the config with id 1, and it inserts
   * no SysConnector row.
   */
  public static void setBusinessData(DestinyUserContext context, DestinyMap data, DestinyPrimitive connectorId, DestinyPrimitive companyId) throws DestinyGlobalException
  {
    CompanyRegisterObject registerObject = new CompanyRegisterObject(data);
    DestinyExecutor executor = context.getDataProvider().getExecutor();
    DestinyManager manager = context.manager;

    // Each call builds fresh domains from the same data map, independent of registerObject.
    TableDomainCompanyBiz companyBiz = new CompanyRegisterObject(data).getCompanyBiz();
    TableDomainCompany company = new CompanyRegisterObject(data).getCompany();

    SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(executor);
    configCompanyBiz.load();
    configCompanyBiz.setValue(companyBiz.getArray());
    configCompanyBiz.save(context, false);

    SysConfigCompany configCompany = new SysConfigCompany(executor);
    configCompany.load();
    configCompany.setValue(company.getArray());
    configCompany.save(context, false);

    SysConfig needRegisterConfig = new SysConfig(null, executor);
    needRegisterConfig.getById(new DestinyPrimitive(5L));
    needRegisterConfig.setValue(new DestinyPrimitive(false));
    needRegisterConfig.save(context, false);

    SysConfig licenseOwner = new SysConfig(null, executor);
    licenseOwner.getById(new DestinyPrimitive(2L));
    licenseOwner.setValue(company.shortName());
    licenseOwner.save(context, false);

    SysConfig connectorDbId = new SysConfig(null, executor);
    connectorDbId.getById(new DestinyPrimitive(1L));
    connectorDbId.setValue(connectorId);
    connectorDbId.save(context, false);
    
    SysUser sysUser = new SysUser(null, executor);
    sysUser.getById(new DestinyPrimitive(1));
    sysUser.setIdSysUserGroup(new DestinyPrimitive(3));
    // Each customerRegData call rebuilds the registration domain from data, so every value read
    // here comes from the same map keys.
    sysUser.setPassword(registerObject.customerRegData().password().asString());
    sysUser.setEmail(registerObject.customerRegData().email().asString());
    sysUser.save(context, false);

    if (!"".equals(registerObject.customerRegData().login().asString())) {
      sysUser.newRow();
      sysUser.setIdSysUserGroup(new DestinyPrimitive(3));
      sysUser.setLogin(registerObject.customerRegData().login().asString());
      sysUser.setPassword(registerObject.customerRegData().password().asString());
      sysUser.setFirstName(registerObject.customerRegData().firstName().asString());
      sysUser.setLastName(registerObject.customerRegData().lastName().asString());
      sysUser.setEmail(registerObject.customerRegData().email().asString());
      sysUser.insert(context, new Long("4294967296000000"));
    }
  }

  /**
   * Takes the three domains from the database record and positions each on its first row with
   * wrap(0) when it has any. Empty domains are passed on unchanged and then skipped by the size
   * checks of the first overload. For example, a record with only company rows changes the company
   * config and the licence-owner config, and nothing else.
   */
  public static void setBusinessData(DestinyUserContext context, SysDatabase sysDatabase) throws DestinyGlobalException
  {
    TableDomainCustomerRegistrationData customerRegistrationData = sysDatabase.customerRegData();
    if (customerRegistrationData.size() > 0) {
      customerRegistrationData.wrap(0);
    }

    TableDomainCompany company = sysDatabase.company();
    if (company.size() > 0) {
      company.wrap(0);
    }

    TableDomainCompanyBiz companyBiz = sysDatabase.companyBiz();
    if (companyBiz.size() > 0) {
      companyBiz.wrap(0);
    }

    setBusinessData(context, companyBiz, company, customerRegistrationData);

  }
}
