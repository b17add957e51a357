/*
 * Adapts a salaries record to the AbstractDecreeAdapter contract by delegating almost everything
 * to a PayrollDecreeAdapter built from the salary's payroll. Only the option definition, the
 * activity lookup and the car id are answered here or by the superclass. Data, number, document
 * type, decree definition, dates, customer, organization, currency, VAT registers, account
 * handlers and the decree flag all come from the payroll adapter. As a result, getData returns the
 * payroll's values rather than the salary's own map.
 */
package pl.qualanix.business.common.decree.adapters;

import java.util.List;

import pl.qualanix.business.common.decree.AccountVariableHandler;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.options.DecreeDef;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SalariesDecreeAdapter extends AbstractDecreeAdapter {
	
	/**
	 * The delegate that answers most queries; it is set once, in the constructor.
	 */
	PayrollDecreeAdapter payrollDecreeAdapter;
	Salaries salary;
	
	protected SalariesDecreeAdapter(DestinyMap doc, DestinyExecutor executor,
			DestinyManager manager) {
		super(executor, manager);
		
		salary = new Salaries(doc, executor);
		try {
			// Any failure loading the payroll is rethrown unchecked as IllegalStateException.
			// Construction therefore either yields a working delegate or fails outright.
			payrollDecreeAdapter = new PayrollDecreeAdapter(salary.payroll().getValues(), executor, manager);
		} catch (DestinyGlobalException e) {
			throw new IllegalStateException(e);
		}
		
	}
	@Override
	public DestinyMap getData() {
		return payrollDecreeAdapter.getData();
	}
	@Override
	public DestinyPrimitive getNumber() throws DestinyGlobalException {
		return payrollDecreeAdapter.getNumber();
	}
	@Override
	public SysOption getOptionDef() {
		return manager.optionsListByName().get("salaries");
	}
	@Override
	public List<AccountVariableHandler> getAccountVariableHandlers() {
		return payrollDecreeAdapter.getAccountVariableHandlers();
	}
	@Override
	public DestinyPrimitive idDocumentType() throws DestinyGlobalException {
		return payrollDecreeAdapter.idDocumentType();
	}
	@Override
	public DocumentType documentType() throws DestinyGlobalException {
		return payrollDecreeAdapter.documentType();
	}
	@Override
	public DecreeDef getDecreeDef() throws DestinyGlobalException {
		return payrollDecreeAdapter.getDecreeDef();
	}
	@Override
	public DestinyPrimitive idCustomer() {
		return payrollDecreeAdapter.idCustomer();
	}
	@Override
	public DestinyPrimitive getHeaderDate() throws DestinyGlobalException {
		return payrollDecreeAdapter.getHeaderDate();
	}
	@Override
	public DestinyPrimitive getIdActivity() {
		// Reads id_activity from getData, which is the payroll's map. When that key has no value,
		// it falls back to the payroll adapter's own answer.
		DestinyPrimitive idActivity = this.getData().getPrimitive("id_activity");
		if(!idActivity.hasValue())
			return payrollDecreeAdapter.getIdActivity();
		else
			return idActivity;
	}
	@Override
	public DestinyPrimitive getIdOrganization() {
		return payrollDecreeAdapter.getIdOrganization();
	}
	@Override
	public DestinyPrimitive getIdCurrency() {
		return payrollDecreeAdapter.getIdCurrency();
	}
	@Override
	public List<VatRegister> vatRegistersPurchase() throws DestinyGlobalException {
		return payrollDecreeAdapter.vatRegistersPurchase();
	}
	@Override
	public List<VatRegister> vatRegistersSale() throws DestinyGlobalException {
		return payrollDecreeAdapter.vatRegistersSale();
	}
	@Override
	public DestinyPrimitive getHeaderDateType() throws DestinyGlobalException {
		return payrollDecreeAdapter.getHeaderDateType();
	}

	@Override
	public Boolean goesToDecree() {
		return payrollDecreeAdapter.goesToDecree();
	}
	@Override
	public AccountVariableHandler getAccountVariableHandler(AccountDef accountDef) {
		return payrollDecreeAdapter.getAccountVariableHandler(accountDef);
	}
	@Override
	public Long getIdCar() throws DestinyGlobalException {
		return super.getIdCar();
	}
}
