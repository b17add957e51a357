/*
 * Wraps one row of the "live_vehicle_summary" option as typed getters and setters over the
 * inherited values map, each pair reading or writing a single key. A row describes one car in one
 * month: the mileage, cost and book value for that month, their running totals under the
 * increase_* keys, and last_month_* copies. car() loads the linked Car from the stored id_car on
 * first use and then caches it, while setCar writes only the id key.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveVehicleSummary extends DestinyOption {

    @Override
    public String getOptionName() {
        // The option name returned here is what the inherited DestinyOption code uses to identify
        // this option type.
        return "live_vehicle_summary";
    }

    public LiveVehicleSummary(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public DestinyPrimitive increaseCost() {
        return values.getPrimitive("increase_cost");
    }

    public void setIncreaseCost(DestinyPrimitive value) {
        values.setParam("increase_cost", value);
    }

    public DestinyPrimitive increaseBook() {
        return values.getPrimitive("increase_book");
    }

    public void setIncreaseBook(DestinyPrimitive value) {
        values.setParam("increase_book", value);
    }

    public DestinyPrimitive monthCost() {
        return values.getPrimitive("month_cost");
    }

    public void setMonthCost(DestinyPrimitive value) {
        values.setParam("month_cost", value);
    }

    public DestinyPrimitive lastMonthCost() {
        return values.getPrimitive("last_month_cost");
    }

    public void setLastMonthCost(DestinyPrimitive value) {
        values.setParam("last_month_cost", value);
    }

    /**
     * Holds the car id as a DestinyPrimitive; LiveVehicleSummaryHandler matches rows on this value
     * and on monthYear().
     */
    public DestinyPrimitive idCar() {
        return values.getPrimitive("id_car");
    }

    public void setIdCar(DestinyPrimitive value) {
        values.setParam("id_car", value);
    }

    /**
     * Cache for car(); it stays null until car() is first called.
     */
    private Car car = null;

    /**
     * On the first call a Car is built with null data and this option's executor, then getById is
     * called with the current idCar(). Later calls return the same object even if id_car has since
     * been changed through setIdCar or setCar. The method can throw DestinyGlobalException.
     */
    public Car car() throws DestinyGlobalException {
        if (car == null) {
            Car value = new Car(null, this.executor);
            value.getById(idCar());
            car = value;
        }
        return car;
    }

    public void setCar(Car value) {
        // Only value.id() is stored under id_car; the cached car field is not touched here.
        values.setParam("id_car", value.id());
    }

    public DestinyPrimitive monthVehicleMileage() {
        return values.getPrimitive("month_vehicle_mileage");
    }

    public void setMonthVehicleMileage(DestinyPrimitive value) {
        values.setParam("month_vehicle_mileage", value);
    }

    public DestinyPrimitive increaseVehicleMileage() {
        return values.getPrimitive("increase_vehicle_mileage");
    }

    public void setIncreaseVehicleMileage(DestinyPrimitive value) {
        values.setParam("increase_vehicle_mileage", value);
    }

    public DestinyPrimitive lastMonthVehicleMileage() {
        return values.getPrimitive("last_month_vehicle_mileage");
    }

    public void setLastMonthVehicleMileage(DestinyPrimitive value) {
        values.setParam("last_month_vehicle_mileage", value);
    }

    public DestinyPrimitive monthBook() {
        return values.getPrimitive("month_book");
    }

    public void setMonthBook(DestinyPrimitive value) {
        values.setParam("month_book", value);
    }

    /**
     * The handler stores this as an integer year*100+month, so year Y and month 3 give Y*100+3.
     */
    public DestinyPrimitive monthYear() {
        return values.getPrimitive("month_year");
    }

    public void setMonthYear(DestinyPrimitive value) {
        values.setParam("month_year", value);
    }

    public DestinyPrimitive lastMonthBook() {
        return values.getPrimitive("last_month_book");
    }

    public void setLastMonthBook(DestinyPrimitive value) {
        values.setParam("last_month_book", value);
    }

    
}
