/*
 * Checks accounting jobs that run on a connector. These are booking decree documents, editing a
 * currency decree position, setting a sale's VAT date and its register entry, the date checks of
 * company summary and month closing, fixed-asset depreciation counted and undone, and finding a
 * special account through a bare executor. Data are inserted through ConnectorJobTest helpers,
 * commands run by name and number, and results are read back by select. Month values are built
 * from today's date, so the tests pass whatever day they run on.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import pl.qualanix.business.common.config.SysConfigSpecialAccounts;
import pl.qualanix.business.common.config.SysConstSpecialAccount;
import pl.qualanix.business.common.config.TableDomainSpecialAccount;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

/**
 * Accounting, VAT registers, month closing and fixed assets as far as they run on a connector:
 * booking a decree document, the VAT date of a sale document with its register entry, the checks
 * of the company summary and month closing before they are forwarded to the server, the period
 * check of the depreciation count. calculate_company_summary past its checks asks the user on the
 * connector's screen (a yes/no dialog) and cannot run headless. The depreciation of a fixed asset
 * for last month is counted and undone here. Warehouse deliveries and stock (accept_storehouse_doc,
 * storehouse_state), the KPiR and the registers made from committed documents, and the summary
 * calculation itself are made only on a server (runLast and the forwarded commands) and are not
 * tested here.
 */
public class WarehouseAccountingJobsTest extends ConnectorJobTest {

	private static final long DECREE_DOC = 196L;
	private static final long COMPANY_SUMMARY = 231L;
	private static final long SALE_DOC = 8589934601L;
	private static final long DECREED = 8589934995L;
	private static final long BOOKED = 8589934996L;
	private static final long OPEN_SUMMARY = 8589934842L;
	private static final long ACCEPTANCE = 8589934701L;
	private static final long BALANCE_AND_TAX = 8589934784L;
	private static final long LINEAR = 8589934663L;
	private static final long MONTHLY = 8589934666L;

	/**
	 * Builds an account document, a decree document in the given state, two accounts and one
	 * balanced position debiting cash and crediting customers by 1230.00, then returns the decree
	 * document's id.
	 */
	private static long decreeDocument(String number, long state) throws Exception {
		long accountDoc = insert("account_doc", "\"number\":\"" + number + "\"");
		long doc = insert("decree_doc", "\"formated_no\":\"" + number + "\",\"date\":\"2026-12-14\",\"id_account_doc\":" + accountDoc
				+ ",\"id_sys_const_list-decree_state\":" + state);
		// The accounts are inserted again on each call, so several calls in one database add more
		// accounts with the same numbers.
		long cash = insert("account", "\"number\":\"100\",\"name\":\"Kasa\"");
		long customers = insert("account", "\"number\":\"201\",\"name\":\"Rozrachunki z odbiorcami\"");
		insert("decree_pos", "\"id_decree_doc\":" + doc + ",\"date\":\"2026-12-14\",\"id_account_dt\":" + cash + ",\"id_account_ct\":" + customers
				+ ",\"value_dt\":1230.00,\"value_ct\":1230.00");
		return doc;
	}

