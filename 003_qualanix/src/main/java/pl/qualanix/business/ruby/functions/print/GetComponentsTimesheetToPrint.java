/*
 * Builds the print layout for a monthly attendance sheet with one column per worker and one row
 * per day. It splits the sheet into pages of up to eight workers, or five when a schedule column
 * is printed beside each worker. _run reads the selected month, the flags and the list of worker
 * ids from the option data, loads each worker in turn and keeps only those employed during that
 * month. getMonthLine fills one column of cells, either the day labels or a worker's attendance
 * cells, and getGridPos builds each cell. Whenever a page fills up or the list ends, _run wraps
 * the collected cells in a grid, puts a title above it and appends the page to the returned
 * components.
 */
package pl.qualanix.business.ruby.functions.print;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetComponentsTimesheetToPrint implements RubyFunction
{
    /**
     * Width of the first column, which holds the day numbers and weekday names. It is used both in
     * the column definition and for the cells that fill that column.
     */
    private static final int DAY_COLUMN_WIDTH = 14;

    /**
     * Funkcja generujaca wydruk listy obecnosci.
     *
     * @param arguments
     *            -obiekt dest_edit_control
     *            -obiekt dest_edit_context
     *            -parametry wydruku
     *            -opcjonalnie tytul wydruku
     */
    @Override
    public Object run(final Object... arguments)
            throws DestinyGlobalException
    {
        // The title defaults to the attendance-list text and is replaced only when a fourth
        // argument is passed.
        DestinyPrimitive title = new DestinyPrimitive("Lista obecno\u015bci");
        if (arguments.length > 3) {
            title = new DestinyPrimitive(arguments[3]);
        }
        // Arguments 0 to 2 must be an EditControl, a DestinyUserContext and a DestinyOptionData,
        // in that order; a wrong type raises ClassCastException.
        return this._run((EditControl) arguments[0], (DestinyUserContext) arguments[1], (DestinyOptionData) arguments[2], title);
    }

    /**
     * Builds one framed or unframed cell at column x and row y, with the text and font size given
     * by the caller. Width and height are passed straight through as DestinyPrimitive values, and
     * setting min and max equal keeps each cell at a fixed size.
     */
    private TableDomainPrintComponentPos getGridPos(final DestinyUserContext context, final int x, final int y,
            final long horzAlign, final boolean frame, final DestinyPrimitive width,
            final DestinyPrimitive height, final String text, final int fontSize)
    {
        final TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider()
                .getExecutor());

        /* typ component komurka grida*/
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
        // A frame id is set only when frame is true.
        if (frame)
        {
            pos.setIdFrame(new DestinyPrimitive(172L));
        }
        pos.setTextValue(new DestinyPrimitive(text));
        return pos;
    }

    /**
     * Metoda generuje kolumne miesiaca: dni miesiaca albo komorki pracownika.
     * @param context
     * @param optionData
     * @param gridPositions
     * @param monthYear
     * @param x
     * @param withDays
     * @param height
     * @return TableDomainPrintComponent gridPositions
     */
    private TableDomainPrintComponent getMonthLine(final DestinyUserContext context, final DestinyOptionData optionData, final TableDomainPrintComponent gridPositions,final DateTime monthYear, final int x,
            final Boolean withDays, final DestinyPrimitive height, final String name, final DestinyPrimitive columnWidth) throws DestinyGlobalException
    {
        // Appends cells to gridPositions at column x and returns that same object. Row 1 is the
        // header and day i goes to row i + 1, so a 31-day month adds 32 cells to the column.
        TableDomainPrintComponentPos pos;

        if (withDays)
        {
            // Day-label column: the header is empty, and each day cell shows the day number, two
            // spaces and the Joda short weekday name in the default locale. Holidays are printed
            // in bold.
            pos = this.getGridPos(context, x, 1, 59L, Boolean.TRUE,
                    columnWidth, new DestinyPrimitive(10), "", 10);
            gridPositions.addPos(pos);
            // The loop bound is the last day of the month; withMaximumValue on the day-of-month
            // property gives, for example, 29 for February 2024 and 30 for April.
            for (int i = 1; i <= monthYear.dayOfMonth().withMaximumValue().getDayOfMonth(); i++)
            {
                final String day = i + "  " + (new DateTime(monthYear.getYear(), monthYear.getMonthOfYear(), i, 0, 0)).dayOfWeek().getAsShortText();
                pos = this.getGridPos(context, x, i + 1, 59L, Boolean.TRUE, columnWidth,
                        height, day, 10);
                if (DateUtils.isHoliDay(monthYear.getYear(), monthYear.getMonthOfYear(), i)) {
                    pos.setBold(new DestinyPrimitive(Boolean.TRUE));
                }
                gridPositions.addPos(pos);
            }
        }
        else
        {
            // Worker column: the header holds the given name in font 8 with alignment id 60, and
            // each day gets a cell chosen by the rules below.
            pos = this.getGridPos(context, x, 1, 60L, Boolean.TRUE, columnWidth,
                    new DestinyPrimitive(10), name, 8);
            gridPositions.addPos(pos);
            for (int i = 1; i <= monthYear.dayOfMonth().withMaximumValue().getDayOfMonth(); i++)
            {
                // Holidays are tested before weekends, so a holiday that falls on a weekend is
                // decided by the holiday flag and never by the saturday flag. When the flag is
                // true the cell is left blank for entry; when it is false the cell is filled with
                // '---'.
                if (DateUtils.isHoliDay(monthYear.getYear(), monthYear.getMonthOfYear(), i))
                {
                    if (optionData.getOptionData().getMapParam("_params").getPrimitive("holiday").asBoolean()) {
                        pos = this.getGridPos(context, x, i + 1, 59L, Boolean.TRUE, columnWidth,
                                height, "", 10);
                        gridPositions.addPos(pos);
                    } else {
                        pos = this.getGridPos(context, x, i + 1, 60L, Boolean.TRUE, columnWidth,
                                height, "---", 10);
                        gridPositions.addPos(pos);
                    }
                }
                else if (DateUtils.isWeekend(new DateTime(monthYear.getYear(), monthYear.getMonthOfYear(), i, 0, 0)))
                {
                    // The saturday flag decides every day for which DateUtils.isWeekend is true:
                    // true leaves the cell blank and false marks it '---'.
                    if (optionData.getOptionData().getMapParam("_params").getPrimitive("saturday").asBoolean()) {
                        pos = this.getGridPos(context, x, i + 1, 59L, Boolean.TRUE, columnWidth,
                                height, "", 10);
                        gridPositions.addPos(pos);
                    } else {
                        pos = this.getGridPos(context, x, i + 1, 60L, Boolean.TRUE, columnWidth,
                                height, "---", 10);
                        gridPositions.addPos(pos);
                    }
                }
                else
                {
                    // Ordinary working days always get an empty framed cell.
                    pos = this.getGridPos(context, x, i + 1, 59L, Boolean.TRUE, columnWidth,
                            height, "", 10);
                    gridPositions.addPos(pos);
                }
            }
        }
        return gridPositions;
    }

    /**
     * Funkcja generuje gotowy wydruk.
     *
     * @param optionData
     * @param edit
     * @param context
     * @return array of TableDomainPrintComponentPos
     * @throws DestinyGlobalException
     */
    private Object _run(final EditControl edit, final DestinyUserContext context, final DestinyOptionData optionData, final DestinyPrimitive printTitle)
            throws DestinyGlobalException
    {
        // One Worker object serves every row, and getById is called with each id before that
        // worker's fields are read.
        final Worker worker = new Worker(null, context.getDataProvider().getExecutor());
        /* tu sa komponenty*/
        final TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider()
                .getExecutor());

        // Worker columns are 32 wide, schedule columns are 15 wide, and every day row is 5 high.
        final DestinyPrimitive columnWidth = new DestinyPrimitive(32);
        final DestinyPrimitive columnHeight = new DestinyPrimitive(5);
        final DestinyPrimitive columnScheduleWidth = new DestinyPrimitive(15);
        // The month to print comes from the month parameter. nowDate is its first day at midnight
        // and drives the day loop in getMonthLine.
        final DestinyPrimitive monthYear = optionData.getOptionData().getMapParam("_params").getPrimitive("month");
        final DateTime nowDate = new DateTime(monthYear.getYear(),monthYear.getMonth(),1,0,0);

        int k = 0;
        int intWorkerDateIn= 0;
        int intWorkerDateOut = 0;
        // Months are encoded as year * 100 + month so they compare as plain integers; for example,
        // March 2024 becomes 202403, which is greater than 202312.
        final int intMonthYear = monthYear.getYear() * 100 + monthYear.getMonth();
        // Number of worker-related columns per page. It is 8 when each worker has one column and
        // 10 when a schedule column precedes each worker's column, which gives five workers per
        // page.
        int columnsCount = 8;
        TableDomainPrintComponentPos pos;

        if (optionData.getOptionData().getMapParam("_params").getPrimitive("print_schedule").asBoolean()) {
            columnsCount = 10;
        }

        // A single cell collection serves every page; it is cleared whenever k is 0, that is, at
        // the start of a page.
        TableDomainPrintComponent gridPositions = new TableDomainPrintComponent(null,context.getDataProvider().getExecutor());
        if (optionData.getOptionData().getArrayParam("_rows").hasValue())
        {
            for (int i = 0; i <= optionData.getOptionData().getArrayParam("_rows").size() - 1; i++)
            {
                // k counts the columns filled on the current page; 0 means this is the first row
                // or the previous page has just been emitted.
                if (k == 0) {
                    gridPositions.clear();
                }
                worker.getById(new DestinyPrimitive(optionData.getOptionData().getArrayParam("_rows").getValue(i).asPrimitive()));

                // Both dates are reset for each worker, so a missing date stays 0 instead of
                // keeping the previous worker's value.
                intWorkerDateIn = 0;
                intWorkerDateOut = 0;
                if (worker.dateIn().hasValue()) {
                    intWorkerDateIn = worker.dateIn().getYear() * 100 + worker.dateIn().getMonth();
                }

                if (worker.dateOut().hasValue()) {
                    intWorkerDateOut = worker.dateOut().getYear() * 100 + worker.dateOut().getMonth();
                }
                // A worker is printed only if it has a start month not after the printed month and
                // either no end date or an end month not before it. For the month 202403, a start
                // of 202311 with no end is included, while an end of 202402 is excluded. A worker
                // without a start date is always skipped.
                if (((intMonthYear >= intWorkerDateIn) & (intWorkerDateIn > 0) & (intMonthYear <= intWorkerDateOut || intWorkerDateOut == 0))) {
                    // Column 1 holds the days, so once k is incremented the next column is k + 1.
                    // Without a schedule the first worker lands at x 2. With a schedule the
                    // schedule column goes to x 2, k advances, and the name column goes to x 3, so
                    // the second worker uses columns 4 and 5.
                    k++;

                    worker.dateOut();
                    final StringBuilder sb = new StringBuilder();
                    sb.append(worker.firstName().asString());
                    sb.append(" ");
                    sb.append(worker.lastName().asString());
                    if (optionData.getOptionData().getMapParam("_params").getPrimitive("print_schedule").asBoolean()) {
                        getMonthLine(context, optionData, gridPositions, nowDate, k + 1, Boolean.FALSE, columnHeight, "Praca \n od - do", columnScheduleWidth);
                        k++;
                    }
                    getMonthLine(context, optionData, gridPositions, nowDate, k + 1, Boolean.FALSE, columnHeight, sb.toString(), columnWidth);
                }
                // A page is closed when its columns are full or after the last row id is
                // processed, so a partial last page is still emitted.
                if (k == columnsCount || i == (optionData.getOptionData().getArrayParam("_rows").size() - 1)) {
                    final TableDomainPrintComponentPos mainGrid = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());

                    mainGrid.setIdPrintComponentType(new DestinyPrimitive(56L));
                    mainGrid.setIdPrintGridStyle(new DestinyPrimitive(155L));

                    final TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
                    //kolumna na dni miesiaca
                    columns.newRow();
                    columns.setIdColumnType(new DestinyPrimitive(84L));
                    columns.setWidth(new DestinyPrimitive(DAY_COLUMN_WIDTH));
                    // The column list always declares all columnsCount worker columns plus the day
                    // column, even on a partial last page. With a schedule, the columns alternate
                    // between 15 and 32 wide, giving five pairs for ten columns.
                    if (optionData.getOptionData().getMapParam("_params").getPrimitive("print_schedule").asBoolean()) {
                        for (int col = 1; col <= (columnsCount / 2); col++) {
                            columns.newRow();
                            columns.setIdColumnType(new DestinyPrimitive(84L));
                            columns.setWidth(new DestinyPrimitive(columnScheduleWidth));
                            columns.newRow();
                            columns.setIdColumnType(new DestinyPrimitive(84L));
                            columns.setWidth(new DestinyPrimitive(columnWidth));
                        }
                    } else {
                        for (int col = 1; col <= columnsCount; col++) {
                            columns.newRow();
                            columns.setIdColumnType(new DestinyPrimitive(84L));
                            columns.setWidth(new DestinyPrimitive(columnWidth));
                        }
                    }
                    mainGrid.setGridColumns(columns);

                    pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
                    pos.setIdPrintComponentType(new DestinyPrimitive(54L));
                    // The title line is the given title, the month name from
                    // DateTimeUtils2.monthToString and the year, in bold font 14, and it is
                    // repeated on every page.
                    pos.setTextValue(new DestinyPrimitive(printTitle.toString() + " za miesi\u0105c: " +
                                                                   DateTimeUtils2.monthToString(new DateTime(monthYear.getYear(),monthYear.getMonth(),1,0,0)) + " " + monthYear.getYear()));
                    pos.setFontSize(new DestinyPrimitive(14));
                    pos.setBold(new DestinyPrimitive(Boolean.TRUE));
                    pos.setIdHorizontalAlign(new DestinyPrimitive(60L));

                    components.addPos(pos);

                    pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
                    // A component of type 55 with a minimum height of 3 sits between the title and
                    // the grid.
                    pos.setIdPrintComponentType(new DestinyPrimitive(55L));
                    pos.setMinHeight(new DestinyPrimitive(3));
                    components.addPos(pos);

                    // The day column is added at x 1 into the same collection as the worker cells,
                    // once per page and after the workers.
                    getMonthLine(context, optionData, gridPositions, nowDate, 1, Boolean.TRUE, columnHeight, "", new DestinyPrimitive(DAY_COLUMN_WIDTH));

                    mainGrid.setComponents(gridPositions);
                    components.addPos(mainGrid);

                    pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
                    // A component of type 70 follows the grid of every page, including the last
                    // one.
                    pos.setIdPrintComponentType(new DestinyPrimitive(70L));
                    components.addPos(pos);

                    // Resetting k makes the next row clear gridPositions and start a new page.
                    k = 0;
                }
            }
        }

        // When _rows has no value the loop is skipped, so no component is added before the array
        // is returned.
        return components.getArray();
    }

}
