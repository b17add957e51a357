/*
 * Derives two rates from earlier payroll rows: the variable hourly vacation rate from up to three
 * prior months (or, in equivalent mode, an hourly equivalent rate), and the daily sickness-benefit
 * rate from up to twelve prior months. Both entry points load rows through the SalaryList and fold
 * each row's components into a per-month SalarySum kept in salarySumMap. They then walk the window
 * month by month to build the rate, and write it plus a list of per-row basis maps into fields of
 * countSalary.actEdit. The sickness path first looks for a recent main payroll that had benefit
 * days and, if it finds one, copies that rate instead of recomputing. The loaded rows, current
 * row, payroll and SalarySum are object fields that each call replaces, and month values are
 * integers in yyyymm form.
 */
package pl.qualanix.business.common.salary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompDayoff;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompIll;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.tms.records.EmploymentSummaryManager;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.business.common.sysconst.SysConstPayrollTemplateType;

public class SalaryBasicCount {
    /**
     * Divisor that turns a monthly sickness basis into a daily value, used whatever the real
     * length of the month.
     */
    final DestinyDecimal BENEFIT_DAY = new DestinyDecimal(30);

    /**
     * Calculation context: it supplies payrolls, component lists, rates and the edited record
     * actEdit that every result is written to.
     */
    private CountSalary countSalary;

    SalaryList salaryList;
    /**
     * Scratch state shared by the methods: the rows loaded for a period, the row being processed,
     * the month accumulator and the payroll of the current row. Each top-level method and the
     * earlier-rate search reassign these, so helpers that use salarySum directly rely on it
     * pointing at the current row's month.
     */
    DestinyArray salaries;
    DestinyMap salary;
    SalarySum salarySum;
    Map<Integer, SalarySum> salarySumMap;
    Payroll payroll;

    /**
     * Earlier sickness rate found by setStartEndMonthToBenefit, with the forced-value map and
     * basis rows of the salary it came from. monthPoprzedniaStawkaChorobowego100 holds that
     * salary's month, and 0 means none was found.
     */
    DestinyDecimal poprzedniaStawkaChorobowego100;
    DestinyMap poprzedniaStawkaChorobowego100Wymuszenie;
    DestinyArray poprzedniaStawkaChorobowego100Podstawy;
    int monthPoprzedniaStawkaChorobowego100;
    /**
     * Employment start month in yyyymm form; a start on 2023-05-15 gives 202305. Both windows are
     * clipped so they never begin before it.
     */
    int employmentDate;

    /**
     * Accumulator for one yyyymm month. Each plain sum totals every payroll row of the month,
     * while its temp twin is zeroed per row so that row's basis entry shows only its own share.
     * Example: rows of 100 and 50 leave dayOffSum at 150 but tempDayOffSum at 50 after the second
     * row.
     */
    class SalarySum {
        int monthYear;

        /**
         * Hours used as the vacation divisor; each main payroll row assigns it rather than adding
         * to it.
         */
        DestinyDecimal working_hours = DestinyDecimal.ZERO;

        DestinyDecimal dayOffSum = DestinyDecimal.ZERO;
        DestinyDecimal tempDayOffSum = DestinyDecimal.ZERO;

        /**
         * plzas collects fixed components and przedDop collects components that are scaled up to a
         * full month by days. otherVar takes the remaining variable components, and
         * podstawaZasilek a ready sickness basis taken as is.
         */
        DestinyDecimal plzasSum = DestinyDecimal.ZERO;
        DestinyDecimal tempPlzasSum = DestinyDecimal.ZERO;

        DestinyDecimal przedDopSum = DestinyDecimal.ZERO;
        DestinyDecimal tempPrzedDopSum = DestinyDecimal.ZERO;

        DestinyDecimal otherVarSum = DestinyDecimal.ZERO;
        DestinyDecimal tempOtherVarSum = DestinyDecimal.ZERO;

        DestinyDecimal podstawaZasilekSum = DestinyDecimal.ZERO;
        DestinyDecimal tempPodstawaZasilekSum = DestinyDecimal.ZERO;

        /**
         * Month totals of the zus_51_pr and podst_zus fields; their ratio gives the month's
         * deduction fraction in setZUSBasic.
         */
        DestinyDecimal zus51pr = DestinyDecimal.ZERO;
        DestinyDecimal podstZus = DestinyDecimal.ZERO;

        /**
         * Day and hour counts copied from the month's main or empty-template payroll. In the
         * sickness path dayWorked already includes vacation and paid-absence days.
         */
        DestinyDecimal dayToWork = DestinyDecimal.ZERO;
        DestinyDecimal dayToWorkInMonth = DestinyDecimal.ZERO;
        DestinyDecimal dayWorked = DestinyDecimal.ZERO;
        DestinyDecimal dayOffLikeWorked = DestinyDecimal.ZERO;
        DestinyDecimal hourToWork = DestinyDecimal.ZERO;
        DestinyDecimal hourBenefit = DestinyDecimal.ZERO;

        /**
         * Set once a main payroll row for the month has been seen, so that a second one adds a
         * warning to the note.
         */
        boolean wasOtherMain;

        /**
         * Captions and amounts of the components found in the current row; reset per row and
         * stored on that row's basis entry.
         */
        String note;

        public SalarySum() {}
    }

    /**
     * Set by setStartEndMonthToBenefit when the window shrinks to the employment month and that
     * month is the payroll month itself.
     */
    private boolean getThisMonthAsWorked = false;
    /**
     * Switches setDayOffBasic to equivalent mode. Only setEquivalentRate sets it and nothing
     * clears it, so later setDayOffBasic calls on the same object stay in this mode.
     */
    boolean isEquivalent = false;

    /**
     * Inclusive sickness-window bounds in yyyymm form, set by setStartEndMonthToBenefit.
     */
    private int startMonthZus;
    private int endMonthZus;
    /**
     * Set to 12 before the sickness window is fixed, then replaced with the window's month count.
     * setDayOffBasic uses a local variable of the same name instead.
     */
    private int countBackMonth;
    /**
     * Keeps the basis-mismatch warning from being added to countSalary.comment more than once,
     * since nothing in this class resets it.
     */
    private boolean notAgreeZusAndBasicWarning;

    /**
     * Keeps the calculation context and builds a SalaryList over the same context to load earlier
     * rows.
     */
    public SalaryBasicCount(CountSalary salary) {
        countSalary = salary;
        salaryList = new SalaryList(salary);
    }


