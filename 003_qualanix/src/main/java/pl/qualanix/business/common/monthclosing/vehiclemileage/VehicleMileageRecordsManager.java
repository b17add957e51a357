/*
 * Computes year-to-date expense and mileage totals for cars that match fixed type and
 * ownership-kind ids, then keeps one internal document per car for the month with the deductible
 * amount. calculateCarTotalYearlyCosts selects the cars and queries expense and mileage records
 * from January 1 up to the end of the given month. It sums both per car id and pairs the sums in
 * CarTotalCosts. updateInternalDocs consumes that map. It subtracts what same-type internal docs
 * from earlier months of the year already hold, then creates, overwrites or deletes the month's
 * doc for each car.
 */
package pl.qualanix.business.common.monthclosing.vehiclemileage;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.business.common.options.VehicleMileage;
import pl.qualanix.business.common.registers.CarExpenses;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class VehicleMileageRecordsManager {

    /**
     * Matches cars whose cars_type equals one fixed id and whose cars_own_kind is either of two
     * fixed ids.
     */
    protected List<Car> selectRentedPassengerCars(DestinyUserContext context) throws DestinyGlobalException {
        DestinyArray carsWorksLikeRented = new DestinyArray();
        carsWorksLikeRented.addNumericParam(8589934614L);
        carsWorksLikeRented.addNumericParam(8589935058L);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("cars_type", new DestinyPrimitive(Long.valueOf(8589934650L)),
                        StatementConst.WhereOperator.EQUAL)
                .and().isIn("cars_own_kind", carsWorksLikeRented);
        // This Car instance is used only to run getByFieldsAsList; its own record is never read
        // here.
        Car carOption = new Car(null, context.getDataProvider().getExecutor());
        return carOption.getByFieldsAsList(whereBuilder);
    }

    protected List<CarExpenses> selectCarExpensesTillMonth(DestinyUserContext context,
            DestinyArray carIdArray, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // The window runs from January 1 of monthYear's year, inclusive, to the first day of the
        // following month, exclusive. For month 3 it covers January 1 to April 1. For month 12,
        // plusMonths rolls over to January 1 of the next year.
        DateTime startDate = new DateTime(monthYear.getYear(), 1, 1, 0, 0);
        DateTime endDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0).plusMonths(1);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("doc_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
                .and().addCondition("doc_date", new DestinyPrimitive(endDate),
                        StatementConst.WhereOperator.LESS).and().isIn("id_car", carIdArray);

        CarExpenses carExpensesOption = new CarExpenses(null, context.getDataProvider().getExecutor());
        return carExpensesOption.getByFieldsAsList(whereBuilder);
    }

    protected List<VehicleMileage> selectVehicleMileageTillMonth(DestinyUserContext context,
            DestinyArray carIdArray, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // Uses the same year-to-date window as the expense query but on trip_date, so both totals
        // cover the same months.
        DateTime startDate = new DateTime(monthYear.getYear(), 1, 1, 0, 0);
        DateTime endDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0).plusMonths(1);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("trip_date", new DestinyPrimitive(startDate),
                StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
                .addCondition("trip_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
                .and().isIn("id_car", carIdArray);
        VehicleMileage vehicleMileageOption = new VehicleMileage(null, context.getDataProvider().getExecutor());
        return vehicleMileageOption.getByFieldsAsList(whereBuilder);
    }

    /**
     * Groups expenses by car id and adds their values. A car with no expense record gets no key,
     * and the caller turns that into zero.
     */
    protected Map<Long, BigDecimal> sumCarExpenses(List<CarExpenses> carExpensesList) {
        Map<Long, BigDecimal> result = new HashMap<>();
        for (CarExpenses expenses : carExpensesList) {
            BigDecimal sum = result.get(expenses.idCar().asLong());
            if (sum == null) {
                sum = BigDecimal.ZERO;
            }
            // add returns a new BigDecimal, so the running sum has to be put back into the map on
            // every record.
            sum = sum.add(expenses.value().asBigDecimal());
            result.put(expenses.idCar().asLong(), sum);
        }
        return result;
    }

    /**
     * Sums mileage values per car id in the same way as sumCarExpenses.
     */
    protected Map<Long, BigDecimal> sumVehicleMileage(List<VehicleMileage> vehicleMileageList) {
        Map<Long, BigDecimal> result = new HashMap<>();
        for (VehicleMileage vehicleMileage : vehicleMileageList) {
            BigDecimal sum = result.get(vehicleMileage.idCar().asLong());
            if (sum == null) {
                sum = BigDecimal.ZERO;
            }
            sum = sum.add(vehicleMileage.value().asBigDecimal());
            result.put(vehicleMileage.idCar().asLong(), sum);
        }
        return result;
    }

    /**
     * When no car matches, returns an empty map and skips both record queries, so no IN filter is
     * built over an empty id list.
     */
    public Map<Car, CarTotalCosts> calculateCarTotalYearlyCosts(DestinyUserContext context, DestinyPrimitive monthYear)
            throws DestinyGlobalException {
        Map<Car, CarTotalCosts> result = new HashMap<>();
        List<Car> cars = selectRentedPassengerCars(context);
        if (!cars.isEmpty()) {
            // The same id list filters both the expense and the mileage queries.
            DestinyArray carIdArray = new DestinyArray();
            for (Car car : cars) {
                carIdArray.addNumericParam(car.id().asLong());
            }

            List<CarExpenses> carExpensesList = selectCarExpensesTillMonth(context, carIdArray, monthYear);
            Map<Long, BigDecimal> carExpensesSum = sumCarExpenses(carExpensesList);

            List<VehicleMileage> vehicleMileageList = selectVehicleMileageTillMonth(context, carIdArray, monthYear);
            Map<Long, BigDecimal> vehicleMileageSum = sumVehicleMileage(vehicleMileageList);

            // Iterates the selected cars rather than the sums, so every car gets an entry, with
            // zero where it has no expenses or no mileage.
            for (Car car : cars) {
                Long carId = car.id().asLong();
                BigDecimal expensesSum = carExpensesSum.get(carId);
                if (expensesSum == null) {
                    expensesSum = BigDecimal.ZERO;
                }
                BigDecimal mileageSum = vehicleMileageSum.get(carId);
                if (mileageSum == null) {
                    mileageSum = BigDecimal.ZERO;
                }
                // Mileage goes first and expenses second, matching the constructor's parameter
                // order.
                result.put(car, new CarTotalCosts(mileageSum, expensesSum));
            }
        }
        return result;
    }

    /**
     * A Guava predicate that matches internal docs by car id; null entries never match.
     */
    private static class InternalDocPredicate implements Predicate<InternalDoc> {

        public long idCar;

        @Override
        public boolean apply(InternalDoc input) {
            return input != null && input.idCar().asLong() == idCar;
        }
    }

    /**
     * Returns the first doc in the list whose car id equals this car's, or null. Any later
     * matching docs are ignored.
     */
    private InternalDoc findInternalDocByCar(List<InternalDoc> internalDocList, Car car) {
        InternalDocPredicate carPredicate = new InternalDocPredicate();
        carPredicate.idCar = car.id().asLong();
        return Iterables.tryFind(internalDocList, carPredicate).orNull();
    }

    /**
     * Overwrites the value, car and event-definition id. The doc date becomes the last day of
     * monthYear's month: the first of the month, plus one month, minus one day. For example,
     * February of a leap year gives February 29.
     */
    private void fillOutInternalDoc(InternalDoc doc, BigDecimal valueToDeduct,
            DestinyPrimitive monthYear, Car car) throws DestinyGlobalException {
        doc.setValue(new DestinyPrimitive(valueToDeduct));
        DateTime dateTime = new DateTime(monthYear.getYear(), monthYear.getMonth(),
                1, 0, 0).plusMonths(1).minusDays(1);
        doc.setDocDate(new DestinyPrimitive(dateTime));
        doc.setCar(car);
        doc.setIdEconomicsEventDef(new DestinyPrimitive(Long.valueOf(8589934689L)));
    }

    /**
     * Sums doc values per car id from January 1 up to, but not including, the first of monthYear's
     * month, so the current month's docs are never counted as paid. For January there is no
     * earlier month, so an empty map is returned without querying.
     */
    private Map<Long, BigDecimal> calcPaidMileageValueByCar(DestinyUserContext context,
            DestinyPrimitive monthYear) throws DestinyGlobalException {
        Map<Long, BigDecimal> result = new HashMap<>();
        if (monthYear.getMonth() == 1) {
            return result;
        }
        DateTime startDate = new DateTime(monthYear.getYear(), 1, 1, 0, 0);
        DateTime endDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
        List<InternalDoc> docs = new InternalDocManager().selectForPeriod(context, startDate, endDate,
                new DestinyPrimitive(Long.valueOf(8589934689L)));
        for (InternalDoc doc : docs) {
            Long idCar = doc.idCar().asLong();
            BigDecimal value = result.get(idCar);
            if (value == null) {
                value = BigDecimal.ZERO;
            }
            value = value.add(doc.value().asBigDecimal());
            result.put(idCar, value);
        }
        return result;
    }

    public void updateInternalDocs(DestinyUserContext context, DestinyPrimitive monthYear,
            Map<Car, CarTotalCosts> costsMap) throws DestinyGlobalException {
        // The paid amounts exclude this month, so rerunning the same month recomputes its doc
        // instead of subtracting the doc's own earlier value.
        Map<Long, BigDecimal> paidValuesByCarId = calcPaidMileageValueByCar(context, monthYear);
        // Loads the month's existing docs with the same event-definition id; they are matched to
        // cars below. Docs for cars missing from costsMap are left untouched.
        List<InternalDoc> currentDocList = new InternalDocManager().selectForMonth(context, monthYear, new DestinyPrimitive(Long.valueOf(8589934689L)));

        for (Map.Entry<Car, CarTotalCosts> entry : costsMap.entrySet()) {
            Car car = entry.getKey();
            CarTotalCosts totalCosts = entry.getValue();
            BigDecimal valueToDeduct = totalCosts.getValueToDeduct();
            BigDecimal valuePaidPreviously = paidValuesByCarId.get(car.id().asLong());
            if (valuePaidPreviously == null) {
                valuePaidPreviously = BigDecimal.ZERO;
            }
            // Deducts the year-to-date minimum minus what earlier months booked, floored at zero.
            // For example, a minimum of 900 with 700 paid gives 200, while 1000 paid gives 0.
            BigDecimal finalValue = valueToDeduct.subtract(valuePaidPreviously);
            if (finalValue.compareTo(BigDecimal.ZERO) < 0) {
                finalValue = BigDecimal.ZERO;
            }

            InternalDoc internalDoc = findInternalDocByCar(currentDocList, car);
            // With no existing doc, a zero amount creates nothing, and a nonzero amount creates
            // and saves a new doc.
            if (internalDoc == null) {
                if (finalValue.compareTo(BigDecimal.ZERO) != 0) {
                    internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
                    fillOutInternalDoc(internalDoc, finalValue, monthYear, car);
                    internalDoc.save(context);
                }
            } else {
                // An existing doc is deleted when the amount drops to zero; otherwise it is
                // refilled and saved.
                if (finalValue.compareTo(BigDecimal.ZERO) == 0) {
                    internalDoc.delete(context);
                } else {
                    fillOutInternalDoc(internalDoc, finalValue, monthYear, car);
                    internalDoc.save(context);
                }
            }
        }
    }
}
