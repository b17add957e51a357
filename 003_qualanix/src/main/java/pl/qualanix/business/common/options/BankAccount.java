/*
 * Wraps one bank_account record as a typed view over the inherited values map. Each getter and
 * setter pair reads or writes a DestinyPrimitive under a fixed column key, with no checks or
 * conversion here. Four related records (two SysNumeration entries, a Currency, an Organization
 * and a Country) are loaded lazily through the inherited executor from the id held in the map,
 * then cached per instance. The id must therefore be in the map before the first such call.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BankAccount extends DestinyOption  {
    /**
     * Hands both arguments to DestinyOption unchanged; values and executor, used by every method
     * below, are not declared in this class.
     */
    public BankAccount(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
 public DestinyPrimitive idPaymentOperator(){
     return values.getPrimitive("id_sys_const_list-payment_operator");
}
 public void setIdPaymentOperator(DestinyPrimitive value){
    values.setParam("id_sys_const_list-payment_operator", value);
}
 public DestinyPrimitive swift(){
     return values.getPrimitive("swift");
}
 public void setSwift(DestinyPrimitive value){
    values.setParam("swift", value);
}
 public DestinyPrimitive accountNo(){
     return values.getPrimitive("account_no");
}
 public void setAccountNo(DestinyPrimitive value){
    values.setParam("account_no", value);
}
 public DestinyPrimitive idMoneyPosNumeration(){
     return values.getPrimitive("id_sys_numeration-money_pos");
}
 /**
  * Writes the same key as setMoneyPos, so the two setters overwrite each other;
  * idMoneyPosNumeration reads that key back.
  */
 public void setIdMoneyPos(DestinyPrimitive value){
    values.setParam("id_sys_numeration-money_pos", value);
}

 /**
  * Cache for moneyPosNumeration. It stays null until the first call, and setIdMoneyPos or
  * setMoneyPos do not reset it, so once it is loaded, a later id change is not reflected here.
  */
 private SysNumeration moneyPos = null;
 public SysNumeration moneyPosNumeration() throws DestinyGlobalException
 {
 // Loads once: an empty SysNumeration with no row data and the shared executor is filled by
 // getById from the id now in the map. If getById throws, the field stays null and the next call
 // tries again.
 if(moneyPos==null){
     SysNumeration value  = new SysNumeration(null, executor);
    value.getById(idMoneyPosNumeration());
    moneyPos = value;
 }
 return moneyPos;
 }
 public DestinyPrimitive idBank(){
     return values.getPrimitive("id_sys_const_list-bank");
}
 public void setIdBank(DestinyPrimitive value){
    values.setParam("id_sys_const_list-bank", value);
}
 public DestinyPrimitive idSysFileImport(){
     return values.getPrimitive("id_sys_file_import");
}
 public void setIdSysFileImport(DestinyPrimitive value){
    values.setParam("id_sys_file_import", value);
}
 /**
  * Stores only value.id() under the money_pos key; a null argument throws NullPointerException
  * here.
  */
 public void setMoneyPos(SysNumeration value){
     values.setParam("id_sys_numeration-money_pos", value.id());
 }
 public DestinyPrimitive description(){
     return values.getPrimitive("description");
}
 public void setDescription(DestinyPrimitive value){
    values.setParam("description", value);
}
 public DestinyPrimitive idCurrency(){
     return values.getPrimitive("id_currency");
}
 public void setIdCurrency(DestinyPrimitive value){
    values.setParam("id_currency", value);
}

 /**
  * Cache for currency(); it is declared before the missing_money_doc_beh accessors but only
  * currency() uses it.
  */
 private Currency currency = null;
 public DestinyPrimitive idMissingMoneyDocBeh(){
     return values.getPrimitive("id_sys_const_list-missing_money_doc_beh");
}
 public void setIdMissingMoneyDocBeh(DestinyPrimitive value){
    values.setParam("id_sys_const_list-missing_money_doc_beh", value);
}
 public Currency currency() throws DestinyGlobalException
 {
 if(currency==null){
     // Currency is not imported, so it comes from this same package; it loads the same way as the
     // numerations.
     Currency value  = new Currency(null, executor);
    value.getById(idCurrency());
    currency = value;
 }
 return currency;
 }
 public void setCurrency(Currency value){
     values.setParam("id_currency", value.id());
 }
 public DestinyPrimitive idMoneyType(){
     return values.getPrimitive("id_sys_const_list-money_type");
}
 public void setIdMoneyType(DestinyPrimitive value){
    values.setParam("id_sys_const_list-money_type", value);
}
 public DestinyPrimitive code(){
     return values.getPrimitive("code");
}
 public void setCode(DestinyPrimitive value){
    values.setParam("code", value);
}
 public DestinyPrimitive idOrganization(){
     return values.getPrimitive("id_organization");
}
 public void setIdOrganization(DestinyPrimitive value){
    values.setParam("id_organization", value);
}

 private Organization organization = null;
 public Organization organization() throws DestinyGlobalException
 {
 if(organization==null){
     Organization value  = new Organization(null, executor);
    value.getById(idOrganization());
    organization = value;
 }
 return organization;
 }
 public void setOrganization(Organization value){
     values.setParam("id_organization", value.id());
 }
 public DestinyPrimitive name(){
     return values.getPrimitive("name");
}
 public void setName(DestinyPrimitive value){
    values.setParam("name", value);
}
 public DestinyPrimitive idMoneyDocNumeration(){
     return values.getPrimitive("id_sys_numeration-money_doc");
}
 /**
  * Pairs with idMoneyDocNumeration and setMoneyDoc on id_sys_numeration-money_doc, a key separate
  * from money_pos even though both resolve to SysNumeration.
  */
 public void setIdMoneyDoc(DestinyPrimitive value){
    values.setParam("id_sys_numeration-money_doc", value);
}

 private SysNumeration moneyDoc = null;
 public SysNumeration moneyDoc() throws DestinyGlobalException
 {
 if(moneyDoc==null){
     SysNumeration value  = new SysNumeration(null, executor);
    value.getById(idMoneyDocNumeration());
    moneyDoc = value;
 }
 return moneyDoc;
 }
 public void setMoneyDoc(SysNumeration value){
     values.setParam("id_sys_numeration-money_doc", value.id());
 }
 public DestinyPrimitive openDate(){
     return values.getPrimitive("open_date");
}
 public void setOpenDate(DestinyPrimitive value){
    values.setParam("open_date", value);
}
 public DestinyPrimitive openValue(){
     return values.getPrimitive("open_value");
}
 public void setOpenValue(DestinyPrimitive value){
    values.setParam("open_value", value);
}
 public DestinyPrimitive idCountry(){
     return values.getPrimitive("id_country");
}
 public void setIdCountry(DestinyPrimitive value){
    values.setParam("id_country", value);
}

 private Country country = null;
 public Country country() throws DestinyGlobalException
 {
 if(country==null){
     Country value  = new Country(null, executor);
    value.getById(idCountry());
    country = value;
 }
 return country;
 }
 public DestinyPrimitive disableAutoInvoicePayment(){
     return values.getPrimitive("disable_auto_invoice_payment");
}
 public void setDisableAutoInvoicePayment(DestinyPrimitive value){
    values.setParam("disable_auto_invoice_payment", value);
}
 /**
  * Like the other object setters, writes only the id and leaves any country already cached by
  * country() as it was.
  */
 public void setCountry(Country value){
     values.setParam("id_country", value.id());
 }
 public DestinyPrimitive bankName(){
     return values.getPrimitive("bank_name");
}
 public void setBankName(DestinyPrimitive value){
    values.setParam("bank_name", value);
}
 /**
  * Overrides the DestinyOption hook with the fixed name bank_account; nothing else in this class
  * reads it.
  */
 @Override
 public String getOptionName() {
     return "bank_account";
 }

public DestinyPrimitive idActivity() {
    return values.getPrimitive("id_activity");
    }

public void setIdActivity(DestinyPrimitive value) {
    values.setParam("id_activity", value);
}
}