    /**
     * Steps a yyyymm value back by count months. Whole years come off the year part first, then a
     * month of zero or below borrows a year. Example: 202403 back 3 gives m=0 and so 202312; back
     * 12 gives m=-9 and so 202303.
     */
    private int decMonthYear(int monthYear, int count) {
        int m = monthYear % 100;
        int y = monthYear - m;
        while (count > 12) {
            count -= 12;
            y -= 100;
        }
        m -= count;
        if (m <= 0) {
            y -= 100;
            m += 12;
        }
        return y + m;
    }

    /**
     * Counts the months from the earlier value to the later one inclusive, in either argument
     * order. Example: 202311 and 202402 give 100/100*12 + 2 - 11 + 1 = 4 (Nov, Dec, Jan, Feb).
     * Equal values give 1, so the result is never below 1.
     */
    int howManyMonthBetween(int month1, int month2) {
        if (month1 == month2)
            return 1;
        int monthFrom;
        int monthTo;
        if (month1 > month2) {
            monthFrom = month2;
            monthTo = month1;
        } else {
            monthFrom = month1;
            monthTo = month2;
        }
        int mFrom = monthFrom % 100;
        int yFrom = monthFrom - mFrom;
        int mTo = monthTo % 100;
        int yTo = monthTo - mTo;
        if (yFrom == yTo)
            return mTo - mFrom + 1;
        return (yTo - yFrom) / 100 * 12 + mTo - mFrom + 1;
    }

    /**
     * Mirror of decMonthYear: whole years are added first, then a month above 12 carries into the
     * year. Example: 202311 plus 2 gives m=13 and so 202401.
     */
    private int incMonthYear(int monthYear, int count) {
        int m = monthYear % 100;
        int y = monthYear - m;
        while (count > 12) {
            count -= 12;
            y += 100;
        }
        m += count;
        if (m > 12) {
            y += 100;
            m -= 12;
        }
        return y + m;
    }

    /**
     * Turns yyyymm into a Joda DateTime at midnight on the first of that month; 202402 gives
     * 2024-02-01 00:00.
     */
    private DateTime getDateFromMonth(int monthYear) {
        int m = monthYear % 100;
        int y = (monthYear - m) / 100;
        return new DateTime(y, m, 1, 0, 0);
    }

