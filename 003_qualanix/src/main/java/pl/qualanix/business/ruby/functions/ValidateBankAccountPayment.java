/*
 * Checks the payment account chosen on a document. There must be a cash report for the document
 * date that is not closed, unless the account's missing-report setting allows it, and the account
 * must use the document's currency. run passes the edit control, the context and the optional
 * field names to validate, which marks every error on the account field.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateBankAccountPayment implements RubyFunction {

  public Object run(Object... arguments) throws DestinyGlobalException {
    String bankAccountField = "id_bank_account-payment";
    // An optional third and fourth argument replace the default account and date field names.
    if (arguments.length > 2) {
      bankAccountField = (String) arguments[2];
    }

    String docDateField = "doc_date";
    if (arguments.length > 3) {
      docDateField = (String) arguments[3];
    }

    this.validate((EditControl) arguments[0], (DestinyUserContext) arguments[1], bankAccountField, docDateField);

    return null;
  }

  public void validate(EditControl edit, DestinyUserContext context, String bankAccountField, String dateField) throws DestinyGlobalException {
    DestinyPrimitive idBankAccount = edit.value(bankAccountField);
    DestinyPrimitive docDate = edit.value(dateField);

    if (idBankAccount.hasValue() && docDate.hasValue()) {
      MoneyDoc moneyDoc = new MoneyDoc(null, context.getDataProvider().getExecutor());
      // Loads the first money document for that date and account. When none is found, the
      // account's missing-report setting decides the outcome: it is an error if the setting is
      // unset or equals 8589935603L.
      moneyDoc.loadFirstForDate(docDate, idBankAccount);
      if (!moneyDoc.hasValues()) {
        BankAccount bankAccount = new BankAccount(null, context.getDataProvider().getExecutor());
        bankAccount.get(idBankAccount);

        if ((bankAccount.idMissingMoneyDocBeh().asLong() == 8589935603L)
            || !bankAccount.idMissingMoneyDocBeh().hasValue()) {
          edit.field(bankAccountField).error("Wskazana kasa nie posiada otwartego raportu w dniu dokumentu");
        }
      } else {
        // A report that exists but is closed is also an error.
        if (moneyDoc.isClosed().asBoolean()) {
          edit.field(bankAccountField).error("raport kasowy na wybrany dzie\u0144 jest zamkni\u0119ty");
        }
      }
    }
    // The currency check runs whenever an account is set, even without a date, so it can add a
    // second error to the same field.
    if (idBankAccount.hasValue()) {
      BankAccount account = new BankAccount(null, context.getDataProvider().getExecutor());
      account.getById(idBankAccount);
      if (edit.field("id_currency").value().asLong() != account.idCurrency().asLong()) {
        edit.field(bankAccountField).error("Wskazana kasa prowadzona jest w innej walucie ni\u017c waluta dokumentu");
      }
    }
  }

}
