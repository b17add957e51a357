/*
 * Prints the component grid for one salary. The payroll and salary are loaded by the edit
 * control's id_payroll and id fields and passed to GetPayrollComponentPrint.makeSalary, with no
 * title, page separators or summary.
 */
package pl.qualanix.business.ruby.functions.print;

import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetPayrollComponentPrintOneSalary implements RubyFunction {
	public Object run(Object... arguments) throws DestinyGlobalException {
		return makeComponents(
			(EditControl) arguments[0],
			(DestinyUserContext) (arguments[1]));
	}
	
	private Object makeComponents(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());
		DestinyPrimitive idPayroll = edit.field("id_payroll").value();
		DestinyPrimitive idSalaries = edit.field("id").value();
		Payroll payroll = new Payroll(null, context.getDataProvider().getExecutor());
		payroll.getById(idPayroll);
		Salaries salary = new Salaries(null, context.getDataProvider().getExecutor());
		salary.getById(idSalaries);
		// The payroll is used by makeSalary only to look up user-defined components. The result is
		// the same flat component array that the full payroll print returns.
		GetPayrollComponentPrint.makeSalary(context, salary, payroll, components);
		return components.getArray();
	}
}
