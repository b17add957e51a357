package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Route extends DestinyOption {

    public Route(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Builds the route from an executor and an id instead of a data map. The base constructor may
     * throw DestinyGlobalException.
     */
    public Route(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName()
    {
        return "route";
    }

    /**
     * Kilometers
     * @return DestinyPrimitive
     */
    public DestinyPrimitive km()
    {
        return values.getPrimitive("km");
    }

    /**
     * Kilometers
     * @param value Value to set
     */
    public void setKm(DestinyPrimitive value)
    {
        values.setParam("km", value);
    }

    /**
     * Car ID
     * @return DestinyPrimitive
     */
    public DestinyPrimitive idCar()
    {
        return values.getPrimitive("id_car");
    }

    /**
     * Car ID
     * @param value Value to set
     */
    public void setIdCar(DestinyPrimitive value)
    {
        values.setParam("id_car", value);
        car = null;
    }

    /**
     * Cached Car, set by the first call to car(). setIdCar and setCar change id_car and clear
     * this field.
     */
    private Car car = null;

    /**
     * Car
     * @return Car
     */
    public Car car() throws DestinyGlobalException {
        // The field is assigned only after getById returns. If loading throws, it stays null and
        // the next call tries again.
        if (car == null) {
            Car value = new Car(null, executor);
            value.getById(idCar());
            car = value;
        }

        return car;
    }

    /**
     * Car
     * @param value Object to be set
     */
    public void setCar(Car value) {
        // Only the car's id is stored, not the object. value must not be null, since value.id() is
        // called on it.
        values.setParam("id_car", value.id());
        car = null;
    }

    /**
     * Name
     * @return DestinyPrimitive
     */
    public DestinyPrimitive name()
    {
        return values.getPrimitive("name");
    }

    /**
     * Name
     * @param value Value to set
     */
    public void setName(DestinyPrimitive value)
    {
        values.setParam("name", value);
    }

    /**
     * Purpose of the trip
     * @return DestinyPrimitive
     */
    public DestinyPrimitive tripPurpose()
    {
        return values.getPrimitive("trip_purpose");
    }

    /**
     * Purpose of the trip
     * @param value Value to set
     */
    public void setTripPurpose(DestinyPrimitive value)
    {
        values.setParam("trip_purpose", value);
    }

    /**
     * Worker ID
     * @return DestinyPrimitive
     */
    public DestinyPrimitive idWorker()
    {
        return values.getPrimitive("id_worker");
    }

    /**
     * Worker ID
     * @param value Value to set
     */
    public void setIdWorker(DestinyPrimitive value)
    {
        values.setParam("id_worker", value);
        worker = null;
    }

    /**
     * Cached the same way as car: set by worker(). setIdWorker and setWorker change
     * id_worker and clear this field.
     */
    private Worker worker = null;

    /**
     * Worker
     * @return Worker
     */
    public Worker worker() throws DestinyGlobalException {
        if (worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }

        return worker;
    }

    /**
     * Worker
     * @param value Object to be set
     */
    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
        worker = null;
    }
}
