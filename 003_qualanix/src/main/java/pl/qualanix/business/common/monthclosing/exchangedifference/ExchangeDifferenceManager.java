/*
 * Collects the exchange-difference register entries dated within one month and totals their
 * positive and negative parts separately. It then writes each total to that month's internal
 * document under its own id. updateInternalDoc drives the flow: it calls
 * selectExchangeDifferences, passes the list to calculateExchangeDifferenceSum, and for each total
 * either deletes the document or adds or updates it.
 */
package pl.qualanix.business.common.monthclosing.exchangedifference;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.registers.ExchangeDifference;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class ExchangeDifferenceManager {

    public List<ExchangeDifference> selectExchangeDifferences(DestinyUserContext userContext, DestinyPrimitive monthYear) throws DestinyGlobalException {

        // The window is half-open. It runs from midnight on the 1st of the month up to, but not
        // including, midnight on the 1st of the next month, so an entry dated exactly at endDate
        // counts in the next month. For month 12, plusMonths moves endDate into January of the
        // following year.
        DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        DateTime endDate = startDate.plusMonths(1);

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("date_doc", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
                .and().addCondition("date_doc", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);

        // This blank ExchangeDifference is bound to the user's executor and is used only to run
        // the getByFieldsAsList query.
        ExchangeDifference exchangeDifferenceOption = new ExchangeDifference(null, userContext.getDataProvider().getExecutor());
        List<ExchangeDifference> exchangeDifferences = exchangeDifferenceOption.getByFieldsAsList(whereBuilder);

        return exchangeDifferences;
    }

    /**
     * Sums valuePos and valueNeg over all entries independently of each other; an empty list gives
     * zero for both.
     */
    protected ExchangeDiffResult calculateExchangeDifferenceSum(List<ExchangeDifference> exchangeDifferences) {
        BigDecimal valuePos = BigDecimal.ZERO;
        BigDecimal valueNeg = BigDecimal.ZERO;
        for (ExchangeDifference diff : exchangeDifferences) {
            valuePos  = valuePos.add(diff.valuePos().asBigDecimal());
            valueNeg  = valueNeg.add(diff.valueNeg().asBigDecimal());
        }
        
        return new ExchangeDiffResult(valuePos, valueNeg);
    }

    public void updateInternalDoc(DestinyUserContext userContext, DestinyPrimitive monthYear) throws DestinyGlobalException {
        List<ExchangeDifference> exchangeDifferences = selectExchangeDifferences(userContext, monthYear);

        ExchangeDiffResult exchangeDiffResult = calculateExchangeDifferenceSum(exchangeDifferences);
        
        InternalDocManager internalDocManager = new InternalDocManager();
        // A total of exactly zero deletes that month's document for id 8589934688. Any other
        // value, including a negative one, is written with addOrUpdate.
        if (exchangeDiffResult.valuePos.compareTo(BigDecimal.ZERO)==0) {
            internalDocManager.deleteFromMonthYEar(userContext, monthYear, new DestinyPrimitive(Long.valueOf(8589934688L)));
        } else {
            internalDocManager.addOrUpdate(userContext, monthYear, new DestinyPrimitive(exchangeDiffResult.valuePos), new DestinyPrimitive(Long.valueOf(8589934688L)), "Różnice kursowe z rozrachunków");
        }            
        // The negative total follows the same rule under id 8589934687. The two totals are handled
        // independently, so one document can be deleted while the other is kept.
        if (exchangeDiffResult.valueNeg.compareTo(BigDecimal.ZERO)==0) {
            internalDocManager.deleteFromMonthYEar(userContext, monthYear, new DestinyPrimitive(Long.valueOf(8589934687L)));
        } else {
            internalDocManager.addOrUpdate(userContext, monthYear, new DestinyPrimitive(exchangeDiffResult.valueNeg), new DestinyPrimitive(Long.valueOf(8589934687L)), "Różnice kursowe z rozrachunków");
        }            
    }

    /**
     * Immutable pair that carries both totals out of calculateExchangeDifferenceSum.
     */
    private static final class ExchangeDiffResult {
        public final BigDecimal valuePos;
        public final BigDecimal valueNeg;

        private ExchangeDiffResult(BigDecimal valuePos, BigDecimal valueNeg) {
            this.valuePos = valuePos;
            this.valueNeg = valueNeg;
        }
        
    }
}
