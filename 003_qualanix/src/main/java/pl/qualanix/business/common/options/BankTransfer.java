/*
 * Wraps one bank_transfer register entry as typed getters and setters over the inherited values
 * map. Each is bound to a fixed column key and stores the DestinyPrimitive unchanged. Three
 * references load lazily: the source BankAccount and two SysOption records. Each is built empty
 * with the shared executor, filled by getById from the id in the map, and cached per instance.
 * Object setters write only the referenced id, so they never refresh an object that is already
 * cached.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BankTransfer extends DestinyRegister {
    /**
     * Builds from a given map of column values, passing both arguments to DestinyRegister
     * unchanged.
     */
    public BankTransfer(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
/**
 * Builds from an executor and an id instead of a map. Unlike the map constructor, it declares
 * DestinyGlobalException, so callers must handle it; what it does with the id is up to
 * DestinyRegister.
 */
public BankTransfer(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
super(executor, id);
}
 /**
  * Kept as a plain id with no loader, unlike id_bank_account_from, which resolves to a
  * BankAccount.
  */
 public DestinyPrimitive idExtBankAccount(){
     return values.getPrimitive("id_ext_bank_account");
}
 public void setIdExtBankAccount(DestinyPrimitive value){
    values.setParam("id_ext_bank_account", value);
}
 public DestinyPrimitive idRowStatus(){
     return values.getPrimitive("id_sys_const_list-row_status");
}
 public void setIdRowStatus(DestinyPrimitive value){
    values.setParam("id_sys_const_list-row_status", value);
}
 /**
  * Fixed name bank_transfer for the DestinyRegister hook, parallel to the bank_account name in
  * BankAccount.
  */
 @Override
 public String getOptionName() {
     return "bank_transfer";
 }
 public DestinyPrimitive idRowSource(){
     return values.getPrimitive("id_row_source");
}
 public void setIdRowSource(DestinyPrimitive value){
    values.setParam("id_row_source", value);
}
 public DestinyPrimitive formSign(){
     return values.getPrimitive("form_sign");
}
 public void setFormSign(DestinyPrimitive value){
    values.setParam("form_sign", value);
}
 public DestinyPrimitive tin(){
     return values.getPrimitive("tin");
}
 public void setTin(DestinyPrimitive value){
    values.setParam("tin", value);
}
 public DestinyPrimitive decision(){
     return values.getPrimitive("decision");
}
 public void setDecision(DestinyPrimitive value){
    values.setParam("decision", value);
}
 public DestinyPrimitive idTransferType(){
     return values.getPrimitive("id_sys_const_list-transfer_type");
}
 public void setIdTransferType(DestinyPrimitive value){
    values.setParam("id_sys_const_list-transfer_type", value);
}
 public DestinyPrimitive paymentDate(){
     return values.getPrimitive("payment_date");
}
 public void setPaymentDate(DestinyPrimitive value){
    values.setParam("payment_date", value);
}
 public DestinyPrimitive year(){
     return values.getPrimitive("year");
}
 public void setYear(DestinyPrimitive value){
    values.setParam("year", value);
}
 /**
  * The zus and us keys are separate const-list columns (transfer_type_zus,
  * transfer_ident_supplementary_zus and _us, transfer_period_type_us), each with its own getter
  * and setter. Setting one leaves the others as they were.
  */
 public DestinyPrimitive idTransferTypeZus(){
     return values.getPrimitive("id_sys_const_list-transfer_type_zus");
}
 public void setIdTransferTypeZus(DestinyPrimitive value){
    values.setParam("id_sys_const_list-transfer_type_zus", value);
}
 public DestinyPrimitive periodNumber(){
     return values.getPrimitive("period_number");
}
 public void setPeriodNumber(DestinyPrimitive value){
    values.setParam("period_number", value);
}
 public DestinyPrimitive amount(){
     return values.getPrimitive("amount");
}
 public void setAmount(DestinyPrimitive value){
    values.setParam("amount", value);
}
 public DestinyPrimitive vatAmount(){
     return values.getPrimitive("vat_amount");
}
 public void setVatAmount(DestinyPrimitive value){
    values.setParam("vat_amount", value);
}
 public DestinyPrimitive docNumber(){
     return values.getPrimitive("doc_number");
}
 public void setDocNumber(DestinyPrimitive value){
    values.setParam("doc_number", value);
}
 public DestinyPrimitive bankAccountTo(){
     return values.getPrimitive("bank_account_to");
}
 public void setBankAccountTo(DestinyPrimitive value){
    values.setParam("bank_account_to", value);
}
 public DestinyPrimitive idRowCust(){
     return values.getPrimitive("id_row_cust");
}
 public void setIdRowCust(DestinyPrimitive value){
    values.setParam("id_row_cust", value);
}
 public DestinyPrimitive custName(){
     return values.getPrimitive("cust_name");
}
 public void setCustName(DestinyPrimitive value){
    values.setParam("cust_name", value);
}
 public DestinyPrimitive idBankAccountFrom(){
     return values.getPrimitive("id_bank_account_from");
}
 public void setIdBankAccountFrom(DestinyPrimitive value){
    values.setParam("id_bank_account_from", value);
}

 /**
  * Fully qualified although BankAccount is in this package. It caches bankAccountFrom() and stays
  * null until the first load.
  */
 private pl.qualanix.business.common.options.BankAccount bankAccountFrom = null;
 public pl.qualanix.business.common.options.BankAccount bankAccountFrom() throws DestinyGlobalException
 {
 // Loads once: a BankAccount with no row data is filled by getById from id_bank_account_from. If
 // getById throws, the field stays null and a later call tries again. Once loaded, later changes
 // to the id are not seen.
 if(bankAccountFrom==null){
     pl.qualanix.business.common.options.BankAccount value  = new pl.qualanix.business.common.options.BankAccount(null, executor);
    value.getById(idBankAccountFrom());
    bankAccountFrom = value;
 }
 return bankAccountFrom;
 }
 /**
  * Unlike the other object setters, this goes through setIdBankAccountFrom, which writes the same
  * id_bank_account_from key. A null value throws NullPointerException on value.id().
  */
 public void setBankAccountFrom(pl.qualanix.business.common.options.BankAccount value){
    setIdBankAccountFrom(value.id());
}
 public DestinyPrimitive idSysOptionCust(){
     return values.getPrimitive("id_sys_option_cust");
}
 public void setIdSysOptionCust(DestinyPrimitive value){
    values.setParam("id_sys_option_cust", value);
}

 /**
  * Cache for sysOptionCust(). It is kept apart from sysOptionSource, so the customer and source
  * references each load their own SysOption instance.
  */
 private SysOption sysOptionCust = null;
 public SysOption sysOptionCust() throws DestinyGlobalException
 {
 // Same lazy pattern as bankAccountFrom: an empty SysOption is filled by getById using
 // id_sys_option_cust and kept only after that succeeds.
 if(sysOptionCust==null){
     SysOption value  = new SysOption(null, executor);
    value.getById(idSysOptionCust());
    sysOptionCust = value;
 }
 return sysOptionCust;
 }
 /**
  * Stores value.id() under id_sys_option_cust and leaves the sysOptionCust cache untouched.
  */
 public void setSysOptionCust(SysOption value){
     values.setParam("id_sys_option_cust", value.id());
 }
 public DestinyPrimitive obligationIdent(){
     return values.getPrimitive("obligation_ident");
}
 public void setObligationIdent(DestinyPrimitive value){
    values.setParam("obligation_ident", value);
}
 public DestinyPrimitive title(){
     return values.getPrimitive("title");
}
 public void setTitle(DestinyPrimitive value){
    values.setParam("title", value);
}
 public DestinyPrimitive idTransferIdentSupplementaryZus(){
     return values.getPrimitive("id_sys_const_list-transfer_ident_supplementary_zus");
}
 public void setIdTransferIdentSupplementaryZus(DestinyPrimitive value){
    values.setParam("id_sys_const_list-transfer_ident_supplementary_zus", value);
}
 public DestinyPrimitive custAddress(){
     return values.getPrimitive("cust_address");
}
 public void setCustAddress(DestinyPrimitive value){
    values.setParam("cust_address", value);
}
 public DestinyPrimitive identSupplementary(){
     return values.getPrimitive("ident_supplementary");
}
 public void setIdentSupplementary(DestinyPrimitive value){
    values.setParam("ident_supplementary", value);
}
 public DestinyPrimitive custPlace(){
     return values.getPrimitive("cust_place");
}
 public void setCustPlace(DestinyPrimitive value){
    values.setParam("cust_place", value);
}
 public DestinyPrimitive declaration(){
     return values.getPrimitive("declaration");
}
 public void setDeclaration(DestinyPrimitive value){
    values.setParam("declaration", value);
}
 public DestinyPrimitive declarationNumber(){
     return values.getPrimitive("declaration_number");
}
 public void setDeclarationNumber(DestinyPrimitive value){
    values.setParam("declaration_number", value);
}
 public DestinyPrimitive custPostCode(){
     return values.getPrimitive("cust_post_code");
}
 public void setCustPostCode(DestinyPrimitive value){
    values.setParam("cust_post_code", value);
}
 public DestinyPrimitive idTransferPeriodTypeUs(){
     return values.getPrimitive("id_sys_const_list-transfer_period_type_us");
}
 public void setIdTransferPeriodTypeUs(DestinyPrimitive value){
    values.setParam("id_sys_const_list-transfer_period_type_us", value);
}
 public DestinyPrimitive idSysOptionSource(){
     return values.getPrimitive("id_sys_option_source");
}
 public void setIdSysOptionSource(DestinyPrimitive value){
    values.setParam("id_sys_option_source", value);
}

 /**
  * Cache for sysOptionSource(), loaded from id_sys_option_source. It is unrelated to idRowSource,
  * which is a plain stored value with no loader.
  */
 private SysOption sysOptionSource = null;
 public SysOption sysOptionSource() throws DestinyGlobalException
 {
 if(sysOptionSource==null){
     SysOption value  = new SysOption(null, executor);
    value.getById(idSysOptionSource());
    sysOptionSource = value;
 }
 return sysOptionSource;
 }
 public void setSysOptionSource(SysOption value){
     values.setParam("id_sys_option_source", value.id());
 }
 public DestinyPrimitive idTransferIdentSupplementaryUs(){
     return values.getPrimitive("id_sys_const_list-transfer_ident_supplementary_us");
}
 public void setIdTransferIdentSupplementaryUs(DestinyPrimitive value){
    values.setParam("id_sys_const_list-transfer_ident_supplementary_us", value);
}
 /**
  * A plain id like idRowCust and idExtBankAccount; this class loads no object for it.
  */
 public DestinyPrimitive idWorker(){
     return values.getPrimitive("id_worker");
}
 public void setIdWorker(DestinyPrimitive value){
    values.setParam("id_worker", value);
}
}
