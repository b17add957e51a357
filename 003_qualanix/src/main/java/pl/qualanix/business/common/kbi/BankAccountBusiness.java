/*
 * When a bank account is inserted or updated and its opening value has changed, the new opening
 * value is copied into the start value of that account's earliest money state, which is then
 * saved. runFirst and runLast do nothing, so all the work happens in runAlways.
 */
package pl.qualanix.business.common.kbi;

import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class BankAccountBusiness extends DestinyBusinessObject {

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        BankAccount ba = new BankAccount(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());
        // Both the money_doc and money_state options must be registered. If either one is missing,
        // the method returns before any query runs.
        if (!request.context.manager.optionsListByName().containsKey("money_doc") || !request.context.manager.optionsListByName().containsKey("money_state")) {
            return;
        }

        switch (request.processingState) {
            case AFTER_INSERT:
            case AFTER_UPDATE:
                DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());
                // old holds the record's prior values, read through the manager. The old and new
                // opening values are compared by their string forms.
                BankAccount old = new BankAccount(request.optionData.old(request.context.manager), request.getExecutor());
                // A changed opening balance is carried over to the earliest money state of this account
                if (!ba.openValue().asString().equals(old.openValue().asString())) {
                    // Earliest means the money document with the smallest date_from, with ties
                    // broken by the lowest money state id. limit 1 keeps just that row, keyed by
                    // id. The account id is concatenated into the SQL as its SQL string.
                    DestinyMap results = statement.executeSelectSQL("SELECT ms.checksum,ms.id,ms.data FROM money_state ms JOIN money_doc md on ms.id_money_doc = md.id JOIN bank_account ba on md.id_bank_account = ba.id WHERE ba.id = " + request.optionData.id.getAsSqlString() + " order by md.date_from,ms.id ASC limit 1", "id");
                    // If the account has no linked money state, the changed opening value is not
                    // carried anywhere.
                    if (results.size() > 0) {
                        MoneyState moneyState = new MoneyState(results.getValue(0).asMapObject(), request.context.getDataProvider().getExecutor());
                        moneyState.setStartValue(ba.openValue());
                        moneyState.save(request.context);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
