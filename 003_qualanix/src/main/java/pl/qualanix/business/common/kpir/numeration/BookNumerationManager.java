package pl.qualanix.business.common.kpir.numeration;

import org.joda.time.DateTime;

import pl.qualanix.enums.BookNumerationOrder;
import pl.qualanix.enums.BookNumerationRange;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.NumerationMethod;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Class provides methods for row numbering in a register for KPiR book
 */
public class BookNumerationManager {

    /**
     * numberField is always order_no. dateField defaults to book_date, and changing it changes
     * every range filter and the DATE ordering.
     */
    private String numberField;
    private String dateField;
    private String optionName;

    /**
     * Constructor
     * @param optionName Book Option Name
     */
    public BookNumerationManager(String optionName) {
        this.numberField = "order_no";
        this.dateField = "book_date";
        this.optionName = optionName;
    }

    public String getDateField() {
        return dateField;
    }

    public void setDateField(String dateField) {
        this.dateField = dateField;
    }

    /**
     * method provides calculation of the last row number in given year
     * @param userContext User Context
     * @param monthYear DestinyPrimitive with (month, year) dataType
     * @return DestinyPrimitive containing last row number in given year
     * @throws DestinyGlobalException
     */
    private DestinyPrimitive getLastNumberInYear(DestinyUserContext userContext, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // The range runs from January 1 of the given year up to the first day of the month after
        // monthYear, exclusive. For month 3 it covers January through March.
        DateTime startDate = new DateTime(monthYear.getYear(), 1, 1, 0, 0);
        DateTime endDate = startDate.withMonthOfYear(monthYear.getMonth()).plusMonths(1);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // rows with status 2 are skipped
        whereBuilder.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN).and()
                .addCondition(dateField, new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition(dateField, new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);

        DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
        // Returns the highest number in that range.
        return statement.selectMax(optionName, numberField, whereBuilder);
    }

    /**
     * method provides calculation of the last row number in given month
     * @param userContext User Context
     * @param monthYear DestinyPrimitive with (month, year) dataType
     * @return DestinyPrimitive containing last row number in given month
     * @throws DestinyGlobalException
     */
    private DestinyPrimitive getLastNumberInMonth(DestinyUserContext userContext, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // This covers the given month only, with the same status filter as the yearly query.
        DateTime startDate = DateTimeUtils2.getMonthStartDate(monthYear.getMonth(), monthYear.getYear());
        DateTime endDate = DateTimeUtils2.getMonthEndDate(monthYear.getMonth(), monthYear.getYear());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // rows with status 2 are skipped
        whereBuilder.addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN).and()
                .addCondition(dateField, new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition(dateField, new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);

        DestinyDBExtStatement statement = userContext.getDataProvider().getStatement();
        return statement.selectMax(optionName, numberField, whereBuilder);
    }

    /**
     * Method gets Where Builder with constraints for selected month (date field)
     * @param monthYear DestinyPrimitive with (month, year) dataType
     * @return StatementWhereBuilder
     * @throws DestinyGlobalException
     */
    protected StatementWhereBuilder getWhereBuilder(DestinyPrimitive monthYear) throws DestinyGlobalException {
        // There is no status filter here, so renumbering touches rows of every status. The
        // last-number queries, by contrast, skip status 2.
        DateTime startDate = DateTimeUtils2.getMonthStartDate(monthYear.getMonth(), monthYear.getYear());
        DateTime endDate = DateTimeUtils2.getMonthEndDate(monthYear.getMonth(), monthYear.getYear());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition(dateField, new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition(dateField, new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);

        return whereBuilder;
    }
    
    /**
     * Renumbers rows of given month
     * @param userContext User Context
     * @param monthYear DestinyPrimitive with (month, year) dataType
     * @param numerationMethod numeration Method
     * @param numerationOrder numeration Order
     * @param numerationRange numeration Range
     * @throws DestinyGlobalException
     */
    public void renumberMonth(DestinyUserContext userContext, DestinyPrimitive monthYear, NumerationMethod numerationMethod, BookNumerationOrder numerationOrder, BookNumerationRange numerationRange) throws DestinyGlobalException {
        DestinyPrimitive startingNumber;

        // ERASE_EXISTING overwrites every number in the month. It starts at 1 for January or when
        // the range is MONTH. Otherwise it continues after the highest number in the earlier
        // months of the year.
        if (numerationMethod == NumerationMethod.ERASE_EXISTING) {
            if (monthYear.getMonth() == 1 || numerationRange == BookNumerationRange.MONTH) {
                startingNumber = new DestinyPrimitive(1);
            } else {
                // decMonth drops the month being renumbered from the max, because its old numbers
                // are about to be replaced. If months 1–2 end at 57, month 3 starts at 58. January
                // is handled above because decMonth would step back into the previous year.
                DestinyPrimitive yearLastNumber = getLastNumberInYear(userContext, DateTimeUtils2.decMonth(monthYear));
                startingNumber = new DestinyPrimitive(yearLastNumber.asLong() + 1L);
            }
        } else {
            // PRESERVE_EXISTING keeps the existing numbers and continues after the highest one.
            // For a YEAR range, that maximum includes the current month.
            if (numerationRange == BookNumerationRange.MONTH) {
                DestinyPrimitive monthLastNumber = getLastNumberInMonth(userContext, monthYear);
                startingNumber = new DestinyPrimitive(monthLastNumber.asLong() + 1L);
            } else {
                DestinyPrimitive yearLastNumber = getLastNumberInYear(userContext, monthYear);
                startingNumber = new DestinyPrimitive(yearLastNumber.asLong() + 1L);
            }
        }

        BookNumberProvider numberProvider = new BookNumberProvider();
        numberProvider.initialize(startingNumber);

        NumerationManager numerationManager = new NumerationManager(numberField, userContext.manager.optionsListByName().get(optionName));
        // This switch has no default case. Any other order leaves orderCols null, and the rows are
        // then selected unordered.
        switch (numerationOrder) {
            case DATE:
                // id breaks ties between rows with the same date, so their relative order stays
                // stable.
                numerationManager.setOrderCols(dateField + " ASC, id");
                break;
            case ID:
                numerationManager.setOrderCols("id");
                break;
        }
        numerationManager.setOrderType(DestinyExecutorConst.ORDER_TYPE.ASC);
        numerationManager.renumber(userContext, numberProvider, this.getWhereBuilder(monthYear), numerationMethod);
    }

    /**
     * getValue() returns the starting number until moveNext() is called, which means the first row
     * gets exactly the initialized value. Until initialize() runs, value is null.
     */
    private static class BookNumberProvider implements NumberProvider {

        private int number = 0;
        private DestinyPrimitive value;

        public BookNumberProvider() {

        }

        public void initialize(DestinyPrimitive value) {
            this.number = value.asInt();
            this.value = value;
        }

        @Override
        public void moveNext() {
            this.number += 1;
            // number and value move together. Each step wraps the incremented int in a new
            // primitive.
            this.value = new DestinyPrimitive(this.number);
        }

        @Override
        public DestinyPrimitive getValue() {
            return this.value;
        }
    }
}
