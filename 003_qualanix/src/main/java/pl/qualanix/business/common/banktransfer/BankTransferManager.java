/*
 * Builds and saves bank transfer records for three kinds of payment: salary payouts to workers,
 * ZUS contributions and PIT tax taken from a monthly declaration, and per-person ZUS and PIT
 * amounts from the self-employed report rows of such a declaration. The public generate methods
 * choose amounts and recipient accounts. The protected make helpers fill a new BankTransfer with
 * customer, source, type, identifiers and dates, but they do not save it. The generate methods
 * then set the account and amount, save the record and log each insert in the shared changeInfo.
 * Missing worker data found while building self-employed transfers is appended to the public
 * answer string.
 */
package pl.qualanix.business.common.banktransfer;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.jruby.embed.ScriptingContainer;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.options.BankTransfer;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerPartition;
import pl.qualanix.business.common.options.ZusDra;
import pl.qualanix.business.common.options.ZusRaportWorker;
import pl.qualanix.business.common.sysconst.SysConstPartitionType;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;

/**
 * Implements ChangeInfoTracker by exposing changeInfo through its getter and setter, so a caller
 * can read which transfer rows one or more generate calls inserted.
 */
public class BankTransferManager implements ChangeInfoTracker {
	/**
	 * Fixed destination accounts. The pre-2018 ZUS DRA path uses all three, one per contribution
	 * amount. Every self-employed RCA transfer uses the one matching the amount paid.
	 */
	public static final String BANK_ACCOUNT_ZUS51 = "83101010230000261395100000";
	public static final String BANK_ACCOUNT_ZUS52 = "78101010230000261395200000";
	public static final String BANK_ACCOUNT_ZUS53 = "73101010230000261395300000";

	/**
	 * Gets one INSERT entry per saved transfer. It is never reset here, so a reused instance also
	 * reports rows from earlier calls unless setChangeInfo replaces it.
	 */
	protected ChangeInfo changeInfo = new ChangeInfo();

	/**
	 * Starts empty and grows by a comma-prefixed message with the worker's first and last name
	 * each time a self-employed transfer is built for a worker without a tax office, PESEL or NIP.
	 * Nothing here clears it.
	 */
	public String answer = ""; // odpowiedź

	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(ChangeInfo value) {
		changeInfo = value;
	}

	private MnemonicProvider _mnemonicProvider;

	/**
	 * Created on first use with a script engine backed by a new JRuby ScriptingContainer, then
	 * reused for every later salary transfer title built by this instance.
	 */
	protected MnemonicProvider getMnemonicProvider() {
		if (_mnemonicProvider == null) {
			_mnemonicProvider = new MnemonicProvider();
			ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
			scriptExecutorEngine
					.setProvidedContainer(new ScriptingContainer());
			_mnemonicProvider.setScriptExecutorEngine(scriptExecutorEngine);
		}
		return _mnemonicProvider;
	}

