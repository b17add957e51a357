/*
 * Maps one salary record, held as named columns in the inherited values map, to typed getters and
 * setters, and adds queries, numbering and calculation over such records. The payroll, worker,
 * employment form and worker contract objects are loaded lazily from their stored ids and then
 * cached on the instance. The date and month queries join salaries to payroll and filter by a
 * payroll date or month and an optional worker. They drop rows with status 2 and return raw rows
 * or, through the inherited wrapArrayAsList, Salaries objects. Numbering picks a document type
 * from the contract's agreement form, and countSalary runs the CountSalary function over an
 * EditControl built on this record and copies its output back.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainZusAbsence;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Each plain accessor reads or writes one column key in the inherited values map. A getter returns
 * whatever getPrimitive gives for that key, and a setter replaces the stored value, so no accessor
 * validates or computes anything.
 */
public class Salaries extends DestinyOption implements Numerable {

    /**
     * Numeric option id, public and static so it can be read without an instance; the FIELD_
     * values below are numeric field ids of the same form.
     */
    public static final long ID_OPTION = 8589934692L;
    /**
     * Instance field holding the column key used by the plZas() accessors. It shares its name with
     * that getter, which Java allows because fields and methods have separate namespaces; plPod
     * below pairs with plPod() in the same way.
     */
    public final String plZas = "pl_zas";
    public final String plPod = "pl_pod";
    /**
     * These field ids are static but not final, so assigning one changes it for every piece of
     * code that reads it.
     */
    public static long FIELD_ST_GOD_ZAS = 8589937487L;
    public static long FIELD_PL_POD = 8589935777L;
    public static long FIELD_IL_GODZ_PRACY = 8589935792L;
    public static long FIELD_PL_ZAS = 8589935776L;
    public static long FIELD_KWOTA_ZLEC = 8589936791L;
    public static long FIELD_KW_UM_ZLEC = 8589937488L;

