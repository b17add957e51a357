/*
 * Describes a single bank statement operation and converts it into a MoneyPos. The conversion
 * takes one of three paths: percentage operations, in-transit operations, or ordinary ones, which
 * also resolve the customer and set an import state. Every path then copies the description, date
 * and transaction. When the bank account has a currency other than the one with the hard-coded id,
 * getCurrencyRate supplies a rate used to fill the converted income or outcome.
 */
package pl.qualanix.business.common.banktransfer;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.ruby.functions.GetCurrencyExchangeRate;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BankStatementOperation {

  /**
   * Defaults to a primitive built from 0. asMoneyPos uses it only when it is non-null and hasValue
   * reports true; otherwise it looks the customer up by account number.
   */
  public DestinyPrimitive idCustomer = new DestinyPrimitive(0);
  public String operationAccountNo = "";
  public BigDecimal value;
  public String currency = "";
  public String description = "";
  public boolean isIncome;
  public DateTime operationDate;
  public String custDetails = "";
  public String operationName = "";
  public String transaction = "";
  /**
   * isPercentage is checked before isInTransit, so an operation with both flags set follows the
   * percentage path.
   */
  public boolean isPercentage = false;
  public boolean isInTransit = false;

  public MoneyPos asMoneyPos(DestinyUserContext context, BankAccount bankAccount) throws DestinyGlobalException {
    DestinyExecutor executor = context.getDataProvider().getExecutor();

    // MoneyPos is created with null data and filled field by field below.
    MoneyPos moneyPos = new MoneyPos(null, executor);

    moneyPos.setImpValue(new DestinyPrimitive(this.value));
    moneyPos.setImpBankOutNo(new DestinyPrimitive(this.operationAccountNo));
    moneyPos.setImpOperationType(new DestinyPrimitive(this.operationName));

    // Ordinary operation: income fills income and the out name, outcome fills outcome and the in
    // name, each with its own document type.
    if (!isPercentage && !isInTransit) {

      if (isIncome) {
        moneyPos.setImpOutName(new DestinyPrimitive(this.custDetails));
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934661l));
        moneyPos.setIncome(new DestinyPrimitive(this.value));
      } else {
        moneyPos.setImpInName(new DestinyPrimitive(this.custDetails));
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934668l));
        moneyPos.setOutcome(new DestinyPrimitive(this.value));
      }

      if (this.idCustomer != null && this.idCustomer.hasValue()) {
        moneyPos.setIdCustomer(this.idCustomer);
        moneyPos.setIdCustRow(this.idCustomer);
        moneyPos.setIdSysOption(new DestinyPrimitive(Customer.ID));
      } else {
        // With no explicit customer, the operation account number is matched against external bank
        // accounts.
        DestinyPrimitive idCustomerFromAcc = ExtBankAccount.getCustomerIdByAccNo(new DestinyPrimitive(this.operationAccountNo), executor);

        if (idCustomerFromAcc.asLong() > 0) {
          moneyPos.setIdCustomer(idCustomerFromAcc);
          moneyPos.setIdCustRow(idCustomerFromAcc);
          moneyPos.setIdSysOption(new DestinyPrimitive(Customer.ID));
        } else {
          // Unmatched operations get this import state instead of a customer.
          moneyPos.setIdImportState(new DestinyPrimitive(8589935432l));
        }
      }

      // No state is set at this point only when a customer was assigned, so matched operations get
      // the other import state.
      if (!moneyPos.idImportState().hasValue()) {
        moneyPos.setIdImportState(new DestinyPrimitive(8589935433l));
      }

    } else if (isPercentage) {
      // The percentage and in-transit paths set no customer, name or import state, only a document
      // type and the amount.
      if (isIncome) {
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934704l));
        moneyPos.setIncome(new DestinyPrimitive(this.value));
      } else {
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934676l));
        moneyPos.setOutcome(new DestinyPrimitive(this.value));
      }
    } else if (isInTransit) {
      if (isIncome) {
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934665l));
        moneyPos.setIncome(new DestinyPrimitive(this.value));
      } else {
        moneyPos.setIdDocumentType(new DestinyPrimitive(8589934671l));
        moneyPos.setOutcome(new DestinyPrimitive(this.value));
      }
    }

    moneyPos.setDescription(new DestinyPrimitive(this.description));
    moneyPos.setImpPaymentDetails(new DestinyPrimitive(this.description));
    moneyPos.setDate(new DestinyPrimitive(this.operationDate));
    moneyPos.getValues().setParam("transaction", new DestinyPrimitive(this.transaction));

    // foreign currency account: convert amounts using the exchange rate
    if (bankAccount.idCurrency().hasValue() && bankAccount.idCurrency().asLong() != 8589934593l) {
      // The rate lookup uses the MoneyPos date, which was copied from operationDate just above.
      DestinyPrimitive currencyEchangeRate = getCurrencyRate(bankAccount.currency(), moneyPos.date().asDateTime(), context);
      // When no rate is found, income and outcome stay unconverted and no exchange rate is set.
      if (currencyEchangeRate != null) {
        moneyPos.setExchRate(currencyEchangeRate);
        if (moneyPos.income().hasValue()) {
          moneyPos.setIncomePln(Currency.calculate(moneyPos.income(), currencyEchangeRate, bankAccount.currency()));
        }
        if (moneyPos.outcome().hasValue()) {
          moneyPos.setOutcomePln(Currency.calculate(moneyPos.outcome(), currencyEchangeRate, bankAccount.currency()));
        }
      }
    }

    return moneyPos;
  }

  private DestinyPrimitive getCurrencyRate(Currency curr, DateTime date, DestinyUserContext context) throws DestinyGlobalException {
    GetCurrencyExchangeRate exchRate = new GetCurrencyExchangeRate();
    // The rate date is one day before the operation, passed through
    // DateUtils.getPrevWorkingDayIfHoliday. For example, an operation dated the 10th queries with
    // the 9th as input.
    DestinyPrimitive rateDate = new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(date.minusDays(1)));

    ExchangeRate exchangeRate = exchRate.getExchangeRate(curr.id(), rateDate, context);
    if (exchangeRate.hasValues()) {
      return exchangeRate.avarageRate();

    } else {
      return null;
    }

  }
}
