/*
 * Builds the print layout that shows the payroll components of a worker contract. _run loads the
 * WorkerContract for the edit control's row and reads only the first terms-and-conditions row. If
 * no payroll component is flagged contractPrint, it returns a single text line with the main
 * component's title and amount. Otherwise it returns a two-column grid: the main component, then
 * each flagged component, then possibly a framed totals row. The table domains work as cursors, so
 * wrap(i) must select a row before its accessors read from it.
 */
package pl.qualanix.business.common.workercontract.functions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetComponentsOfPayrollToPrint implements RubyFunction {
	/**
	 * Expects arguments[0] to be the EditControl and arguments[1] the user context; any further
	 * arguments are ignored, and other types fail with a ClassCastException.
	 */
	@Override
	public Object run(final Object... arguments) throws DestinyGlobalException {
		return _run((EditControl) arguments[0],
				(DestinyUserContext) arguments[1]);
	}

	/**
	 * Reads the current row of termsAndConditions, so the caller must have wrapped it first. The
	 * text is the title, a space, the amount with two decimals and " zł".
	 */
	private TableDomainPrintComponentPos getMainComponent(
			final TableDomainTermsAndConditions termsAndConditions,
			final DestinyUserContext context) throws DestinyGlobalException {
		final TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(
				null, context.getDataProvider().getExecutor());
		component.setIdPrintComponentType(new DestinyPrimitive(54L));
		component.setMinHeight(new DestinyPrimitive(7.));
		component.setBold(new DestinyPrimitive(true));
		component.setX(new DestinyPrimitive(3));
		component.setY(new DestinyPrimitive(4));

		final ComponentsOfPayroll mainComponent = new ComponentsOfPayroll(
				context.getDataProvider().getExecutor(),
				termsAndConditions.idComponentsOfPayroll());

		component.setTextValue(new DestinyPrimitive(mainComponent.titlePrint()
				.asString()
				+ " "
				+ termsAndConditions.mainComponentOfPayrollValue()
						.formatCurrency(2) + " zł"));
		return component;
	}

	/**
	 * Builds one grid cell, where x is the column (1 or 2) and y the row; every cell starts with a
	 * minimum height of 4.5.
	 */
	private static TableDomainPrintComponentPos getGridPos(
			final DestinyUserContext context, final int x, final int y,
			final long horzAlign, final Boolean bold) {
		final TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(
				null, context.getDataProvider().getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(54L));
		pos.setX(new DestinyPrimitive(x));
		pos.setY(new DestinyPrimitive(y));
		pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
		pos.setBold(new DestinyPrimitive(bold));
		pos.setMinHeight(new DestinyPrimitive(4.5));
		return pos;
	}

	/**
	 * col1 and col2 are the percent widths of the two columns; _run passes 75 and 25.
	 */
	public static TableDomainPrintComponentPos getComponentsAsGrid(
			final TableDomainTermsAndConditions termsAndConditions,
			final TableDomainComponentsOfPayroll componentsOfPayroll,
			final DestinyUserContext context, final Boolean bold,
			final DestinyPrimitive col1, final DestinyPrimitive col2)
			throws DestinyGlobalException {
		// Collects the amounts that are added up for the totals row.
		final List<DestinyPrimitive> grossComponentValues = new ArrayList<>();

		final TableDomainPrintComponentPos grid = new TableDomainPrintComponentPos(
				null, context.getDataProvider().getExecutor());
		grid.setIdPrintComponentType(new DestinyPrimitive(56L));

		final TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(
				null);

		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(col1);

		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(col2);

		grid.setGridColumns(columns);

		grid.setX(new DestinyPrimitive(3));
		grid.setY(new DestinyPrimitive(4));

		final TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(
				null, context.getDataProvider().getExecutor());

		// Row 1 always holds the main component, with its title in column 1 and its amount in
		// column 2.
		TableDomainPrintComponentPos pos = getGridPos(context, 1, 1, 59L, bold);
		// main component
		final ComponentsOfPayroll mainComponent = new ComponentsOfPayroll(
				context.getDataProvider().getExecutor(),
				termsAndConditions.idComponentsOfPayroll());

		// The main amount counts toward the total only when the main component has exactly this
		// id.
		if (mainComponent.id().asLong() == 8589934593L) {
			grossComponentValues.add(termsAndConditions
					.mainComponentOfPayrollValue());
		}
		pos.setTextValue(mainComponent.titlePrint());
		gridPositions.addPos(pos);
		pos = getGridPos(context, 2, 1, 61L, bold);
		pos.setTextValue(new DestinyPrimitive(termsAndConditions
				.mainComponentOfPayrollValue().formatCurrency(2)
				+ " zł"));
		gridPositions.addPos(pos);
		// Holds the last row used; it only grows for printed components, so skipped components
		// leave no empty rows.
		int actRow = 1;
		for (int i = 0; i < componentsOfPayroll.size(); i++) {
			// Moves the cursor so that idComponentsOfPayroll() and value() below read row i.
			componentsOfPayroll.wrap(i);
			final ComponentsOfPayroll c = new ComponentsOfPayroll(
					context.getDataProvider().getExecutor(),
					componentsOfPayroll.idComponentsOfPayroll());
			if (c.contractPrint().asBoolean()) {
				// Of the printed components, only those with this payroll type id add their amount
				// to the total.
				if (c.idPayrollCompType().asLong() == 8589934922L) {
					grossComponentValues.add(componentsOfPayroll.value());
				}
				actRow++;
				pos = getGridPos(context, 1, actRow, 59L, bold);
				pos.setTextValue(c.titlePrint());
				gridPositions.addPos(pos);
				pos = getGridPos(context, 2, actRow, 61L, bold);
				pos.setTextValue(new DestinyPrimitive(componentsOfPayroll
						.value().formatCurrency(2) + " zł"));
				gridPositions.addPos(pos);
			}
		}
		// A total needs at least two collected amounts. For example, a matching main component
		// plus one matching extra component give two amounts, so their sum goes on the row after
		// the last component.
		if (grossComponentValues.size() > 1) {
			final DestinyDecimalMutable grossComponentSum = new DestinyDecimalMutable(
					BigDecimal.ZERO);
			for (final DestinyPrimitive v : grossComponentValues) {
				grossComponentSum.add(v.asDD());
			}

			actRow++;
			pos = getGridPos(context, 1, actRow, 59L, bold);
			pos.setTextValue(new DestinyPrimitive("Razem płaca brutto"));
			// Both cells of the totals row get frame 179 and a height of 5 instead of 4.5.
			pos.setIdFrame(new DestinyPrimitive(179L));
			pos.setMinHeight(new DestinyPrimitive(5d));
			gridPositions.addPos(pos);
			pos = getGridPos(context, 2, actRow, 61L, bold);
			pos.setTextValue(new DestinyPrimitive(grossComponentSum
					.toPrimitive().formatCurrency(2) + " zł"));
			pos.setMinHeight(new DestinyPrimitive(5d));
			pos.setIdFrame(new DestinyPrimitive(179L));
			gridPositions.addPos(pos);
		}

		grid.setComponents(gridPositions);
		return grid;
	}

	/**
	 * Returns at the first row flagged contractPrint and leaves the cursor on that row.
	 * getComponentsAsGrid wraps every row itself, so it does not depend on where the cursor is
	 * left.
	 */
	private boolean isAnyPrintable(
			final TableDomainComponentsOfPayroll componentsOfPayroll,
			final DestinyUserContext context) throws DestinyGlobalException {
		for (int i = 0; i < componentsOfPayroll.size(); i++) {
			componentsOfPayroll.wrap(i);
			final ComponentsOfPayroll c = new ComponentsOfPayroll(
					context.getDataProvider().getExecutor(),
					componentsOfPayroll.idComponentsOfPayroll());
			if (c.contractPrint().asBoolean()) {
				return true;
			}
		}
		return false;
	}

	private Object _run(final EditControl edit, final DestinyUserContext context)
			throws DestinyGlobalException {
		final TableDomainPrintComponent components = new TableDomainPrintComponent(
				null, context.getDataProvider().getExecutor());
		final WorkerContract workerContract = (WorkerContract) new DestinyOptionFactory(
				WorkerContract.class).getById(edit.idSysRow(), context
				.getDataProvider().getExecutor());
		final TableDomainTermsAndConditions termsAndConditions = workerContract
				.termsAndConditions();
		// Only the first terms row is used; getMainComponent and getComponentsAsGrid read from it.
		termsAndConditions.wrap(0);

		final TableDomainComponentsOfPayroll componentsOfPayroll = termsAndConditions
				.componentsOfPayroll();
		// The hasValue check comes first, so isAnyPrintable is not run when the table has no
		// value.
		if (!componentsOfPayroll.hasValue()
				|| !isAnyPrintable(componentsOfPayroll, context)) {
			// no printable components: main component only
			final TableDomainPrintComponentPos component = getMainComponent(
					termsAndConditions, context);
			components.addPos(component);

		} else {
			final TableDomainPrintComponentPos component = getComponentsAsGrid(
					termsAndConditions, componentsOfPayroll, context,
					Boolean.TRUE, new DestinyPrimitive(75), new DestinyPrimitive(
							25));
			components.addPos(component);
		}
		// The array always holds exactly one position: either the text line or the grid.
		return components.getArray();
	}

}
