/*
 * Works out the value and the ledger account for one credit or debit position of a posting
 * definition, creating the account when none matches. The public getCtAccountValue and
 * getDtAccountValue compute the amount from the variable's script and convert currency if asked.
 * They then apply the position's behaviour rules and pass the chosen side to getAccount.
 * getAccount tries a direct account script first; otherwise buildAnalytics resolves one row id per
 * analytic of the account definition, either from the position's analytics table or by walking
 * foreign keys of the source data with search. findAccount queries the account table with those
 * ids, and addNewAccount inserts an account when that query returns no row.
 */
package pl.qualanix.business.common.decree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.analytics.PredefinedAnalyticsBeh;
import pl.qualanix.business.common.decree.domains.TableDomainDecreeDefPosAnalytics;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.AccountDef.ACCOUNT_TYPE_CT_DT;
import pl.qualanix.business.common.decree.options.AccountElem;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreePosAccountValue;
import pl.qualanix.business.common.decree.options.DecreeVariable;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstList;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Holds no instance state apart from the static depth limit, so one instance can serve many calls;
 * each method builds its own statements and MnemonicProvider.
 */
public class DecreeEngineUtils {

	/**
	 * Deepest recursion level _search will enter: levels 0 to 5 are searched, and a call at level
	 * 6 returns null at once, so at most six options deep are visited.
	 */
	private static final int MAX_SEARCH_LEVEL = 5;

	/**
	 * Each call wraps the definition's credit account def in a fresh AccountToFindInfo, so an
	 * account type that getAccount overrides from the position applies only to this one lookup.
	 */
	public DecreePosAccountValue getCtAccountValue(final AbstractDecreeAdapter adapter, final SysOption optionDef,
			final DestinyMap data, final DecreeDefPos decreeDef, final DestinyUserContext context)
			throws DestinyGlobalException {
		return getAccountWithValue(ACCOUNT_TYPE_CT_DT.CT, adapter, decreeDef, optionDef, data,
				new AccountToFindInfo(decreeDef.accountDefCt(optionDef, data, context.manager)), context);
	}

	/**
	 * Debit twin of getCtAccountValue; only the account def taken from the position and the side
	 * passed on differ.
	 */
	public DecreePosAccountValue getDtAccountValue(final AbstractDecreeAdapter adapter, final SysOption optionDef,
			final DestinyMap data, final DecreeDefPos decreeDef, final DestinyUserContext context)
			throws DestinyGlobalException {
		return getAccountWithValue(ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDef, optionDef, data,
				new AccountToFindInfo(decreeDef.accountDefDt(optionDef, data, context.manager)), context);
	}

