/*
 * Computes one payroll row of a worker for a month inside an edit form, or a calculator run that
 * has no stored payroll. run dispatches to countSalary. countSalary checks the edit, then
 * prepareData loads the payroll, template, employment form, worker and contract summaries. Hours,
 * absences and base pay are then taken from the contract, and a fixed chain of count steps runs,
 * ending in ZUS, tax and net pay. The steps share running totals held in fields (brutto and the
 * tax, ZUS and health bases) and read and write named edit fields, so their order matters. Notes
 * gather in comment and are written to the edit at the end.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigAccidentRate;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.config.SysConfigPayBenefit;
import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.domains.TableDomainWorkerContractOrderSocialSecurity;
import pl.qualanix.business.common.domains.TableDomainZusAbsence;
import pl.qualanix.business.common.domains.TableDomainZusFP;
import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerLoanInstallment;
import pl.qualanix.business.common.options.WorkerPosition;
import pl.qualanix.business.common.salary.CyvilContractLump;
import pl.qualanix.business.common.salary.SalaryAdjustCount;
import pl.qualanix.business.common.salary.SalaryBasicCount;
import pl.qualanix.business.common.salary.SalaryWorkerContractUtils;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompDayoff;
import pl.qualanix.business.common.sysconst.SysConstWorkerTaxKind;
import pl.qualanix.business.common.tms.records.EmploymentSummary;
import pl.qualanix.business.common.tms.records.WorkerSymbolsManager;
import pl.qualanix.business.common.zus.ZusTools;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Holds the state of one run: the context, the edit and every intermediate total. Its fields mean
 * something only after prepareData, and only in the order countSalary calls the steps.
 * SalaryWorkerContractUtils, SalaryBasicCount and SalaryAdjustCount receive this instance in their
 * constructors.
 */
public class CountSalary implements RubyFunction {
    /**
     * Set at the start of countSalary (actEdit also in countSalaryCalc). Steps read and write edit
     * fields through actEdit, although many also take the same edit as a parameter.
     */
    public DestinyUserContext actContext;
    public EditControl actEdit;

    public DateTime paymentDate;
    /**
     * Copied from the payroll's payrollMonth only when the payroll exists. Otherwise, including
     * calculator mode, it stays 0, and getIloscDni treats month 0 as every month, so
     * ilDniZasChorWmies then counts benefit days of all months.
     */
    public long paymentMonth;
    public Payroll actPayroll;
    public PayrollTemplate payrollTemplate;
    /**
     * Accumulates warning and error notes, each ending in a blank line. countSalary writes it to
     * the edit's comment field at the end, or clears that field when nothing was added.
     */
    public String comment = "";
    /**
     * Decimal places for hourly and daily rates, read from a system config parameter in
     * prepareData. A stored 0 means 4, and the day precision is set equal to the hour precision.
     */
    public int roundingPrecHourRate;
    public int roundingPrecDayRate;
    /**
     * True only after countSalaryCalc. It skips the payroll, form and worker checks, uses the
     * current month and fills default hours instead of contract data.
     */
    boolean isCalculator;

    /**
     * Day counts from benefit rows, set in countDays: ilDniChorobowe from ZAKLAD kinds,
     * ilDniZasilek from ZUS kinds and ilDniWych from WYCHOWAWCZE kinds, all over every month.
     * ilDniZasChorWmies sums ZAKLAD and ZUS days of paymentMonth only and drives the sickness
     * reduction of base pay.
     */
    int ilDniChorobowe;
    int ilDniZasilek;
    int ilDniWych;
    int ilDniZasChorWmies;
    /**
     * Calendar days of the payroll month, and the part of them covered by the employment form
     * after prepareData removes days before a later start or after an earlier end.
     */
    public long ilDniKalendarzowych;
    public long ilDniKalendarzowychZatrudnienia;
    DestinyDecimal iloscGodzinDziennie;
    public int ilDniUrlop;
    public DestinyDecimal ilGodUrlop;
    public DestinyDecimal ilGodEkwUrl;
    /**
     * Hours that monthly amounts are divided by to get hourly rates: il_godz_do plus hours outside
     * the contract in the main employment case, and 0 otherwise.
     */
    DestinyDecimal ilGodMiesiecznie;
    /**
     * Paid and unpaid absence hours, from getGodzNieobecnosciPlatne and
     * getGodzNieobecnosciBezplatne in countDays; both are 0 outside main employment.
     */
    DestinyDecimal ilGodNieobPlatne;
    DestinyDecimal ilGodBezplatne;
    DestinyDecimal minStawkaGodzinowa = DestinyDecimal.ZERO;

    /**
     * Parts of the monthly base pay in countPlzas. razemPlZas is the full base; the others are the
     * leave, paid-absence and unpaid or out-of-contract shares, priced at stawkaGodDzienRazemPlZas
     * and subtracted from it.
     */
    DestinyDecimal razemUrlopPlZas;
    DestinyDecimal razemNieobPlatnePlZas;
    DestinyDecimal razemNieplatnePlzas;
    DestinyDecimal razemPlZas;
    /**
     * Hourly rates from countPlzas. The first is the base pay per hour, reused by
     * countNieobecnosciPlatne; the second is the fixed hourly leave base used by countUrlop. Both
     * stay 0 when ilGodMiesiecznie is 0.
     */
    public DestinyDecimal stawkaGodDzienRazemPlZas = DestinyDecimal.ZERO;
    DestinyDecimal stawkaGodStalaPodstawaUrlopu = DestinyDecimal.ZERO;

    /**
     * Hours not worked that obliczPlPod uses to reduce monthly components: leave, paid and unpaid
     * absence, and hours outside the contract.
     */
    DestinyDecimal iloscGodNiePrzeprac;
    /**
     * Hours of the month outside the contract period. It is 0 in calculator mode and whenever
     * fillDefaultData runs.
     */
    DestinyDecimal iloscGodzinPozaUmowa;
    /**
     * Running totals. brutto is the gross, podst_podat the tax base, podst_zus the social
     * insurance base, podst_em_rent the base derived from podst_zus, and podst_zdrow the health
     * base. countPlzas resets them to 0 and the add helpers grow them.
     */
    DestinyDecimal brutto;
    DestinyDecimal podst_podat;
    DestinyDecimal podst_zus;
    DestinyDecimal podst_em_rent;
    DestinyDecimal podst_zdrow;
    /**
     * Sums of ZUS benefits, employer-paid sickness, and leave plus equivalent. The first two are
     * mirrored into the edit field of the same name on each change.
     */
    DestinyDecimal zasilki_sum = DestinyDecimal.ZERO;
    DestinyDecimal chor_zak_sum = DestinyDecimal.ZERO;
    DestinyDecimal urlop_ekw_sum = DestinyDecimal.ZERO;
    /**
     * Negative remainder of base pay kept by countPlzas when deductions exceed the base.
     * plPodAdjust later takes it off the first positive leave or paid-absence value.
     */
    DestinyDecimal ujemnaWartoscPlacyPodstawowej = DestinyDecimal.ZERO;
    /**
     * Contract salary element totals by type. iloscStawkaWartosc and dodatkiBrutto enter the bases
     * in countPodstawy, dodatkiBruttoNetto feeds gross_fin_worker, and dodatkiNettoTotal is added
     * after tax in countSalaryNet.
     */
    DestinyDecimal iloscStawkaWartosc = DestinyDecimal.ZERO;
    DestinyDecimal dodatkiBruttoNetto = DestinyDecimal.ZERO;
    DestinyDecimal dodatkiNettoTotal = DestinyDecimal.ZERO;
    DestinyDecimal dodatkiBrutto = DestinyDecimal.ZERO;

    SysConfigUtils sysConfigUtils;

    /**
     * Month range: startDate is the first day, endDateToSQL the first day of the next month (an
     * exclusive end), and endDate the last day.
     */
    public DateTime startDate;
    public DateTime endDateToSQL;
    public DateTime endDate;
    /**
     * First contract summary of the month, chosen in countSalary. It is null when no contract data
     * was used, and getEtat, getSumZasadnicza, getWorkerCost and getFunEmPomRate each handle that
     * case.
     */
    public EmploymentSummary actDaysSummary;
    List<DestinyMap> salaries;
    DestinyMap actSalary;

    SalaryBasicCount salaryBasic;
    SalaryAdjustCount salaryAdjust;

    public SalaryWorkerContractUtils salaryContractUtils;

    final long minId = 4294000000000000l;
    final String ID_PAYROL_COMPONENT_FIELDNAME = "id_components_of_payroll";

    /**
     * User-defined payroll components of three type ids, loaded in fillDayOffBuildInComponent.
     * getZmiennaStawkaUrlopuBiezacyMiesiac adds the variable ones to the current-month leave rate.
     */
    public List<ComponentsOfPayroll> payrollComponentsBrutto = null;
    public List<ComponentsOfPayroll> payrollComponentsPodstawa = null;

    public List<ComponentsOfPayroll> payrollComponentsIloscStawka = null;

    /**
     * Contract summaries for the month from calcSummary; set only outside calculator mode.
     */
    public List<EmploymentSummary> workerContract;
    public EmploymentForm employmentForm;
    /**
     * oneContract is true for at most one summary. workerIsOurEmployer is true when the worker has
     * an employment form 8589934706 overlapping the month; it makes countZus and countZdrow count
     * after their first check, and lets getFunChorRate skip its order-contract check.
     */
    private boolean oneContract;
    private boolean workerIsOurEmployer;

    /**
     * Totals fed by the component helpers. obliczPlacePomniejszonaDlaZasadniczych adds the reduced
     * values of constant or variable components (and the full values of constant ones).
     * addToOverTimeBasic and addToPodstawaUrlopu add to the overtime and leave bases. getPlZasSum
     * stores the built-in base-pay sum in both SklWbudowane fields.
     */
    private DestinyDecimal razemPlacaPomniejszonaSklDef = DestinyDecimal.ZERO;
    private DestinyDecimal razemPlacaZasadniczaSklDef = DestinyDecimal.ZERO;
    private DestinyDecimal razemPlacaPomniejszonaSklZmienne = DestinyDecimal.ZERO;
    private DestinyDecimal razemPodstawaNadgodzinSklDef = DestinyDecimal.ZERO;
    private DestinyDecimal razemPodstawaNadgodzinSklWbudowane = DestinyDecimal.ZERO;
    private DestinyDecimal razemPodstawaUrlopuSklWbudowane = DestinyDecimal.ZERO;
    private DestinyDecimal razemPodstawaUrlopuSklDef = DestinyDecimal.ZERO;
    private DestinyDecimal razemPlStala = DestinyDecimal.ZERO;
    /**
     * When true, countUrlop computes leave rates even when there are no leave hours.
     */
    public boolean countDayOffBasic = false;

    static final String EDIT_FIELDNAME_PAYROLL_DATE = "payroll_date";
    static final String EDIT_FIELDNAME_PAYMENT_DATE = "payment_date";
    public static final String EDIT_FIELDNAME_ID_WORKER_GRADE_GROUP = "id_worker_grade_group";
    public static final String EDIT_FIELDNAME_ID_WORKER_POSITION = "id_worker_positon";

    /**
     * Built-in edit fields that make up the variable part of the current-month leave rate; rebuilt
     * on each run.
     */
    public List<ComponentField> buildInDayOffComponentVarious;

    /**
     * The edit's "benefit" rows, each keyed by id_task_prototype and month_year and holding
     * il_dni, stawka, wartosc and a forced flag. benefitsField is the table of known absence kinds
     * that maps those ids to edit fields, a kind and a percent.
     */
    DestinyArray benefitArray;
    BenefitFieldArray benefitsField;
    public Worker worker;

    /**
     * Groups of absence kinds. ZAKLAD rows feed chor_zak_sum and ZUS rows feed zasilki_sum.
     * WYCHOWAWCZE days are counted in countDays, and the other kinds enter neither sum.
     */
    public enum BenefitKind {ZAKLAD, ZUS, WYCHOWAWCZE, BEZPLATNE, WYROWNAWCZE}

    /**
     * Creates the empty benefit table; countSalary fills it on each run.
     */
    public CountSalary() {
        benefitsField = new BenefitFieldArray();
    }

    /**
     * Adds to the defined-component part of the overtime base. countPlzas divides it, together
     * with the built-in part, by ilGodMiesiecznie, so only amounts added before that step count.
     */
    public void addToOverTimeBasic(DestinyDecimal value) {
        razemPodstawaNadgodzinSklDef = razemPodstawaNadgodzinSklDef.add(value);
    }

    /**
     * Adds to the defined-component part of the leave base. countPlzas divides it, together with
     * the built-in part, by ilGodMiesiecznie to get stawkaGodStalaPodstawaUrlopu.
     */
    public void addToPodstawaUrlopu(DestinyDecimal value) {
        razemPodstawaUrlopuSklDef = razemPodstawaUrlopuSklDef.add(value);
    }

    /**
     * One known absence kind. ilDni, stawka and wartosc name edit fields and are empty when the
     * kind has none. idAbsenceKind matches a row's id_task_prototype, percent is the share of the
     * 100% rate, and noValue marks kinds without a day-count field.
     */
    class BenefitField {
        public String ilDni;
        public String stawka;
        public String wartosc;
        public BenefitKind kind;
        public long idAbsenceKind;
        public int percent;
        public boolean noValue;
    }

    /**
     * Lookup table of absence kinds. The fixed entries are added first, so getIdTask, which
     * returns the first match, finds them before any database entry for the same id.
     */
    class BenefitFieldArray extends ArrayList<BenefitField> {
        /**
         * Several fixed ids share one rate field such as staw_ch100 or staw_ch80. Ids with empty
         * day and value fields are priced only inside benefit rows, not in edit fields.
         */
        public void fillBenefitFieldArray(DestinyUserContext context) throws DestinyGlobalException {
            add("il_dni_ch80", "staw_ch80", "war_ch80", BenefitKind.ZAKLAD, 8589934595l, 80);
            add("il_dni_ch100", "staw_ch100", "war_ch100", BenefitKind.ZAKLAD, 8589934596l, 100);
            add("", "staw_ch100", "", BenefitKind.ZAKLAD, 8589934622l, 100);

            add("", "staw_ch70", "", BenefitKind.ZUS, 8589934629l, 70);
            add("il_dni_chz80", "staw_ch80", "war_chz80", BenefitKind.ZUS, 8589934597l, 80);
            add("il_dni_chz100", "staw_ch100", "war_chz100", BenefitKind.ZUS, 8589934598l, 100);
            add("il_dni_mac", "staw_ch100", "war_mac", BenefitKind.ZUS, 8589934601l, 100);
            add("", "staw_ch80", "", BenefitKind.ZUS, 8589934630l, 80);
            add("", "staw_ch80", "", BenefitKind.ZUS, 8589934631l, 80);
            add("", "staw_ch60", "", BenefitKind.ZUS, 8589934632l, 60);
            add("il_dni_opieki", "staw_ch80", "war_opieki", BenefitKind.ZUS, 8589934615l, 80);
            add("il_dni_wypad", "staw_ch100", "war_wypad", BenefitKind.ZUS, 8589934616l, 100);
            add("", "staw_ch100", "", BenefitKind.ZUS, 8589934648l, 100);
            add("", "staw_ch100", "", BenefitKind.ZUS, 8589934614l, 100);
            add("", "staw_ch100", "", BenefitKind.ZUS, 8589934617l, 100);

            add("", "staw_ch75", "", BenefitKind.ZUS, 8589934618l, 75);
            add("", "staw_ch90", "", BenefitKind.ZUS, 8589934627l, 90);
            add("", "staw_ch100", "", BenefitKind.ZUS, 8589934619l, 100);
            add("", "staw_ch75", "", BenefitKind.ZUS, 8589934620l, 75);
            add("", "staw_ch90", "", BenefitKind.ZUS, 8589934621l, 90);
            add("", "staw_ch100", "", BenefitKind.ZUS, 8589934628l, 100);

            add("", "", "", BenefitKind.WYCHOWAWCZE, 8589934612l, 0);
            add("", "", "", BenefitKind.WYCHOWAWCZE, 8589934613l, 0);

            // remaining ZUS absence kinds defined in the database
            for (AbsenceKind absenceKind : AbsenceKind.getAbsenceKind(context.getDataProvider().getExecutor()).values()) {
                // Only ZUS kinds missing from the table are added, so a database kind never
                // replaces a fixed entry.
                if (AbsenceKind.isZusAbsenceKind(absenceKind.id().asLong(), context.getDataProvider().getExecutor())) {
                    if (getIdTask(absenceKind.id().asLong()) == null) {
                        BenefitField benefit = new BenefitField();
                        benefit.ilDni = "";
                        benefit.stawka = "";
                        benefit.wartosc = "";
                        // Without a benefit percent, percent stays 0 and stawka stays empty; with
                        // one, the rate field name is built from it, e.g. 80 gives staw_ch80.
                        if (absenceKind.benefitPercent().hasValue()) {
                            benefit.percent = absenceKind.benefitPercent().asInt();
                            benefit.stawka = "staw_ch" + benefit.percent;
                        }
                        // The absence type id picks the kind. Database kinds are all noValue, so
                        // their days live only in benefit rows.
                        if (absenceKind.idAbsenceType().asLong() == 8589935324l) {
                            benefit.kind = BenefitKind.WYCHOWAWCZE;
                        } else if (absenceKind.idAbsenceType().asLong() == 8589935321l) {
                            benefit.kind = BenefitKind.ZAKLAD;
                        } else if (absenceKind.idAbsenceType().asLong() == 8589935322l) {
                            benefit.kind = BenefitKind.ZUS;
                        } else if (absenceKind.idAbsenceType().asLong() == 8589935323l) {
                            benefit.kind = BenefitKind.BEZPLATNE;
                        } else if (absenceKind.idAbsenceType().asLong() == 8589935685l) {
                            benefit.kind = BenefitKind.WYROWNAWCZE;
                        }
                        benefit.idAbsenceKind = absenceKind.id().asLong();
                        benefit.noValue = true;
                        add(benefit);
                    }
                }
            }

        }

