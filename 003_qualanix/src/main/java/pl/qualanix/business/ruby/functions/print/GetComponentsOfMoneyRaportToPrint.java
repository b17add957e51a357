/*
 * Builds the print layout for a cash-book report as a tree of print components and returns it as
 * an array. _run creates a three-column main grid and places two nested grids in it. getLeftTable
 * loads the money state tied to the edited document and lays out four labelled amounts, and
 * getRightTable lays out two signature blocks. Both nested grids build their cells through
 * getGridPos and getGridUnderlinePos, which fix each cell's size by giving equal minimum and
 * maximum values. Every component is created with the executor of the data provider from the same
 * user context.
 */
package pl.qualanix.business.ruby.functions.print;

import pl.qualanix.business.common.kbi.MoneyState;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Implements RubyFunction, so the whole report is produced through the single run entry point,
 * which takes untyped arguments.
 */
public class GetComponentsOfMoneyRaportToPrint implements RubyFunction
{

    /**
     * Funkcja generujaca wydruk raportu dla ksiegi kasowej.
     *
     * @param arguments
     *            -obiekt dest_edit_control
     *            -obiekt dest_edit_context
     */
    @Override
    public Object run(final Object... arguments)
            throws DestinyGlobalException
    {
        // The first argument must be an EditControl and the second a DestinyUserContext; other
        // types raise ClassCastException, fewer than two arguments raise
        // ArrayIndexOutOfBoundsException, and extra arguments are ignored.
        return this._run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
    }