	/**
	 * Splits a salary's net pay over the worker's bank-transfer partitions and sends the rest to
	 * the worker's main account. Example with net pay 1000, a constant partition of 300 and a 50
	 * percent partition: 300 leaves 700, then 500 leaves 200, and 200 goes to the main account.
	 * With a constant 800 first instead, the 50 percent share of 500 is capped at the remaining
	 * 200, so the main-account amount is zero.
	 */
	protected void generateSalariesBankTransfer(DestinyPrimitive idBankAccount,
			Salaries salaries, DestinyUserContext context, Payroll payroll,
			DestinyPrimitive transferDate) throws DestinyGlobalException {

		// nie ma do czego generować
		if (salaries.doWyplaty().asDD().lessOrEqualThan(DestinyDecimal.ZERO)) {
			// Zero or negative net pay stops here, before the payroll or date defaults are
			// resolved, so neither partition nor main-account transfers are created.
			return;
		}

		// Null only when called through the public overload; the salary's own payroll is then used
		// for the template and the default date.
		if (payroll == null) {
			payroll = salaries.payroll();
		}

		// A missing or empty date falls back to the payroll payment date. The resolved date both
		// selects the partitions and becomes every transfer's payment date.
		if (transferDate == null || !transferDate.hasValue()) {
			transferDate = payroll.paymentDate();
		}

		Worker worker = salaries.worker();

		// Partitions are chosen for the transfer date and the salary's employment form, and they
		// are paid in the order the list returns them.
		List<WorkerPartition> partitionList = worker
				.getBankTransferPartition(transferDate,
						salaries.idEmploymentForm());

		// Running remainder. Each partition subtracts from it, and what is left after the loop
		// goes to the main account.
		DestinyDecimal toPay = salaries.doWyplaty().asDD();

		for (WorkerPartition partition : partitionList) {
			DestinyDecimal partPay = DestinyDecimal.ZERO;

			// A partition of any other type keeps partPay at zero, yet the call below still runs
			// with that zero amount.
			if (partition.idPartitionType().asLong() == SysConstPartitionType.CONST_VALUE) {
				partPay = partition.value().asDD();
			} else if (partition.idPartitionType().asLong() == SysConstPartitionType.PERCENT_VALUE) {
				// The percentage applies to the full net pay, not to the remainder, and the result
				// is divided by 100 to two decimals. Example: 2000 at 12.5 gives 25000, then
				// 250.00.
				partPay = salaries.doWyplaty().asDD()
						.multiply(partition.value().asDD());
				partPay = partPay.divide(DestinyDecimal.HUNDRED, 2);// TODO
																	// doprecyzować
			}

			// Capping keeps the partition total at or below net pay, so toPay never goes negative.
			if (partPay.biggerThan(toPay)) {
				partPay = toPay;
			}

			toPay = toPay.subtract(partPay);

			makeBankTransferForSalaryAmount(idBankAccount, salaries, context,
					payroll, transferDate, partPay.toPrimitive(),
					partition.bankAccount());
		}

		// The remainder is paid to the worker's own account after all partitions.
		makeBankTransferForSalaryAmount(idBankAccount, salaries, context,
				payroll, transferDate, toPay.toPrimitive(),
				worker.bankAccount());
	}

	/**
	 * Passes a null payroll so the protected method takes it from the salary record.
	 */
	public void generateSalariesBankTransfer(DestinyPrimitive idBankAccount,
			Salaries salaries, DestinyPrimitive transferDate,
			DestinyUserContext context) throws DestinyGlobalException {
		generateSalariesBankTransfer(idBankAccount, salaries, context, null,
				transferDate);
	}

	/**
	 * Creates transfers for every salary record of the payroll. The given payroll is passed down
	 * so each record uses it instead of loading its own. A null or empty date means the payroll
	 * payment date.
	 */
	public void generatePayrollBankTransfer(DestinyPrimitive idBankAccount,
			Payroll payroll, DestinyPrimitive transferDate,
			DestinyUserContext context) throws DestinyGlobalException {
		List<Salaries> salariesList = payroll.getSalaries(context.manager);

		for (Salaries salaries : salariesList) {
			generateSalariesBankTransfer(idBankAccount, salaries, context,
					payroll, transferDate);
		}
	}

