/*
 * Moves decrees onto each selected account from the other accounts that share its number. Each
 * selected row id that resolves to an existing account is passed to getOldAccountIdsByNumber. That
 * method queries the account table for rows with the same number but a different id, and can keep
 * only rows of the same account type. MoveAccountDecreeUtils.moveAccountDecree then moves decrees
 * from those ids to the selected account, with number verification always on. The handler does
 * nothing and returns null unless the active option is named account.
 */
package pl.qualanix.business.common.decree.command;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandMoveAccountsByNumberServer extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		HandlerResponse response = new HandlerResponse();
		DestinyArray newAccountsIds = DestinyArray.getNew();
		newAccountsIds.addAll(commandObject.asRowCommand().rowIds);
		
		WorkContext workContext = commandRequest.getWorkContext();
		// The option name is compared case-insensitively, and any other option gives a null
		// response rather than a failed one.
		if (!workContext.getActOption().optionName().asString().equalsIgnoreCase("account")) {
			return null;
		}
		
		boolean verifyNumber = true;
		boolean verifyAccType = true;
		// Type matching is on by default. It is turned off only when a no_verify_acc_type
		// condition field is present, has a value and reads true, so a missing or empty field
		// keeps it on.
		DestinyPrimitive paramNoVerifyAccoutType = workContext.findConditionFieldGetValue("no_verify_acc_type");
		if (null != paramNoVerifyAccoutType && paramNoVerifyAccoutType.hasValue() && paramNoVerifyAccoutType.asBoolean()) {
			verifyAccType = false;  
		}
		
		for (int i = 0; i < newAccountsIds.size(); i++) {
			Account newAccount = new Account(null, commandRequest.getExecutor());
			newAccount.get(newAccountsIds.getPrimitive(i));
			// Ids that no longer resolve to an account are skipped rather than failing the whole
			// batch.
			if (!newAccount.exists()) {
				continue;
			}
			
			DestinyArray oldAccountsIds = getOldAccountIdsByNumber(newAccount, commandRequest.context, verifyAccType);
			MoveAccountDecreeUtils.moveAccountDecree(oldAccountsIds, newAccount.id(), commandRequest.context, verifyNumber);			
		}
		
		response.success = true;
		return response;
	}

	private DestinyArray getOldAccountIdsByNumber(Account newAccount, DestinyUserContext context, boolean verifyAccType) throws DestinyGlobalException {
		DestinyArray result = DestinyArray.getNew();
		
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("number", newAccount.number(), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        // Excluding the new account's own id keeps the selected account out of its own list of
        // source accounts.
        whereBuilder.addCondition("id", newAccount.id(), StatementConst.WhereOperator.DIFFERENT_THAN); 
		statement.selectDataFrom("account");
		statement.addWhereString(whereBuilder.getSqlWhere());
        DestinyDBStatementResult statementResult = statement.executeSelect();
        for (int i = 0; i < statementResult.getRowCount(); i++) {
            // With verifyAccType false every matching row is kept. Otherwise a row is kept only
            // when its account type column equals the new account's type; for example, a new
            // account of type 5 checked against rows typed 5 and 7 keeps only the first row.
            if (!verifyAccType || newAccount.idAccountType().asLong() == statementResult.getRow(i).getValues().getPrimitive("id_sys_const_list-account_type").asLong()) {
            	result.add(statementResult.getRow(i).getValues().getPrimitive("id").asLong());
            }
        }
		
		return result;
	}

}
