package pl.qualanix.business.common.kpir.numeration;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.NumerationMethod;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/*
 * Class provides methods for row numbering in a given register
 */
public class NumerationManager {

    protected final String numberField;
    protected final SysOption option;

    /**
     * A null or empty orderCols means no ordering, and limitRows of 0 or less means no limit. The
     * limit applies only in selectAll, never to the not-numbered selection.
     */
    protected String orderCols;
    protected int limitRows;
    protected DestinyExecutorConst.ORDER_TYPE orderType = DestinyExecutorConst.ORDER_TYPE.ASC;

    /**
    * Constructor
    * @param numberField field name for row number
    * @param option Option
    */
    public NumerationManager(String numberField, SysOption option) {
        this.numberField = numberField;
        this.option = option;
    }

    /**
    *
    * @return Ordering columns
    */
    public String getOrderCols() {
        return orderCols;
    }

    /**
     *
     * @param orderCols Ordering columns
     */
    public void setOrderCols(String orderCols) {
        this.orderCols = orderCols;
    }

    public void setLimitRows(int limitRows) {
        this.limitRows = limitRows;
    }

    /**
    * 
    * @return Order Type ASC/DESC
    */
    public DestinyExecutorConst.ORDER_TYPE getOrderType() {
        return orderType;
    }

    /**
     * 
     * @param orderType Order type ASC/DESC
     */
    public void setOrderType(DestinyExecutorConst.ORDER_TYPE orderType) {
        this.orderType = orderType;
    }

    /**
     * Selects all rows within the where-range
     * @param context User Context
     * @param whereBuilder Where Builder
     * @return Result Selected Records
     * @throws DestinyGlobalException
     */
    protected DestinyDBStatementResult selectAll(DestinyUserContext context, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        statement.setOption(option);
        statement.setWhere(whereBuilder);
        if (this.orderCols != null && !this.orderCols.isEmpty()) {
            statement.setOrderCol(orderCols);
            statement.setOrderType(orderType);
        }
        if (limitRows > 0) {
            statement.setLimit(limitRows);
        }
        return statement.executeSelect();
    }

    /**
     * Selects all rows within the where-range with empty value in number field
     * @param context User Context
     * @param whereBuilder Where Builder
     * @return Result Selected Records
     * @throws DestinyGlobalException
     */
    protected DestinyDBStatementResult selectNotNumerated(DestinyUserContext context, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        statement.setOption(option);
        // The IS NULL condition goes onto the result of createCopy(), not onto the builder the
        // caller passed in.
        StatementWhereBuilder finalWhereBuilder = whereBuilder.createCopy();
        // and() is added only after an existing condition, so an empty range does not start with a
        // dangling AND.
        if (!finalWhereBuilder.getSqlWhere().isEmpty()) {
            finalWhereBuilder.and();
        }
        finalWhereBuilder.isNull(numberField);

        statement.setWhere(finalWhereBuilder);
        if (this.orderCols != null && !this.orderCols.isEmpty()) {
            statement.setOrderCol(orderCols);
            statement.setOrderType(orderType);
        }
        return statement.executeSelect();
    }

    /**
     * numerates all rows within where-Builder scope
     * ERASE_EXISTING
     * @param context User Context
     * @param numberProvider NumberProvider
     * @param whereBuilder Where Builder
     * @throws DestinyGlobalException
     */
    protected void renumberErasingExisting(DestinyUserContext context, NumberProvider numberProvider, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        DestinyDBStatementResult values = selectAll(context, whereBuilder);
        renumberRows(context, numberProvider, values);
    }

    /**
     * numerates rows with no number set (will not change existed number field)
     * PRESERVE_EXISTING
     * @param context User Context
     * @param numberProvider NumberProvider
     * @param whereBuilder Where Builder
     * @throws DestinyGlobalException
     */
    protected void renumberPreservingExisting(DestinyUserContext context, NumberProvider numberProvider, StatementWhereBuilder whereBuilder) throws DestinyGlobalException {
        DestinyDBStatementResult notNumeratedRows = selectNotNumerated(context, whereBuilder);
        renumberRows(context, numberProvider, notNumeratedRows);
    }

    /**
     * numerates a group of rows
     * @param context User Context
     * @param numberProvider NumberProvider
     * @param values Statement result with rows to be renumbered
     * @throws DestinyGlobalException
     */
    protected void renumberRows(DestinyUserContext context, NumberProvider numberProvider, DestinyDBStatementResult values) throws DestinyGlobalException {
        // A single generic wrapper is re-wrapped for each row, and the rows are saved one at a
        // time in the selected order.
        DestinyAbstractOption optionObj = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
        optionObj.setOptionName(option.name().asString());
        for (int i = 0; i < values.getRowCount(); i++) {
            DestinyMap rowMap = values.getRow(i).getValues();
            // The number is read before moveNext(), so numbering starts at the provider's initial
            // value. If a save throws, the loop ends and the rows after that one are not
            // processed.
            DestinyPrimitive newNumber = numberProvider.getValue();
            rowMap.setParam(numberField, newNumber);
            optionObj.wrap(rowMap);
            optionObj.setNoBusinessSave(true);
            optionObj.save(context);
            numberProvider.moveNext();
        }
    }

    /**
     * Renumbers rows with given method
     * @param context User Context
     * @param numberProvider NumberProvider
     * @param whereBuilder Where Builder
     * @param method NumerationMethod
     * @throws DestinyGlobalException
     */
    public void renumber(DestinyUserContext context, NumberProvider numberProvider, StatementWhereBuilder whereBuilder, NumerationMethod method) throws DestinyGlobalException {
        // This switch has no default case, so any other method leaves the rows unchanged.
        switch (method) {
            case ERASE_EXISTING:
                renumberErasingExisting(context, numberProvider, whereBuilder);
                break;
            case PRESERVE_EXISTING:
                renumberPreservingExisting(context, numberProvider, whereBuilder);
                break;
        }
    }
}
