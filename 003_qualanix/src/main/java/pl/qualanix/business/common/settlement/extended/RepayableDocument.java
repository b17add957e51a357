/*
 * Declares what a document must expose to be settled through payments: its value, its settlement,
 * two settlements-to-pay tables, its money payments, pay type, currency and exchange rate.
 * PaymentEditCalculator works only through this interface. It reads getSettlement for the repaid
 * value and sums the payment column of settlementsToPay and the paymentLater column of
 * settlementsToPayForeign. The two sum methods at the end share their names with that calculator's
 * methods, which take the document and a manager.
 */
package pl.qualanix.business.common.settlement.extended;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainMoneyPayments;
import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;

public interface RepayableDocument {
    List<Payment> getPayments(DestinyManager manager) throws DestinyGlobalException;
    
    DestinyDecimal documentValue() throws DestinyGlobalException ;
    public Settlement getSettlement(DestinyManager manager) throws DestinyGlobalException;
    
    boolean goesToSettlement() throws DestinyGlobalException;
    
    /**
     * PaymentEditCalculator.newPaymentsSum sums the payment column of each row in this table.
     */
    TableDomainSettlementsToPay settlementsToPay() throws DestinyGlobalException;
    void setSettlementsToPay(TableDomainSettlementsToPay stp) throws DestinyGlobalException;
    
    /**
     * The same calculator sums paymentLater here, not payment, so rows in this table must fill
     * that column.
     */
    TableDomainSettlementsToPay settlementsToPayForeign() throws DestinyGlobalException;
    void setSettlementsToPayForeign(TableDomainSettlementsToPay stp) throws DestinyGlobalException;
    
    TableDomainMoneyPayments payments() throws DestinyGlobalException;
    void setPayments(TableDomainMoneyPayments payments) throws DestinyGlobalException;
    
    DestinyPrimitive idMoneyPosPayType() throws DestinyGlobalException;
    void setIdMoneyPosPayType(DestinyPrimitive idMoneyPosPayType) throws DestinyGlobalException;
    
    DestinyPrimitive idCurrency() throws DestinyGlobalException;
    DestinyPrimitive exchRate() throws DestinyGlobalException;
    
    List<Settlement> getPossibleSettlementsToPay(DestinyUserContext userContext) throws DestinyGlobalException;
    /**
     * PaymentEditCalculator's method of the same name reads this value from
     * getSettlement(manager).repaidValue().
     */
    DestinyDecimal alreadyPaidSum(DestinyManager manager) throws DestinyGlobalException;
    DestinyDecimal allPaymentsSum(DestinyManager manager) throws DestinyGlobalException;
    
    boolean isCt() throws DestinyGlobalException;
}
