/*
 * Gives typed access to a database record named "zus_raport_worker" by reading and writing string
 * keys in the `values` parameter map inherited from DestinyOption. Each getter/setter pair handles
 * one key and passes DestinyPrimitive values through unchanged. Four links to other records
 * (ZusRaport, Worker, ZusDra and the worker ident type constant) each have a raw id accessor and
 * an object accessor. The object accessor loads the record on first use through the shared
 * executor and caches it in a private field. The object setters store only the linked record's id
 * under the same key as the raw id setter.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.sysconst.SysConstZusWorkerIdentType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ZusRaportWorker extends DestinyOption {

    /**
     * Wraps an already-built parameter map, such as a row read elsewhere, without loading anything
     * through the executor.
     */
    public ZusRaportWorker(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Passes the id to the base constructor, which may throw DestinyGlobalException, so creation
     * by id can fail where creation from a map cannot.
     */
    public ZusRaportWorker(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    /**
     * The same fixed name is returned for every instance; renaming it changes what the
     * DestinyOption base is given as this record's option name.
     */
    @Override
    public String getOptionName() {
        return "zus_raport_worker";
    }

    public DestinyPrimitive zusAbsenceCode() {
        return values.getPrimitive("zus_absence_code");
    }
    public void  setZusAbsenceCode(DestinyPrimitive value) {
        values.setParam("zus_absence_code", value);
    }


    public DestinyPrimitive idZusRaport() {
        return values.getPrimitive("id_zus_raport");
    }
    public void  setIdZusRaport(DestinyPrimitive value) {
        values.setParam("id_zus_raport", value);
    }

    /**
     * Starts as null and is filled on the first call to zusRaport(); it stays set for the life of
     * this object.
     */
    private ZusRaport zusRaport = null;
    public ZusRaport zusRaport() throws DestinyGlobalException  {
        // Only a null field triggers a load. If getById throws, the assignment below is skipped
        // and the field stays null, so the next call tries the load again.
        if(zusRaport == null) {
            // A fresh ZusRaport with no data and the same executor is filled by getById using the
            // current id_zus_raport value.
            ZusRaport value = new ZusRaport(null, this.executor);
            value.getById(this.idZusRaport());
            zusRaport = value;
        }
        return zusRaport;
    }

    /**
     * Writes only the id key and leaves the cached zusRaport field as it was. After a zusRaport()
     * call, replacing the link here or with setIdZusRaport still returns the earlier object. A
     * null argument fails on value.id().
     */
    public void  setZusRaport(ZusRaport value) {
        values.setParam("id_zus_raport", value.id());
    }

    public DestinyPrimitive podstSkZdr() {
        return values.getPrimitive("podst_sk_zdr");
    }
    public void  setPodstSkZdr(DestinyPrimitive value) {
        values.setParam("podst_sk_zdr", value);
    }


    public DestinyPrimitive kwObnizeniaPodstSkSpolZProgrEm() {
        return values.getPrimitive("kw_obnizenia_podst_sk_spol_z_progr_em");
    }
    public void  setKwObnizeniaPodstSkSpolZProgrEm(DestinyPrimitive value) {
        values.setParam("kw_obnizenia_podst_sk_spol_z_progr_em", value);
    }


    public DestinyPrimitive kwSkRenFinPl() {
        return values.getPrimitive("kw_sk_ren_fin_pl");
    }
    public void  setKwSkRenFinPl(DestinyPrimitive value) {
        values.setParam("kw_sk_ren_fin_pl", value);
    }


    public DestinyPrimitive kwSkRenFinBp() {
        return values.getPrimitive("kw_sk_ren_fin_bp");
    }
    public void  setKwSkRenFinBp(DestinyPrimitive value) {
        values.setParam("kw_sk_ren_fin_bp", value);
    }


    public DestinyPrimitive podstSkEmRent() {
        return values.getPrimitive("podst_sk_em_rent");
    }
    public void  setPodstSkEmRent(DestinyPrimitive value) {
        values.setParam("podst_sk_em_rent", value);
    }


    public DestinyPrimitive rsaDateEnd() {
        return values.getPrimitive("rsa_date_end");
    }
    public void  setRsaDateEnd(DestinyPrimitive value) {
        values.setParam("rsa_date_end", value);
    }


    public DestinyPrimitive infoAboutOverPodstSkEmRent() {
        return values.getPrimitive("info_about_over_podst_sk_em_rent");
    }
    public void  setInfoAboutOverPodstSkEmRent(DestinyPrimitive value) {
        values.setParam("info_about_over_podst_sk_em_rent", value);
    }


    public DestinyPrimitive firstName() {
        return values.getPrimitive("first_name");
    }
    public void  setFirstName(DestinyPrimitive value) {
        values.setParam("first_name", value);
    }


    public DestinyPrimitive kwWyplZasRodz() {
        return values.getPrimitive("kw_wypl_zas_rodz");
    }
    public void  setKwWyplZasRodz(DestinyPrimitive value) {
        values.setParam("kw_wypl_zas_rodz", value);
    }


    public DestinyPrimitive rsaSumWypl() {
        return values.getPrimitive("rsa_sum_wypl");
    }
    public void  setRsaSumWypl(DestinyPrimitive value) {
        values.setParam("rsa_sum_wypl", value);
    }


    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }
    public void  setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    /**
     * Lazy cache for the Worker linked through id_worker; setIdWorker and setWorker do not reset
     * it.
     */
    private Worker worker = null;
    public Worker worker() throws DestinyGlobalException  {
        if(worker == null) {
            // Loaded the same way as zusRaport(): an empty Worker on the shared executor filled by
            // getById with the current id_worker.
            Worker value = new Worker(null, this.executor);
            value.getById(this.idWorker());
            worker = value;
        }
        return worker;
    }

    /**
     * Stores value.id() under the key that idWorker() reads, so both setters affect the same link.
     * The cached worker field is not replaced.
     */
    public void  setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }

    /**
     * Lazy cache for the ZusDra whose id comes from idZusDra(), which reads key id_zus_dra.
     */
    private ZusDra zusDra = null;
    public ZusDra zusDra() throws DestinyGlobalException  {
        if(zusDra == null) {
            ZusDra value = new ZusDra(null, this.executor);
            // An unset id_zus_dra goes straight to getById; what that does with a missing id
            // depends on ZusDra.
            value.getById(this.idZusDra());
            zusDra = value;
        }
        return zusDra;
    }

    /**
     * Writes the key id_zus_dra, the same one setIdZusDra writes; the cached zusDra object is left
     * in place.
     */
    public void  setZusDra(ZusDra value) {
        values.setParam("id_zus_dra", value.id());
    }

    public DestinyPrimitive kwSkEmFinPl() {
        return values.getPrimitive("kw_sk_em_fin_pl");
    }
    public void  setKwSkEmFinPl(DestinyPrimitive value) {
        values.setParam("kw_sk_em_fin_pl", value);
    }


    public DestinyPrimitive sumWyplZas() {
        return values.getPrimitive("sum_wypl_zas");
    }
    public void  setSumWyplZas(DestinyPrimitive value) {
        values.setParam("sum_wypl_zas", value);
    }


    public DestinyPrimitive kwSkWypadPl() {
        return values.getPrimitive("kw_sk_wypad_pl");
    }
    public void  setKwSkWypadPl(DestinyPrimitive value) {
        values.setParam("kw_sk_wypad_pl", value);
    }


    public DestinyPrimitive kwSkWypadUb() {
        return values.getPrimitive("kw_sk_wypad_ub");
    }
    public void  setKwSkWypadUb(DestinyPrimitive value) {
        values.setParam("kw_sk_wypad_ub", value);
    }


    public DestinyPrimitive sumSkl() {
        return values.getPrimitive("sum_skl");
    }
    public void  setSumSkl(DestinyPrimitive value) {
        values.setParam("sum_skl", value);
    }


    public DestinyPrimitive kwSkZdr() {
        return values.getPrimitive("kw_sk_zdr");
    }
    public void  setKwSkZdr(DestinyPrimitive value) {
        values.setParam("kw_sk_zdr", value);
    }


    public DestinyPrimitive kwSkZdrBp() {
        return values.getPrimitive("kw_sk_zdr_bp");
    }
    public void  setKwSkZdrBp(DestinyPrimitive value) {
        values.setParam("kw_sk_zdr_bp", value);
    }


    public DestinyPrimitive kwFP() {
        return values.getPrimitive("kw_fp");
    }
    public void  setKwFP(DestinyPrimitive value) {
        values.setParam("kw_fp", value);
    }


    public DestinyPrimitive kwFGSP() {
        return values.getPrimitive("kw_fgsp");
    }
    public void  setKwFGSP(DestinyPrimitive value) {
        values.setParam("kw_fgsp", value);
    }


    public DestinyPrimitive kw53() {
        return values.getPrimitive("kw_53");
    }
    public void  setKw53(DestinyPrimitive value) {
        values.setParam("kw_53", value);
    }


    public DestinyPrimitive kw51() {
        return values.getPrimitive("kw_51");
    }
    public void  setKw51(DestinyPrimitive value) {
        values.setParam("kw_51", value);
    }


    /**
     * The map key is "tax", not a key derived from the method name. Any query or map builder must
     * use "tax" for this value to round-trip.
     */
    public DestinyPrimitive kwPit4() {
        return values.getPrimitive("tax");
    }
    public void  setKwPit4(DestinyPrimitive value) {
        values.setParam("tax", value);
    }


    /**
     * Stored under "tax_lump", so the method name and the key differ here as well.
     */
    public DestinyPrimitive kwPit8a() {
        return values.getPrimitive("tax_lump");
    }
    public void  setKwPit8a(DestinyPrimitive value) {
        values.setParam("tax_lump", value);
    }


    public DestinyPrimitive identNumber() {
        return values.getPrimitive("ident_number");
    }
    public void  setIdentNumber(DestinyPrimitive value) {
        values.setParam("ident_number", value);
    }


    public DestinyPrimitive rsaDateStart() {
        return values.getPrimitive("rsa_date_start");
    }
    public void  setRsaDateStart(DestinyPrimitive value) {
        values.setParam("rsa_date_start", value);
    }


    public DestinyPrimitive kwWyplZasPiel() {
        return values.getPrimitive("kw_wypl_zas_piel");
    }
    public void  setKwWyplZasPiel(DestinyPrimitive value) {
        values.setParam("kw_wypl_zas_piel", value);
    }


    public DestinyPrimitive kwSkRenFinUb() {
        return values.getPrimitive("kw_sk_ren_fin_ub");
    }
    public void  setKwSkRenFinUb(DestinyPrimitive value) {
        values.setParam("kw_sk_ren_fin_ub", value);
    }


    public DestinyPrimitive zusInsuranceCode() {
        return values.getPrimitive("zus_insurance_code");
    }
    public void  setZusInsuranceCode(DestinyPrimitive value) {
        values.setParam("zus_insurance_code", value);
    }


    public DestinyPrimitive monthYear() {
        return values.getPrimitive("month_year");
    }
    public void  setMonthYear(DestinyPrimitive value) {
        values.setParam("month_year", value);
    }


    /**
     * The key contains a hyphen, "id_sys_const_list-zus_worker_ident_type", and
     * setIdZusWorkerIdentType and setZusWorkerIdentType both write it.
     */
    public DestinyPrimitive idZusWorkerIdentType() {
        return values.getPrimitive("id_sys_const_list-zus_worker_ident_type");
    }
    public void  setIdZusWorkerIdentType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-zus_worker_ident_type", value);
    }

    /**
     * Caches the ident type constant record after its first load, like the other lazy links.
     */
    private SysConstZusWorkerIdentType zusWorkerIdentType = null;
    public SysConstZusWorkerIdentType zusWorkerIdentType() throws DestinyGlobalException  {
        if(zusWorkerIdentType == null) {
            // The constant is loaded by id like the entity links, using the value from
            // idZusWorkerIdentType().
            SysConstZusWorkerIdentType value = new SysConstZusWorkerIdentType(null, this.executor);
            value.getById(this.idZusWorkerIdentType());
            zusWorkerIdentType = value;
        }
        return zusWorkerIdentType;
    }

    /**
     * Takes the id from the given constant record; a null argument fails on value.id(), and the
     * cached constant is not updated.
     */
    public void  setZusWorkerIdentType(SysConstZusWorkerIdentType value) {
        values.setParam("id_sys_const_list-zus_worker_ident_type", value.id());
    }

    public DestinyPrimitive kwSkChor() {
        return values.getPrimitive("kw_sk_chor");
    }
    public void  setKwSkChor(DestinyPrimitive value) {
        values.setParam("kw_sk_chor", value);
    }


    /**
     * Builds a new TableDomainFraction around the "etat" array param on every call. Edits are
     * persisted by passing a value to setEtat, which stores its getArray() result under "etat".
     */
    public TableDomainFraction etat() {
        return new TableDomainFraction(values.getArrayParam("etat"));
    }
    /**
     * Replaces the "etat" entry with the array taken from the given wrapper.
     */
    public void  setEtat(TableDomainFraction value) {
        values.setParam("etat", value.getArray());
    }


    public DestinyPrimitive numberOfDay() {
        return values.getPrimitive("number_of_day");
    }
    public void  setNumberOfDay(DestinyPrimitive value) {
        values.setParam("number_of_day", value);
    }


    /**
     * The getters and setters for podst_sk_chor and podst_sk_wypad are grouped apart from each
     * other here, but each still maps one key.
     */
    public DestinyPrimitive podstSkChor() {
        return values.getPrimitive("podst_sk_chor");
    }

    public DestinyPrimitive podstSkWypad() {
        return values.getPrimitive("podst_sk_wypad");
    }

    public void  setPodstSkChor(DestinyPrimitive value) {
        values.setParam("podst_sk_chor", value);
    }

    public void  setPodstSkWypad(DestinyPrimitive value) {
        values.setParam("podst_sk_wypad", value);
    }


    public DestinyPrimitive kwWyplZasWych() {
        return values.getPrimitive("kw_wypl_zas_wych");
    }
    public void  setKwWyplZasWych(DestinyPrimitive value) {
        values.setParam("kw_wypl_zas_wych", value);
    }


    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }
    public void  setLastName(DestinyPrimitive value) {
        values.setParam("last_name", value);
    }


    public DestinyPrimitive kwSkEmFinBp() {
        return values.getPrimitive("kw_sk_em_fin_bp");
    }
    public void  setKwSkEmFinBp(DestinyPrimitive value) {
        values.setParam("kw_sk_em_fin_bp", value);
    }


    public DestinyPrimitive kwSkEmFinUb() {
        return values.getPrimitive("kw_sk_em_fin_ub");
    }
    public void  setKwSkEmFinUb(DestinyPrimitive value) {
        values.setParam("kw_sk_em_fin_ub", value);
    }


    public DestinyPrimitive orderNo() {
        return values.getPrimitive("order_no");
    }
    public void  setOrderNo(DestinyPrimitive value) {
        values.setParam("order_no", value);
    }


    /**
     * The report type has only a raw id accessor under "id_sys_const_list-zus_raport_type"; no
     * lazily loaded object is offered for it.
     */
    public DestinyPrimitive idZusRaportType() {
        return values.getPrimitive("id_sys_const_list-zus_raport_type");
    }
    public void  setIdZusRaportType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-zus_raport_type", value);
    }


    /**
     * zusDra() reads this value when it first loads the linked ZusDra.
     */
    public DestinyPrimitive idZusDra() {
        return values.getPrimitive("id_zus_dra");
    }
    public void  setIdZusDra(DestinyPrimitive value) {
        values.setParam("id_zus_dra", value);
    }


}