    /**
     * Builds the vacation variable-rate basis from the three months before the payroll month,
     * never earlier than the employment month. A first pass sums day-off components per row and
     * per month, and a second pass sums only months that have hours. The result goes to
     * urlop_st_god_zm, or in equivalent mode to staw_godz_ekw, and the rows go to dayoff_basic or
     * equivalent_basic.
     */
    public void setDayOffBasic() throws DestinyGlobalException {

        // Local variable that hides the field. Example: payroll month 202404 and employment 202402
        // give start 202401, which is clipped to 202402, end 202403 and a count of 2.
        int countBackMonth = 3;
        int endMonth = decMonthYear(countSalary.actPayroll.payrollMonth().asInt(), 1);
        employmentDate = countSalary.employmentForm.dateIn().getYear() * 100 + countSalary.employmentForm.dateIn().getMonth();
        int startMonth = decMonthYear(countSalary.actPayroll.payrollMonth().asInt(), countBackMonth);
        if (startMonth < employmentDate)
            startMonth = employmentDate;
        // When employment began in the payroll month, end falls before start and the count is 0,
        // so the month-summing loop below does not run at all.
        if (endMonth < startMonth)
            countBackMonth = 0;
        else
            countBackMonth = howManyMonthBetween(startMonth, endMonth);

        boolean isWarning = false;
        boolean isEmptyMonth = false;
        // Rows shown as the basis: one per payroll row that had day-off components, plus one
        // warning row per month without hours.
        DestinyArray basicArray = new DestinyArray();

        // Totals come only from main payroll rows. The first is the divisor of the rate; the
        // second scales the variable part in equivalent mode.
        DestinyDecimal totalWorkingHours = DestinyDecimal.ZERO;
        DestinyDecimal totalHourToWorkInMonth = DestinyDecimal.ZERO;

        //Wczytaj wyplaty za okres
        salaries = salaryList.getSalaryForMonth(startMonth, endMonth);
        salarySumMap = new HashMap<Integer, SalarySum>();
        for (int i = 0; i < salaries.size(); i++) {
            salary = salaries.getMap(i);
            //wczytaj listę płac
            payroll = countSalary.getPayroll(salary.getPrimitive("id_payroll"));
            // The month comes from the row's payroll, so several payroll rows of one month share
            // one SalarySum.
            salarySum = getSalarySum(payroll.payrollMonth().asInt());
            // Per-row reset: the basis entry then shows only this row's components, while
            // dayOffSum keeps the month total.
            salarySum.tempDayOffSum = DestinyDecimal.ZERO;
            salarySum.note = "";

            //jeśli to lista główna
            if (payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.MAIN_PAYROLL) {
                //sprawdzić, czy w miesiącu nie było kilka list głównych
                if (salarySum.wasOtherMain && !isEquivalent)
                    salarySum.note += "UWAGA!!! W miesiącu " + salarySum.monthYear + " wystąpiła więcej niż jedna główna lista płac - obliczenie stawki urlopowej zmiennej może byc niepoprawne!!!";
                salarySum.wasOtherMain = true;

                //jeśli podana ilość godzin przepracowanych, to przypisz. W przeciwnym razie sumuj wszystkie godziny
                if (salary.getPrimitive("il_godz_przeprac").hasValue()) {
                    salarySum.working_hours = salary.getPrimitive("il_godz_przeprac").asDD();
                    if (countSalary.actContext.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == 2000000L && countSalary.paymentMonth <= 201709)
                        salarySum.working_hours = salarySum.working_hours.add(salary.getPrimitive("il_godz_nad50").asDD().add(salary.getPrimitive("il_godz_nad100").asDD()));
                } else
                    salarySum.working_hours = salary.getPrimitive("il_godz_pracy").asDD().add(salary.getPrimitive("il_godz_nad50").asDD().add(salary.getPrimitive("il_godz_nad100").asDD()));

                salarySum.dayWorked = salary.getPrimitive("il_dni_pr").asDD();
                // Statutory working days for the payroll's year and month from TaskUtils; used
                // only on equivalent-mode basis rows.
                salarySum.dayToWorkInMonth = new DestinyDecimal(TaskUtils.getStatutoryDaysToBeWorked(payroll.payrollMonth().getYear(), payroll.payrollMonth().getMonth()));
                salarySum.hourToWork = salary.getPrimitive("il_godz_do").asDD();

                // Every main row adds to the totals, whatever its month.
                totalWorkingHours = totalWorkingHours.add(salarySum.working_hours);
                totalHourToWorkInMonth = totalHourToWorkInMonth.add(salarySum.hourToWork);
            }

            //Składniki wbudowane
            addBuildInPayrollComponentDayOff(salarySum, salary);

            //Składniki BRUTTO
            addPayrollComponentDayOff(salarySum, salary, countSalary.payrollComponentsBrutto);

            //Składniki podstawa
            addPayrollComponentDayOff(salarySum, salary, countSalary.payrollComponentsPodstawa);

            //Składniki ilość stawka
            addPayrollComponentDayOff(salarySum, salary, countSalary.payrollComponentsIloscStawka);

            // Only rows that contributed something get a basis entry. Its variable holds the row's
            // own sum, which later becomes basic_value.
            if (!salarySum.tempDayOffSum.isEqualZero()) {
                DestinyMap basicRow = new DestinyMap();
                basicRow.setParam("month_year", payroll.payrollMonth());
                basicRow.setParam("id_payroll", payroll.id());
                basicRow.setParam("variable", new DestinyPrimitive(salarySum.tempDayOffSum));
                basicRow.setParam("note", new DestinyPrimitive(salarySum.note));
                basicArray.addMapParam(basicRow);
            }
        }

        //Sumuj składniki zmienne z miesięcy z godzinami pracy
        DestinyDecimal value = DestinyDecimal.ZERO;
        // Walks exactly countBackMonth months from startMonth. A month with no rows gets a fresh
        // empty SalarySum and is treated as a zero-hour month.
        int actMonth = startMonth;
        for (int i = 0; i < countBackMonth; i++) {
            salarySum = getSalarySum(actMonth);
            // Zero-hour months add a warning row and are left out of value, while hours from the
            // other months still form the divisor. The general warning is added to
            // countSalary.comment once per call, and never in equivalent mode.
            if (salarySum.working_hours == null || salarySum.working_hours.isEqualZero()) {
                if (!isWarning && !isEquivalent) {
                    isWarning = true;
                    countSalary.comment += " UWAGA!!! - Ilość godzin do urlopów w niektórych miesiącach wynosi zero - szczegóły na zakładce podstawy.\n\n";
                }
                DestinyMap basicRow = new DestinyMap();
                basicRow.setParam("month_year", new DestinyPrimitive(actMonth));
                basicRow.setParam("note", new DestinyPrimitive("UWAGA!!! Brak ilości godzin w miesiącu"));
                basicArray.addMapParam(basicRow);
                isEmptyMonth = true;
            } else
                value = value.add(salarySum.dayOffSum);
            actMonth = incMonthYear(actMonth, 1);
        }
        // Equivalent mode: the variable part per hour times the hours to work, averaged per month,
        // is added to basic pay. The sum is divided by the equivalent rate times etat for a daily
        // amount, then by the contract's etat hours. Example: 600/480*504/3 = 210; with basic 4000
        // and wsk 21, 4210/21 = 200.48, and over 8 hours 25.06.
        if (isEquivalent) {
            // Basic pay is taken from the last entry of workerContract.
            DestinyDecimal zasadnicza = countSalary.getSumZasadnicza(countSalary.workerContract.get(countSalary.workerContract.size() - 1));
            DestinyDecimal zmienne = DestinyDecimal.ZERO;
            // With no hours, the variable part stays zero instead of dividing by zero, and only
            // basic pay counts.
            if (!totalWorkingHours.isEqualZero()) {
                zmienne = value.divide(totalWorkingHours).multiply(totalHourToWorkInMonth);
                zmienne = zmienne.divide(new DestinyDecimal(countBackMonth));
            }

            DestinyDecimal wsk = countSalary.getEquivalentRate().multiply(countSalary.getEtat(countSalary.actDaysSummary), 2);
            DestinyDecimal razem = zasadnicza.add(zmienne);
            DestinyDecimal razemDzien = razem.divide(wsk, 2);
            DestinyDecimal stGodz = razemDzien.divide(countSalary.salaryContractUtils.lastWorkerContract.getWorkerContract().termsAndConditions().getEtatHour(), 2);

            countSalary.actEdit.field("staw_godz_ekw").value(stGodz);
        } else {
            // Normal mode: variable sum per worked hour, rounded to roundingPrecHourRate, e.g.
            // 600/480 = 1.25. Zero hours give a rate of zero.
            if (totalWorkingHours.isEqualZero())
                value = DestinyDecimal.ZERO;
            else
                value = value.divide(totalWorkingHours, countSalary.roundingPrecHourRate);

            countSalary.actEdit.field("urlop_st_god_zm").value(value);
        }

        //Ustaw stawki dla wierszy
        for (int i = 0; i < basicArray.size(); i++) {
            DestinyDecimal valueRow;
            DestinyMap basicRow = (DestinyMap) basicArray.get(i);
            if (!basicRow.getPrimitive("variable").asDD().isEqualZero()) {
                salarySum = getSalarySum(basicRow.getPrimitive("month_year").asInt());
                if (!salarySum.working_hours.isEqualZero()) {
                    if (isEquivalent) {
                        valueRow = basicRow.getPrimitive("variable").asDD().divide(new DestinyDecimal(countBackMonth), 10);
                        basicRow.setParam("il_dni_do", new DestinyPrimitive(salarySum.dayToWorkInMonth));
                        basicRow.setParam("il_dni_pr", new DestinyPrimitive(salarySum.dayWorked));
                    } else {
                        valueRow = basicRow.getPrimitive("variable").asDD().divide(totalWorkingHours, 10);
                        basicRow.setParam("hour_count", new DestinyPrimitive(salarySum.working_hours));
                    }
                    basicRow.setParam("basic_value", new DestinyPrimitive(valueRow));
                }
            }
        }

        // The basis field is cleared only when value is zero and no month lacked hours; otherwise
        // the rows are stored so the warnings stay visible. Here value is the raw variable sum in
        // equivalent mode and the computed rate in normal mode.
        if (isEquivalent) {
            if (value.isEqualZero() && !isEmptyMonth)
                countSalary.actEdit.field("equivalent_basic").clear(true);
            else
                countSalary.actEdit.field("equivalent_basic").value(basicArray);
        } else {
            if (value.isEqualZero() && !isEmptyMonth)
                countSalary.actEdit.field("dayoff_basic").clear(true);
            else
                countSalary.actEdit.field("dayoff_basic").value(basicArray);
        }
    }

