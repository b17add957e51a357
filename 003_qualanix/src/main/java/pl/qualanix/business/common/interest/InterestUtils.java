/*
 * Computes interest for every row of a documents-to-pay table and writes the amount and a text
 * breakdown back into each row. The rate table for the given interest way is read once, newest
 * period first, and the same array is handed to InterestBase for every row. One entry point
 * forecasts interest on the remaining amount up to a single chosen date. The other uses each row's
 * payment and payment day, and also records term days. Each row must be selected with wrap(i)
 * before its getters and setters act on it.
 */
package pl.qualanix.business.common.interest;

import pl.qualanix.business.common.domains.TableDomainDocumentsToPay;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class InterestUtils {

    /**
     * Forecast variant: the amount is the row's leftToPayDt and the end date is foreseeDate,
     * shared by all rows. A row whose calculation comes back null keeps whatever interest and
     * description it already had.
     */
    public static void setDocumentsToPayForeseeInterest(TableDomainDocumentsToPay documentsToPay, DestinyPrimitive foreseeDate, DestinyPrimitive idInterestWay, DestinyUserContext context) throws DestinyGlobalException {        
        DestinyArray interestRates = getInterestRatesByWay(idInterestWay, context);
        
        for (int i = 0; i < documentsToPay.size(); i++) {
            // Moves the table's cursor to row i; every getter and setter below reads or writes
            // this row.
            documentsToPay.wrap(i);

            DestinyArray interestCalculation = InterestBase.getInterestCalculation(
                      documentsToPay.leftToPayDt().asDD()
                    , documentsToPay.dueDate()
                    , foreseeDate
                    , idInterestWay
                    , context
                    , interestRates);

            if (interestCalculation != null) {
                documentsToPay.setInterest(InterestBase.getInterest(interestCalculation, idInterestWay).toPrimitive());
                documentsToPay.setInterestCalculation(getShortDescription(interestCalculation));
            }
        }
    }

    /**
     * Interest on the actual payment, from the due date to the payment day. Term days are
     * overwritten on every row; interest and description on every row whose calculation is not null.
     */
    public static void setDocumentsToPayInterest(TableDomainDocumentsToPay documentsToPay, DestinyPrimitive idInterestWay, DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray interestRates = getInterestRatesByWay(idInterestWay, context);
        
        for (int i = 0; i < documentsToPay.size(); i++) {
            documentsToPay.wrap(i);

            DestinyArray interestCalculation = InterestBase.getInterestCalculation(
                      documentsToPay.payment().asDD()
                    , documentsToPay.dueDate()
                    , documentsToPay.paymentDay()
                    , idInterestWay
                    , context
                    , interestRates);

            if (interestCalculation != null) {
                documentsToPay.setInterest(InterestBase.getInterest(interestCalculation, idInterestWay).toPrimitive());
                documentsToPay.setInterestCalculation(getShortDescription(interestCalculation));
            }

            // Term days run from the due date as adjusted by InterestBase for the interest way to
            // the payment day. They are computed even when no interest calculation was produced.
            long termDays = DateTimeUtils2.getDaysBetween(
                      InterestBase.getWorkingDayDueDate(idInterestWay, documentsToPay.dueDate()).asDateTime()
                    , documentsToPay.paymentDay().asDateTime());
            documentsToPay.setTermDays(new DestinyPrimitive(termDays));
        }
    }
    
    /**
     * Returns every rate row for the way, ordered by date_from descending, so the newest rate
     * comes first. The array is passed to InterestBase unchanged.
     */
    private static DestinyArray getInterestRatesByWay(DestinyPrimitive idInterestWay, DestinyUserContext context) throws DestinyGlobalException {
        DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        s.selectDataFrom("interest_rate");
        String where = "id_interest_way =" + idInterestWay.asLong();

        s.addWhereString(where);
        s.setOrderCol("date_from desc");

        return s.executeSelect().getResults().getValuesAsArray();
    }

    /**
     * Builds one line per calculation period. For example, a 30-day period at rate 5 with value
     * 12.34 becomes "Okres:<from>-<to>; Dni: 30; 5%; 12.34" plus a newline. An empty calculation
     * array yields an empty string.
     */
    private static DestinyPrimitive getShortDescription(DestinyArray interestCalculation) {
        String description = "";

        for (int i = 0; i < interestCalculation.size(); i++) {
            DestinyMap calculation = interestCalculation.getMap(i);
            description += "Okres:" + calculation.getPrimitiveAsString("date_from") + "-";
            description += calculation.getPrimitiveAsString("date_to") + "; ";
            description += "Dni: " + calculation.getPrimitiveAsString("days") + "; ";
            description += calculation.getPrimitiveAsString("rate") + "%; ";
            description += calculation.getPrimitiveAsString("interest_value") + "\n";
        }

        return new DestinyPrimitive(description);        
    }

}
