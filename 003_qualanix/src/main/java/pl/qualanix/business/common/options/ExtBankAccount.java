/*
 * Wraps one ext_bank_account record, kept in the inherited values map, whose fields tie an account
 * number to a subject through id_sys_option and id_row and to a country. The SysOption and Country
 * for the stored ids are built on first request and then cached in fields. The static helpers
 * query rows whose id_sys_option equals Customer.ID and whose id_row is set and non-zero.
 * getCustomerIdByAccNo returns the id_row of one such row. getAccountIdFromNumber lists candidates
 * through getExtBankAccountList, filters them with accountCountryAndSubjectIsOk, and saves a new
 * record when none fits.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class ExtBankAccount extends DestinyOption {

	public ExtBankAccount(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public DestinyPrimitive accountNo() {
		return values.getPrimitive("account_no");
	}
	
	public void setAccountNo(DestinyPrimitive value) {
		values.setParam("account_no", value);
	}

	public DestinyPrimitive idSysOption() {
		return values.getPrimitive("id_sys_option");
	}
	
	public void setIdSysOption(DestinyPrimitive value) {
		values.setParam("id_sys_option", value);
	}
	
	private SysOption sysOption = null;
	
	/**
	 * Calls getById with the current idSysOption only on the first call; later calls return the
	 * stored instance without another query.
	 */
	public SysOption sysOption() throws DestinyGlobalException {

		if(sysOption == null) {
			SysOption value = new SysOption(null, executor);
			value.getById(idSysOption());
			sysOption = value;
		}

	    return sysOption;
	}
	
	/**
	 * Only value.id() is kept, so the argument must not be null.
	 */
	public void setSysOption(SysOption value) {
		values.setParam("id_sys_option", value.id());
	}

	public DestinyPrimitive idCountry() {
		return values.getPrimitive("id_country");
	}
	
	public void setIdCountry(DestinyPrimitive value) {
		values.setParam("id_country", value);
	}
	
	private Country country = null;
	
	public Country country() throws DestinyGlobalException {

		if(country == null) {
			Country value = new Country(null, executor);
			value.getById(idCountry());
			country = value;
		}

	    return country;
	}
	
	public void setCountry(Country value) {
		values.setParam("id_country", value.id());
	}

	public DestinyPrimitive idSysField() {
		return values.getPrimitive("id_sys_field");
	}
	
	public void setIdSysField(DestinyPrimitive value) {
		values.setParam("id_sys_field", value);
	}

	public DestinyPrimitive idRow() {
		return values.getPrimitive("id_row");
	}
	
	public void setIdRow(DestinyPrimitive value) {
		values.setParam("id_row", value);
	}

	@Override
	public String getOptionName() {
		return "ext_bank_account";
	}

	/**
	 * Returns the id_row of one row whose account_no exactly equals accountNo, or a primitive 0
	 * when nothing matches. No space-stripped variant of the number is tried here. With several
	 * matches, setLimit(1) keeps whichever row the query returns first.
	 */
	public static DestinyPrimitive getCustomerIdByAccNo(DestinyPrimitive accountNo, DestinyExecutor executor) throws DestinyGlobalException {

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder.addCondition("id_sys_option", new DestinyPrimitive(Customer.ID), StatementConst.WhereOperator.EQUAL);

		whereBuilder.and();


		whereBuilder.addCondition("account_no", accountNo, StatementConst.WhereOperator.EQUAL);

		whereBuilder.and();
		// The bracket groups both id_row checks, so a row needs an id_row that is neither null nor
		// 0 on top of the two earlier conditions.
		whereBuilder.openBracket();

				whereBuilder.isNotNull("id_row")
					.and("id_row", new DestinyPrimitive(0), StatementConst.WhereOperator.DIFFERENT_THAN);
					
		whereBuilder.closeBracket();

		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

		DestinyDBStatementResult result = statement
				.selectDataFrom("ext_bank_account")
					.setWhere(whereBuilder)
					.setLimit(1)
				.executeSelect();

		if(result.getRowCount() > 0) {
			ExtBankAccount extBankAccount = new ExtBankAccount(result.getRow(0).getValues(), executor);
			return extBankAccount.idRow();
		}

		return new DestinyPrimitive(0);

	}
	
	/**
	 * Returns null when accountNo has no value. With several accounts passing the check, the last
	 * one in list order wins, because the loop keeps overwriting result.
	 */
	public static DestinyPrimitive getAccountIdFromNumber(
			DestinyPrimitive accountNo,
			DestinyPrimitive idCustSysOption,
			DestinyPrimitive idCustRow,
			DestinyPrimitive idCountry,
			DestinyUserContext context) throws DestinyGlobalException {

		if(!accountNo.hasValue()) return null;

		List<ExtBankAccount> accountList = getExtBankAccountList(accountNo, context.getDataProvider().getExecutor()); 

		ExtBankAccount result = null;
		for(ExtBankAccount account : accountList) {

			if(accountCountryAndSubjectIsOk(account, idCustSysOption, idCustRow, idCountry)) {
				result = account;
			}
		}

		if(result != null) {
			return result.id();
		}

		// No fit was found, so a new record is built and saved through the context, and its id is
		// then returned. For example, "12 3456" is stored as "123456", and an idCountry of 0
		// becomes Country.POLAND.
		result= new ExtBankAccount(null, context.getDataProvider().getExecutor());

		result.setAccountNo(new DestinyPrimitive(accountNo.asString().replace(" ", "")));
		long idCountryParam = idCountry.asLong();
		
		if(idCountryParam == 0) {
			idCountryParam = Country.POLAND; 
		}

		result.setIdCountry(new DestinyPrimitive(idCountryParam));

		result.setIdRow(new DestinyPrimitive(idCustRow));
		result.setIdSysOption(new DestinyPrimitive(idCustSysOption));

		result.save(context);
		
		return result.id();
	}

	/**
	 * An id_country of 0 on either side counts as Country.POLAND, so an account with 0 matches a
	 * requested Country.POLAND and the reverse. The row and option ids must be equal as longs. The
	 * account number is not compared here, because the callers pass lists already filtered by
	 * number.
	 */
	public static boolean accountCountryAndSubjectIsOk(
			ExtBankAccount account,
			DestinyPrimitive idCustSysOption,
			DestinyPrimitive idCustRow,
			DestinyPrimitive idCountry) {

		long idCountryAccount = account.idCountry().asLong();
		long idCountryParam = idCountry.asLong();

		if(idCountryAccount == 0) {
			idCountryAccount = Country.POLAND; 
		}

		if(idCountryParam == 0) {
			idCountryParam = Country.POLAND; 
		}

		return idCountryAccount == idCountryParam
				&& idCustRow.asLong() == account.idRow().asLong()
				&& idCustSysOption.asLong() == account.idSysOption().asLong();

	}

	/**
	 * Matches account_no as given or, when the input contains spaces, with them removed. For
	 * example, "12 34" gives account_no = '12 34' OR account_no = '1234'. Without spaces, only the
	 * single equality is added. Rows must also have Customer.ID as id_sys_option and a non-null,
	 * non-zero id_row.
	 */
	public static List<ExtBankAccount> getExtBankAccountList(DestinyPrimitive accountNo, DestinyExecutor executor) throws DestinyGlobalException {

		String accountNoStart = accountNo.asString();
		String accountNoStartNoSpace =  accountNo.asString().replace(" ", "");

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

		whereBuilder.addCondition("id_sys_option", new DestinyPrimitive(Customer.ID), StatementConst.WhereOperator.EQUAL);

		whereBuilder.and();
		whereBuilder.openBracket();

			whereBuilder.addCondition("account_no", accountNo, StatementConst.WhereOperator.EQUAL);

			// also match the number stored without spaces
			if(!accountNoStartNoSpace.equals(accountNoStart)) {
				whereBuilder.or();
				whereBuilder.addCondition("account_no", new DestinyPrimitive(accountNoStartNoSpace), StatementConst.WhereOperator.EQUAL);
			}

		whereBuilder.closeBracket();
		whereBuilder.and();
		
		whereBuilder.openBracket();

			whereBuilder.isNotNull("id_row")
				.and("id_row", new DestinyPrimitive(0), StatementConst.WhereOperator.DIFFERENT_THAN);
					
		whereBuilder.closeBracket();

		ExtBankAccount extBankAccount = new ExtBankAccount(null, executor);
		// The empty instance only carries the executor so that the inherited get can run the built
		// condition.
		return extBankAccount.get(whereBuilder);
	}
}