	/**
	 * Returns one IdAnalyticsField per analytic of the account definition that is not skipped;
	 * analytics with a company-valid predefined behaviour and no value from the position
	 * definition are left out, because findAccount and addNewAccount fill those columns from the
	 * adapter.
	 */
	private List<IdAnalyticsField> buildAnalytics(final ACCOUNT_TYPE_CT_DT accountType,
			final AccountToFindInfo accountToFindInfo, final DecreeDefPos decreeDefPos,
			final DestinyUserContext context, final SysOption optionDef, final DestinyMap data,
			final AbstractDecreeAdapter adapter) throws DestinyGlobalException {
		// Set when the value came from the position's analytics table; reset at the start of each
		// loop pass so the skip test after the table branch sees only the current analytic.
		Boolean analyticsValueFromDef = false;

		final DestinyManager manager = context.manager;
		final DestinyExecutor executor = context.getDataProvider().getExecutor();

		// A single statement is shared by every loop pass, which is why it is cleared before each
		// use.
		final DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

		final List<AccountAnalytics> analytics = accountToFindInfo.getAccountDef().analytics();

		final List<IdAnalyticsField> analyticsFields = new ArrayList<IdAnalyticsField>();

		for(final AccountAnalytics analytic : analytics) {
			analyticsValueFromDef = false;

			final SysOption optionToFind = manager.optionListById().get(analytic.idSysOption().asString());

			final SysField fieldToFind = new SysField(null, executor);
			// When idSysFieldNo is empty the field is not loaded, yet the analytic is still
			// processed; only a given but unknown field id makes it skipped.
			fieldToFind.getById(analytic.idSysFieldNo());

			if(analytic.idSysFieldNo().hasValue() && !fieldToFind.exists()) {
				continue;
			}
			TableDomainDecreeDefPosAnalytics decreeDefPosAnalytics = null;
			// Chooses the credit or the debit analytics table of the position, matching the side
			// whose account is being built.
			switch(accountType) {
				case CT:
					decreeDefPosAnalytics = decreeDefPos.analyticsCt();
					break;
				case DT:
					decreeDefPosAnalytics = decreeDefPos.analyticsDt();
					break;
			}
			//szukanie w definicji dekretacji
			if(decreeDefPosAnalytics != null && decreeDefPosAnalytics.size() > 0 && analytic.idSysFieldNo().hasValue() && decreeDefPosAnalytics.getArray().hasRowWithParamValue("id_account_analytics", analytic.id())) {
				// Selects the table row for this analytic so the later rowPath and idAnalyticsRow
				// reads refer to it.
				decreeDefPosAnalytics.setForId(analytic.id());
				statement.clear();
				// Looks up the option that owns the analytic's field, which is the table the row
				// id is checked against; a missing option stops posting with a message naming the
				// option, analytic, field, path and position.
				final SysOption option = context.manager.optionListById().get(fieldToFind.idSysOption().asString());
				if(option == null) {
					throw new DecreeException(new Error("Nie znaleziono opcji dla analityki z definicji dekretacji (opcja: " +
						fieldToFind.idSysOption().asString() + ", analityka: " + analytic.name().asString() + ", " +
						"pole do analityki:" + fieldToFind.fieldName().asString() + ", " +
						"ścieżka do wartości analityki: " + decreeDefPosAnalytics.rowPath().asString() + ", " +
						"definicja dekretacji: " + decreeDefPos.id() + " " + decreeDefPos.description().asString() + ")"));
				}
				// The row id is first taken from the mnemonic in rowPath, evaluated against the
				// source data, and falls back to the fixed idAnalyticsRow stored on the position
				// when the path yields nothing.
				DestinyPrimitive idRow = new DestinyPrimitive("");
				if(decreeDefPosAnalytics.rowPath().hasValue()) {
					idRow = new DestinyPrimitive(new MnemonicProvider().getMnemonic(decreeDefPosAnalytics.rowPath().asString(),
							data, optionDef, manager, executor, new DestinyPrimitive("")));
				}
				if(!idRow.hasValue()) {
					idRow = decreeDefPosAnalytics.idAnalyticsRow();
				}

				//jesli istnieje predefiniowana analityka to nie sprawdzaj po jej id
				if(idRow.hasValue() || !AccountAnalytics.hasPredefinedAnalytics(analytic.id().asLong())
						|| !AccountAnalytics.predefinedAnalytics.get(analytic.id().asLong()).isValidForCompany(context)) {
					//sprawdzanie czy istnieje wiersz po id
					//dla typu kont w cd2 wiersz moze nie istniec
					statement.selectDataFrom(option.name().asString());
					statement.addWhere("id", idRow);
					final DestinyDBStatementResult result = statement.executeSelect();
					// A row that exists is still passed to checkAnalytics, which only throws when
					// the id is empty and the behaviour is 8589935077.
					if(result.getRowCount() > 0) {
						final DeeperSearchResult res = new DeeperSearchResult();
						res.idRow = idRow;
						checkAnalytics(res, analytic, data, decreeDefPos.id(), context);
						analyticsFields.add(new IdAnalyticsField(analytic, res.idRow));
					} else {
						// Behaviour 8589935077 makes a missing row fatal; any other behaviour
						// records 0, which findAccount ignores when filtering because only values
						// above zero join the filter.
						if(analytic.idAnalyticsBeh().asLong() == 8589935077L) {
							throw new DecreeException(new Error("Nie znaleziono pola dla analityki z definicji dekretacji (opcja: " +
									option.name().asString() + ", analityka: " + analytic.name().asString() + ", " +
									"pole do analityki:" + fieldToFind.fieldName().asString() + ", " +
									"ścieżka do wartości analityki: " + decreeDefPosAnalytics.rowPath().asString() + ", " +
									"definicja dekretacji: " + decreeDefPos.id() + " " + decreeDefPos.description().asString() + ")"));
						}
						analyticsFields.add(new IdAnalyticsField(analytic, new DestinyPrimitive(0)));
					}
					// Marks the analytic as resolved from the definition so the generic search
					// below is not run for it.
					analyticsValueFromDef = true;
				}
			}
			//jesli istnieje predefiniowana analityka to nie sprawdzaj po jej id
			if((AccountAnalytics.hasPredefinedAnalytics(analytic.id().asLong()) && AccountAnalytics.predefinedAnalytics.get(analytic.id().asLong()).isValidForCompany(context)) || analyticsValueFromDef) {
				continue;
			}

			// The constant list stays unloaded when idSysConstList is 0 or negative, which steers
			// search to the option-based lookup instead of the constant-list keys.
			final SysConstList sysConstList = new SysConstList(null, executor);
			if(analytic.idSysConstList().asLong() > 0) {
				sysConstList.getById(analytic.idSysConstList());
			}
			//szukanie analityki
			final DeeperSearchResult result = search(manager, executor, data, sysConstList, fieldToFind, optionToFind, optionDef);
			// For behaviour 8589935077 a null or empty result throws here, so when result is null
			// and the behaviour is 8589935077 the branches below are never reached with that null.
			checkAnalytics(result, analytic, data, decreeDefPos.id(), context);
			if(result == null && analytic.idAnalyticsBeh().asLong() != 8589935077L) {
				analyticsFields.add(new IdAnalyticsField(analytic, new DestinyPrimitive(0)));
			} else {
				analyticsFields.add(new IdAnalyticsField(analytic, result.idRow));
			}
		}
		return analyticsFields;
	}