    /**
     * Wraps an existing row map, such as a row returned by the queries below;
     * adjustSalariesToPit11 builds instances this way, one per row.
     */
    public Salaries(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Builds the record from an id through the superclass constructor, which declares
     * DestinyGlobalException.
     */
    public Salaries(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    /**
     * The same name is hard-coded in the queries' setOptionName calls, and getNumerationField uses
     * it to find this option's definition, so these must stay equal.
     */
    @Override
    public String getOptionName() {
        return "salaries";
    }

    /**
     * Getters return a DestinyPrimitive that may hold no value, so callers check hasValue before
     * converting, as filterOutLumpSalaries does with is_lump.
     */
    public DestinyPrimitive ilDniUrlopWyp() {
        return this.values.getPrimitive("il_dni_urlop_wyp");
    }

    public void setIlDniUrlopWyp(DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop_wyp", value);
    }

    public DestinyPrimitive zus52Tax() {
        return this.values.getPrimitive("zus_52_tax");
    }

    public void setZus52Tax(DestinyPrimitive value) {
        this.values.setParam("zus_52_tax", value);
    }

    public DestinyPrimitive fgsp() {
        return this.values.getPrimitive("fgsp");
    }

    public void setFgsp(DestinyPrimitive value) {
        this.values.setParam("fgsp", value);
    }

    public DestinyPrimitive tax() {
        return this.values.getPrimitive("tax");
    }

    public void setTax(DestinyPrimitive value) {
        this.values.setParam("tax", value);
    }

    public DestinyPrimitive podstZdrow() {
        return this.values.getPrimitive("podst_zdrow");
    }

    public void setPodstZdrow(DestinyPrimitive value) {
        this.values.setParam("podst_zdrow", value);
    }

    public DestinyPrimitive stawCiaza() {
        return this.values.getPrimitive("staw_ciaza");
    }

    public void setStawCiaza(DestinyPrimitive value) {
        this.values.setParam("staw_ciaza", value);
    }

    /**
     * This is the value adjustSalariesToPit11 copies into gross for rows whose payroll template
     * has socialBenefits set.
     */
    public DestinyPrimitive podstPodat() {
        return this.values.getPrimitive("podst_podat");
    }

    public void setPodstPodat(DestinyPrimitive value) {
        this.values.setParam("podst_podat", value);
    }

    public DestinyPrimitive ilDniUrlopNz() {
        return this.values.getPrimitive("il_dni_urlop_nz");
    }

    public void setIlDniUrlopNz(DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop_nz", value);
    }

    public DestinyPrimitive warCh100() {
        return this.values.getPrimitive("war_ch100");
    }

    public void setWarCh100(DestinyPrimitive value) {
        this.values.setParam("war_ch100", value);
    }

    public DestinyPrimitive wartUrlop() {
        return this.values.getPrimitive("wart_urlop");
    }

    public void setWartUrlop(DestinyPrimitive value) {
        this.values.setParam("wart_urlop", value);
    }

    public DestinyPrimitive rycNadgodZas() {
        return this.values.getPrimitive("ryc_nadgod_zas");
    }

    public void setRycNadgodZas(DestinyPrimitive value) {
        this.values.setParam("ryc_nadgod_zas", value);
    }

    public DestinyPrimitive zusPl() {
        return this.values.getPrimitive("zus_pl");
    }

    public void setZusPl(DestinyPrimitive value) {
        this.values.setParam("zus_pl", value);
    }

    public DestinyPrimitive ilDniOpieki() {
        return this.values.getPrimitive("il_dni_opieki");
    }

    public void setIlDniOpieki(DestinyPrimitive value) {
        this.values.setParam("il_dni_opieki", value);
    }

    /**
     * adjustSalariesToPit11 may overwrite this key on a row with podst_podat, so gross read from
     * its result is not always the stored gross.
     */
    public DestinyPrimitive gross() {
        return this.values.getPrimitive("gross");
    }

    public void setGross(DestinyPrimitive value) {
        this.values.setParam("gross", value);
    }

    public DestinyPrimitive employerCost() {
        return this.values.getPrimitive("employer_cost");
    }

    public void setEmployerCost(DestinyPrimitive value) {
        this.values.setParam("employer_cost", value);
    }

    public DestinyPrimitive ilDniUrlopOk() {
        return this.values.getPrimitive("il_dni_urlop_ok");
    }

    public void setIlDniUrlopOk(DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop_ok", value);
    }

    public DestinyPrimitive plZas() {
        return this.values.getPrimitive("pl_zas");
    }

    public void setPlZas(DestinyPrimitive value) {
        this.values.setParam("pl_zas", value);
    }

    public DestinyPrimitive ilDniNkr() {
        return this.values.getPrimitive("il_dni_nkr");
    }

    public void setIlDniNkr(DestinyPrimitive value) {
        this.values.setParam("il_dni_nkr", value);
    }

    public DestinyPrimitive ilDniCiaza() {
        return this.values.getPrimitive("il_dni_ciaza");
    }

    public void setIlDniCiaza(DestinyPrimitive value) {
        this.values.setParam("il_dni_ciaza", value);
    }

    public DestinyPrimitive zus51Pr() {
        return this.values.getPrimitive("zus_51_pr");
    }

    public void setZus51Pr(DestinyPrimitive value) {
        this.values.setParam("zus_51_pr", value);
    }

    public DestinyPrimitive ilGodzNad50() {
        return this.values.getPrimitive("il_godz_nad50");
    }

    public void setIlGodzNad50(DestinyPrimitive value) {
        this.values.setParam("il_godz_nad50", value);
    }

    public DestinyPrimitive funEmPr() {
        return this.values.getPrimitive("fun_em_pr");
    }

    public void setFunEmPr(DestinyPrimitive value) {
        this.values.setParam("fun_em_pr", value);
    }

    public DestinyPrimitive rycSamochZas() {
        return this.values.getPrimitive("ryc_samoch_zas");
    }

    public void setRycSamochZas(DestinyPrimitive value) {
        this.values.setParam("ryc_samoch_zas", value);
    }

    public DestinyPrimitive warCh80() {
        return this.values.getPrimitive("war_ch80");
    }

    public void setWarCh80(DestinyPrimitive value) {
        this.values.setParam("war_ch80", value);
    }

    public DestinyPrimitive ilGodzPracy() {
        return this.values.getPrimitive("il_godz_pracy");
    }

    public void setIlGodzPracy(DestinyPrimitive value) {
        this.values.setParam("il_godz_pracy", value);
    }

    public DestinyPrimitive npSum() {
        return this.values.getPrimitive("np_sum");
    }

    public void setNpSum(DestinyPrimitive value) {
        this.values.setParam("np_sum", value);
    }

    public DestinyPrimitive warOpieki() {
        return this.values.getPrimitive("war_opieki");
    }

    public void setWarOpieki(DestinyPrimitive value) {
        this.values.setParam("war_opieki", value);
    }

    public DestinyPrimitive ilDniZwPrac() {
        return this.values.getPrimitive("il_dni_zw_prac");
    }

    public void setIlDniZwPrac(DestinyPrimitive value) {
        this.values.setParam("il_dni_zw_prac", value);
    }

    public DestinyPrimitive bhp() {
        return this.values.getPrimitive("bhp");
    }

    public void setBhp(DestinyPrimitive value) {
        this.values.setParam("bhp", value);
    }

    public DestinyPrimitive ilDniNp() {
        return this.values.getPrimitive("il_dni_np");
    }

    public void setIlDniNp(DestinyPrimitive value) {
        this.values.setParam("il_dni_np", value);
    }

    public DestinyPrimitive stawCh100() {
        return this.values.getPrimitive("staw_ch100");
    }

    public void setStawCh100(DestinyPrimitive value) {
        this.values.setParam("staw_ch100", value);
    }

    public DestinyPrimitive ilDniUrlopOd() {
        return this.values.getPrimitive("il_dni_urlop_od");
    }

    public void setIlDniUrlopOd(DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop_od", value);
    }

    public DestinyPrimitive podstEmRent() {
        return this.values.getPrimitive("podst_em_rent");
    }

    public void setPodstEmRent(DestinyPrimitive value) {
        this.values.setParam("podst_em_rent", value);
    }

    public DestinyPrimitive ilDniPr() {
        return this.values.getPrimitive("il_dni_pr");
    }

    public void setIlDniPr(DestinyPrimitive value) {
        this.values.setParam("il_dni_pr", value);
    }

    public DestinyPrimitive ilGodzNad100() {
        return this.values.getPrimitive("il_godz_nad100");
    }

    public void setIlGodzNad100(DestinyPrimitive value) {
        this.values.setParam("il_godz_nad100", value);
    }

    public DestinyPrimitive stawGodz() {
        return this.values.getPrimitive("staw_godz");
    }

    public void setStawGodz(DestinyPrimitive value) {
        this.values.setParam("staw_godz", value);
    }

    public DestinyPrimitive zasilkiSum() {
        return this.values.getPrimitive("zasilki_sum");
    }

    public void setZasilkiSum(DestinyPrimitive value) {
        this.values.setParam("zasilki_sum", value);
    }

    public DestinyPrimitive ilDniUrlopBez() {
        return this.values.getPrimitive("il_dni_urlop_bez");
    }

    public void setIlDniUrlopBez(DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop_bez", value);
    }

    public DestinyPrimitive ilDniCh100() {
        return this.values.getPrimitive("il_dni_ch100");
    }

    public void setIlDniCh100(DestinyPrimitive value) {
        this.values.setParam("il_dni_ch100", value);
    }

    public DestinyPrimitive rycSam() {
        return this.values.getPrimitive("ryc_sam");
    }

    public void setRycSam(DestinyPrimitive value) {
        this.values.setParam("ryc_sam", value);
    }

    public DestinyPrimitive ilDniDo() {
        return this.values.getPrimitive("il_dni_do");
    }

    public void setIlDniDo(DestinyPrimitive value) {
        this.values.setParam("il_dni_do", value);
    }

    public DestinyPrimitive warCiaza() {
        return this.values.getPrimitive("war_ciaza");
    }

    public void setWarCiaza(DestinyPrimitive value) {
        this.values.setParam("war_ciaza", value);
    }

    /**
     * The key contains a hyphen and must match the stored column name exactly; getter and setter
     * use the same literal.
     */
    public DestinyPrimitive idTypeOfDeductibleCosts() {
        return this.values.getPrimitive("id_sys_const_list-type_of_deductible_costs");
    }

    public void setIdTypeOfDeductibleCosts(final DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-type_of_deductible_costs", value);
    }

    public DestinyPrimitive ilDniUrlop() {
        return this.values.getPrimitive("il_dni_urlop");
    }

    public void setIlDniUrlop(final DestinyPrimitive value) {
        this.values.setParam("il_dni_urlop", value);
    }

    public DestinyPrimitive stawGodzUrlop() {
        return this.values.getPrimitive("staw_godz_urlop");
    }

    public void setStawGodzUrlop(final DestinyPrimitive value) {
        this.values.setParam("staw_godz_urlop", value);
    }

    public DestinyPrimitive funRenPl() {
        return this.values.getPrimitive("fun_ren_pl");
    }

    public void setFunRenPl(final DestinyPrimitive value) {
        this.values.setParam("fun_ren_pl", value);
    }

    public DestinyPrimitive zus52() {
        return this.values.getPrimitive("zus_52");
    }

    public void setZus52(final DestinyPrimitive value) {
        this.values.setParam("zus_52", value);
    }

    public DestinyPrimitive taxRelief() {
        return this.values.getPrimitive("tax_relief");
    }

    public void setTaxRelief(final DestinyPrimitive value) {
        this.values.setParam("tax_relief", value);
    }

    public DestinyPrimitive urlopySum() {
        return this.values.getPrimitive("urlopy_sum");
    }

    public void setUrlopySum(final DestinyPrimitive value) {
        this.values.setParam("urlopy_sum", value);
    }

    public DestinyPrimitive funRenPr() {
        return this.values.getPrimitive("fun_ren_pr");
    }

    public void setFunRenPr(final DestinyPrimitive value) {
        this.values.setParam("fun_ren_pr", value);
    }

    public DestinyPrimitive zus51() {
        return this.values.getPrimitive("zus_51");
    }

    public void setZus51(final DestinyPrimitive value) {
        this.values.setParam("zus_51", value);
    }

    public DestinyPrimitive ilDniMac() {
        return this.values.getPrimitive("il_dni_mac");
    }

    public void setIlDniMac(final DestinyPrimitive value) {
        this.values.setParam("il_dni_mac", value);
    }

    public DestinyPrimitive ulga() {
        return this.values.getPrimitive("ulga");
    }

    public void setUlga(final DestinyPrimitive value) {
        this.values.setParam("ulga", value);
    }

    public DestinyPrimitive warMac() {
        return this.values.getPrimitive("war_mac");
    }

    public void setWarMac(final DestinyPrimitive value) {
        this.values.setParam("war_mac", value);
    }

    public DestinyPrimitive rycNocZas() {
        return this.values.getPrimitive("ryc_noc_zas");
    }

    public void setRycNocZas(final DestinyPrimitive value) {
        this.values.setParam("ryc_noc_zas", value);
    }

    public DestinyPrimitive stawWypad() {
        return this.values.getPrimitive("staw_wypad");
    }

    public void setStawWypad(final DestinyPrimitive value) {
        this.values.setParam("staw_wypad", value);
    }

    public DestinyPrimitive wartUrlopOk() {
        return this.values.getPrimitive("wart_urlop_ok");
    }

    public void setWartUrlopOk(final DestinyPrimitive value) {
        this.values.setParam("wart_urlop_ok", value);
    }

    public DestinyPrimitive ilGodzUrlop() {
        return this.values.getPrimitive("il_godz_urlop");
    }

    public void setIlGodzUrlop(final DestinyPrimitive value) {
        this.values.setParam("il_godz_urlop", value);
    }

    public DestinyPrimitive zus53() {
        return this.values.getPrimitive("zus_53");
    }

    public void setZus53(final DestinyPrimitive value) {
        this.values.setParam("zus_53", value);
    }

    public DestinyPrimitive plPod() {
        return this.values.getPrimitive("pl_pod");
    }

    public void setPlPod(final DestinyPrimitive value) {
        this.values.setParam("pl_pod", value);
    }

    public DestinyPrimitive ilDniChz100() {
        return this.values.getPrimitive("il_dni_chz100");
    }

    public void setIlDniChz100(final DestinyPrimitive value) {
        this.values.setParam("il_dni_chz100", value);
    }

    public DestinyPrimitive rycNadgod() {
        return this.values.getPrimitive("ryc_nadgod");
    }

    public void setRycNadgod(final DestinyPrimitive value) {
        this.values.setParam("ryc_nadgod", value);
    }

    public DestinyPrimitive ubezpieczenie() {
        return this.values.getPrimitive("ubezpieczenie");
    }

    public void setUbezpieczenie(final DestinyPrimitive value) {
        this.values.setParam("ubezpieczenie", value);
    }

    public DestinyPrimitive funPrac() {
        return this.values.getPrimitive("fun_prac");
    }

    public void setFunPrac(final DestinyPrimitive value) {
        this.values.setParam("fun_prac", value);
    }

    /**
     * payroll() reads this id to load the payroll, and the queries join on the same column as
     * salaries.id_payroll.
     */
    public DestinyPrimitive idPayroll() {
        return this.values.getPrimitive("id_payroll");
    }

    public void setIdPayroll(final DestinyPrimitive value) {
        this.values.setParam("id_payroll", value);
    }

    /**
     * Cache for payroll(); null means not loaded yet. Nothing in this class resets it, so after
     * setIdPayroll or setPayroll on an instance whose payroll was already read, payroll() keeps
     * returning the earlier object.
     */
    private Payroll payroll = null;

    /**
     * On the first call it creates an empty Payroll on the same executor and fills it with getById
     * on the stored id_payroll; later calls return that object with no further query.
     * adjustSalariesToPit11 goes through this method to reach each row's payroll template.
     */
    public Payroll payroll() throws DestinyGlobalException {
        if (this.payroll == null) {
            Payroll value = new Payroll(null, this.executor);
            value.getById(idPayroll());
            payroll = value;
        }
        return payroll;
    }

    /**
     * Stores only the payroll's id; the object passed in is not placed in the cache, so payroll()
     * loads its own copy by id if nothing was cached yet.
     */
    public void setPayroll(final Payroll value) {
        this.values.setParam("id_payroll", value.id());
    }

    public DestinyPrimitive ilDniOjcow() {
        return this.values.getPrimitive("il_dni_ojcow");
    }

    public void setIlDniOjcow(final DestinyPrimitive value) {
        this.values.setParam("il_dni_ojcow", value);
    }

    public DestinyPrimitive podatNaliczony() {
        return this.values.getPrimitive("podat_naliczony");
    }

    public void setPodatNaliczony(final DestinyPrimitive value) {
        this.values.setParam("podat_naliczony", value);
    }

    public DestinyPrimitive ilDniWypad() {
        return this.values.getPrimitive("il_dni_wypad");
    }

    public void setIlDniWypad(final DestinyPrimitive value) {
        this.values.setParam("il_dni_wypad", value);
    }

    public DestinyPrimitive ilDniNu() {
        return this.values.getPrimitive("il_dni_nu");
    }

    public void setIlDniNu(final DestinyPrimitive value) {
        this.values.setParam("il_dni_nu", value);
    }

    public DestinyPrimitive stawOpieki() {
        return this.values.getPrimitive("staw_opieki");
    }

    public void setStawOpieki(final DestinyPrimitive value) {
        this.values.setParam("staw_opieki", value);
    }

    public DestinyPrimitive ilDniCh80() {
        return this.values.getPrimitive("il_dni_ch80");
    }

    public void setIlDniCh80(final DestinyPrimitive value) {
        this.values.setParam("il_dni_ch80", value);
    }

    public DestinyPrimitive funChor() {
        return this.values.getPrimitive("fun_chor");
    }

    public void setFunChor(final DestinyPrimitive value) {
        this.values.setParam("fun_chor", value);
    }

    public DestinyPrimitive rycNoc() {
        return this.values.getPrimitive("ryc_noc");
    }

    public void setRycNoc(final DestinyPrimitive value) {
        this.values.setParam("ryc_noc", value);
    }

    public DestinyPrimitive funEmPom() {
        return this.values.getPrimitive("fun_em_pom");
    }

    public void setFunEmPom(final DestinyPrimitive value) {
        this.values.setParam("fun_em_pom", value);
    }

    public DestinyPrimitive rycSamoch() {
        return this.values.getPrimitive("ryc_samoch");
    }

    public void setRycSamoch(final DestinyPrimitive value) {
        this.values.setParam("ryc_samoch", value);
    }

    public DestinyPrimitive komornik() {
        return this.values.getPrimitive("komornik");
    }

    public void setKomornik(final DestinyPrimitive value) {
        this.values.setParam("komornik", value);
    }

    public DestinyPrimitive ilGodzUrlopOk() {
        return this.values.getPrimitive("il_godz_urlop_ok");
    }

    public void setIlGodzUrlopOk(final DestinyPrimitive value) {
        this.values.setParam("il_godz_urlop_ok", value);
    }

    public DestinyPrimitive warWypad() {
        return this.values.getPrimitive("war_wypad");
    }

    public void setWarWypad(final DestinyPrimitive value) {
        this.values.setParam("war_wypad", value);
    }

    public DestinyPrimitive ilGodzNoc() {
        return this.values.getPrimitive("il_godz_noc");
    }

    public void setIlGodzNoc(final DestinyPrimitive value) {
        this.values.setParam("il_godz_noc", value);
    }

    public DestinyPrimitive stawCh80() {
        return this.values.getPrimitive("staw_ch80");
    }

    public void setStawCh80(final DestinyPrimitive value) {
        this.values.setParam("staw_ch80", value);
    }

    public DestinyPrimitive podstZus() {
        return this.values.getPrimitive("podst_zus");
    }

    public void setPodstZus(final DestinyPrimitive value) {
        this.values.setParam("podst_zus", value);
    }

    public DestinyPrimitive koszty() {
        return this.values.getPrimitive("koszty");
    }

    public void setKoszty(final DestinyPrimitive value) {
        this.values.setParam("koszty", value);
    }

    /**
     * The per-worker queries compare their idWorker argument against this column as
     * salaries.id_worker.
     */
    public DestinyPrimitive idWorker() {
        return this.values.getPrimitive("id_worker");
    }

    public void setIdWorker(final DestinyPrimitive value) {
        this.values.setParam("id_worker", value);
    }

    /**
     * Cache for worker(), filled on the first call and never cleared here, so later changes to
     * id_worker do not reload it.
     */
    private Worker worker = null;

    /**
     * Loads the worker once by getById on the stored id_worker, using this record's executor, then
     * returns the cached object.
     */
    public Worker worker() throws DestinyGlobalException {
        if (this.worker == null) {
            Worker value = new Worker(null, this.executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }

    /**
     * Writes only the worker's id into id_worker and leaves the worker cache as it is.
     */
    public void setWorker(final Worker value) {
        this.values.setParam("id_worker", value.id());
    }

    public DestinyPrimitive net() {
        return this.values.getPrimitive("net");
    }

    public void setNet(final DestinyPrimitive value) {
        this.values.setParam("net", value);
    }

    public DestinyPrimitive rycDyz() {
        return this.values.getPrimitive("ryc_dyz");
    }

    public void setRycDyz(final DestinyPrimitive value) {
        this.values.setParam("ryc_dyz", value);
    }

    public DestinyPrimitive funWyp() {
        return this.values.getPrimitive("fun_wyp");
    }

    public void setFunWyp(final DestinyPrimitive value) {
        this.values.setParam("fun_wyp", value);
    }

    public DestinyPrimitive rycDyzZas() {
        return this.values.getPrimitive("ryc_dyz_zas");
    }

    public void setRycDyzZas(final DestinyPrimitive value) {
        this.values.setParam("ryc_dyz_zas", value);
    }

    public DestinyPrimitive stawMac() {
        return this.values.getPrimitive("staw_mac");
    }

    public void setStawMac(final DestinyPrimitive value) {
        this.values.setParam("staw_mac", value);
    }

    public DestinyPrimitive zus51Pl() {
        return this.values.getPrimitive("zus_51_pl");
    }

    public void setZus51Pl(final DestinyPrimitive value) {
        this.values.setParam("zus_51_pl", value);
    }

    public DestinyPrimitive ilDniChz80() {
        return this.values.getPrimitive("il_dni_chz80");
    }

    public void setIlDniChz80(final DestinyPrimitive value) {
        this.values.setParam("il_dni_chz80", value);
    }

    public DestinyPrimitive funEmPl() {
        return this.values.getPrimitive("fun_em_pl");
    }

    public void setFunEmPl(final DestinyPrimitive value) {
        this.values.setParam("fun_em_pl", value);
    }

    public DestinyPrimitive ilDniNn() {
        return this.values.getPrimitive("il_dni_nn");
    }

    public void setIlDniNn(final DestinyPrimitive value) {
        this.values.setParam("il_dni_nn", value);
    }

    public DestinyPrimitive doWyplaty() {
        return this.values.getPrimitive("do_wyplaty");
    }

    public void setDoWyplaty(final DestinyPrimitive value) {
        this.values.setParam("do_wyplaty", value);
    }

    /**
     * Builds a new TableDomainZusAbsence over the okresy_zus array on every call, with no caching.
     * Changes are written back with setOkresyZus, which stores the domain's array under the same
     * key.
     */
    public TableDomainZusAbsence okresyZus() {
        return new TableDomainZusAbsence(this.values.getArrayParam("okresy_zus"), this.executor);
    }

    public void setOkresyZus(final TableDomainZusAbsence value) {
        this.values.setParam("okresy_zus", value.getArray());
    }

    public DestinyPrimitive taxLump() {
        return this.values.getPrimitive("tax_lump");
    }

    public void setTaxLump(final DestinyPrimitive value) {
        this.values.setParam("tax_lump", value);
    }

    /**
     * Read by employmentForm() to load the form; getIdSysNumeration does not use it and reaches
     * the form through the worker contract instead.
     */
    public DestinyPrimitive idEmploymentForm() {
        return this.values.getPrimitive("id_employment_form");
    }

    public void setIdEmploymentForm(final DestinyPrimitive value) {
        this.values.setParam("id_employment_form", value);
    }

    /**
     * Cache for employmentForm(), filled on the first call and not cleared when id_employment_form
     * changes.
     */
    private EmploymentForm employmentForm = null;

    /**
     * Loads the employment form once by getById on the stored id_employment_form, then returns the
     * cached object on later calls.
     */
    public EmploymentForm employmentForm() throws DestinyGlobalException {
        if (this.employmentForm == null) {
            EmploymentForm value = new EmploymentForm(null, this.executor);
            value.getById(idEmploymentForm());
            employmentForm = value;
        }
        return employmentForm;
    }

    /**
     * workerContract() reads this id, and getIdSysNumeration relies on that contract to find the
     * agreement form.
     */
    public DestinyPrimitive idWorkerContract() {
        return this.values.getPrimitive("id_worker_contract");
    }

    public void setIdWorkerContract(final DestinyPrimitive value) {
        this.values.setParam("id_worker_contract", value);
    }

    /**
     * Cache for workerContract(), filled on the first call and not cleared when id_worker_contract
     * changes.
     */
    private WorkerContract workerContract = null;

    /**
     * Loads the contract once by getById on the stored id_worker_contract; getIdSysNumeration
     * calls this before following the contract to its employment form.
     */
    public WorkerContract workerContract() throws DestinyGlobalException {
        if (this.workerContract == null) {
            WorkerContract value = new WorkerContract(null, this.executor);
            value.getById(idWorkerContract());
            workerContract = value;
        }
        return workerContract;
    }

    /**
     * Writes only the contract's id and leaves the contract cache as it is.
     */
    public void setWorkerContract(final WorkerContract value) {
        this.values.setParam("id_worker_contract", value.id());
    }

    /**
     * Writes only the form's id into id_employment_form; the employmentForm cache is not touched.
     */
    public void setEmploymentForm(final EmploymentForm value) {
        this.values.setParam("id_employment_form", value.id());
    }

    public DestinyPrimitive counted() {
        return this.values.getPrimitive("counted");
    }

    public void setCounted(DestinyPrimitive value) {
        this.values.setParam("counted", value);
    }

    /**
     * Shared query behind the date-based getters. It joins salaries to payroll on
     * salaries.id_payroll = payroll.id and keeps rows whose payroll column named by dateField lies
     * in the half-open range from startDate up to but not including endDate. For example, with
     * startDate at the first instant of one month and endDate at the first instant of the next, a
     * payroll dated exactly at endDate is left out, so back-to-back ranges never return it twice.
     */
    protected DestinyArray getByDate(DateTime startDate, DateTime endDate, String dateField, DestinyPrimitive idWorker) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StatementJoinBuilder joinBuilder = new StatementJoinBuilder();
        joinBuilder.setOptionName("salaries");
        joinBuilder.addJoin("id_payroll", "payroll", "id", JoinOperator.JOIN);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // dateField is joined into the column name as text, so it must be a real payroll column;
        // every caller in this class passes the literal payment_date or payroll_date.
        whereBuilder.addCondition("payroll." + dateField, new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
            .addCondition("payroll." + dateField, new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS);
        // A null idWorker, or one with no value, means all workers; the wrappers without a worker
        // argument pass null here.
        if (idWorker != null && idWorker.hasValue()) {
            whereBuilder.and().addCondition("salaries.id_worker", idWorker, StatementConst.WhereOperator.EQUAL);
        }
        // Status 2 is excluded on both the salary and its payroll, so a row comes back only when
        // neither of the two has that status.
        whereBuilder.and("salaries.status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        whereBuilder.and("payroll.status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        joinBuilder.setWhere(whereBuilder);
        // Returns the raw joined rows; the AsList variants turn them into Salaries objects.
        return joinBuilder.execute(statement).getRows();
    }
    
    /**
     * Same join and status filters as getByDate, but it compares payroll.payroll_month with both
     * bounds converted by DateTimeUtils2.toMonthYear. Unlike getByDate, the upper bound is
     * inclusive, so a payroll whose month equals the converted endDate is returned.
     */
    protected DestinyArray getByMonth(DateTime startDate, DateTime endDate, DestinyPrimitive idWorker) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StatementJoinBuilder joinBuilder = new StatementJoinBuilder();
        joinBuilder.setOptionName("salaries");
        joinBuilder.addJoin("id_payroll", "payroll", "id", JoinOperator.JOIN);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("payroll.payroll_month", DateTimeUtils2.toMonthYear(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
            .addCondition("payroll.payroll_month", DateTimeUtils2.toMonthYear(endDate), StatementConst.WhereOperator.LESS_OR_EQUAL);
        if (idWorker != null && idWorker.hasValue()) {
            whereBuilder.and().addCondition("salaries.id_worker", idWorker, StatementConst.WhereOperator.EQUAL);
        }
        whereBuilder.and("salaries.status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        whereBuilder.and("payroll.status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.DIFFERENT_THAN);
        joinBuilder.setWhere(whereBuilder);
        return joinBuilder.execute(statement).getRows();
    }

    /**
     * Rows whose payroll payment_date lies in the half-open range, for all workers.
     */
    public DestinyArray getByPayrollPaymentDate(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        return getByDate(startDate, endDate, "payment_date", null);
    }
    
    /**
     * Rows whose payroll_month lies between the two converted bounds, both inclusive, for all
     * workers; this class has no per-worker month query.
     */
    public DestinyArray getByPayrollMonth(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        return getByMonth(startDate, endDate, null);
    }

    /**
     * Same half-open payment_date range as getByPayrollPaymentDate, narrowed to one worker when
     * idWorker has a value.
     */
    public DestinyArray getByPaymentDateForWorker(DateTime startDate, DateTime endDate, DestinyPrimitive idWorker) throws DestinyGlobalException {
        return getByDate(startDate, endDate, "payment_date", idWorker);
    }

    /**
     * The same rows as getByPaymentDateForWorker, each wrapped as a Salaries object by the
     * inherited wrapArrayAsList.
     */
    public List<Salaries> getByPaymentDateForWorkerAsList(DateTime startDate, DateTime endDate, DestinyPrimitive idWorker) throws
        DestinyGlobalException {
        return wrapArrayAsList(this.getByPaymentDateForWorker(startDate, endDate, idWorker));
    }

    /**
     * Filters on payroll_date instead of payment_date, so a payroll counts by its payroll date
     * even when it is paid in another range.
     */
    public DestinyArray getByPayrollDateForWorker(DateTime startDate, DateTime endDate, DestinyPrimitive idWorker) throws DestinyGlobalException {
        return getByDate(startDate, endDate, "payroll_date", idWorker);
    }

    /**
     * The same rows as getByPayrollDateForWorker, wrapped as Salaries objects.
     */
    public List<Salaries> getByPayrollDateForWorkerAsList(DateTime startDate, DateTime endDate, DestinyPrimitive idWorker) throws
        DestinyGlobalException {
        return wrapArrayAsList(this.getByPayrollDateForWorker(startDate, endDate, idWorker));
    }

    /**
     * All workers' rows whose payroll_date lies in the half-open range.
     */
    public DestinyArray getByPayrollDate(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        return getByDate(startDate, endDate, "payroll_date", null);
    }

    /**
     * List form of getByPayrollPaymentDate.
     */
    public List<Salaries> getByPayrollPaymentDateAsList(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        return wrapArrayAsList(this.getByPayrollPaymentDate(startDate, endDate));
    }

    /**
     * List form of getByPayrollDate.
     */
    public List<Salaries> getByPayrollDateAsList(DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        return wrapArrayAsList(this.getByPayrollDate(startDate, endDate));
    }

    /**
     * Chooses the numeration from the agreement form of the salary's worker contract. It loads the
     * contract and its employment form, maps UMOWA_O_DZIELO and UMOWA_ZLECENIE each to a fixed
     * document type id, and returns that document type's idSysNumeration. Any other agreement form
     * returns null, so callers must allow a record with no numeration.
     */
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException {
        // asLong() is called directly at the end of the chain, so this needs a loaded contract and
        // employment form whose agreement form id is set.
        long idAgreementWorkerForm = this.workerContract().employmentForm().idAgreementWorkerForm().asLong();
        DocumentType documentType = new DocumentType(null, executor);
        if (idAgreementWorkerForm == SysConstAgreementWorkerForm.UMOWA_O_DZIELO) {
            // The document type is loaded by a fixed numeric id, and idSysNumeration is then asked
            // with a null argument; the other branch does the same with its own id.
            documentType.getById(new DestinyPrimitive(8589934620L));
            return documentType.idSysNumeration(null);
        } else if (idAgreementWorkerForm == SysConstAgreementWorkerForm.UMOWA_ZLECENIE) {
            documentType.getById(new DestinyPrimitive(8589934618L));
            return documentType.idSysNumeration(null);
        }
        return null;
    }

    /**
     * The number is kept under "no" as an array whose first element is a map of numeration values.
     * When the key is absent, the result is a fresh Numeration("no") with no values set, never
     * null.
     */
    @Override
    public Numeration getNumeration() {
        Numeration numeration = new Numeration("no");
        if (this.values.hasParameter("no")) {
            // Only element 0 is read, and any further elements are ignored.
            DestinyArray numArray = this.values.getArrayParam("no");
            numeration.setValues(numArray.getMap(0));
        }
        return numeration;
    }

    /**
     * Replaces whatever was under "no" with a new one-element array holding the numeration's
     * values, so getNumeration reads that same map back from index 0.
     */
    @Override
    public void setNumeration(Numeration numeration) {
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        this.values.setParam("no", numArray);
    }

    /**
     * Finds this option's definition under the name returned by getOptionName and returns the
     * definition of its "no" field.
     */
    @Override
    public SysField getNumerationField(DestinyManager manager) {
        return manager.optionsListByName().get(this.getOptionName()).fields.get("no");
    }

    /**
     * Returns a new array holding every row whose is_lump is missing or false, in input order, and
     * does not change the input array. A row is dropped only when is_lump has a value and that
     * value is true, so rows without the column are kept. An empty input gives an empty result.
     */
    public static DestinyArray filterOutLumpSalaries(DestinyArray salaries) {
        DestinyArray result = new DestinyArray();
        for (int i = 0; i < salaries.size(); i++) {
            DestinyMap salary = salaries.getMap(i);
            DestinyPrimitive isLump = salary.getPrimitive("is_lump");
            if(isLump.hasValue() && isLump.asBoolean()) {
                continue;
            }
            result.addMapParam(salary);
        }
        return result;
    }

    /**
     * Builds a Salaries over each row and follows payroll() to its payroll template. When the
     * template's socialBenefits flag is true, the row's gross is replaced with its podst_podat.
     * Rows keep their order and none are dropped. Each row is a new instance with an empty cache,
     * so every row loads its payroll again.
     */
    public static DestinyArray adjustSalariesToPit11(DestinyArray salaries, DestinyUserContext userContext) throws DestinyGlobalException {
        DestinyArray result = new DestinyArray();
        for (int i = 0; i < salaries.size(); i++) {
            DestinyMap rowSalary = salaries.getMap(i);
            // The executor comes from the user context's data provider, so each payroll lookup
            // runs through that context.
            Salaries salary = new Salaries(rowSalary, userContext.getDataProvider().getExecutor());
            if (salary.payroll().payrollTemplate().socialBenefits().asBoolean()) {
                // The change is made on rowSalary before it is added, so the result carries
                // podst_podat as gross for these rows.
                rowSalary.setParam("gross", rowSalary.getPrimitive("podst_podat"));
            }
            result.addMapParam(rowSalary);
        }
        return result;
    }

    /**
     * Runs the salary calculation in place. An EditControl is built over this record's values and
     * its option definition, CountSalary.run works on it with the user context, and
     * writeEditedDataToRow copies the results back into the values. Without that last step, the
     * computed amounts would stay only inside the EditControl.
     */
    public void countSalary(DestinyUserContext context) throws DestinyGlobalException {
        // The option definition comes from context.manager and the executor is this record's own,
        // so the calculation works on the same data source the record was loaded from.
        EditControl editControl = new EditControl(this.getValues(), this.getOptionDef(context.manager), "", context.manager, this.executor);
        CountSalary countSalary = new CountSalary();
        countSalary.run(editControl, context, 0);
        editControl.writeEditedDataToRow(this.getValues());
    }

}