    /**
     * Adds each built-in day-off field listed in countSalary.buildInDayOffComponentVarious, under
     * its own title.
     */
    private void addBuildInPayrollComponentDayOff(SalarySum salarySum, DestinyMap salary) {
        for (CountSalary.ComponentField comp : countSalary.buildInDayOffComponentVarious) {
            addDayOff(salarySum, salary, comp.fieldName, comp.title);
        }
    }

    /**
     * Only components whose day-off kind is COMP_VARIABLE count. Each is mapped through its sys
     * field id to a row field name and caption. Components whose sys field is no longer known to
     * the manager are skipped.
     */
    private void addPayrollComponentDayOff(SalarySum salarySum, DestinyMap salary, List<ComponentsOfPayroll> payrollComponents) {
        for (ComponentsOfPayroll component : payrollComponents) {
            if (component.idPayrollCompDayoff().asLong() == SysConstPayrollCompDayoff.COMP_VARIABLE) {
                SysField sysField = countSalary.actContext.manager.fieldsById().get(component.idSysFieldSalaries());
                if (sysField == null)
                    //samo pole moglo zostać usunięte, bo nie istnieje
                    continue;
                String name = sysField.fieldName().asString();
                String title = sysField.title().asString();
                addDayOff(salarySum, salary, name, title);
            }
        }
    }

    /**
     * Runs the same calculation in equivalent mode; the flag stays set afterwards.
     */
    public void setEquivalentRate() throws DestinyGlobalException {
        isEquivalent = true;
        setDayOffBasic();
    }

    /**
     * Adds a nonzero field value to both the month and row day-off sums and appends "caption:
     * value;" to the note. Zero values add nothing, not even note text.
     */
    private void addDayOff(SalarySum salarySum, DestinyMap salary, String field, String caption) {
        DestinyDecimal value = salary.getPrimitive(field).asDD();
        if (!value.isEqualZero()) {
            salarySum.dayOffSum = salarySum.dayOffSum.add(value);
            salarySum.tempDayOffSum = salarySum.tempDayOffSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().asString() + "; ";
        }
    }

    /**
     * Returns the month's accumulator, creating and registering an empty one on first use. The
     * caller must already have replaced salarySumMap, because each calculation starts from a fresh
     * map.
     */
    private SalarySum getSalarySum(int monthYear) {
        SalarySum sum = salarySumMap.get(monthYear);
        if (sum == null) {
            sum = new SalarySum();
            sum.monthYear = monthYear;
            salarySumMap.put(monthYear, sum);
        }
        return sum;
    }