	@Test(timeout = 60000)
	public void bookDecreeDocBooksADecreedDocument() throws Exception {
		long doc = decreeDocument("PK/1/2026", DECREED);
		DestinyMessage reply = command("book_decree_doc", 51, "{\"_sys_id_option\":" + DECREE_DOC + ",\"_sys_id_row\":[" + doc + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// A decreed document moves to the booked state.
		assertEquals(BOOKED, selectRow("decree_doc", doc).getPrimitive("id_sys_const_list-decree_state").asLong());
	}

	@Test(timeout = 60000)
	public void decreePositionInCurrencyKeepsTheTypedAmountUntilTheRateIsGiven() throws Exception {
		long euro = insert("currency", "\"code\":\"EUR\",\"name\":\"euro\",\"multiply\":1");
		long cash = insert("account", "\"number\":\"102\",\"name\":\"Kasa walutowa\"");
		// The edit function runs twice, once as if the amount was typed and once as if the debit
		// account was changed.
		for (String changed : new String[] { "value", "id_account_dt" }) {
			DestinyMessage reply = runFunction("decree_pos_edit", "{\"_sys_row\":{\"id_currency\":" + euro + ",\"bo_type\":0,\"value\":1230.00,"
					+ "\"value_curr\":0,\"exch_rate\":0,\"id_account_dt\":" + cash + "},\"_changed_data\":\"" + changed + "\"}");
			assertTrue(reply.toJson(), reply.isSuccess());
			DestinyMap dt = reply.getData().getMapParam("edit_row").getMapParam("value_dt");
			// With exchange rate 0 the debit value must still be the typed 1230; compareTo is used
			// so the decimal scale does not matter.
			assertEquals(reply.toJson(), 0, new BigDecimal("1230").compareTo(dt.getDecimal("value").getValue()));
		}
	}

	@Test(timeout = 60000)
	public void bookDecreeDocRefusesADocumentNotDecreed() throws Exception {
		// State 0 is neither decreed nor booked, so booking is refused.
		long doc = decreeDocument("PK/2/2026", 0);
		DestinyMessage reply = command("book_decree_doc", 51, "{\"_sys_id_option\":" + DECREE_DOC + ",\"_sys_id_row\":[" + doc + "]}");
		assertFalse(reply.toJson(), reply.isSuccess());
		// The refusal message names the document number.
		assertTrue(reply.toJson(), message(reply).contains("PK/2/2026 nie posiada satusu Zadekretowany"));
		assertFalse(selectRow("decree_doc", doc).getPrimitive("id_sys_const_list-decree_state").asLong() == BOOKED);
	}

	@Test(timeout = 60000)
	public void documentSetVatDateEntersTheSaleInTheVatRegister() throws Exception {
		long customer = insert("customer", "\"name\":\"Hurtownia Nowak\",\"tin\":\"9542751368\"");
		long doc = insert("sale_doc", "\"doc_date\":\"2026-12-14\",\"number\":\"FV/9/12/2026\",\"id_customer\":" + customer);
		// Net values give VAT of 25.00 × 0.23 = 5.75 and 125.00 × 0.08 = 10.00.
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Sruba M6\",\"quantity\":100,\"price_net\":0.25,\"net_value\":25.00,\"id_vat_rate\":"
				+ vatRate("0.23"));
		insert("sale_pos", "\"id_sale_doc\":" + doc + ",\"name\":\"Klej\",\"quantity\":10,\"price_net\":12.50,\"net_value\":125.00,\"id_vat_rate\":"
				+ vatRate("0.08"));
		// The document is updated through the option once its positions are in, before the command
		// runs.
		assertTrue(send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sale_doc\"}},\"data\":{\"id\":" + doc
				+ ",\"doc_date\":\"2026-12-14\",\"number\":\"FV/9/12/2026\",\"id_customer\":" + customer + "}}").isSuccess());

		DestinyMessage reply = command("document_set_vat_date", 109, "{\"_sys_id_option\":" + SALE_DOC + ",\"_sys_id_row\":[" + doc
				+ "],\"vat_date\":\"2026-12-20\",\"work_context\":{\"act_option\":{\"option_name\":\"sale_doc\",\"option_id\":" + SALE_DOC + "}}}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertTrue(selectRow("sale_doc", doc).getPrimitiveAsString("vat_date").startsWith("2026-12-20"));
		DestinyMap registers = selectRows("vat_sale_register", "_sys_id_row = " + doc);
		assertEquals(registers.toString(), 1, registers.size());
		// The net and VAT amounts are summed over the register's vat list: the net is 25 + 125 =
		// 150 and the tax is 5.75 + 10.00 = 15.75.
		DestinyArray vat = ((DestinyMap) registers.getValue(0)).getArrayParam("vat");
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		for (int i = 0; i < vat.size(); i++) {
			net = net.add(vat.getMap(i).getDecimal("net").getValue());
			tax = tax.add(vat.getMap(i).getDecimal("vat").getValue());
		}
		assertEquals(registers.toString(), 0, new BigDecimal("150").compareTo(net));
		assertEquals(registers.toString(), 0, new BigDecimal("15.75").compareTo(tax));
	}

	@Test(timeout = 60000)
	public void companySummaryRefusesAMonthLongBeforeTheLastOne() throws Exception {
		// Six months before the first of this month is far enough back for the summary to be
		// refused before it would ask the user anything.
		DestinyMessage reply = command("calculate_company_summary", 208, "{\"rok_mies\":\"" + LocalDate.now().withDayOfMonth(1).minusMonths(6) + "\"}");
		assertFalse(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("z datą znacząco wcześniejszą"));
	}

