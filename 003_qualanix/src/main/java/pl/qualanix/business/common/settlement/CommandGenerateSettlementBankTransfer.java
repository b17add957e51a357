/*
 * Turns each selected settlement row into a bank transfer and then saves the transfers, merged or
 * not, together with link rows back to the settlements. For each settlement, execute first calls
 * prepareSourceCustObj, because getBankAccount and prepareAddressInfo read the worker, customer or
 * office it loads. The destination account comes from the settlement's external account, else from
 * the source document's id_ext_bank_account, else from the worker or customer. Rows with no
 * account are skipped unless create_if_no_account is set, and their numbers are reported by
 * prepareAnswer. When group_by is not 1, groupBankTransfers merges transfers and fills the shared
 * maps, so the SettlementTransfer links can be written once the merged transfers have ids.
 */
package pl.qualanix.business.common.settlement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.options.BankTransfer;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandGenerateSettlementBankTransfer extends AbstractCommandHandler {

	/**
	 * Payee of the settlement now being processed. prepareSourceCustObj resets all three and
	 * reloads them for every row.
	 */
	private Customer customer;
	private Worker worker;
	private Offices office;

	/**
	 * Numbers of settlements skipped because no destination account was found; prepareAnswer lists
	 * them.
	 */
	private List<String> notGeneratedDocuments = new ArrayList<String>();

	/**
	 * Keyed by System.identityHashCode of a transfer that will be saved; holds the settlement id
	 * and amount for each settlement that transfer covers.
	 */
	private Map<Long, List<SettlementTransferInfo>> transfersToSettlements = new HashMap<Long, List<SettlementTransferInfo>>();
	/**
	 * Filled by groupBankTransfers with the transfers that have no destination account.
	 */
	private List<BankTransfer> transfersWithoutAccNo = new ArrayList<BankTransfer>();
	/**
	 * Same keys as transfersToSettlements, mapped to the transfer object so its id can be read
	 * after save.
	 */
	private Map<Long, BankTransfer> transfersByGenId = new HashMap<Long, BankTransfer>();

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
		DestinyManager manager = commandRequest.context.manager;
		// One Settlement instance is reused and reloaded by get for every row.
		Settlement settlement = new Settlement(null, executor);
		DestinyPrimitive idSettlementOption = manager.optionsListByName().get("settlement").id();
		boolean createIfNoAccount = commandObject.commandData.getPrimitive("create_if_no_account").asBoolean();
		boolean splitPayment = commandObject.commandData.getPrimitive("split_payment").asBoolean();

		// Row ids are settlement ids; each one is loaded into the settlement below.
		List<Long> rows = commandObject.asRowCommand().rowIds;

		List<BankTransfer> bankTransfers = new ArrayList<BankTransfer>();
		for (Long rowId : rows) {

			settlement.get(rowId);
			// Must run before getBankAccount and prepareAddressInfo, which read the payee fields
			// it sets.
			prepareSourceCustObj(settlement, commandRequest);

			BankTransfer bankTransfer = new BankTransfer(null, executor);
			bankTransfer.setIdSysOptionCust(settlement.idSysOption());
			bankTransfer.setIdRowCust(settlement.idCustRow());

			// The settlement id is kept here so the link row can find it; when groupBankTransfers
			// merges a transfer, it clears this field.
			bankTransfer.setIdRowSource(new DestinyPrimitive(rowId));
			bankTransfer.setIdSysOptionSource(idSettlementOption); // SETTLEMENT

			bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934859L)));
			// Split-payment-capable settlements always carry register ids, TIN, document number
			// and VAT amount. With split_payment set, the type is switched and no title is set;
			// groupBankTransfers checks that type so these transfers are never merged.
			if (settlement.settlementCanBeSplitPayment()) {

				bankTransfer.setSysIdOptionRegister(settlement.sysIdOptionRegister());
				bankTransfer.setSysIdRowRegister(settlement.sysIdRowRegister());
				bankTransfer.setTin(settlement.getCustomer().tin());
				bankTransfer.setDocNumber(settlement.number());
				bankTransfer.setVatAmount(settlement.getVatValueFromRegisterSourceRow(commandRequest.context));

				if (splitPayment) {
					bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589935847L)));
				} else {
					bankTransfer.setTitle(settlement.number());
				}
			} else {
				bankTransfer.setTitle(settlement.number());
			}
			// Source account comes from the command data and is the same for every transfer.
			bankTransfer.setIdBankAccountFrom(commandObject.commandData.getPrimitive("id_bank_account"));

			// rozliczenie ma uzupelniony loader zewnetrzny, a tenze ext bank
			// account - wowczas przoduje ten z ext bank account
			if (settlement.idExtBankAccount().hasValue()) {
				ExtBankAccount extBankAccount = new ExtBankAccount(null, executor);
				extBankAccount.get(settlement.idExtBankAccount());
				bankTransfer.setIdExtBankAccount(settlement.idExtBankAccount());
				bankTransfer.setBankAccountTo(extBankAccount.accountNo());
			} else {

				// konto z dokumentu zrodlowego, a w razie braku z kontrahenta

				DestinyAbstractOption sourceDoc = new DestinyAbstractOption(null, executor);
				// The source document's option name is found through the settlement's idOption, so
				// a generic option can load that document's row.
				sourceDoc.setOptionName(manager.optionListById().get(settlement.idOption().asString()).name()
						.asString());
				sourceDoc.get(settlement.idRow());

				// When the document is missing or has no id_ext_bank_account field, getBankAccount
				// is used. It gives an empty value for an office or an unknown payee.
				if (sourceDoc.exists() && sourceDoc.getValues().hasParameter("id_ext_bank_account")) {
					DestinyPrimitive idExtBankAccount = sourceDoc.getValues().getPrimitive("id_ext_bank_account");
					ExtBankAccount extBankAccount = new ExtBankAccount(null, executor);
					extBankAccount.get(idExtBankAccount);
					bankTransfer.setIdExtBankAccount(idExtBankAccount);
					bankTransfer.setBankAccountTo(extBankAccount.accountNo());
				} else {
					bankTransfer.setBankAccountTo(getBankAccount(settlement, commandRequest));
				}
			}

			// A skipped transfer is never added to bankTransfers, so it is neither grouped nor
			// saved.
			if (!bankTransfer.bankAccountTo().hasValue() && !createIfNoAccount) {
				notGeneratedDocuments.add(settlement.number().asString());
				continue;
			}

			// leftToPayCt takes priority over leftToPayDt. The amount is scaled to 2 decimals.
			if (settlement.leftToPayCt().hasValue()) {
				bankTransfer.setAmount(settlement.leftToPayCt().asDD().scale2().toPrimitive());
			} else {
				bankTransfer.setAmount(settlement.leftToPayDt().asDD().scale2().toPrimitive());
			}
			prepareAddressInfo(bankTransfer);

			bankTransfer.setPaymentDate(new DestinyPrimitive(DateTimeUtils2.today()));

			// Tax fields are filled only when the settlement has a tax kind.
			if (settlement.idTaxKind().hasValue())
				makeTaxTranswer(settlement, bankTransfer, commandRequest.context);

			bankTransfers.add(bankTransfer);

		}
		int groupBy = commandObject.commandData.getPrimitive("group_by").asInt();

		// 0 means almost unlimited, so all transfers to one account end up in a single transfer.
		if (groupBy == 0)
			groupBy = 999999999;

		if (groupBy > 1) {
			// Transfers are saved before any link is written, because the links need the ids that
			// save assigns.
			bankTransfers = groupBankTransfers(bankTransfers, groupBy);

			for (BankTransfer bankTransfer : bankTransfers)
				bankTransfer.save(commandRequest.context);

			// Each map key gives one saved transfer, and each recorded settlement gets a link with
			// its own original amount, not the merged sum.
			for (Long bankTransferGen : transfersToSettlements.keySet()) {
				List<SettlementTransferInfo> settlementsTransferInfo = transfersToSettlements.get(bankTransferGen);
				for (SettlementTransferInfo settlementTransferInfo : settlementsTransferInfo) {
					SettlementTransfer settlementTransfer = new SettlementTransfer(null, commandRequest.context
							.getDataProvider().getExecutor());
					settlementTransfer.setIdBankTransfer(transfersByGenId.get(bankTransferGen).id());
					settlementTransfer.setIdSettlement(settlementTransferInfo.id);
					settlementTransfer.setAmount(settlementTransferInfo.value);
					settlementTransfer.save(commandRequest.context);
				}
			}
		} else if (groupBy == 1) {
			// analogicznie do wyzej zapisanie
			for (BankTransfer bankTransfer : bankTransfers) {
				// Each transfer is saved first so that its id exists. Since nothing was merged,
				// idRowSource still holds the settlement id and the full amount is linked.
				bankTransfer.save(commandRequest.context);
				SettlementTransfer settlementTransfer = new SettlementTransfer(null, commandRequest.context
						.getDataProvider().getExecutor());
				settlementTransfer.setIdBankTransfer(bankTransfer.id());
				settlementTransfer.setIdSettlement(bankTransfer.idRowSource());
				settlementTransfer.setAmount(bankTransfer.amount());
				settlementTransfer.save(commandRequest.context);
			}
		}

		return prepareAnswer(rows);
	}

	/**
	 * Fills tax-office fields unless the tax kind is the one excluded value. These are the
	 * transfer type, the supplementary id type, the company TIN and a two-digit year, then a form
	 * sign, period type and period number for each listed tax kind. A tax kind matching none of
	 * the if blocks keeps the common fields but has no form sign or period.
	 */
	private void makeTaxTranswer(Settlement settlement, BankTransfer bankTransfer, DestinyUserContext context)
			throws DestinyGlobalException {

		// to cc nie obslugujemy jeszcze
		if (settlement.idTaxKind().asLong() != 8589935815L) {
			bankTransfer.setIdTransferType(new DestinyPrimitive(Long.valueOf(8589934861L)));
			bankTransfer.setIdTransferIdentSupplementaryUs(new DestinyPrimitive(
					Long.valueOf(8589934867L)));

			SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
			DateTime date = settlement.docDate().asDateTime();

			// The company config is loaded for the settlement's document date, so the TIN is the
			// one in force at that date.
			configCompany.loadForDate(new DestinyPrimitive(date));

			bankTransfer.setIdentSupplementary(configCompany.tin());

			// "yy" gives only the last two digits of the year.
			bankTransfer.setYear(new DestinyPrimitive(DateTimeFormat.forPattern("yy").print(date)));

			if (settlement.idTaxKind().asLong() == 8589935278L) { // akcyza
				bankTransfer.setFormSign(new DestinyPrimitive("AKC-4D"));
				bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(Long.valueOf(8589934885L)));
				// AKC-4D uses day and month as its period. The other forms use the two-digit month
				// only, for example 03 for March.
				bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat.forPattern("ddMM").print(date)));
			}
			if (settlement.idTaxKind().asLong() == 8589934759L) { // vat
				bankTransfer.setFormSign(new DestinyPrimitive("VAT-7"));
				bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(Long.valueOf(8589934883L)));
				bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat.forPattern("MM").print(date)));
			}
			if (settlement.idTaxKind().asLong() == 8589934762L) { // pit
																	// 4r,
																	// pit
																	// 11
				bankTransfer.setFormSign(new DestinyPrimitive("PIT-4"));
				bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(Long.valueOf(8589934883L)));
				bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat.forPattern("MM").print(date)));
			}
			if (settlement.idTaxKind().asLong() == 8589935083L) { // pit
																	// a
																	// r
				bankTransfer.setFormSign(new DestinyPrimitive("PIT-8AR"));
				bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(Long.valueOf(8589934883L)));
				bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat.forPattern("MM").print(date)));
			}
			if (settlement.idTaxKind().asLong() == 8589934760L) { // cit
				bankTransfer.setFormSign(new DestinyPrimitive("CIT-8"));
				bankTransfer.setIdTransferPeriodTypeUs(new DestinyPrimitive(Long.valueOf(8589934883L)));
				bankTransfer.setPeriodNumber(new DestinyPrimitive(DateTimeFormat.forPattern("MM").print(date)));
			}
		}
	}

	/**
	 * Merges transfers that go to the same account into groups of at most groupBy transfers. A
	 * full group for a key makes the loop retry with an extra "_" in front of the key. For
	 * example, with groupBy 2 and three transfers to account A, the first two go under "A" and the
	 * third starts "_A". Transfers with no account pass through alone, and each split-payment
	 * transfer gets its own numeric key from lp. Each group is then collapsed into its first
	 * transfer.
	 */
	private List<BankTransfer> groupBankTransfers(List<BankTransfer> bankTransfers, int groupBy) {

		Map<String, List<BankTransfer>> groupedBankTransfers = new HashMap<String, List<BankTransfer>>();

		List<BankTransfer> resultList = new ArrayList<BankTransfer>();
		// Counter that gives every split-payment transfer a fresh key; it is incremented on each
		// pass of the loop.
		Integer lp = 0;
		for (BankTransfer bankTransfer : bankTransfers) {
			if (!bankTransfer.bankAccountTo().hasValue()) {
				transfersWithoutAccNo.add(bankTransfer);
				// Identity hash keys the maps, because this transfer object itself is what gets
				// saved.
				long gen = System.identityHashCode(bankTransfer);

				transfersToSettlements.put(gen, new ArrayList<SettlementTransferInfo>());
				transfersToSettlements.get(gen).add(
						new SettlementTransferInfo(bankTransfer.idRowSource(), bankTransfer.amount()));

				transfersByGenId.put(gen, bankTransfer);
				resultList.add(bankTransfer);
			} else {
				List<BankTransfer> list = null;

				String prefix = "";
				String key = "";
				// Loops until it finds a list for this key that is new or not yet full.
				while (list == null) {
					lp++;
					// przelewy split payment nie sa grupowane
					if (bankTransfer.idTransferType().asLong() == 8589935847L) {
						key = lp.toString();
					} else {
						key = prefix + bankTransfer.bankAccountTo().asString();
					}

					if (!groupedBankTransfers.containsKey(key)) {
						list = new ArrayList<BankTransfer>();
						groupedBankTransfers.put(key, list);
					} else if (groupedBankTransfers.containsKey(key)) {
						// Group is full, so a longer prefix is tried on the next pass.
						if (groupedBankTransfers.get(key).size() >= groupBy) {
							list = null;
							prefix = prefix + "_";
						} else if (groupedBankTransfers.get(key).size() < groupBy)
							list = groupedBankTransfers.get(key);

					}
				}
				list.add(bankTransfer);
			}
		}

		// Collapses each group into one transfer and records the settlement id and amount of each
		// member under the first member's key.
		for (String key : groupedBankTransfers.keySet()) {
			List<BankTransfer> list = groupedBankTransfers.get(key);

			BankTransfer bankTransfer = null;
			long genId = System.identityHashCode(bankTransfer);
			for (BankTransfer transfer : list) {
				if (bankTransfer == null) {
					// The first member becomes the merged transfer. Its own settlement is recorded
					// before idRowSource is cleared.
					bankTransfer = transfer;
					genId = System.identityHashCode(bankTransfer);
					transfersByGenId.put(genId, bankTransfer);
					transfersToSettlements.put(genId, new ArrayList<SettlementTransferInfo>());
					transfersToSettlements.get(genId).add(
							new SettlementTransferInfo(bankTransfer.idRowSource(), bankTransfer.amount()));
					// cos umieścić na wszelki wypadek w idrows
					bankTransfer.setIdRowSource(new DestinyPrimitive(""));
				} else {
					// Each later member adds its settlement link, its amount and its title. For
					// example, 100.00 plus 50.50 gives 150.50, and titles A and B give "A B".
					transfersToSettlements.get(genId).add(
							new SettlementTransferInfo(transfer.idRowSource(), transfer.amount()));

					bankTransfer.setAmount(bankTransfer.amount().asDD().add(transfer.amount().asDD()).scale2()
							.toPrimitive());
					bankTransfer.setTitle(new DestinyPrimitive(bankTransfer.title().asString() + " "
							+ transfer.title().asString()));
					bankTransfer.setIdRowSource(new DestinyPrimitive(""));
				}
			}
			resultList.add(bankTransfer);
		}
		return resultList;
	}

	/**
	 * Builds the summary text: the number of transfers generated is the number of rows minus the
	 * skipped ones, followed by each skipped settlement number on its own line. The text is
	 * returned through setError.
	 */
	private HandlerResponse prepareAnswer(List<Long> rows) {
		HandlerResponse response = new HandlerResponse();
		StringBuilder sb = new StringBuilder();
		sb.append("Przelewy wygenerowane pomy\u015blnie: ");
		sb.append(rows.size() - notGeneratedDocuments.size());
		if (notGeneratedDocuments.size() > 0) {
			sb.append("\n");
			sb.append("Przelewy dla poni\u017cszych dokument\u00f3w nie zosta\u0142y wygenerowane z powodu braku konta docelowego: ");
			for (String notGeneratedDocument : notGeneratedDocuments) {
				sb.append(" \n");
				sb.append(notGeneratedDocument);
			}
		}
		response.setError(sb.toString());

		return response;
	}

	private void prepareSourceCustObj(Settlement settlement, HandlerRequest request) throws DestinyGlobalException {
		// Cleared so that the previous row's payee cannot carry over to this settlement.
		this.customer = null;
		this.worker = null;
		this.office = null;

		DestinyManager manager = request.context.manager;

		// Worker and customer are matched by the option id registered under that name. Each check
		// runs only if that option exists.
		if (manager.optionsListByName().containsKey("worker")) {
			if (settlement.idSysOption().asLong() == manager.optionsListByName().get("worker").id()
					.asLong()) {
				this.worker = new Worker(null, request.context.getDataProvider().getExecutor());
				this.worker.get(settlement.idCustRow());
			}
		}

		if (manager.optionsListByName().containsKey("customer")) {
			if (settlement.idSysOption().asLong() == manager.optionsListByName().get("customer").id()
					.asLong()) {
				this.customer = new Customer(null, request.context.getDataProvider().getExecutor());
				this.customer.get(settlement.idCustRow());
			}
		}

		if (manager.optionsListByName().containsKey("offices")) {
			// Office is matched against a fixed option id instead of a looked-up one.
			if (settlement.idSysOption().asLong() == 8589934680L) {
				this.office = new Offices(null, request.context.getDataProvider().getExecutor());
				this.office.get(settlement.idCustRow());
			}
		}
	}

	/**
	 * Prefers the worker's account, then the customer's. Any other payee gives an empty value,
	 * which leads to a skip unless create_if_no_account is set.
	 */
	private DestinyPrimitive getBankAccount(Settlement settlement, HandlerRequest request) throws DestinyGlobalException {

		if (this.worker != null) {
			return this.worker.bankAccount();
		} else if (this.customer != null) {
			return this.customer.bankAccount();
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Copies payee address, name, place and post code, trying customer, then worker, then office.
	 * Line breaks are stripped from customer and office names, and a worker's name is first name,
	 * a space, then last name. It changes and returns the same transfer.
	 */
	private BankTransfer prepareAddressInfo(BankTransfer bankTransfer) {

		if (this.customer != null) {
			bankTransfer.setCustAddress(this.customer.address());
			bankTransfer.setCustName(new DestinyPrimitive(this.customer.fullName().asString().replaceAll("\n", "")
					.replaceAll("\r", "")));
			bankTransfer.setCustPlace(this.customer.postOffice());
			bankTransfer.setCustPostCode(this.customer.postCode());

		} else if (this.worker != null) {
			bankTransfer.setCustAddress(this.worker.address().addressLine());

			bankTransfer.setCustName(new DestinyPrimitive(this.worker.firstName().asString() + " "
					+ this.worker.lastName().asString()));

			bankTransfer.setCustPlace(this.worker.address().place());
			bankTransfer.setCustPostCode(this.worker.address().postCode());

		} else if (this.office != null) {
			bankTransfer.setCustAddress(this.office.address());

			bankTransfer.setCustName(new DestinyPrimitive(this.office.name().asString().replaceAll("\n", "")
					.replaceAll("\r", "")));

			bankTransfer.setCustPlace(this.office.city());
			bankTransfer.setCustPostCode(this.office.postCode());

		}
		return bankTransfer;
	}

	/**
	 * Settlement id and amount for one link row between a saved transfer and a settlement.
	 */
	class SettlementTransferInfo {
		public SettlementTransferInfo(DestinyPrimitive id, DestinyPrimitive val) {
			this.id = id;
			this.value = val;
		}

		public DestinyPrimitive id;
		public DestinyPrimitive value;
	}

}
