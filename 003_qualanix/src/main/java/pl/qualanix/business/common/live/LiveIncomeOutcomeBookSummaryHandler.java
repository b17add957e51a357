/*
 * Answers a live select with one income and outcome summary row per month of a requested range,
 * built from stored company summaries rather than from a query. beforeSelect reads the month_year
 * filter, walks month by month, and asks CompanySummaryOptionFactory for the latest summary of
 * each month. It copies that month's book summary totals into a LiveIncomeOutcomeBookSummary row.
 * January rows also get the opening stocktaking from InventoryDifferenceManager, and December rows
 * add the inventory difference to profit. The collected rows replace response.data.
 */
package pl.qualanix.business.common.live;

import org.joda.time.DateTime;

import pl.qualanix.business.common.closingengine.summary.SummaryOptionFactory;
import pl.qualanix.business.common.domains.TableDomainBookSummary;
import pl.qualanix.business.common.monthclosing.companysummary.CompanySummaryOptionFactory;
import pl.qualanix.business.common.monthclosing.inventorydifference.InventoryDifferenceManager;
import pl.qualanix.business.common.monthclosing.inventorydifference.StocktakingValues;
import pl.qualanix.business.common.options.CompanySummary;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

public class LiveIncomeOutcomeBookSummaryHandler extends BaseLiveOptionHandler {
    /**
     * Looks up the "month_year" entry among the user filter parameters and returns it as a map
     * holding start_date and end_date, or null when the filter has no such entry.
     */
    private DestinyMap findReportDate(DestinyObject userParam) {
        DestinyObject result = ReportUtils.findParam(userParam, "month_year");
        return result == null ? null : result.asMapObject();
    }

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        DestinyUserContext context = response.request.context;
        if (context.message.getOrder().getData_UserData().hasParameter("filter_data")) {
            DestinyMap reportData = findReportDate(context.message.getOrder().getData_UserData().getParam("filter_data"));
            // Without a month_year filter the response data is left untouched.
            if (reportData == null) {
                return false;
            } else {
                // Both dates are read without a null check, so the filter map must carry
                // start_date and end_date.
                DateTime startDate = new DateTime(reportData.getPrimitive("start_date").asDate());
                DateTime endDate = new DateTime(reportData.getPrimitive("end_date").asDate());
                DestinyMap responseData = new DestinyMap();
                long responseId = 0;
                SummaryOptionFactory<CompanySummary> companySummaryFactory = new CompanySummaryOptionFactory();
                // Advances one month per pass and stops once startDate is in the same month and
                // year as endDate, so the end month itself gets no row. For a start in January and
                // an end in April, rows are made for January, February and March. A start on or
                // after the end yields an empty map.
                while (startDate.isBefore(endDate) && !DateTimeUtils2.isSameMonthYear(startDate, endDate)) {
                    DestinyPrimitive monthYear = new DestinyPrimitive(startDate.getYear(), startDate.getMonthOfYear());
                    // Takes the most recent company summary stored for the month; its book summary
                    // supplies all income and cost figures.
                    CompanySummary summary = companySummaryFactory.getLatestSummaryInMonth(monthYear, context.manager, context.getDataProvider().getExecutor());
                    TableDomainBookSummary bookSummary = summary.bookSummary();
                    LiveIncomeOutcomeBookSummary responseRow = new LiveIncomeOutcomeBookSummary(null, context.getDataProvider().getExecutor());
                    responseRow.setMonthYear(monthYear);
                    if (bookSummary.hasValue()) {
                        responseRow.setIncome(bookSummary.income());
                        responseRow.setOtherIncome(bookSummary.otherIncome());
                        responseRow.setTotIncome(bookSummary.totIncome());
                        responseRow.setCost(bookSummary.cost());
                        responseRow.setCostPurchase(bookSummary.costPurchase());
                        responseRow.setGoodPurchase(bookSummary.goodPurchase());
                        responseRow.setPayment(bookSummary.payment());
                        responseRow.setFree(bookSummary.free());
                        responseRow.setTotCost(bookSummary.totCost());
                        // Profit is total income minus total cost, computed in decimals. For
                        // example, 1000 income and 600 cost give 400.
                        responseRow.setProfit(bookSummary.totIncome().asDD().subtract(bookSummary.totCost().asDD()).toPrimitive());
                        responseRow.setTax(summary.incomeTaxToPay());
                        // The opening stocktaking is attached only to January rows.
                        if (monthYear.getMonth() == 1) {
                            //pobieramy wartość stand BO
                            InventoryDifferenceManager inventoryDifferenceManager = new InventoryDifferenceManager();
                            StocktakingValues inventoryDifference = inventoryDifferenceManager.findInventoryDifference(
                                    context,
                                    monthYear.getYear(),
                                    monthYear.getMonth()
                            );

                            responseRow.setStocktakingBo(new DestinyPrimitive(inventoryDifference.opening));
                        }
                        // Only December rows carry the closing stocktaking and the inventory
                        // difference. Profit with the inventory difference is profit plus that
                        // difference, so 400 profit and a difference of -50 give 350.
                        if (monthYear.getMonth() == 12) {//Jeżeli grudzień

                            responseRow.setStocktakingEnd(summary.stocktakingEnd());
                            responseRow.setInventoryDiff(new DestinyPrimitive(summary.getInventoryDifference()));
                            responseRow.setProfitWithInfDiff(responseRow.profit().asDD().add(responseRow.inventoryDiff().asDD()).toPrimitive());
                        } else {//inaczej jeszcze nie
                            responseRow.setProfitWithInfDiff(responseRow.profit());
                        }
                    } else {
                        // A month without a book summary still produces a row, with each monetary
                        // field set to zero, so the result has one row per month of the range.
                        responseRow.setIncome(new DestinyPrimitive(0L));
                        responseRow.setOtherIncome(new DestinyPrimitive(0L));
                        responseRow.setTotIncome(new DestinyPrimitive(0L));
                        responseRow.setCost(new DestinyPrimitive(0L));
                        responseRow.setCostPurchase(new DestinyPrimitive(0L));
                        responseRow.setGoodPurchase(new DestinyPrimitive(0L));
                        responseRow.setPayment(new DestinyPrimitive(0L));
                        responseRow.setFree(new DestinyPrimitive(0L));
                        responseRow.setTotCost(new DestinyPrimitive(0L));
                        responseRow.setProfit(new DestinyPrimitive(0L));
                        responseRow.setStocktakingBo(new DestinyPrimitive(0L));
                        responseRow.setStocktakingEnd(new DestinyPrimitive(0L));
                        responseRow.setInventoryDiff(new DestinyPrimitive(0L));
                        responseRow.setTax(new DestinyPrimitive(0L));
                    }
                    // Rows are keyed "0", "1", "2" and onward in month order; the stored value is
                    // the row's values map, not the option object.
                    responseData.setParam(String.valueOf(responseId++), responseRow.getValues());
                    // Moves to the same day of the next month; the loop test then decides whether
                    // another row is made.
                    startDate = startDate.plusMonths(1);
                }
                response.data = responseData;
                return false;
            }
        }
        return false;
    }
}
