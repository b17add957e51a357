/*
 * Computes salary figures for one employee's payroll form from the employment summaries of a
 * settlement period. It reads dates, the data context and the edited form from a CountSalary
 * instance and writes its results back into that form. prepareData must run first: it loads the
 * summaries, records the last one, notes whether key contract values stayed the same and fills the
 * grade-group and position fields, and the summing, day and last-contract methods read what it
 * sets. Day counts come from dividing hours by each position's hours per day. A payroll component
 * gets its value from the contract, a dated value row or a script, after a count check and a range
 * check, and is then adjusted by the contract multiplier or exclusion flag and stored in form
 * fields.
 */
package pl.qualanix.business.common.salary;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.absence.AbsenceUtils;
import pl.qualanix.business.common.domains.TableDomainComponentsOfPayroll;
import pl.qualanix.business.common.domains.TableDomainZusAbsence;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompCount;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompDayoff;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompKind;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompRange;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.tms.records.EmploymentSummary;
import pl.qualanix.business.common.tms.records.EmploymentSummaryManager;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.scriptengine.ScriptExecutionParams;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.business.common.sysconst.SysConstPayrollTemplateType;

/**
 * Class wraps methods used to controll salary and worker contract
 */
public class SalaryWorkerContractUtils {
    /**
     * mapy elemntów zasadniczych na wszytkich stanowiskach, oraz w całym etacie
     */
    DestinyMap positions = new DestinyMap();
    /**
     * Shared calculation context. Every method reads dates, the employment form, the payroll
     * template, the data context and the edited form (actEdit) through this object, and many write
     * their results into that form, so results depend on its current state.
     */
    CountSalary countSalary;
    /**
     * obsługa wyliczeń wartości umowy pracownika
     */
    public EmploymentSummaryManager empSumMan;
    /**
     * dokumenty umowy pracownika we wskazanym okresie rozliczeniowym
     */
    List<EmploymentSummary> workerContract;
    /**
     * Czy wszystkie elemnty zasadnicze na stanowiskach w etacie są takie same
     */
    public boolean everyTheSame;
    /**
     * czy brak podstawowych danych umownych
     */
    public boolean noWorkerContract;
    /**
     * ostatnia umowa uatrudnienia o trwałym znaczeniu
     */
    public EmploymentSummary lastWorkerContract;
    /**
     * skladniki wynagrodzenia
     */
    ComponentsOfPayroll componentsOfPayroll;
    /**
     * wszystkie skadniki wynagrodzenia dla systemu
     */
    Map<Long, ComponentsOfPayroll> payrollComponents;
    private DateTime firstJobDayInMonth;

    public SalaryWorkerContractUtils(CountSalary salary) throws DestinyGlobalException {
        countSalary = salary;
        // The ComponentsOfPayroll instance is built only to load the full component list.
        // getAllAsMapById gives the id-keyed map that getStandardIndividualBasic uses to find a
        // component and to fall back to the standard rate when the id is absent.
        componentsOfPayroll = new ComponentsOfPayroll(null, salary.actContext.getDataProvider().getExecutor());
        payrollComponents = componentsOfPayroll.getAllAsMapById();
    }

