/*
 * Adapts a payroll record to the AbstractDecreeAdapter contract. It wraps the document map in a
 * Payroll, which supplies the data, number, document type and header dates. The document type is
 * chosen from the worker agreement form id; forms not listed fall back to the superclass choice.
 * The header date and its type both come from comparing the months of the payroll date, the
 * payroll month and the payment date, so the two methods must keep the same month tests. One
 * PaymentAccountHandler instance serves both the handler list and the per-account lookup.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.AccountVariableHandler;
import pl.qualanix.business.common.decree.PaymentAccountHandler;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PayrollDecreeAdapter extends AbstractDecreeAdapter {
	
	private Payroll payroll;
	/**
	 * Created once per adapter and returned by both getAccountVariableHandlers and
	 * getAccountVariableHandler, so any state it holds is shared by both paths.
	 */
	private PaymentAccountHandler paymentAccountHandler = new PaymentAccountHandler();

	public Payroll getPayroll() {
		return payroll;
	}

	@Override
	public void modifyDecreeState(DecreeDoc decreeDoc) {
		if(!payroll.closed().asBoolean())
			decreeDoc.setIdDecreeState(new DestinyPrimitive(8589934993L));
	}

	@Override
	public List<AccountVariableHandler> getAccountVariableHandlers() {
		List<AccountVariableHandler> list = new ArrayList<AccountVariableHandler>();
		list.add(paymentAccountHandler);
		return list;
	}
	
	@Override
	public AccountVariableHandler getAccountVariableHandler(AccountDef accountDef) {
		if(accountDef.idAccountVar().asLong() == 8589934961L ||
				accountDef.idAccountVar().asLong() == 8589935090L ||
				accountDef.idAccountVar().asLong() == 8589934614L)
			return paymentAccountHandler;

		return null;
	}

	protected PayrollDecreeAdapter(DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
	}
	/**
	 * Wraps doc in the Payroll that the data, number, type and date methods all read.
	 */
	protected PayrollDecreeAdapter(DestinyMap doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		payroll = new Payroll(doc, executor);
	}

	@Override
	public DestinyMap getData() {
		return payroll.getValues();
	}
	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		return payroll.number();
	}
	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("payroll");
	}
	@Override
	public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
		// Maps five fixed agreement form ids to five document type ids; any other form defers to
		// the superclass.
		long idAgreementForm = payroll.idAgreementWorkerForm().asLong();

		if(idAgreementForm == 8589934707L)
			return new DestinyPrimitive(8589934617L);
		else if(idAgreementForm == 8589934708L)
			return new DestinyPrimitive(8589934619L);
		else if(idAgreementForm == 8589934706L)
			return new DestinyPrimitive(8589934616L);
		else if(idAgreementForm == 8589935179L)
			return new DestinyPrimitive(8589934784L);
		else if(idAgreementForm == 8589935510L)
			return new DestinyPrimitive(8589934808L);
		else 
			return super.idDocumentType();
	}
	
	@Override
	public DestinyPrimitive getHeaderDate() throws DestinyGlobalException {
		if(payroll.payrollDate().asDateTime().withDayOfMonth(1).withTimeAtStartOfDay().
				isEqual(payroll.payrollMonth().asDateTime().withDayOfMonth(1).withTimeAtStartOfDay()) )
			return payroll.payrollDate();
		else
			return new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(payroll.payrollMonth().asDateTime().
					dayOfMonth().withMaximumValue()).withTimeAtStartOfDay());
	}
	
	@Override
	public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException {
		DateTime payrollDate = payroll.payrollDate().asDateTime().withDayOfMonth(1).withTimeAtStartOfDay();
		DateTime payrollMonth = payroll.payrollMonth().asDateTime().withDayOfMonth(1).withTimeAtStartOfDay();
		DateTime paymentDate = payroll.paymentDate().asDateTime().withDayOfMonth(1).withTimeAtStartOfDay();

		if(payrollMonth.isEqual(payrollDate) && payrollMonth.isEqual(paymentDate))
			return new DestinyPrimitive(8589934990L);
		else if(payrollMonth.isEqual(payrollDate))
			return new DestinyPrimitive(8589934984L);
		else
			return new DestinyPrimitive(8589934998L);
	}
}
