/*
 * Fills a MoneyPos from a KbiDocument and its SettlementObject. It finds the MoneyDoc for the
 * settlement date and the document's bank account, creates one when the bank account's setting
 * allows it, and rejects a closed one. It then puts the cash amount on income or outcome according
 * to the payment direction, converts to PLN for foreign currency, and picks the document type from
 * the money type and direction.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.settlement.SettlementObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class MoneyPosFactory {

    private MoneyPosFactory() {

    }

    /**
     * Changes and returns the given moneyPos. Any MoneyDoc created here is saved before the
     * position is filled.
     */
    public static MoneyPos fillFromKbiDocument(MoneyPos moneyPos, KbiDocument doc, SettlementObject settlementObject, DestinyUserContext context) throws DestinyGlobalException {
        moneyPos.setIdSysOptionSource(doc.idDocumentOption(context.manager));
        moneyPos.setIdCustRowSource(doc.idDocument());
        MoneyDoc moneyDoc = new MoneyDoc(null, context.getDataProvider().getExecutor());

        moneyDoc.loadFirstForDate(settlementObject.date, doc.idBankAccountPayment());
        if(!moneyDoc.hasValues()){
            BankAccount bankAccount = new BankAccount(null,context.getDataProvider().getExecutor());
            bankAccount.get(doc.idBankAccountPayment());
            // The bank account's missing-document setting decides what happens. One fixed id, or
            // no value, raises an error. Two other ids create a document covering either that
            // single day or the whole month.
            if(bankAccount.idMissingMoneyDocBeh().asLong()==8589935603L ||
                    !bankAccount.idMissingMoneyDocBeh().hasValue()){
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie znaleziono raportu na dzien "+settlementObject.date.asString()+"dla kasy "+doc.idBankAccountPayment().asString(),15));
            }
            else if(bankAccount.idMissingMoneyDocBeh().asLong()==8589935605L){
                moneyDoc.setIdBankAccount(bankAccount.id());
                moneyDoc.setIdOrganization(bankAccount.idOrganization());
                moneyDoc.setDateFrom(settlementObject.date);
                moneyDoc.setDateTo(settlementObject.date);
                moneyDoc.save(context);
            }
            else if(bankAccount.idMissingMoneyDocBeh().asLong()==8589935604L){
                moneyDoc.setIdBankAccount(bankAccount.id());
                moneyDoc.setIdOrganization(bankAccount.idOrganization());
                // For example, a settlement dated on the 17th gives a document running from the
                // 1st to the last day of that month.
                moneyDoc.setDateFrom(new DestinyPrimitive(settlementObject.date.asDateTime().dayOfMonth().withMinimumValue()));
                moneyDoc.setDateTo(new DestinyPrimitive(settlementObject.date.asDateTime().dayOfMonth().withMaximumValue()));
                moneyDoc.save(context);
            }
        }

        // Applies to found and newly created documents alike: no position is added to a closed
        // document.
        if (moneyDoc.isClosed().asBoolean()) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Raport na dzien "+settlementObject.date.asString()+"dla kasy "+doc.idBankAccountPayment().asString()+" jest zamknięty.",15));
        }

        moneyPos.setMoneyDoc(moneyDoc);
        moneyPos.setIdOrganization(settlementObject.idOrganization);
        moneyPos.setDate(settlementObject.date);

        // The direction flag picks the column, so only one of outcome or income is set here.
        if(settlementObject.isCtCachePaymentValue()) {
            moneyPos.setOutcome(settlementObject.cashPayment.asDD().positive().toPrimitive());
        } else {
            moneyPos.setIncome(settlementObject.cashPayment.asDD().positive().toPrimitive());
        }

        if (!settlementObject.currency.isPLN()) {

            moneyPos.setExchRate(settlementObject.exchRate);
            // Both PLN columns are computed even though only one amount was set above. For PLN the
            // PLN columns are not set here.
            moneyPos.setOutcomePln(Currency.calculate(moneyPos.outcome(), settlementObject.exchRate, settlementObject.currency, true));
            moneyPos.setIncomePln(Currency.calculate(moneyPos.income(), settlementObject.exchRate, settlementObject.currency, true));

        }
        DestinyPrimitive idDocumentTypeKbi;
        // The document type depends on whether the bank account's money type is one fixed id and
        // on the direction flag, giving four possible ids.
        if(moneyPos.moneyDoc().bankAccount().idMoneyType().asLong() == 8589935602L){
            idDocumentTypeKbi = settlementObject.isCtCachePaymentValue() ? new DestinyPrimitive(Long.valueOf(8589934780L)) : new DestinyPrimitive(Long.valueOf(8589934778L));
        }
        else{
            idDocumentTypeKbi = settlementObject.isCtCachePaymentValue() ? new DestinyPrimitive(Long.valueOf(8589934655L)) : new DestinyPrimitive(Long.valueOf(8589934649L));
        }
        moneyPos.setIdDocumentType(idDocumentTypeKbi);
        moneyPos.setIdSysOption(doc.idCustomerOption(context.manager));
        moneyPos.setIdCustRow(doc.idCustomerRow());
        // The customer row id fills both IdCustRow and IdCustomer.
        moneyPos.setIdCustomer(doc.idCustomerRow());
        moneyPos.setDescription(settlementObject.number);
        return moneyPos;
    }
}
