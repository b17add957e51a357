/*
 * Turns one StatementResult of decree positions into per-account totals, computed lazily and
 * cached in fields. Each public getter fills its field on first call. The raw maps come from
 * grouping the rows twice: once by the Ct-side key while summing Ct values, and once by the
 * Dt-side key while summing Dt values. The value maps then wrap each raw entry's two sums in an
 * AccountValueSimple. Grouping changes the aggregate fields held in the shared statementResult,
 * and each raw-map builder clears them between its two passes. Account objects for
 * getValuesByAccount come from the owning DecreeAccountSummary.
 */
package pl.qualanix.business.common.decree.reports;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.AccountValueSimple;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.statement.AggregationFunction;
import pl.qualanix.lib.utils.db.statement.GroupingFunction;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;

public class DecreeAccountResult {

	/**
	 * Owner that produced this result; used only to look up Account objects by id.
	 */
	private DecreeAccountSummary accountSummary;
	/**
	 * Never null after construction, because a missing result is replaced by an empty one.
	 */
	protected StatementResult statementResult;
	/**
	 * The caches below stay null until their getter first runs; when statementResult has no rows,
	 * the raw maps are immutable empty maps.
	 */
	protected Map<Long, DestinyMap> rawMapByIdAccount;
	protected Map<Long, AccountValue> valuesByIdAccount;
	protected Map<Account, AccountValue> valuesByAccount;
	protected Map<Long, DestinyMap> rawMapByAccountVar;
	protected Map<Long, AccountValue> valuesByAccountVar;

	public DecreeAccountResult(DecreeAccountSummary accountSummary,
			StatementResult statementResult) {
		super();
		this.accountSummary = accountSummary;
		this.statementResult = statementResult;
		
		// selectRisingSummary and selectBoSummary pass null when no accounting-year range applies;
		// substituting an empty StatementResult lets getRows and the groupers work on zero rows
		// without null handling.
		if (this.statementResult == null){
			List<StatementRow> rows = Collections.emptyList();
			List<Option> options = Collections.emptyList();
			this.statementResult = new StatementResult(rows, options);
		}
	}

	public StatementResult getStatementResult(){
		return statementResult;
	}
	
	public List<StatementRow> getRows(){
		return statementResult.getRows();
	}
	
	protected Map<Long, DestinyMap> groupRawDataByIdAccount() {
		
		if (statementResult.isEmpty()) return Collections.emptyMap();
		
		// Every sum is read from the decree_pos option of each row.
		Option decreePos = statementResult.getFirstOptionByName("decree_pos");

		// First pass groups rows by their Ct account id with value_ct summed, so an id seen only
		// on the Dt side gets no entry from this pass.
		statementResult.addAggregateField(decreePos, "value_ct", AggregationFunction.SUM);

		Map<Long, DestinyMap> groupMap = statementResult.groupBy(new GroupingFunction<Long>() {
			@Override
			public Long group(StatementRow row) {
				return row.getData(decreePos).getPrimitive("id_account_ct").asLong();
			}
		});
		
		// The Ct aggregate is cleared so the second pass sums only value_dt. The second groupBy
		// receives groupMap and its return value is dropped, so its output reaches callers only
		// through groupMap, keyed by the same account ids.
		statementResult.clearAggregateFields();
		statementResult.addAggregateField(decreePos, "value_dt", AggregationFunction.SUM);
		
		statementResult.groupBy(new GroupingFunction<Long>() {
			@Override
			public Long group(StatementRow row) {
				return row.getData(decreePos).getPrimitive("id_account_dt").asLong();
			}
		}, groupMap);
		
		return groupMap;
	}
	
	protected Map<Long, DestinyMap> groupRawDataByAccountVar() {
		
		if (statementResult.isEmpty()) return Collections.emptyMap();
		
		Option decreePos = statementResult.getFirstOptionByName("decree_pos");
		// The Ct and Dt keys come from the options aliased acc1 and acc2, while the sums still
		// come from decree_pos; the names sum_ct and sum_dt must match what
		// groupValuesByAccountVar reads back.
		final Option accountCt = statementResult.getOptionByAlias("acc1");
		final Option accountDt = statementResult.getOptionByAlias("acc2");

		statementResult.addAggregateField(decreePos, "sum_ct", AggregationFunction.SUM);

		Map<Long, DestinyMap> groupMap = statementResult.groupBy(new GroupingFunction<Long>() {
			@Override
			public Long group(StatementRow row) {
				return row.getData(accountCt).getPrimitive("account_var_ct").asLong();
			}
		});

		statementResult.clearAggregateFields();
		statementResult.addAggregateField(decreePos, "sum_dt", AggregationFunction.SUM);

		statementResult.groupBy(new GroupingFunction<Long>() {
			@Override
			public Long group(StatementRow row) {
				return row.getData(accountDt).getPrimitive("account_var_dt").asLong();
			}
		}, groupMap);
		
		return groupMap;
	}
	