    /**
     * Computes the daily sickness rate staw_ch100 and the benefit_basic rows. It first fixes the
     * window and looks for a recent earlier rate to copy. Otherwise each month's basis is reduced
     * by its deduction ratio, divided by 30, averaged over the counted months and raised to the
     * minimum.
     */
    public void setZUSBasic() throws DestinyGlobalException {

        // Must be set before setStartEndMonthToBenefit, which uses it as the look-back length and
        // then replaces it with the actual window size.
        countBackMonth = 12;
        employmentDate = countSalary.employmentForm.dateIn().getYear() * 100 + countSalary.employmentForm.dateIn().getMonth();
        setStartEndMonthToBenefit();
        DestinyArray basicArray = new DestinyArray();
        boolean isEmptyMonth = false;

        //sprawdź, czy stawka z poprzedniego miesiąca wlicza sie do wskazanego okresu i przepisz
        DestinyDecimal value = DestinyDecimal.ZERO;
        // A found rate is copied with its basis rows, then a note row is added. The note takes its
        // month from the payroll field, which still holds the last payroll read during the search.
        if (monthPoprzedniaStawkaChorobowego100 > 0) {
            countSalary.actEdit.setFinalValue("staw_ch100", poprzedniaStawkaChorobowego100);
            value = poprzedniaStawkaChorobowego100;
            for (int i = 0; i < poprzedniaStawkaChorobowego100Podstawy.size(); i++) {
                DestinyMap basicRow = poprzedniaStawkaChorobowego100Podstawy.getMap(i);
                basicArray.addMapParam(basicRow);
            }

            DestinyMap basicRow = new DestinyMap();
            basicRow.setParam("month_year", payroll.payrollMonth());
            basicRow.setParam("note", new DestinyPrimitive("Przepisano stawkę z miesiąca - nie minęło więcej niż 3 miesiące pomiędzy zasiłkami"));
            basicArray.addMapParam(basicRow);
        } else {

            boolean isWarning = false;

            //Załaduj wypłaty
            salaries = salaryList.getSalaryForMonth(startMonthZus, endMonthZus);
            salarySumMap = new HashMap<Integer, SalarySum>();

            //Tworzenie podstawy po rodzajach składników
            for (int i = 0; i < salaries.size(); i++) {
                salary = salaries.getMap(i);
                payroll = countSalary.getPayroll(salary.getPrimitive("id_payroll"));
                salarySum = getSalarySum(payroll.payrollMonth().asInt());
                // Per-row reset of the four temp sums and the note, as in the vacation path.
                salarySum.tempPlzasSum = DestinyDecimal.ZERO;
                salarySum.tempPrzedDopSum = DestinyDecimal.ZERO;
                salarySum.tempOtherVarSum = DestinyDecimal.ZERO;
                salarySum.tempPodstawaZasilekSum = DestinyDecimal.ZERO;
                salarySum.note = "";

                // Main and empty-template rows fill the same counts. dayWorked adds vacation and
                // paid-absence days, so those days count as worked.
                if (payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.MAIN_PAYROLL) {
                    if (salarySum.wasOtherMain)
                        salarySum.note += "UWAGA!!! W miesiącu " + salarySum.monthYear + " wystąpiła więcej niż jedna główna lista płac - obliczenie stawki chorobowej może byc niepoprawne!!!";
                    salarySum.wasOtherMain = true;
                    salarySum.dayToWork = salary.getPrimitive("il_dni_do").asDD();
                    salarySum.dayWorked = salary.getPrimitive("il_dni_pr").asDD().add(getSumDayOffLikeWorkedToBeneft(salary));
                    salarySum.dayOffLikeWorked = getSumDayOffLikeWorkedToBeneft(salary);
                    salarySum.hourToWork = salary.getPrimitive("il_godz_do").asDD();
                    salarySum.hourBenefit = salary.getPrimitive("il_godz_zas").asDD();
                } else if (payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.EMPTY) {
                    if (salarySum.wasOtherMain)
                        salarySum.note += "UWAGA!!! W miesiącu " + salarySum.monthYear + " wystąpiła więcej niż jedna główna lista płac - obliczenie stawki chorobowej może byc niepoprawne!!!";
                    salarySum.wasOtherMain = true;
                    salarySum.dayToWork = salary.getPrimitive("il_dni_do").asDD();
                    salarySum.dayWorked = salary.getPrimitive("il_dni_pr").asDD().add(getSumDayOffLikeWorkedToBeneft(salary));
                    salarySum.dayOffLikeWorked = getSumDayOffLikeWorkedToBeneft(salary);
                    salarySum.hourToWork = salary.getPrimitive("il_godz_do").asDD();
                    salarySum.hourBenefit = salary.getPrimitive("il_godz_zas").asDD();
                }

                // A row without a ready podst_chorob is rebuilt from its components. A row that
                // has one takes it whole and skips the component split.
                if (salary.getPrimitive("podst_chorob").asDD().isEqualZero()) {


                    addZasadniczaZus(salarySum, salary, "pl_zas", "Płaca zasadnicza");
                    addZasadniczaZus(salarySum, salary, "ryc_dyz_zas", "Ryczałt dyżury");
                    addZasadniczaZus(salarySum, salary, "ryc_nadgod_zas", "Ryczałt nadgodziny");

                    addZasadniczaZus(salarySum, salary, "ryc_kon_zas", "Ryczałt konwojowanie");
                    addZasadniczaZus(salarySum, salary, "funkcyjne_zas", "Funkcyjne");
                    addZasadniczaZus(salarySum, salary, "ryc_noc_zas", "Ryczałt nocne");

                    //Urlopy - część zmienna
                    if (!salary.getDecimal("urlopy_sum").isEqualZero()) {
                        DestinyDecimal stawkaStala = salary.getPrimitive("staw_godz_urlop_stala").asDD();
                        if (stawkaStala.isEqualZero())
                            stawkaStala = salary.getPrimitive("staw_godz_urlop").asDD().subtract(salary.getPrimitive("urlop_st_god_zm").asDD());

                        DestinyDecimal urlopCzescStala = stawkaStala.multiply(getDayOffHourLikeWorked(salary));
                        addVariableZusDD(salary.getDecimal("urlopy_sum").subtract(urlopCzescStala), "Urlop - cześć zmienna");
                    }

                    addZasadniczaVariableZus(salarySum, salary, "prowizja", "Prowizja");
                    addZasadniczaVariableZus(salarySum, salary, "premia_proc", "Premia proc.");

                    addVariableZus(salarySum, salary, "nocne", "Nocne");
                    addVariableZus(salarySum, salary, "wart_nad50", "Nadg. 50");
                    addVariableZus(salarySum, salary, "wart_nad100", "Nadg. 100");
                    addVariableZus(salarySum, salary, "wyrow_najniz", "Wyr. najniższa");

                    addPayrollComponentZus(salarySum, salary, countSalary.payrollComponentsBrutto);
                    addPayrollComponentZus(salarySum, salary, countSalary.payrollComponentsPodstawa);
                    addPayrollComponentZus(salarySum, salary, countSalary.payrollComponentsIloscStawka);

                } else
                    addPodstawaChorob(salarySum, salary, "podst_chorob", "Podstawa chorobowego");


                // ZUS totals are added for every row, whichever branch built its basis.
                addSkladkiZus(salarySum, salary);

                DestinyDecimal tempRateZus;
                // The row's total of the four parts, checked below against its podst_zus.
                DestinyDecimal tempSum = salarySum.tempPlzasSum.add(salarySum.tempPrzedDopSum.add(salarySum.tempOtherVarSum)).add(salarySum.tempPodstawaZasilekSum);

                // The row's deduction as a percentage of podst_zus to 2 places; 548.40 on 4000
                // gives 13.71. It is zero when podst_zus is zero.
                if (salary.getPrimitive("podst_zus").asDD().isEqualZero())
                    tempRateZus = DestinyDecimal.ZERO;
                else
                    tempRateZus = salary.getPrimitive("zus_51_pr").asDD().multiply(new DestinyDecimal("100")).divide(salary.getPrimitive("podst_zus").asDD(), 2);

                // Rows with nothing counted get no basis entry. A mismatch with podst_zus, not
                // checked for empty-template rows, puts a warning in front of the row note and,
                // once per object, into countSalary.comment.
                if (!tempSum.isEqualZero()) {

                    //zabezpiecztenie w przypadku niezgodności między podstawami a sumą zasadniczej, zmiennych i chorobowej
                    if (!tempSum.isEqual(salary.getPrimitive("podst_zus").asDD()) && payroll.payrollTemplate().idPayrollTemplateType().asLong() != SysConstPayrollTemplateType.EMPTY) {
                        salarySum.note = "UWAGA!!! Nie zgadza się podstawa ZUS i suma składek wziętych do obliczeń. Prawdopodobnie któryś składnik nie został uwzględniony!!! \n Podstawa ZUS: " + salary.getPrimitive("podst_zus").asString() + ", suma składników do chorobowego: " + new DestinyPrimitive(tempSum).asString() + "\n\n" + salarySum.note;
                        if (!notAgreeZusAndBasicWarning) {
                            countSalary.comment += " UWAGA!!! Nie zgadza się podstawa ZUS i suma składek wziętych do obliczeń - szczegóły na zakładce podstawy.\n\n";
                            notAgreeZusAndBasicWarning = true;
                        }

                    }

                    DestinyMap basicRow = new DestinyMap();
                    basicRow.setParam("month_year", payroll.payrollMonth());
                    basicRow.setParam("id_payroll", payroll.id());
                    basicRow.setParam("plzas", new DestinyPrimitive(salarySum.tempPlzasSum));
                    basicRow.setParam("przed_dop", new DestinyPrimitive(salarySum.tempPrzedDopSum));
                    basicRow.setParam("variable", new DestinyPrimitive(salarySum.tempOtherVarSum));
                    basicRow.setParam("podst_chorob", new DestinyPrimitive(salarySum.tempPodstawaZasilekSum));
                    basicRow.setParam("zus", new DestinyPrimitive(tempRateZus));
                    basicRow.setParam("note", new DestinyPrimitive(salarySum.note));

                    basicArray.addMapParam(basicRow);
                }
            }

            //Liczenie stawki chorobowego
            //sprawdzić, ile dni zostało w danym miesiącu
            int actMonth = startMonthZus;
            // Starts at the window size and loses one for each month skipped below.
            int countMonthToDivide = countBackMonth;
            SalarySum lastSalarySum = null;
            boolean isOneMonthToCount = false;

            for (int i = 0; i < countBackMonth; i++) {
                salarySum = getSalarySum(actMonth);
                lastSalarySum = salarySum;

                // A month counts if it has days to work or a ready sickness basis. A month with
                // neither gets a warning row and sets isEmptyMonth.
                if (salarySum.dayToWork != null && !salarySum.dayToWork.isEqualZero() || !salarySum.podstawaZasilekSum.isEqualZero()) {
                    //pomiń miesiąc, w którym godziny zasiłku przekraczają połowę godzin do przepracowania
                    if (salarySum.hourToWork.subtract(salarySum.hourBenefit).lessThan(salarySum.hourBenefit) && salarySum.podstawaZasilekSum.isEqualZero()) {
                        countMonthToDivide--;
                        for (int j = 0; j < basicArray.size(); j++) {
                            DestinyMap basicRow = (DestinyMap) basicArray.get(j);
                            if (basicRow.getPrimitive("month_year").asDD().isEqual(salarySum.monthYear))
                                basicRow.setParam("left", new DestinyPrimitive(true));
                        }
                    } else {

                        DestinyDecimal tempRateZus;
                        // Here the ratio is a plain fraction of month totals to 4 places, not the
                        // percentage stored on rows.
                        if (salarySum.podstZus.isEqualZero())
                            tempRateZus = DestinyDecimal.ZERO;
                        else
                            tempRateZus = salarySum.zus51pr.divide(salarySum.podstZus, 4);

                        // Month value: plzas, plus przedDop scaled from days worked to days to
                        // work, plus otherVar, less the deduction share, plus the ready basis, all
                        // over 30. Example: 4000 + 400/16*20 + 100 = 4600; less 630.66 at 0.1371
                        // gives 3969.34, and /30 gives 132.3113333333.
                        DestinyDecimal valueMonth = salarySum.plzasSum;
                        if (!salarySum.przedDopSum.isEqualZero()) {
                            DestinyDecimal dop;
                            // With zero days worked the supplemented part is dropped instead of
                            // dividing by zero.
                            if (salarySum.dayWorked.isEqualZero())
                                dop = DestinyDecimal.ZERO;
                            else
                                dop = salarySum.przedDopSum.divide(salarySum.dayWorked, 10).multiply(salarySum.dayToWork, 2);
                            valueMonth = valueMonth.add(dop);
                        }

                        //skladniki zmienne
                        valueMonth = valueMonth.add(salarySum.otherVarSum);

                        DestinyDecimal zus51 = valueMonth.multiply(tempRateZus, 2);
                        valueMonth = valueMonth.subtract(zus51);

                        // The ready basis is added after the deduction, so it is not reduced a
                        // second time.
                        valueMonth = valueMonth.add(salarySum.podstawaZasilekSum);

                        valueMonth = valueMonth.divide(BENEFIT_DAY, 10);

                        value = value.add(valueMonth);
                        isOneMonthToCount = true;
                    }
                } else {
                    if (!isWarning) {
                        isWarning = true;
                        countSalary.comment += " UWAGA!!! - Ilość dni do przepracowania w niektórych miesiącach wynosi zero - szczegóły na zakładce podstawy chorobowe.\n\n";
                    }
                    DestinyMap basicRow = new DestinyMap();
                    basicRow.setParam("month_year", new DestinyPrimitive(actMonth));
                    basicRow.setParam("note", new DestinyPrimitive("UWAGA!!! Brak ilości dni do przepracowania w miesiącu.\n\n"));
                    basicArray.addMapParam(basicRow);
                    isEmptyMonth = true;
                }

                actMonth = incMonthYear(actMonth, 1);
            }

            // If no month counted, current basic pay stands in. Its rate is the sum of three
            // contribution rates taken as a percentage. After the loop, actMonth is the month
            // after the window.
            if (!isOneMonthToCount) {
                //Policz na podstawie płacy zasadniczej bieżącej umowy, funkcyjnej, chorobowej
                DestinyMap basicRow = new DestinyMap();
                basicRow.setParam("month_year", new DestinyPrimitive(actMonth));
                basicRow.setParam("plzas", new DestinyPrimitive(countSalary.getPlZasSum(countSalary.actEdit)));

                DestinyDecimal tempRateZus = new DestinyDecimal(countSalary.getFunEmPrRate().add(countSalary.getFunRenPrRate().add(countSalary.getFunChorRate())));
                basicRow.setParam("zus", new DestinyPrimitive(tempRateZus));
                basicRow.setParam("note", new DestinyPrimitive("Obliczono tylko na podstawie płacy zasadniczej!!!"));
                basicArray.addMapParam(basicRow);

                // Forcing the divisor to 1 means value100 never divides by zero, even when every
                // month was skipped.
                countMonthToDivide = 1;
                value = basicRow.getPrimitive("plzas").asDD();
                // Example: 4000 at 13.71 gives 548.40, which leaves 3451.60, and /30 gives
                // 115.0533333333.
                DestinyDecimal zus51 = value.multiply(tempRateZus, 2).divide(new DestinyDecimal(100), 2);
                value = value.subtract(zus51);
                value = value.add(basicRow.getPrimitive("podst_chorob").asDD());

                basicRow.setParam("month_basic", new DestinyPrimitive(value));
                basicRow.setParam("month_basic_part", new DestinyPrimitive(value.divide(new DestinyDecimal(countMonthToDivide), 6)));

                value = value.divide(BENEFIT_DAY, 10);
                basicRow.setParam("basic_value", new DestinyPrimitive(value));
            }

            // Averages the daily values over the counted months to 2 places; 132.31 + 130.00 +
            // 128.00 over 3 gives 130.10. The result is then raised to getMinimalZusBasic if
            // lower.
            DestinyDecimal value100 = value.divide(new DestinyDecimal(countMonthToDivide), 2);

            //jeśli wyliczona stawka mniejsza niż minimalna, to złam ją
            DestinyDecimal min100 = countSalary.salaryContractUtils.getMinimalZusBasic();
            if (value100.lessThan(min100)) {
                value100 = min100;
            }

            countSalary.actEdit.setFinalValue("staw_ch100", value100);

            // Per-row breakdown, skipping rows flagged left. It repeats the month formula on each
            // row's own amounts with the row's percentage rate and the month's day counts.
            // basic_value is the row's daily value divided by the month divisor, so each row shows
            // its part of the average.
            for (int i = 0; i < basicArray.size(); i++) {
                DestinyDecimal valueRow;
                DestinyMap basicRow = (DestinyMap) basicArray.get(i);
                if (!basicRow.getPrimitive("left").asBoolean()) {
                    salarySum = getSalarySum(basicRow.getPrimitive("month_year").asInt());
                    // Rows in months with days to work and no ready basis use the component
                    // formula. Every other row takes only its podst_chorob.
                    if (salarySum.dayToWork != null && !salarySum.dayToWork.isEqualZero() && basicRow.getPrimitive("podst_chorob").asDD().isEqualZero()) {
                        DestinyDecimal tempRateZus = basicRow.getPrimitive("zus").asDD();

                        // With zero days worked, po_dop stays zero.
                        if (salarySum.dayWorked.isEqualZero())
                            valueRow = DestinyDecimal.ZERO;
                        else
                            valueRow = basicRow.getPrimitive("przed_dop").asDD().divide(salarySum.dayWorked, 10).multiply(salarySum.dayToWork, 2);
                        basicRow.setParam("po_dop", new DestinyPrimitive(valueRow));

                        valueRow = valueRow.add(basicRow.getPrimitive("plzas").asDD()).add(basicRow.getPrimitive("variable").asDD());

                        // The row's zus is a percentage, hence the division by 100.
                        DestinyDecimal zus51 = valueRow.multiply(tempRateZus, 2).divide(new DestinyDecimal(100), 2);

                        valueRow = valueRow.subtract(zus51);

                        valueRow = valueRow.add(basicRow.getPrimitive("podst_chorob").asDD());

                        basicRow.setParam("month_basic", new DestinyPrimitive(valueRow));
                        basicRow.setParam("month_basic_part", new DestinyPrimitive(valueRow.divide(new DestinyDecimal(countMonthToDivide), 6)));

                        valueRow = valueRow.divide(BENEFIT_DAY, 10);

                        valueRow = valueRow.divide(new DestinyDecimal(countMonthToDivide), 6);

                        basicRow.setParam("il_dni_do", new DestinyPrimitive(salarySum.dayToWork));
                        basicRow.setParam("il_dni_pr", new DestinyPrimitive(salarySum.dayWorked));
                        basicRow.setParam("basic_value", new DestinyPrimitive(valueRow));
                    } else {
                        valueRow = basicRow.getPrimitive("podst_chorob").asDD();

                        basicRow.setParam("month_basic", new DestinyPrimitive(valueRow));
                        basicRow.setParam("month_basic_part", new DestinyPrimitive(valueRow.divide(new DestinyDecimal(countMonthToDivide), 6)));

                        valueRow = valueRow.divide(BENEFIT_DAY, 10);

                        valueRow = valueRow.divide(new DestinyDecimal(countMonthToDivide), 6);

                        basicRow.setParam("basic_value", new DestinyPrimitive(valueRow));
                    }
                }
            }
        }

        // Same clearing rule as the vacation path. After a copied rate, value holds that rate.
        if (value.isEqualZero() && !isEmptyMonth)
            countSalary.actEdit.field("benefit_basic").clear(true);
        else
            countSalary.actEdit.field("benefit_basic").value(basicArray);
    }

