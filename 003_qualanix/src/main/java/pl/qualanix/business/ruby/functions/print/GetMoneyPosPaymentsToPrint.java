/*
 * Builds the print layout for a document's settlement list: a spacer, a bold title label and a
 * four-column framed grid with a header row, then one row per payment that settles against the
 * edited record. The entry point casts its positional arguments and returns an empty array when
 * the record's income field is empty. Otherwise it assembles nested print components. The header
 * row and the data rows are both built by one helper, so their cells share the same size and
 * alignment settings. The result is the outer component's array form.
 */
package pl.qualanix.business.ruby.functions.print;

import java.util.List;

import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.text.StringUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetMoneyPosPaymentsToPrint implements RubyFunction {

    /**
     * Arguments are read by position and cast without checks, so callers must pass the edit
     * control, the user context and the option data in exactly this order.
     */
    public Object run(Object... arguments) throws DestinyGlobalException {
        EditControl edit = (EditControl)arguments[0];
        DestinyUserContext context = (DestinyUserContext)arguments[1];
        DestinyOptionData optionData = (DestinyOptionData)arguments[2];

        return _run(edit, context, optionData);
    }

    /**
     * Appends cells to the given inner grid component, starting at y = 2 and moving down one row
     * per payment. With no payments, only the header row stays in the grid.
     */
    private void fillData(DestinyUserContext context, EditControl edit, TableDomainPrintComponent printComponent) throws DestinyGlobalException {

        Payment payment = new Payment(null,context.getDataProvider().getExecutor());
        Settlement settlementLater = new Settlement(null,context.getDataProvider().getExecutor());
        // Loads the settlement linked to the edited record through the option id and the record's
        // row id. Its id then selects the payments below.
        settlementLater.getFirstByIdOptionIdRow(context.manager,edit.getOption().id(),edit.idSysRow());
        // Fetches every payment whose id_settlement_later column equals that settlement's id. Rows
        // are printed in the order this list returns them.
        List<Payment> payments = payment.get("id_settlement_later",settlementLater.id());

        // row 1 holds the column titles
        int rrow = 2;
        // Each iteration writes exactly four cells at x = 1..4 on the same y. Three payments, for
        // example, fill rows 2, 3 and 4.
        for (Payment product: payments) {

            TableDomainPrintComponentPos posSettlementNumber = getGridPos(context,1,rrow,59,true,new DestinyPrimitive(50),new DestinyPrimitive(6),product.settlement().number().asString(),10);
            printComponent.addPos(posSettlementNumber);

            // The document value and the remaining value carry the currency of the payment's own
            // settlement.
            String settlementValue = StringUtils.formatCurrencyPrint(product.settlement().value().asBigDecimal());
            settlementValue += " " + product.settlement().currency().code().asString();
            TableDomainPrintComponentPos posSettlementValue = getGridPos(context,2,rrow,61,true,new DestinyPrimitive(40),new DestinyPrimitive(6),settlementValue,10);
            printComponent.addPos(posSettlementValue);

            String paymentValue = StringUtils.formatCurrencyPrint(product.value().asBigDecimal());
            // The amount settled by this document is labelled with the currency of the settlement
            // loaded above, not with the payment's settlement currency.
            paymentValue += " " + settlementLater.currency().code().asString();
            TableDomainPrintComponentPos posPaymentValue = getGridPos(context,3,rrow,61,true,new DestinyPrimitive(40),new DestinyPrimitive(6),paymentValue,10);
            printComponent.addPos(posPaymentValue);

            // The remaining value comes from the settlement's getLeftValue, not from a subtraction
            // here.
            String leftValue = StringUtils.formatCurrencyPrint(product.settlement().getLeftValue().asBigDecimal());
            leftValue += " " + product.settlement().currency().code().asString();
            TableDomainPrintComponentPos posLeftValue = getGridPos(context,4,rrow,61,true,new DestinyPrimitive(40),new DestinyPrimitive(6), leftValue,10);
            printComponent.addPos(posLeftValue);

            // Advancing only after all four cells keeps each payment on a single grid row.
            rrow++;
        }

    }

    /**
     * Skips all queries and returns an empty array when income has no value. Otherwise the outer
     * component receives, in order, the spacer, the title and the grid.
     */
    private Object _run(EditControl edit, DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {

        if (!edit.field("income").value().hasValue()) {
            return new DestinyArray();
        }
        TableDomainPrintComponent printComponent = new TableDomainPrintComponent(null,context.getDataProvider().getExecutor());

        TableDomainPrintComponentPos grid = new TableDomainPrintComponentPos(null,context.getDataProvider().getExecutor());
        grid.setIdPrintComponentType(new DestinyPrimitive(56L));
        grid.setIdPrintGridStyle(new DestinyPrimitive(155L));
        // Four column definitions with widths 50, 40, 40 and 40. These must match the maxWidth
        // values that setTitleColumns and fillData pass for x = 1..4.
        TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(50));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(40));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(40));
        columns.newRow();
        columns.setIdColumnType(new DestinyPrimitive(84L));
        columns.setWidth(new DestinyPrimitive(40));
        // The column set is attached before the cells are filled. The cells are added to a
        // separate component, which is linked to the grid afterwards.
        grid.setGridColumns(columns);

        TableDomainPrintComponentPos posLabelListTitle = new TableDomainPrintComponentPos(null,context.getDataProvider().getExecutor());
        posLabelListTitle.setIdPrintComponentType(new DestinyPrimitive(54L));
        posLabelListTitle.setTextValue(new DestinyPrimitive("Rozliczenia dokumentu"));
        posLabelListTitle.setFontSize(new DestinyPrimitive(14));
        posLabelListTitle.setBold(new DestinyPrimitive(true));
        posLabelListTitle.setIdHorizontalAlign(new DestinyPrimitive(60L));

        TableDomainPrintComponentPos posSpaceSeparator = new TableDomainPrintComponentPos(null,context.getDataProvider().getExecutor());
        posSpaceSeparator.setIdPrintComponentType(new DestinyPrimitive(55L));
        posSpaceSeparator.setMinHeight(new DestinyPrimitive(3));

        // The spacer is appended before the title, so it comes first in the outer component's
        // position list.
        printComponent.addPos(posSpaceSeparator);
        printComponent.addPos(posLabelListTitle);

        // Holds only the grid's cells, keeping them separate from the outer component's spacer,
        // title and grid.
        TableDomainPrintComponent components = new TableDomainPrintComponent(null,context.getDataProvider().getExecutor());

        setTitleColumns(context,components);

        // Headers must be added before the data rows, because fillData starts at y = 2 and assumes
        // row 1 is already taken.
        fillData(context,edit,components);
        grid.setComponents(components);
        printComponent.addPos(grid);
        return printComponent.getArray();
    }

    /**
     * Writes the header labels at y = 1 with height 8, taller than the data rows' 6. Widths and
     * column order match the data cells in fillData.
     */
    private void setTitleColumns(DestinyUserContext context ,TableDomainPrintComponent components) {
        TableDomainPrintComponentPos posLabelProduct = getGridPos(context,1,1, 60L, true,new DestinyPrimitive(50), new DestinyPrimitive(8), "Numer dokumentu",10);
        components.addPos(posLabelProduct);

        TableDomainPrintComponentPos posLabelQuantity = getGridPos(context,2,1,60L,true,new DestinyPrimitive(40), new DestinyPrimitive(8), "Wartość dokumentu",10);
        components.addPos(posLabelQuantity);

        TableDomainPrintComponentPos posLabelAmount= getGridPos(context,3,1,60L,true,new DestinyPrimitive(40), new DestinyPrimitive(8), "Rozliczono tym dok.",10);
        components.addPos(posLabelAmount);

        TableDomainPrintComponentPos posLabelLeft = getGridPos(context,4,1,60L,true,new DestinyPrimitive(40),new DestinyPrimitive(8), "Pozostało",10);
        components.addPos(posLabelLeft);

    }

    /**
     * Creates one framed-or-plain text cell at grid coordinates (x, y), with the given font size
     * and a fixed vertical alignment.
     */
    private TableDomainPrintComponentPos getGridPos(DestinyUserContext context,int x,int y,long horizontalAlign,boolean frame,DestinyPrimitive maxWidth,DestinyPrimitive maxHeight,String text,int fontSize){
        TableDomainPrintComponentPos posLabelProduct = new TableDomainPrintComponentPos(null,context.getDataProvider().getExecutor());
        posLabelProduct.setIdPrintComponentType(new DestinyPrimitive(54L));
        posLabelProduct.setX(new DestinyPrimitive(x));
        posLabelProduct.setY(new DestinyPrimitive(y));
        posLabelProduct.setIdHorizontalAlign(new DestinyPrimitive(horizontalAlign));
        posLabelProduct.setIdVerticalAlign(new DestinyPrimitive(67L));
        posLabelProduct.setFontSize(new DestinyPrimitive(fontSize));
        // The same value is used for the minimum and the maximum of both height and width, so the
        // cell's size is fixed rather than a range. The parameter names say max, but the values
        // are used for both bounds.
        posLabelProduct.setMinHeight(maxHeight);
        posLabelProduct.setMaxHeight(maxHeight);
        posLabelProduct.setMinWidth(maxWidth);
        posLabelProduct.setMaxWidth(maxWidth);
        // A frame id is set only when frame is true. Every call in this class passes true.
        if (frame)
            posLabelProduct.setIdFrame(new DestinyPrimitive(172L));
        posLabelProduct.setTextValue(new DestinyPrimitive(text));
        return posLabelProduct;
    }
}
