/*
 * Builds the print section that lists a customer's open settlements as a five-column grid,
 * followed by the total amount still to be paid. `_run` first queries the settlements. It returns
 * an empty array when none apply. Otherwise it assembles the components in this order: spacing, a
 * bold title, spacing, the grid, spacing, and the total label. `setTitleColumns` writes header row
 * 1 and `fillData` writes one row per settlement from row 2 down, both through `getGridPos`. All
 * grid cells share `COL_WIDTH` and `gridFontSize`.
 */
package pl.qualanix.business.ruby.functions.print;

import java.util.List;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetSaleDocSettlementsToPrint implements RubyFunction
{
	/**
	 * Font size for every grid cell, both the header and the data rows.
	 */
	private static final int gridFontSize = 8;
	/**
	 * Width given to each of the five grid columns and, as a fixed minimum and maximum, to every
	 * cell in them.
	 */
	private static final int COL_WIDTH = 35;
	
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException
	{
		// Arguments are positional: the edit control at index 0, the user context at 1 and the
		// option data at 2. A missing index or a different type fails with a runtime exception.
		return this._run((EditControl) arguments[0], (DestinyUserContext) arguments[1], (DestinyOptionData) arguments[2]);
	}
	
	private void fillData(DestinyUserContext context, EditControl editControl, TableDomainPrintComponent gridPositions,
			List<Settlement> settlements) throws DestinyGlobalException
	{
		// Row 1 holds the headers written by `setTitleColumns`, so data starts at row 2. For three
		// settlements the rows are 2, 3 and 4, in the due-date order of the list.
		int row = 2;
		
		for(Settlement settlement : settlements)
		{
			int fontSize = gridFontSize;
			
			TableDomainPrintComponentPos pos;
			
			// Columns 1 and 2 use one horizontal-align id. Columns 3 to 5, which hold amounts, use
			// another. Data cells are 6 high against 8 for the headers.
			pos = getGridPos(context, 1, row, 65L, true,
					new DestinyPrimitive(COL_WIDTH), new DestinyPrimitive(6), settlement.number().asString(), fontSize);
			gridPositions.addPos(pos);
			
			pos = getGridPos(context, 2, row, 65L, true,
					new DestinyPrimitive(COL_WIDTH), new DestinyPrimitive(6), settlement.dueDate().asString(), fontSize);
			gridPositions.addPos(pos);
			
			String totalValue = StringUtils.formatCurrencyPrint(settlement.value().asBigDecimal());
			// Each amount is printed with the settlement's own currency code appended after a
			// space.
			totalValue = totalValue + " " + settlement.currency().code().asString();
			
			pos = getGridPos(context, 3, row, 61L, true,
					new DestinyPrimitive(COL_WIDTH), new DestinyPrimitive(6), totalValue, fontSize);
			gridPositions.addPos(pos);
			
			String paymentValue = StringUtils.formatCurrencyPrint(settlement.repaidValue().asBigDecimal());
			paymentValue = paymentValue + " " + settlement.currency().code().asString();
			
			pos = getGridPos(context, 4, row, 61L, true,
					new DestinyPrimitive(COL_WIDTH), new DestinyPrimitive(6), paymentValue, fontSize);
			gridPositions.addPos(pos);
			
			// Remaining amount as returned by `getLeftValue`. It is also what `_run` sums for the
			// total label.
			String leftValue = StringUtils.formatCurrencyPrint(settlement.getLeftValue().asBigDecimal());
			leftValue = leftValue + " " + settlement.currency().code().asString();
			
			pos = getGridPos(context, 5, row, 61L, true,
					new DestinyPrimitive(COL_WIDTH), new DestinyPrimitive(6), leftValue, fontSize);
			gridPositions.addPos(pos);
			
			row++;
		}
	}
	
	private Object _run(EditControl editControl, DestinyUserContext context, DestinyOptionData optionData)
			throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		// Keeps only settlements whose `cleared_id` is null or 0. The bracket stops the OR from
		// absorbing the AND conditions added next.
		whereBuilder.openBracket().isNull("cleared_id").or()
				.addCondition("cleared_id", new DestinyPrimitive(0)).closeBracket();
		
		// Narrows the rows to the customer selected in the edited record's `id_customer` field, to
		// Customer-owned settlements, and to a strictly positive `value_dt`.
		whereBuilder.and("id_cust_row", editControl.field("id_customer").value())
				.and("id_sys_option", new DestinyPrimitive(Customer.ID))
				.and("value_dt", new DestinyPrimitive(0), StatementConst.WhereOperator.GREATER);
		
		whereBuilder.and("_sys_id_option", new DestinyPrimitive(8589934601L));
		
		Settlement settlementDAO = new Settlement(null, context.getDataProvider().getExecutor());
		// Ascending due date fixes the grid's row order, earliest due first.
		List<Settlement> settlements = settlementDAO.get(whereBuilder, "due_date", DestinyExecutorConst.ORDER_TYPE.ASC);
		
		// No open settlements produces an empty array, so nothing is printed.
		if(settlements.size() == 0)
			return new DestinyArray();
		else if(settlements.size() == 1 && settlements.get(0).idRow().asLong() == editControl.field("id").value().asLong())
			return new DestinyArray();
		
		TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider()
				.getExecutor());
		
		TableDomainPrintComponentPos mainGrid = new TableDomainPrintComponentPos(null, context.getDataProvider()
				.getExecutor());
		mainGrid.setIdPrintComponentType(new DestinyPrimitive(56L));
		mainGrid.setIdPrintGridStyle(new DestinyPrimitive(155L));
		
		// Defines the five grid columns, one `newRow` each, all with the same column type and
		// `COL_WIDTH`. This count must match the x positions 1 to 5 used for the cells.
		TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(84L));
		columns.setWidth(new DestinyPrimitive(COL_WIDTH));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(84L));
		columns.setWidth(new DestinyPrimitive(COL_WIDTH));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(84L));
		columns.setWidth(new DestinyPrimitive(COL_WIDTH));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(84L));
		columns.setWidth(new DestinyPrimitive(COL_WIDTH));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(84L));
		columns.setWidth(new DestinyPrimitive(COL_WIDTH));
		mainGrid.setGridColumns(columns);
		
		TableDomainPrintComponentPos title = new TableDomainPrintComponentPos(null, context.getDataProvider()
				.getExecutor());
		title.setIdPrintComponentType(new DestinyPrimitive(54L));
		title.setTextValue(new DestinyPrimitive("Dokumenty do zapłaty"));
		title.setFontSize(new DestinyPrimitive(12));
		title.setBold(new DestinyPrimitive(true));
		title.setIdHorizontalAlign(new DestinyPrimitive(60L));
		
		// The vertical spaces of 10 and 5 frame the title and separate it from the grid.
		components.addPos(TableDomainPrintComponentPos.getVerticalSpace(10));
		components.addPos(title);
		components.addPos(TableDomainPrintComponentPos.getVerticalSpace(5));
		
		// Start filling grid positions
		TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(null, context.getDataProvider()
				.getExecutor());
		
		// Headers must be added before the data rows. Both write into the same `gridPositions`,
		// which is then attached to `mainGrid`.
		setTitleColumns(context, gridPositions);
		fillData(context, editControl, gridPositions, settlements);
		
		mainGrid.setComponents(gridPositions);
		components.addPos(mainGrid);
		components.addPos(TableDomainPrintComponentPos.getVerticalSpace(5));
		
		TableDomainPrintComponentPos leftToPayLabel = new TableDomainPrintComponentPos(null, context
				.getDataProvider().getExecutor());
		leftToPayLabel.setIdPrintComponentType(new DestinyPrimitive(54L));
		// Sums the left value of every listed settlement. The label shows this sum to two decimals
		// without a currency code.
		DestinyDecimal sum = new DestinyDecimalMutable(0);
		for(Settlement settlement : settlements)
		{
			sum.add(settlement.getLeftValue().asDD());
		}
		leftToPayLabel.setTextValue(new DestinyPrimitive(String.format("Pozostało do zapłaty: %s", sum
				.toPrimitive().formatCurrency(2))));
		components.addPos(leftToPayLabel);
		
		return components.getArray();
	}
	
	private void setTitleColumns(DestinyUserContext context, TableDomainPrintComponent gridPositions)
	{
		TableDomainPrintComponentPos pos;
		
		// Header row at y = 1, one cell per column with a height of 8.
		pos = getGridPos(context, 1, 1, 60L, true, new DestinyPrimitive(
				COL_WIDTH), new DestinyPrimitive(8), "Numer dokumentu", gridFontSize);
		gridPositions.addPos(pos);
		
		pos = getGridPos(context, 2, 1, 60L, true, new DestinyPrimitive(
				COL_WIDTH), new DestinyPrimitive(8), "Termin płatności", gridFontSize);
		gridPositions.addPos(pos);
		
		pos = getGridPos(context, 3, 1, 60L, true, new DestinyPrimitive(
				COL_WIDTH), new DestinyPrimitive(8), "Wartość dokumentu", gridFontSize);
		gridPositions.addPos(pos);
		
		pos = getGridPos(context, 4, 1, 60L, true, new DestinyPrimitive(
				COL_WIDTH), new DestinyPrimitive(8), "Rozliczono", gridFontSize);
		gridPositions.addPos(pos);
		
		pos = getGridPos(context, 5, 1, 60L, true, new DestinyPrimitive(
				COL_WIDTH), new DestinyPrimitive(8), "Pozostało", gridFontSize);
		gridPositions.addPos(pos);
	}
	
	/**
	 * Creates one fixed-size text cell at grid coordinates (x, y). Min and max are set to the same
	 * height and width, so the cell neither grows nor shrinks with its text. The vertical-align id
	 * is the same for every cell.
	 */
	private TableDomainPrintComponentPos getGridPos(DestinyUserContext context, int x, int y, long horzAlign,
			boolean frame, DestinyPrimitive width, DestinyPrimitive height, String text, int fontSize)
	{
		TableDomainPrintComponentPos pos;
		
		pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(54L));
		pos.setX(new DestinyPrimitive(x));
		pos.setY(new DestinyPrimitive(y));
		pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
		pos.setIdVerticalAlign(new DestinyPrimitive(67L));
		pos.setFontSize(new DestinyPrimitive(fontSize));
		pos.setMinHeight(height);
		pos.setMaxHeight(height);
		pos.setMinWidth(width);
		pos.setMaxWidth(width);
		// The frame id is set only when `frame` is true. Every caller in this class passes true.
		if(frame)
			pos.setIdFrame(new DestinyPrimitive(172L));
		pos.setTextValue(new DestinyPrimitive(text));
		
		return pos;
	}
}
