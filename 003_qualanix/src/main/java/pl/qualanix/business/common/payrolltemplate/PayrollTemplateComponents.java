/*
 * Maps one row of payroll_template_components, the link table between a payroll template and a
 * payroll component that GetSalaryComponentsToPrint queries. Each link is stored as an id in the
 * values map. The object accessors load the referenced record by that id on first call and keep it
 * for later calls.
 */
package pl.qualanix.business.common.payrolltemplate;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PayrollTemplateComponents extends DestinyOption
{

	public PayrollTemplateComponents(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	@Override
	public String getOptionName()
	{
		return "payroll_template_components";
	}

	// serial_proper_start
	// id_components_of_payroll - Składnik wypłaty~serial_from_enum
	public DestinyPrimitive idComponentsOfPayroll()
	{
		return values.getPrimitive("id_components_of_payroll");
	}

	public void setIdComponentsOfPayroll(DestinyPrimitive value)
	{
		values.setParam("id_components_of_payroll", value);
	}

	private ComponentsOfPayroll componentsOfPayroll = null;

	/**
	 * On the first call a ComponentsOfPayroll is created with no data, loaded by getById with the
	 * current id, and kept. Later calls return the same instance.
	 */
	public ComponentsOfPayroll componentsOfPayroll() throws DestinyGlobalException
	{
		if (componentsOfPayroll == null)
		{
			ComponentsOfPayroll value = new ComponentsOfPayroll(null, executor);
			value.getById(idComponentsOfPayroll());
			this.componentsOfPayroll = value;
		}
		return this.componentsOfPayroll;
	}

	/**
	 * Only the id of the given object is stored, so value must not be null.
	 */
	public void setComponentsOfPayroll(ComponentsOfPayroll value)
	{
		values.setParam("id_components_of_payroll", value.id());
	}

	// id_payroll_template - Szablon listy płac
	public DestinyPrimitive idPayrollTemplate()
	{
		return values.getPrimitive("id_payroll_template");
	}

	public void setIdPayrollTemplate(DestinyPrimitive value)
	{
		values.setParam("id_payroll_template", value);
	}

	private PayrollTemplate payrollTemplate = null;

	/**
	 * Uses the same lazy loading as componentsOfPayroll, keyed on id_payroll_template.
	 */
	public PayrollTemplate payrollTemplate() throws DestinyGlobalException
	{
		if (payrollTemplate == null)
		{
			PayrollTemplate value = new PayrollTemplate(null, executor);
			value.getById(idPayrollTemplate());
			this.payrollTemplate = value;
		}
		return this.payrollTemplate;
	}

	public void setPayrollTemplate(PayrollTemplate value)
	{
		values.setParam("id_payroll_template", value.id());
	}

	// serial_proper_end

}