	protected Map<Long, AccountValue> groupValuesByAccountVar() {
		Map<Long, DestinyMap> rawMap = getRawMapByAccountVar();
		// Built from the cached raw map, so the grouping runs at most once; AccountValueSimple is
		// given Dt first, then Ct.
		Map<Long, AccountValue> result = new HashMap<Long, AccountValue>(rawMap.size());
		for (Map.Entry<Long, DestinyMap> entry : rawMap.entrySet()) {
			DestinyMap mapValues = entry.getValue();
			DestinyDecimal ct = mapValues.getPrimitive("sum_ct").asDD();
			DestinyDecimal dt = mapValues.getPrimitive("sum_dt").asDD();
			AccountValue accountValue = new AccountValueSimple(dt, ct);
			result.put(entry.getKey(), accountValue);
		}
		return result;
	}
	
	protected Map<Long, AccountValue> groupValuesByIdAccount() {
		// Same conversion as for the account-var grouping, but reading value_ct and value_dt.
		Map<Long, DestinyMap> rawMap = getRawMapByIdAccount();
		Map<Long, AccountValue> result = new HashMap<Long, AccountValue>(rawMap.size());
		for (Map.Entry<Long, DestinyMap> entry : rawMap.entrySet()) {
			DestinyMap mapValues = entry.getValue();
			DestinyDecimal ct = mapValues.getPrimitive("value_ct").asDD();
			DestinyDecimal dt = mapValues.getPrimitive("value_dt").asDD();
			AccountValue accountValue = new AccountValueSimple(dt, ct);
			result.put(entry.getKey(), accountValue);
		}
		return result;
	}
	
	protected Map<Long, Account> getAccounts(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		// Delegates to the owning summary, which queries with whatever filters it holds at the
		// time of this call.
		return accountSummary.selectAccounts(manager, executor, context);
	}
	
	protected Map<Account, AccountValue> groupValuesByAccount(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		Map<Long, DestinyMap> rawMap = getRawMapByIdAccount();
		Map<Account, AccountValue> result = new HashMap<Account, AccountValue>(rawMap.size());
		Map<Long, Account> accountsById = getAccounts(manager, executor, context);
		for (Map.Entry<Long, DestinyMap> entry : rawMap.entrySet()) {
			Long idAccount = entry.getKey();
			DestinyMap mapValues = entry.getValue();
			// An id missing from accountsById gives a null Account, which HashMap accepts as a
			// key; if several ids are missing, later entries overwrite earlier ones under that
			// key.
			Account account = accountsById.get(idAccount);
			DestinyDecimal ct = mapValues.getPrimitive("value_ct").asDD();
			DestinyDecimal dt = mapValues.getPrimitive("value_dt").asDD();
			AccountValue accountValue = new AccountValueSimple(dt, ct);
			result.put(account, accountValue);
		}
		return result;
	}
	
	/**
	 * Public getters compute once and then return the same map instance on every later call.
	 */
	public Map<Long, DestinyMap> getRawMapByIdAccount(){
		if (rawMapByIdAccount == null){
			rawMapByIdAccount = groupRawDataByIdAccount();
		}
		return rawMapByIdAccount;
	}
	
	public Map<Long, AccountValue> getValuesByIdAccount() {
		if (valuesByIdAccount == null) {
			valuesByIdAccount = groupValuesByIdAccount();
		}
		return valuesByIdAccount;
	}
	
	/**
	 * The arguments matter only on the first call; later calls return the cached map even with a
	 * different manager, executor or context.
	 */
	public Map<Account, AccountValue> getValuesByAccount(DestinyManager manager,
			DestinyExecutor executor, DestinyUserContext context)
			throws DestinyGlobalException {
		if (valuesByAccount == null) {
			valuesByAccount = groupValuesByAccount(manager, executor, context);
		}
		return valuesByAccount;
	}
	
	public Map<Long, DestinyMap> getRawMapByAccountVar(){
		if (rawMapByAccountVar == null){
			rawMapByAccountVar = groupRawDataByAccountVar();
		}
		return rawMapByAccountVar;
	}
	
	public Map<Long, AccountValue> getValuesByAccountVar() {
		if (valuesByAccountVar == null) {
			valuesByAccountVar = groupValuesByAccountVar();
		}
		return valuesByAccountVar;
	}
	
}
