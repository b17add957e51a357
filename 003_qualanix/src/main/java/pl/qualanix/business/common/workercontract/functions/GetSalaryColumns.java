/*
 * Produces column definitions for printing a salary table. ComponentsOfPayroll.getUserComponents
 * supplies the payroll components for a component type, agreement form and payroll template. Each
 * component becomes a column whose caption and field come from the SysField its idSysFieldSalaries
 * points to. The optional param decides whether components are filtered by their own print flags
 * and whether the column type is set.
 */
package pl.qualanix.business.common.workercontract.functions;

import java.util.List;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintTableColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class GetSalaryColumns implements RubyFunction {

	private String PARAM_PRINT = "print";
	private String PARAM_CUMULLATIVE_PRINT = "payroll_cumullative_print";
	private String PARAM_SINGLE_PRINT = "payroll_single_print";

	/**
	 * arguments[0] is the context and arguments[1] the component type id. Indexes 2 to 4 are
	 * optional; when missing they stay null or an empty string, and an empty param turns off both
	 * filtering and the column type.
	 */
	@Override
	public Object run(final Object... arguments) throws DestinyGlobalException {

		DestinyPrimitive idAgreementWorkerForm = null;
		DestinyPrimitive idPayrollTemplate = null;
		String param = "";

		if (arguments.length > 2) {
			idAgreementWorkerForm = new DestinyPrimitive(arguments[2]);
		}
		if (arguments.length > 3) {
			idPayrollTemplate = new DestinyPrimitive(arguments[3]);
		}
		if (arguments.length > 4) {
			param = (String) arguments[4];
		}
		return _run((DestinyUserContext) arguments[0],
				new DestinyPrimitive(arguments[1]), idAgreementWorkerForm,
				idPayrollTemplate, param);
	}

	private Object _run(final DestinyUserContext context,
			final DestinyPrimitive idComponentType,
			final DestinyPrimitive idAgreementWorkerForm,
			final DestinyPrimitive idPayrollTemplate, final String param)
			throws DestinyGlobalException {

		final TableDomainPrintTableColumns columns = new TableDomainPrintTableColumns(
				DestinyArray.getNew(), context.getDataProvider().getExecutor());

		final List<ComponentsOfPayroll> componentsOfPayrolls = ComponentsOfPayroll
				.getUserComponents(idComponentType, idAgreementWorkerForm,
						idPayrollTemplate, context);

		for (final ComponentsOfPayroll componentsOfPayroll : componentsOfPayrolls) {

			// && binds tighter than ||, so each param name is paired with its own flag. A
			// component is skipped when that flag is unset or false. For example, with param
			// "payroll_single_print", a component whose payroll_single_print is false gets no
			// column. The param "print" filters nothing.
			if ((param.equalsIgnoreCase(PARAM_CUMULLATIVE_PRINT) && (!componentsOfPayroll
					.getValues().getPrimitive(PARAM_CUMULLATIVE_PRINT)
					.hasValue() || !componentsOfPayroll.getValues()
					.getPrimitive(PARAM_CUMULLATIVE_PRINT).asBoolean()))
					|| param.equalsIgnoreCase(PARAM_SINGLE_PRINT)
					&& (!componentsOfPayroll.getValues()
							.getPrimitive(PARAM_SINGLE_PRINT).hasValue() || !componentsOfPayroll
							.getValues().getPrimitive(PARAM_SINGLE_PRINT)
							.asBoolean()))
				continue;

			final SysField field = new SysField(null, context
					.getDataProvider().getExecutor());
			field.getById(componentsOfPayroll.idSysFieldSalaries());
			// A salary field id that does not resolve to an existing field produces no column.
			if (!field.exists())
				continue;
			columns.newRow();
			columns.setCaption(field.title());
			columns.setField(field.fieldName());
			// Column type 62 is set only for the three print params; otherwise the column keeps
			// its default type.
			if (param.equalsIgnoreCase(PARAM_CUMULLATIVE_PRINT)
					|| param.equalsIgnoreCase(PARAM_PRINT)
					|| param.equalsIgnoreCase(PARAM_SINGLE_PRINT))
				columns.setIdColumnType(new DestinyPrimitive(62L));
		}

		// The result is empty when no component passes the filters.
		return columns.getArray();
	}
}
