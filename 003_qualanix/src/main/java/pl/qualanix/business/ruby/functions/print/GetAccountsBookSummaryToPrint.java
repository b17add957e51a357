/*
 * Builds a printable layout for one company-summary row that sets a month's revenues and expenses
 * side by side, with a total for each and the financial result. _run loads the CompanySummary by
 * the edit control's row id and loads both company configurations for the month's last day. Only
 * when the accounting-type id equals a fixed value does it add a spacer, a heading, the summary
 * grid and a footnote. getPosAccountBookSummary runs two period-summary queries on one reused
 * query object and lays each result into its own nested two-column grid. getGridPos and
 * getMainComponent create text cells; no state is kept between calls.
 */
package pl.qualanix.business.ruby.functions.print;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.AccountValue;
import pl.qualanix.business.common.decree.reports.DecreeAccountQuery;
import pl.qualanix.business.common.decree.reports.DecreeAccountSummary;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.business.common.sysconst.SysConstAccountVar;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Entry point called through RubyFunction; every call builds a fresh component tree and keeps
 * nothing in fields.
 */
public class GetAccountsBookSummaryToPrint implements RubyFunction {

    /**
     * Expects arguments[0] to be the EditControl and arguments[1] the DestinyUserContext; other
     * types fail the casts, and fewer than two arguments fail on indexing.
     */
    public Object run(Object... arguments) throws DestinyGlobalException {
        return _run((EditControl) arguments[0],
                (DestinyUserContext) arguments[1]);
    }

    /**
     * Creates a text cell at column x and row y of whatever grid it is added to. Min and max width
     * are both set to width, and min and max height are both set to 5.5, so the cell has a fixed
     * size. Callers may still override the vertical alignment, component type, font size or
     * background after it returns.
     */
    private TableDomainPrintComponentPos getGridPos(final DestinyUserContext context, final int x, final int y, final long horALign, final boolean bold, final Double width) {

        TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null,
                context.getDataProvider().getExecutor());

        pos.setIdPrintComponentType(new DestinyPrimitive(54L));

        pos.setX(new DestinyPrimitive(x));    // x
        pos.setY(new DestinyPrimitive(y));    // y
        pos.setIdHorizontalAlign(new DestinyPrimitive(horALign));    // x
        pos.setIdVerticalAlign(new DestinyPrimitive(67L));    // y
        pos.setBold(new DestinyPrimitive(bold));
        pos.setMinHeight(new DestinyPrimitive(5.5));
        pos.setMaxHeight(new DestinyPrimitive(5.5));
        pos.setMinWidth(new DestinyPrimitive(width));
        pos.setMaxWidth(new DestinyPrimitive(width));

        pos.setIdFrame(new DestinyPrimitive(172L));

