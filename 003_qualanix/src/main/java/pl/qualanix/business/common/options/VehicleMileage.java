/*
 * Wraps one vehicle_mileage record as a DestinyOption: each getter reads a column from the
 * inherited values map by its literal key, and each setter writes that column back under the same
 * key. Four related records (car, organization, route and worker) are exposed both as raw id
 * columns and as objects. Each object is loaded on first access through the shared executor and
 * then cached in a private field. The object setters store only the related object's id(), so for
 * each relation the id setter and the typed setter write the same key.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class VehicleMileage
		extends DestinyOption {

	/**
	 * Wraps a map of column values that is already available, with no lookup. The id-based
	 * constructor below hands loading to DestinyOption and can throw DestinyGlobalException.
	 */
	public VehicleMileage(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	public VehicleMileage(DestinyExecutor executor, DestinyPrimitive id)
			throws DestinyGlobalException {
		super(executor, id);
	}

	/**
	 * Name this class reports to DestinyOption as its option type.
	 */
	@Override
	public String getOptionName() {
		return "vehicle_mileage";
	}

	public DestinyPrimitive note() {
		return this.values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive value) {
		this.values.setParam("note", value);
	}

	public DestinyPrimitive idCar() {
		return this.values.getPrimitive("id_car");
	}

	public void setIdCar(DestinyPrimitive value) {
		this.values.setParam("id_car", value);
	}

	/**
	 * Cache for car(). Once it is filled, it is returned as is; setIdCar and setCar change only
	 * the id_car column and leave this field alone.
	 */
	private Car car = null;

	/**
	 * On the first call a Car is built with no data, filled by getById using the current id_car
	 * value, and stored. Later calls skip the lookup and return the same instance.
	 */
	public Car car()
			throws DestinyGlobalException {
		if (this.car == null) {
			Car value = new Car(null, this.executor);
			value.getById(this.idCar());
			this.car = value;
		}
		return this.car;
	}

	/**
	 * Stores value.id() under id_car, the same key setIdCar writes. A null argument fails on the
	 * id() call.
	 */
	public void setCar(Car value) {
		this.values.setParam("id_car", value.id());
	}

	public DestinyPrimitive kmNumber() {
		return this.values.getPrimitive("km_number");
	}

	public void setKmNumber(DestinyPrimitive value) {
		this.values.setParam("km_number", value);
	}

	public DestinyPrimitive idOrganization() {
		return this.values.getPrimitive("id_organization");
	}

	public void setIdOrganization(DestinyPrimitive value) {
		this.values.setParam("id_organization", value);
	}

	private Organization organization = null;

	/**
	 * Same first-call load and cache as car(), driven by id_organization.
	 */
	public Organization organization()
			throws DestinyGlobalException {
		if (this.organization == null) {
			Organization value = new Organization(null, this.executor);
			value.getById(this.idOrganization());
			this.organization = value;
		}
		return this.organization;
	}

	public void setOrganization(Organization value) {
		this.values.setParam("id_organization", value.id());
	}

	public DestinyPrimitive idRoute() {
		return this.values.getPrimitive("id_route");
	}

	public void setIdRoute(DestinyPrimitive value) {
		this.values.setParam("id_route", value);
	}

	private Route route = null;

	/**
	 * Same first-call load and cache as car(), driven by id_route.
	 */
	public Route route()
			throws DestinyGlobalException {
		if (this.route == null) {
			Route value = new Route(null, this.executor);
			value.getById(this.idRoute());
			this.route = value;
		}
		return this.route;
	}

	public void setRoute(Route value) {
		this.values.setParam("id_route", value.id());
	}

	public DestinyPrimitive tripPurpose() {
		return this.values.getPrimitive("trip_purpose");
	}

	public void setTripPurpose(DestinyPrimitive value) {
		this.values.setParam("trip_purpose", value);
	}

	public DestinyPrimitive kmRate() {
		return this.values.getPrimitive("km_rate");
	}

	public void setKmRate(DestinyPrimitive value) {
		this.values.setParam("km_rate", value);
	}

	public DestinyPrimitive tripDate() {
		return this.values.getPrimitive("trip_date");
	}

	public void setTripDate(DestinyPrimitive value) {
		this.values.setParam("trip_date", value);
	}

	public DestinyPrimitive idWorker() {
		return this.values.getPrimitive("id_worker");
	}

	public void setIdWorker(DestinyPrimitive value) {
		this.values.setParam("id_worker", value);
	}

	private Worker worker = null;

	/**
	 * Same first-call load and cache as car(), driven by id_worker. The cached Worker stays in
	 * place after setIdWorker or setWorker.
	 */
	public Worker worker()
			throws DestinyGlobalException {
		if (this.worker == null) {
			Worker value = new Worker(null, this.executor);
			value.getById(this.idWorker());
			this.worker = value;
		}
		return this.worker;
	}

	public void setWorker(Worker value) {
		this.values.setParam("id_worker", value.id());
	}

	public DestinyPrimitive value() {
		return this.values.getPrimitive("value");
	}

	public void setValue(DestinyPrimitive value) {
		this.values.setParam("value", value);
	}
	
}