    /**
     * Sprawdza czy pomiędzy kolejnymi wymiarami czasu pracy zmieniły się dane
     * umowy na stanowiskach: wartość składnika głównego, etat oraz składniki
     * zasadnicze.
     *
     * @return
     * @throws DestinyGlobalException
     */
    public boolean checkIsAnyDifferent() throws DestinyGlobalException {
        // Works in two passes over the summaries from prepareData, which calls it only for a
        // non-empty list. The first summary sets a baseline map per worker position id, each later
        // summary is compared with it, and the first mismatch returns true.
        EmploymentSummary workerPosition;
        DestinyMap salaryElements;
        DestinyMap payrollRow;
        ComponentsOfPayroll payrollComp;
        int countElem;
        // przejdz sumaryczne umowy
        if (workerContract.size() == 1) {
            // A single summary has nothing to compare against, so the positions are reported as
            // unchanged.
            return false;
        }
        // Baseline pass: for each position of the first summary, store the main component value
        // under "_main", the hours per day under "_etat" and the value of each component of type
        // 8589934922 under its component id.
        for (int j = 0; j < workerContract.get(0).positions().size(); j++) {
            workerPosition = workerContract.get(0).positions().get(j);
            salaryElements = new DestinyMap();
            positions.setParam(workerPosition.getTermsAndConditions().idWorkerPosition()
                    .asString(), salaryElements);
            salaryElements.setParam("_main",
                    workerPosition.getTermsAndConditions().mainComponentOfPayrollValue());
            salaryElements.setParam("_etat",
                    workerPosition.getTermsAndConditions().hourPerDay().toPrimitive());
            for (int k = 0; k < workerPosition.getTermsAndConditions().
                    componentsOfPayroll().size(); k++) {
                payrollRow = workerPosition.getTermsAndConditions().
                        componentsOfPayroll().getArray().getMap(k);
                payrollComp = countSalary.getPayrollComponent(payrollRow
                        .getPrimitive("id_components_of_payroll"));
                // Only components of type 8589934922 take part in the comparison, so other
                // components on the contract may differ without changing the result.
                if (payrollComp.idPayrollCompType().asLong() == 8589934922L) {
                    salaryElements.setParam(payrollComp.id().asString(),
                            payrollRow.getPrimitive("value"));
                }
            }
        }
        // Comparison pass from the second summary on. Positions are matched by worker position id,
        // so the order of positions within a summary does not matter.
        for (int i = 1; i < workerContract.size(); i++) {
            for (int j = 0; j < workerContract.get(i).positions().size(); j++) {
                workerPosition = workerContract.get(i).positions().get(j);
                salaryElements = positions.getMapParam(workerPosition.getTermsAndConditions()
                        .idWorkerPosition().asString());
                if (!salaryElements.getParam("_main").asPrimitive().asDD().isEqual(
                        workerPosition.getTermsAndConditions().mainComponentOfPayrollValue()
                        .asDD())) {
                    return true;
                }
                if (!salaryElements.getParam("_etat").asPrimitive().asDD().isEqual(
                        workerPosition.getTermsAndConditions().hourPerDay()
                        .toPrimitive().asDD())) {
                    return true;
                }
                // countElem starts at 2 for the "_main" and "_etat" keys and grows by one for each
                // component of type 8589934922, so it equals the baseline map size only when the
                // count of such components matches.
                countElem = 2;
                for (int k = 0; k < workerPosition.getTermsAndConditions().
                        componentsOfPayroll().size(); k++) {
                    payrollRow = workerPosition.getTermsAndConditions().
                            componentsOfPayroll().getArray().getMap(k);
                    payrollComp = countSalary.getPayrollComponent(payrollRow
                            .getPrimitive("id_components_of_payroll"));
                    if (payrollComp.idPayrollCompType().asLong() == 8589934922L) {
                        countElem++;
                        DestinyPrimitive value = salaryElements.
                                getPrimitive(payrollComp.id().asString());
                        if (!value.asDD().isEqual(payrollRow.getPrimitive("value").asDD())) {
                            return true;
                        }
                    }
                }
                // Example: the baseline held two such components (map size 4) and the later
                // summary has one, so countElem is 3 and the method returns true even though the
                // remaining value matched.
                if (countElem != salaryElements.size()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Suma wymiaru godzinowego dla tego okresu
     *
     * @return
     */
    public DestinyDecimal getStatutoryHoursToBeWorked() {
        // Adds the whole-hour part of each summary's duration. getStandardHours truncates, so 7 h
        // 30 min contributes 7, and the minutes are dropped per summary rather than on the total.
        long result = 0L;
        for (int i = 0; i < workerContract.size(); i++) {
            result += workerContract.get(i).getStatutoryHoursToBeWorked().getStandardHours();
        }
        return new DestinyDecimal(result);
    }

    /**
     * Suma wymaianego czasu pracy w dniach w tym okresie
     *
     * @return
     */
    public DestinyDecimal getStatutoryDaysToBeWorked() {
        EmploymentSummary workerPosition;
        // Converts hours to days per position rather than per summary, because hours per day can
        // differ between positions. Example: two positions with 80 hours each at 4 hours per day
        // give 20 + 20 = 40 days.
        DestinyDecimal result = DestinyDecimal.ZERO;
        for (int i = 0; i < workerContract.size(); i++) {
            for (int j = 0; j < workerContract.get(i).positions().size(); j++) {
                workerPosition = workerContract.get(i).positions().get(j);
                long hour = workerPosition.getStatutoryHoursToBeWorked().getStandardHours();
                DestinyDecimal hourPerDay = workerPosition.getTermsAndConditions().hourPerDay();
                result = result.add(new DestinyDecimal(hour).divide(hourPerDay));
            }
        }
        return new DestinyDecimal(result);
    }

    /**
     * liczba dni kalendarzowych w których umowa była zawarta, czyli realnie
     * statutowa liczba dni pracy + dni nie pracujace
     *
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getCalendaryDaysToBeWorked() throws DestinyGlobalException {
        // Hours outside employment in the month are turned into days using the overall hours per
        // day of the first summary's contract, then added to the statutory days. Example: 16 hours
        // at 8 hours per day give 2 days, so 20 statutory days become 22.
        DestinyDecimal dayOut = new DestinyDecimal(getDurationWithoutEmploymentInMonth())
                .divide(workerContract.get(0).getWorkerContract().termsAndConditions().overallHourPerDay());
        return getStatutoryDaysToBeWorked().add(dayOut);
    }

    /**
     * Wylicza podsumowania umów pracownika w okresie rozliczeniowym i ustawia
     * zmienne noWorkerContract, everyTheSame, lastWorkerContract oraz pola
     * grupy zaszeregowania i stanowiska na formularzu.
     *
     * @throws DestinyGlobalException
     */
    public void prepareData() throws DestinyGlobalException {
        // Must run before the other instance methods, because it creates the summary manager and
        // fills workerContract and lastWorkerContract, which they read. The period runs from
        // startDate to endDateToSQL of the shared context.
        empSumMan = new EmploymentSummaryManager(countSalary.actContext);
        workerContract = empSumMan.calcSummary(countSalary.actEdit.field("id_employment_form")
                .value(), countSalary.startDate, countSalary.endDateToSQL);
        // With no summaries the flags are set and lastWorkerContract is cleared, and the form's
        // grade-group and position fields are left as they were.
        if (workerContract.size() == 0) {
            noWorkerContract = true;
            everyTheSame = false;
            lastWorkerContract = null;
        } else {
            // The last summary in the list becomes the source for every last-contract method and
            // for the grade-group and position ids written to the form below.
            lastWorkerContract = workerContract.get(workerContract.size() - 1);
            everyTheSame = !checkIsAnyDifferent();
            // Both form fields receive the id from the first position of the last summary, or "0"
            // when that summary has no positions.
            countSalary.actEdit.field("id_worker_grade_group").value(getIdWorkerGradeGroup());
            countSalary.actEdit.field("id_worker_positon").value(getIdWorkerPositions());
        }
    }

    /**
     * liczba godzin bez zatrudnienia w danym miesiącu
     *
     * @return
     * @throws DestinyGlobalException
     */
    public long getDurationWithoutEmploymentInMonth() throws DestinyGlobalException {
        // Relies on empSumMan, which exists only after prepareData has run.
        return empSumMan.getDurationWithoutEmploymentInMonth().getStandardHours();
    }

    /**
     * zwraca tabele przerw w zatrudnieniu w tym okresie
     *
     * @return
     * @throws DestinyGlobalException
     */
    public TableDomainZusAbsence getZusAbsenceForSalary() throws DestinyGlobalException {
        return empSumMan.getZusAbsenceForSalary();
    }

    /**
     * Przepracowane godziny w tym okresie
     *
     * @return
     */
    public DestinyDecimal getHoursWorked() {
        // Same summing as for the statutory hours: the whole hours of each summary, added as
        // longs.
        long result = 0L;
        for (int i = 0; i < workerContract.size(); i++) {
            result += workerContract.get(i).getHoursWorked().getStandardHours();
        }
        return new DestinyDecimal(result);
    }

    /**
     * Przepracowane dni
     *
     * @return
     */
    public DestinyDecimal getDaysWorked() {
        return getDaysWorked(workerContract);
    }

    /**
     * przepracowane dni z danych wymiarów czasu pracy
     *
     * @param workerContractStatic
     * @return
     */
    public static DestinyDecimal getDaysWorked(List<EmploymentSummary> workerContractStatic) {
        EmploymentSummary workerPosition;
        // Static, so it can be applied to any list of summaries. Each position's worked hours are
        // divided by that position's hours per day. Example: 120 worked hours at 8 hours per day
        // add 15 days.
        DestinyDecimal result = DestinyDecimal.ZERO;
        for (int i = 0; i < workerContractStatic.size(); i++) {
            for (int j = 0; j < workerContractStatic.get(i).positions().size(); j++) {
                workerPosition = workerContractStatic.get(i).positions().get(j);
                long hour = workerPosition.getHoursWorked().getStandardHours();
                DestinyDecimal hourPerDay = workerPosition.getTermsAndConditions().hourPerDay();
                result = result.add(new DestinyDecimal(hour).divide(hourPerDay));
            }
        }
        return new DestinyDecimal(result);
    }

    /**
     * Suma dni dla zadanego symbolu
     *
     * @param idTaskPrototype
     * @return
     */
    public DestinyDecimal getSymbolDaysDuration(long idTaskPrototype) {
        EmploymentSummary workerPosition;
        // Days for one task prototype, converted per position with that position's hours per day
        // as in getDaysWorked. The hour total in getSymbolDuration below is summed per summary
        // instead.
        DestinyDecimal result = DestinyDecimal.ZERO;
        for (int i = 0; i < workerContract.size(); i++) {
            for (int j = 0; j < workerContract.get(i).positions().size(); j++) {
                workerPosition = workerContract.get(i).positions().get(j);
                long hour = workerPosition.getSymbolDuration(idTaskPrototype).getStandardHours();
                DestinyDecimal hourPerDay = workerPosition.getTermsAndConditions().hourPerDay();
                result = result.add(new DestinyDecimal(hour).divide(hourPerDay));
            }
        }
        return new DestinyDecimal(result);
    }

    /**
     * Suma godzin zadanej nieobecności
     *
     * @param idTaskPrototype
     * @return
     */
    public DestinyDecimal getSymbolDuration(long idTaskPrototype) {
        // Sums the whole hours of the given task prototype for each summary; an id with no entries
        // adds nothing.
        long result = 0L;
        for (int i = 0; i < workerContract.size(); i++) {
            result += workerContract.get(i).getSymbolDuration(idTaskPrototype).getStandardHours();
        }
        return new DestinyDecimal(result);
    }

    /**
     * suma godzin za necnionych przerwach w zatrudnieniu zwiazane z przerwa z
     * ZUSem za ten okres<br>
     * np. urlop bezpłatny za jeden dzień
     *
     * @return
     */
    public DestinyDecimal getWorkHoursOfZusLeave() {
        // Summed per summary in whole hours, like the other hour totals.
        long result = 0L;
        for (int i = 0; i < workerContract.size(); i++) {
            result += workerContract.get(i).getWorkHoursOfZusLeave().getStandardHours();
        }
        return new DestinyDecimal(result);
    }

    /**
     * suma dni za necnionych przerwach w zatrudnieniu zwiazane z przerwa z
     * ZUSem
     *
     * @return
     */
    public DestinyDecimal getDaysOfZusLeave(long idTaskPrototype) {
        // Unlike the hour-based day methods, this adds the day counts each summary reports
        // directly, with no division by hours per day.
        long result = 0L;
        for (int i = 0; i < workerContract.size(); i++) {
            result += workerContract.get(i).getDaysOfZusLeave(idTaskPrototype);
        }
        return new DestinyDecimal(result);
    }

    /**
     * liczba dni niepracujacych w danym okresie, czyli dni kalendarzowe umowy
     * minus dni przepracowane
     *
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getDaysNotWorked() throws DestinyGlobalException {
        // Calendar contract days minus worked days. Example: 22 calendar days and 18 worked days
        // give 4.
        DestinyDecimal dni = getCalendaryDaysToBeWorked().subtract(getDaysWorked());
        return dni;
    }

    /**
     * Czy na którymś stanowisku brak ustalonego harmonogramu czasu pracy
     *
     * @return
     */
    public boolean isAnyUnterminatedShedule() {
        // Returns true as soon as any position in any summary has schedule id 8589934593 or
        // schedule id 0; an empty list gives false.
        EmploymentSummary worker;
        for (int i = 0; i < workerContract.size(); i++) {
            for (int j = 0; j < workerContract.get(i).positions().size(); j++) {
                worker = workerContract.get(i).positions().get(j);
                if (worker.getTermsAndConditions().idWorkSchedule().asLong()
                        == 8589934593L) {
                    return true;
                } else if (worker.getTermsAndConditions().idWorkSchedule().asLong() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Czy dany element wynagrodzenia jest wstawiony na ostatniej umowie
     *
     * @param skladnik
     * @return
     * @throws DestinyGlobalException
     */
    public boolean isLastContractMainComponent(long skladnik) throws DestinyGlobalException {
        EmploymentSummary workerPosition;
        // Needs prepareData to have found at least one summary, since it reads lastWorkerContract
        // directly. Only each position's main component is checked, not the other components
        // listed on the contract.
        for (int j = 0; j < lastWorkerContract.positions().size(); j++) {
            workerPosition = lastWorkerContract.positions().get(j);
            if (workerPosition.getTermsAndConditions().idComponentsOfPayroll().asLong() == skladnik) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zwraca wartość pobrana z ostatniej umowy, jakiegos elementu Jeśli nie
     * znajdzie, to jest ZERO
     * <p>
     *
     * @param skladnik - jezeli nie znajdzie to bedzie ZERO, co nam i tak pasi
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getLastContractMainComponent(long skladnik) throws DestinyGlobalException {
        EmploymentSummary workerPosition;
        // Values are added over every position whose main component matches, so two matching
        // positions with 3000 and 1500 return 4500. No match leaves ZERO.
        DestinyDecimal result = DestinyDecimal.ZERO;
        for (int j = 0; j < lastWorkerContract.positions().size(); j++) {
            workerPosition = lastWorkerContract.positions().get(j);
            if (workerPosition.getTermsAndConditions().idComponentsOfPayroll()
                    .asLong() == skladnik) {
                result = result.add(workerPosition.getTermsAndConditions().
                        mainComponentOfPayrollValue().asDD());
            }
        }
        return result;
    }

    /**
     * Ustawia w formularzu dodatkowe pozycje zwiazane z zasadniczym okresem
     * rozliczeniowym - wartości składników z ostatniej umowy, w polach o
     * nazwie równej kodowi składnika.
     */
    public void putAdditionalPlZasElements() throws DestinyGlobalException {
        EmploymentSummary workerPosition;
        // Clearing first keeps values from an earlier calculation from staying in the form when
        // the last contract no longer carries those components.
        clearAllPlZasElements();
        // Reads only the last summary. When two positions carry a component with the same code,
        // the later position's value overwrites the earlier one in the form field named by that
        // code.
        for (int j = 0; j < lastWorkerContract.positions().size(); j++) {
            workerPosition = lastWorkerContract.positions().get(j);
            TableDomainComponentsOfPayroll actComp = workerPosition.getTermsAndConditions().componentsOfPayroll();
            ComponentsOfPayroll actPayrollComp;
            for (int k = 0; k < actComp.size(); k++) {
                actComp.wrap(k);
                actPayrollComp = countSalary.getPayrollComponent(actComp
                        .idComponentsOfPayroll());
                // Components of type 8589934922, 8589935236 or 8589935237 are copied; components
                // of any other type on the contract are skipped.
                if (actPayrollComp.idPayrollCompType().asLong() == 8589934922L) {
                    DestinyDecimal val = actComp.value().asDD();
                    countSalary.actEdit.field(actPayrollComp.code().asString()).value(val);
                }
                if (actPayrollComp.idPayrollCompType().asLong() == 8589935236L
                        || actPayrollComp.idPayrollCompType().asLong() == 8589935237L) {
                    DestinyDecimal val = actComp.value().asDD();
                    countSalary.actEdit.field(actPayrollComp.code().asString()).value(val);
                }
            }
        }
    }

    /**
     * ID pierwszego stanowiska pracownika
     *
     * @return
     * @throws DestinyGlobalException
     */
    String getIdWorkerPositions() throws DestinyGlobalException {
        // Only index 0 is tested, so the result is the first position of the last summary,
        // formatted as an SQL long for direct use in the filters built by countPayrollComponent.
        // "0" covers both the case of no summary and the case of no positions.
        if (lastWorkerContract != null) {
            EmploymentSummary workerPosition;
            int j = 0;
            if (j < lastWorkerContract.positions().size()) {
                workerPosition = lastWorkerContract.positions().get(j);
                return workerPosition.getTermsAndConditions().idWorkerPosition().
                        asSQLString(SQLDataType.LONG);
            }
        }
        return "0";
    }

    /**
     * Grupa zaszeregowania pierwszego stanowiska pracownika
     *
     * @return
     * @throws DestinyGlobalException
     */
    String getIdWorkerGradeGroup() throws DestinyGlobalException {
        // Same rule as getIdWorkerPositions, applied to the grade group: the first position of the
        // last summary, or "0".
        if (lastWorkerContract != null) {
            EmploymentSummary workerPosition;
            int j = 0;
            if (j < lastWorkerContract.positions().size()) {
                workerPosition = lastWorkerContract.positions().get(j);
                return workerPosition.getTermsAndConditions().idWorkerGradeGroup().asSQLString(SQLDataType.LONG);

            }
        }
        return "0";
    }

    /**
     * Wyszukuje w danych zatrudnienia czy znajduje sie poswkadnik
     *
     * @param idPayrollComponent
     * @return null - brak, lub wiersz
     * @throws DestinyGlobalException
     */
    public TableDomainComponentsOfPayroll findPayrollComponentOnContract(DestinyPrimitive idPayrollComponent) throws DestinyGlobalException {
        // Scans every position of the last summary and stops at the first row whose component id
        // matches. The table is returned as it stands after wrap(k), and callers read value(),
        // dontCount() and multiplier() from it. Null means the component is not on the contract or
        // there is no summary.
        if (lastWorkerContract != null) {
            EmploymentSummary workerPosition;
            for (int j = 0; j < lastWorkerContract.positions().size(); j++) {
                workerPosition = lastWorkerContract.positions().get(j);
                TableDomainComponentsOfPayroll actComp = workerPosition.getTermsAndConditions().componentsOfPayroll();
                for (int k = 0; k < actComp.size(); k++) {
                    actComp.wrap(k);
                    if (actComp.idComponentsOfPayroll().asLong() == idPayrollComponent.asLong()) {
                        return actComp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Pobiera sumę elementów wynagrodzenia danego typy
     *
     * @param componentType
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getSumSalaryElementsType(long componentType, boolean makePodstawy) throws DestinyGlobalException {
        // Picks the components of the given type that apply to the employment form's agreement
        // form and the current payroll template. Each is calculated in turn, so the form fields of
        // earlier components are already set when later ones run.
        List<ComponentsOfPayroll> payrollComponents = ComponentsOfPayroll.
                getUserComponents(new DestinyPrimitive(Long.valueOf(componentType)), countSalary.employmentForm
                .idAgreementWorkerForm(), countSalary.payrollTemplate.id(),
                countSalary.actContext);
        DestinyPrimitive day = new DestinyPrimitive(countSalary.endDateToSQL.minusDays(1));
        DestinyDecimal result = DestinyDecimal.ZERO;
        String sysField;
        DestinyDecimal value;
        DestinyMap row = null;
        for (ComponentsOfPayroll payrollComponent : payrollComponents) {
            sysField = payrollComponent.getSysFieldSalariesName(countSalary.actContext);
            // Computing the component writes its form fields, and the value is read back from the
            // form afterwards because the component's script may have changed it.
            countPayrollComponent(payrollComponent);
            value = countSalary.actEdit.field(sysField).value().asDD();
            // With makePodstawy false, the overtime and leave bases are left untouched and only
            // the sum is returned. A component with both the overtime flag and the constant
            // day-off setting feeds both bases.
            if (makePodstawy) {
                if (payrollComponent.countOverhours().asBoolean()) {
                    countSalary.addToOverTimeBasic(value);
                }
                if (payrollComponent.idPayrollCompDayoff().asLong()
                        == SysConstPayrollCompDayoff.COMP_CONST.longValue()) {
                    countSalary.addToPodstawaUrlopu(value);
                }
            }
            // The total uses the final value of each main field, so a call that matches no
            // components returns ZERO.
            result = result.add(countSalary.actEdit.getFinalValue(sysField));
        }
        return result;
    }

    /**
     * Wylicza element wynagrodzenia<br>
     * Zagadnienie istotne to to, że dany element wynagrodzenia wiąze się samym
     * elementem, ale na pasku jest kilka pozycji o róznym identyfikatorze
     *
     * @param payrollComponent
     * @return
     * @throws DestinyGlobalException
     */
    private DestinyDecimal countPayrollComponent(ComponentsOfPayroll payrollComponent) throws DestinyGlobalException {
        // The value is chosen in stages. A hand-entered component keeps what is already on the
        // form; any other kind is priced only when canCountComponent and componentIsInRange both
        // pass, and otherwise stays ZERO. In every case the contract adjustment is applied next,
        // then the result is stored, the component's script runs, and the final main field is
        // returned.
        DestinyMap row = null;
        // Dated value rows are looked up as valid on the period's endDate.
        DestinyPrimitive day = new DestinyPrimitive(countSalary.endDate);
        String sysField = payrollComponent.getSysFieldSalariesName(countSalary.actContext);
        DestinyDecimal basicValue = DestinyDecimal.ZERO;
        TableDomainComponentsOfPayroll contractComponent = findPayrollComponentOnContract(payrollComponent
                .id());
        // For hand-entered components, the source field depends on the type: the Add field for
        // type 8589934922, the 3 field for type 8589935702, and the main field otherwise. These
        // are the same fields the storing step below writes to.
        if (payrollComponent.idPayrollCompKind().asLong()
                == SysConstPayrollCompKind.HAND_PAYROLL_COMPONENT.longValue()) {
            if (payrollComponent.idPayrollCompType().asLong() == 8589934922L) {
                basicValue = countSalary.actEdit.getFinalValue(payrollComponent.
                        getSysFieldSalariesAddName(countSalary.actContext));
            } else if (payrollComponent.idPayrollCompType().asLong() == 8589935702L) {
                basicValue = countSalary.actEdit.getFinalValue(payrollComponent.
                        getSysFieldSalaries3Name(countSalary.actContext));
            } else {
                basicValue = countSalary.actEdit.getFinalValue(payrollComponent.
                        getSysFieldSalariesName(countSalary.actContext));
            }
        } else {
            if (canCountComponent(payrollComponent, contractComponent)
                    && componentIsInRange(payrollComponent)) {
                // A contract entry with a non-zero value wins. Otherwise the value comes from
                // components_payroll_value, filtered by component id alone for the global kind,
                // and by the grade group or worker position as well for the other two kinds. Any
                // other kind leaves row null and the value ZERO.
                if (contractComponent == null || contractComponent.value().asDD().isEqualZero()) {
                    if (payrollComponent.idPayrollCompKind().asLong()
                            == SysConstPayrollCompKind.GLOBAL_COMPONENT.longValue()) {
                        row = SQLUtils.getActualRowForDay(countSalary.actContext,
                                "components_payroll_value", day,
                                false, true, "id_components_of_payroll="
                                + payrollComponent.id().asSQLString(SQLDataType.LONG));
                    } else if (payrollComponent.idPayrollCompKind().asLong()
                            == SysConstPayrollCompKind.GRADE_COMPONENT.longValue()) {
                        row = SQLUtils.getActualRowForDay(countSalary.actContext,
                                "components_payroll_value", day,
                                false, true, "id_components_of_payroll="
                                + payrollComponent.id().asSQLString(SQLDataType.LONG)
                                + " and id_worker_grade_group="
                                + getIdWorkerGradeGroup());
                    } else if (payrollComponent.idPayrollCompKind().asLong()
                            == SysConstPayrollCompKind.POSITION_COMPONENT.longValue()) {
                        row = SQLUtils.getActualRowForDay(countSalary.actContext,
                                "components_payroll_value", day,
                                false, true, "id_components_of_payroll="
                                + payrollComponent.id().asSQLString(SQLDataType.LONG)
                                + " and id_worker_position="
                                + getIdWorkerPositions());
                    }
                    // A found row either names a script, whose result becomes the value, or
                    // carries the value itself. When no row is valid on that day, the value stays
                    // ZERO.
                    if (row != null) {
                        DestinyPrimitive idScript = row.getPrimitive("id_sys_script");
                        if (idScript.hasValue()) {
                            DestinyOptionData optionData = new DestinyOptionData();
                            optionData.def = countSalary.actEdit.getOption();
                            ScriptResult scriptResult = new ScriptExecutorEngine(true)
                                    .runScriptFromId(idScript,
                                            countSalary.actContext, new ScriptExecutionParams(optionData,
                                                    countSalary.actEdit, null));
                            basicValue = scriptResult.result.asPrimitive().asDD();

                        } else {
                            basicValue = row.getDecimal("value");
                        }
                    }
                } else {
                    basicValue = contractComponent.value().asDD();
                }
                // For components marked belittle, the value passes through obliczPlPod. For type
                // 8589934922's sibling type 8589934926, the result of obliczPlPodChor on that
                // value is then subtracted from it.
                if (payrollComponent.belittle().asBoolean()) {
                    if (payrollComponent.idPayrollCompType().asLong()
                            == 8589934926L) {
                        basicValue = countSalary.obliczPlPod(basicValue);
                        DestinyDecimal value = countSalary.obliczPlPodChor(basicValue);
                        basicValue = basicValue.subtract(value);

                    } else {
                        basicValue = countSalary.obliczPlPod(basicValue);
                    }
                }
            }
        }
        // Applied after every branch, including hand-entered components and those that failed the
        // count or range checks, so a contract multiplier or exclusion also acts on those values.
        basicValue = countUsingContractComponent(basicValue, contractComponent);

        // Type 8589934922 stores the value in the Add field and lets
        // obliczPlacePomniejszonaDlaZasadniczych fill the main field. It passes a flag saying
        // whether the component's day-off setting is the constant one.
        if (payrollComponent.idPayrollCompType().asLong() == 8589934922L) {
            countSalary.actEdit.setFinalValue(payrollComponent.
                    getSysFieldSalariesAddName(countSalary.actContext), basicValue);
            countSalary.obliczPlacePomniejszonaDlaZasadniczych(payrollComponent.
                    getSysFieldSalariesAddName(countSalary.actContext), sysField, countSalary.actEdit,
                    payrollComponent.idPayrollCompDayoff().asLong()
                    == SysConstPayrollCompDayoff.COMP_CONST.longValue());
        } else if (payrollComponent.idPayrollCompType().asLong() == 8589935702L) {
            // Type 8589935702 stores the value as a rate and sets the main field to rate times the
            // quantity already in the Add field, rounded to 2 places. Example: 25.50 × 8 gives
            // 204.00.
            String sysFieldStawka = payrollComponent.getSysFieldSalaries3Name(countSalary.actContext);
            countSalary.actEdit.setFinalValue(sysFieldStawka, basicValue);
            String sysFieldIlosc = payrollComponent.getSysFieldSalariesAddName(countSalary.actContext);
            countSalary.actEdit.setFinalValue(sysField, countSalary.actEdit
                    .getFinalValue(sysFieldStawka).multiply(countSalary.actEdit.
                            getFinalValue(sysFieldIlosc), 2));
        } else {
            countSalary.actEdit.setFinalValue(sysField, basicValue);
        }
        // skrypt wyliczeniowy składnika ustawia wartości na formularzu
        if (payrollComponent.idSysScript().hasValue()) {
            // The component's own script runs last and its returned data is loaded into the form,
            // so it may overwrite anything set above.
            DestinyOptionData optionData = new DestinyOptionData();
            optionData.def = countSalary.actEdit.getOption();
            ScriptResult scriptResult = new ScriptExecutorEngine(true)
                    .runScriptFromId(payrollComponent.idSysScript(), countSalary.actContext, new ScriptExecutionParams(optionData, countSalary.actEdit, null));
            countSalary.actEdit.fromData(scriptResult.returnData);
        }

        // The result is read back from the main field, so for type 8589934922 it is what the
        // reduction step and the script left there, not basicValue itself.
        return countSalary.actEdit.getFinalValue(sysField);
    }

    /**
     * Zmodyfikuj na podstawie danych o umowie
     *
     * @param basicValue
     * @param contractComponent
     * @return
     */
    private DestinyDecimal countUsingContractComponent(DestinyDecimal basicValue, TableDomainComponentsOfPayroll contractComponent) {
        // With no contract entry the value passes through unchanged; dontCount forces ZERO.
        if (contractComponent == null) {
            return basicValue;
        } else if (contractComponent.dontCount().asBoolean()) {
            return DestinyDecimal.ZERO;
        } else {
            DestinyDecimal result = basicValue;
            // A zero multiplier means no multiplier, not a zero result. Example: 1000 with
            // multiplier 0.5 gives 500, while with multiplier 0 it stays 1000.
            if (!contractComponent.multiplier().asDD().isEqualZero()) {
                result = basicValue.multiply(contractComponent.multiplier().asDD());
            }
            return result;
        }
    }

    /**
     * Czy można liczyć dany składnik
     *
     * @param payrollComponent
     * @param contractComponent
     * @return
     */
    private boolean canCountComponent(ComponentsOfPayroll payrollComponent,
            TableDomainComponentsOfPayroll contractComponent) {
        // COUNT_IF_ON_CONTRACT needs the component to be on the contract and not excluded.
        // COUNT_ALWAYS fails only when a contract entry exists and is excluded. Any other counting
        // setting allows the count.
        if (payrollComponent.idPayrollCompCount().asLong()
                == SysConstPayrollCompCount.COUNT_IF_ON_CONTRACT.longValue()) {
            return contractComponent != null && !contractComponent.dontCount().asBoolean();
        } else if (payrollComponent.idPayrollCompCount().asLong()
                == SysConstPayrollCompCount.COUNT_ALWAYS.longValue()) {
            return contractComponent == null || !contractComponent.dontCount().asBoolean();
        }
        return true;
    }

    /**
     * czy składnik znajduje sie w odpowiednim zakresie - czyli typie umowy o
     * prace
     *
     * @param payrollComponent
     * @return
     * @throws DestinyGlobalException
     */
    private boolean componentIsInRange(ComponentsOfPayroll payrollComponent) throws DestinyGlobalException {
        // The first two ranges apply only when the template type is MAIN_PAYROLL. The second and
        // third also require the component's agreement form to match the template's.
        if (payrollComponent.idPayrollCompRange().asLong()
                == SysConstPayrollCompRange.RANGE_ALL_EMPLOYMENT_FORM.longValue()
                && countSalary.payrollTemplate.idPayrollTemplateType().asLong()
                == SysConstPayrollTemplateType.MAIN_PAYROLL) {
            return true;
        }
        if (payrollComponent.idPayrollCompRange().asLong()
                == SysConstPayrollCompRange.RANGE_ONE_EMPLOYMENT_FORM_MAIN.longValue()
                && countSalary.payrollTemplate.idPayrollTemplateType().asLong()
                == SysConstPayrollTemplateType.MAIN_PAYROLL
                && payrollComponent.idPayrollCompAgreementWorkerForm().asLong()
                == countSalary.payrollTemplate.idAgreementWorkerForm().asLong()) {
            return true;
        }
        if (payrollComponent.idPayrollCompRange().asLong()
                == SysConstPayrollCompRange.RANGE_ONE_EMPLOYMENT_FORM.longValue()
                && payrollComponent.idPayrollCompAgreementWorkerForm().asLong()
                == countSalary.payrollTemplate.idAgreementWorkerForm().asLong()) {
            return true;
        }
        // For the selected-templates range, the component counts only when
        // payroll_template_components links it to the current template. Any other range value, or
        // a failed condition above, gives false.
        if (payrollComponent.idPayrollCompRange().asLong()
                == SysConstPayrollCompRange.RANGE_ONLY_SELECTED_TEMPLATES.longValue()) {
            DestinyPrimitive value = SQLUtils.getOneSQLValueSelect(countSalary.actContext,
                    "id", "payroll_template_components p", "p",
                    "p.id_components_of_payroll=" + payrollComponent.id().
                    asSQLString(SQLDataType.LONG) + " and p.id_payroll_template=" + countSalary.payrollTemplate.id().
                    asSQLString(SQLDataType.LONG));
            return value.hasValue();
        }
        return false;
    }

    /**
     * Wyczyszcz pola formularza zwiazane z proporcjonalnym wyliczeniem
     * wynagrodzenia
     *
     * @throws DestinyGlobalException
     */
    private void clearAllPlZasElements() throws DestinyGlobalException {
        countSalary.actEdit.setFinalValue("ryc_noc_zas", DestinyDecimal.ZERO);
        countSalary.actEdit.setFinalValue("ryc_dyz_zas", DestinyDecimal.ZERO);
        countSalary.actEdit.setFinalValue("ryc_nadgod_zas", DestinyDecimal.ZERO);
        countSalary.actEdit.setFinalValue("ryc_kon_zas", DestinyDecimal.ZERO);
        countSalary.actEdit.setFinalValue("funkcyjne_zas", DestinyDecimal.ZERO);
    }

    /**
     * Oblicza minimalne wynagrodzenie pracownika
     *
     * @return
     */
    public DestinyDecimal getMinimumGrossSalary() {
        // Scales the lowest salary valid on startDate by getEtat of the last summary. Example:
        // 4000 at 0.5 gives 2000. Needs prepareData to have set lastWorkerContract.
        return countSalary.getLowestSalary(countSalary.startDate).
                multiply(lastWorkerContract.getEtat());
    }

    /**
     * Oblicza minimalną podstawe zus
     *
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getMinimalZusBasic() throws DestinyGlobalException {
        // The three rates are added together and subtracted from 100. The minimum gross is
        // multiplied by the remainder and divided by 3000 to 2 places. Example: rates adding to
        // 13.71 leave 86.29, and 2000 × 86.29 / 3000 gives 57.53.
        DestinyDecimal tempRate = new DestinyDecimal(countSalary.getFunEmPrRate().add(
                countSalary.getFunRenPrRate().add(countSalary.getFunChorRate())));
        tempRate = new DestinyDecimal("100").subtract(tempRate);
        DestinyDecimal result = getMinimumGrossSalary().multiply(tempRate);
        result = result.divide(new DestinyDecimal("3000"), 2);
        return result;
    }

    /**
     * odliczenie korzystania z auta do celów prywatnych
     *
     * @param amount
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getUseCarToPrivProportion(DestinyDecimal amount) throws DestinyGlobalException {
        // When the employed calendar days equal the period's calendar days, the amount is returned
        // whole. Otherwise it is multiplied by the employed days and divided by 30 to 2 places.
        // Example: 300 with 15 employed days gives 150.00.
        if (countSalary.ilDniKalendarzowych == countSalary.ilDniKalendarzowychZatrudnienia) {
            return amount;
        } else {
            return amount.multiply(new DestinyDecimal(countSalary.ilDniKalendarzowychZatrudnienia)).
                    divide(Integer.valueOf(30), 2);
        }
    }

    /**
     * Indywidualna podstawa dla godzin nocnych
     *
     * @param standardRate
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getNightIndividualBasic(DestinyDecimal standardRate) throws DestinyGlobalException {
        // Delegates with a fixed component id, so the standard rate is used when that component
        // yields nothing.
        return getStandardIndividualBasic(standardRate, 8589934604L);
    }

    /**
     * Indywidualna podstawa dla godzin nadliczbowych
     *
     * @param standardRate
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getOvertimeIndividualBasic(DestinyDecimal standardRate) throws DestinyGlobalException {
        return getStandardIndividualBasic(standardRate, 8589934603L);
    }

    /**
     * Standardowe wyliczenie indywidualnej podstawy, uzywane przy wielu
     * wartościach..
     *
     * @param standardRate
     * @param idPayrollComponent
     * @return
     */
    public DestinyDecimal getStandardIndividualBasic(DestinyDecimal standardRate, long idPayrollComponent) throws DestinyGlobalException {
        // Falls back to standardRate when the id is not in the map loaded by the constructor, when
        // the component is inactive, or when its computed value is zero. Computing the component
        // writes its form fields as a side effect.
        ComponentsOfPayroll payrollComponent = payrollComponents.get(idPayrollComponent);
        if (payrollComponent == null) {
            return standardRate;
        } else if (payrollComponent.inactive().asBoolean()) {
            return standardRate;
        } else {
            DestinyDecimal result = countPayrollComponent(payrollComponent);
            if (result.isEqualZero()) {
                return standardRate;
            } else {
                return result;
            }
        }
    }

    /**
     * generuje ile godzin urlopu(wypoczynkowego) wykroczyło poza dany miesiąc
     *
     * @return
     * @see AbsenceUtils
     * @throws DestinyGlobalException
     */
    public DestinyDecimal getIloscGodzinUrlopuKontynuacja() throws DestinyGlobalException {
        // Counts leave hours that carry on from the previous month. The first job day of this
        // month and the last job day of the previous one must both have leave of the two listed
        // kinds; otherwise the result is ZERO.
        DateTime firstJobDate = getFirstJobDayInMonth();
        if (firstJobDate == null) {
            return DestinyDecimal.ZERO;
        }
        int day = AbsenceUtils.getCalendarDayForKind(countSalary.actContext,
                countSalary.worker.id(), AbsenceKind.ID_URLOP_WYPOCZYNKOWY.toString()
                + "," + AbsenceKind.ID_URLOP_NA_ZADANIE.toString(),
                new DestinyPrimitive(firstJobDate),
                new DestinyPrimitive(firstJobDate), null);
        if (day == 0) {
            return DestinyDecimal.ZERO;
        }
        DateTime prevJobDate = getLastJobDayInPrevMonth();
        if (prevJobDate == null) {
            return DestinyDecimal.ZERO;
        }
        day = AbsenceUtils.getCalendarDayForKind(countSalary.actContext,
                countSalary.worker.id(), AbsenceKind.ID_URLOP_WYPOCZYNKOWY.toString()
                + "," + AbsenceKind.ID_URLOP_NA_ZADANIE.toString(),
                new DestinyPrimitive(prevJobDate),
                new DestinyPrimitive(prevJobDate), null);
        if (day == 0) {
            return DestinyDecimal.ZERO;
        }
        // The first job day's duration starts the total, and the loop then adds each following job
        // day while it still has such leave.
        Duration duration = TaskUtils.getAbsenceLeaveDuration(countSalary.actContext.manager,
                countSalary.employmentForm, firstJobDate, firstJobDate);
        DateTime date = firstJobDate;
        // day is set to 1 only so the loop is entered. The loop ends at the first job day without
        // leave, or when no job day remains before endDate. Example: leave on the first three job
        // days and none on the fourth sums the three days.
        day = 1;
        while (date != null && day != 0) {
            date = getNextJobDayInMonth(date);
            if (date != null) {
                day = AbsenceUtils.getCalendarDayForKind(countSalary.actContext,
                        countSalary.worker.id(), AbsenceKind.ID_URLOP_WYPOCZYNKOWY.toString()
                        + "," + AbsenceKind.ID_URLOP_NA_ZADANIE.toString(),
                        new DestinyPrimitive(date),
                        new DestinyPrimitive(date), null);
            }
            if (date != null && day != 0) {
                duration = duration.plus(TaskUtils.getAbsenceLeaveDuration(countSalary.actContext.manager,
                        countSalary.employmentForm, date, date));
            }
        }
        // Returned in whole hours, with minutes truncated.
        return new DestinyDecimal(duration.getStandardHours());
    }

    /**
     * zwraca pierwszy dzień pracy w miesiącu
     *
     * @return
     * @throws DestinyGlobalException
     */
    public DateTime getFirstJobDayInMonth() throws DestinyGlobalException {
        // Walks day by day from startDate and stops before endDate, returning the first day with a
        // positive duration from TaskUtils.getAbsenceLeaveDuration, or null when there is none.
        // The loop ends only when date equals endDate exactly, so both must fall on the same time
        // of day.
        DateTime date = countSalary.startDate;
        DateTime dateEnd = countSalary.endDate;
        Duration hours;
        while (!date.isEqual(dateEnd)) {
            hours = TaskUtils.getAbsenceLeaveDuration(countSalary.actContext.manager,
                    countSalary.employmentForm, date, date);
            if (hours.getStandardMinutes() > 0) {
                return date;
            }
            date = date.plusDays(1);
        }
        return null;
    }

    /**
     * zwraca następny dzień pracy w miesiącu po wskazanym dniu
     *
     * @param jobDay
     * @return
     * @throws DestinyGlobalException
     */
    public DateTime getNextJobDayInMonth(DateTime jobDay) throws DestinyGlobalException {
        // Same scan as getFirstJobDayInMonth, starting the day after jobDay; returns null when no
        // job day remains before endDate.
        DateTime date = jobDay.plusDays(1);
        DateTime dateEnd = countSalary.endDate;
        Duration hours;
        while (!date.isEqual(dateEnd)) {
            hours = TaskUtils.getAbsenceLeaveDuration(countSalary.actContext.manager,
                    countSalary.employmentForm, date, date);
            if (hours.getStandardMinutes() > 0) {
                return date;
            }
            date = date.plusDays(1);
        }
        return null;
    }

    /**
     * zwraca ostatni dzień pracy w poprzednim miesiącu
     *
     * @return
     * @throws DestinyGlobalException
     */
    public DateTime getLastJobDayInPrevMonth() throws DestinyGlobalException {
        // minus(1) on a Joda DateTime subtracts one millisecond. The scan then steps back a day at
        // a time towards the first of that month, which withDayOfMonth builds with the same time
        // of day so the isEqual test can match.
        DateTime date = countSalary.startDate.minus(1);
        DateTime dateEnd = date.withDayOfMonth(1);
        Duration hours;
        while (!date.isEqual(dateEnd)) {
            hours = TaskUtils.getAbsenceLeaveDuration(countSalary.actContext.manager,
                    countSalary.employmentForm, date, date);
            if (hours.getStandardMinutes() > 0) {
                return date;
            }
            date = date.minusDays(1);
        }
        return null;

    }

    /**
     * ustawia stawkę urlopu kontynuacja
     *
     * @param edit formularz miesięczny
     * @throws DestinyGlobalException
     */
    public void setStawkaUrlopuKontynuacja(EditControl edit) throws DestinyGlobalException {
        // Rates are taken from the previous payroll month: decMonth steps the month back by one,
        // and the query covers that single month.
        DestinyPrimitive month = countSalary.actPayroll.payrollMonth();
        month = DateTimeUtils2.decMonth(month);
        DestinyArray rows = getMainSalaryForMonth(month.asInt(), month.asInt());
        // All three fields are zeroed first, so they stay zero when no salary record is found.
        edit.field("staw_godz_urlop_kont_stala").value(DestinyDecimal.ZERO);
        edit.field("staw_godz_urlop_kont_zm").value(DestinyDecimal.ZERO);
        edit.field("staw_godz_urlop_kont").value(DestinyDecimal.ZERO);
        if (rows == null) {
            return;
        }
        if (rows.size() == 0) {
            return;
        }
        // Only the first row is used. The constant part is copied from the form's
        // staw_godz_urlop_stala field, the variable part comes from the row, and the total is
        // their sum. Example: 2.50 and 30.00 give 32.50.
        DestinyMap row = rows.getMap(0);
        edit.field("staw_godz_urlop_kont_stala").value(edit.field("staw_godz_urlop_stala").value());
        edit.field("staw_godz_urlop_kont_zm").value(row.getDecimal("urlop_st_god_zm"));
        edit.field("staw_godz_urlop_kont").value(edit.field("staw_godz_urlop_kont_zm").value().
                asDD().add(edit.field("staw_godz_urlop_kont_stala").value().asDD()));
    }

    /**
     * Pobiera dane o głównych elementach zasadniczych z przedziału wyjściowego
     *
     * @param fromMonth
     * @param toMonth
     * @return
     * @throws DestinyGlobalException
     */
    public DestinyArray getMainSalaryForMonth(int fromMonth, int toMonth) throws DestinyGlobalException {
        DestinyArray rows = null;
        // Selects salary records of the employment form whose payroll uses a template of type
        // 8589934923, whose payroll month lies in the inclusive range from fromMonth to toMonth,
        // and whose status is not 2. The month bounds are ints, and the form id is formatted as an
        // SQL long.
        String sql = "select s.id as id, s.data, s.checksum "
                + "from salaries s join payroll p on p.id = s.id_payroll "
                + "join payroll_template tp on p.id_payroll_template =  tp.id "
                + "and tp.id_payroll_template_type = "
                + "8589934923" + " "
                + "where p.payroll_month between "
                + fromMonth + " " + "and " + toMonth
                + " and s.status <> 2 and s.id_employment_form="
                + countSalary.employmentForm.id().asSQLString(SQLDataType.LONG);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(countSalary.actContext
                .getDataProvider().getExecutor());
        DestinyDBStatementResult result = new DestinyDBStatementResult(statement
                .executeSelectSQL(sql, "id"));
        rows = result.getRows();
        return rows;
    }

}