        return pos;

    }

    /**
     * Creates an empty position with only a type and a minimum height; _run uses it once, with
     * height 10.0, before the heading.
     */
    private TableDomainPrintComponentPos getSpaceComponent(final DestinyUserContext context, final Double height) throws DestinyGlobalException {

        // tworzenie separatora - odstęp
        TableDomainPrintComponentPos space = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        space.setIdPrintComponentType(new DestinyPrimitive(55L));
        space.setMinHeight(new DestinyPrimitive(height));

        return space;
    }

    private TableDomainPrintComponentPos getPosAccountBookSummary(final CompanySummary companySummary, final DestinyUserContext context) throws DestinyGlobalException {
        DecreeAccountSummary query = new DecreeAccountSummary();
        // Start and end dates come from the same month and year, so the query covers exactly the
        // summary's calendar month.
        query.setStartDate(DateTimeUtils2.getMonthStartDate(companySummary.monthYear().getMonth(), companySummary.monthYear().getYear()));
        query.setEndDate(DateTimeUtils2.getMonthEndDate(companySummary.monthYear().getMonth(), companySummary.monthYear().getYear()));
        query.setValueType(DecreeAccountQuery.AccountValueType.BILANSOWY_WYNIK);

        SysConstAccountVar accVarValues = new SysConstAccountVar(null, context.getDataProvider().getExecutor());
        // Grouping must be on for getValuesByAccountVar to yield the per-id map read below.
        query.setGroupValuesByAccountVar(true);

        // The ids returned here are both the query filter and, later, the order in which expense
        // rows are printed.
        DestinyArray accVarExpenses = accVarValues.getIdsByAccVarType(new DestinyPrimitive(8589935163L));
        query.setAccountVarValues(accVarExpenses);
        // The same query object serves both selects. Only setAccountVarValues changes between
        // them, so each filter must be set before its own selectPeriodSummary call.
        Map<Long, AccountValue> accountValueMapExpenses = query.selectPeriodSummary(
                context.manager,
                context.getDataProvider().getExecutor(),
                context
        ).getValuesByAccountVar();
        // Drops the entry stored under key 0, so it can never become a row, even if 0 appears
        // among the requested ids.
        accountValueMapExpenses.remove(0L);

        DestinyArray accVarRevenues = accVarValues.getIdsByAccVarType(new DestinyPrimitive(8589935162L));
        query.setAccountVarValues(accVarRevenues);
        Map<Long, AccountValue> accountValueMapRevenues = query.selectPeriodSummary(
                context.manager,
                context.getDataProvider().getExecutor(),
                context
        ).getValuesByAccountVar();
        accountValueMapRevenues.remove(0L);

        // ok - teraz wrzucamy ten balans na 2 kolumny

        TableDomainPrintComponent grid = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        // Outer grid with two equal columns of 90 each. Revenues go in column 1 and expenses in
        // column 2. Row 1 holds the headers, row 2 the nested grids and row 3 the financial
        // result.
        TableDomainPrintComponentPos componentPos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());

        componentPos.setIdPrintComponentType(new DestinyPrimitive(56L));

        componentPos.setIdPrintGridStyle(new DestinyPrimitive(154L));

        Double columnWidth = 90.0;

        TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(columnWidth));

        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(columnWidth));

        componentPos.setGridColumns(columns);

        // Row counter for the nested revenue grid. It starts at 1 because the nested grid has its
        // own coordinates, separate from the outer rows.
        int y = 1;

        // PRZYCHODY
        // nagłówek
        TableDomainPrintComponentPos headerRevenues = getGridPos(context, 1, 1, 60L, true, columnWidth);

        headerRevenues.setTextValue(new DestinyPrimitive("Przychody"));
        headerRevenues.setIdPrintBackgroundType(new DestinyPrimitive(147L));

        grid.addPos(headerRevenues);

        BigDecimal sumRevenueBalance = BigDecimal.valueOf(0);

        TableDomainPrintComponent gridRevenues = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        // Nested grid cell at outer column 1, row 2. Its vertical alignment, type and grid style
        // replace the defaults from getGridPos.
        TableDomainPrintComponentPos componentPosRevenues = getGridPos(context, 1, 2, 60L, true, columnWidth);
        componentPosRevenues.setIdVerticalAlign(new DestinyPrimitive(66L));
        componentPosRevenues.setIdPrintComponentType(new DestinyPrimitive(56L));
        componentPosRevenues.setIdPrintGridStyle(new DestinyPrimitive(154L));

        // Splits each 90-wide column into a title part of 90*70/100 = 63.0 and a value part of
        // 90*30/100 = 27.0.
        int column1Percent = 70;
        int column2Percent = 30;

        TableDomainPrintGridColumns columnsRevenues = new TableDomainPrintGridColumns(null);

        columnsRevenues.newRow();
        columnsRevenues.setIdColumnType(new DestinyPrimitive(84L));
        columnsRevenues.setWidth(new DestinyPrimitive(columnWidth * column1Percent / 100.0));

        columnsRevenues.newRow();
        columnsRevenues.setIdColumnType(new DestinyPrimitive(84L));
        columnsRevenues.setWidth(new DestinyPrimitive(columnWidth * column2Percent / 100.0));

        componentPosRevenues.setGridColumns(columnsRevenues);

        LinkedHashMap<Long, AccountValue> orderedAccountValueMapRevenues = new LinkedHashMap<>();

        // Copies the summary values in the order of accVarRevenues, skipping ids with no value, so
        // no empty rows appear. A repeated id writes to the same key, and a LinkedHashMap keeps
        // that key's first insertion position.
        for (int i = 0; i < accVarRevenues.size(); i++) {
            if (accountValueMapRevenues.get(accVarRevenues.getPrimitive(i).asLong()) != null) {
                orderedAccountValueMapRevenues.put(
                        accVarRevenues.getPrimitive(i).asLong(),
                        accountValueMapRevenues.get(accVarRevenues.getPrimitive(i).asLong())
                );
            }
        }

        for (Map.Entry<Long, AccountValue> accountMap : orderedAccountValueMapRevenues.entrySet()) {

            SysConstAccountVar accountVar = new SysConstAccountVar(null, context.getDataProvider().getExecutor());
            // One lookup per row, to get the account variable's title for the label cell.
            accountVar.get(accountMap.getKey());

            TableDomainPrintComponentPos posRevenuesTitle = getGridPos(context, 1, y, 59L, false, columnWidth * column1Percent / 100.0);
            // Post-increment: the title and value share row y, then y moves on. For example, two
            // accounts fill rows 1 and 2, and the total lands on row 3.
            TableDomainPrintComponentPos posRevenuesValue = getGridPos(context, 2, y++, 61L, false, columnWidth * column2Percent / 100.0);

            // A revenue balance is credit minus debit: Ct 1000 and Dt 200 give 800.
            BigDecimal balance = accountMap.getValue().getCt().getValue().subtract(accountMap.getValue().getDt().getValue());

            sumRevenueBalance = sumRevenueBalance.add(balance);

            posRevenuesTitle.setTextValue(accountVar.title());
            // The balance is formatted with two decimals and stored as text, while the unformatted
            // BigDecimal goes into the sum.
            posRevenuesValue.setTextValue(new DestinyPrimitive(new DestinyPrimitive(balance).formatCurrency(2)));

            gridRevenues.addPos(posRevenuesTitle);
            gridRevenues.addPos(posRevenuesValue);

        }

        /*
        * polozenie wiersza koncowego:
        * Razem   | Suma balansu
        */

        TableDomainPrintComponentPos footerRevenuesTitle = getGridPos(context, 1, y, 60L, true, columnWidth * column1Percent / 100.0);
        // The total row goes directly after the last account row, or on row 1 if no account had a
        // value; then the total is 0.00.
        TableDomainPrintComponentPos footerRevenuesValue = getGridPos(context, 2, y++, 61L, true, columnWidth * column2Percent / 100.0);

        footerRevenuesTitle.setTextValue(new DestinyPrimitive("Razem"));
        footerRevenuesValue.setTextValue(new DestinyPrimitive(new DestinyPrimitive(sumRevenueBalance).formatCurrency(2)));
        footerRevenuesTitle.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        footerRevenuesValue.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridRevenues.addPos(footerRevenuesTitle);
        gridRevenues.addPos(footerRevenuesValue);

        // The nested grid is attached to its cell before that cell is added to the outer grid.
        componentPosRevenues.setComponents(gridRevenues);

        grid.addPos(componentPosRevenues);

        // KOSZTY
        // nagłówek
        y = 1;
        // Expenses header in outer column 2. Resetting y to 1 above makes expense rows count from
        // 1 in their own grid, whatever the number of revenue rows.
        TableDomainPrintComponentPos headerExpenses = getGridPos(context, 2, 1, 60L, true, columnWidth);

        headerExpenses.setTextValue(new DestinyPrimitive("Koszty"));
        headerExpenses.setIdPrintBackgroundType(new DestinyPrimitive(147L));

        grid.addPos(headerExpenses);

        BigDecimal sumExpensesBalance = BigDecimal.valueOf(0);

        TableDomainPrintComponent gridExpenses = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        TableDomainPrintComponentPos componentPosExpenses = getGridPos(context, 2, 2, 60L, true, columnWidth);
        componentPosExpenses.setIdVerticalAlign(new DestinyPrimitive(66L));
        componentPosExpenses.setIdPrintComponentType(new DestinyPrimitive(56L));
        componentPosExpenses.setIdPrintGridStyle(new DestinyPrimitive(154L));

        TableDomainPrintGridColumns columnsExpenses = new TableDomainPrintGridColumns(null);

        columnsExpenses.newRow();
        columnsExpenses.setIdColumnType(new DestinyPrimitive(84L));
        columnsExpenses.setWidth(new DestinyPrimitive(columnWidth * column1Percent / 100.0));

        columnsExpenses.newRow();
        columnsExpenses.setIdColumnType(new DestinyPrimitive(84L));
        columnsExpenses.setWidth(new DestinyPrimitive(columnWidth * column2Percent / 100.0));

        componentPosExpenses.setGridColumns(columnsExpenses);

        LinkedHashMap<Long, AccountValue> orderedAccountValueMapExpenses = new LinkedHashMap<>();

        // Same ordering and skip rule as for revenues, driven by the expense id list.
        for (int i = 0; i < accVarExpenses.size(); i++) {
            if (accountValueMapExpenses.get(accVarExpenses.getPrimitive(i).asLong()) != null) {
                orderedAccountValueMapExpenses.put(
                        accVarExpenses.getPrimitive(i).asLong(),
                        accountValueMapExpenses.get(accVarExpenses.getPrimitive(i).asLong())
                );
            }
        }

        for (Map.Entry<Long, AccountValue> accountMap : orderedAccountValueMapExpenses.entrySet()) {

            SysConstAccountVar accountVar = new SysConstAccountVar(null, context.getDataProvider().getExecutor());
            accountVar.get(accountMap.getKey());

            // Coordinates 1 and 2 are columns of the nested expense grid, not of the outer grid.
            TableDomainPrintComponentPos posExpensesTitle = getGridPos(context, 1, y, 59L, false, columnWidth * column1Percent / 100.0);
            TableDomainPrintComponentPos posExpensesValue = getGridPos(context, 2, y++, 61L, false, columnWidth * column2Percent / 100.0);

            // The sign is reversed against revenues, debit minus credit: Dt 500 and Ct 50 give
            // 450. Each section thus reports a positive value when its own side dominates.
            BigDecimal balance = accountMap.getValue().getDt().getValue().subtract(accountMap.getValue().getCt().getValue());

            sumExpensesBalance = sumExpensesBalance.add(balance);

            posExpensesTitle.setTextValue(accountVar.title());
            posExpensesValue.setTextValue(new DestinyPrimitive(new DestinyPrimitive(balance).formatCurrency(2)));

            gridExpenses.addPos(posExpensesTitle);
            gridExpenses.addPos(posExpensesValue);

        }

        /*
        * polozenie wiersza koncowego:
        * Razem   | Suma balansu
        */

        TableDomainPrintComponentPos footerExpensesTitle = getGridPos(context, 1, y, 60L, true, columnWidth * column1Percent / 100.0);
        // Placed on the row after the last expense row; the y++ here is not read again.
        TableDomainPrintComponentPos footerExpensesValue = getGridPos(context, 2, y++, 61L, true, columnWidth * column2Percent / 100.0);

        footerExpensesTitle.setTextValue(new DestinyPrimitive("Razem"));
        footerExpensesValue.setTextValue(new DestinyPrimitive(new DestinyPrimitive(sumExpensesBalance).formatCurrency(2)));
        footerExpensesTitle.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        footerExpensesValue.setIdPrintBackgroundType(new DestinyPrimitive(147L));
        gridExpenses.addPos(footerExpensesTitle);
        gridExpenses.addPos(footerExpensesValue);

        componentPosExpenses.setComponents(gridExpenses);

        grid.addPos(componentPosExpenses);

        /*
        * wynik finansowy - tytuł
        */

        TableDomainPrintComponentPos resultTitle = getGridPos(context, 1, 3, 60L, true, columnWidth);

        // The result spans the full outer column widths on outer row 3, below both nested grids,
        // with a larger font than the cells.
        resultTitle.setFontSize(new DestinyPrimitive(11));
        TableDomainPrintComponentPos resultValue = getGridPos(context, 2, 3, 61L, true, columnWidth);

        resultValue.setFontSize(new DestinyPrimitive(11));

        resultTitle.setTextValue(new DestinyPrimitive("Wynik finansowy*"));
        // Revenue total minus expense total: 800 and 450 give 350.00. Both sums include only
        // accounts that appeared as rows.
        resultValue.setTextValue(new DestinyPrimitive(new DestinyPrimitive(sumRevenueBalance.subtract(sumExpensesBalance)).formatCurrency(2)));

        grid.addPos(resultTitle);
        grid.addPos(resultValue);


        // The outer grid is attached only after all of its positions are added, and the single
        // wrapping position is what the caller inserts.
        componentPos.setComponents(grid);

        return componentPos;

    }

    /**
     * Loads the summary row, then builds the print only for the matching accounting type. For any
     * other type, components gets no positions before getArray.
     */
    private Object _run(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());

        // pobieranie miesiecy
        CompanySummary companySummary = (CompanySummary) new DestinyOptionFactory(CompanySummary.class).getById(edit.idSysRow(), context.getDataProvider().getExecutor());

        // W zależności od ustawienia konfiguracji firmowej dla miesiąca

        SysConfigCompanyBiz configCompanyBiz = new SysConfigCompanyBiz(context.getDataProvider().getExecutor());
        // Both configurations are loaded for the last day of the summary month, taken from
        // monthYear with the day-of-month set to its maximum.
        configCompanyBiz.loadForDate(new DestinyPrimitive(companySummary.monthYear().asDateTime().dayOfMonth().withMaximumValue()));

        SysConfigCompany configCompany = new SysConfigCompany(context.getDataProvider().getExecutor());
        configCompany.loadForDate(new DestinyPrimitive(companySummary.monthYear().asDateTime().dayOfMonth().withMaximumValue()));

        // sprawdzenie czy jesteśmy na księgowości...

        if (configCompanyBiz.accountingType().asLong() == 8589934680L) {

            // Reached only when configCompanyBiz reports the fixed accounting-type id. The spacer
            // comes first, then the heading, the summary grid and the footnote.
            components.addPos(getSpaceComponent(context, 10.0));

            // The heading overrides getMainComponent's defaults: a bigger font, bold, a taller
            // minimum height and the same horizontal alignment id the grid headers use.
            TableDomainPrintComponentPos headTitle = getMainComponent(context, "Miesięczne zestawienie przychodów i kosztów finansowych");
            headTitle.setFontSize(new DestinyPrimitive(12));
            headTitle.setBold(new DestinyPrimitive(true));
            headTitle.setMinHeight(new DestinyPrimitive(10));
            headTitle.setIdHorizontalAlign(new DestinyPrimitive(60L));

            components.addPos(headTitle);

            // The summary grid goes between the heading and the footnote.
            components.addPos(getPosAccountBookSummary(companySummary, context));

            // The footnote explains the asterisk on the "Wynik finansowy*" label in the grid.
            TableDomainPrintComponentPos footerTitle = getMainComponent(context, "(*) UWAGA - wynik finansowy może się różnić od podatkowego");
            footerTitle.setFontSize(new DestinyPrimitive(10));
            footerTitle.setBold(new DestinyPrimitive(false));
            footerTitle.setMinHeight(new DestinyPrimitive(8));
            footerTitle.setIdHorizontalAlign(new DestinyPrimitive(60L));

            components.addPos(footerTitle);

        }

        return components.getArray();

    }

    /**
     * Creates a free-standing text line. Unlike getGridPos, it sets no x, y, width, maximum
     * height, frame or alignment, only a minimum height of 5.5, which callers raise as needed.
     */
    private TableDomainPrintComponentPos getMainComponent(final DestinyUserContext context, final String tresc) throws DestinyGlobalException {

        TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
        component.setIdPrintComponentType(new DestinyPrimitive(54L));
        component.setMinHeight(new DestinyPrimitive(5.5));
        component.setBold(new DestinyPrimitive(false));
        component.setTextValue(new DestinyPrimitive(tresc));

        return component;
    }

}
