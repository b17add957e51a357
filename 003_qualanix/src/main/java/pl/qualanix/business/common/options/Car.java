/*
 * Car wraps one company car record kept in the inherited values map. Most members read or write a
 * single key, while the id-based members also load the referenced constant or worker record on
 * first use and keep it. Tax-related answers come from the "tax_history" array: it is wrapped as
 * settings and narrowed to a date, falling back to a field of the car or a fixed id.
 * refreshVatDeducted sums the VAT of the car's matching expense records into vat_deducted and
 * saves the car. filterCarsByRegisterNo matches cars by a register number stripped of spaces and
 * hyphens and lowercased, and it skips inactive cars.
 */
package pl.qualanix.business.common.options;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainCarTaxSettings;
import pl.qualanix.business.common.registers.CarExpenses;
import pl.qualanix.business.common.sysconst.SysConstEngineVol;
import pl.qualanix.business.common.sysconst.SysConstFuelKind;
import pl.qualanix.business.common.sysconst.SysConstNormaCiezarM35;
import pl.qualanix.business.common.sysconst.SysConstNormaCiezarW35;
import pl.qualanix.business.common.sysconst.SysConstNormaOsob;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class Car extends CarAbstract {

    public Car(DestinyMap ds, DestinyExecutor executor) {

        super(ds, executor);
    }


    @Override
    public String getOptionName() {
        return "car";
    }



    public DestinyPrimitive idNormaOsob() {

        return values.getPrimitive("id_sys_const_list-norma_osob");
    }

    public void setIdNormaOsob(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-norma_osob", value);
    }

    /**
     * Cache for normaOsob(). It is filled on the first call and neither setter clears it, so later
     * changes to the stored id do not change the cached object.
     */
    private SysConstNormaOsob normaOsob = null;

    public DestinyPrimitive idExternalDeviceGps() {

        return values.getPrimitive("id_external_device_gps");
    }

    public void setIdExternalDeviceGps(DestinyPrimitive value) {

        values.setParam("id_external_device_gps", value);
    }


    /**
     * Builds a constant object with no data on the shared executor, loads it by the stored id and
     * keeps it. fuelKind, engineVol, both norma ciezar members and worker follow the same
     * load-once pattern.
     */
    public SysConstNormaOsob normaOsob() throws DestinyGlobalException {
        if (normaOsob == null) {
            SysConstNormaOsob value = new SysConstNormaOsob(null, executor);
            value.getById(idNormaOsob());
            normaOsob = value;
        }
        return normaOsob;
    }

    public void setNormaOsob(SysConstNormaOsob value) {

        values.setParam("id_sys_const_list-norma_osob", value.id());
    }


    public DestinyPrimitive idFuelKind() {

        return values.getPrimitive("id_sys_const_list-fuel_kind");
    }

    public void setIdFuelKind(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-fuel_kind", value);
    }

    private SysConstFuelKind fuelKind = null;


    public SysConstFuelKind fuelKind() throws DestinyGlobalException {
        if (fuelKind == null) {
            SysConstFuelKind value = new SysConstFuelKind(null, executor);
            value.getById(idFuelKind());
            fuelKind = value;
        }
        return fuelKind;
    }

    public void setFuelKind(SysConstFuelKind value) {

        values.setParam("id_sys_const_list-fuel_kind", value.id());
    }

    public DestinyPrimitive idEngineVol() {

        return values.getPrimitive("id_sys_const_list-engine_vol");
    }

    public void setIdEngineVol(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-engine_vol", value);
    }

    private SysConstEngineVol engineVol = null;


    public SysConstEngineVol engineVol() throws DestinyGlobalException {
        if (engineVol == null) {
            SysConstEngineVol value = new SysConstEngineVol(null, executor);
            value.getById(idEngineVol());
            engineVol = value;
        }
        return engineVol;
    }

    public void setEngineVol(SysConstEngineVol value) {

        values.setParam("id_sys_const_list-engine_vol", value.id());
    }


    public DestinyPrimitive description() {

        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {

        values.setParam("description", value);
    }


    public DestinyPrimitive inactive() {

        return values.getPrimitive("inactive");
    }

    public void setInactive(DestinyPrimitive value) {

        values.setParam("inactive", value);
    }


    public DestinyPrimitive name() {

        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {

        values.setParam("name", value);
    }


    public DestinyPrimitive vatDeducted() {

        return values.getPrimitive("vat_deducted");
    }

    public void setVatDeducted(DestinyPrimitive value) {

        values.setParam("vat_deducted", value);
    }


    public DestinyPrimitive vatPrevDeducted() {

        return values.getPrimitive("vat_prev_deducted");
    }

    public void setVatPrevDeducted(DestinyPrimitive value) {

        values.setParam("vat_prev_deducted", value);
    }


    /**
     * Builds fresh settings from tax_history and narrows them with wrapForDate(forDate). The
     * settings' own-kind id wins when it has a value; otherwise the car's own
     * id_sys_const_list-cars_own_kind field is returned.
     */
    public DestinyPrimitive idCarsOwnKind(DestinyPrimitive forDate) throws DestinyGlobalException {

        TableDomainCarTaxSettings carTaxSettings = carTaxSettings();
        carTaxSettings.wrapForDate(forDate);
        if (carTaxSettings.idCarsOwnKind().hasValue()) {

            return carTaxSettings.idCarsOwnKind();
        }
        return values.getPrimitive("id_sys_const_list-cars_own_kind");
    }

    public void setIdCarsOwnKind(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-cars_own_kind", value);
    }


    /**
     * Recomputes vat_deducted from stored expenses. It selects the CarExpenses rows of this car
     * whose event definition is one of two fixed ids, adds up their registerVat, writes the sum
     * and saves the car with the given context. With no matching rows the stored value becomes 0.
     */
    public void refreshVatDeducted(DestinyUserContext context) throws DestinyGlobalException {

        CarExpenses carExpenses = new CarExpenses(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The bracket groups the two event-definition alternatives so that the id_car condition
        // below applies to both. Without it, the OR would let rows of other cars through for the
        // first id.
        whereBuilder.openBracket();
        whereBuilder.addCondition("id_economics_event_def", new DestinyPrimitive(8589934615L), StatementConst.WhereOperator.EQUAL);
        whereBuilder.or();
        whereBuilder.addCondition("id_economics_event_def", new DestinyPrimitive(8589934636L), StatementConst.WhereOperator.EQUAL);
        whereBuilder.closeBracket();
        whereBuilder.and().addCondition("id_car", id(), StatementConst.WhereOperator.EQUAL);

        List<CarExpenses> expensesList = carExpenses.getByFieldsAsList(whereBuilder);

        // The running total starts at "0", and each expense's VAT is added to it in place.
        DestinyDecimalMutable totalVatDeducted = new DestinyDecimalMutable("0");
        for (CarExpenses expenses : expensesList) {

            totalVatDeducted.add(expenses.registerVat().asDD());
        }

        setVatDeducted(totalVatDeducted.toPrimitive());
        // The new total reaches storage only through this save.
        save(context);
    }


    public DestinyPrimitive idNormaCiezarM35() {

        return values.getPrimitive("id_sys_const_list-norma_ciezar_m35");
    }

    public void setIdNormaCiezarM35(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-norma_ciezar_m35", value);
    }

    private SysConstNormaCiezarM35 normaCiezarM35 = null;


    public SysConstNormaCiezarM35 normaCiezarM35() throws DestinyGlobalException {
        if (normaCiezarM35 == null) {
            SysConstNormaCiezarM35 value = new SysConstNormaCiezarM35(null, executor);
            value.getById(idNormaCiezarM35());
            normaCiezarM35 = value;
        }
        return normaCiezarM35;
    }

    public void setNormaCiezarM35(SysConstNormaCiezarM35 value) {

        values.setParam("id_sys_const_list-norma_ciezar_m35", value.id());
    }


    public DestinyPrimitive idNormaCiezarW35() {

        return values.getPrimitive("id_sys_const_list-norma_ciezar_w35");
    }

    public void setIdNormaCiezarW35(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-norma_ciezar_w35", value);
    }

    private SysConstNormaCiezarW35 normaCiezarW35 = null;


    public SysConstNormaCiezarW35 normaCiezarW35() throws DestinyGlobalException {
        if (normaCiezarW35 == null) {
            SysConstNormaCiezarW35 value = new SysConstNormaCiezarW35(null, executor);
            value.getById(idNormaCiezarW35());
            normaCiezarW35 = value;
        }
        return normaCiezarW35;
    }

    public void setNormaCiezarW35(SysConstNormaCiezarW35 value) {

        values.setParam("id_sys_const_list-norma_ciezar_w35", value.id());
    }


    public DestinyPrimitive brand() {

        return values.getPrimitive("brand");
    }

    public void setBrand(DestinyPrimitive value) {

        values.setParam("brand", value);
    }


    public DestinyPrimitive idWorker() {

        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {

        values.setParam("id_worker", value);
    }

    private Worker worker = null;


    public Worker worker() throws DestinyGlobalException {
        if (worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }

    public void setWorker(Worker value) {

        values.setParam("id_worker", value.id());
    }


    public DestinyPrimitive vatFullLeasing() {

        return values.getPrimitive("vat_full_leasing");
    }

    public void setVatFullLeasing(DestinyPrimitive value) {

        values.setParam("vat_full_leasing", value);
    }


    /**
     * True only when the cars type id equals one of three fixed ids; any other id gives false.
     */
    public Boolean isTruck() {

        long idCarsType = idCarsType().asLong();
        return idCarsType == 8589934653L || idCarsType == 8589934654L || idCarsType == 8589934655L;
    }

    /**
     * Compares the date-dependent own-kind id with two fixed ids. idCarsOwnKind is evaluated a
     * second time when the first comparison fails, so the tax history is rebuilt and narrowed
     * again.
     */
    public Boolean worksLikeRentedCar(DestinyPrimitive forDate) throws DestinyGlobalException {

        return idCarsOwnKind(forDate).asLong() == 8589934614L || idCarsOwnKind(forDate).asLong() == 8589935058L;
    }


    /**
     * Delegates to the static overload with this car's stored engine volume id.
     */
    public DestinyDecimal getMileageRate(DateTime date) {

        return getMileageRate(idEngineVol(), date);
    }

    /**
     * Zwraca stawke eksploatacyjna w zaleznosci od pojemnosci
     */
    public static DestinyDecimal getMileageRate(DestinyPrimitive idEngineVol, DateTime date) {

        // Only two fixed engine volume ids map to a rate; any other id yields 0.
        if (idEngineVol.asLong() == 8589934657L) { //do 900cm3
            return new DestinyDecimal("0.5214");
        }
        if (idEngineVol.asLong() == 8589934658L) { //pow 900cm3
            return new DestinyDecimal("0.8358");
        }
        return new DestinyDecimal(0);
    }

    /**
     * When the car has tax_history settings, the tax id from the entry picked by
     * wrapForDate(forDate) is returned. Without settings, a fixed default tax id is returned
     * instead. Unlike idCarsOwnKind, hasValue is checked here before narrowing.
     */
    public DestinyPrimitive idCarTax(DestinyPrimitive forDate) throws DestinyGlobalException {

        TableDomainCarTaxSettings carTaxSettings = carTaxSettings();
        if (carTaxSettings.hasValue()) {

            carTaxSettings.wrapForDate(forDate);
            return carTaxSettings.idCarTax();
        }

        return new DestinyPrimitive(8589935261L);
    }

    /**
     * Wraps the "tax_history" array in a new settings object on every call, so narrowing one
     * result with wrapForDate does not affect later calls.
     */
    public TableDomainCarTaxSettings carTaxSettings() {

        DestinyArray taxHistory = values.getArrayParam("tax_history");
        TableDomainCarTaxSettings carTaxSettings = new TableDomainCarTaxSettings(taxHistory);
        return carTaxSettings;
    }

    /**
     * Normalizes a register number for comparison by trimming it and removing every space and
     * hyphen, so " WA 12-345 " becomes "WA12345". Inside the string only the plain space character
     * is removed. registerNo must not be null, because trim is called on it directly.
     */
    public static String getRegisterNoNoSpace(String registerNo) {

        String result = registerNo.trim();
        result = result.replaceAll(" ", "");
        result = result.replaceAll("-", "");

        return result;
    }

    /**
     * Predicate used by filterCarsByRegisterNo on this car. It is created on first use, and its
     * register number is replaced on each call.
     */
    private CarRegNoFilter carRegNoFilter = null;

    /**
     * Returns the active cars whose normalized register number matches regNo, ignoring case.
     * Lists.newArrayList consumes the lazy Iterables.filter view right away. This matters because
     * the next call overwrites the shared predicate's register number.
     */
    public List<Car> filterCarsByRegisterNo(Iterable<Car> cars, String regNo) {

        if (carRegNoFilter == null) {

            carRegNoFilter = new CarRegNoFilter();
        }

        carRegNoFilter.setRegisterNo(regNo);
        return Lists.newArrayList(Iterables.filter(cars, carRegNoFilter));
    }

    /**
     * Guava predicate holding the normalized, lowercased register number to look for.
     * setRegisterNo must be called before apply: a null registerNo never equals a string, so
     * nothing would match.
     */
    private static final class CarRegNoFilter implements Predicate<Car> {

        private String registerNo;

        public void setRegisterNo(String regNo) {

            this.registerNo = Car.getRegisterNoNoSpace(regNo).toLowerCase();
        }

        @Override
        public boolean apply(Car car) {

            // Null cars are skipped, and the car's register number is normalized the same way as
            // the search value. Inactive cars are excluded even when the number matches, so
            // "wa-12345" matches a car stored as "WA 12345" only if inactive is false.
            return car != null
                    && Car.getRegisterNoNoSpace(car.registerNo().asString()).toLowerCase().equals(this.registerNo)
                    && !car.inactive().asBoolean();
        }
    }
}