	@Test(timeout = 60000)
	public void incomeOutcomeBookSummaryEndingBeforeItsStartHasNoMonths() throws Exception {
		// The end lies before the start, so the result must be an empty set of rows and not an
		// error.
		DestinyMessage reply = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"live_income_outcome_book_summary\","
				+ "\"user_data\":{\"filter_data\":{\"month_year\":{\"start_date\":\"2026-05-01\",\"end_date\":\"2026-03-01\"}}}}}}");
		assertFalse(reply.toJson(), reply.getData().hasParameter("msg_err_details"));
		assertEquals(reply.toJson(), 0, reply.getData().getMapParam("rows").size());
	}

	@Test(timeout = 60000)
	public void closeMonthChecksAnOpenSummaryAndForwardsIt() throws Exception {
		// The summary is for last month, given as yyyyMM, and is still open, which lets closing
		// pass its checks.
		long summary = insert("company_summary", "\"month_year\":" + LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")) + ",\"id_sys_const_list-company_summary_status\":" + OPEN_SUMMARY);
		DestinyMessage reply = command("close_month", 209, "{\"_sys_id_option\":" + COMPANY_SUMMARY + ",\"_sys_id_row\":[" + summary + "]}");
		assertTrue(reply.toJson(), reply.isSuccess());
		// The reply reports the job as forwarded, not done on the connector.
		assertTrue(reply.toJson(), message(reply).contains("zostało przekazane do centrum obliczeniowego"));
	}

	@Test(timeout = 60000)
	public void fixedAssetAmortCountAndUndoLastMonth() throws Exception {
		// Adoption two months back on day 15 makes last month the first full month of
		// depreciation.
		String adopted = LocalDate.now().minusMonths(2).withDayOfMonth(15).toString();
		long asset = insert("fixed_asset", "\"name\":\"Laptop\",\"inventory_number\":\"ST/1\",\"adoption_date\":\"" + adopted + "\"");
		insert("fixed_asset_history", "\"id_fixed_asset\":" + asset + ",\"date\":\"" + adopted + "\",\"id_document_type\":" + ACCEPTANCE
				+ ",\"fixed_data\":[{\"id_sys_const_list-fix_quota\":" + BALANCE_AND_TAX + ",\"value\":6000,\"depreciation\":0,\"depreciation_rate\":30,"
				+ "\"id_sys_const_list-depreciation_method\":" + LINEAR + ",\"id_sys_const_list-depreciation_period\":" + MONTHLY + "}]");
		String month = LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"));
		DestinyMessage reply = command("fixed_asset_amort_count", 83, "{\"month_year\":" + month + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		DestinyMap amorts = selectRows("fixed_asset_amort", "id_fixed_asset = " + asset);
		assertEquals(amorts.toString(), 1, amorts.size());
		DestinyMap amort = (DestinyMap) amorts.getValue(0);
		// The amortisation row holds the month as the number yyyyMM.
		assertEquals(Long.parseLong(month), amort.getPrimitive("month").asLong());
		// Linear monthly depreciation: 6000 × 30% / 12 = 150.
		assertEquals(amort.toString(), 0, new BigDecimal("150").compareTo(amort.getDecimal("quota").getValue()));

		DestinyMessage undo = command("fixed_asset_amort_undo", 85, "{\"month_year\":" + month + "}");
		assertTrue(undo.toJson(), undo.isSuccess());
		// Undoing the same month removes the one row it made.
		assertEquals(0, selectRows("fixed_asset_amort", "id_fixed_asset = " + asset).size());
	}

	@Test(timeout = 60000)
	public void fixedAssetAmortCountRefusesAMonthFarFromToday() throws Exception {
		// From the yyyy-MM-dd text, the first seven characters with the dash removed give yyyyMM
		// for six months back.
		String month = LocalDate.now().minusMonths(6).toString().substring(0, 7).replace("-", "");
		DestinyMessage reply = command("fixed_asset_amort_count", 83, "{\"month_year\":" + month + "}");
		assertFalse(reply.toJson(), reply.isSuccess());
		assertTrue(reply.toJson(), message(reply).contains("znacząco odbiega od bieżacego miesiąca"));
	}

	@Test(timeout = 60000)
	public void specialAccountIsFoundThroughAnExecutorWithoutAManager() throws Exception {
		long rounding = insert("account", "\"number\":\"750\",\"name\":\"Zaokraglenia VAT\"");
		long vat = insert("account", "\"number\":\"222\",\"name\":\"Rozrachunki publicznoprawne VAT\"");
		// A bare executor on the company database with no manager, to show that the lookup works
		// through the executor alone.
		DestinyExecutor executor = DestinyExecutorFactory.getExecutor(COMPANY_ID);
		try {
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
			statement.setTableName("sys_config");
			// The sys_config row under SysConfigSpecialAccounts.ID lists two special-account
			// types, each with its account id.
			statement.addOptionInsert(0, 0, "{\"name\":\"Konta specjalne\",\"value\":[{\"id_sys_const_list-special_account\":"
					+ SysConstSpecialAccount.Z_TYT_ZAOKR_VAT_KOSZTY + ",\"id_account\":" + rounding + "},{\"id_sys_const_list-special_account\":"
					+ SysConstSpecialAccount.VAT_ROZRACHUNKI_PUBLICZNO_PRAWNE + ",\"id_account\":" + vat + "}]}", 0, SysConfigSpecialAccounts.ID);
			statement.executeInsert();
			// The insert is committed before the lookup that goes through the same executor.
			executor.commitTransaction();
			// Passing null as the middle argument still finds the VAT settlement account.
			assertEquals(vat, TableDomainSpecialAccount.getAccountForType(SysConstSpecialAccount.VAT_ROZRACHUNKI_PUBLICZNO_PRAWNE, null, executor).asLong());
		} finally {
			// The connection is closed even when an assertion fails.
			executor.closeConnection();
		}
	}
}