        /**
         * True for the two kinds whose amounts countChorobowe adds through war_ch80 and war_ch100.
         * Their unforced rows are skipped in the per-row sum and removed before the array is
         * saved.
         */
        boolean DirectlyService(long idTask) {
            return idTask == 8589934595l || idTask == 8589934596l;
        }

        /**
         * Linear search returning the first entry with this id, or null when the id is not in the
         * table; callers skip rows with unknown ids.
         */
        BenefitField getIdTask(long idAbsenceKind) throws DestinyGlobalException {
            for (BenefitField ben : this) {
                if (ben.idAbsenceKind == idAbsenceKind) {
                    return ben;
                }
            }
            return null;
        }

        /**
         * Adds a fixed entry; an empty ilDni marks it noValue.
         */
        public void add(String ilDni, String stawka, String wartosc, BenefitKind kind,
                        long idTaskPrototype, int percent) {
            BenefitField benefit = new BenefitField();
            benefit.ilDni = ilDni;
            benefit.stawka = stawka;
            benefit.wartosc = wartosc;
            benefit.kind = kind;
            benefit.idAbsenceKind = idTaskPrototype;
            benefit.percent = percent;
            if (ilDni.isEmpty()) {
                benefit.noValue = true;
            }
            add(benefit);
        }

        /**
         * For each kind, takes its ZUS leave days for the month from salaryContractUtils, writes
         * them to the kind's day field and zeroes its rate and value fields for countChorobowe to
         * set later. Non-zero days go into benefitArray.
         */
        void fillQuantityValues() {
            for (CountSalary.BenefitField ben : this) {
                DestinyDecimal ilosc = salaryContractUtils.getDaysOfZusLeave(ben.idAbsenceKind);
                if (!ben.ilDni.equals("")) {
                    actEdit.field(ben.ilDni).value(ilosc);
                }

                if (!ben.stawka.equals("")) {
                    actEdit.field(ben.stawka).value(DestinyDecimal.ZERO);
                }
                if (!ben.wartosc.equals("")) {
                    actEdit.field(ben.wartosc).value(DestinyDecimal.ZERO);
                }

                if (!ilosc.isEqualZero()) {
                    DestinyPrimitive idTaskPrototype = new DestinyPrimitive(ben.idAbsenceKind);
                    // Rows are matched by actPayroll.payrollMonth(), while new rows store
                    // paymentMonth; for an existing payroll both come from the same value.
                    DestinyMap row = getRowFromBenefitArrayForIdAbsenceAndMonth(benefitArray, idTaskPrototype, actPayroll.payrollMonth());
                    if (row == null) {
                        row = new DestinyMap();
                        row.setParam("id_task_prototype", idTaskPrototype);
                        row.setParam("il_dni", new DestinyPrimitive(ilosc));
                        row.setParam("month_year", new DestinyPrimitive(paymentMonth));
                        benefitArray.add(row);
                    } else {
                        // An existing row for this id and month, such as a forced row kept by
                        // clearNotForcedRows, gets the days added through
                        // EditControl.addValueToMap instead of a second row being created.
                        EditControl.addValueToMap(row, "il_dni", new DestinyPrimitive(ilosc));
                    }
                }
            }
        }

        /**
         * Zeroes every named day, rate and value field. It is used outside main employment, where
         * no absence days are taken from the contract.
         */
        void clearQuantityValues() throws DestinyGlobalException {
            for (BenefitField ben : this) {
                if (!ben.ilDni.equals("")) {
                    actEdit.setFinalValue(ben.ilDni, DestinyDecimal.ZERO);
                }

                if (!ben.stawka.equals("")) {
                    actEdit.setFinalValue(ben.stawka, DestinyDecimal.ZERO);
                }
                if (!ben.wartosc.equals("")) {
                    actEdit.setFinalValue(ben.wartosc, DestinyDecimal.ZERO);
                }
            }
        }

        /**
         * Sums il_dni over benefit rows whose id maps to a kind of the given group. Month 0 counts
         * all months; any other month counts only rows with that month_year. Example: ZUS rows of
         * 5 days this month and 3 days last month give 8 for month 0 and 5 for this month. Rows
         * with ids missing from the table are ignored.
         */
        public int getIloscDni(CountSalary.BenefitKind kind, long month) throws DestinyGlobalException {
            int ilosc = 0;
            for (int i = 0; i < benefitArray.size(); i++) {
                DestinyMap row = benefitArray.getMap(i);
                CountSalary.BenefitField ben = getIdTask(row.getParam("id_task_prototype").asPrimitive().asLong());
                if (ben != null) {
                    if (ben.kind == kind) {
                        if (month == 0l || month == row.getPrimitive("month_year").asLong()) {
                            ilosc = ilosc + row.getParam("il_dni").asPrimitive().asInt();
                        }
                    }
                }
            }
            return ilosc;
        }
    }

    /**
     * Finds the row for an absence id and month, comparing both as longs. It returns null when
     * none exists, and the caller then appends a new row.
     */
    private DestinyMap getRowFromBenefitArrayForIdAbsenceAndMonth(DestinyArray benefitArray, DestinyPrimitive idTaskPrototype, DestinyPrimitive monthYear) {
        for (int i = 0; i < benefitArray.size(); i++) {
            DestinyMap row = benefitArray.getMap(i);
            if (row.getPrimitive("id_task_prototype").asLong() == idTaskPrototype.asLong() && row.getPrimitive("month_year").asLong() == monthYear.asLong()) {
                return row;
            }
        }
        return null;
    }


    /**
     * Entry point. The arguments are the edit, the user context and a Long mode: 0 runs the
     * payroll calculation and any other value the calculator. It returns null, since all results
     * go into the edit.
     */
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        long type = (Long) arguments[2];
        if (type == 0) {
            countSalary((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        } else {
            countSalaryCalc((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        }
        return null;
    }

    /**
     * Sets calculator mode before delegating, so prepareData uses the current month and no
     * payroll; the flag stays set on this instance.
     */
    public void countSalaryCalc(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        actEdit = edit;
        isCalculator = true;
        countSalary(edit, context);
    }


    /**
     * Runs one calculation. countDays must come first because it sets the hour and day counts that
     * the rate steps use. countPlzas resets the running totals, so only amounts added after it
     * reach gross. countSalaryZus rewrites gross from brutto after the absence steps, and the tax
     * and net steps then read the fields it writes.
     */
    public void countSalary(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        actContext = context;
        actEdit = edit;

        // The benefit table is filled from the fixed entries and the database on every run.
        benefitsField.fillBenefitFieldArray(context);

        if (!isCalculator) {
            // Without a payroll id nothing is calculated.
            if (actEdit.field("id_payroll").value().asLong() == 0) {
                return;
            }
            // When the user has just changed the employment form, the form is loaded here and its
            // worker copied in. prepareData then keeps this loaded form, because employmentForm is
            // no longer null.
            if ("id_employment_form".equals(actEdit.changedData())) {
                employmentForm = getEmploymentForm(actEdit.field("id_employment_form").value());
                actEdit.field("id_worker").value(employmentForm.idWorker());
            }
            // With no form the worker is cleared and the run stops; with no worker the comment is
            // cleared and the run stops.
            if (actEdit.field("id_employment_form").value().asLong() == 0) {
                actEdit.field("id_worker").clear(true);
                return;
            }
            if (actEdit.field("id_worker").value().asLong() == 0) {
                edit.field("comment").clear(true);
                return;
            }
        }

        // Loads dates, payroll, template, form, worker and contract summaries; every later step
        // depends on it.
        prepareData();

        // Templates of type 8589935006 are only marked counted and no amounts are computed. The
        // one exception is the ID_PODSTAWY_ZUS_30 template, which copies podst_zus into
        // podst_em_rent.
        if (payrollTemplate.idPayrollTemplateType().asLong() == 8589935006l) {
            edit.field("counted").value(new DestinyPrimitive(DestinyDecimal.ONE));
            if (payrollTemplate.id().asLong() == PayrollTemplate.ID_PODSTAWY_ZUS_30) {
                edit.field("podst_em_rent").value(edit.field("podst_zus").value());
            }
            return;
        }

        // Must follow prepareData, because the component lists depend on the template and the
        // employment form.
        fillDayOffBuildInComponent();

        int order_no = 0;
        iloscGodzinDziennie = new DestinyDecimal(8);

        if (!isCalculator) {
            // For contract forms (isAnyContract), the edit gets the last contract's id. That is
            // the contract's own id when its type of change is 8589934745, and its
            // idWorkerContract otherwise.
            if (workerContract.size() > 0 && isAnyContract()) {
                if (salaryContractUtils.lastWorkerContract.getWorkerContract().idContractWorkerTypeOfChange().asLong() == 8589934745l) {
                    actEdit.field("id_worker_contract").value(salaryContractUtils.lastWorkerContract.getWorkerContract().id());
                } else {
                    actEdit.field("id_worker_contract").value(salaryContractUtils.lastWorkerContract.getWorkerContract().idWorkerContract());
                }

                // date_from and date_to are filled only when empty. They get the month bounds,
                // narrowed to the contract's start and end when those fall inside the month.
                // Example: a contract from the 10th gives date_from on the 10th, and no end date
                // leaves date_to on the last day of the month.
                if (!actEdit.field("date_from").value().hasValue()) {
                    actEdit.field("date_from").value(startDate);
                    if (salaryContractUtils.lastWorkerContract.getWorkerContract().dateContractIn().asDateTime().isAfter(startDate)) {
                        actEdit.field("date_from").value(salaryContractUtils.lastWorkerContract.getWorkerContract().dateContractIn().asDateTime());
                    }
                }
                if (!actEdit.field("date_to").value().hasValue()) {
                    actEdit.field("date_to").value(endDateToSQL.minusDays(1));
                    if (salaryContractUtils.lastWorkerContract.getWorkerContract().dateContractOut().hasValue()) {
                        if (salaryContractUtils.lastWorkerContract.getWorkerContract().dateContractOut().asDateTime().isBefore(endDateToSQL.minusDays(1))) {
                            actEdit.field("date_to").value(salaryContractUtils.lastWorkerContract.getWorkerContract().dateContractOut().asDateTime());
                        }
                    }
                }
            }

            // Without a contract, default hours are used and a note is added. With identical
            // summaries, the first summary is used. With differing summaries, the first is used
            // and a note asks for a check; differing contracts with at most one summary fill
            // nothing here.
            if (salaryContractUtils.noWorkerContract) {
                comment += "Pracownik nie ma aktywnej umowy\n\n";
                fillDefaultData();
            } else if (salaryContractUtils.everyTheSame) {
                actDaysSummary = workerContract.get(0);
                fillDataFromContract();
            } else {
                if (workerContract.size() > 1) {
                    actDaysSummary = workerContract.get(0);
                    comment += "UWAGA! Jest kilka okresów/umów. Sprawdź poprawność naliczenia\n\n";
                    fillDataFromContract();
                }
            }
        } else {
            // The calculator takes no contract data and only defaults the hours.
            fillDefaultData();
        }

        // countDays sets ilGodMiesiecznie, the hours not worked and ilDniZasChorWmies, which
        // countPlzas, countUrlop and the sickness reduction read.
        countDays(edit);
        countIloscStawkaWartosc(edit);
        countDodatkiBrutto(edit);
        countPlzas(edit);
        countPlgod(edit);
        countRyczaltSamoch(edit);
        countSwiadczeniaRzeczowe(edit);
        // salaryAdjust is given the agreement form here, before countZFSSGross calls adjustZFSS.
        salaryAdjust.prepareDate(employmentForm.idAgreementWorkerForm().asLong());
        countZFSSGross(edit);
        countPodstawy(edit);
        countUrlop(edit);
        countNieobecnosciPlatne(edit);
        countChorobowe(edit);

        // ZUS comes first because its zus_51_pr is subtracted from the health and tax bases. The
        // tax and zus_52 computed next are then subtracted in countSalaryNet.
        countSalaryZus(edit);
        countSalaryTaxes(edit);
        countSalaryNet(edit);

        if (comment.isEmpty()) {
            edit.field("comment").clear(true);
        } else {
            edit.field("comment").value(new DestinyPrimitive(comment));
        }
        // counted becomes 1 after a run, except when the change that triggered the run was to
        // counted itself; then it is reset to 0.
        if (edit.changedData().equals("counted")) {
            edit.field("counted").value(new DestinyPrimitive(DestinyDecimal.ZERO));
        } else {
            edit.field("counted").value(new DestinyPrimitive(DestinyDecimal.ONE));
        }
    }

    /**
     * Runs only for templates with socialBenefits, and after countPlzas so the reset does not wipe
     * these additions. After salaryAdjust.adjustZFSS, each benefit's exempt part is its total
     * minus its excess. The excess goes into gross and the tax base, while the exempt parts and
     * zfss_wyp_dzieci_zw go into gross only. Example: zfss_wyp_razem 1500 with zfss_wyp_przekr 500
     * gives zfss_wyp_zw 1000, with 500 taxed and 1500 in gross.
     */
    private void countZFSSGross(EditControl edit) throws DestinyGlobalException {
        if (!payrollTemplate.socialBenefits().asBoolean()) {
            return;
        }
        salaryAdjust.adjustZFSS();
        edit.field("zfss_wyp_zw").value(edit.field("zfss_wyp_razem").value().asDD().subtract(edit.field("zfss_wyp_przekr").value().asDD()));
        edit.field("zfss_zapomoga_zw").value(edit.field("zfss_zapomoga_razem").value().asDD().subtract(edit.field("zfss_zapomoga_przekr").value().asDD()));
        addGrossTaxOnly(edit.field("zfss_wyp_przekr").value().asDD());
        addGrossTaxOnly(edit.field("zfss_zapomoga_przekr").value().asDD());
        brutto = brutto.add(edit.field("zfss_wyp_dzieci_zw").value().asDD()).add(edit.field("zfss_wyp_zw").value().asDD().add(edit.field("zfss_zapomoga_zw").value().asDD()));
    }

    /**
     * Built-in fields flagged true, here only prowizja, are left out of the current-month variable
     * leave rate. The three lists hold user components of types 8589934926, 8589934922 and
     * 8589935702 for this template and agreement form.
     */
    private void fillDayOffBuildInComponent() throws DestinyGlobalException {
        buildInDayOffComponentVarious = new ArrayList<ComponentField>();

        buildInDayOffComponentVarious.add(new ComponentField("nocne", "Nocne", false));
        buildInDayOffComponentVarious.add(new ComponentField("wart_nad50", "Nadg. 50", false));
        buildInDayOffComponentVarious.add(new ComponentField("wart_nad100", "Nadg. 100", false));
        buildInDayOffComponentVarious.add(new ComponentField("prowizja", "Prowizja", true));
        buildInDayOffComponentVarious.add(new ComponentField("premia_proc", "Premia proc.", false));
        buildInDayOffComponentVarious.add(new ComponentField("wyrow_najniz", "Wyr. najniższa", false));

        payrollComponentsBrutto = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(8589934926l), employmentForm.idAgreementWorkerForm(), payrollTemplate.id(), actContext);
        payrollComponentsPodstawa = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(8589934922l), employmentForm.idAgreementWorkerForm(), payrollTemplate.id(), actContext);
        payrollComponentsIloscStawka = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(8589935702l), employmentForm.idAgreementWorkerForm(), payrollTemplate.id(), actContext);
    }

    /**
     * Sums contract salary elements of type 8589934926. countPodstawy adds the result to the bases
     * through addZasadnicza.
     */
    private void countDodatkiBrutto(EditControl edit) throws DestinyGlobalException {
        dodatkiBrutto = salaryContractUtils.getSumSalaryElementsType(8589934926l, true);
    }

    /**
     * Sums contract salary elements of type 8589935702. countPodstawy adds the result to the bases
     * through addZasadnicza.
     */
    private void countIloscStawkaWartosc(EditControl edit) throws DestinyGlobalException {
        iloscStawkaWartosc = salaryContractUtils.getSumSalaryElementsType(8589935702l, true);
    }

    /**
     * Skipped when there is no contract. It copies sw_rzecz to sw_rzecz_netto, then sets the car
     * benefit for private use. When the template's carPriv flag is on and the contract names a
     * car, a base of 250 (for idCarToPrivUse 8589935714) or 400 goes to getUseCarToPrivProportion;
     * otherwise the benefit is 0. countPodstawy later adds both values to gross_fin_worker.
     */
    private void countSwiadczeniaRzeczowe(EditControl edit) throws DestinyGlobalException {
        if (salaryContractUtils.lastWorkerContract == null) {
            return;
        }
        edit.field("sw_rzecz_netto").value(edit.field("sw_rzecz").value());
        if (payrollTemplate.carPriv().asBoolean() && salaryContractUtils.lastWorkerContract.getWorkerContract().idCarToPrivUse().hasValue()) {
            DestinyDecimal podst;
            if (salaryContractUtils.lastWorkerContract.getWorkerContract().idCarToPrivUse().asLong() == 8589935714l) {
                podst = new DestinyDecimal(250);
            } else {
                podst = new DestinyDecimal(400);
            }
            edit.setFinalValue("sw_rzecz_samoch", salaryContractUtils.getUseCarToPrivProportion(podst));
        } else {
            edit.setFinalValue("sw_rzecz_samoch", DestinyDecimal.ZERO);
        }
    }

    /**
     * Adds hourly pay to the pl_pod that countPlzas set: e.g. st_god_zas 25 times 160 hours adds
     * 4000. With no hourly rate it adds 0.
     */
    private void countPlgod(EditControl edit) throws DestinyGlobalException {
        edit.setFinalValue("pl_pod", edit.getFinalValue("pl_pod").add(edit.getFinalValue("st_god_zas").multiply(edit.getFinalValue("il_godz_pracy"))));
    }

