/*
 * Totals the payments of a RepayableDocument: the amount already repaid in its stored settlement,
 * plus the amounts entered in its two settlements-to-pay tables. allPaymentsSum adds the first two
 * results.
 */
package pl.qualanix.business.common.settlement.extended;

import java.math.BigDecimal;

import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

public class PaymentEditCalculator {
    public  DestinyDecimal alreadyPaidSum(RepayableDocument doc,DestinyManager manager) throws DestinyGlobalException {
        return doc.getSettlement(manager).repaidValue().asDD();
    }
    
    public DestinyDecimal newPaymentsSum(RepayableDocument doc) throws DestinyGlobalException {
        // The sum starts at zero, so a document with both tables empty gives zero new payments.
        DestinyDecimalMutable alreadyPaid = new DestinyDecimalMutable(BigDecimal.ZERO);
        TableDomainSettlementsToPay stp = doc.settlementsToPay();
        for(int i=0;i<stp.size();i++){
            // wrap(i) is called before each read so that payment() reads row i.
            stp.wrap(i);
            alreadyPaid.add(stp.payment().asDD());
        }
        stp = doc.settlementsToPayForeign();
        for(int i=0;i<stp.size();i++){
            stp.wrap(i);
            // Rows of the foreign table count their paymentLater column, not payment.
            alreadyPaid.add(stp.paymentLater().asDD());
        }
        return alreadyPaid;
    }
    
    public DestinyDecimal allPaymentsSum(RepayableDocument doc,DestinyManager manager) throws DestinyGlobalException {
        // Example: 100 already repaid plus new rows of 30 and 20 gives 150.
        return alreadyPaidSum(doc, manager).add(newPaymentsSum(doc));
    }
}
