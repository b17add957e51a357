/*
 * Holds one parsed bank statement (account number, statement number, opening balance, date and its
 * operations) and turns those operations into MoneyPos entries for one currency.
 */
package pl.qualanix.business.common.banktransfer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class BankStatement {

    public String accountNo = "";
    public String statementNo = "";
    public BigDecimal openingBalance = new BigDecimal(0);
    public DateTime statementDate;
    public List<BankStatementOperation> operations = new ArrayList<BankStatementOperation>();

    /**
     * Builds one MoneyPos per kept operation, in statement order, through
     * BankStatementOperation.asMoneyPos. The list is empty when no operation qualifies.
     */
    public List<MoneyPos> getOperationAsMoneyPosList(DestinyUserContext context, String currencyCode, BankAccount bankAccount) throws DestinyGlobalException {
        List<MoneyPos> moneyPosList = new ArrayList<MoneyPos>();

        for (BankStatementOperation operation : this.operations) {
            // operations in a different currency are skipped
            if (!operation.currency.isEmpty()) {
                if (!operation.currency.equalsIgnoreCase(currencyCode)) {
                    continue;
                }
            }

            moneyPosList.add(operation.asMoneyPos(context, bankAccount));
        }

        return moneyPosList;
    }

}