    /**
     * For sickness, COMP_COMPLEMENTED components go to the przedDop sums and COMP_CONST components
     * to the plzas sums. Other kinds are ignored, and components whose sys field is unknown are
     * skipped.
     */
    private void addPayrollComponentZus(SalarySum salarySum, DestinyMap salary, List<ComponentsOfPayroll> payrollComponents) {
        for (ComponentsOfPayroll component : payrollComponents) {
            if (component.idPayrollCompIll().asLong() == SysConstPayrollCompIll.COMP_COMPLEMENTED) {
                SysField sysField = countSalary.actContext.manager.fieldsById().get(component.idSysFieldSalaries());
                if (sysField == null)
                    //samo pole moglo zostać usunięte, bo nie istnieje
                    continue;
                String name = sysField.fieldName().asString();
                String title = sysField.title().asString();
                addZasadniczaVariableZus(salarySum, salary, name, title);
            } else if (component.idPayrollCompIll().asLong() == SysConstPayrollCompIll.COMP_CONST) {
                SysField sysField = countSalary.actContext.manager.fieldsById().get(component.idSysFieldSalaries());
                if (sysField == null)
                    //samo pole moglo zostać usunięte, bo nie istnieje
                    continue;
                String name = sysField.fieldName().asString();
                String title = sysField.title().asString();
                addZasadniczaZus(salarySum, salary, name, title);
            }
        }
    }