    /**
     * Used without a contract and in the calculator. No hours count as outside the contract, and
     * il_godz_do and il_godz_pracy default to 160 only when they are 0, so typed values stay.
     */
    private void fillDefaultData() throws DestinyGlobalException {
        iloscGodzinPozaUmowa = DestinyDecimal.ZERO;
        if (actEdit.getFinalValue("il_godz_do").isEqualZero()) {
            actEdit.setFinalValue("il_godz_do", new DestinyDecimal(160));
        }

        if (actEdit.getFinalValue("il_godz_pracy").isEqualZero()) {
            actEdit.setFinalValue("il_godz_pracy", new DestinyDecimal(160));
        }
    }

    /**
     * Main employment (isContractWorkerMain) takes hours, absences, tax settings and base pay from
     * the contract and the schedule. Other forms take only the main civil component and zero the
     * hour and absence fields. The car lump at the end applies to both.
     */
    private void fillDataFromContract() throws DestinyGlobalException {
        if (isContractWorkerMain()) {
            actEdit.setFinalValue("il_godz_do", salaryContractUtils.getStatutoryHoursToBeWorked());
            actEdit.setFinalValue("il_godz_przepustek", salaryContractUtils.getSymbolDuration(8589934605l));

            // Absence hours are read only when the schedule has no unterminated part. Otherwise
            // worked hours are derived as il_godz_do minus the absence hours already in the edit.
            if (!salaryContractUtils.isAnyUnterminatedShedule()) {
                DestinyDecimal ilGodUrlopuNZ = salaryContractUtils.getSymbolDuration(8589934600l);
                // il_godz_urlop includes the il_godz_urlop_nz hours.
                DestinyDecimal ilGodUrlopu = salaryContractUtils.getSymbolDuration(8589934594l).add(ilGodUrlopuNZ);

                actEdit.setFinalValue("il_godz_urlop", ilGodUrlopu);
                actEdit.setFinalValue("il_godz_urlop_nz", ilGodUrlopuNZ);

                // Leave continued from the previous month is moved out of il_godz_urlop into
                // il_godz_urlop_kont. Example: 40 leave hours with 16 continued give 24 and 16,
                // and more continued hours than leave hours give 0.
                if (!actEdit.getFinalValue("il_godz_urlop").isEqualZero()) {
                    DestinyDecimal ilGodzUrlopuKont = salaryContractUtils.getIloscGodzinUrlopuKontynuacja();
                    if (!ilGodzUrlopuKont.isEqualZero()) {
                        actEdit.setFinalValue("il_godz_urlop_kont", ilGodzUrlopuKont);
                        if (ilGodzUrlopuKont.biggerThan(ilGodUrlopu)) {
                            actEdit.setFinalValue("il_godz_urlop", DestinyDecimal.ZERO);
                        } else {
                            actEdit.setFinalValue("il_godz_urlop", ilGodUrlopu.subtract(ilGodzUrlopuKont));
                        }
                    }
                }

                actEdit.setFinalValue("il_godz_urlop_ok", salaryContractUtils.getSymbolDuration(8589934606l));
                actEdit.setFinalValue("il_godz_urlop_od", salaryContractUtils.getSymbolDuration(8589934602l));
                actEdit.setFinalValue("il_godz_posz_prac", salaryContractUtils.getSymbolDuration(8589934623l));
                actEdit.setFinalValue("il_godz_nieob_plat", salaryContractUtils.getSymbolDuration(8589934608l));
                actEdit.setFinalValue("il_godz_krew", salaryContractUtils.getSymbolDuration(8589934607l));
                actEdit.setFinalValue("il_godz_nn", salaryContractUtils.getSymbolDuration(8589934599l));
                actEdit.setFinalValue("il_godz_nu", salaryContractUtils.getSymbolDuration(8589934611l));
                actEdit.setFinalValue("il_godz_urlop_bez", salaryContractUtils.getSymbolDuration(8589934610l));

                actEdit.setFinalValue("il_godz_wych", salaryContractUtils.getSymbolDuration(8589934612l)
                        .add(salaryContractUtils.getSymbolDuration(8589934613l)));
                // il_godz_zas is the ZUS leave hours minus il_godz_wych, so that total excludes
                // the hours kept in il_godz_wych.
                actEdit.setFinalValue("il_godz_zas", salaryContractUtils.getWorkHoursOfZusLeave().subtract(actEdit.field("il_godz_wych").value().asDD()));

                actEdit.setFinalValue("il_godz_pracy", salaryContractUtils.getHoursWorked());
            } else {
                // Only agreement form 8589934706 gets a note when the schedule is not fixed.
                if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
                    comment += "UWAGA! Nie określono harmonogramu - nie pobrano informacji o urlopach i chorobowych\n\n";
                }
                actEdit.setFinalValue("il_godz_pracy", actEdit.getFinalValue("il_godz_do").subtract(iloscGodzinPozaPraca()));
            }

            // Fills the day fields and benefit rows. It runs after prepareData's
            // clearNotForcedRows, so forced rows get days added rather than duplicated.
            benefitsField.fillQuantityValues();
            actEdit.field("id_sys_const_list-type_of_deductible_costs").value(salaryContractUtils.lastWorkerContract.getWorkerContract().idTypeOfDeductibleCosts());
            actEdit.field("tax_relief").value(salaryContractUtils.lastWorkerContract.getWorkerContract().taxRelief());

            // Warns when tax relief is on although the worker has a benefit ZUS insurance code
            // other than "0" for the month.
            if (!"0".equals(worker.getBenefitZusInsuranceCode(startDate, endDateToSQL))) {
                if (actEdit.field("tax_relief").value().asBoolean()) {
                    comment += "UWAGA! Pracownik ma prawo do renty/emerytury, a mimo to jest odliczana ulga podatkowa.\n\n";
                }
            }

            // Monthly and hourly base pay are set only when the last contract defines that main
            // component; otherwise the edit's value stays.
            if (salaryContractUtils.isLastContractMainComponent(8589934593l)) {
                actEdit.setFinalValue("pl_zas", salaryContractUtils.getLastContractMainComponent(8589934593l));
            }
            if (salaryContractUtils.isLastContractMainComponent(8589934594l)) {
                actEdit.setFinalValue("st_god_zas", salaryContractUtils.getLastContractMainComponent(8589934594l));
            }

            // proc_premii is set only when the individual value for 8589934606 is non-zero.
            DestinyDecimal procPremi = salaryContractUtils.getStandardIndividualBasic(DestinyDecimal.ZERO, 8589934606l);
            if (!procPremi.isEqualZero()) {
                actEdit.setFinalValue("proc_premii", salaryContractUtils.getStandardIndividualBasic(DestinyDecimal.ZERO, 8589934606l));
            }
            salaryContractUtils.putAdditionalPlZasElements();

            // Balance check: worked hours plus every absence hour must equal il_godz_do, or an
            // error note is added. Example: 168 due, 152 worked and 16 leave hours balance.
            DestinyDecimal ilGod = actEdit.getFinalValue("il_godz_pracy").add(iloscGodzinPozaPraca());
            if (!ilGod.isEqual(actEdit.getFinalValue("il_godz_do"))) {
                comment += "BŁĄD!!! Nie zgadza się bilans godzin - godziny do przepracowania z resztą godzin!!!\n\n";
            }
        } else {
            // The value of the first terms position goes to whichever of pl_zas, st_god_zas or
            // kw_um_zlec matches its main component id; the other two are zeroed.
            if (mainCivilComponentIs(8589934593l)) {
                actEdit.setFinalValue("pl_zas", salaryContractUtils.lastWorkerContract.getWorkerContract().termsAndConditions().getPos(0).mainComponentOfPayrollValue().asDD());
            } else {
                actEdit.setFinalValue("pl_zas", DestinyDecimal.ZERO);
            }
            if (mainCivilComponentIs(8589934594l)) {
                actEdit.setFinalValue("st_god_zas", salaryContractUtils.lastWorkerContract.getWorkerContract().termsAndConditions().getPos(0).mainComponentOfPayrollValue().asDD());
            } else {
                actEdit.setFinalValue("st_god_zas", DestinyDecimal.ZERO);
            }
            if (mainCivilComponentIs(8589934596l)) {
                actEdit.setFinalValue("kw_um_zlec", salaryContractUtils.lastWorkerContract.getWorkerContract().termsAndConditions().getPos(0).mainComponentOfPayrollValue().asDD());
            } else {
                actEdit.setFinalValue("kw_um_zlec", DestinyDecimal.ZERO);
            }

            actEdit.setFinalValue("il_godz_do", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_urlop", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_urlop_nz", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_urlop_ok", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_urlop_od", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_posz_prac", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_nieob_plat", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_krew", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_nn", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_nu", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_urlop_bez", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_wych", DestinyDecimal.ZERO);
            actEdit.setFinalValue("il_godz_zas", DestinyDecimal.ZERO);
            // il_godz_pracy keeps its value only when isAnyContract holds and the schedule has an
            // unterminated part; otherwise it is zeroed.
            if (!isAnyContract() || !salaryContractUtils.isAnyUnterminatedShedule()) {
                actEdit.setFinalValue("il_godz_pracy", DestinyDecimal.ZERO);
            }
            actEdit.setFinalValue("il_godz_przepustek", DestinyDecimal.ZERO);
            // The benefit day, rate and value fields are zeroed too. Below, the lump source
            // fields, the cost type and the tax relief are reset.
            benefitsField.clearQuantityValues();

            actEdit.setFinalValue("ryc_noc_zas", DestinyDecimal.ZERO);
            actEdit.setFinalValue("ryc_dyz_zas", DestinyDecimal.ZERO);
            actEdit.setFinalValue("ryc_nadgod_zas", DestinyDecimal.ZERO);
            actEdit.setFinalValue("ryc_kon_zas", DestinyDecimal.ZERO);
            actEdit.field("id_sys_const_list-type_of_deductible_costs").value(0);
            actEdit.field("tax_relief").value(0);
        }

        // Car lump: with an engine volume and a km limit, ryc_samoch_zas is the mileage rate for
        // the engine and month times limit_km, at 2 places, e.g. 0.80 x 300 = 240.00. Without them
        // both values are 0. dni_ryc_sam is taken from days not worked only when the schedule is
        // terminated, and countRyczaltSamoch reduces the lump by it.
        if (payrollTemplate.carLump().asBoolean()) {
            if (salaryContractUtils.lastWorkerContract.getWorkerContract().idEngineVol().asLong() > 0 && salaryContractUtils.lastWorkerContract.getWorkerContract().limitKM().asDouble() > 0) {
                actEdit.setFinalValue("limit_km", salaryContractUtils.lastWorkerContract.getWorkerContract().limitKM().asDD());
                DestinyDecimal rate = Car.getMileageRate(salaryContractUtils.lastWorkerContract.getWorkerContract().idEngineVol(), startDate);
                actEdit.setFinalValue("ryc_samoch_zas", rate.multiply(actEdit.getFinalValue("limit_km"), 2));
                if (!salaryContractUtils.isAnyUnterminatedShedule()) {
                    actEdit.setFinalValue("dni_ryc_sam", salaryContractUtils.getDaysNotWorked());
                }
            } else {
                actEdit.setFinalValue("limit_km", DestinyDecimal.ZERO);
                actEdit.setFinalValue("ryc_samoch_zas", DestinyDecimal.ZERO);
            }

        }
    }

    /**
     * True when the form is a contract form (isAnyContract) and the first terms position's main
     * component has the given id.
     */
    private boolean mainCivilComponentIs(long skladnik) {
        return isAnyContract() && salaryContractUtils.lastWorkerContract.getWorkerContract().termsAndConditions().getPos(0).idComponentsOfPayroll().asLong() == skladnik;
    }

    /**
     * Main employment means template type 8589934923 with agreement form 8589934706. It gates hour
     * and day counting, the contract hour data, the minimum-wage top-up and loans.
     */
    private boolean isContractWorkerMain() {
        return payrollTemplate.idPayrollTemplateType().asLong() == 8589934923l
                && employmentForm.idAgreementWorkerForm().asLong() == 8589934706l;
    }

    private boolean isContractWorkerAdd() {
        return payrollTemplate.idPayrollTemplateType().asLong() == 8589934924l
                && employmentForm.idAgreementWorkerForm().asLong() == 8589934706l;
    }

    /**
     * Sum of all absence hours in the edit, including leave continuation, passes and
     * il_godz_strac. It is used to derive worked hours and in the hour balance check.
     */
    private DestinyDecimal iloscGodzinPozaPraca() throws DestinyGlobalException {
        return actEdit.getFinalValue("il_godz_urlop")
                .add(actEdit.getFinalValue("il_godz_urlop_kont"))
                .add(actEdit.getFinalValue("il_godz_urlop_ok"))
                .add(actEdit.getFinalValue("il_godz_urlop_od"))
                .add(actEdit.getFinalValue("il_godz_posz_prac"))
                .add(actEdit.getFinalValue("il_godz_nieob_plat"))
                .add(actEdit.getFinalValue("il_godz_krew"))
                .add(actEdit.getFinalValue("il_godz_nn"))
                .add(actEdit.getFinalValue("il_godz_nu"))
                .add(actEdit.getFinalValue("il_godz_urlop_bez"))
                .add(actEdit.getFinalValue("il_godz_zas"))
                .add(actEdit.getFinalValue("il_godz_wych"))
                .add(actEdit.getFinalValue("il_godz_przepustek").add(actEdit.getFinalValue("il_godz_strac")));
    }

    /**
     * Worked hours plus both overtime hour fields; countPlzas writes the result to
     * il_godz_przeprac.
     */
    private DestinyDecimal iloscGodzinPracy() throws DestinyGlobalException {
        return actEdit.getFinalValue("il_godz_pracy")
                .add(actEdit.getFinalValue("il_godz_nad50"))
                .add(actEdit.getFinalValue("il_godz_nad100"));
    }

    /**
     * Sets up the state the steps share: rounding, dates, loaded records, calendar days, helper
     * objects and the cleaned benefit rows. Example: for a 31-day month and a form starting on the
     * 11th, ilDniKalendarzowychZatrudnienia is 31 minus the DateTimeUtils2 day count from the 1st
     * to the 11th.
     */
    private void prepareData() throws DestinyGlobalException {
        sysConfigUtils = new SysConfigUtils();
        roundingPrecHourRate = sysConfigUtils.getParam(8589934620l, actContext.getDataProvider().getExecutor()).value().asInt();
        if (roundingPrecHourRate == 0) {
            roundingPrecHourRate = 4;
        }
        roundingPrecDayRate = roundingPrecHourRate;

        // SalaryWorkerContractUtils is created before the dates exist, and its prepareData runs
        // only after they are set.
        salaryContractUtils = new SalaryWorkerContractUtils(this);

        if (isCalculator) {
            paymentDate = DateTime.now();
            startDate = DateTime.now().withDayOfMonth(1);
            endDateToSQL = startDate.plusMonths(1);
            endDate = endDateToSQL.minusDays(1);
            // No payroll gives no template, so an empty one gives its defaults; so do the form
            // and worker when the edit names none.
            salaryContractUtils.prepareData();
            payrollTemplate = new PayrollTemplate(null, actContext.getDataProvider().getExecutor());
            employmentForm = getEmploymentForm(actEdit.field("id_employment_form").value());
            worker = getWorker(actEdit.field("id_worker").value());
        } else {
            actPayroll = getPayroll(actEdit.field("id_payroll").value());
            // paymentDate and paymentMonth are set only for an existing payroll, while the month
            // range is always built from payrollMonth.
            if (actPayroll.exists()) {
                paymentDate = actPayroll.paymentDate().asDateTime();
                paymentMonth = actPayroll.payrollMonth().asLong();
            }
            startDate = new DateTime(actPayroll.payrollMonth().getYear(), actPayroll.payrollMonth().getMonth(), 1, 0, 0);
            endDateToSQL = startDate.plusMonths(1);
            endDate = endDateToSQL.minusDays(1);
            salaryContractUtils.prepareData();
            payrollTemplate = getPayrollTemplate(actPayroll.idPayrollTemplate());
            // A form already loaded by countSalary after a form change is kept.
            if (employmentForm == null) {
                employmentForm = getEmploymentForm(actEdit.field("id_employment_form").value());
            }

            worker = getWorker(actEdit.field("id_worker").value());
            // Contract summaries of the form between startDate and the exclusive endDateToSQL.
            workerContract = salaryContractUtils.empSumMan.calcSummary(actEdit.field("id_employment_form").value(), startDate, endDateToSQL);
            oneContract = workerContract.size() <= 1;
            iloscGodzinPozaUmowa = new DestinyDecimal(salaryContractUtils.getDurationWithoutEmploymentInMonth());
            // Checks whether the worker has an employment form 8589934706 overlapping the month.
            workerIsOurEmployer = worker.haveAnyEmploymentForm(actContext.manager, 8589934706l, startDate, endDateToSQL);
        }

        ilDniKalendarzowych = DateTimeUtils2.daysInMonth(startDate);
        ilDniKalendarzowychZatrudnienia = ilDniKalendarzowych;
        // Days before a later start and after an earlier end are removed from the calendar days.
        if (employmentForm.dateIn().asDateTime().isAfter(startDate)) {
            ilDniKalendarzowychZatrudnienia -= DateTimeUtils2.getDaysBetween(startDate, employmentForm.dateIn().asDateTime());
        }
        if (employmentForm.dateOut().hasValue()) {
            if (employmentForm.dateOut().asDateTime().isBefore(endDate)) {
                ilDniKalendarzowychZatrudnienia -= DateTimeUtils2.getDaysBetween(employmentForm.dateOut().asDateTime(), endDate);
            }
        }

        // Both helpers are created only after the dates, template, form and worker are set.
        salaryBasic = new SalaryBasicCount(this);
        salaryAdjust = new SalaryAdjustCount(this);

        // Unforced benefit rows from the previous run are dropped, so they are rebuilt from the
        // contract in fillQuantityValues.
        benefitArray = actEdit.field("benefit").valueArray();
        clearNotForcedRows(benefitArray);

        // Both sums start at 0 for this run; the add helpers write them again.
        actEdit.field("chor_zak_sum").value(DestinyDecimal.ZERO);
        actEdit.field("zasilki_sum").value(DestinyDecimal.ZERO);
        actEdit.field(EDIT_FIELDNAME_PAYMENT_DATE).value(paymentDate);
        // payroll_date is the last day of the month.
        actEdit.field(EDIT_FIELDNAME_PAYROLL_DATE).value(startDate.plusMonths(1).minusDays(1));
    }

