/*
 * Turns one flat DestinyMap of registration form values into table-domain objects: business
 * settings, licence, company with address, and customer account. Each getter builds a new
 * single-row domain on every call and copies values into it by key. Callers that call a getter
 * repeatedly therefore get separate objects filled from the same map. CompanyRegistrationCommon
 * feeds these domains into the system configuration and user tables.
 */
package pl.qualanix.lib.registration;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompany;
import pl.qualanix.lib.option.definitions.domains.TableDomainCompanyBiz;
import pl.qualanix.lib.option.definitions.domains.TableDomainCustomerRegistrationData;
import pl.qualanix.lib.option.definitions.domains.TableDomainUserLicense;

public class CompanyRegisterObject
{

  /**
   * Source map shared by all getters. It is kept by reference, so a change made to the map later
   * shows up in domains built after that change.
   */
  private DestinyMap values;

  public CompanyRegisterObject(DestinyMap values)
  {
    this.values = values;
  }

  /**
   * Each domain is created with a null argument and given one row through newRow before any setter
   * runs; every getter here follows the same pattern.
   */
  public TableDomainCompanyBiz getCompanyBiz()
  {
    TableDomainCompanyBiz companyBiz = new TableDomainCompanyBiz(null);
    companyBiz.newRow();
    companyBiz.setIdAccountingType(values.getPrimitive("id_sys_const_list-accounting_type"));
    companyBiz.setIdLawForm(values.getPrimitive("id_sys_const_list-law_form"));
    companyBiz.setIdVatMethod(values.getPrimitive("id_sys_const_list-vat_method"));
    companyBiz.setIdVatUEMethod(values.getPrimitive("id_sys_const_list-vat_ue_method"));
    companyBiz.setIdIncomeTaxMethod(values.getPrimitive("id_sys_const_list-income_tax_method"));
    return companyBiz;
  }

  /**
   * Licence values come from three kinds of keys. Plain keys hold acceptance, prices and dates.
   * Keys with the id_sys_const_list- prefix hold the licence type, subscription, period and
   * package. Keys with the lic_ prefix hold the module flags.
   */
  public TableDomainUserLicense getUserLicense()
  {
    TableDomainUserLicense license = new TableDomainUserLicense(null);
    license.newRow();
    license.setAcceptRules(values.getPrimitive("accept_rules"));
    license.setAllowMarketing(values.getPrimitive("allow_marketing"));
    license.setChangeDate(values.getPrimitive("change_date"));

    license.setIdLicenseType(values.getPrimitive("id_sys_const_list-license_type"));
    license.setIdLicSubscription(values.getPrimitive("id_sys_const_list-lic_subscription"));
    license.setIdLicSubscriptionPeriod(values.getPrimitive("id_sys_const_list-lic_subscription_period"));

    license.setidSysConstLicPackage(values.getPrimitive("id_sys_const_list-package"));

    license.setIsSettlement(values.getPrimitive("is_settlement"));
    license.setIsStore(values.getPrimitive("is_store"));
    license.setNetPrice(values.getPrimitive("net_price"));
    license.setTotalPrice(values.getPrimitive("tot_price"));
    
    license.setIsSettlement(values.getPrimitive("lic_is_settlement"));
    license.setIsBankAccount(values.getPrimitive("lic_is_bank_account"));
    license.setisHrPayroll(values.getPrimitive("lic_is_hr_payroll"));
    license.setisManyBranches(values.getPrimitive("lic_is_many_branches"));
    license.setisStorehouse(values.getPrimitive("lic_is_storehouse"));
    license.setisManyStorehouse(values.getPrimitive("lic_is_many_storehouse"));
    license.setisCrm(values.getPrimitive("lic_is_crm"));
    license.setisSms(values.getPrimitive("lic_is_sms"));
    license.setisOrders(values.getPrimitive("lic_is_orders"));
    license.setisPriceList(values.getPrimitive("lic_is_price_list"));

    return license;
  }

  /**
   * The address fields go into a separate TableDomainAddress. It is filled first and then attached
   * with setAddress, so the returned company carries its address.
   */
  public TableDomainCompany getCompany()
  {
    TableDomainCompany domainCompany = new TableDomainCompany(null);
    domainCompany.newRow();
    domainCompany.setFullName(values.getPrimitive("full_name"));
    domainCompany.setTin(values.getPrimitive("tin"));
    domainCompany.setRegon(values.getPrimitive("regon"));
    domainCompany.setShortName(values.getPrimitive("short_name"));
    domainCompany.setPhone(values.getPrimitive("phone"));
    domainCompany.setFax(values.getPrimitive("fax"));

    //domainAddress
    TableDomainAddress domainAddress = new TableDomainAddress(null);
    domainAddress.newRow();
    domainAddress.setStreet(values.getPrimitive("street"));
    domainAddress.setAddressLine(values.getPrimitive("address_line"));
    domainAddress.setHouseNo(values.getPrimitive("house_no"));
    domainAddress.setApartNo(values.getPrimitive("apart_no"));
    domainAddress.setPlace(values.getPrimitive("place"));
    domainAddress.setCommunity(values.getPrimitive("community"));
    domainAddress.setIdCountry(values.getPrimitive("id_country"));
    domainAddress.setPostCode(values.getPrimitive("post_code"));
    domainAddress.setPostCity(values.getPrimitive("post_city"));
    domainAddress.setDistrict(values.getPrimitive("district"));
    domainAddress.setIdProvince(values.getPrimitive("id_sys_const_list-province"));

    domainCompany.setAddress(domainAddress);
    return domainCompany;
  }

  /**
   * Reads the account and connector fields. The map keys here are connector_db_id and
   * connector_key, which differ from the connectorDbId and connector_db_key keys of the login
   * message.
   */
  public TableDomainCustomerRegistrationData customerRegData()
  {
    TableDomainCustomerRegistrationData registrationData = new TableDomainCustomerRegistrationData(null);
    registrationData.newRow();
    registrationData.setEmail(values.getPrimitive("email"));
    registrationData.setLogin(values.getPrimitive("login"));
    registrationData.setPassword(values.getPrimitive("password"));
    registrationData.setConnectorDbId(values.getPrimitive("connector_db_id"));
    registrationData.setConnectorKey(values.getPrimitive("connector_key"));
    registrationData.setFirstName(values.getPrimitive("first_name"));
    registrationData.setLastName(values.getPrimitive("last_name"));
    return registrationData;
  }
}