	/**
	 * Maps an analytic to its column on the account table: the predefined behaviour's field name,
	 * otherwise a name built from the id, e.g. analytic 42 gives "id_anal_42".
	 */
	public static String getAnalyticsFieldName(final AccountAnalytics accountAnalytics) {
		if (AccountAnalytics.hasPredefinedAnalytics(accountAnalytics.id().asLong())) {
			return AccountAnalytics.predefinedAnalytics.get(accountAnalytics.id().asLong()).getFieldName();
		} else {
			return "id_anal_" + accountAnalytics.id().asString();
		}
	}

	/**
	 * Passes when the search result carries a non-empty row id or when the analytic's behaviour is
	 * anything but 8589935077; otherwise it throws with the analytic, the source data and, if
	 * known, the position id.
	 */
	private void checkAnalytics(final DeeperSearchResult searchResult, final AccountAnalytics analytic, final DestinyMap data,
	final DestinyPrimitive idDecreeDefPos,  final DestinyUserContext context) throws DestinyGlobalException {
		if (searchResult != null && searchResult.idRow != null && searchResult.idRow.hasValue() || analytic.idAnalyticsBeh().asLong() != 8589935077L) {
			return;
		}
		String idDecree = "";
		if (idDecreeDefPos != null) {
			idDecree = " id_decree_def_pos = " + idDecreeDefPos.asString();
		}
		throw new DecreeException(new Error("Pusta analityka " + analytic.name() + " " + analytic.id() + ", " + data + idDecree));
	}

	/**
	 * Order matters: the amount is computed and converted first, zero or sign-blocked amounts
	 * return early without an account, then checkDecreeBehavior may negate the amount or switch
	 * sides before the account is sought, and changeSign is applied last to the stored value.
	 */
	private DecreePosAccountValue getAccountWithValue(final ACCOUNT_TYPE_CT_DT accountTypeCtDt, final AbstractDecreeAdapter adapter, final DecreeDefPos decreeDefPos, final SysOption optionDef,
			final DestinyMap data, final AccountToFindInfo accountToFindInfo, final DestinyUserContext context)
			throws DestinyGlobalException {

		final DecreeVariable decreeVariable = decreeDefPos.decreeVariable();

		final DestinyExecutor executor = context.getDataProvider().getExecutor();
		final DestinyManager manager = context.manager;

		//Liczenie wartości dekretacji
		final DestinyPrimitive script = decreeVariable.script();

		final MnemonicProvider mnemonicProvider = new MnemonicProvider();
		// The variable's script is evaluated as a mnemonic over the source data, and its string
		// result becomes the amount.
		final String mnemonic = mnemonicProvider.getMnemonic(script.asString(), data, optionDef, manager, executor, new DestinyPrimitive(""));

		//Wynik dekretacji
		DecreePosAccountValue accountValue = new DecreePosAccountValue();
		accountValue.value = new DestinyPrimitive(mnemonic);

		// Currency conversion needs both a rate field and a currency field; with only one of them
		// set the amount stays as the script gave it.
		if(decreeVariable.rateField().hasValue() && decreeVariable.currencyField().hasValue()) {
			accountValue = prepareCurrencyAccountValue(accountValue, data, optionDef, decreeVariable, context);
		}
		DestinyDecimal valueToAccount = accountValue.value.asDD();

		// Jeśli wartość dekretacji wyniesie 0 to nie dekretuj tej pozycji
		if(valueToAccount.isEqualZero()) {
			// The early returns leave the account unset, so callers receive the amount without a
			// looked-up account.
			return accountValue;
		}

		if(decreeDefPos.idDecreeBehavior().asLong() == 8589935067L) {
			//Sprawdzamy dekretowanie zablokowane dla dodatnich
			//Jesli wartosc ujemna to nie dekretuj
			if(valueToAccount.lessThan(0)) {
				return accountValue;
			}
		} else if(decreeDefPos.idDecreeBehavior().asLong() == 8589935068L) {
			//Sprawdzamy dekretowanie zablokowane dla ujemnych
			//Jesli wartosc dodatnia to nie dekretuj
			if(valueToAccount.biggerThan(0)) {
				return accountValue;
			}
		}

		// checkDecreeBehavior runs before getAccount as its argument and can rewrite
		// accountValue.value and set dontBook, so the side and amount used afterwards are its
		// results.
		accountValue.account = getAccount(checkDecreeBehavior(accountTypeCtDt, decreeDefPos, accountValue), adapter, decreeDefPos, optionDef, data, accountToFindInfo, context);
		if(decreeDefPos.changeSign().asBoolean()) {
			// Negation happens after the account is chosen, so changeSign flips the booked amount
			// but never affects which side or account was selected.
			accountValue.value = accountValue.value.asDD().negate().toPrimitive();
		}

		return accountValue;
	}