	/**
	 * Prepares an unsaved ZUS transfer for a DRA declaration, leaving the account and amount to
	 * the caller. Example for declaration month March 2017: the reference date is 2017-03-31, the
	 * declaration string is "201703", REGON comes from the company config loaded for 2017-03-31,
	 * and the payment date is 2017-04-15 moved forward by getNextWorkingDayIfHoliday.
	 */
	protected BankTransfer makeZusDraBankTransfer(DestinyPrimitive idBankAccount,
			ZusDra zusDra, DestinyUserContext context)
			throws DestinyGlobalException {
		BankTransfer bankTransfer = new BankTransfer(null, context
				.getDataProvider().getExecutor());

		// The customer is a row of the offices option, identified by the fixed id below.
		bankTransfer.setIdSysOptionCust(context.manager.optionsListByName()
				.get("offices").id());
		// TODO zus virtualny

		bankTransfer.setIdRowCust(new DestinyPrimitive(Long.valueOf(8589934593L))); // ZUS
		bankTransfer.setCustName(new DestinyPrimitive("ZUS"));
		bankTransfer.setCustPlace(new DestinyPrimitive("Warszawa"));
		bankTransfer.setCustAddress(new DestinyPrimitive("ul. Szamocka 3, 5"));
		bankTransfer.setCustPostCode(new DestinyPrimitive("01-748"));
		// TODO - tu musze dac opcje ze w payroll - dla zus

		bankTransfer.setIdSysOptionSource(context.manager.optionsListByName()
				.get("zus_dra").id());
		bankTransfer.setIdRowSource(zusDra.id());
		bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934860L)));
		bankTransfer.setIdBankAccountFrom(idBankAccount);

		// zus miesieczny
		bankTransfer
				.setIdTransferIdentSupplementaryZus(new DestinyPrimitive(
						Long.valueOf(8589934863L)));

		SysConfigCompany configCompany = new SysConfigCompany(context
				.getDataProvider().getExecutor());
		// Last day of the declaration month. For February 2016 this is 2016-02-29.
		DateTime date = zusDra.monthYear().asDateTime().dayOfMonth()
				.withMaximumValue();
		// Loading the config for month end makes the REGON the one in force on that day.
		configCompany.loadForDate(new DestinyPrimitive(date));
		bankTransfer.setIdentSupplementary(configCompany.regon());

		bankTransfer
				.setIdTransferTypeZus(new DestinyPrimitive(Long.valueOf(8589934873L)));
		// TODO set this.idTransferZusFormSign
		bankTransfer.setDeclarationNumber(zusDra.declarationId());

		// Year and month of the month-end date, for example "201611" for November 2016.
		String declarationIdent = DateTimeFormat.forPattern("yyyyMM").print(
				date);

		bankTransfer.setDeclaration(new DestinyPrimitive(declarationIdent));
		// One month after month end, then day 15. From 2017-01-31 this gives 2017-02-28 and then
		// 2017-02-15.
		bankTransfer.setPaymentDate(new DestinyPrimitive(DateUtils
				.getNextWorkingDayIfHoliday(date.plusMonths(1).withDayOfMonth(
						15))));

		return bankTransfer;
	}

	/**
	 * Saves either one or three ZUS transfers for the declaration, choosing by the payment date
	 * computed in makeZusDraBankTransfer. For a December 2017 declaration that date is 2018-01-15,
	 * which is after 2018-01-01, so a single transfer is made. For November 2017 the date is
	 * 2017-12-15, so the three-transfer branch runs. Unlike the self-employed path, amounts are
	 * not checked for zero here.
	 */
	public void generateZusDraBankTransfer(DestinyPrimitive idBankAccount,
			ZusDra zusDra, DestinyUserContext context)
			throws DestinyGlobalException {

		BankTransfer zus51transfer = makeZusDraBankTransfer(idBankAccount,
				zusDra, context);

		if (zus51transfer.paymentDate().asDateTime()
				.isAfter(new DateTime(2018, 1, 1, 0, 0))) {
			// postepowanie dla plaskodmowy
			zus51transfer.setBankAccountTo(context.manager.getConfiguration()
					.getParam(SysConfig.ZUS_BANK_ACCOUNT).getValues()
					.getPrimitive("value"));
			zus51transfer.setAmount(zusDra.allZusToPay().toPrimitive());

			// The row change reads the id after save, so it records the id of the saved row.
			zus51transfer.save(context);
			changeInfo.addRowChange(
					zus51transfer.getOptionId(context.manager),
					zus51transfer.id(), RowChangeType.INSERT);
		} else {
			// postepowanie dla czasu przed plaskadanina

			zus51transfer.setBankAccountTo(new DestinyPrimitive(
					BANK_ACCOUNT_ZUS51));
			// The three amounts go to the ZUS51, ZUS52 and ZUS53 accounts respectively.
			zus51transfer.setAmount(zusDra.kwZaplatyPl());

			zus51transfer.save(context);
			changeInfo.addRowChange(
					zus51transfer.getOptionId(context.manager),
					zus51transfer.id(), RowChangeType.INSERT);

			// Each further transfer is rebuilt by makeZusDraBankTransfer so it becomes a separate
			// record rather than a re-save of the first.
			BankTransfer zus52transfer = makeZusDraBankTransfer(idBankAccount,
					zusDra, context);

			zus52transfer.setBankAccountTo(new DestinyPrimitive(
					BANK_ACCOUNT_ZUS52));
			zus52transfer.setAmount(zusDra.kwDoZaplatyVii());

			zus52transfer.save(context);
			changeInfo.addRowChange(
					zus52transfer.getOptionId(context.manager),
					zus52transfer.id(), RowChangeType.INSERT);

			BankTransfer zus53transfer = makeZusDraBankTransfer(idBankAccount,
					zusDra, context);
			zus53transfer.setBankAccountTo(new DestinyPrimitive(
					BANK_ACCOUNT_ZUS53));
			zus53transfer.setAmount(zusDra.kwDoZaplatyViii());

			zus53transfer.save(context);
			changeInfo.addRowChange(
					zus53transfer.getOptionId(context.manager),
					zus53transfer.id(), RowChangeType.INSERT);
		}

	}

	/**
	 * Prepares an unsaved tax-office transfer for a DRA declaration. The recipient, with its PIT
	 * account, comes from Offices.getOfficeForPit for the declaration month. Example for June
	 * 2017: month end is 2017-06-30, the year is "17", the period number is "06", and the payment
	 * date is 2017-07-20 moved forward by getNextWorkingDayIfHoliday.
	 */
	protected BankTransfer makePitBankTransfer(DestinyPrimitive idBankAccount,
			ZusDra zusDra, DestinyUserContext context)
			throws DestinyGlobalException {
		BankTransfer bankTransfer = new BankTransfer(null, context
				.getDataProvider().getExecutor());

		bankTransfer.setIdSysOptionCust(context.manager.optionsListByName()
				.get("offices").id());
		Offices pitOffice = Offices.getOfficeForPit(zusDra.monthYear(), context);

		bankTransfer.setIdRowCust(pitOffice.id());
		bankTransfer.setBankAccountTo(pitOffice.pitAccount());
		bankTransfer.setCustName(pitOffice.name());
		bankTransfer.setCustPlace(pitOffice.city());
		bankTransfer.setCustAddress(pitOffice.address());
		bankTransfer.setCustPostCode(pitOffice.postCode());

		bankTransfer.setIdSysOptionSource(context.manager.optionsListByName()
				.get("zus_dra").id());
		bankTransfer.setIdRowSource(zusDra.id());
		bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934861L)));
		bankTransfer.setIdBankAccountFrom(idBankAccount);

		bankTransfer
				.setIdTransferIdentSupplementaryUs(new DestinyPrimitive(
						Long.valueOf(8589934868L)));

		SysConfigCompany configCompany = new SysConfigCompany(context
				.getDataProvider().getExecutor());

		DateTime date = zusDra.monthYear().asDateTime().dayOfMonth()
				.withMaximumValue();
		configCompany.loadForDate(new DestinyPrimitive(date));
		bankTransfer.setIdentSupplementary(configCompany.regon());

		bankTransfer.setYear(new DestinyPrimitive(DateTimeFormat
				.forPattern("yy").print(date)));
		bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(
				Long.valueOf(8589934883L)));
		bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat
				.forPattern("MM").print(date)));
		bankTransfer.setPaymentDate(new DestinyPrimitive(DateUtils
				.getNextWorkingDayIfHoliday(date.plusMonths(1).withDayOfMonth(
						20))));

		return bankTransfer;
	}

	/**
	 * Saves up to two tax transfers: sumTax under form PIT-4 and sumTaxLump under PIT-8A. Each is
	 * built only when its amount is non-zero.
	 */
	public void generatePitBankTransfer(DestinyPrimitive idBankAccount,
			ZusDra zusDra, DestinyUserContext context)
			throws DestinyGlobalException {

		if (!zusDra.sumTax().asDD().isEqualZero()) {
			BankTransfer pit4BankTransfer = makePitBankTransfer(idBankAccount,
					zusDra, context);

			pit4BankTransfer.setAmount(zusDra.sumTax());
			pit4BankTransfer.setFormSign(new DestinyPrimitive("PIT-4"));
			pit4BankTransfer.save(context);
			changeInfo.addRowChange(
					pit4BankTransfer.getOptionId(context.manager),
					pit4BankTransfer.id(), RowChangeType.INSERT);
		}

		if (!zusDra.sumTaxLump().asDD().isEqualZero()) {

			BankTransfer pit8BankTransfer = makePitBankTransfer(idBankAccount,
					zusDra, context);

			pit8BankTransfer.setAmount(zusDra.sumTaxLump());
			pit8BankTransfer.setFormSign(new DestinyPrimitive("PIT-8A"));
			pit8BankTransfer.save(context);
			changeInfo.addRowChange(
					pit8BankTransfer.getOptionId(context.manager),
					pit8BankTransfer.id(), RowChangeType.INSERT);
		}

	}

	// self employed
	public void generateSelfDraBankTransfer(DestinyPrimitive idBankAccount,
			ZusDra zusDra, DestinyUserContext context)
			throws DestinyGlobalException {

		// Each self-employed report row of the declaration gets its own set of transfers.
		List<ZusRaportWorker> zusRaportList = zusDra
				.getZusRaportWorker(context.manager);

		for (ZusRaportWorker zusRaport : zusRaportList) {
			generateSelfRcaBankTransfer(idBankAccount, zusRaport, context);
		}

	}

	/**
	 * Saves up to five transfers for one report row, each only when its amount is non-zero. The
	 * kw51, kwSkZdr and kw53 amounts go to the ZUS51, ZUS52 and ZUS53 accounts. The kwPit4 and
	 * kwPit8a amounts go to the worker's tax office, both under form sign PIT-36.
	 */
	public void generateSelfRcaBankTransfer(DestinyPrimitive idBankAccount,
			ZusRaportWorker zusRaportWorker, DestinyUserContext context)
			throws DestinyGlobalException {

		if (!zusRaportWorker.kw51().asDD().isEqualZero()) {
			BankTransfer zus51transfer = makeSelfZusRcaBankTransfer(
					idBankAccount, zusRaportWorker, context);

			zus51transfer
					.setBankAccountTo(new DestinyPrimitive(BANK_ACCOUNT_ZUS51));
			zus51transfer.setAmount(zusRaportWorker.kw51());
			zus51transfer.save(context);
			changeInfo.addRowChange(
					zus51transfer.getOptionId(context.manager),
					zus51transfer.id(), RowChangeType.INSERT);
		}

		if (!zusRaportWorker.kwSkZdr().asDD().isEqualZero()) {

			BankTransfer zus52transfer = makeSelfZusRcaBankTransfer(
					idBankAccount, zusRaportWorker, context);

			zus52transfer
					.setBankAccountTo(new DestinyPrimitive(BANK_ACCOUNT_ZUS52));
			zus52transfer.setAmount(zusRaportWorker.kwSkZdr());
			zus52transfer.save(context);
			changeInfo.addRowChange(
					zus52transfer.getOptionId(context.manager),
					zus52transfer.id(), RowChangeType.INSERT);
		}

		if (!zusRaportWorker.kw53().asDD().isEqualZero()) {

			BankTransfer zus53transfer = makeSelfZusRcaBankTransfer(
					idBankAccount, zusRaportWorker, context);

			zus53transfer
					.setBankAccountTo(new DestinyPrimitive(BANK_ACCOUNT_ZUS53));
			zus53transfer.setAmount(zusRaportWorker.kw53());

			zus53transfer.save(context);
			changeInfo.addRowChange(
					zus53transfer.getOptionId(context.manager),
					zus53transfer.id(), RowChangeType.INSERT);
		}

		if (!zusRaportWorker.kwPit4().asDD().isEqualZero()) {
			BankTransfer pit4BankTransfer = makeSelfPitBankTransfer(
					idBankAccount, zusRaportWorker, context);

			pit4BankTransfer.setAmount(zusRaportWorker.kwPit4());
			pit4BankTransfer.setFormSign(new DestinyPrimitive("PIT-36"));
			pit4BankTransfer.save(context);
			changeInfo.addRowChange(
					pit4BankTransfer.getOptionId(context.manager),
					pit4BankTransfer.id(), RowChangeType.INSERT);
		}

		if (!zusRaportWorker.kwPit8a().asDD().isEqualZero()) {

			BankTransfer pit8BankTransfer = makeSelfPitBankTransfer(
					idBankAccount, zusRaportWorker, context);

			pit8BankTransfer.setAmount(zusRaportWorker.kwPit8a());
			pit8BankTransfer.setFormSign(new DestinyPrimitive("PIT-36"));
			pit8BankTransfer.save(context);
			changeInfo.addRowChange(
					pit8BankTransfer.getOptionId(context.manager),
					pit8BankTransfer.id(), RowChangeType.INSERT);
		}

	}

	/**
	 * Prepares an unsaved tax transfer for one self-employed worker. The office is loaded from the
	 * worker's idOffices. The identifier is the worker's PESEL, and the source is the report row,
	 * linked to the worker. The year, period and payment date follow the same rule as
	 * makePitBankTransfer, with 20th of the next month.
	 */
	protected BankTransfer makeSelfPitBankTransfer(DestinyPrimitive idBankAccount,
			ZusRaportWorker zusRaportWorker, DestinyUserContext context)
			throws DestinyGlobalException {
		BankTransfer bankTransfer = new BankTransfer(null, context
				.getDataProvider().getExecutor());

		bankTransfer.setIdSysOptionCust(context.manager.optionsListByName()
				.get("offices").id());

		Offices pitOffice = new Offices(null, context.getDataProvider()
				.getExecutor());
		pitOffice.getById(zusRaportWorker.worker().idOffices());

		bankTransfer.setIdRowCust(pitOffice.id());

		// The message is added on every call, so a worker with no office and both tax amounts is
		// listed twice. The transfer is still built from whatever pitOffice holds.
		if (!zusRaportWorker.worker().idOffices().hasValue())
			answer = answer
					+ ", brak urzędu skarbowego: "
					+ zusRaportWorker.worker().firstName().asString() + " "
					+ zusRaportWorker.worker().lastName().asString();

		bankTransfer.setBankAccountTo(pitOffice.pitAccount());
		bankTransfer.setCustName(pitOffice.name());
		bankTransfer.setCustPlace(pitOffice.city());
		bankTransfer.setCustAddress(pitOffice.address());
		bankTransfer.setCustPostCode(pitOffice.postCode());

		bankTransfer.setIdSysOptionSource(context.manager.optionsListByName()
				.get("zus_raport_worker").id());
		bankTransfer.setIdRowSource(zusRaportWorker.id());
		bankTransfer.setIdWorker(zusRaportWorker.idWorker());
		bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934861L)));
		bankTransfer.setIdBankAccountFrom(idBankAccount);

		bankTransfer.setIdTransferIdentSupplementaryUs(new DestinyPrimitive(
				Long.valueOf(8589934869L)));

		bankTransfer.setIdentSupplementary(zusRaportWorker.worker().pesel());

		DateTime date = zusRaportWorker.monthYear().asDateTime().dayOfMonth()
				.withMaximumValue();

		bankTransfer.setYear(new DestinyPrimitive(DateTimeFormat
				.forPattern("yy").print(date)));
		bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(
				Long.valueOf(8589934883L)));
		bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat
				.forPattern("MM").print(date)));
		bankTransfer.setPaymentDate(new DestinyPrimitive(DateUtils
				.getNextWorkingDayIfHoliday(date.plusMonths(1).withDayOfMonth(
						20))));
		return bankTransfer;
	}

	/**
	 * Prepares an unsaved ZUS transfer for one self-employed worker. It uses the worker's PESEL
	 * and the declaration number of the parent DRA. Its payment date is the report month's last
	 * day moved back by getPrevWorkingDayIfHoliday, not the 15th of the next month. The PESEL and
	 * NIP checks run on each call, so a worker can be listed up to three times.
	 */
	protected BankTransfer makeSelfZusRcaBankTransfer(DestinyPrimitive idBankAccount,
			ZusRaportWorker zusRaportWorker, DestinyUserContext context)
			throws DestinyGlobalException {
		BankTransfer bankTransfer = new BankTransfer(null, context
				.getDataProvider().getExecutor());

		bankTransfer.setIdSysOptionCust(context.manager.optionsListByName()
				.get("offices").id());
		// TODO zus virtualny
		bankTransfer.setIdRowCust(new DestinyPrimitive(Long.valueOf(8589934593L))); // ZUS
		bankTransfer.setCustName(new DestinyPrimitive("ZUS"));
		bankTransfer.setCustPlace(new DestinyPrimitive("Warszawa"));
		bankTransfer.setCustAddress(new DestinyPrimitive("ul. Szamocka 3, 5"));
		bankTransfer.setCustPostCode(new DestinyPrimitive("01-748"));
		// TODO - tu musze dac opcje ze w payroll - dla zus

		bankTransfer.setIdSysOptionSource(context.manager.optionsListByName()
				.get("zus_raport_worker").id());
		bankTransfer.setIdRowSource(zusRaportWorker.id()); // wybrac raport
		bankTransfer.setIdWorker(zusRaportWorker.idWorker());
		bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934860L)));
		bankTransfer.setIdBankAccountFrom(idBankAccount);

		// zus miesieczny
		bankTransfer.setIdTransferIdentSupplementaryZus(new DestinyPrimitive(
				Long.valueOf(8589934864L)));

		bankTransfer.setIdentSupplementary(zusRaportWorker.worker().pesel());

		if (!zusRaportWorker.worker().pesel().hasValue())
			answer = answer + ", brak peselu: "
					+ zusRaportWorker.worker().firstName().asString() + " "
					+ zusRaportWorker.worker().lastName().asString();

		if (!zusRaportWorker.worker().tin().hasValue())
			answer = answer + ", brak nipu: "
					+ zusRaportWorker.worker().firstName().asString() + " "
					+ zusRaportWorker.worker().lastName().asString();

		DateTime date = zusRaportWorker.monthYear().asDateTime().dayOfMonth()
				.withMaximumValue();

		bankTransfer
				.setIdTransferTypeZus(new DestinyPrimitive(Long.valueOf(8589934873L)));
		// TODO set this.idTransferZusFormSign
		bankTransfer.setDeclarationNumber(zusRaportWorker.zusDra()
				.declarationId());

		String declarationIdent = DateTimeFormat.forPattern("yyyyMM").print(
				date);

		bankTransfer.setDeclaration(new DestinyPrimitive(declarationIdent));
		bankTransfer.setPaymentDate(new DestinyPrimitive(DateUtils
				.getPrevWorkingDayIfHoliday(date)));
		return bankTransfer;
	}

	/**
	 * Creates and saves one salary transfer to the given account. An amount without a value
	 * creates nothing. The customer name is "last first". The title is the payroll template's
	 * description with mnemonics resolved against the salary record's values, or "Wypłata
	 * wynagrodzenia" plus the payroll date. The payroll must already be resolved by the caller.
	 */
	private void makeBankTransferForSalaryAmount(DestinyPrimitive idBankAccountSource,
			Salaries salaries, DestinyUserContext context, Payroll payroll,
			DestinyPrimitive transferDate, DestinyPrimitive amount, DestinyPrimitive bankAccount)
			throws DestinyGlobalException {

		if (!amount.hasValue()) {
			return;
		}

		Worker worker = salaries.worker();

		BankTransfer bankTransfer = new BankTransfer(null, context
				.getDataProvider().getExecutor());
		bankTransfer.setIdSysOptionCust(context.manager.optionsListByName()
				.get("worker").id());
		bankTransfer.setIdRowCust(worker.id());

		bankTransfer.setIdSysOptionSource(context.manager.optionsListByName()
				.get("salaries").id());
		bankTransfer.setIdRowSource(salaries.id());
		bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934859L)));

		bankTransfer.setBankAccountTo(bankAccount);
		bankTransfer.setIdBankAccountFrom(idBankAccountSource);
		bankTransfer.setCustAddress(worker.address().addressLine());
		bankTransfer.setCustName(new DestinyPrimitive(worker.lastName()
				.asString()
				+ " " + worker.firstName().asString()));
		bankTransfer.setCustPlace(worker.address().place());
		bankTransfer.setCustPostCode(worker.address().postCode());

		bankTransfer.setAmount(amount);
		bankTransfer.setPaymentDate(transferDate);

		PayrollTemplate payrollTemplate = payroll.payrollTemplate();

		// A description that is empty or only whitespace falls back to the default title.
		if (!payrollTemplate.bankTransferDescr().asString().trim().isEmpty()) {
			MnemonicProvider mnemonicProvider = getMnemonicProvider();

			String title = mnemonicProvider.getMnemonic(payrollTemplate
					.bankTransferDescr().asString(), salaries.getValues(),
					context.manager.optionsListByName().get("salaries"),
					context.manager, context.getDataProvider().getExecutor(),
					new DestinyPrimitive(""));

			bankTransfer.setTitle(new DestinyPrimitive(title));
		} else {
			bankTransfer.setTitle(new DestinyPrimitive("Wypłata wynagrodzenia "
					+ payroll.payrollDate().asString()));
		}

		// Saved before logging, so the row change carries the id read from the saved record.
		bankTransfer.save(context);
		changeInfo
				.addRowChange(bankTransfer.getOptionId(context.manager),
						bankTransfer.id(), RowChangeType.INSERT);
	}

}
