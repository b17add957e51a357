/*
 * Books payroll payment amounts as debit-only decree positions, choosing the account and the
 * target document from the payroll's worker form, the account variable and the payment date.
 * handle turns the position's script into one value, then branches on hard-coded form and
 * account-variable ids. It fetches accounts through DecreeEngineUtils.getAccount with a
 * SysConstAccountType such as BILANSOWY or PODATKOWY, and inserts each position with
 * Decree.insertDecreePos. Some positions go to extra headers created by Decree.addHeader, which
 * the handler caches by date so later calls on the same instance reuse them.
 */
package pl.qualanix.business.common.decree;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.adapters.AbstractDecreeAdapter;
import pl.qualanix.business.common.decree.adapters.PayrollDecreeAdapter;
import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDefPos;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;

/**
 * Holds per-instance state: the header cache lives as long as one handler object, and a fresh
 * instance starts with no cached headers.
 */
public class PaymentAccountHandler extends AccountVariableHandler {
	// Decree headers already created by this handler, keyed by their date
	private Map<DateTime, DecreeDoc> decreeNaglByDate = new HashMap<>();

	public PaymentAccountHandler() {
	}

	/**
	 * Only worker form 8589934706L and the four forms in the else-if are handled, and within them
	 * only account variable 8589934961L or the pair 8589935090L/8589934614L. Every other
	 * combination inserts nothing, though the script is still evaluated first. Under CIT activity,
	 * either a PODATKOWY position is added next to the BILANSOWY one, or a single
	 * BILANSOWO_PODATKOWY account replaces both.
	 */
	@Override
	public void handle(AccountDef accountDef, AbstractDecreeAdapter adapter, DecreeDoc decreeDoc,
			DecreeDefPos decreeDefPos, SysOption documentDptionDef, DestinyUserContext context, DestinyMap documentData)
					throws DestinyGlobalException {

		// Requires a PayrollDecreeAdapter; any other adapter type throws ClassCastException before
		// anything is inserted.
		PayrollDecreeAdapter payrollDecreeAdapter = (PayrollDecreeAdapter) adapter;
		Payroll payroll = payrollDecreeAdapter.getPayroll();
		DestinyPrimitive script = decreeDefPos.decreeVariable().script();
		// Resolves the script text of the position's variable against the document data and option
		// definition; the resulting string is the debit value of every position this call inserts.
		String mnemonic = new MnemonicProvider().getMnemonic(script.asString(), documentData, documentDptionDef,
				context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
		DestinyPrimitive value = new DestinyPrimitive(mnemonic);

		if (payroll.idAgreementWorkerForm().asLong() == 8589934706L) {
			DateTime oneMonthAfterPayrollMonth = payroll.payrollMonth().asDateTime().plusMonths(1);
			DecreeEngineUtils decreeEngineUtils = new DecreeEngineUtils();

			if (accountDef.idAccountVar().asLong() == 8589934961L) {

				// isAfter is strict. For payroll month March the cutoff is 10 April at the payroll
				// month's time of day, so a payment on 11 April takes this two-position path,
				// while one on 10 April at that time or earlier takes the else path.
				if (payroll.paymentDate().asDateTime().isAfter(oneMonthAfterPayrollMonth.withDayOfMonth(10))) {
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					// The PODATKOWY position is added only under CIT activity; the BILANSOWY
					// position below is inserted in every case of this path, both into the current
					// document.
					if (adapter.isActivityOnCit()) {
						Account account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
								decreeDefPos, documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.PODATKOWY.longValue()), context);
						decreePos.setValueDt(value);
						decreePos.setIdAccountDt(account01.id());
						Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef,
								documentData);
					}

					Account account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
							decreeDefPos, documentDptionDef, documentData,
							new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);
				} else {
					// Below the cutoff a single position is booked into the current document: on a
					// BILANSOWO_PODATKOWY account under CIT activity, otherwise on a BILANSOWY
					// account.
					Account account02 = null;
					if (adapter.isActivityOnCit()) {
						account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWO_PODATKOWY.longValue()),
								context);
					} else {
						account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					}
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				}
			} else if ((accountDef.idAccountVar().asLong() == 8589935090L)
					|| (accountDef.idAccountVar().asLong() == 8589934614L)) {

				// Compares month numbers only, not years. Payroll month March with a payment on 28
				// March takes this single-position path; a payment on 5 April takes the split path
				// below.
				if (payroll.paymentDate().asDateTime().getMonthOfYear() == payroll.payrollMonth().asDateTime()
						.getMonthOfYear()) {
					Account account02 = null;
					if (adapter.isActivityOnCit()) {
						account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWO_PODATKOWY.longValue()),
								context);
					} else {
						account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					}
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				} else {
					// Under CIT activity the PODATKOWY position is booked on a separate header
					// dated zusHeaderDate, while the BILANSOWY position stays on the current
					// document.
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					if (adapter.isActivityOnCit()) {
						Account account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
								decreeDefPos, documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.PODATKOWY.longValue()), context);
						// 15th of the month after payment, moved to the next working day
						DateTime zusHeaderDate = pl.qualanix.lib.utils.datetime.DateUtils
								.getNextWorkingDayIfHoliday(payroll.paymentDate().asDateTime().plusMonths(1)
										.withDayOfMonth(15));
						DecreeDoc zusDecreeDoc;
						// Looked up first so that every position handled by this instance that
						// resolves to the same date shares one header instead of each creating its
						// own.
						if (decreeNaglByDate.containsKey(zusHeaderDate)) {
							zusDecreeDoc = decreeNaglByDate.get(zusHeaderDate);
						} else {
							DecreeHeaderInfo headerInfo = new DecreeHeaderInfo()
									.setDecreeState(new DestinyPrimitive(8589934995L))
									.setDocumentType(new DestinyPrimitive(8589934600L))
									.setDecreeDateType(new DestinyPrimitive(8589934991L))
									.setDescription(getDescription(adapter, payroll));

							// The header gets the current document's id, the computed date and the
							// text from getDescription; caching it right away means only the first
							// call for a date creates a header.
							zusDecreeDoc = Decree.addHeader(adapter, context, decreeDoc.id(),
									new DestinyPrimitive(zusHeaderDate), false, headerInfo);
							decreeNaglByDate.put(zusHeaderDate, zusDecreeDoc);
						}

						decreePos.setValueDt(value);
						decreePos.setIdAccountDt(account01.id());
						Decree.insertDecreePos(context, zusDecreeDoc, decreePos, decreeDefPos, documentDptionDef,
								documentData);
					}

					Account account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
							decreeDefPos, documentDptionDef, documentData,
							new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				}
			}

		} else if ((payroll.idAgreementWorkerForm().asLong() == 8589934707L)
				|| (payroll.idAgreementWorkerForm().asLong() == 8589934708L)
				|| (payroll.idAgreementWorkerForm().asLong() == 8589935179L)
				|| (payroll.idAgreementWorkerForm().asLong() == 8589935510L)) {

			// These forms have no day-10 cutoff. Account 8589934961L splits on month of year, and
			// the other two account variables depend only on whether zusPl has a value.
			DecreeEngineUtils decreeEngineUtils = new DecreeEngineUtils();

			if (accountDef.idAccountVar().asLong() == 8589934961L) {

				if (payroll.paymentDate().asDateTime().getMonthOfYear() == payroll.payrollMonth().asDateTime()
						.getMonthOfYear()) {
					Account account01 = null;
					if (adapter.isActivityOnCit()) {
						account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWO_PODATKOWY.longValue()),
								context);
					} else {
						account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter, decreeDefPos,
								documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					}
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account01.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				} else {
					// Under CIT activity the PODATKOWY position goes to a document dated on the
					// payment date. That is the current document when its date is the same
					// instant, otherwise a cached or new header with date type 8589934990L.
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					if (adapter.isActivityOnCit()) {
						Account account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
								decreeDefPos, documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.PODATKOWY.longValue()), context);
						decreePos.setValueDt(value);
						decreePos.setIdAccountDt(account01.id());
						DecreeDoc docToPos = null;
						// isEqual compares instants, so the same calendar day at a different time
						// of day counts as different and routes the position to a separate header.
						if (!decreeDoc.date().asDateTime().isEqual(payroll.paymentDate().asDateTime())) {
							// A header is created only on the first miss for this payment date;
							// the get below then returns either the cached header or the one just
							// stored.
							if (!decreeNaglByDate.containsKey(payroll.paymentDate().asDateTime())) {
								DecreeHeaderInfo headerInfo = new DecreeHeaderInfo()
										.setDecreeState(new DestinyPrimitive(8589934995L))
										.setDocumentType(new DestinyPrimitive(8589934600L))
										.setDecreeDateType(new DestinyPrimitive(8589934990L))
										.setDescription(getDescription(adapter, payroll));
								DecreeDoc docToPos1 = Decree.addHeader(adapter, context, decreeDoc.id(),
										new DestinyPrimitive(payroll.paymentDate().asDateTime()), false, headerInfo);
								decreeNaglByDate.put(payroll.paymentDate().asDateTime(), docToPos1);
							}
							docToPos = decreeNaglByDate.get(payroll.paymentDate().asDateTime());
						} else {
							docToPos = decreeDoc;
						}
						Decree.insertDecreePos(context, docToPos, decreePos, decreeDefPos, documentDptionDef,
								documentData);

					}

					// The BILANSOWY position always goes into the current document, wherever the
					// CIT position went.
					Account account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
							decreeDefPos, documentDptionDef, documentData,
							new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				}
			} else if ((accountDef.idAccountVar().asLong() == 8589935090L)
					|| (accountDef.idAccountVar().asLong() == 8589934614L)) {
				// Salary data is read from the same document data; without a zusPl value this
				// branch inserts no position at all, not even the BILANSOWY one.
				Salaries salary = new Salaries(documentData, context.getDataProvider().getExecutor());

				if (salary.zusPl().hasValue()) {
					decreeEngineUtils = new DecreeEngineUtils();
					DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());

					if (adapter.isActivityOnCit()) {
						Account account01 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
								decreeDefPos, documentDptionDef, documentData,
								new AccountToFindInfo(accountDef, SysConstAccountType.PODATKOWY.longValue()), context);

						// 15th of the month after payment, moved to the next working day
						DateTime zusHeaderDate = pl.qualanix.lib.utils.datetime.DateUtils
								.getNextWorkingDayIfHoliday(payroll.paymentDate().asDateTime().plusMonths(1)
										.withDayOfMonth(15));
						// Uses the same cache as the first form's branch, so a header for a given
						// zusHeaderDate is shared across forms within one instance.
						DecreeDoc zusDecreeDoc;
						if (decreeNaglByDate.containsKey(zusHeaderDate)) {
							zusDecreeDoc = decreeNaglByDate.get(zusHeaderDate);
						} else {
							DecreeHeaderInfo headerInfo = new DecreeHeaderInfo()
									.setDecreeState(new DestinyPrimitive(8589934995L))
									.setDocumentType(new DestinyPrimitive(8589934600L))
									.setDecreeDateType(new DestinyPrimitive(8589934991L))
									.setDescription(getDescription(adapter, payroll));

							zusDecreeDoc = Decree.addHeader(adapter, context, decreeDoc.id(),
									new DestinyPrimitive(zusHeaderDate), false, headerInfo);
							decreeNaglByDate.put(zusHeaderDate, zusDecreeDoc);
						}

						decreePos.setValueDt(value);
						decreePos.setIdAccountDt(account01.id());
						Decree.insertDecreePos(context, zusDecreeDoc, decreePos, decreeDefPos, documentDptionDef,
								documentData);

					}

					Account account02 = decreeEngineUtils.getAccount(AccountDef.ACCOUNT_TYPE_CT_DT.DT, adapter,
							decreeDefPos, documentDptionDef, documentData,
							new AccountToFindInfo(accountDef, SysConstAccountType.BILANSOWY.longValue()), context);
					decreePos = new DecreePos(null, context.getDataProvider().getExecutor());
					decreePos.setValueDt(value);
					decreePos.setIdAccountDt(account02.id());
					Decree.insertDecreePos(context, decreeDoc, decreePos, decreeDefPos, documentDptionDef, documentData);

				}
			}
		}
	}

	/**
	 * Joins the adapter's document-type code, the payroll template name, the payroll number, the
	 * month from DateTimeUtils2.monthToString and the payment date string, separated by commas and
	 * the two fixed labels.
	 */
	private DestinyPrimitive getDescription(AbstractDecreeAdapter adapter, Payroll payroll)
			throws DestinyGlobalException {
		final StringBuilder sb = new StringBuilder();

		sb.append(adapter.documentType().code());
		sb.append(", ");
		sb.append(payroll.payrollTemplate().name().asString());
		sb.append(", ");
		sb.append(payroll.number().asString());
		sb.append(", za miesiąc: ");
		sb.append(DateTimeUtils2.monthToString(payroll.payrollMonth().asDateTime()));
		sb.append(", data wypłaty: ");
		sb.append(payroll.paymentDate().asString());

		return new DestinyPrimitive(sb.toString());
	}
}