    /**
     * Walks backwards so that removing a row does not shift rows not yet visited. A row is kept
     * when any key has a "_f_" + key map whose is_forced is true; the row is then flagged forced,
     * which countChorobowe and its final cleanup read. Example: a row with a forced _f_stawka
     * survives with the user's stawka.
     */
    private void clearNotForcedRows(DestinyArray array) {
        for (int i = array.size() - 1; i >= 0; i--) {
            DestinyMap row = array.getMap(i);
            List<String> keys = row.getKeysAsList();
            for (String key : keys) {
                if (row.hasParameter("_f_" + key)) {
                    if (row.getMapParam("_f_" + key).getPrimitive("is_forced").asBoolean()) {
                        row.setBooleanParam("forced", true);
                    }
                }
            }
            if (!row.getPrimitive("forced").asBoolean()) {
                array.remove(row);
            }
        }
    }

    /**
     * Loads the worker by id into a new object and returns it whether or not a row was found.
     */
    private Worker getWorker(DestinyPrimitive id_worker) throws DestinyGlobalException {
        DestinyExecutor executor = actContext.getDataProvider().getExecutor();
        Worker tempWorker = new Worker(null, executor);
        tempWorker.getById(id_worker);
        return tempWorker;
    }


    /**
     * prepareData checks exists() on the returned payroll before reading its payment date.
     */
    public Payroll getPayroll(DestinyPrimitive id) throws DestinyGlobalException {
        DestinyExecutor executor = actContext.getDataProvider().getExecutor();
        Payroll payroll = new Payroll(null, executor);
        payroll.getById(id);
        return payroll;
    }

    private PayrollTemplate getPayrollTemplate(DestinyPrimitive id) throws DestinyGlobalException {
        DestinyExecutor executor = actContext.getDataProvider().getExecutor();
        PayrollTemplate payrollTemplate = new PayrollTemplate(null, executor);
        payrollTemplate.getById(id);
        return payrollTemplate;
    }

    private EmploymentForm getEmploymentForm(DestinyPrimitive id) throws DestinyGlobalException {
        DestinyExecutor executor = actContext.getDataProvider().getExecutor();
        EmploymentForm employmentForm = new EmploymentForm(null, executor);
        employmentForm.getById(id);
        return employmentForm;
    }

    /**
     * Each call runs its own lookup; getSumZasadnicza calls it once per contract component.
     */
    public ComponentsOfPayroll getPayrollComponent(DestinyPrimitive id) throws DestinyGlobalException {
        DestinyExecutor executor = actContext.getDataProvider().getExecutor();
        ComponentsOfPayroll payrollComponent = new ComponentsOfPayroll(null, executor);
        payrollComponent.getById(id);
        return payrollComponent;
    }

    /**
     * Prices sickness and benefit rows and adds them to the totals. The rate fields start at 0,
     * and setZUSBasic runs only when there are sickness or ZUS days. value100 is read from
     * staw_ch100 afterwards, so with no such days it stays 0 and every priced row gets 0.
     */
    private void countChorobowe(EditControl edit) throws DestinyGlobalException {
        edit.setFinalValue("staw_ch70", DestinyDecimal.ZERO);
        edit.setFinalValue("staw_ch75", DestinyDecimal.ZERO);
        edit.setFinalValue("staw_ch80", DestinyDecimal.ZERO);
        edit.setFinalValue("staw_ch90", DestinyDecimal.ZERO);
        edit.setFinalValue("staw_ch100", DestinyDecimal.ZERO);
        edit.setFinalValue("staw_mac", DestinyDecimal.ZERO);
        if (ilDniZasilek + ilDniChorobowe > 0) {
            salaryBasic.setZUSBasic();
        } else {
            edit.setFinalValue("benefit_basic", DestinyDecimal.ZERO);
        }
        DestinyDecimal value100 = actEdit.getFinalValue("staw_ch100");
        DestinyDecimal rate = DestinyDecimal.ZERO;
        for (int i = 0; i < benefitArray.size(); i++) {
            DestinyMap row = benefitArray.getMap(i);
            CountSalary.BenefitField benField = benefitsField.getIdTask(row.getPrimitive("id_task_prototype").asLong());

            if (benField != null) {
                // A row is priced when its kind is not ZUS, or when the company may pay benefits;
                // otherwise it keeps its stored stawka and wartosc.
                if (benField.kind != CountSalary.BenefitKind.ZUS || companyCanPayBenefit()) {
                    // A 100% row takes value100. Other rows take value100 x percent / 100 at 2
                    // places, written to the kind's rate field and read back. Example: value100
                    // 120.00 at 80% gives 96.00, and 5 days give wartosc 480.00. A forced stawka
                    // or wartosc keeps the user's value.
                    if (benField.percent == 100) {
                        if (!DestinyMap.isForcedValue(row, "stawka")) {
                            row.setParam("stawka", new DestinyPrimitive(value100));
                        }
                    } else {
                        rate = value100.multiply(new DestinyDecimal(benField.percent)).divide(new DestinyDecimal(100), 2);
                        if (!benField.stawka.equals("")) {
                            actEdit.setFinalValue(benField.stawka, rate);
                        }
                        rate = actEdit.field(benField.stawka).value().asDD();
                        if (!DestinyMap.isForcedValue(row, "stawka")) {
                            row.setParam("stawka", new DestinyPrimitive(rate));
                        }
                    }

                    if (!DestinyMap.isForcedValue(row, "wartosc")) {
                        row.setParam("wartosc", new DestinyPrimitive(row.getPrimitive("il_dni").asDD().multiply(row.getPrimitive("stawka").asDD())));
                    }

                    if (!benField.wartosc.equals("")) {
                        actEdit.setFinalValue(benField.wartosc, row.getDecimal("wartosc"));
                    }
                }
                // ZAKLAD rows go to chor_zak_sum and the tax and health bases. Unforced
                // DirectlyService rows are the exception, because their amounts come in through
                // war_ch80 and war_ch100 below. ZUS rows go to zasilki_sum and the tax base, and
                // other kinds add nothing.
                switch (benField.kind) {
                    case ZAKLAD: {
                    	if (!(benefitsField.DirectlyService(benField.idAbsenceKind) && !row.getPrimitive("forced").asBoolean())) {                    	
                    		addChoroboweZakladowe(row.getParam("wartosc").asPrimitive().asDD());
                    	}
                        break;
                    }
                    case ZUS: {
                        addZasilki(row.getParam("wartosc").asPrimitive().asDD());
                        break;
                    }
                }
            }
        }

        // war_ch80 and war_ch100 are each rate times the days in il_dni_ch80 or il_dni_ch100, at 2
        // places.
        edit.setFinalValue("war_ch80", edit.getFinalValue("staw_ch80").multiply(edit.getFinalValue("il_dni_ch80")).setScale(2));
        edit.setFinalValue("war_ch100", edit.getFinalValue("staw_ch100").multiply(edit.getFinalValue("il_dni_ch100")).setScale(2));

        addChoroboweZakladowe(edit.getFinalValue("war_ch80"));
        addChoroboweZakladowe(edit.getFinalValue("war_ch100"));

        // ZUS periods are listed only when there are sickness, ZUS or WYCHOWAWCZE days or unpaid
        // hours; otherwise the field is cleared.
        if (ilDniZasilek + ilDniChorobowe <= 0 && ilDniWych <= 0 && !ilGodBezplatne.biggerThan(DestinyDecimal.ZERO)) {
            edit.field("okresy_zus").clear(true);
        } else {
            TableDomainZusAbsence okresyZus = salaryContractUtils.getZusAbsenceForSalary();
            DestinyArray okresyArray = new DestinyArray();

            DestinyDecimal zasilkiTemp = DestinyDecimal.ZERO;

            for (int i = 0; i < okresyZus.size(); i++) {
                okresyZus.wrap(i);

                DestinyMap okresyRow = new DestinyMap();
                okresyRow.setParam("start_date", okresyZus.startDate());
                okresyRow.setParam("end_date", okresyZus.endDate());
                okresyRow.setParam("zus_absence_code", okresyZus.zusAbsenceCode());
                okresyRow.setParam("id_task_prototype", okresyZus.idTaskPrototype());
                BenefitField benField = benefitsField.getIdTask(okresyZus.idTaskPrototype().asLong());

                if (benField != null) {
                    // A period's value is its days times the kind's rate field for ZAKLAD kinds
                    // and payable ZUS kinds, and 0 for others. Periods with value 0 carry no
                    // number_of_day.
                    if (benField.kind == BenefitKind.ZAKLAD || (benField.kind == BenefitKind.ZUS && companyCanPayBenefit())) {
                        rate = actEdit.field(benField.stawka).value().asDD();
                    } else {
                        rate = DestinyDecimal.ZERO;
                    }
                }

                okresyRow.setParam("value", new DestinyPrimitive(okresyZus.numberOfDay().asDD().multiply(rate)));

                if (!okresyRow.getPrimitive("value").asDD().isEqualZero()) {
                    okresyRow.setParam("number_of_day", okresyZus.numberOfDay());
                }
                zasilkiTemp = zasilkiTemp.add(okresyRow.getPrimitive("value").asDD());
                okresyArray.add(okresyRow);
            }
            edit.field("okresy_zus").value(okresyArray);
            // The period total must equal zasilki_sum plus chor_zak_sum, or an error note is
            // added.
            if (!zasilkiTemp.isEqual(zasilki_sum.add(chor_zak_sum))) {
                comment += " BŁĄD!!! Suma zasiłków na okresach zasiłkowych nie zgadza siez sumą zasiłków w płacach \n\n";
            }
        }

        // Unforced DirectlyService rows are removed before saving, so only user-forced rows of
        // those kinds are stored. An empty array clears the field.
        if (benefitArray.size() == 0) {
            actEdit.field("benefit").clear(true);
        } else {
            for (int i = benefitArray.size() - 1; i >= 0; i--) {
                DestinyMap row = benefitArray.getMap(i);
                if (benefitsField.DirectlyService(row.getPrimitive("id_task_prototype").asLong())) {
                    if (!row.getPrimitive("forced").asBoolean()) {
                        benefitArray.remove(row);
                    }
                }
            }
            actEdit.field("benefit").value(benefitArray);
        }
    }

    /**
     * Reads the pay-benefit setting in force on paymentDate. With no setting it adds an error note
     * and returns true, so ZUS rows are still priced.
     */
    public boolean companyCanPayBenefit() throws DestinyGlobalException {
        SysConfigPayBenefit payBenefit = new SysConfigPayBenefit(actContext.getDataProvider().getExecutor());
        payBenefit.loadForDate(new DestinyPrimitive(paymentDate));
        if (!payBenefit.hasValue()) {
            comment += "BŁĄD!!! Nie ustawiono uprawnień do wypłacania zasiłków\n\n";
            return true;
        }
        return payBenefit.payBeneft().asBoolean();
    }

    /**
     * ZUS benefits raise gross and the tax base only, not the ZUS or health bases. zasilki_sum is
     * written to the edit and read back, so it holds what the edit stores.
     */
    private void addZasilki(DestinyDecimal value) throws DestinyGlobalException {
        brutto = brutto.add(value);
        podst_podat = podst_podat.add(value);
        zasilki_sum = zasilki_sum.add(value);

        actEdit.setFinalValue("zasilki_sum", zasilki_sum);
        zasilki_sum = actEdit.getFinalValue("zasilki_sum");
    }

    /**
     * Employer-paid sickness raises gross, the tax base and the health base, but not the ZUS base.
     */
    private void addChoroboweZakladowe(DestinyDecimal value) throws DestinyGlobalException {
        brutto = brutto.add(value);
        podst_podat = podst_podat.add(value);
        podst_zdrow = podst_zdrow.add(value);
        chor_zak_sum = chor_zak_sum.add(value);

        actEdit.setFinalValue("chor_zak_sum", chor_zak_sum);
        chor_zak_sum = actEdit.getFinalValue("chor_zak_sum");
    }