    /**
     * Uses the salarySum field, not a parameter, so it must run while that field points at the
     * current row's month, as it does when setZUSBasic calls it.
     */
    private void addVariableZusDD(DestinyDecimal value, String caption) {
        if (!value.isEqualZero()) {
            salarySum.otherVarSum = salarySum.otherVarSum.add(value);
            salarySum.tempOtherVarSum = salarySum.tempOtherVarSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Like addVariableZusDD, but adds into the przedDop sums, again through the salarySum field.
     */
    private void addZasadniczaVariableZusDD(DestinyDecimal value, String caption) {
        if (!value.isEqualZero()) {
            salarySum.przedDopSum = salarySum.przedDopSum.add(value);
            salarySum.tempPrzedDopSum = salarySum.tempPrzedDopSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Adds a nonzero field value to the plzas sums and notes it with two-place currency
     * formatting.
     */
    private void addZasadniczaZus(SalarySum salarySum, DestinyMap salary, String field, String caption) {
        DestinyDecimal value = salary.getPrimitive(field).asDD();
        if (!value.isEqualZero()) {
            salarySum.plzasSum = salarySum.plzasSum.add(value);
            salarySum.tempPlzasSum = salarySum.tempPlzasSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Adds into the przedDop sums, which setZUSBasic later scales from days worked to days to
     * work.
     */
    private void addZasadniczaVariableZus(SalarySum salarySum, DestinyMap salary, String field, String caption) {
        DestinyDecimal value = salary.getPrimitive(field).asDD();
        if (!value.isEqualZero()) {
            salarySum.przedDopSum = salarySum.przedDopSum.add(value);
            salarySum.tempPrzedDopSum = salarySum.tempPrzedDopSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Adds into the otherVar sums, which are counted without day scaling.
     */
    private void addVariableZus(SalarySum salarySum, DestinyMap salary, String field, String caption) {
        DestinyDecimal value = salary.getPrimitive(field).asDD();
        if (!value.isEqualZero()) {
            salarySum.otherVarSum = salarySum.otherVarSum.add(value);
            salarySum.tempOtherVarSum = salarySum.tempOtherVarSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Adds into the podstawaZasilek sums, which are added after the deduction and without scaling.
     */
    private void addPodstawaChorob(SalarySum salarySum, DestinyMap salary, String field, String caption) {
        DestinyDecimal value = salary.getPrimitive(field).asDD();
        if (!value.isEqualZero()) {
            salarySum.podstawaZasilekSum = salarySum.podstawaZasilekSum.add(value);
            salarySum.tempPodstawaZasilekSum = salarySum.tempPodstawaZasilekSum.add(value);
            salarySum.note += " " + caption + ": " + value.toPrimitive().formatCurrency(2) + "; ";
        }
    }

    /**
     * Adds to the month totals of zus_51_pr and podst_zus; their ratio later gives the month's
     * deduction fraction.
     */
    private void addSkladkiZus(SalarySum salarySum, DestinyMap salary) {
        //sumuj stawki ZUS
        DestinyDecimal value = salary.getPrimitive("zus_51_pr").asDD();
        if (!value.isEqualZero())
            salarySum.zus51pr = salarySum.zus51pr.add(value);

        value = salary.getPrimitive("podst_zus").asDD();
        if (!value.isEqualZero())
            salarySum.podstZus = salarySum.podstZus.add(value);
    }

    /**
     * Vacation days plus paid-absence days, counted as worked days in the sickness path.
     */
    private DestinyDecimal getSumDayOffLikeWorkedToBeneft(DestinyMap sal) {
        return sal.getPrimitive("il_dni_urlop").asDD().add(sal.getPrimitive("il_dni_nieob_plat").asDD());
    }

    /**
     * Sum of seven hour fields of the row: il_godz_urlop and its variants, il_godz_krew,
     * il_godz_nieob_plat and il_godz_posz_prac. These hours are priced at the constant vacation
     * rate.
     */
    private DestinyDecimal getDayOffHourLikeWorked(DestinyMap sal) {
        return sal.getPrimitive("il_godz_urlop").asDD().add(
                sal.getPrimitive("il_godz_urlop_ok").asDD().add(
                        sal.getPrimitive("il_godz_urlop_od").asDD().add(
                                sal.getPrimitive("il_godz_urlop_kont").asDD().add(
                                        sal.getPrimitive("il_godz_krew").asDD().add(
                                                sal.getPrimitive("il_godz_nieob_plat").asDD().add(
                                                        sal.getPrimitive("il_godz_posz_prac").asDD()))))));
    }


    /**
     * Window from countBackMonth months before the payroll month to the month before it, clipped
     * to employment, with the end never before the start. Example: employment 2023-05-15 and
     * payroll 202402 give start 202302, clipped to 202305, then 202306 because employment began
     * after day 1. The end is 202401, so countBackMonth becomes 8.
     */
    private void setStartEndMonthToBenefit() throws DestinyGlobalException {
        new EmploymentSummaryManager(countSalary.actContext);

        // Clears the earlier-rate state so that a result from a previous call cannot carry over.
        monthPoprzedniaStawkaChorobowego100 = 0;
        poprzedniaStawkaChorobowego100 = null;

        endMonthZus = decMonthYear(countSalary.actPayroll.payrollMonth().asInt(), 1);
        startMonthZus = decMonthYear(countSalary.actPayroll.payrollMonth().asInt(), countBackMonth);

        if (startMonthZus < employmentDate)
            startMonthZus = employmentDate;
        if (endMonthZus < startMonthZus)
            endMonthZus = startMonthZus;

        // A partial first month is dropped only when at least one later month remains in the
        // window.
        if (startMonthZus < endMonthZus && startMonthZus == employmentDate)
        {
            if (countSalary.employmentForm.dateIn().asDateTime().getDayOfMonth() > 1)
            {
                startMonthZus = incMonthYear(startMonthZus, 1);
            }
        }


        // True only when the window is the employment month alone and that month is also the
        // payroll month.
        if (startMonthZus == endMonthZus && startMonthZus == employmentDate)
            if (countSalary.actPayroll.payrollMonth().asInt() == startMonthZus)
                getThisMonthAsWorked = true;

        // Walks back from endMonthZus toward startMonthZus. Rows are loaded only for the end month
        // and the two before it, since the inclusive count must stay below 4; older months are
        // passed over until the start.
        if (startMonthZus < endMonthZus) {
            //  Szukanie czy nie ma stawki wcześniejszej w ciągu 3 miesięcy
            int actMonth = endMonthZus;
            boolean endLoop = false;
            while (!endLoop) {
                DateTime startDate = getDateFromMonth(actMonth);
                startDate.plusMonths(1);

                if (howManyMonthBetween(endMonthZus, actMonth) < 4) {
                    salaries = salaryList.getSalaryForMonth(actMonth, actMonth);
                    salarySumMap = new HashMap<Integer, SalarySum>();

                    for (int i = 0; i < salaries.size(); i++) {
                        salary = salaries.getMap(i);
                        //wczytaj listę płac
                        payroll = countSalary.getPayroll(salary.getPrimitive("id_payroll"));

                        // Only main payroll rows with a sick or benefit day qualify. If several
                        // qualify in one month, the last one read wins, because the row loop does
                        // not stop early.
                        if (payroll.payrollTemplate().idPayrollTemplateType().asLong() == SysConstPayrollTemplateType.MAIN_PAYROLL) {
                            if (isZusBenefitDayOnSalary(salary)) {
                                poprzedniaStawkaChorobowego100 = salary.getPrimitive("staw_ch100").asDD();
                                monthPoprzedniaStawkaChorobowego100 = actMonth;
                                poprzedniaStawkaChorobowego100Wymuszenie = salary.getMapParam("_f_staw_ch100");
                                poprzedniaStawkaChorobowego100Podstawy = salary.getArrayParam("benefit_basic");
                                endLoop = true;
                            }
                        }
                    }
                }
                if (!endLoop) {
                    actMonth = decMonthYear(actMonth, 1);
                    if (actMonth < startMonthZus)
                        endLoop = true;
                }
            }
        }
        // The final window size replaces the look-back length and is at least 1.
        countBackMonth = howManyMonthBetween(startMonthZus, endMonthZus);
    }

    /**
     * True if any of il_dni_chor, il_dni_zasilkow, il_dni_ch80 or il_dni_ch100 is nonzero, or if
     * the paid flag read here is set.
     */
    private boolean isZusBenefitDayOnSalary(DestinyMap salary) {
        return (!salary.getPrimitive("il_dni_chor").asDD().isEqualZero() ||
                !salary.getPrimitive("il_dni_zasilkow").asDD().isEqualZero() ||
                salary.getPrimitive("befefit_paid").asBoolean() ||
                !salary.getPrimitive("il_dni_ch80").asDD().isEqualZero() ||
                !salary.getPrimitive("il_dni_ch100").asDD().isEqualZero());
    }
}