    /**
     * Builds one fixed-size text cell for a nested grid, where x is the column and y the row
     * within that grid, both starting at 1 in every caller. Setting the minimum and maximum height
     * to the same value, and likewise the width, keeps the cell from growing or shrinking with its
     * text. Vertical alignment and font size 8 are the same for every cell, while horizontal
     * alignment and frame come from the caller.
     */
    private TableDomainPrintComponentPos getGridPos(final DestinyUserContext context, final int x, final int y,
            final long horzAlign, final boolean frame, final Double width,
            final Double height)
    {
        final TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider()
                .getExecutor());
                /* typ component komurka grida*/
        pos.setIdPrintComponentType(new DestinyPrimitive(54L));
        pos.setX(new DestinyPrimitive(x));
        pos.setY(new DestinyPrimitive(y));
        pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
        pos.setIdVerticalAlign(new DestinyPrimitive(67L));
        pos.setFontSize(new DestinyPrimitive(8));
        pos.setMinHeight(new DestinyPrimitive(height));
        pos.setMaxHeight(new DestinyPrimitive(height));
        pos.setMinWidth(new DestinyPrimitive(width));
        pos.setMaxWidth(new DestinyPrimitive(width));
        // A frame id is set only when frame is true; otherwise the frame is left unset on the new
        // position.
        if (frame)
        {
            pos.setIdFrame(new DestinyPrimitive(172L));
        }
        return pos;
    }

    /**
     * Builds a thin horizontal rule, 2 units high and width units wide, at column x and row y of a
     * nested grid. Unlike getGridPos it sets no text, font, alignment or frame, so callers set
     * alignment themselves.
     */
    private TableDomainPrintComponentPos getGridUnderlinePos(final DestinyUserContext context, final int x, final int y,
            final Double width)
    {
        final TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider()
                .getExecutor());
                /* podkreslenie*/
        pos.setIdPrintComponentType(new DestinyPrimitive(57L));
        pos.setX(new DestinyPrimitive(x));
        pos.setY(new DestinyPrimitive(y));
        pos.setMinHeight(new DestinyPrimitive(2));
        pos.setMaxHeight(new DestinyPrimitive(2));
        pos.setMinWidth(new DestinyPrimitive(width));
        pos.setMaxWidth(new DestinyPrimitive(width));
        return pos;
    }

    /**
     * Pozycja z tekstem, opcjonalnie pogrubionym.
     */
    private TableDomainPrintComponentPos getMainComponent(final DestinyUserContext context, final String tresc,
            final Boolean aBold) throws DestinyGlobalException
    {
        // Only the type, a minimum height of 5.5, the bold flag and the text are set here; no
        // coordinates, width or maximum height are given.
        final TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null, context
                .getDataProvider().getExecutor());
        component.setIdPrintComponentType(new DestinyPrimitive(54L));
        component.setMinHeight(new DestinyPrimitive(5.5));
        component.setBold(new DestinyPrimitive(aBold));
        component.setTextValue(new DestinyPrimitive(tresc));
        return component;
    }

    /**
     * Metoda generuje lewa czesc raportu (tabele).
     *
     * @param context
     * @param edit
     * @return TableDomainPrintComponentPos gridLeft
     * @throws DestinyGlobalException
     */
    private TableDomainPrintComponentPos getLeftTable(final DestinyUserContext context, final EditControl edit)
            throws DestinyGlobalException
    {
        // Loads the first MoneyState whose id_money_doc equals the edited row's id, so the printed
        // amounts belong to the document open in the edit control. All four amounts below are read
        // from this one record.
        final MoneyState moneyState = (MoneyState) new MoneyState(null, context.getDataProvider().getExecutor())
                .getFirstByField("id_money_doc", edit.idSysRow());
        // Each cell in this table is 45 wide and 4.5 high, which matches the two 45-wide columns
        // declared below.
        final Double height = new Double(4.5);
        final Double width = new Double(45.0);
        /* komurka gridu*/
        final TableDomainPrintComponentPos gridLeft = new TableDomainPrintComponentPos(null, context
                .getDataProvider().getExecutor());
        // The outer grid component holds the column definitions and the child cells. It is placed
        // at column 1, row 1 of the main grid built in _run.
        gridLeft.setIdPrintComponentType(new DestinyPrimitive(56L));
        gridLeft.setIdPrintGridStyle(new DestinyPrimitive(155L));
        /* ustawiamy parametry kolumn*/
        final TableDomainPrintGridColumns columnsLeft = new TableDomainPrintGridColumns(null);
        // The setters after each newRow describe one column, so the two newRow calls give a
        // two-column table.
        columnsLeft.newRow();
        columnsLeft.setIdColumnType(new DestinyPrimitive(84L));
        columnsLeft.setWidth(new DestinyPrimitive(45));

        columnsLeft.newRow();
        columnsLeft.setIdColumnType(new DestinyPrimitive(84L));
        columnsLeft.setWidth(new DestinyPrimitive(45));

        gridLeft.setGridColumns(columnsLeft);
        /* pozycja x i y*/
        gridLeft.setX(new DestinyPrimitive(1));
        gridLeft.setY(new DestinyPrimitive(1));

        /* tutaj jest tresc*/
        TableDomainPrintComponentPos pos;

        // Collects the eight cells of the table. Column 1 gets the four labels at rows 1 to 4 and
        // column 2 gets the matching amounts in the same rows, so row y pairs a label with its
        // value.
        final TableDomainPrintComponent trescPos = new TableDomainPrintComponent(null, context.getDataProvider()
                .getExecutor());
        /* stan poczatkowy*/
        pos = this.getGridPos(context, 1, 1, 59L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive("Stan na pocz\u0105tek "));
        trescPos.addPos(pos);
                /* przychody*/
        pos = this.getGridPos(context, 1, 2, 59L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive("Przychody "));
        trescPos.addPos(pos);
                /* rozchody*/
        pos = this.getGridPos(context, 1, 3, 59L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive("Rozchody "));
        trescPos.addPos(pos);

        /* stan koncowy */
        pos = this.getGridPos(context, 1, 4, 59L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive("Stan na koniec "));
        trescPos.addPos(pos);

        /* wartosc poczatkowa*/
        pos = this.getGridPos(context, 2, 1, 61L, Boolean.TRUE,
                width, height);
        // Value cells use horizontal alignment id 61 instead of the labels' 59. Each amount is
        // formatted with formatCurrency(2) and followed by the złoty suffix and two spaces.
        pos.setTextValue(new DestinyPrimitive(moneyState.startValue().formatCurrency(2) + " z\u0142  "));
        trescPos.addPos(pos);
                /* wartosc przychodow*/
        pos = this.getGridPos(context, 2, 2, 61L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive(moneyState.income().formatCurrency(2) + " z\u0142  "));
        trescPos.addPos(pos);
                /* wartosc rozchodow*/
        pos = this.getGridPos(context, 2, 3, 61L, Boolean.TRUE,
                width, height);
        pos.setTextValue(new DestinyPrimitive(moneyState.outcome().formatCurrency(2) + " z\u0142  "));
        trescPos.addPos(pos);

        /* wartosc koncowa */
        pos = this.getGridPos(context, 2, 4, 61L, Boolean.TRUE,
                width, height);
        // The end value is read from the stored record, not computed from the three amounts above.
        pos.setTextValue(new DestinyPrimitive(moneyState.endValue().
                                formatCurrency(2) + " z\u0142  "));
        trescPos.addPos(pos);

        // The cell collection is attached only after all cells are added, and gridLeft is returned
        // for _run to place in the main grid.
        gridLeft.setComponents(trescPos);
        return gridLeft;
    }

    /**
     * Metoda generuje prawa czesc raportu (tabele).
     *
     * @param context
     * @return TableDomainPrintComponentPos gridRight
     */
    private TableDomainPrintComponentPos getRightTable(final DestinyUserContext context)
    {
        /* komurka gridu*/
        final TableDomainPrintComponentPos gridRight = new TableDomainPrintComponentPos(null, context
                .getDataProvider().getExecutor());
        gridRight.setIdPrintComponentType(new DestinyPrimitive(56L));
        gridRight.setIdPrintGridStyle(new DestinyPrimitive(155L));
        /* ustawiamy parametry kolumn*/
        final TableDomainPrintGridColumns columnsRight = new TableDomainPrintGridColumns(null);
        // A single column declared as 50 percent of the width. All six cells sit in it at rows 1
        // to 6, forming two signature blocks stacked vertically.
        columnsRight.newRow();
        columnsRight.setIdColumnType(new DestinyPrimitive(64L));
        columnsRight.setPercent(new DestinyPrimitive(50));

        gridRight.setGridColumns(columnsRight);

        // Placed in column 3 of the main grid, so the 12 percent middle column of the main grid
        // stays empty between the two tables.
        gridRight.setX(new DestinyPrimitive(3));
        gridRight.setY(new DestinyPrimitive(1));
        final TableDomainPrintComponent trescPos = new TableDomainPrintComponent(null, context.getDataProvider()
                .getExecutor());
        TableDomainPrintComponentPos pos;
                /* miejsce na podpis*/
        pos = this.getGridPos(context, 1, 1, 60L, Boolean.FALSE,
                25.0, 15.0);
        // An empty, unframed cell 25 wide and 15 high leaves room for a handwritten signature
        // above the line in row 2.
        pos.setTextValue(new DestinyPrimitive(""));
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        trescPos.addPos(pos);
                /* linia*/
        pos = this.getGridUnderlinePos(context, 1, 2, 25.0);
        // getGridUnderlinePos sets no alignment, so it is set here to match the text cells of the
        // block.
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        trescPos.addPos(pos);
                /* podpis sporzadzajacego*/
        pos = this.getGridPos(context, 1, 3, 60L, Boolean.FALSE,
                25.0, 5.0);
        // Caption under the line naming who prepared the document; it is only 5 high, against 15
        // for the signature space above it.
        pos.setTextValue(new DestinyPrimitive("Sporz\u0105dzaj\u0105cy"));
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        trescPos.addPos(pos);

        /* miejsce na podpis */
        pos = this.getGridPos(context, 1, 4, 60L, Boolean.FALSE,
                25.0, 15.0);
        // Rows 4 to 6 repeat the same pattern of space, line and caption for the second signature.
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        pos.setTextValue(new DestinyPrimitive(""));
        trescPos.addPos(pos);
                /* linia*/
        pos = this.getGridUnderlinePos(context, 1, 5, 25.0);
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        trescPos.addPos(pos);
                /* podpis sprawdzajacego*/
        pos = this.getGridPos(context, 1, 6, 60L, Boolean.FALSE,
                25.0, 5.0);
        pos.setTextValue(new DestinyPrimitive("Sprawdzaj\u0105cy"));
        pos.setIdHorizontalAlign(new DestinyPrimitive(60L));
        trescPos.addPos(pos);
        // The cells are attached after all six are added, and the finished grid goes to _run.
        gridRight.setComponents(trescPos);

        return gridRight;
    }

    /**
     * Funkcja generuje gotowy wydruk.
     * @param edit
     * @param context
     * @return array of TableDomainPrintComponentPos
     * @throws DestinyGlobalException
     */
    private Object _run(final EditControl edit, final DestinyUserContext context) throws DestinyGlobalException
    {
        /* tu sa komponenty*/
        final TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider()
                .getExecutor());
        /*lewa tabela*/
        TableDomainPrintComponentPos leftTable;
        /*prawa tabela*/
        TableDomainPrintComponentPos rightTable;

        // Both nested tables are built before the main grid. A DestinyGlobalException from
        // getLeftTable propagates out of run, and then no layout is returned.
        leftTable = this.getLeftTable(context, edit);
        rightTable = this.getRightTable(context);


        /* glowny grid raportu*/
        final TableDomainPrintComponentPos mainGrid = new TableDomainPrintComponentPos(null, context
                .getDataProvider().getExecutor());
        mainGrid.setIdPrintComponentType(new DestinyPrimitive(56L));
        mainGrid.setIdPrintGridStyle(new DestinyPrimitive(155L));
        /* ustawiamy parametry kolumn*/
        final TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
        // Three columns of 50, 12 and 38 percent add up to 100. The left table goes in the first,
        // the right table in the third, and the middle one receives no component.
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(64L));
        columns.setPercent(new DestinyPrimitive(50));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(64L));
        columns.setPercent(new DestinyPrimitive(12));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(64L));
        columns.setPercent(new DestinyPrimitive(38));

        mainGrid.setGridColumns(columns);

        /*miejsce na tresc grida*/
        TableDomainPrintComponent trescPos;
        TableDomainPrintComponentPos pos;

        // The two nested grids are added as ordinary positions of the main grid; their own x
        // values, 1 and 3, choose the column each one lands in.
        trescPos = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());
        pos = leftTable;
        trescPos.addPos(pos);
        pos = rightTable;
        trescPos.addPos(pos);

        mainGrid.setComponents(trescPos);

        // The returned list holds one top-level entry, the main grid, and every other component is
        // nested inside it.
        components.addPos(mainGrid);

        return components.getArray();
    }
}
