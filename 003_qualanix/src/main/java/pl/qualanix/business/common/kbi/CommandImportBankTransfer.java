/*
 * Imports bank statement files into an existing money document and ties the imported positions to
 * settlements. execute loads the money document named by the request's id_money_doc condition. It
 * rejects the document when its bank account has no bank or the document is closed, then parses
 * each uploaded byte area with the parser registered for that bank. setAccountStatements keeps the
 * statements for the document's account, fills and date-checks their positions, saves those inside
 * the import range and hands each to connectToSettlementsWithBankTransfer, which creates or moves
 * payments. A non-null response from setAccountStatements ends the whole import.
 */
package pl.qualanix.business.common.kbi;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.mt940.parsers.BankTransferParser;
import pl.qualanix.business.common.options.BankTransfer;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.OnlinePayment;
import pl.qualanix.business.common.options.OnlinePaymentPos;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.business.common.settlement.SettlementTransfer;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandImportBankTransfer extends AbstractCommandHandler {
	protected HandlerResponse execute(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException {
		List<byte[]> byteAreaList = commandRequest.context.message.getByteAreaList();
		DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
		HandlerResponse response = new HandlerResponse();
		DestinyPrimitive idMoneyDoc = commandRequest.getWorkContext().findConditionField("id_money_doc").getPrimitive("value");

		MoneyDoc moneyDoc = new MoneyDoc(null, executor);
		moneyDoc.get(idMoneyDoc);
		// Both checks run before any file is read, so a rejected document gets no positions.
		if (!moneyDoc.bankAccount().idBank().hasValue()) {
			response.setError("Wybrane konto bankowe nie posiada przypisanej metody importu danych.");
			response.success = false;
			return response;
		} else if (moneyDoc.isClosed().asBoolean()) {
			response.setError("Nie można zaimportować danych do zamkniętego wyciągu bankowego.");
			response.success = false;
			return response;
		}
		long idBank = moneyDoc.bankAccount().idBank().asLong();
		// Each byte area is one uploaded file. Files are handled in order, and the first one that
		// yields a response stops the rest.
		for (byte[] byteBuf: byteAreaList) {
			// The parser check sits inside the loop, so with no byte areas it never runs and the
			// untouched response is returned.
			if (!BankTransferParser.hasParseDefinition(idBank)) {
				response.setError("Wybrane konto bankowe nie posiada jeszcze zdefiniowanego mechanizmu importu. Prosimy o kontakt z serwisem");
				response.success = false;
				return response;
			}
			BankTransferParser parser = BankTransferParser.getParser(idBank);
			// new String with a Charset replaces malformed bytes instead of throwing, so a file in
			// the wrong encoding fails in the parser, not here.
			String text = new String(byteBuf, Charset.forName(parser.getEncoding()));
			List<BankStatement> allStatementsFromFile;
			try {
				allStatementsFromFile = parser.parse(text);
			} catch (Exception e) {
				pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(e);
				error.setUserMessage("Wystąpił błąd podczas przetwarzania pliku importu. Upewnij się, że wybrany plik jest właściwy dla aktualnego banku.");
				throw new DestinyGlobalException(error);
			}
			// The shared response is passed in so date errors are written onto it. A null return
			// means this file imported fully and the loop goes on.
			HandlerResponse accountStatementsResponse = setAccountStatements(commandRequest.context, response, moneyDoc, parser.checkOperationDates(), allStatementsFromFile);
			if (accountStatementsResponse != null) {
				return accountStatementsResponse;
			}
		}
		return response;
	}

	public HandlerResponse setAccountStatements(DestinyUserContext context, HandlerResponse response, MoneyDoc moneyDoc, boolean checkOperationDates, List<BankStatement> allStatementsFromFile) throws DestinyGlobalException {
		// The import range falls back to the document's own period: the start is date_from unless
		// date_from_imp is set, and the end works the same way with date_to and date_to_imp.
		LocalDate dateFromImp = moneyDoc.dateFrom().asDateTime().toLocalDate();
		if (moneyDoc.dateFromImp().hasValue()) {
			dateFromImp = moneyDoc.dateFromImp().asDateTime().toLocalDate();
		}
		LocalDate dateToImp = moneyDoc.dateTo().asDateTime().toLocalDate();
		if (moneyDoc.dateToImp().hasValue()) {
			dateToImp = moneyDoc.dateToImp().asDateTime().toLocalDate();
		}
		String actAccountNo = moneyDoc.bankAccount().accountNo().asString();
		// An empty account number on either side matches every statement; see accountIsEqual.
		List<BankStatement> statementsForAccount = getStatementsForAccount(allStatementsFromFile, actAccountNo);
		// With no matching statement nothing is saved, and the import fails with a list of the
		// account numbers found in the file.
		if (statementsForAccount.size() == 0) {
			return getAccountNotFoundResponse(allStatementsFromFile, actAccountNo);
		}
		for (BankStatement bankStatement : statementsForAccount) {
			String currencyCode;
			// The account's currency code is used only when the document has a bank account with a
			// currency; otherwise positions are built in PLN.
			if (moneyDoc.idBankAccount().hasValue() && moneyDoc.bankAccount().idCurrency().hasValue()) {
				currencyCode = moneyDoc.bankAccount().currency().code().asString();
			} else {
				currencyCode = "PLN";
			}
			List<MoneyPos> moneyPosList = bankStatement.getOperationAsMoneyPosList(context, currencyCode, moneyDoc.bankAccount());
			for (MoneyPos moneyPos : moneyPosList) {
				// Undated positions of these two document types get the import end date, so the
				// date checks below can read a date for them.
				if (!moneyPos.date().hasValue() && (moneyPos.idDocumentType().asLong()==8589934704L || moneyPos.idDocumentType().asLong() == 8589934676L)) {
					moneyPos.setDate(new DestinyPrimitive(dateToImp));
				}
			}
			// With date checking on, one out-of-range position rejects this statement before any
			// of its positions is saved. Statements handled earlier in the loop have already been
			// saved.
			if (checkOperationDates) {
				for (MoneyPos moneyPos : moneyPosList) {
					if (!DateTimeUtils2.dateIsBeetween(moneyPos.date().asDateTime().toLocalDate(), dateFromImp, dateToImp)) {
						response.setError("Jedna z pozycji wyciągu jest poza datą wyciągu. Data pozycji: " + moneyPos.date().toString());
						response.success = false;
						return response;
					}
				}
			}
			// Without date checking, out-of-range positions are skipped silently. The document id
			// is set and the position saved before linking, because linking reads
			// moneyPos.moneyDoc() and the settlements registered for the row.
			for (MoneyPos moneyPos : moneyPosList) {
				if (DateTimeUtils2.dateIsBeetween(moneyPos.date().asDateTime().toLocalDate(), dateFromImp, dateToImp)) {
					moneyPos.setIdMoneyDoc(moneyDoc.id());
					moneyPos.save(context);
					connectToSettlementsWithBankTransfer(context, moneyPos);
				}
			}
		}
		// This is reached only after all matching statements were handled. Unequal counts mean the
		// file also held other accounts, which are reported with success still true.
		if (allStatementsFromFile.size() != statementsForAccount.size()) {
			return getOtherAccountsFoundMessage(allStatementsFromFile, actAccountNo);
		}
		return null;
	}

	/**
	 * Online payments of the account's payment operator are tried first. Then an outgoing position
	 * is matched to a single bank transfer, and an incoming one to open settlements by transaction
	 * id.
	 */
	private void connectToSettlementsWithBankTransfer(DestinyUserContext context, MoneyPos moneyPos) throws DestinyGlobalException {
		DestinyManager manager = context.manager;
		Map<String, SysOption> optionsListByName = manager.optionsListByName();

		// Online payments are looked up only with the online_payment option and a payment operator
		// on the document's bank account. They are found by that operator and the position's
		// transaction identifier.
		if(optionsListByName.containsKey("online_payment") && moneyPos.moneyDoc().bankAccount().idPaymentOperator().hasValue()){
			OnlinePayment onlinePaymentDAO = new OnlinePayment(null, context.getDataProvider().getExecutor());
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("id_payment_operator", moneyPos.moneyDoc().bankAccount().idPaymentOperator());
			whereBuilder.and("transaction_ident", moneyPos.transaction());
			List<OnlinePayment> payments = onlinePaymentDAO.get(whereBuilder);
			List<DestinyOption> moneyPosSettlements = moneyPos.registersForRow("settlement", manager);
			for (OnlinePayment onlinePayment : payments) {
				OnlinePaymentPos onlinePaymentPosDAO = new OnlinePaymentPos(null, context.getDataProvider().getExecutor());
				List<OnlinePaymentPos> onlinePaymentPosList = onlinePaymentPosDAO.get("id_online_payment", onlinePayment.id());
				for (OnlinePaymentPos onlinePaymentPos : onlinePaymentPosList) {
					// Online payment positions without a payment id, or a position without a settlement, have nothing to reassign.
					if(!onlinePaymentPos.idPayment().hasValue() || moneyPosSettlements.isEmpty()){
						continue;
					}
					Payment payment = new Payment(null, context.getDataProvider().getExecutor());
					payment.get(onlinePaymentPos.idPayment());
					// Each payment found is moved onto the position's first registered settlement,
					// and its current value is kept as the later value.
					payment.setIdSettlement(moneyPosSettlements.get(0).id());
					payment.setValueLater(payment.value());
					payment.setIdPaymentType(new DestinyPrimitive(8589934756L));
					payment.setDate(moneyPos.date());
					payment.save(context);
				}
			}
			// When at least one online payment matched, the bank transfer paths are skipped, even
			// if no payment was moved.
			if (payments.size() > 0) {
				return;
			}
		}

		// An outgoing position goes on only when the bank_transfer amount field is external. An
		// incoming position needs just the option.
		if (!optionsListByName.containsKey("bank_transfer")) {
			return;
		}else if (moneyPos.outcome().hasValue()) {
			if (!optionsListByName.get("bank_transfer").fields.get("amount").isExternal()) {
				return;
			}
		}
		if ( moneyPos.outcome().hasValue()) {
			BankTransfer bt = new BankTransfer(null, context.getDataProvider().getExecutor());
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			// A transfer matches on customer option and row, payment date, the imported amount,
			// and the document's bank account as the source.
			whereBuilder.addCondition("id_sys_option_cust", moneyPos.idCustOption(manager));
			whereBuilder.and().addCondition("id_row_cust", moneyPos.idCustRow());

			whereBuilder.and().addCondition("payment_date", moneyPos.date());
			whereBuilder.and().addCondition("amount", moneyPos.impValue());
			whereBuilder.and().addCondition("id_bank_account_from", moneyPos.moneyDoc().idBankAccount());

			List<BankTransfer> result = bt.get(whereBuilder);
			List<DestinyOption> moneyPosSettlements = moneyPos.registersForRow("settlement", manager);
			// Linking runs only on an unambiguous match: exactly one transfer and exactly one
			// settlement registered for the position.
			if (result.size()==1 && moneyPosSettlements.size()==1) {
				DestinyPrimitive moneyPosSettId = moneyPosSettlements.get(0).id();
				BankTransfer bankTransfer = result.get(0);
				SettlementTransfer settlementTransfer = new SettlementTransfer(null, context.getDataProvider().getExecutor());
				List<SettlementTransfer> settlementBankTransfers = settlementTransfer.get("id_bank_transfer", bankTransfer.id());
				for (SettlementTransfer settlementBankTransfer : settlementBankTransfers) {
					Payment p = new Payment(null, context.getDataProvider().getExecutor());
					DestinyPrimitive amount = settlementBankTransfer.amount();
					Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
					s.get(settlementBankTransfer.idSettlement());
					// Each transfer link is capped by its own settlement's left value: a link of
					// 200 against 120 left gives a payment of 120. Caps apply per link and are not
					// shared across links, and a capped amount of zero or less makes no payment.
					if (s.getLeftValue().asDD().lessThan(amount.asDD())) {
						amount = s.getLeftValue();
					}
					if (amount.asDD().biggerThan(0)) {
						p.setIdSettlement(moneyPosSettId);
						p.setIdSettlementLater(settlementBankTransfer.idSettlement());
						p.setIdCurrency(moneyPos.idCurrency());
						p.setValue(amount);
						p.setValueLater(amount);
						p.setIdPaymentType(new DestinyPrimitive(8589934756L));
						p.setDate(moneyPos.date());
						p.save(context);
					}
				}
				// The position gets this import state once the single match is handled, even when
				// every link made no payment.
				moneyPos.setIdImportState(new DestinyPrimitive(8589935434L));
				moneyPos.save(context);
			}
		}else{
			// For an incoming position, transaction maps are collected first, and open settlements
			// are then looked up for each one.
			DestinyArray transactions = DestinyArray.getNew();

			if (moneyPos.idCustomer().hasValue()) {
				Customer customer = new Customer(null, context.getDataProvider().getExecutor());
				customer.get(moneyPos.idCustomer());

				// A missing customer, or one without a settlement method or a script, falls back
				// to the position's own transaction field if it has one.
				if (!customer.exists() || !customer.getValues().getPrimitive("id_sys_const_list-settlement_method").hasValue() || !customer.getValues().getPrimitive("id_sys_script").hasValue()) {
					if(moneyPos.getValues().hasParameter("transaction")){
						DestinyMap transaction = DestinyMap.getNew();
						transaction.setParam("transaction", moneyPos.getValues().getPrimitive("transaction"));
						transactions.add(transaction);
					} 
				}else{
					// Only this settlement method runs the customer's script on the position's
					// values. The result must be a DestinyArray of maps holding a transaction
					// entry, and those maps are appended. Other methods add no transactions.
					if(customer.getValues().getPrimitive("id_sys_const_list-settlement_method").asLong()==8589935772L){
						ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
						DestinyOptionData destinyOptionData = new DestinyOptionData();
						destinyOptionData.setData(moneyPos.getValues());
						ScriptResult scriptResult = scriptExecutorEngine.runScriptFromId(customer.getValues().getPrimitive("id_sys_script"), context, destinyOptionData, new DestinyMap());
						transactions.addAllFromArray((DestinyArray)scriptResult.result);
					}
				}
			}else if(moneyPos.getValues().hasParameter("transaction")){
				DestinyMap transaction = DestinyMap.getNew();
				transaction.setParam("transaction", moneyPos.getValues().getPrimitive("transaction"));
				transactions.add(transaction);
			}

			// Matching by transaction needs the settlement option to define
			// payment_transaction_id.
			if(optionsListByName.get("settlement").fields.containsKey("payment_transaction_id")){
				// What is left of the income to pay out; each payment made lowers it.
				DestinyDecimal rest = moneyPos.income().asDD();
				for (int i = 0; i<transactions.size(); i++) {
					List<DestinyOption> moneyPosSettlements = moneyPos.registersForRow("settlement", manager);
					// Without a settlement registered for the position, no transaction is matched.
					if(moneyPosSettlements.size()>0){
						StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
						// Only settlements with this transaction id that are not yet cleared
						// qualify, meaning cleared_id is zero or null.
						whereBuilder.openBracket();
							whereBuilder.addCondition("cleared_id", new DestinyPrimitive(0));
							whereBuilder.or().isNull("cleared_id");
						whereBuilder.closeBracket();
						whereBuilder.and("payment_transaction_id", transactions.getMap(i).getPrimitive("transaction"));

						Settlement s = new Settlement(null, context.getDataProvider().getExecutor());
						DestinyPrimitive amount;
						List<Settlement> list = s.get(whereBuilder);

						for (Settlement settlement : list) {
							Payment p = new Payment(null, context.getDataProvider().getExecutor());

							// The amount is what is left of the income, lowered to a settlement's
							// left value when that value is smaller: 150 against 100 left gives
							// 100, and the next settlement gets the remaining 50.
							amount = rest.toPrimitive();
							if (settlement.getLeftValue().asDD().lessThan(amount.asDD())) {
								amount = settlement.getLeftValue();
							}
							// Once rest reaches zero, later settlements get no payment, but they
							// are still saved and still update the position below.
							if (amount.asDD().biggerThan(0)) {
								p.setIdSettlement(moneyPosSettlements.get(0).id());
								p.setIdSettlementLater(settlement.id());
								p.setIdCurrency(moneyPos.idCurrency());
								p.setValue(amount);
								p.setValueLater(amount);
								p.setIdPaymentType(new DestinyPrimitive(8589934756L));
								p.setDate(moneyPos.date());
								p.save(context);
								rest = rest.subtract(amount.asDD());
							}

							settlement.save(context);

							Customer settlementCustomer = settlement.getCustomer();
							DestinyOption sourceDocument = settlement.getSourceDocument(context);

							// Customer, note and import state are written for each matched
							// settlement, so with several matches the last one processed wins. The
							// note joins the source document's cust_name and cust_tin.
							moneyPos.setIdCustomer(settlementCustomer.id());
							moneyPos.setNote(new DestinyPrimitive(sourceDocument.getValues().getPrimitive("cust_name").asString()+" "+sourceDocument.getValues().getPrimitive("cust_tin").asString()));
							moneyPos.setIdImportState(new DestinyPrimitive(8589935435L));
							moneyPos.save(context);
						}
					}
				}
			}
		}
	}


	/**
	 * Lists every file account that differs from the document's. Success stays true because the
	 * document's own statements were imported.
	 */
	private HandlerResponse getOtherAccountsFoundMessage(List<BankStatement> allStatementsFromFile, String accountNo) {
		HandlerResponse response = new HandlerResponse();
		StringBuilder sb = new StringBuilder("W podanym pliku znaleziono również operacje dla innych kont niż wybrane w programie. Operacje dla pozostałych kont nie zostały zaimportowane. Pozostałe konta: ");
		for (BankStatement bankStatement : allStatementsFromFile) {
			if (!accountIsEqual(bankStatement.accountNo, accountNo)) {
				sb.append(bankStatement.accountNo);
				sb.append(" ");
			}
		}
		response.setError(sb.toString());
		response.success = true;
		return response;
	}

	/**
	 * Lists every account number in the file, since none matched the document's account, and marks
	 * the import as failed.
	 */
	private HandlerResponse getAccountNotFoundResponse(List<BankStatement> allStatementsFromFile, String accountNo) {
		HandlerResponse response = new HandlerResponse();
		StringBuilder sb = new StringBuilder("Numer konta wyciągu jest niezgodny z zaimportowanym. Konto w programie: " + accountNo + ", konta w pliku: ");
		for (BankStatement bankStatement : allStatementsFromFile) {
			sb.append(bankStatement.accountNo);
			sb.append(" ");
		}
		response.setError(sb.toString());
		response.success = false;
		return response;
	}

	private List<BankStatement> getStatementsForAccount(List<BankStatement> statements, String account) {
		List<BankStatement> accountStatements = new ArrayList<>();
		for (BankStatement statement : statements) {
			if (accountIsEqual(account, statement.accountNo)) {
				accountStatements.add(statement);
			}
		}
		return accountStatements;
	}

	/**
	 * Compares after removing spaces and trimming, so "PL12 3456" equals "PL123456". An empty
	 * string on either side counts as equal.
	 */
	private boolean accountIsEqual(String accountFromDef, String accountFromImportFile) {
		if ("".equals(accountFromDef) || "".equals(accountFromImportFile)){
			return true;
		};
		return accountFromDef.replaceAll(" ","").trim().equals(accountFromImportFile.replaceAll(" ", "").trim());
	}

	


}
