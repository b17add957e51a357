/*
 * Builds a month-by-month mileage, cost and book summary per car for a live report, up to a chosen
 * month. beforeSelect reads the month_year condition, loads vehicle_mileage and car_expenses rows
 * from the start of that year, and adds them into LiveVehicleSummary rows found or created by
 * getMonthCarRow. getMonthCarRow also collects each car id into cars. Then, for each car, every
 * month from January up to the chosen month gets its running totals, and the rows are written to
 * response.data. context must be set by beforeSelect before the other methods run, because they
 * take their executor from it, and summaryRows and cars are instance fields that stay filled on
 * the handler between calls.
 */
package pl.qualanix.business.common.live;

import java.util.ArrayList;
import java.util.HashSet;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.reports.ReportUtils;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class LiveVehicleSummaryHandler extends BaseLiveOptionHandler {

    DestinyUserContext context;
    ArrayList<LiveVehicleSummary> summaryRows = new ArrayList<LiveVehicleSummary>();
    HashSet<Long> cars = new HashSet<Long>();

    /**
     * Looks up the month_year parameter in userParam through ReportUtils.findParam and returns it
     * as a primitive, or null when it is not found.
     */
    private DestinyPrimitive findReportDate(DestinyObject userParam) {
        DestinyObject result = ReportUtils.findParam(userParam, "month_year");
        return result == null ? null : result.asPrimitive();
    }

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        // This must run first, because makeVehicleMileage, makeCost and getMonthCarRow all get
        // their executor from this context.
        this.context = response.request.context;
        DestinyPrimitive reportData = response.request.getWorkContext().findConditionFieldGetValue("month_year");
        // If no month_year value is set, nothing is queried and response.data is left unchanged;
        // false is returned in both branches.
        if (reportData != null && reportData.hasValue()) {
            DateTime startDate = new DateTime(reportData.getYear(), 1, 1, 0, 0);
            // The range ends on the first day of the month after the chosen one; for month 12,
            // plusMonths rolls over into January of the next year.
            DateTime endDate = new DateTime(reportData.getYear(), reportData.getMonth(), 1, 0, 0);
            endDate = endDate.plusMonths(1);
            makeVehicleMileage(startDate, endDate);
            makeCost(startDate, endDate);

            // endMonth is the chosen month as year*100+month, so year Y and month 7 give Y*100+7.
            // Because the loop below starts at Y*100+1, month++ never has to cross a year.
            int endMonth = reportData.getYear() * 100 + reportData.getMonth();
            DestinyMap responseData = new DestinyMap();
            long responseId = 1;
            // getMonthCarRow is called inside this loop and adds id_car to cars, but the id is
            // already in the set, so the set does not change during the iteration.
            for (Long id_car_long : cars) {

                DestinyPrimitive id_car = new DestinyPrimitive(id_car_long);
                // The running totals start again at zero for each car.
                DestinyDecimal prevMileage = DestinyDecimal.ZERO;
                DestinyDecimal prevCost = DestinyDecimal.ZERO;
                DestinyDecimal prevBook = DestinyDecimal.ZERO;

                // Every month from January to the chosen one is visited, so a row is created even
                // for months with no mileage or cost records.
                for (int month = reportData.getYear() * 100 + 1; month <= endMonth; month++) {
                    LiveVehicleSummary summaryRow = getMonthCarRow(new DestinyPrimitive(month), id_car);
                    prevMileage = prevMileage.add(summaryRow.monthVehicleMileage().asDD());
                    summaryRow.setIncreaseVehicleMileage(new DestinyPrimitive(prevMileage));
                    prevCost = prevCost.add(summaryRow.monthCost().asDD());
                    summaryRow.setIncreaseCost(new DestinyPrimitive(prevCost));
                    // The cumulative book is the smaller of the cumulative mileage and the
                    // cumulative cost. For example, a cumulative mileage of 120 and cost of 100
                    // give a book of 100; with a previous book of 80, monthBook becomes 20.
                    DestinyDecimal totBook = prevMileage.biggerThan(prevCost) ? prevCost : prevMileage;
                    DestinyDecimal monthBook = totBook.subtract(prevBook);
                    summaryRow.setMonthBook(new DestinyPrimitive(monthBook));
                    summaryRow.setIncreaseBook(new DestinyPrimitive(totBook));
                    prevBook = totBook;
                    // The last_month_* fields are filled only on the row of the chosen month.
                    if (month == endMonth) {
                        summaryRow.setLastMonthVehicleMileage(summaryRow.monthVehicleMileage());
                        summaryRow.setLastMonthCost(summaryRow.monthCost());
                        summaryRow.setLastMonthBook(summaryRow.monthBook());
                    }
                    // responseId keeps counting across cars, so keys run "1", "2", ... over the
                    // whole response with no repeats.
                    responseData.setParam(String.valueOf(responseId++), summaryRow.getValues());
                }
            }

            response.data = responseData;
            return false;
        }
        return false;
    }

    /**
     * Does a linear search of summaryRows for a row with an equal month and car id. If none is
     * found, it creates a row using the context's executor, records the car in cars, and registers
     * the row, so a later call with the same pair returns that same row.
     */
    LiveVehicleSummary getMonthCarRow(DestinyPrimitive month, DestinyPrimitive id_car) {
        for (LiveVehicleSummary tempRow : summaryRows) {
            if (month.equals(tempRow.monthYear()) && id_car.equals(tempRow.idCar())) {
                return tempRow;
            }
        }
        LiveVehicleSummary result = new LiveVehicleSummary(null, this.context.getDataProvider().getExecutor());
        result.setIdCar(id_car);
        cars.add(id_car.asLong());
        result.setMonthYear(month);
        summaryRows.add(result);
        return result;
    }

    /**
     * Selects vehicle_mileage records whose trip_date lies between the two dates (both ends
     * included), skipping status 2, with the dates written into the SQL as literals. Each record's
     * value is added to the month_mileage of the row for its car and for the year*100+month of its
     * trip_date.
     */
    void makeVehicleMileage(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        String sql = "select s.id as id, s.data, s.checksum from vehicle_mileage s "
                + "where s.trip_date between '" + new DestinyPrimitive(startDate).asDateSql()
                + "' and '" + new DestinyPrimitive(endDate).asDateSql() + "'"
                + " and s.status <> 2";
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.context.getDataProvider().getExecutor());
        DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
        DestinyArray rows = result.getRows();
        for (int i = 0; i < rows.size(); i++) {
            DestinyMap row = rows.getMap(i);
            DestinyPrimitive month = new DestinyPrimitive(row.getPrimitive("trip_date").asDateTime().getYear() * 100 + row.getPrimitive("trip_date").asDateTime().getMonthOfYear());
            LiveVehicleSummary summaryRow = getMonthCarRow(month, row.getPrimitive("id_car"));
            // Adds to the value already on the row, so several trips for the same car in the same
            // month are summed.
            summaryRow.setMonthVehicleMileage(new DestinyPrimitive(summaryRow.monthVehicleMileage().asDD().add(row.getPrimitive("value").asDD())));
        }
    }

    /**
     * Works the same way as makeVehicleMileage, but reads car_expenses by doc_date and adds each
     * value to the row's month_cost.
     */
    void makeCost(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        String sql = "select s.id as id, s.data, s.checksum from car_expenses s "
                + "where s.doc_date between '" + new DestinyPrimitive(startDate).asDateSql()
                + "' and '" + new DestinyPrimitive(endDate).asDateSql() + "'"
                + " and s.status <> 2";
        DestinyDBExtStatement statement = new DestinyDBExtStatement(this.context.getDataProvider().getExecutor());
        DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
        DestinyArray rows = result.getRows();
        for (int i = 0; i < rows.size(); i++) {
            DestinyMap row = rows.getMap(i);
            DestinyPrimitive month = new DestinyPrimitive(row.getPrimitive("doc_date").asDateTime().getYear() * 100 + row.getPrimitive("doc_date").asDateTime().getMonthOfYear());
            LiveVehicleSummary summaryRow = getMonthCarRow(month, row.getPrimitive("id_car"));
            summaryRow.setMonthCost(new DestinyPrimitive(summaryRow.monthCost().asDD().add(row.getPrimitive("value").asDD())));
        }

    }
}