	/**
	 * Only behaviours 8589935071, 8589935070 and 8589935069 change anything; for others, including
	 * 0, the given side is returned and the amount is untouched.
	 */
	private ACCOUNT_TYPE_CT_DT checkDecreeBehavior(final ACCOUNT_TYPE_CT_DT accountTypeCtDt, final DecreeDefPos decreeDefPos, final DecreePosAccountValue accountValue) {
		final long idDecreeBeh = decreeDefPos.idDecreeBehavior().asLong();
		ACCOUNT_TYPE_CT_DT retVal = accountTypeCtDt;

		if(idDecreeBeh > 0) {
			final DestinyDecimal value = accountValue.value.asDD();
			// The sign is read once before any negation, so every branch tests the original
			// amount.
			final Boolean valueLessThanZero = value.lessThan(0);
			//Odwracanie dekretacji
			if(idDecreeBeh == 8589935071L) {
				//wartosc ujemna dekretowana po drugiej stronie
				//wartosc dodatnia dekretowana po tej "naturalnej" stronie
				if(valueLessThanZero) {
					// Example: a credit position of -100 becomes 100 booked on the debit side;
					// +100 stays on credit unchanged.
					accountValue.value = value.negate().toPrimitive();
					if(retVal.equals(ACCOUNT_TYPE_CT_DT.CT)) {
						retVal = ACCOUNT_TYPE_CT_DT.DT;
					} else {
						retVal = ACCOUNT_TYPE_CT_DT.CT;
					}
				}

			} else if(idDecreeBeh == 8589935070L) {
				//tylko ma
				//Wartosc ujemna lub dodatnia, ale tylko po stronie ma
				if(valueLessThanZero && retVal.equals(ACCOUNT_TYPE_CT_DT.DT)) {
					//Po przeciwnej stronie dekretujemy wartosc z minusem
					retVal = ACCOUNT_TYPE_CT_DT.DT;
					accountValue.value = value.negate().toPrimitive();
				} else if(!valueLessThanZero && retVal.equals(ACCOUNT_TYPE_CT_DT.CT)) {
					retVal = ACCOUNT_TYPE_CT_DT.CT;
				} else {
					accountValue.dontBook = true;
				}
				//zaznaczone dekretowanie tylko po stronie ma
			} else if(idDecreeBeh == 8589935069L) {
				//tylko winien
				//Wartosc ujemna tylko po stronie winien
				if(valueLessThanZero && retVal.equals(ACCOUNT_TYPE_CT_DT.CT)) {
					//Po przeciwnej stronie dekretujemy wartosc z minusem
					retVal = ACCOUNT_TYPE_CT_DT.CT;
					accountValue.value = value.negate().toPrimitive();
					//Wartosc dodatnia tylko winien
				} else if(!valueLessThanZero && retVal.equals(ACCOUNT_TYPE_CT_DT.DT)) {
					retVal = ACCOUNT_TYPE_CT_DT.DT;
				} else {
					accountValue.dontBook = true;
				}
			}
		}
		return retVal;
	}

	/**
	 * Returns a new value object when a currency other than id 8589934593 is found: valueCurr
	 * keeps the script amount, exchRate and idCurrency are filled, and value holds the converted
	 * amount; otherwise the argument is returned unchanged.
	 */
	private DecreePosAccountValue prepareCurrencyAccountValue(final DecreePosAccountValue accountValue, final DestinyMap data,
			final SysOption optionDef, final DecreeVariable decreeVariable, final DestinyUserContext context) throws DestinyGlobalException {
		final MnemonicProvider mnemonicProvider = new MnemonicProvider();

		final String currencyField = mnemonicProvider.getMnemonic(decreeVariable.currencyField().asString(), data, optionDef,
				context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));

		final DestinyPrimitive currencyId = new DestinyPrimitive(currencyField);

		if(currencyId.hasValue() && currencyId.asLong() != 8589934593L) {

			final String rateField = mnemonicProvider.getMnemonic(decreeVariable.rateField().asString(), data,
					optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));

			final DestinyPrimitive rate = new DestinyPrimitive(rateField);

			DestinyPrimitive value = null;

			// A configured plnField supplies the converted amount directly from the data,
			// bypassing Currency.calculate and the rate.
			if(decreeVariable.plnField().hasValue()) {
				final String plnFieldValue = mnemonicProvider.getMnemonic(decreeVariable.plnField().asString(), data,
						optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));

