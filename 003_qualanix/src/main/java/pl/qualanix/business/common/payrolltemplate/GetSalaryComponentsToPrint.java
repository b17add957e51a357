/*
 * Builds, for a Ruby caller, the print layout that lists the payroll components of one payroll
 * template. run takes the user context and the template id, and _run loads the components linked
 * to that template through payroll_template_components and passes them to
 * getTemplateComponentsAsGrid. That method makes one grid component with two columns sized 75 and
 * 25 percent. For each component it adds a row holding the component's print title in the first
 * column and an empty cell in the second. The grid is wrapped in a print component container, and
 * that container's array form is returned.
 */
package pl.qualanix.business.common.payrolltemplate;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.RubyFunction;

public class GetSalaryComponentsToPrint implements RubyFunction {
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Any argument count other than two returns null instead of failing, and the second
		// argument is wrapped in a DestinyPrimitive before use.
		if (arguments.length == 2) {
			return _run((DestinyUserContext) arguments[0], new DestinyPrimitive(arguments[1]));
		}
		return null;
	}

	private TableDomainPrintComponentPos getMainComponent(TableDomainTermsAndConditions termsAndConditions,
			DestinyUserContext context) throws DestinyGlobalException {
		TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null,
				context.getDataProvider().getExecutor());
		component.setIdPrintComponentType(new DestinyPrimitive(54L));
		component.setMinHeight(new DestinyPrimitive(7.0d));
		component.setBold(new DestinyPrimitive(true));
		component.setX(new DestinyPrimitive(3));
		component.setY(new DestinyPrimitive(4));
		ComponentsOfPayroll mainComponent = new ComponentsOfPayroll(context.getDataProvider().getExecutor(),
				termsAndConditions.idComponentsOfPayroll());
		component.setTextValue(new DestinyPrimitive(mainComponent.titlePrint().asString() + " "
				+ termsAndConditions.mainComponentOfPayrollValue().formatCurrency(2) + " zł"));
		return component;
	}

	/**
	 * Holds the settings shared by every grid cell: the same component type and a minimum height
	 * of 4.5, plus the given column, row, alignment and boldness.
	 */
	private static TableDomainPrintComponentPos getGridPos(DestinyUserContext context, int x, int y, long horzAlign,
			Boolean bold) {
		TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider()
				.getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(54L));
		pos.setX(new DestinyPrimitive(x));
		pos.setY(new DestinyPrimitive(y));
		pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
		pos.setBold(new DestinyPrimitive(bold));
		pos.setMinHeight(new DestinyPrimitive(4.5d));
		return pos;
	}

	/**
	 * The column widths come from col1 and col2, which _run sets to 75 and 25, and bold is applied
	 * to every cell.
	 */
	public static TableDomainPrintComponentPos getTemplateComponentsAsGrid(
			List<ComponentsOfPayroll> componentsOfPayroll, DestinyUserContext context, Boolean bold,
			DestinyPrimitive col1, DestinyPrimitive col2) throws DestinyGlobalException {
		TableDomainPrintComponentPos grid = new TableDomainPrintComponentPos(null, context.getDataProvider()
				.getExecutor());
		grid.setIdPrintComponentType(new DestinyPrimitive(56L));
		TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(col1);

		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(col2);

		grid.setGridColumns(columns);

		grid.setX(new DestinyPrimitive(3));
		grid.setY(new DestinyPrimitive(4));
		TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(null, context.getDataProvider()
				.getExecutor());

		// skladniki wyplaty
		TableDomainPrintComponentPos pos = getGridPos(context, 1, 1, 59L, bold);

		// actRow is raised before each use, so the first component lands in row 2, and three
		// components fill rows 2, 3 and 4.
		int actRow = 1;
		for (ComponentsOfPayroll c : componentsOfPayroll) {
			actRow++;
			pos = getGridPos(context, 1, actRow, 59L, bold);
			pos.setTextValue(c.titlePrint());
			gridPositions.addPos(pos);

			// The second column gets a differently aligned cell with no text, so N components add
			// 2N positions.
			pos = getGridPos(context, 2, actRow, 61L, bold);
			gridPositions.addPos(pos);
		}
		grid.setComponents(gridPositions);

		return grid;
	}

	private boolean isAnyPrintable(TableDomainComponentsOfPayroll componentsOfPayroll, DestinyUserContext context)
			throws DestinyGlobalException {
		int i = 0;
		if (i < componentsOfPayroll.size()) {
			componentsOfPayroll.wrap(i);
			new ComponentsOfPayroll(context.getDataProvider().getExecutor(),
					componentsOfPayroll.idComponentsOfPayroll());
			return true;
		}
		return false;
	}

	private Object _run(DestinyUserContext context, DestinyPrimitive idPayrollTemplate) throws DestinyGlobalException {
		TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider()
				.getExecutor());
		// pobieramy skladniki szablonu
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addWhereString("id in" + " (select id_components_of_payroll from payroll_template_components"
				+ " where id_payroll_template=" + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + ")");

		// The where clause puts the template id as a not-null long SQL literal inside a subquery,
		// so it selects every component whose id appears in the link table for this template. The
		// ComponentsOfPayroll built here with no data serves only as the query object, and get
		// returns the matching rows as a list.
		List<ComponentsOfPayroll> componentsOfPayrolls = new ComponentsOfPayroll(null, context.getDataProvider()
				.getExecutor()).get(where);

		TableDomainPrintComponentPos component = getTemplateComponentsAsGrid(componentsOfPayrolls, context, true,
				new DestinyPrimitive(75), new DestinyPrimitive(25));
		components.addPos(component);

		// A template with no components still returns one grid, just without cells.
		return components.getArray();
	}
}
