/*
 * Models a payment call record that points by id at an organization, a customer, a bank account
 * and a payment call kind. It also carries a document table and keeps its summaries and value as
 * plain fields. Each related object is loaded lazily on first access through getById with the
 * stored id and cached in a private field. The setters for those relations write only the id. The
 * document table is rebuilt from the document array on every call and written back as an array.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PaymentCall extends DestinyOption {

  public PaymentCall(DestinyMap data, DestinyExecutor executor) {
    super(data, executor);
  }

  @Override
  public String getOptionName() {
    return "payment_call";
  }

  public DestinyPrimitive note() {
    return values.getPrimitive("note");
  }

  public void setNote(DestinyPrimitive value) {
    values.setParam("note", value);
  }

  public DestinyPrimitive idOrganization() {
    return values.getPrimitive("id_organization");
  }

  public void setIdOrganization(DestinyPrimitive value) {
    values.setParam("id_organization", value);
  }
  /**
   * Cache filled on the first organization() call. setOrganization and setIdOrganization change
   * only the id key, so after the first load this field keeps the earlier object for the life of
   * this PaymentCall.
   */
  private Organization organization = null;

  public Organization organization() throws DestinyGlobalException {
    if (organization == null) {
      Organization value = new Organization(null, executor);
      value.getById(idOrganization());
      organization = value;
    }
    return organization;
  }

  /**
   * Only value.id() is stored, so a null value fails with a NullPointerException.
   */
  public void setOrganization(Organization value) {
    values.setParam("id_organization", value.id());
  }

  public DestinyPrimitive idCustomer() {
    return values.getPrimitive("id_customer");
  }

  public void setIdCustomer(DestinyPrimitive value) {
    values.setParam("id_customer", value);
  }
  /**
   * Cached the same way as organization: customer() fills it once, and setCustomer and
   * setIdCustomer do not reset it.
   */
  private Customer customer = null;

  public Customer customer() throws DestinyGlobalException {
    if (customer == null) {
      Customer value = new Customer(null, executor);
      value.getById(idCustomer());
      customer = value;
    }
    return customer;
  }

  public void setCustomer(Customer value) {
    values.setParam("id_customer", value.id());
  }

  public DestinyPrimitive docDate() {
    return values.getPrimitive("doc_date");
  }

  public void setDocDate(DestinyPrimitive value) {
    values.setParam("doc_date", value);
  }

  /**
   * Wraps a new TableDomainDocumentsToPay around the stored array on each call. setDocument writes
   * a changed table back under the same key.
   */
  public TableDomainDocumentsToPay document() {
    return new TableDomainDocumentsToPay(values.getArrayParam("document"));
  }

  public void setDocument(TableDomainDocumentsToPay document) {
    values.setParam("document", document.getArray());
  }

  public DestinyPrimitive documentValueSummary() {
    return values.getPrimitive("document_value_summary");
  }

  public void setDocumentValueSummary(DestinyPrimitive value) {
    values.setParam("document_value_summary", value);
  }

  public DestinyPrimitive interestSummary() {
    return values.getPrimitive("interest_summary");
  }

  public void setInterestSummary(DestinyPrimitive value) {
    values.setParam("interest_summary", value);
  }

  public DestinyPrimitive idBankAccount() {
    return values.getPrimitive("id_bank_account");
  }

  public void setIdBankAccount(DestinyPrimitive value) {
    values.setParam("id_bank_account", value);
  }
  /**
   * Cached like the other relations, so only the first bankAccount() call goes through the
   * executor.
   */
  private BankAccount bankAccount = null;

  public BankAccount bankAccount() throws DestinyGlobalException {
    if (bankAccount == null) {
      BankAccount value = new BankAccount(null, executor);
      value.getById(idBankAccount());
      bankAccount = value;
    }
    return bankAccount;
  }

  public void setBankAccount(BankAccount value) {
    values.setParam("id_bank_account", value.id());
  }

  public DestinyPrimitive value() {
    return values.getPrimitive("value");
  }

  public void setValue(DestinyPrimitive value) {
    values.setParam("value", value);
  }

  public DestinyPrimitive idPaymentCallKind() {
    return values.getPrimitive("id_payment_call_kind");
  }

  public void setIdPaymentCallKind(DestinyPrimitive value) {
    values.setParam("id_payment_call_kind", value);
  }
  /**
   * Filled by paymentCallKind() on first use with a PaymentCallKind loaded by getById from
   * id_payment_call_kind.
   */
  private PaymentCallKind paymentCallKind = null;

  public PaymentCallKind paymentCallKind() throws DestinyGlobalException {
    if (paymentCallKind == null) {
      PaymentCallKind value = new PaymentCallKind(null, executor);
      value.getById(idPaymentCallKind());
      paymentCallKind = value;
    }
    return paymentCallKind;
  }
  
  public void setPaymentCallKind(PaymentCallKind value) {
    values.setParam("id_payment_call_kind", value.id());
  }
}
