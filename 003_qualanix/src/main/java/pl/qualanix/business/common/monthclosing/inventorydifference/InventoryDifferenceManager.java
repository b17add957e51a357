/*
 * Reads inventory-value event documents from the day before the year starts up to the end of the
 * given month, sorted by date and then id. It takes the opening value from a document dated at
 * that start boundary and the end value from the last document. Missing values stay zero.
 */
package pl.qualanix.business.common.monthclosing.inventorydifference;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class InventoryDifferenceManager {
    /**
     * The query range is half-open, from startDate inclusive to endDate exclusive, so documents
     * dated exactly at endDate are left out.
     */
    private List<EconomicsEventDoc> getInventoryValueEventsFromPeriod(
            DestinyUserContext userContext, DateTime startDate, DateTime endDate)
                    throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // 8589934696 - typ zdarzenia: wartosc inwentaryzacji
        whereBuilder
                .addCondition("id_economics_event_def",
                        new DestinyPrimitive(Long.valueOf(8589934696L)),
                        StatementConst.WhereOperator.EQUAL)
                .and()
                .addCondition("doc_date", new DestinyPrimitive(endDate),
                        StatementConst.WhereOperator.LESS)
                .and()
                .addCondition("doc_date", new DestinyPrimitive(startDate),
                        StatementConst.WhereOperator.GREATER_OR_EQUAL);
        EconomicsEventDoc economicsEventDocOption =
                new EconomicsEventDoc(null, userContext.getDataProvider().getExecutor());
        // Sorting by doc_date and then id gives a fixed order even when dates tie, and findBo and
        // findEnd both rely on this ascending order.
        List<EconomicsEventDoc> inventoryValueList =
                economicsEventDocOption.getByFieldsAsList(whereBuilder,
                        "doc_date ASC, id", DestinyExecutorConst.ORDER_TYPE.ASC);

        return inventoryValueList;
    }

    /**
     * Keeps the last document dated on or before boDate. Because the query starts at that same
     * date, only documents dated exactly at boDate can match, and among ties the one with the
     * highest id wins. Returns null when none match.
     */
    private EconomicsEventDoc findBo(List<EconomicsEventDoc> inventoryValueList,
            DateTime boDate) throws DestinyGlobalException {
        EconomicsEventDoc result = null;
        for (EconomicsEventDoc doc : inventoryValueList) {
            if (doc.documentDate().asDateTime().compareTo(boDate) <= 0) {
                result = doc;
            }
        }
        return result;
    }

    /**
     * The last element is the latest document in the range because of the ascending sort. An empty
     * list gives null.
     */
    private EconomicsEventDoc findEnd(List<EconomicsEventDoc> inventoryValueList) {
        EconomicsEventDoc result = null;
        if (!inventoryValueList.isEmpty()) {
            result = inventoryValueList.get(inventoryValueList.size() - 1);
        }
        return result;
    }

    public StocktakingValues findInventoryDifference(DestinyUserContext userContext,
            int year, int month) throws DestinyGlobalException {
        StocktakingValues stocktakingValues = new StocktakingValues();
        // For year Y and month 3, startDate is the last day of December of Y-1 at midnight.
        // endDate is the first of April of Y, which covers January through March.
        DateTime startDate = new DateTime(year, 1, 1, 0, 0).minusDays(1);
        DateTime endDate = new DateTime(year, month, 1, 0, 0).plusMonths(1);

        List<EconomicsEventDoc> inventoryValueList =
                getInventoryValueEventsFromPeriod(userContext, startDate, endDate);

        EconomicsEventDoc docBo = findBo(inventoryValueList, startDate);
        // If only one document exists, and it is dated at startDate, it supplies both the opening
        // and the end value.
        EconomicsEventDoc docEnd = findEnd(inventoryValueList);
        if (docBo != null) {
            stocktakingValues.opening = docBo.value().asBigDecimal();
        }
        if (docEnd != null) {
            stocktakingValues.end = docEnd.value().asBigDecimal();
        }

        return stocktakingValues;
    }
}