    /**
     * Prices leave, using ilGodUrlop from countDays and stawkaGodStalaPodstawaUrlopu from
     * countPlzas. With no leave hours and countDayOffBasic false, every leave rate and value is
     * zeroed. Otherwise, after setDayOffBasic, the rate is the fixed hourly base plus
     * urlop_st_god_zm. Example: 25 + 1.5625 = 26.5625, times 24 hours gives wart_urlop 637.50.
     */
    private void countUrlop(EditControl edit) throws DestinyGlobalException {
        ilGodEkwUrl = edit.getFinalValue("il_godz_ekw_url");
        if (ilGodUrlop.isEqualZero() && !countDayOffBasic) {
            edit.setFinalValue("staw_godz_urlop", DestinyDecimal.ZERO);
            edit.setFinalValue("staw_godz_urlop_stala", DestinyDecimal.ZERO);
            edit.setFinalValue("urlop_st_god_zm", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_urlop", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_urlop_ok", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_urlop_od", DestinyDecimal.ZERO);
            edit.setFinalValue("dayoff_basic", DestinyDecimal.ZERO);
        } else {
            salaryBasic.setDayOffBasic();
            edit.setFinalValue("staw_godz_urlop_stala", stawkaGodStalaPodstawaUrlopu);
            edit.setFinalValue("staw_godz_urlop", edit.getFinalValue("staw_godz_urlop_stala").add(edit.getFinalValue("urlop_st_god_zm")));
            edit.setFinalValue("wart_urlop", edit.getFinalValue("il_godz_urlop").multiply(edit.getFinalValue("staw_godz_urlop")).setScale(2));
            plPodAdjust("wart_urlop");
            // Continued leave gets its own rate from setStawkaUrlopuKontynuacja, and a zero rate
            // adds a note.
            if (!edit.getFinalValue("il_godz_urlop_kont").isEqualZero()) {
                salaryContractUtils.setStawkaUrlopuKontynuacja(edit);
                DestinyDecimal stawka = edit.getFinalValue("staw_godz_urlop_kont");
                if (stawka.isEqualZero()) {
                    comment += "UWAGA! Nie określono stawki urlopu dla kontynuacji urlopu z porzedniego miasiąca.\n\n";
                }
                edit.setFinalValue("wart_urlop_kont", edit.getFinalValue("il_godz_urlop_kont").multiply(edit.getFinalValue("staw_godz_urlop_kont")).setScale(2));
                plPodAdjust("wart_urlop_kont");
            } else {
                edit.setFinalValue("staw_godz_urlop_kont", DestinyDecimal.ZERO);
                edit.setFinalValue("wart_urlop_kont", DestinyDecimal.ZERO);
            }
            // Leave in the ok and od fields is priced at the fixed base plus the current month's
            // variable rate from getZmiennaStawkaUrlopuBiezacyMiesiac.
            if (!edit.getFinalValue("il_godz_urlop_ok").isEqualZero() ||
                    !edit.getFinalValue("il_godz_urlop_od").isEqualZero()) {
                edit.setFinalValue("staw_godz_urlop_bm_zm", getZmiennaStawkaUrlopuBiezacyMiesiac());
                edit.setFinalValue("staw_godz_urlop_bm", edit.getFinalValue("staw_godz_urlop_stala").add(edit.getFinalValue("staw_godz_urlop_bm_zm")));
                edit.setFinalValue("wart_urlop_ok", edit.getFinalValue("il_godz_urlop_ok").multiply(edit.getFinalValue("staw_godz_urlop_bm")).setScale(2));
                plPodAdjust("wart_urlop_ok");
                edit.setFinalValue("wart_urlop_od", edit.getFinalValue("il_godz_urlop_od").multiply(edit.getFinalValue("staw_godz_urlop_bm")).setScale(2));
                plPodAdjust("wart_urlop_od");
            }
        }

        // The equivalent is il_godz_ekw_url times staw_godz_ekw, with the rate set to 2 places
        // first. Zero hours zero all three fields.
        if (ilGodEkwUrl.isEqualZero()) {
            edit.setFinalValue("wart_ekw_url", DestinyDecimal.ZERO);
            edit.setFinalValue("staw_godz_ekw", DestinyDecimal.ZERO);
            edit.setFinalValue("equivalent_basic", DestinyDecimal.ZERO);
        } else {
            salaryBasic.setEquivalentRate();
            edit.setFinalValue("wart_ekw_url", edit.getFinalValue("il_godz_ekw_url").multiply(edit.getFinalValue("staw_godz_ekw").setScale(2)));
        }

        // urlopy_sum and wart_ekw_url enter the bases via addZasadnicza, and urlop_ekw_sum keeps
        // their total.
        edit.setFinalValue("urlopy_sum", edit.getFinalValue("wart_urlop").add(edit.getFinalValue("wart_urlop_kont").add(edit.getFinalValue("wart_urlop_ok").add(edit.getFinalValue("wart_urlop_od")))));

        addZasadnicza(edit.getFinalValue("urlopy_sum"));
        addZasadnicza(edit.getFinalValue("wart_ekw_url"));

        urlop_ekw_sum = edit.getFinalValue("urlopy_sum").add(edit.getFinalValue("wart_ekw_url"));
    }

    /**
     * Variable hourly leave rate for the current month: unflagged built-in fields plus variable
     * user components, divided by il_godz_pracy at roundingPrecDayRate. Example: nocne 100 and
     * wart_nad50 150 over 160 hours give 1.5625.
     */
    private DestinyDecimal getZmiennaStawkaUrlopuBiezacyMiesiac() throws DestinyGlobalException {
        DestinyDecimal result = DestinyDecimal.ZERO;

        for (ComponentField comp : buildInDayOffComponentVarious) {
            if (!comp.nieObliczajBierzacyMiesiac) {
                result = result.add(actEdit.field(comp.fieldName).value().asDD());
            }
        }

        result = result.add(getSumComponents(payrollComponentsBrutto));
        result = result.add(getSumComponents(payrollComponentsIloscStawka));
        result = result.add(getSumComponents(payrollComponentsPodstawa));

        DestinyDecimal ilGod = actEdit.getFinalValue("il_godz_pracy");

        return result.divide(ilGod, roundingPrecDayRate);
    }

    /**
     * Sums the edit values of components marked COMP_VARIABLE, finding each edit field through the
     * SysField for idSysFieldSalaries. Components without a field are skipped.
     */
    private DestinyDecimal getSumComponents(List<ComponentsOfPayroll> payrollComponents) throws DestinyGlobalException {
        DestinyDecimal result = DestinyDecimal.ZERO;

        String name;
        for (ComponentsOfPayroll component : payrollComponents) {
            if (component.idPayrollCompDayoff().asLong() == SysConstPayrollCompDayoff.COMP_VARIABLE) {
                SysField sysField = actContext.manager.fieldsById().get(component.idSysFieldSalaries());
                if (sysField == null) {
                    continue;
                }
                name = sysField.fieldName().asString();

                result = result.add(actEdit.getFinalValue(name));
            }
        }
        return result;
    }


    /**
     * Applies a negative base-pay remainder once. If it is below 0 and the field is positive, it
     * is added to the field and then cleared. Example: -50 and wart_urlop 300 give 250, and later
     * calls change nothing.
     */
    private void plPodAdjust(String adjustField) throws DestinyGlobalException {
        if (ujemnaWartoscPlacyPodstawowej.lessThan(DestinyDecimal.ZERO)) {
            if (actEdit.getFinalValue(adjustField).biggerThan(DestinyDecimal.ZERO)) {
                actEdit.setFinalValue(adjustField, actEdit.getFinalValue(adjustField).add(ujemnaWartoscPlacyPodstawowej));
                ujemnaWartoscPlacyPodstawowej = DestinyDecimal.ZERO;
            }
        }
    }

    /**
     * Paid absences use the base hourly rate from countPlzas plus god_st_nieob_zm: e.g. 25 + 2 =
     * 27, so 8 hours give 216.00. Each value may absorb the negative base remainder, and np_sum
     * enters the bases. With no such hours all five fields are zeroed.
     */
    private void countNieobecnosciPlatne(EditControl edit) throws DestinyGlobalException {

        if (edit.getFinalValue("il_godz_posz_prac").isEqualZero() &&
                edit.getFinalValue("il_godz_krew").isEqualZero() &&
                edit.getFinalValue("il_godz_nieob_plat").isEqualZero()) {
            edit.setFinalValue("staw_godz_nieob_pl", DestinyDecimal.ZERO);
            edit.setFinalValue("god_st_nieob_zm", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_posz_prac", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_krew", DestinyDecimal.ZERO);
            edit.setFinalValue("wart_nieob_plat", DestinyDecimal.ZERO);
        } else {
            edit.setFinalValue("staw_godz_nieob_pl", stawkaGodDzienRazemPlZas.add(edit.getFinalValue("god_st_nieob_zm")));
            edit.setFinalValue("wart_posz_prac", edit.getFinalValue("il_godz_posz_prac").multiply(edit.getFinalValue("staw_godz_nieob_pl")).setScale(2));
            plPodAdjust("wart_posz_prac");
            edit.setFinalValue("wart_krew", edit.getFinalValue("il_godz_krew").multiply(edit.getFinalValue("staw_godz_nieob_pl")).setScale(2));
            plPodAdjust("wart_krew");
            edit.setFinalValue("wart_nieob_plat", edit.getFinalValue("il_godz_nieob_plat").multiply(edit.getFinalValue("staw_godz_nieob_pl")).setScale(2));
            plPodAdjust("wart_nieob_plat");
        }

        edit.setFinalValue("np_sum", edit.getFinalValue("wart_posz_prac").add(edit.getFinalValue("wart_krew").add(edit.getFinalValue("wart_nieob_plat"))));
        addZasadnicza(edit.getFinalValue("np_sum"));
    }

    /**
     * Car lump on a 22-day basis: each day in dni_ryc_sam takes ryc_samoch_zas / 22 (at 2 places)
     * off. Example: 220 with 2 days loses 10 x 2 = 20, leaving 200. It is 0 for 22 or more days,
     * or for no worked days on a terminated schedule, and the result is floored at 0.
     */
    private void countRyczaltSamoch(EditControl edit) throws DestinyGlobalException {
        final int DNI_RYC = 22;
        int ilDniRyc = DNI_RYC - actEdit.field("dni_ryc_sam").value().asInt();
        if (ilDniRyc <= 0) {
            edit.setFinalValue("ryc_samoch", DestinyDecimal.ZERO);
            return;
        }
        if (!salaryContractUtils.isAnyUnterminatedShedule() && salaryContractUtils.getDaysWorked().isEqualZero()) {
            edit.setFinalValue("ryc_samoch", DestinyDecimal.ZERO);
            return;
        }

        DestinyDecimal tmp = edit.getFinalValue("ryc_samoch_zas").divide(new DestinyDecimal(22), 2);
        int ilDniNieobecnosci = actEdit.getFinalValue("dni_ryc_sam").toPrimitive().asInt();
        tmp = tmp.multiply(new DestinyDecimal(ilDniNieobecnosci));
        edit.setFinalValue("ryc_samoch", edit.getFinalValue("ryc_samoch_zas").subtract(tmp));
        if (edit.getFinalValue("ryc_samoch").lessThan(DestinyDecimal.ZERO)) {
            edit.setFinalValue("ryc_samoch", DestinyDecimal.ZERO);
        }
    }

    /**
     * Adds base pay, contract elements and other amounts to the totals and writes gross. Items
     * passed to addZasadnicza enter every base that countZus and countZdrow allow. ryc_samoch,
     * odprawa, odprawa_em_ren and nagroda_jub enter only gross and the tax base.
     */
    private void countPodstawy(EditControl edit) throws DestinyGlobalException {
        new WorkerSymbolsManager(actContext);
        DestinyDecimal mem_gross = edit.getFinalValue("gross");

        addZasadnicza(edit.getFinalValue("pl_pod"));
        addZasadnicza(edit.getFinalValue("kwota_zlec"));
        addZasadnicza(edit.getFinalValue("kw_um_zlec"));
        addZasadnicza(edit.getFinalValue("nocne"));
        addZasadnicza(edit.getFinalValue("prowizja"));
        addZasadnicza(edit.getFinalValue("premia_proc"));

        addZasadnicza(dodatkiBrutto);
        addZasadnicza(iloscStawkaWartosc);

        dodatkiBruttoNetto = salaryContractUtils.getSumSalaryElementsType(8589935691l, true);
        // gross_fin_worker is element type 8589935691 plus sw_rzecz and sw_rzecz_samoch. It enters
        // gross here and countSalaryNet subtracts it again.
        edit.setFinalValue("gross_fin_worker", dodatkiBruttoNetto.add(edit.getFinalValue("sw_rzecz")).add(edit.getFinalValue("sw_rzecz_samoch")));
        addZasadnicza(edit.getFinalValue("gross_fin_worker"));
        addGrossTaxOnly(edit.getFinalValue("ryc_samoch"));
        addGrossTaxOnly(edit.getFinalValue("odprawa"));
        addGrossTaxOnly(edit.getFinalValue("odprawa_em_ren"));
        addGrossTaxOnly(edit.getFinalValue("nagroda_jub"));

        edit.setFinalValue("gross", brutto);

        // In the calculator, a computed gross of 0 falls back to the gross typed before the run,
        // which then also becomes the tax, ZUS and health base.
        if (isCalculator) {
            if (edit.getFinalValue("gross").isEqualZero()) {
                edit.setFinalValue("gross", mem_gross);
                brutto = new DestinyDecimal(mem_gross);
                podst_podat = new DestinyDecimal(mem_gross);
                podst_zus = new DestinyDecimal(mem_gross);
                podst_zdrow = new DestinyDecimal(mem_gross);
            }

        }


    }

    /**
     * Raises gross and the tax base only.
     */
    private void addGrossTaxOnly(DestinyDecimal value) {
        brutto = brutto.add(value);
        podst_podat = podst_podat.add(value);
    }

    /**
     * Raises gross and the tax base, plus the ZUS and health bases when countZus and countZdrow
     * allow them.
     */
    private void addZasadnicza(DestinyDecimal value) throws DestinyGlobalException {
        brutto = brutto.add(value);
        podst_podat = podst_podat.add(value);
        if (countZus()) {
            podst_zus = podst_zus.add(value);
        }
        if (countZdrow()) {
            podst_zdrow = podst_zdrow.add(value);
        }
    }

    /**
     * The order of checks decides. Form 8589935179 never counts health; otherwise
     * workerIsOurEmployer makes it count. Manager contracts do not count, board members do, and
     * form 8589934708 does not. Form 8589934707 follows the worker's order-contract setting on the
     * last day of the month, and anything else counts.
     */
    private boolean countZdrow() throws DestinyGlobalException {
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589935179l) {
            return false;
        }

        if (workerIsOurEmployer) {
            return true;
        }

        if (isManagerContract()) {
            return false;
        }

        if (isBoardOfDirectors()) {
            return true;
        }

        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934708l) {
            return false;
        }

        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934707l) {
            TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
            zlecZusType.wrapForDate(new DestinyPrimitive(endDateToSQL.minusDays(1)));
            return zlecZusType.isZdrowotne();
        }

        return true;
    }

    /**
     * Makes sure the missing-setting note is added once per run, and makes countSalaryNet zero the
     * payout.
     */
    private boolean isCountZusWarning = false;

    /**
     * Called for every addZasadnicza. Form 8589935179 never counts, form 8589934706 and
     * workerIsOurEmployer always count, and form 8589934708 and manager contracts do not. Board
     * members count, and form 8589934707 follows the worker's order-contract setting for the
     * month's last day.
     */
    private boolean countZus() throws DestinyGlobalException {
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589935179l) {
            return false;
        }

        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
            return true;
        }

        if (workerIsOurEmployer) {
            return true;
        }

        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934708l) {
            return false;
        }

        if (isManagerContract()) {
            return false;
        }

        if (isBoardOfDirectors()) {
            return true;
        }

        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934707l) {
            TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
            zlecZusType.wrapForDate(new DestinyPrimitive(endDateToSQL.minusDays(1)));
            // With no valid setting for form 8589934707, no ZUS is counted and the flag blocks the
            // net payout.
            if (!zlecZusType.hasValue() || !zlecZusType.hasCorrectValue()) {
                if (!isCountZusWarning) {
                    comment += "BŁĄD!!! Nie ustalono czy naliczać składki społeczne przy umowie zlecenie - brak informacji czy osiąga minimalne wynagrodzenie\n\n";
                    isCountZusWarning = true;
                }
                return false;
            }
            return zlecZusType.isZus();
        }

        return true;
    }

    /**
     * Resets all running totals to 0, so amounts added before this step are lost. Contract forms
     * (isAnyContract) get pl_zas pro-rated by contract days: e.g. 3000 over a 30-day month with 20
     * days covered is 3000 / 30 x 20 = 2000.00. Other forms reduce monthly components by hours not
     * worked and compute night pay, overtime and the percentage bonus.
     */
    private void countPlzas(EditControl edit) throws DestinyGlobalException {
        brutto = new DestinyDecimal(0);
        podst_podat = new DestinyDecimal(0);
        podst_zus = new DestinyDecimal(0);
        podst_em_rent = new DestinyDecimal(0);
        podst_zdrow = new DestinyDecimal(0);
        // The minimum hourly rate is kept at 10 decimals. countLowestSalary later multiplies it by
        // the nominal hours. Without a contract it stays 0.
        if (salaryContractUtils.lastWorkerContract != null) {
            minStawkaGodzinowa = salaryContractUtils.getMinimumGrossSalary().divide(ilGodMiesiecznie, 10);
        }

        if (!isCalculator) {
        }

        if (isAnyContract()) {
            int daysInMonth = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
            int contractDays = daysInMonth - salaryContractUtils.empSumMan.getDaysWithoutEmploymentInMonth();
            if (daysInMonth == contractDays) {
                edit.setFinalValue("pl_pod", edit.getFinalValue("pl_zas"));
            } else {
                edit.setFinalValue("pl_pod", edit.getFinalValue("pl_zas")
                        .divide(new DestinyDecimal(daysInMonth), 10)
                        .multiply(new DestinyDecimal(contractDays), 2));
            }
        } else {

            salaryContractUtils.getSumSalaryElementsType(8589934922l, true);
            razemPlZas = getPlZasSum(edit);


            // Hourly rates divide monthly amounts by ilGodMiesiecznie, and with 0 hours they are
            // 0. Example: 4000 over 160 hours gives 25 at roundingPrecHourRate.
            if (ilGodMiesiecznie.isEqualZero()) {
                stawkaGodDzienRazemPlZas = DestinyDecimal.ZERO;
                stawkaGodStalaPodstawaUrlopu = DestinyDecimal.ZERO;
            } else {
                DestinyDecimal valueSt = razemPodstawaUrlopuSklWbudowane.add(razemPodstawaUrlopuSklDef);
                stawkaGodStalaPodstawaUrlopu = valueSt.divide(ilGodMiesiecznie, roundingPrecHourRate);
                stawkaGodDzienRazemPlZas = razemPlZas.divide(ilGodMiesiecznie, roundingPrecHourRate);
            }

            // With no leave, paid or unpaid absence, or out-of-contract hours, every component is
            // paid in full.
            if (ilGodUrlop.isEqualZero() && ilGodNieobPlatne.isEqualZero() && ilGodBezplatne.isEqualZero() && iloscGodzinPozaUmowa.isEqualZero()) {
                edit.setFinalValue("ryc_dyz", edit.getFinalValue("ryc_dyz_zas"));
                edit.setFinalValue("ryc_nadgod", edit.getFinalValue("ryc_nadgod_zas"));
                edit.setFinalValue("ryc_noc", edit.getFinalValue("ryc_noc_zas"));
                edit.setFinalValue("ryc_kon", edit.getFinalValue("ryc_kon_zas"));
                edit.setFinalValue("pl_pod", edit.getFinalValue("pl_zas"));
                edit.setFinalValue("funkcyjne", edit.getFinalValue("funkcyjne_zas"));
            } else {
                // Otherwise each absence share is hours times the hourly base rate: e.g. 16 leave
                // hours at 25 take 400 off a 4000 base, leaving pl_pod at 3600. Defined components
                // already reduced elsewhere (razemPlacaPomniejszonaSklDef) and the reduced lump
                // and function amounts are taken off too, so pl_pod is what remains of the
                // combined base.
                DestinyDecimal ilGodUrlopu = edit.getFinalValue("il_godz_urlop").add(edit.getFinalValue("il_godz_urlop_kont"));
                razemUrlopPlZas = ilGodUrlopu.multiply(stawkaGodDzienRazemPlZas).setScale(2)
                        .add(edit.getFinalValue("il_godz_urlop_ok").multiply(stawkaGodDzienRazemPlZas).setScale(2)
                                .add(edit.getFinalValue("il_godz_urlop_od").multiply(stawkaGodDzienRazemPlZas).setScale(2)));

                razemNieplatnePlzas = ilGodBezplatne.multiply(stawkaGodDzienRazemPlZas).setScale(2);
                razemNieplatnePlzas = razemNieplatnePlzas.add(iloscGodzinPozaUmowa.multiply(stawkaGodDzienRazemPlZas).setScale(2));
                razemNieobPlatnePlZas = ilGodNieobPlatne.multiply(stawkaGodDzienRazemPlZas).setScale(2);
                DestinyDecimal razemPlPod = razemPlZas.subtract(razemUrlopPlZas);
                razemPlPod = razemPlPod.subtract(razemNieobPlatnePlZas);
                razemPlPod = razemPlPod.subtract(razemNieplatnePlzas);
                razemPlPod = razemPlPod.subtract(razemPlacaPomniejszonaSklDef);
                DestinyDecimal valuePlPod;
                valuePlPod = obliczPlPod(edit.getFinalValue("ryc_dyz_zas"));
                edit.setFinalValue("ryc_dyz", valuePlPod);
                razemPlPod = razemPlPod.subtract(valuePlPod);
                valuePlPod = obliczPlPod(edit.getFinalValue("ryc_nadgod_zas"));
                edit.setFinalValue("ryc_nadgod", valuePlPod);
                razemPlPod = razemPlPod.subtract(valuePlPod);
                valuePlPod = obliczPlPod(edit.getFinalValue("ryc_noc_zas"));
                edit.setFinalValue("ryc_noc", valuePlPod);
                razemPlPod = razemPlPod.subtract(valuePlPod);
                valuePlPod = obliczPlPod(edit.getFinalValue("funkcyjne_zas"));
                edit.setFinalValue("funkcyjne", valuePlPod);
                razemPlPod = razemPlPod.subtract(valuePlPod);
                valuePlPod = obliczPlPod(edit.getFinalValue("ryc_kon_zas"));
                edit.setFinalValue("ryc_kon", valuePlPod);
                razemPlPod = razemPlPod.subtract(valuePlPod);

                // A negative remainder becomes 0. It is kept for plPodAdjust only when there are
                // no unpaid or out-of-contract hours.
                if (razemPlPod.lessThan(DestinyDecimal.ZERO)) {
                    if (ilGodBezplatne.isEqualZero() && iloscGodzinPozaUmowa.isEqualZero()) {
                        ujemnaWartoscPlacyPodstawowej = razemPlPod;
                    }
                    razemPlPod = DestinyDecimal.ZERO;
                }
                edit.setFinalValue("pl_pod", razemPlPod.setScale(2));
            }

            // Sickness days in the payment month further reduce each component through
            // obliczPlPodChor.
            if (ilDniZasChorWmies != 0) {
                obliczPlPodChor("ryc_dyz_zas", "ryc_dyz", edit);
                obliczPlPodChor("ryc_nadgod_zas", "ryc_nadgod", edit);
                obliczPlPodChor("ryc_noc_zas", "ryc_noc", edit);
                obliczPlPodChor("ryc_kon_zas", "ryc_kon", edit);
                obliczPlPodChor("pl_zas", "pl_pod", edit);
                obliczPlPodChor("funkcyjne_zas", "funkcyjne", edit);
            }

            // il_godz_przeprac is overwritten with worked plus overtime hours unless the
            // template's outsideHourWorked flag is set.
            if (!payrollTemplate.outsideHourWorked().asBoolean()) {
                edit.setFinalValue("il_godz_przeprac", iloscGodzinPracy());
            }

            if (!edit.getFinalValue("il_godz_noc").isEqualZero()) {
                DestinyDecimal stawka;
                // Night rate = minimum gross / il_godz_do * 0.2, rounded to 2 places. Example:
                // 4000 / 160 * 0.2 = 5.00, and 10 night hours give nocne 50.00. With il_godz_do at
                // 0, or without a contract, no night value is written in this branch.
                if (actEdit.getFinalValue("il_godz_do").isEqualZero() || salaryContractUtils.lastWorkerContract == null) {
                    stawka = DestinyDecimal.ZERO;
                } else {
                    stawka = salaryContractUtils.getMinimumGrossSalary().divide(actEdit.getFinalValue("il_godz_do"), 10);
                    stawka = stawka.multiply(new DestinyDecimal("0.2"), 2);
                    stawka = salaryContractUtils.getNightIndividualBasic(stawka);
                    edit.setFinalValue("podst_nocne", stawka);
                    stawka = edit.getFinalValue("podst_nocne");
                    DestinyDecimal nocne = stawka.multiply(edit.getFinalValue("il_godz_noc"), 2);
                    edit.setFinalValue("nocne", nocne);
                }
            } else {
                edit.setFinalValue("nocne", DestinyDecimal.ZERO);
            }

            // Overtime: the hourly base is the defined and built-in overtime sums over
            // ilGodMiesiecznie, passed through getOvertimeIndividualBasic. Example: base 25, so 4
            // hours at 50% give 25 x 1.5 x 4 = 150.00 and 2 hours at 100% give 25 x 2 x 2 =
            // 100.00. wyn_nadgodziny is 25 x 6 = 150 and dod_nadgodziny is 250 - 150 = 100.
            if (edit.getFinalValue("il_godz_nad50").isEqualZero() && edit.getFinalValue("il_godz_nad100").isEqualZero()) {
                edit.setFinalValue("podst_nadgodziny", DestinyDecimal.ZERO);
                edit.setFinalValue("wart_nad100", DestinyDecimal.ZERO);
                edit.setFinalValue("wart_nad50", DestinyDecimal.ZERO);
                edit.setFinalValue("wyn_nadgodziny", DestinyDecimal.ZERO);
                edit.setFinalValue("dod_nadgodziny", DestinyDecimal.ZERO);
            } else {
                DestinyDecimal podstawaNadgodzin;
                if (ilGodMiesiecznie.isEqualZero()) {
                    podstawaNadgodzin = DestinyDecimal.ZERO;
                } else {
                    DestinyDecimal sum = razemPodstawaNadgodzinSklDef.add(razemPodstawaNadgodzinSklWbudowane);
                    podstawaNadgodzin = sum.divide(ilGodMiesiecznie, roundingPrecHourRate);
                }
                podstawaNadgodzin = salaryContractUtils.getOvertimeIndividualBasic(podstawaNadgodzin);
                edit.setFinalValue("podst_nadgodziny", podstawaNadgodzin);
                podstawaNadgodzin = edit.getFinalValue("podst_nadgodziny");

                DestinyDecimal wynNadg = DestinyDecimal.ZERO;
                DestinyDecimal dodNadg = DestinyDecimal.ZERO;
                if (!edit.getFinalValue("il_godz_nad50").isEqualZero()) {
                    DestinyDecimal stawka150 = podstawaNadgodzin.multiply(new DestinyDecimal("1.5"), roundingPrecHourRate);
                    DestinyDecimal nad50 = stawka150.multiply(edit.getFinalValue("il_godz_nad50"), 2);
                    edit.setFinalValue("wart_nad50", nad50);
                    addZasadnicza(edit.getFinalValue("wart_nad50"));
                } else {
                    edit.setFinalValue("wart_nad50", DestinyDecimal.ZERO);
                }

                if (!edit.getFinalValue("il_godz_nad100").isEqualZero()) {
                    DestinyDecimal nad100 = podstawaNadgodzin.multiply(edit.getFinalValue("il_godz_nad100"));
                    nad100 = nad100.multiply(new DestinyDecimal("2")).setScale(2);
                    edit.setFinalValue("wart_nad100", nad100);
                    addZasadnicza(edit.getFinalValue("wart_nad100"));
                } else {
                    edit.setFinalValue("wart_nad100", DestinyDecimal.ZERO);
                }

                wynNadg = podstawaNadgodzin.multiply(edit.getFinalValue("il_godz_nad50"), 2).add(podstawaNadgodzin.multiply(edit.getFinalValue("il_godz_nad100"), 2));
                edit.setFinalValue("wyn_nadgodziny", wynNadg);
                dodNadg = edit.getFinalValue("wart_nad100").add(edit.getFinalValue("wart_nad50")).subtract(edit.getFinalValue("wyn_nadgodziny"));
                edit.setFinalValue("dod_nadgodziny", dodNadg);
            }

            // premia_proc is pl_pod times the proc_premii percent: e.g. 3600 and 10 give 360.00.
            // countPodstawy adds it to the bases.
            edit.setFinalValue("premia_proc", edit.getFinalValue("pl_pod").multiply(edit.getFinalValue("proc_premii")).divide(DestinyDecimal.HUNDRED, 2));
        }
    }

    public DestinyDecimal getRazemPLPod() throws DestinyGlobalException {
        return actEdit.getFinalValue("ryc_dyz").add(actEdit.getFinalValue("ryc_nadgod").add(actEdit.getFinalValue("ryc_noc").add(actEdit.getFinalValue("ryc_kon").add(actEdit.getFinalValue("pl_pod").add(actEdit.getFinalValue("funkcyjne"))))));
    }

    /**
     * Side effect: stores the built-in full base as both the overtime and the leave base. The
     * return value adds razemPlacaZasadniczaSklDef, the full values of constant defined
     * components.
     */
    public DestinyDecimal getPlZasSum(EditControl edit) throws DestinyGlobalException {
        DestinyDecimal value = edit.getFinalValue("pl_zas").add(edit.getFinalValue("ryc_dyz_zas").add(edit.getFinalValue("ryc_nadgod_zas").add(edit.getFinalValue("ryc_kon_zas").add(edit.getFinalValue("funkcyjne_zas").add(edit.getFinalValue("ryc_noc_zas"))))));
        razemPodstawaNadgodzinSklWbudowane = value;
        razemPodstawaUrlopuSklWbudowane = value;
        return value.add(razemPlacaZasadniczaSklDef);
    }

    /**
     * Sums the same six reduced components as getRazemPLPod, but reads them through
     * field().value() instead of getFinalValue.
     */
    public DestinyDecimal getPlPodSum(EditControl edit) throws DestinyGlobalException {
        return edit.field("pl_pod").value().asDD().add(edit.field("ryc_dyz").value().asDD().add(edit.field("ryc_nadgod").value().asDD().add(edit.field("ryc_kon").value().asDD().add(edit.field("funkcyjne").value().asDD().add(edit.field("ryc_noc").value().asDD())))));
    }

    /**
     * Reduces a component by its sickness share. When the share exceeds the current value, or no
     * hours were worked, the component becomes 0. Example: pl_pod 3600 with a 600 share gives
     * 3000.
     */
    private void obliczPlPodChor(String plZas, String plpod, EditControl edit) throws DestinyGlobalException {
        DestinyDecimal value = new DestinyDecimal((obliczPlPodChor(edit.getFinalValue(plZas))));
        if (value.biggerThan(edit.getFinalValue(plpod)) || edit.getFinalValue("il_godz_pracy").isEqualZero()) {
            edit.setFinalValue(plpod, DestinyDecimal.ZERO);
        } else {
            edit.setFinalValue(plpod, edit.getFinalValue(plpod).subtract(value));
        }
    }

    /**
     * Sickness share of a monthly amount on a 30-day basis. Thirty or more days, or days equal to
     * the month's length, take the whole amount; otherwise the share is amount / 30 x days.
     * Example: 3000 and 6 days give 600.00, and in a 28-day month 28 days take all 3000.
     */
    public DestinyDecimal obliczPlPodChor(DestinyDecimal plZas) {
        if (ilDniZasChorWmies >= 30) {
            return plZas;
        }

        if (endDateToSQL.minusDays(1).getDayOfMonth() == ilDniZasChorWmies) {
            return plZas;
        }

        DestinyDecimal stDzien = plZas.divide(new DestinyDecimal(30), roundingPrecDayRate);
        return stDzien.multiply(new DestinyDecimal(ilDniZasChorWmies)).setScale(2);
    }

    /**
     * For a component computed outside this class: writes its reduced value to plpod and records
     * it in the constant or variable totals. Constant components also add their full value, which
     * getPlZasSum later includes. It then applies the sickness reduction, adds the result to the
     * bases and returns the value from before the sickness reduction.
     */
    public DestinyDecimal obliczPlacePomniejszonaDlaZasadniczych(String plZas, String plpod, EditControl edit, boolean constant) throws DestinyGlobalException {
        DestinyDecimal valuePlPod = obliczPlPod(edit.getFinalValue(plZas));
        edit.setFinalValue(plpod, valuePlPod);
        if (constant) {
            razemPlacaPomniejszonaSklDef = razemPlacaPomniejszonaSklDef.add(valuePlPod);
            razemPlacaZasadniczaSklDef = razemPlacaZasadniczaSklDef.add(edit.field(plZas).value().asDD());
        } else {
            razemPlacaPomniejszonaSklZmienne = razemPlacaPomniejszonaSklZmienne.add(valuePlPod);
        }

        if (ilDniZasChorWmies != 0) {
            obliczPlPodChor(plZas, plpod, edit);
        }
        addZasadnicza(edit.getFinalValue(plpod));
        return valuePlPod;
    }

    /**
     * Reduces a monthly amount by the hours not worked at its own hourly rate (10 places),
     * rounding the deduction to 2 places. Example: 4000 over 160 hours with 16 not worked gives
     * 4000 - 400 = 3600. With ilGodMiesiecznie at 0 the full amount is returned.
     */
    public DestinyDecimal obliczPlPod(DestinyDecimal plZas) throws DestinyGlobalException {
        if (ilGodMiesiecznie.isEqualZero()) {
            return plZas;
        }
        DestinyDecimal stGod = plZas.divide(ilGodMiesiecznie, 10);
        return plZas.subtract(stGod.multiply(iloscGodNiePrzeprac).setScale(2));
    }

    /**
     * For main employment, fills the day fields from the schedule and sets the hour and day counts
     * that later steps share; other forms get zeros. ilGodMiesiecznie includes out-of-contract
     * hours, so rates are per full-month hours: e.g. 120 hours due plus 40 outside give 160.
     */
    private void countDays(EditControl edit) throws DestinyGlobalException {
        if (isContractWorkerMain()) {
            ilGodMiesiecznie = actEdit.getFinalValue("il_godz_do").add(iloscGodzinPozaUmowa);

            actEdit.setFinalValue("il_dni_do", salaryContractUtils.getStatutoryDaysToBeWorked());
            actEdit.setFinalValue("il_dni_pr", salaryContractUtils.getDaysWorked());
            actEdit.setFinalValue("il_dni_urlop_wyp", salaryContractUtils.getSymbolDaysDuration(8589934594l));
            actEdit.setFinalValue("il_dni_urlop_ok", salaryContractUtils.getSymbolDaysDuration(8589934606l));
            actEdit.setFinalValue("il_dni_urlop_od", salaryContractUtils.getSymbolDaysDuration(8589934602l));
            actEdit.setFinalValue("il_dni_urlop_nz", salaryContractUtils.getSymbolDaysDuration(8589934600l));

            DestinyDecimal ilDniNieobPlatn = DestinyDecimal.ZERO;
            ilDniNieobPlatn = salaryContractUtils.getSymbolDaysDuration(8589934607l);
            ilDniNieobPlatn = ilDniNieobPlatn.add(salaryContractUtils.getSymbolDaysDuration(8589934623l));
            ilDniNieobPlatn = ilDniNieobPlatn.add(salaryContractUtils.getSymbolDaysDuration(8589934608l));
            actEdit.setFinalValue("il_dni_nieob_platn", ilDniNieobPlatn);


            actEdit.setFinalValue("il_dni_urlop_bez", salaryContractUtils.getSymbolDaysDuration(8589934610l));
            ilGodUrlop = edit.getFinalValue("il_godz_urlop").add(edit.getFinalValue("il_godz_urlop_ok")
                    .add(edit.getFinalValue("il_godz_urlop_od").add(edit.getFinalValue("il_godz_urlop_kont"))));
            ilGodNieobPlatne = getGodzNieobecnosciPlatne();
            ilGodBezplatne = getGodzNieobecnosciBezplatne();

            iloscGodNiePrzeprac = ilGodUrlop.add(ilGodNieobPlatne.add(ilGodBezplatne.add(iloscGodzinPozaUmowa)));
            // ilDniUrlop sums all four leave day fields, and any leave day adds a note to check
            // the variable rate.
            ilDniUrlop = edit.getFinalValue("il_dni_urlop_wyp").add(edit.getFinalValue("il_dni_urlop_ok").add(edit.getFinalValue("il_dni_urlop_od").add(edit.getFinalValue("il_dni_urlop_nz")))).toPrimitive().asInt();
            if (ilDniUrlop > 0) {
                comment += "UWAGA! Są dni urlopu - sprawdź stawkę zmienną\n\n";
            }
            ilDniChorobowe = benefitsField.getIloscDni(BenefitKind.ZAKLAD, 0);

            edit.setFinalValue("il_dni_chor", new DestinyDecimal(ilDniChorobowe));

            ilDniZasilek = benefitsField.getIloscDni(BenefitKind.ZUS, 0);

            edit.setFinalValue("il_dni_zasilkow", new DestinyDecimal(ilDniZasilek));

            ilDniWych = benefitsField.getIloscDni(BenefitKind.WYCHOWAWCZE, 0);
            edit.setFinalValue("il_dni_wych", new DestinyDecimal(ilDniWych));

            // Only rows of the payment month count here, so sickness from earlier months entered
            // as forced rows does not reduce this month's base pay.
            ilDniZasChorWmies = benefitsField.getIloscDni(BenefitKind.ZAKLAD,paymentMonth)
                    + benefitsField.getIloscDni(BenefitKind.ZUS,paymentMonth);

            if (ilDniZasilek + ilDniChorobowe > 0) {
                comment += "UWAGA! Są dni chorobowego - sprawdź stawkę\n\n";
            }
            if(isCalculator) {

            }
            edit.setFinalValue("il_dni_urlop", new DestinyDecimal(ilDniUrlop));

            if(isCalculator) {

            }
        } else {
            // Outside main employment, ilGodMiesiecznie is 0, which makes obliczPlPod return full
            // amounts and the hourly rates in countPlzas 0.
            ilGodMiesiecznie = DestinyDecimal.ZERO;
            actEdit.field("il_dni_do").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_pr").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_urlop_wyp").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_urlop_ok").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_urlop_od").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_urlop_nz").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_nieob_platn").value(DestinyDecimal.ZERO);
            actEdit.field("il_dni_urlop_bez").value(DestinyDecimal.ZERO);
            ilGodUrlop = DestinyDecimal.ZERO;
            ilGodNieobPlatne = DestinyDecimal.ZERO;
            ilGodBezplatne = DestinyDecimal.ZERO;
            iloscGodNiePrzeprac = DestinyDecimal.ZERO;
            ilDniUrlop = 0;
            ilDniChorobowe = 0;
            edit.field("il_dni_chor").value(ilDniChorobowe);
            ilDniZasilek = 0;
            edit.field("il_dni_zasilkow").value(ilDniZasilek);
            ilDniWych = 0;
            edit.field("il_dni_wych").value(ilDniWych);
            edit.field("il_dni_urlop").value(DestinyDecimal.ZERO);
        }
    }

    /**
     * Net is gross minus zus_51_pr, zus_52, tax, tax_lump and gross_fin_worker. do_wyplaty then
     * takes off element type 8589935237, komornik and loan, and adds element type 8589935236,
     * comp_employ_fault and add_net. Example: 5000 - 685.50 - 388.31 - 400 = 3526.19 net; with 200
     * komornik and 100 add_net that leaves 3426.19 to pay.
     */
    private void countSalaryNet(EditControl edit) throws DestinyGlobalException {
        if (isCountZusWarning) {
            // A missing ZUS setting blocks the payout: net and do_wyplaty become 0.
            edit.setFinalValue("net", DestinyDecimal.ZERO);
            edit.setFinalValue("do_wyplaty", DestinyDecimal.ZERO);
            return;
        }
        actEdit = edit;
        DestinyDecimal net = edit.getFinalValue("gross").subtract(edit.getFinalValue("zus_51_pr"));
        net = net.subtract(edit.getFinalValue("zus_52"));
        net = net.subtract(edit.getFinalValue("tax"));
        net = net.subtract(edit.getFinalValue("tax_lump"));
        net = net.subtract(edit.getFinalValue("gross_fin_worker"));
        edit.setFinalValue("net", net);
        // Read back so the deductions below start from the net the edit stores.
        net = edit.getFinalValue("net");
        net = net.subtract(salaryContractUtils.getSumSalaryElementsType(8589935237l, true));
        net = net.subtract(edit.getFinalValue("komornik"));
        setLoan();
        net = net.subtract(edit.getFinalValue("loan"));

        dodatkiNettoTotal = salaryContractUtils.getSumSalaryElementsType(8589935236l, true);

        dodatkiNettoTotal = dodatkiNettoTotal.add(edit.getFinalValue("comp_employ_fault")).add(edit.getFinalValue("add_net"));

        net = net.add(dodatkiNettoTotal);
        edit.setFinalValue("do_wyplaty", net);


        // Employer-financed gross excludes the worker-financed part and the ZUS benefits.
        // employer_cost adds employer ZUS (zus_pl) and the net additions.
        DestinyDecimal grossFinEmployer = edit.getFinalValue("gross").subtract(edit.getFinalValue("gross_fin_worker"));
        grossFinEmployer = grossFinEmployer.subtract(edit.getFinalValue("zasilki_sum"));
        edit.setFinalValue("gross_fin_employer", grossFinEmployer);

        DestinyDecimal emplCost = edit.getFinalValue("gross_fin_employer").add(edit.getFinalValue("zus_pl").add(dodatkiNettoTotal));
        edit.setFinalValue("employer_cost", emplCost);

    }

    /**
     * Runs only when both loan option lists exist and for main employment. It sums the repayment
     * amounts of the worker's installments for the payroll month into loan, and clears loan when
     * that sum is 0. With no installments, loan keeps its current value.
     */
    private void setLoan() throws DestinyGlobalException {
        if (!actContext.manager.optionsListByName().containsKey("worker_loan")) {
            return;
        }
        if (!actContext.manager.optionsListByName().containsKey("worker_loan_installment")) {
            return;
        }
        if (!isContractWorkerMain()) {
            return;
        }

        WorkerLoanInstallment workerLoanInst = new WorkerLoanInstallment(null, actContext.getDataProvider().getExecutor());
        List<WorkerLoanInstallment> loanList = workerLoanInst.getLoanInstallmentForWorkerMonth(employmentForm.idWorker().asLong(), actPayroll.payrollMonth().asLong());

        if (loanList.size() == 0) {
            return;
        }

        DestinyDecimal loan = DestinyDecimal.ZERO;

        for (WorkerLoanInstallment loanRow : loanList) {
            loan = loan.add(loanRow.repaymentAmount().asDD());
        }

        actEdit.field("loan").value(loan);
        if (loan.isEqualZero()) {
            actEdit.field("loan").clear(true);
        }
    }

    /**
     * Skipped without a contract. The health base is podst_zdrow minus worker ZUS, floored at 0;
     * zus_52 is 9% of it and zus_52_tax 7.75%, which is 0 for lump contracts. Example: a 3000 base
     * gives 270.00 and 232.50.
     */
    private void countSalaryTaxes(EditControl edit) throws DestinyGlobalException {
        if (salaryContractUtils.lastWorkerContract == null) {
            return;
        }
        podst_zdrow = podst_zdrow.subtract(edit.getFinalValue("zus_51_pr"));
        if (podst_zdrow.lessThan(DestinyDecimal.ZERO)) {
            podst_zdrow = new DestinyDecimal(0);
        }
        edit.setFinalValue("podst_zdrow", podst_zdrow);
        //zus_52
        edit.setFinalValue("zus_52", getPercent(edit.getFinalValue("podst_zdrow").multiply(getZdrowRate())));

        if (CyvilContractLump.isLumpAtAll(this)) {
            edit.setFinalValue("zus_52_tax", DestinyDecimal.ZERO);
        } else {
            //zus_52_tax
            edit.setFinalValue("zus_52_tax", getPercent(edit.getFinalValue("podst_zdrow").multiply(getZdrowTaxRate())));
        }

        //podatek dochodowy
        DestinyDecimal zus_52 = edit.getFinalValue("zus_52");
        DestinyDecimal zus_52_tax = edit.getFinalValue("zus_52_tax");

        DestinyDecimal tax;

        // Lump contracts are taxed on the whole gross with no costs. For the others, the tax base
        // is podst_podat minus worker ZUS and costs, floored at 0 and set to scale 0. It is taxed
        // at getTaxRate with the yearly base from salaryAdjust, then the relief ulga is taken off.
        if (CyvilContractLump.isLumpAtAll(this)) {
            actEdit.setFinalValue("copyright_cost", DestinyDecimal.ZERO);
            actEdit.setFinalValue("koszty", DestinyDecimal.ZERO);
            edit.setFinalValue("podst_podat", edit.getFinalValue("gross"));
            tax = edit.getFinalValue("podst_podat").multiply(getTaxRate(paymentDate, DestinyDecimal.ZERO, salaryContractUtils.lastWorkerContract.getWorkerContract().idWorkerTaxKind().asLong()));
        } else {
            podst_podat = podst_podat.subtract(edit.getFinalValue("zus_51_pr"));
            podst_podat = podst_podat.subtract(getWorkerCost());
            if (podst_podat.lessThan(DestinyDecimal.ZERO)) {
                podst_podat = new DestinyDecimal(0);
            }
            podst_podat = podst_podat.setScale(0);
            edit.setFinalValue("podst_podat", podst_podat);
            tax = edit.getFinalValue("podst_podat").multiply(getTaxRate(paymentDate, salaryAdjust.podstPodatYear, salaryContractUtils.lastWorkerContract.getWorkerContract().idWorkerTaxKind().asLong()));

            setFreeTax();
            tax = tax.subtract(actEdit.getFinalValue("ulga")).setScale(2);

        }
        if (tax.lessThan(DestinyDecimal.ZERO)) {
            tax = new DestinyDecimal(0);
        }
        // podat_naliczony is the tax before the health deduction, floored at 0.
        edit.setFinalValue("podat_naliczony", tax);

        // health contributions may not exceed the computed tax

        if (zus_52.biggerThan(edit.getFinalValue("podat_naliczony"))) {
            zus_52 = edit.getFinalValue("podat_naliczony");
        }

        if (zus_52_tax.biggerThan(edit.getFinalValue("podat_naliczony"))) {
            zus_52_tax = edit.getFinalValue("podat_naliczony");
        }

        edit.setFinalValue("zus_52", zus_52);

        // Lump: the capped tax at scale 0 goes to tax_lump and tax is 0. Otherwise tax is
        // podat_naliczony minus the capped zus_52_tax, set to scale 0: e.g. 400 - 232.50 = 167.50
        // before scaling.
        if (CyvilContractLump.isLumpAtAll(this)) {
            tax = edit.field("podat_naliczony").value().asDestinyDecimal().setScale(0);
            edit.setFinalValue("zus_52_tax", DestinyDecimal.ZERO);
            edit.setFinalValue("tax_lump", tax);
            edit.setFinalValue("is_lump", DestinyDecimal.ONE);
            edit.setFinalValue("tax", DestinyDecimal.ZERO);
        } else {
            edit.setFinalValue("zus_52_tax", zus_52_tax);
            tax = edit.getFinalValue("podat_naliczony").subtract(edit.getFinalValue("zus_52_tax")).setScale(0);
            edit.setFinalValue("tax", tax);
            edit.setFinalValue("is_lump", DestinyDecimal.ZERO);
            edit.setFinalValue("tax_lump", DestinyDecimal.ZERO);
        }
    }

    /**
     * countLowestSalary runs first, so a minimum-wage top-up is already in brutto and podst_zus
     * when gross and the bases are written. podst_em_rent equals podst_zus here. After
     * salaryAdjust.AdjustZus, the totals are built from the fun_* fields: zus_51_pr is subtracted
     * in countSalaryNet, and zus_pl goes into employer_cost.
     */
    private void countSalaryZus(EditControl edit) throws DestinyGlobalException {
        countLowestSalary(edit);
        edit.setFinalValue("gross", brutto);

        if (podst_zus.lessThan(DestinyDecimal.ZERO)) {
            podst_zus = new DestinyDecimal(0);
        }

        DestinyDecimal przekroczenie = new DestinyDecimal(0);
        podst_em_rent = podst_zus.subtract(przekroczenie);

        //wpisuje podstawy
        edit.setFinalValue("podst_zus", podst_zus);
        podst_zus = edit.getFinalValue("podst_zus");
        edit.setFinalValue("podst_em_rent", podst_em_rent);
        podst_em_rent = edit.getFinalValue("podst_em_rent");


        salaryAdjust.AdjustZus();

        edit.setFinalValue("zus_51_pr", edit.getFinalValue("fun_em_pr").add(edit.getFinalValue("fun_chor")).add(edit.getFinalValue("fun_ren_pr")));
        edit.setFinalValue("zus_51_pl", edit.getFinalValue("fun_em_pl").add(edit.getFinalValue("fun_wyp")).add(edit.getFinalValue("fun_ren_pl")));
        edit.setFinalValue("zus_51", edit.getFinalValue("zus_51_pr").add(edit.getFinalValue("zus_51_pl")));
        edit.setFinalValue("zus_53", edit.getFinalValue("fgsp").add(edit.getFinalValue("fun_prac")));
        edit.setFinalValue("zus_pl", edit.getFinalValue("zus_51_pl").add(edit.getFinalValue("zus_53").add(edit.getFinalValue("fun_em_pom"))));
    }

    /**
     * Tops up pay for main employment, except for students, to the minimum for the nominal hours.
     * The pay counted excludes overtime, sickness, ZUS benefits, severances and nagroda_jub; the
     * hours are worked hours without overtime plus leave and paid absence. Example: 25 per hour x
     * 160 = 4000.00, so pay of 3800 is below 3999.99 and wyrow_najniz 200 is added to the bases
     * with a note.
     */
    private void countLowestSalary(EditControl edit) throws DestinyGlobalException {
        // A top-up from the previous run is reset to 0 first. A shortfall of 0.01 or less gets no
        // top-up.
        if (edit.field("wyrow_najniz").value().hasValue()) {
            edit.field("wyrow_najniz").value(DestinyDecimal.ZERO);
        }
        if (!isContractWorkerMain()) {
            return;
        }
        if (workerIsStudent()) {
            return;
        }

        DestinyDecimal najnizsza = brutto.subtract(edit.field("wart_nad100").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("wart_nad50").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("chor_zak_sum").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("zasilki_sum").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("odprawa").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("odprawa_em_ren").value().asDD());
        najnizsza = najnizsza.subtract(edit.field("nagroda_jub").value().asDD());

        DestinyDecimal ilGodPracNominal = actEdit.field("il_godz_pracy").value().asDD().subtract(actEdit.field("il_godz_nad50").value().asDD());
        ilGodPracNominal = ilGodPracNominal.subtract(actEdit.field("il_godz_nad100").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_urlop").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_urlop_ok").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_urlop_od").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_posz_prac").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_nieob_plat").value().asDD());
        ilGodPracNominal = ilGodPracNominal.add(actEdit.field("il_godz_krew").value().asDD());

        DestinyDecimal ilePowinienZarobic = minStawkaGodzinowa.multiply(ilGodPracNominal, 2);

        if (najnizsza.lessThan(ilePowinienZarobic.subtract(new DestinyDecimal("0.01")))) {
            edit.field("wyrow_najniz").value(ilePowinienZarobic.subtract(najnizsza));
            addZasadnicza(edit.field("wyrow_najniz").value().asDD());
            comment += "UWAGA! Wyrównano brutto do minimalnej pensji. Sprawdź poprawność naliczenia.\n\n";
        }
    }

    /**
     * Divides by 100 at 2 places, turning "base x percent" into an amount: e.g. 3000 x 9 gives
     * 270.00.
     */
    public DestinyDecimal getPercent(DestinyDecimal value) {
        return value.divide(new DestinyDecimal(100), 2);
    }

    /**
     * A missing birth date or sex adds an error note and returns false, so the funds are still
     * charged.
     */
    private boolean workerIsToOldForFP() throws DestinyGlobalException {
        if (!worker.birthDate().hasValue()) {
            comment += "BŁĄD!!! Nie wpisano daty urodzenia - nie wiadomo czy naliczać FP i FGŚP\n\n";
            return false;
        }
        if (worker.idSex().asLong() == 0) {
            comment += "BŁĄD!!! Nie określono płci - nie wiadomo czy przekroczono wiek naliczania FP i FGŚP\n\n";
            return false;
        }
        return ZusTools.personAgeOverZus53(worker.idSex().asLong(), worker.birthDate().asDateTime(), paymentDate);
    }

    private boolean workerIsStudent() {
        return employmentForm.student().asBoolean();
    }

    /**
     * Reads the company law form valid on paymentDate; with no setting the company is not treated
     * as an association.
     */
    private boolean isAssociation() throws DestinyGlobalException {
        SysConfigCompanyBiz companyBiz = new SysConfigCompanyBiz(actContext.getDataProvider().getExecutor());
        companyBiz.loadForDate(new DestinyPrimitive(paymentDate));
        if (!companyBiz.hasValue()) {
            return false;
        }
        return companyBiz.lawForm().asLong() == 8589934691l;
    }

    /**
     * fgsp rate of 0.10, but 0 when ZUS is not counted, the company is an association, the worker
     * is past the age limit or the worker is on the board. The worker's FP setting for the month's
     * last day can set 0.10 or 0 explicitly.
     */
    public DestinyDecimal getFunFGSPRate(DestinyDecimal monthBasicZus) throws DestinyGlobalException {
        if (!countZus()) {
            return DestinyDecimal.ZERO;
        }
        if (isAssociation()) {
            return DestinyDecimal.ZERO;
        }
        if (workerIsToOldForFP()) {
            return DestinyDecimal.ZERO;
        }
        if (isBoardOfDirectors()) {
            return DestinyDecimal.ZERO;
        }


        TableDomainZusFP zusSet = worker.zusSettings();
        zusSet.wrapForDate(new DestinyPrimitive(endDateToSQL.minusDays(1)));
        if (zusSet.hasValue()) {
            if (zusSet.zusFpType().asLong() == 8589935022l) {
                return new DestinyDecimal("0.1").setScale(2);
            } else if (zusSet.zusFpType().asLong() == 8589935021l) {
                return DestinyDecimal.ZERO;
            }
        }

        return new DestinyDecimal("0.1").setScale(2);
    }


    /**
     * FP rate of 2.45, with the same ZUS, age and setting checks, and 0 for students. It is also
     * 0, with a note, when both this month's ZUS base and the contract base (getSumZasadnicza) are
     * below the minimum wage and checkFullEtatAndWorkerForm holds. Form 8589934706 takes the
     * minimum for startDate, others for paymentDate. Example: a 2000 base and a 2000 contract base
     * under a 4000 minimum at half time give 0.
     */
    public DestinyDecimal getFunPracRate(DestinyDecimal monthBasicZus) throws DestinyGlobalException {
        if (!countZus()) {
            return DestinyDecimal.ZERO;
        }

        if (workerIsToOldForFP()) {
            return DestinyDecimal.ZERO;
        }
        if (workerIsStudent()) {
            return DestinyDecimal.ZERO;
        }

        TableDomainZusFP zusSet = worker.zusSettings();
        zusSet.wrapForDate(new DestinyPrimitive(endDateToSQL.minusDays(1)));
        if (zusSet.hasValue()) {
            if (zusSet.zusFpType().asLong() == 8589935022l) {
                return new DestinyDecimal("2.45").setScale(2);
            } else if (zusSet.zusFpType().asLong() == 8589935021l) {
                return DestinyDecimal.ZERO;
            }
        }
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
            if (monthBasicZus.lessThan(getLowestSalary(startDate)) && getSumZasadnicza(actDaysSummary).lessThan(getLowestSalary(startDate)) && checkFullEtatAndWorkerForm()) {
                comment += "UWAGA!!! Nie naliczono funduszu pracy\n\n";
                return DestinyDecimal.ZERO;
            }
        } else if (monthBasicZus.lessThan(getLowestSalary(paymentDate)) && getSumZasadnicza(actDaysSummary).lessThan(getLowestSalary(paymentDate)) && checkFullEtatAndWorkerForm()) {
            comment += "UWAGA!!! Nie naliczono funduszu pracy\n\n";
            return DestinyDecimal.ZERO;
        }
        return new DestinyDecimal("2.45").setScale(2);
    }

    /**
     * For form 8589934706 it is true only for a part-time fraction (etat below 1); for other forms
     * it is always true.
     */
    private boolean checkFullEtatAndWorkerForm() {
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
            return getEtat(actDaysSummary).lessThan(DestinyDecimal.ONE);
        }
        return true;
    }

    /**
     * Accident rate from the setting valid on paymentDate. A missing setting, or a zero rate for
     * type 8589934981, appends an error to outComment and returns -150.00. Type 8589934981 uses
     * the configured rate; other types use a fixed rate chosen by which hard-coded cutoff date
     * paymentDate falls before.
     */
    public static DestinyDecimal getFunWypRate(DateTime paymentDate, DestinyUserContext context, StringBuilder outComment) throws DestinyGlobalException {
        SysConfigAccidentRate accidentRate = new SysConfigAccidentRate(context.getDataProvider().getExecutor());
        accidentRate.loadForDate(new DestinyPrimitive(paymentDate));
        if (!accidentRate.hasValue()) {
            outComment.append("BŁĄD!!! Nie ustawiono stawki wypadkowej\n\n");
            return new DestinyDecimal("-150").setScale(2);
        }
        if (accidentRate.idAccidentRateType().asLong() == 8589934981l) {
            if (accidentRate.rate().asDD().isEqualZero()) {
                outComment.append("BŁĄD!!! Nie ustawiono stawki wypadkowej\n\n");
                return new DestinyDecimal("-150").setScale(2);
            }
            return accidentRate.rate().asDestinyDecimal();
        }
        DateTime data = new DateTime(2012, 4, 1, 0, 0);
        if (paymentDate.isBefore(data)) {
            return new DestinyDecimal("1.67").setScale(2);
        }
        data = new DateTime(2015, 4, 1, 0, 0);
        if (paymentDate.isBefore(data)) {
            return new DestinyDecimal("1.93").setScale(2);
        }
        data = new DateTime(2018, 4, 1, 0, 0);
        if (paymentDate.isBefore(data)) {
            return new DestinyDecimal("1.80").setScale(2);
        }
        return new DestinyDecimal("1.67").setScale(2);

    }

    /**
     * Board members pay no accident rate; otherwise notes from the static version go into comment.
     */
    public DestinyDecimal getFunWypRate() throws DestinyGlobalException {
        if (isBoardOfDirectors()) {
            return DestinyDecimal.ZERO;
        }
        StringBuilder builder = new StringBuilder();
        DestinyDecimal result = getFunWypRate(paymentDate, actContext, builder);
        comment += builder.toString();
        return result;
    }

    /**
     * 4.5 before a hard-coded cutoff date and 6.5 from then on.
     */
    public DestinyDecimal getFunRenPlRate() {
        DateTime data = new DateTime(2012, 2, 1, 0, 0);
        if (paymentDate.isBefore(data)) {
            return new DestinyDecimal("4.5").setScale(2);
        }
        return new DestinyDecimal("6.5").setScale(2);
    }

    public DestinyDecimal getFunEmPlRate() {
        return new DestinyDecimal("9.76").setScale(2);
    }

    /**
     * 2.45, except 0 for the board, and 0 for form 8589934707 when workerIsOurEmployer is false
     * and the order-contract setting lacks sickness insurance.
     */
    public DestinyDecimal getFunChorRate() throws DestinyGlobalException {
        if (isBoardOfDirectors()) {
            return DestinyDecimal.ZERO;
        }
        if (!workerIsOurEmployer && employmentForm.idAgreementWorkerForm().asLong() == 8589934707l) {
            TableDomainWorkerContractOrderSocialSecurity zlecZusType = worker.zlecZusType();
            zlecZusType.wrapForDate(new DestinyPrimitive(endDateToSQL.minusDays(1)));
            if (!zlecZusType.isChorobowe()) {
                return new DestinyDecimal("0").setScale(2);
            }
        }
        return new DestinyDecimal("2.45").setScale(2);
    }

    public DestinyDecimal getFunRenPrRate() {
        return new DestinyDecimal("1.5").setScale(2);
    }

    public DestinyDecimal getFunEmPrRate() {
        return new DestinyDecimal("9.76").setScale(2);
    }

    /**
     * 1.5 when a contract summary exists and countFEPFromPosition holds; otherwise 0.
     */
    public DestinyDecimal getFunEmPomRate() throws DestinyGlobalException {
        if (actDaysSummary != null) {
            if (countFEPFromPosition()) {
                return new DestinyDecimal("1.5").setScale(2);
            }
        }
        return new DestinyDecimal(0).setScale(2);
    }

    /**
     * Position cache; countFEPFromPosition loads it once per instance.
     */
    WorkerPosition workerPos = null;

    /**
     * Workers born before a fixed cutoff date give false. Otherwise the position's count_fep value
     * decides, and a contract without a position gives false.
     */
    private boolean countFEPFromPosition() throws DestinyGlobalException {
        if (worker.birthDate().hasValue()) {
            if (worker.birthDate().asDateTime().isBefore(new DateTime(1948, 1, 1, 0, 0))) {
                return false;
            }
        }
        if (actDaysSummary.getWorkerContract().termsAndConditions().idWorkerPosition().asLong() > 0) {
            if (workerPos == null) {
                workerPos = new WorkerPosition(null, actContext.getDataProvider().getExecutor());
                workerPos.getById(actDaysSummary.getWorkerContract().termsAndConditions().idWorkerPosition());
            }
            return workerPos.getValues().getPrimitive("count_fep").asBoolean();
        }
        return false;
    }

    public DestinyDecimal getZdrowRate() {
        return new DestinyDecimal(9).setScale(2);
    }

    private DestinyDecimal getZdrowTaxRate() {
        return new DestinyDecimal("7.75").setScale(2);
    }

    private DestinyDecimal getCopyRightAllowedBasic() throws DestinyGlobalException {
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
            return getRazemPLPod().add(actEdit.getFinalValue("wart_nad50").add(actEdit.getFinalValue("wart_nad100").add(actEdit.getFinalValue("nocne"))));
        } else {
            return actEdit.getFinalValue("gross");
        }

    }

    private DestinyDecimal getWorkerCost() throws DestinyGlobalException {
        DestinyDecimal copyrightLevel;

        if (actDaysSummary == null) {
            copyrightLevel = DestinyDecimal.ZERO;
        } else {
            copyrightLevel = actDaysSummary.getWorkerContract().copyrightLevel().asDD();
        }

        DestinyDecimal basicCostCopyRightAllowed = DestinyDecimal.ZERO;
        DestinyDecimal basicCopyrightCost = DestinyDecimal.ZERO;

        actEdit.setFinalValue("copyright_cost", DestinyDecimal.ZERO);

        basicCostCopyRightAllowed = getCopyRightAllowedBasic();

        DestinyDecimal zus;
        if (copyrightLevel.isEqualZero()) {
            zus = actEdit.getFinalValue("fun_em_pr").add(actEdit.getFinalValue("fun_ren_pr").add(actEdit.getFinalValue("fun_chor")));
        } else {
            DestinyDecimal wspZusEmRen = DestinyDecimal.ZERO;
            if (!actEdit.getFinalValue("podst_em_rent").isEqualZero()) {
                wspZusEmRen = basicCostCopyRightAllowed.divide(actEdit.getFinalValue("podst_em_rent"), 10);
            }
            DestinyDecimal wspZusChor = DestinyDecimal.ZERO;
            if (!actEdit.getFinalValue("podst_zus").isEqualZero()) {
                wspZusChor = basicCostCopyRightAllowed.divide(actEdit.getFinalValue("podst_zus"), 10);
            }

            zus = actEdit.getFinalValue("fun_em_pr").multiply(wspZusEmRen, 2);
            zus = zus.add(actEdit.getFinalValue("fun_ren_pr").multiply(wspZusEmRen, 2));
            zus = zus.add(actEdit.getFinalValue("fun_chor").multiply(wspZusChor, 2));
        }

        basicCostCopyRightAllowed = basicCostCopyRightAllowed.subtract(zus);

        if (!copyrightLevel.isEqualZero()) {
            basicCopyrightCost = basicCostCopyRightAllowed.multiply(copyrightLevel);
            basicCopyrightCost = basicCopyrightCost.divide(new DestinyDecimal("100"), 2);
            actEdit.setFinalValue("copyright_cost", basicCopyrightCost.multiply(new DestinyDecimal("0.5"), 2));
        }
        if (employmentForm.idAgreementWorkerForm().asLong() == 8589934706l) {
            Long idCost = actEdit.field("id_sys_const_list-type_of_deductible_costs").value().asLong();
            DestinyDecimal cost;
            if (idCost == 8589934718l) {
                cost = new DestinyDecimal("139.06");
            } else if (idCost == 8589934719l) {
                cost = new DestinyDecimal("111.25");
            } else if (idCost == 8589934720l) {
                cost = DestinyDecimal.ZERO;
            } else if (idCost == 8589934721l) {
                cost = DestinyDecimal.ZERO;
            } else {
                cost = DestinyDecimal.ZERO;
            }
            if (cost.biggerThan(actEdit.getFinalValue("gross"))) {
                cost = actEdit.getFinalValue("gross");
            }
            actEdit.setFinalValue("koszty", cost);
            DestinyDecimal zas = actEdit.getFinalValue("zasilki_sum");

            if (!actEdit.field("wart_ekw_url").value().hasValue() && !actEdit.field("urlopy_sum").value().hasValue() && !actEdit.field("chor_zak_sum").value().hasValue() &&
                    (actEdit.field("gross").value().asDD().isEqualZero() || actEdit.field("gross").value().asDD().isEqual(zas) || getGodzNieobecnosciBezPrzychoduDoKosztow().isEqual(actEdit.field("il_godz_do").value().asDD()))) {
                actEdit.field("koszty").value(DestinyDecimal.ZERO);
            }
            salaryAdjust.AdjustCost();
            actEdit.setFinalValue("koszty", actEdit.getFinalValue("koszty").add(actEdit.getFinalValue("copyright_cost")));
            return actEdit.getFinalValue("koszty");
        } else if (employmentForm.idAgreementWorkerForm().asLong() == 8589934708l || employmentForm.idAgreementWorkerForm().asLong() == 8589934707l) {
            DestinyDecimal restBasicCost = basicCostCopyRightAllowed.subtract(basicCopyrightCost);
            DestinyDecimal cost;
            if (CyvilContractLump.isLumpAtAll(this)) {
                actEdit.setFinalValue("copyright_cost", DestinyDecimal.ZERO);
                cost = DestinyDecimal.ZERO;
            } else {
                cost = restBasicCost.multiply(new DestinyDecimal("0.2"), 2);
                cost = cost.add(actEdit.getFinalValue("copyright_cost"));
            }
            actEdit.setFinalValue("koszty", cost);
            return actEdit.getFinalValue("koszty");
        }
        // Manager and board contracts use a fixed 111.25; any other form has no costs.
        if (isManagerContract() || isBoardOfDirectors()) {
            DestinyDecimal cost = new DestinyDecimal("111.25");
            actEdit.setFinalValue("koszty", cost);
            return actEdit.getFinalValue("koszty");
        }
        return DestinyDecimal.ZERO;
    }

    /**
     * Monthly relief of 46.33 when tax_relief is on, else 0, and 0 when gross is 0;
     * salaryAdjust.AdjustRelief runs last.
     */
    private void setFreeTax() throws DestinyGlobalException {
        DestinyDecimal quota;
        if (actEdit.field("tax_relief").value().asBoolean()) {
            quota = new DestinyDecimal("46.33");
        } else {
            quota = new DestinyDecimal(0);
        }

        actEdit.field("ulga").value(quota);
        if (actEdit.field("gross").value().asDD().isEqualZero()) {
            actEdit.field("ulga").value(DestinyDecimal.ZERO);
        }
        salaryAdjust.AdjustRelief();
    }

    /**
     * isOutsideUELump contracts pay 0.20. The first-rate and joint-with-partner tax kinds use the
     * first rate, and the second-rate kind uses the second. Other kinds choose by whether basic
     * exceeds PODATEK_DOCHODOWY_PROG; lump callers pass 0, so they land on the first rate.
     */
    private DestinyDecimal getTaxRate(DateTime date, DestinyDecimal basic, long idTaxKind) {

        if (CyvilContractLump.isOutsideUELump(this)) {
            return new DestinyDecimal("0.2").setScale(2);
        }

        if (idTaxKind == SysConstWorkerTaxKind.FIRST_RATE) {
            return MonthSummaryConst.PODATEK_DOCHODOWY_PIERWSZA_STAWKA;
        } else if (idTaxKind == SysConstWorkerTaxKind.SECOND_RATE) {
            return MonthSummaryConst.PODATEK_DOCHODOWY_DRUGA_STAWKA;
        } else if (idTaxKind == SysConstWorkerTaxKind.COMMON_WITH_PARTNER) {
            return MonthSummaryConst.PODATEK_DOCHODOWY_PIERWSZA_STAWKA;
        } else {
            if (basic.biggerThan(MonthSummaryConst.PODATEK_DOCHODOWY_PROG)) {
                return MonthSummaryConst.PODATEK_DOCHODOWY_DRUGA_STAWKA;
            }
            return MonthSummaryConst.PODATEK_DOCHODOWY_PIERWSZA_STAWKA;
        }

    }

    /**
     * Minimum wage valid on the date, from MonthSummaryConst.
     */
    public DestinyDecimal getLowestSalary(DateTime date) {
        return new DestinyDecimal(MonthSummaryConst.getMinimalSalary(date));
    }

    /**
     * Paid absence hours: krew, nieob_plat and posz_prac.
     */
    private DestinyDecimal getGodzNieobecnosciPlatne() throws DestinyGlobalException {
        return actEdit.field("il_godz_krew").value().asDD().add(actEdit.field("il_godz_nieob_plat").value().asDD().add(actEdit.field("il_godz_posz_prac").value().asDD()));
    }

    /**
     * Unpaid absence hours: nu, nn, passes, wych and unpaid leave.
     */
    public DestinyDecimal getGodzNieobecnosciBezplatne() throws DestinyGlobalException {
        return actEdit.field("il_godz_nu").value().asDD().add(actEdit.field("il_godz_nn").value().asDD().add(actEdit.field("il_godz_przepustek").value().asDD().add(actEdit.field("il_godz_wych").value().asDD().add(actEdit.field("il_godz_urlop_bez").value().asDD()))));
    }

    /**
     * Absence hours without income, used by getWorkerCost to drop the fixed cost when they cover
     * all of il_godz_do.
     */
    public DestinyDecimal getGodzNieobecnosciBezPrzychoduDoKosztow() throws DestinyGlobalException {
        DestinyDecimal result = getGodzNieobecnosciBezplatne();
        result = result.add(actEdit.field("il_godz_zas").value().asDD()).add(actEdit.field("il_godz_wych").value().asDD());
        return result;
    }

    /**
     * Fixed amount chosen by the year of startDate within a hard-coded range of years; it is 0
     * before or after that range.
     */
    public DestinyDecimal getEquivalentRate() {
        // Stawka równoważnika
        DateTime dateToEkw = startDate;

        DateTime data = new DateTime(2012, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return DestinyDecimal.ZERO;
        }
        data = new DateTime(2013, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("21");
        }
        data = new DateTime(2014, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("20.92");
        }
        data = new DateTime(2015, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("20.83");
        }
        data = new DateTime(2016, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("21");
        }
        data = new DateTime(2017, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("21");
        }
        data = new DateTime(2018, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("20.83");
        }
        data = new DateTime(2019, 1, 1, 0, 0);
        if (dateToEkw.isBefore(data)) {
            return new DestinyDecimal("20.92");
        }

        return DestinyDecimal.ZERO;
    }

    /**
     * Limit read from MonthSummaryConst for paymentDate.
     */
    public DestinyDecimal getMaxFunEmRenBasic() {
        return MonthSummaryConst.getZusPodstawaSpoleczneOgraniczone30Krotnosc(paymentDate);
    }

    /**
     * Without a summary, full time (1) is assumed.
     */
    public DestinyDecimal getEtat(EmploymentSummary daysSummary) {
        if (daysSummary == null) {
            return DestinyDecimal.ONE;
        }
        return daysSummary.getEtat();
    }

    /**
     * Contract base: the first terms position's main component value plus its components of type
     * 8589934922, each looked up with its own query. No summary or no terms gives 0. Example: 3000
     * main plus a 500 component of that type gives 3500.
     */
    public DestinyDecimal getSumZasadnicza(EmploymentSummary daysSummary) throws DestinyGlobalException {
        if (daysSummary == null) {
            return DestinyDecimal.ZERO;
        }

        if (daysSummary.getWorkerContract().termsAndConditions().size() == 0) {
            return DestinyDecimal.ZERO;
        }

        DestinyDecimal result = daysSummary.getWorkerContract().termsAndConditions().getPos(0).mainComponentOfPayrollValue().asDD();

        TableDomainComponentsOfPayroll actComp = daysSummary.getWorkerContract().termsAndConditions().getPos(0).componentsOfPayroll();

        for (int i = 0; i < daysSummary.getWorkerContract().termsAndConditions().getPos(0).componentsOfPayroll().size(); i++) {
            actComp.wrap(i);
            ComponentsOfPayroll actPayrollComp = getPayrollComponent(actComp.idComponentsOfPayroll());
            if (actPayrollComp.idPayrollCompType().asLong() == 8589934922l) {
                result = result.add(actComp.value().asDD());
            }
        }
        return result;
    }

    /**
     * True only for the two civil forms, manager contracts and board members; main employment is
     * not included.
     */
    public boolean isAnyContract() {
        return isCivilContract() || isManagerContract() || isBoardOfDirectors();
    }

    public boolean isCivilContract() {
        return employmentForm.idAgreementWorkerForm().asLong() == 8589934707l
                || employmentForm.idAgreementWorkerForm().asLong() == 8589934708l;
    }

    public boolean isManagerContract() {
        return employmentForm.idAgreementWorkerForm().asLong() == 8589935179l;
    }

    public boolean isBoardOfDirectors() {
        return employmentForm.idAgreementWorkerForm().asLong() == 8589935510l;
    }


    /**
     * Built-in edit field for the variable leave rate. When nieObliczajBierzacyMiesiac is true, it
     * is left out of the current-month sum.
     */
    public class ComponentField {
        public String fieldName;
        public String title;
        public boolean nieObliczajBierzacyMiesiac;

        ComponentField(String fieldName, String title, boolean nieObliczajBierzacyMiesiac) {
            this.fieldName = fieldName;
            this.title = title;
            this.nieObliczajBierzacyMiesiac = nieObliczajBierzacyMiesiac;
        }
    }
}