				value = new DestinyPrimitive(plnFieldValue);

			} else {
				final Currency currency = new Currency(null, context.getDataProvider().getExecutor());
				currency.getById(currencyId);

				// Converts the script amount using the rate and the currency loaded by id; the
				// final true argument is passed through as given.
				value = Currency.calculate(accountValue.value, rate, currency, true);
			}

			final DecreePosAccountValue returnAccountValue = new DecreePosAccountValue();

			returnAccountValue.valueCurr = accountValue.value;
			returnAccountValue.exchRate = rate;
			returnAccountValue.value = value;
			returnAccountValue.idCurrency = currencyId;

			return returnAccountValue;
		}

		return accountValue;
	}

	/**
	 * A direct account script for the requested side wins when it yields an existing account; only
	 * otherwise are analytics built and an account found or created.
	 */
	public Account getAccount(final ACCOUNT_TYPE_CT_DT accountTypeCtDt, final AbstractDecreeAdapter adapter, final DecreeDefPos decreeDefPos, final SysOption optionDef, final DestinyMap data,
			final AccountToFindInfo accountToFindInfo, final DestinyUserContext context) throws DestinyGlobalException {

		//Szukanie konta przez skrypt
		Account account = null;
		if(accountTypeCtDt.equals(ACCOUNT_TYPE_CT_DT.CT) && decreeDefPos.accountCtScriptDirect().hasValue()) {
			account = decreeDefPos.getAccountFromScript(context, decreeDefPos.accountCtScriptDirect(), data, optionDef);
		}
		if(accountTypeCtDt.equals(ACCOUNT_TYPE_CT_DT.DT) && decreeDefPos.accountDtScriptDirect().hasValue()) {
			account = decreeDefPos.getAccountFromScript(context, decreeDefPos.accountDtScriptDirect(), data, optionDef);
		}

		if(account != null && account.exists()) {
			return account;
		}
		final StringBuilder accountStringBuilder = new StringBuilder();
		accountStringBuilder.append(accountToFindInfo.getAccountDef().number().asString());

		List<IdAnalyticsField> analyticsFields = null;

		// Z def pozycji bierzemy rodzaj konta
		if(!accountToFindInfo.isAccountTypeOverdriven()) {
			if(decreeDefPos.idAccountType().hasValue()) {
				if(accountToFindInfo.canChangeAccountType()) {
					accountToFindInfo.setOverdrivenAccountType(decreeDefPos.idAccountType());
				}
			}
		}

		analyticsFields = buildAnalytics(accountTypeCtDt, accountToFindInfo, decreeDefPos, context, optionDef, data, adapter);

		account = getAccountByAnalytics(adapter.isActivityOnCit(), adapter.getIdOrganization(), adapter.getIdActivity(), accountToFindInfo, context, analyticsFields, adapter);

		return account;
	}

	/**
	 * Never returns a null account: when no matching row exists a new account is inserted through
	 * addNewAccount, which itself returns an empty Account if the definition does not exist.
	 */
	public Account getAccountByAnalytics(final Boolean isOnCit, final DestinyPrimitive idOrganization, final DestinyPrimitive idActivity, final AccountToFindInfo accountToFindInfo,
			final DestinyUserContext context, final List<IdAnalyticsField> analyticsFields, final AbstractDecreeAdapter adapter) throws DestinyGlobalException {

		// The same analytics list drives both lookup and insert, so a newly created account
		// carries exactly the values the failed query searched for.
		Account account = findAccount(isOnCit, analyticsFields, accountToFindInfo, idOrganization, idActivity, context, adapter);

		if(!account.exists()) {
			account = addNewAccount(isOnCit, idActivity, analyticsFields, idOrganization, context, context.getDataProvider().getExecutor(), accountToFindInfo, adapter);
		}

		return account;
	}

	private Account findAccount(final Boolean isOnCit, final List<IdAnalyticsField> analyticsFields, final AccountToFindInfo accountToFindInfo,
			final DestinyPrimitive idOrganization, final DestinyPrimitive idActivity, final DestinyUserContext context, final AbstractDecreeAdapter adapter) throws DestinyGlobalException {

		final AccountDef accountDef = accountToFindInfo.getAccountDef();

		final Account account = new Account(null, context.getDataProvider().getExecutor());
		// An account definition that does not exist yields an empty Account, which makes
		// getAccountByAnalytics try addNewAccount, which returns empty too.
		if(!accountDef.exists()) {
			return account;
		}
		final DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		final StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.openBracket();

		whereBuilder.addCondition("Account.id_account_def", new DestinyPrimitive(accountDef.id().asLong()), StatementConst.WhereOperator.EQUAL);

		final Map<Long, PredefinedAnalyticsBeh> predefinedAnalytics = AccountAnalytics.predefinedAnalytics;

		if (adapter != null) {
			for (final PredefinedAnalyticsBeh predefinedAnalyticsBeh: predefinedAnalytics.values()) {
				// With an adapter, each predefined analytic whose column exists on the account
				// option and is not already in the analytics list adds a condition: null or zero
				// when the behaviour is not valid for the company, else the adapter's value.
				if (!hasAnalyticWithFieldname(predefinedAnalyticsBeh.getFieldName(), analyticsFields) && 
						context.manager.optionsListByName().get("account").fields.containsKey(predefinedAnalyticsBeh.getFieldName())) {
					
					if (!predefinedAnalyticsBeh.isValidForCompany(context)) {
						whereBuilder.and().addConditionNullOrZero("Account." + predefinedAnalyticsBeh.getFieldName());
					} else {
						whereBuilder.and().addCondition("Account." + predefinedAnalyticsBeh.getFieldName(), 
								predefinedAnalyticsBeh.getValue(adapter), StatementConst.WhereOperator.EQUAL);
					}
				}
			}
		} else {
			// Without an adapter, organization and activity filters are added unless the analytics
			// list already supplies those columns; the organization filter is also dropped when
			// the DISABLE_MRK_DECREE setting is true.
			if(!hasAnalyticWithFieldname("id_organization", analyticsFields)
					&& !context.manager.getConfiguration().getParam(SysConfigUtils.DISABLE_MRK_DECREE).value().asBoolean()) {
				whereBuilder.and().addCondition("Account.id_organization", idOrganization, StatementConst.WhereOperator.EQUAL);
			}
			if(!hasAnalyticWithFieldname("id_activity", analyticsFields)) {
				whereBuilder.and().addCondition("Account.id_activity", idActivity, StatementConst.WhereOperator.EQUAL);
			}
		}

		if(!accountToFindInfo.isAccountTypeOverdriven()) {
			//Dla rodzaju kont bilansowo-podatkowych przy zbilansowaniu po stronie pit
			//szukamy tylko po kontach bilansowych
			if(accountDef.idAccountType().asLong() == SysConstAccountType.BILANSOWO_PODATKOWY &&
					!isOnCit) {
				whereBuilder.and().addCondition("Account.account_type", new DestinyPrimitive(SysConstAccountType.BILANSOWY), StatementConst.WhereOperator.EQUAL);
			} else {
				whereBuilder.and().addCondition("Account.account_type", accountToFindInfo.getAccountType(), StatementConst.WhereOperator.EQUAL);
			}
		} else {
			// An overridden account type is always used as given, so the balance-only substitution
			// for non-CIT activity never applies to it.
			whereBuilder.and().addCondition("Account.account_type", accountToFindInfo.getAccountType(), StatementConst.WhereOperator.EQUAL);
		}

		// Only accounts with status 1 can match.
		whereBuilder.and().addCondition("Account.status", new DestinyPrimitive(1), StatementConst.WhereOperator.EQUAL);

		whereBuilder.closeBracket();

		final SysOption optionDef = context.manager.optionsListByName().get("account");
		final Map<DestinyPrimitive, DestinyPrimitive> fieldsByValues = new HashMap<DestinyPrimitive, DestinyPrimitive>();

		// Analytics whose value is not above zero, such as the 0 placeholders from buildAnalytics,
		// add no condition, so they leave those columns unconstrained in the query.
		for(final IdAnalyticsField analyticsField : analyticsFields) {
			if(analyticsField.value.asDD().biggerThan(0)) {
				final SysField field = getAnalyticsField(optionDef, analyticsField);
				fieldsByValues.put(field.id(), analyticsField.value);
			}
		}
		// Analytic values are keyed by the account field id and handed to selectFromRelation
		// together with the bracketed WHERE conditions.
		final DestinyDBStatementResult result = statement.selectFromRelation(fieldsByValues, "Account", whereBuilder);

		if(result.getRowCount() > 0) {
			// Only the first returned row is used when several accounts match.
			account.wrap(result.getValuesAsMap(0));
		}
		return account;
	}

	private SysField getAnalyticsField(final SysOption optionDef, final IdAnalyticsField analyticsField) {
		// Returns null when the account option has no field of that name.
		return optionDef.fields.get(analyticsField.fieldName);
	}

	/**
	 * Compares the stored field name text exactly, with case taken into account.
	 */
	private boolean hasAnalyticWithFieldname(final String fieldname, final List<IdAnalyticsField> analyticsFields) {
		for(final IdAnalyticsField analyticsField : analyticsFields) {
			if(analyticsField.fieldName.asString().equals(fieldname)) {
				return true;
			}
		}
		return false;
	}

	private Account addNewAccount(final Boolean isOnCit, final DestinyPrimitive idActivity, final List<IdAnalyticsField> analyticsFields, final DestinyPrimitive idOrganization,
			final DestinyUserContext context, final DestinyExecutor executor, final AccountToFindInfo accountToFindInfo, final AbstractDecreeAdapter adapter) throws DestinyGlobalException {

		final AccountDef accountDef = accountToFindInfo.getAccountDef();
		final Account account = new Account(null, executor);
		if(!accountDef.exists()) {
			return account;
		}
		account.setAccountDef(accountDef);
		account.setName(accountDef.name());
		// Uses the same account-type rule as findAccount, so a later findAccount with the same
		// inputs can match the inserted account.
		if(!accountToFindInfo.isAccountTypeOverdriven() && accountDef.idAccountType().asLong() == SysConstAccountType.BILANSOWO_PODATKOWY
				&& !isOnCit) {
			account.setIdAccountType(new DestinyPrimitive(SysConstAccountType.BILANSOWY));
		} else {
			account.setIdAccountType(accountToFindInfo.getAccountType());
		}

		// With an adapter only company-valid predefined analytics present on the account option
		// are written; without one, activity and, unless DISABLE_MRK_DECREE is set, organization
		// are written instead.
		if (adapter != null) {
			final Map<Long, PredefinedAnalyticsBeh> predefinedAnalytics = AccountAnalytics.predefinedAnalytics;
			for (final PredefinedAnalyticsBeh predefinedAnalyticsBeh: predefinedAnalytics.values()) {
				if (context.manager.optionsListByName().get("account").fields.containsKey(predefinedAnalyticsBeh.getFieldName()) && predefinedAnalyticsBeh.isValidForCompany(context)) {
					account.getValues().setParam(predefinedAnalyticsBeh.getFieldName(), predefinedAnalyticsBeh.getValue(adapter));
				}
			}
		} else {
			account.setIdActivity(idActivity);
			if(!context.manager.getConfiguration().getParam(SysConfigUtils.DISABLE_MRK_DECREE).value().asBoolean()) {
				account.setIdOrganization(idOrganization);
			}
		}

		account.setIdAccountVar(accountDef.idAccountVar());

		// All analytics are written, including zero placeholders, and an entry whose field name
		// matches a column written earlier replaces that value.
		for(final IdAnalyticsField analyticsField : analyticsFields) {
			account.getValues().setParam(analyticsField.fieldName.asString(), analyticsField.value);
		}
		// The account is inserted at once with the caller's context, so a lookup creates
		// persistent rows as a side effect.
		account.insert(context);

		return account;
	}

	/**
	 * Looks for the row id in this order: a constant-list key in the data, then a direct
	 * "id_<option>" key, then a recursive walk over foreign keys; null means nothing was found.
	 */
	public static DeeperSearchResult search(final DestinyManager manager, final DestinyExecutor executor, final DestinyMap data,
			final SysConstList sysConstList, final SysField fieldToFind, final SysOption optionToFind, final SysOption actOptionDef) throws DestinyGlobalException {

		DeeperSearchResult deeperSearchResult = null;
		if(sysConstList.hasValues()) {
			// The list-keyed parameter is preferred and the item-keyed one is the fallback; when
			// the list has values but neither key is in the data, null is returned without any
			// option search.
			String idFieldForOption = "id_sys_const_list-" + sysConstList.name().asString();
			if(!data.hasParameter(idFieldForOption)) {
				idFieldForOption = "id_sys_const_item-" + sysConstList.name().asString();
			}
			if(data.hasParameter(idFieldForOption)) {
				deeperSearchResult = new DeeperSearchResult();
				deeperSearchResult.idRow = data.getPrimitive(idFieldForOption);
			} else {
				return null;
			}
		} else {
			if(deeperSearchResult == null && optionToFind != null) {
				final String idFieldForOption = "id_" + optionToFind.name().asString();
				if(data.hasParameter(idFieldForOption)) {
					deeperSearchResult = new DeeperSearchResult();
					deeperSearchResult.idRow = data.getPrimitive(idFieldForOption);
				}
			}

			// One visited list is shared by the whole recursive walk, so a row reached through two
			// different paths is searched only once.
			final List<String> visitedRows = new ArrayList<String>();

			if(deeperSearchResult == null) {
				deeperSearchResult = _search(manager, executor, data, fieldToFind, optionToFind, actOptionDef, 0, visitedRows);
			}
		}
		return deeperSearchResult;
	}

	/**
	 * Searches the current row's own foreign keys first, then its free-row fields, and only then
	 * loads each referenced row and recurses into it; the first match found at any depth is
	 * returned.
	 */
	private static DeeperSearchResult _search(final DestinyManager manager, final DestinyExecutor executor, final DestinyMap data, final SysField fieldToFind,
			final SysOption optionToFind, final SysOption actOptionDef, int searchLevel, final List<String> visitedRows) throws DestinyGlobalException {

		//warunek osiągnięcia maksymalnego poziomu glebokosci szukania
		if(searchLevel > MAX_SEARCH_LEVEL) {
			return null;
		}

		DeeperSearchResult result = null;

		//szukanie po polach this
		final List<SysField> fkFields = actOptionDef.getFkFields();
		// A foreign key counts as a hit when the data holds that field and its target option has
		// the same name as the one sought; the field's value is the row id.
		for(final SysField fkField : fkFields) {
			try {
				if(data.hasParameter(fkField.fieldName().asString())) {
					final SysOption fkOption = manager.optionListById().get(fkField.getFkOptionId(manager, executor).asString());
					if(fkOption.name().asString().equals(optionToFind.name().asString())) {
						//znalezlismy szukana opcje, szukamy id wiersza
						result = new DeeperSearchResult();
						result.idRow = data.getPrimitive(fkField.fieldName().asString());
						return result;
					}
				}
			} catch(final Exception e) {
				System.out.println(fkField);
			}
		}

		//szukanie po polach wolnego wiersza, gdzie użytkownik podaje na jaka opcje chce wskazac
		if(result == null) {
			final List<SysField> freeRowFields = actOptionDef.getFreeRowFields();
			for(final SysField freeRowField : freeRowFields) {
				try {
					if(data.hasParameter(freeRowField.fieldName().asString())) {
						DestinyPrimitive fkOptionId = null;
						// A free-row field points to an option chosen per row: the option id is
						// read from id_sys_option, or from the column named by freeRowOption when
						// that is set.
						String fieldNameToFkOption = "id_sys_option";
						if(freeRowField.freeRowOption().hasValue()) {
							fieldNameToFkOption = freeRowField.freeRowOption().asString();
						}
						fkOptionId = data.getPrimitive(fieldNameToFkOption);
						if(fkOptionId != null && fkOptionId.hasValue()) {
							final SysOption fkOption = manager.optionListById().get(fkOptionId.asString());
							if(fkOption.name().asString().equals(optionToFind.name().asString())) {
								//znalezlismy szukana opcje, szukamy id wiersza
								result = new DeeperSearchResult();
								result.idRow = data.getPrimitive(freeRowField.fieldName().asString());
								return result;
							}
						}
					}
				} catch(final Exception e) {
					System.out.println(freeRowField);
				}
			}
		}

		// rekurencyjne szukanie
		if(result == null) {
			for(final SysField fkField : fkFields) {
				// Once a recursive call has returned a result, the next pass returns it, so the
				// remaining foreign keys are not explored.
				if(result != null) {
					return result;
				}
				if(data.hasParameter(fkField.fieldName().asString())) {

					final SysOption optionToDeeperSearchDef = manager.optionListById().get(fkField.getFkOptionId(manager, executor).asString());
					// Referenced rows that cannot be loaded or are empty are skipped rather than
					// ending the search.
					final DestinyMap dataToDeeperSearch = getDataFromFkOption(optionToDeeperSearchDef.name().asString(), data.getPrimitive(fkField.fieldName().asString()), executor);
					if(dataToDeeperSearch == null || dataToDeeperSearch.size() <= 0) {
						continue;
					}
					//bezsensowne jest przeszukiwanie tego samego wiersza z tej samej opcji ale z takim samym id-kiem
					if(optionToDeeperSearchDef.id().asLong() == actOptionDef.id().asLong() && data.getPrimitive("id").asLong() == dataToDeeperSearch.getPrimitive("id").asLong()) {
						continue;
					}
					// Visited rows are keyed as option id, a dash and row id, e.g. "12-345", so
					// equal ids in different tables stay distinct.
					final String key = optionToDeeperSearchDef.id().asLong() + "-" + dataToDeeperSearch.getPrimitiveAsString("id");

					if(visitedRows.contains(key)) {
						//nie wchodzimy do wiersza już sprawdzonego
						continue;
					}
					visitedRows.add(key);

					// szukamy w innej opcji
					final int currentSearchLevel = searchLevel;
					searchLevel++;
					result = _search(manager, executor, dataToDeeperSearch, fieldToFind, optionToFind, optionToDeeperSearchDef, searchLevel, visitedRows);
					searchLevel = currentSearchLevel;
				}
			}
		}
		return result;
	}

	/**
	 * Loads the first row with the given id from the named option table with row visibility set to
	 * ALL, returning its values or null when no row matches.
	 */
	public static DestinyMap getDataFromFkOption(final String optionName, final DestinyPrimitive id, final DestinyExecutor executor) throws DestinyGlobalException {
		final DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

		final DestinyDBStatementResult result = statement.selectDataFrom(optionName)
				.setRowsVisibility(StatementConst.RowsVisibility.ALL)
				.addWhere("id", id).executeSelect();

		if(result.getRowCount() > 0) {
			return result.getRow(0).getValues();
		}
		return null;
	}

	/**
	 * Delegates to Account.findByElements and returns the Account, which stays unfilled if the
	 * lookup fills nothing.
	 */
	@SuppressWarnings("unused")
	private Account findAccountByElements(final Organization organization, final List<AccountElem> elementToFind, final AccountDef accountDef, final DestinyExecutor executor) throws DestinyGlobalException {
		final Account account = new Account(null, executor);
		account.findByElements(organization, accountDef, elementToFind);
		return account;
	}
}
