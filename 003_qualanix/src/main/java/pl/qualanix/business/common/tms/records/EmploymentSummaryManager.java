/*
 * Builds per-contract employment summaries for one employment form over a period whose start is
 * inclusive and end exclusive. calcSummary drives everything: it stores the period and the form,
 * loads the worker's absences, and keeps the contracts active in the period as
 * EmploymentSummaryResult headers. It then assigns absences to those contracts, adds one position
 * per terms-and-conditions entry, totals absence hours and ZUS days per position and rolls them up
 * into each header. The month-gap and ZUS-table getters read the state left by calcSummary, so
 * they only work after it has run.
 */
package pl.qualanix.business.common.tms.records;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.domains.TableDomainTermsAndConditions;
import pl.qualanix.business.common.domains.TableDomainTermsAndConditionsPos;
import pl.qualanix.business.common.domains.TableDomainZusAbsence;
import pl.qualanix.business.common.domains.TableDomainZusAbsencePos;
import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.tms.TaskUtils;
import pl.qualanix.business.common.workschedule.PersonnelWorkSchedule;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorOption;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Klasa służąca do wyliczania podsumowań zatrudnienia w zadanym okresie
 */
public class EmploymentSummaryManager {

    /**
     * Supplies the data executor and the manager used to load absences, absence kinds, employment
     * forms and contracts.
     */
    protected DestinyUserContext context;

    /**
     * Null until calcSummary runs; getZusAbsenceForSalary uses the null to detect that no summary
     * has been calculated yet.
     */
    private List<Absence> absenceList = null;

    /**
     * Set by calcSummary after the absences load; both month-gap getters throw while it is still
     * null.
     */
    private EmploymentForm employmentForm = null;

    /**
     * Lazy cache of every absence kind by id, loaded on first use and then kept for the whole life
     * of this manager.
     */
    private Map<Long, AbsenceKind> absenceKind;

    /**
     * Period bounds stored by calcSummary: start is inclusive and end is exclusive, as the absence
     * and contract filters compare them. The contract filter predicate reads these fields
     * directly.
     */
    private DateTime startDate;
    private DateTime endDate;

    public EmploymentSummaryManager(DestinyUserContext context) {
        this.context = context;
    }

    /**
     * Queries the worker's absences that overlap the period, then keeps only those tied to this
     * employment form or to no form at all.
     */
    private List<Absence> getAbsences(final EmploymentForm employmentForm, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        // The overlap test is date_from < end and date_to >= start, so an absence ending exactly
        // on the start day is included and one starting on the exclusive end day is not.
        whereBuilder.addCondition("id_worker", employmentForm.idWorker(), StatementConst.WhereOperator.EQUAL).and().addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and().addCondition("date_to", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL);
        Absence absenceOption = new Absence(null, context.getDataProvider().getExecutor());
        List<Absence> workerAbsenceList = absenceOption.getByFieldsAsList(whereBuilder);
        return Lists.newArrayList(Iterables.filter(workerAbsenceList, new Predicate<Absence>() {

            @Override
            public boolean apply(Absence input) {
                // An absence with no employment form id applies to every form of the worker, so it
                // is kept.
                return (input != null) && (!input.idEmploymentForm().hasValue() || input.idEmploymentForm().asLong() == employmentForm.id().asLong());
            }
        }));
    }

    /**
     * Only the first call queries the database; later calls, including those from isZusSymbol
     * inside loops, reuse the cached map.
     */
    private Map<Long, AbsenceKind> getAbsenceKindById() throws DestinyGlobalException {
        if (absenceKind == null) {
            AbsenceKind absenceKindOption = new AbsenceKind(null, context.getDataProvider().getExecutor());
            absenceKind = absenceKindOption.getAllAsMapById();
        }
        return absenceKind;
    }

    /**
     * Returns the form's contracts active in the stored period, sorted by date in ascending order;
     * startDate and endDate must be set before this is called.
     */
    private List<WorkerContract> getContractsOrderedByDateIn(EmploymentForm employmentForm) throws DestinyGlobalException {

        List<WorkerContract> allContracts = employmentForm.getContracts(context.manager);

        List<WorkerContract> actualContracts = Lists.newArrayList(Iterables.filter(allContracts, new Predicate<WorkerContract>() {

            @Override
            public boolean apply(WorkerContract input) {
                try {
                    // A contract is active when it starts before the exclusive end and has either
                    // no date out or a date out on or after the start.
                    return (input != null) && input.dateIn().asDateTime().compareTo(endDate) < 0 && (!input.dateOut().hasValue() || input.dateOut().asDateTime().compareTo(startDate) >= 0);
                } catch (DestinyGlobalException e) {
                    // A contract whose dates cannot be read is left out of the summary instead of
                    // failing the whole calculation.
                    return false;
                }

            }
        }));

        Collections.sort(actualContracts, new Comparator<WorkerContract>() {

            @Override
            public int compare(WorkerContract o1, WorkerContract o2) {

                try {
                    return o1.dateIn().asDateTime().compareTo(o2.dateIn().asDateTime());
                } catch (DestinyGlobalException e) {
                    // Unreadable dates compare as equal, so such contracts keep whatever relative
                    // order the stable sort leaves them in.
                    return 0;
                }
            }
        });
        return actualContracts;
    }

    /**
     * Turns each active contract into a header summary whose dates are the contract's calculated
     * in and out dates.
     */
    private List<EmploymentSummaryResult> createSummaryResultForContracts(List<WorkerContract> contractList) throws DestinyGlobalException {
        List<EmploymentSummaryResult> result = new ArrayList<EmploymentSummaryResult>(contractList.size());
        // Must run before the loop, because the loop reads calculatedDateIn and calculatedDateOut
        // on each contract.
        TaskUtils.calculateInOutDates(contractList, startDate, endDate);

        for (int i = 0; i < contractList.size(); i++) {
            WorkerContract contract = contractList.get(i);
            // Drops a contract whose calculated out date falls before its calculated in date;
            // equal dates are kept.
            if (!contract.calculatedDateOut().asDateTime().isBefore(contract.calculatedDateIn().asDateTime())) {
                EmploymentSummaryResult contractSummary = new EmploymentSummaryResult(contract);
                contractSummary.setStartDate(contract.calculatedDateIn().asDateTime());
                contractSummary.setEndDate(contract.calculatedDateOut().asDateTime());
                result.add(contractSummary);
            }
        }
        return result;
    }

    /**
     * Maps each header to the absences that fall within its dates. With one contract the absence
     * query already bounds the list, so it is reused as is.
     */
    private Map<EmploymentSummaryResult, List<Absence>> distributeAbsencesByContracts(List<EmploymentSummaryResult> contractResultList) throws DestinyGlobalException {
        Map<EmploymentSummaryResult, List<Absence>> absencesByContract = new HashMap<EmploymentSummaryResult, List<Absence>>();
        if (contractResultList.size() == 1) { //jezeli jest tylko jedna umowa, to nie trzeba porownywac dat absencji
            absencesByContract.put(contractResultList.get(0), absenceList);
        } else {
            // With no contracts the map stays empty. An absence that overlaps two contracts is
            // added to both lists and is clipped separately for each.
            for (EmploymentSummaryResult summaryResult : contractResultList) {
                absencesByContract.put(summaryResult, new ArrayList<Absence>());
            }
            for (Absence absence : absenceList) {
                for (EmploymentSummaryResult summaryResult : contractResultList) {
                    // Same half-open overlap as the query: an absence ending exactly on a header's
                    // start day still counts, while one starting on its end day does not.
                    if (absence.dateFrom().asDateTime().compareTo(summaryResult.endDate()) < 0 && absence.dateTo().asDateTime().compareTo(summaryResult.startDate()) >= 0) {
                        absencesByContract.get(summaryResult).add(absence);
                    }
                }
            }
        }
        return absencesByContract;
    }

    /**
     * Adds one position per terms-and-conditions entry of the header's contract, each covering the
     * header's full date range; later absence totals are added per position.
     */
    private void createSummaryPositionsForTerms(EmploymentSummaryResult headerSummary) {

        TableDomainTermsAndConditions termsAndConditions = headerSummary.getWorkerContract().termsAndConditions();

        //dla każdej pozycji warunków zatrudnienia
        for (int i = 0; i < termsAndConditions.size(); i++) {
            TableDomainTermsAndConditionsPos termsAndConditionsPos = termsAndConditions.getPos(i);
            EmploymentSummaryResultPosition termSummaryResult = new EmploymentSummaryResultPosition(headerSummary.getWorkerContract());
            termSummaryResult.setTermsAndConditions(termsAndConditionsPos);
            termSummaryResult.setStartDate(headerSummary.startDate());
            termSummaryResult.setEndDate(headerSummary.endDate());
            headerSummary.positions().add(termSummaryResult);
        }
    }

    /**
     * Rolls position totals up into the header: hours, overall absence duration and per-symbol
     * durations are summed over all positions.
     */
    private void sumPositionsIntoHeader(EmploymentSummaryResult headerSummary) {

        for (EmploymentSummaryResultPosition positionSummary : headerSummary.positions()) {
            headerSummary.setWorkHoursOfZusLeave(headerSummary.getWorkHoursOfZusLeave().plus(positionSummary.getWorkHoursOfZusLeave()));
            headerSummary.setOverallAbsenceDuration(headerSummary.getOverallAbsenceDuration().plus(positionSummary.getOverallAbsenceDuration()));
            // przesumuj czasy symboli
            for (Long symbol : positionSummary.getSymbols()) {
                headerSummary.addSymbolDuration(symbol, positionSummary.getSymbolDuration(symbol));
            }

        }
        // Every position receives the same calendar-day count for each ZUS absence, so summing
        // would multiply it. With two positions and a three-day absence, each holds 3 and the
        // header takes 3, not 6. An empty positions list leaves the header's day totals untouched.
        if (headerSummary.positions().size() > 0) {
            headerSummary.setDaysOfZusLeave(headerSummary.positions().get(0).getDaysOfZusLeave());// bo to nie jest suma po pozycjach warunkow
            EmploymentSummaryResultPosition firstPosition = headerSummary.positions().get(0);
            for (Long zusSymbol : firstPosition.getZusSymbols()) {
                headerSummary.addZusSymbolDays(zusSymbol, firstPosition.getDaysOfZusLeave(zusSymbol.longValue()));
            }
        }
    }

    /**
     * Computes every total for each contract header and returns the headers. It must run after
     * distribution, since it also creates the positions it fills.
     */
    private List<EmploymentSummary> calculateFinalSummary(Map<EmploymentSummaryResult, List<Absence>> absencesByContracts) throws DestinyGlobalException {

        List<EmploymentSummary> finalResultList = new ArrayList<EmploymentSummary>();

        //dla kazdej umowy z pozycjami licz wszystko
        for (EmploymentSummaryResult contractResult : absencesByContracts.keySet()) {    //bierz umowy
            List<Absence> contractAbsenceList = absencesByContracts.get(contractResult); //odpowiadające jej absencje
            createSummaryPositionsForTerms(contractResult);

            for (Absence absence : contractAbsenceList) {
                DateTime dateFrom = absence.dateFrom().asDateTime();
                DateTime dateTo = absence.dateTo().asDateTime();

                if (dateFrom.compareTo(contractResult.startDate()) < 0) { //jezeli absencja zaczyna sie przed poczatkiem umowy, to data poczatkowa jest rowna poczatkowi umowy
                    dateFrom = contractResult.startDate();
                }
                // Contract end dates are exclusive while absence dateTo is inclusive, so an
                // absence running past the end is cut to the day before it.
                if (dateTo.compareTo(contractResult.endDate()) >= 0) {
                    dateTo = contractResult.endDate().minusDays(1);
                }
                // The ZUS check uses the absence type id, while the symbol totals below are keyed
                // by the task prototype id.
                boolean isZusSymbol = isZusSymbol(absence.idAbsenceType().asLong());
                long idTaskPrototype = absence.idTaskPrototype().asLong();
                // Calendar days counted inclusively, so an absence from the 5th to the 7th gives
                // 3; non-ZUS absences give 0.
                long daysOfZusLeave = isZusSymbol ? TaskUtils.getDaysBetweenInclusive(dateFrom, dateTo) : 0;
                // Work days from the contract's summation schedule, added once per absence to the
                // header rather than once per position.
                long overallWorkDaysOfZusLeave = isZusSymbol ? contractResult.getWorkerContract().termsAndConditions().getSummationPersonnelScheduler().getWorkDaysBetweenInclusive(dateFrom, dateTo) : 0;

                for (EmploymentSummaryResultPosition termsSummary : contractResult.positions()) {
                    PersonnelWorkSchedule schedule = termsSummary.getTermsAndConditions().getPersonnelWorkSchedule();

                    // Each position measures absence hours against its own work schedule, so
                    // positions with different schedules get different durations for the same
                    // days.
                    Duration symbolWorkHourDuration = schedule.getWorkDurationBetweenInclusive(dateFrom, dateTo);
                    if (isZusSymbol) {
                        long workDaysOfZusLeave = schedule.getWorkDaysBetweenInclusive(dateFrom, dateTo);
                        termsSummary.setDaysOfZusLeave(termsSummary.getDaysOfZusLeave() + daysOfZusLeave);
                        termsSummary.setWorkDaysOfZusLeave(termsSummary.getWorkDaysOfZusLeave() + workDaysOfZusLeave);
                        termsSummary.setWorkHoursOfZusLeave(termsSummary.getWorkHoursOfZusLeave().plus(symbolWorkHourDuration));
                        termsSummary.addZusSymbolDays(idTaskPrototype, daysOfZusLeave);
                    }
                    // Symbol durations and the overall absence duration are accumulated for every
                    // absence, ZUS or not.
                    termsSummary.addSymbolDuration(idTaskPrototype, symbolWorkHourDuration);
                    termsSummary.setOverallAbsenceDuration(termsSummary.getOverallAbsenceDuration().plus(symbolWorkHourDuration));

                }
                contractResult.setWorkDaysOfZusLeave(contractResult.getWorkDaysOfZusLeave() + overallWorkDaysOfZusLeave); //czyli w sumie
            }

            // Must follow the absence loop, because it reads the totals the loop has accumulated
            // on the positions.
            sumPositionsIntoHeader(contractResult);

            finalResultList.add(contractResult);
        }
        return finalResultList;
    }

    private AbsenceKind getAbsenceKind(long idAbsencceKind) throws DestinyGlobalException {

        Map<Long, AbsenceKind> absKind = getAbsenceKindById();

        return absKind.get(idAbsencceKind);
    }

    /**
     * An id with no known absence kind, or a kind with an empty ZUS code, counts as non-ZUS.
     */
    private boolean isZusSymbol(long idAbsencceKind) throws DestinyGlobalException {
        AbsenceKind abs = getAbsenceKind(idAbsencceKind);
        if (abs != null) {
            return !abs.zusCode().asString().isEmpty();
        }
        return false;
    }

    /**
     * Entry point; its call order matters because the helpers read the dates and absence list
     * stored in fields. It returns the headers sorted by start date, and an empty list when no
     * contract is active.
     */
    public List<EmploymentSummary> calcSummary(EmploymentForm employmentForm, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        // The dates are stored before any helper runs, because getContractsOrderedByDateIn and
        // createSummaryResultForContracts read them from these fields.
        this.startDate = startDate;
        this.endDate = endDate;
        absenceList = getAbsences(employmentForm, startDate, endDate);
        this.employmentForm = employmentForm;

        //pobierz wszystkie umowy dla tej employmentform aktywne w tym okresie, aktywne ~ date in < end Date i (date out null lub dateout>=startDate)
        List<WorkerContract> contractList = getContractsOrderedByDateIn(employmentForm); // aktywne umowy w okresie, posortowane rosnaco po dacie zawarcia
        List<EmploymentSummaryResult> contractsResult = createSummaryResultForContracts(contractList);
        //przydziel absencje do konkretnych umow
        Map<EmploymentSummaryResult, List<Absence>> absencesByContracts = distributeAbsencesByContracts(contractsResult);
        //dodaj pozycje warunkow do kazdej umowy i wylicz podsumowanie
        List<EmploymentSummary> finalResult = calculateFinalSummary(absencesByContracts);

        // Restores chronological order lost by iterating the HashMap in calculateFinalSummary.
        Collections.sort(finalResult, new Comparator<EmploymentSummary>() {

            @Override
            public int compare(EmploymentSummary o1, EmploymentSummary o2) {
                return o1.startDate().compareTo(o2.startDate());
            }
        });

        return finalResult;
    }

    /**
     * Loads the employment form by id and delegates to the main overload.
     */
    public List<EmploymentSummary> calcSummary(DestinyPrimitive idEmploymentForm, DateTime startDate, DateTime endDate) throws DestinyGlobalException {
        EmploymentForm employmentForm = new EmploymentForm(context.getDataProvider().getExecutor(), idEmploymentForm);
        return calcSummary(employmentForm, startDate, endDate);
    }

    /**
     * Builds one ZUS table row per ZUS absence from the last calculated absence list. Each row is
     * clipped to the stored period and carries its inclusive day count, ZUS code and task
     * prototype id.
     */
    protected TableDomainZusAbsence calcZusAbsenceForSalary() throws DestinyGlobalException {
        TableDomainZusAbsence zusAbsenceTable = new TableDomainZusAbsence(null, context.getDataProvider().getExecutor());
        for (Absence absence : absenceList) {
            // Here the ZUS check and the kind lookup both use the task prototype id.
            if (isZusSymbol(absence.idTaskPrototype().asLong())) {
                TableDomainZusAbsencePos zusAbsencePos = new TableDomainZusAbsencePos(null, context.getDataProvider().getExecutor());
                DateTime dateFrom = absence.dateFrom().asDateTime();
                DateTime dateTo = absence.dateTo().asDateTime();

                if (dateFrom.compareTo(startDate) < 0) {
                    dateFrom = startDate;
                }
                // Clipped to the day before the exclusive period end, as in the per-contract
                // clipping.
                if (dateTo.compareTo(endDate) >= 0) {
                    dateTo = endDate.minusDays(1);
                }
                zusAbsencePos.setStartDate(new DestinyPrimitive(dateFrom));
                zusAbsencePos.setEndDate(new DestinyPrimitive(dateTo));
                long days = TaskUtils.getDaysBetweenInclusive(dateFrom, dateTo);
                zusAbsencePos.setNumberOfDay(new DestinyPrimitive(Long.valueOf(days)));
                // isZusSymbol returned true only for a kind found under this same id in the same
                // cached map, so absenceKind is not null here.
                AbsenceKind absenceKind = getAbsenceKindById().get(absence.idTaskPrototype().asLong());
                zusAbsencePos.setZusAbsenceCode(new DestinyPrimitive(absenceKind.zusCode().asString()));
                zusAbsencePos.setIdTaskPrototype(absenceKind.id());
                zusAbsenceTable.addPos(zusAbsencePos);
            }
        }
        return zusAbsenceTable;
    }

    /**
     * Returns the statutory hours of the month not covered by employment: the days before the hire
     * date and the days after the leave date, each valued at the per-day duration of the contract
     * in force on that date. It requires calcSummary to have run first.
     */
    public Duration getDurationWithoutEmploymentInMonth() throws DestinyGlobalException {
        if (employmentForm == null) {
            throw new DestinyGlobalException(new ErrorOption("Nie można zwrócić wartości gdy nie brak wyliczonych wartości"));
        }
        Duration result = Duration.ZERO;

        DateTime employmentStartDate = employmentForm.dateIn().asDateTime();
        // Applies only when hiring happens in the month of the period start and not on the 1st;
        // the range runs from the 1st up to the hire date.
        if (DateTimeUtils2.isSameMonthYear(startDate, employmentStartDate) && employmentStartDate.getDayOfMonth() != 1) {//jezeli zatrudnienie zaczyna sie w tym miesiacu, ale nie pierwszego dnia
            DateTime startOfMonth = employmentStartDate.withDayOfMonth(1).withTimeAtStartOfDay();
            WorkerContract contract = employmentForm.getContractForDate(context.manager, employmentStartDate);
            result = result.plus(TaskUtils.getStatutoryHoursToBeWorked(startOfMonth, employmentStartDate, contract.termsAndConditions().overallWorkDurationPerDay()));
        }
        if (employmentForm.dateOut().hasValue()) {
            DateTime employmentEndDate = employmentForm.dateOut().asDateTime();
            // endDate is exclusive, so the day before it identifies the period's month. A leave
            // date on the month's last day leaves no gap.
            if (DateTimeUtils2.isSameMonthYear(endDate.minusDays(1), employmentEndDate) && employmentEndDate.getDayOfMonth() != employmentEndDate.dayOfMonth().getMaximumValue()) {

                DateTime endOfMonth = employmentEndDate.dayOfMonth().withMaximumValue();
                WorkerContract contract = employmentForm.getContractForDate(context.manager, employmentEndDate);
                // Covers the day after leaving through the month's last day, passing the day after
                // each as the bounds, in the same way as the start range.
                result = result.plus(TaskUtils.getStatutoryHoursToBeWorked(employmentEndDate.plusDays(1), endOfMonth.plusDays(1), contract.termsAndConditions().overallWorkDurationPerDay()));
            }
        }

        return result;
    }

    /**
     * Day-count counterpart of getDurationWithoutEmploymentInMonth, with the same conditions and
     * the same requirement that calcSummary has run.
     */
    public int getDaysWithoutEmploymentInMonth() throws DestinyGlobalException {

        if (employmentForm == null) {
            throw new DestinyGlobalException(new ErrorOption("Nie można zwrócić wartości gdy nie brak wyliczonych wartości"));
        }
        int result = 0;
        DateTime employmentStartDate = employmentForm.dateIn().asDateTime();
        if (DateTimeUtils2.isSameMonthYear(startDate, employmentStartDate) && employmentStartDate.getDayOfMonth() != 1) {//jezeli zatrudnienie zaczyna sie w tym miesiacu, ale nie pierwszego dnia
            DateTime startOfMonth = employmentStartDate.withDayOfMonth(1).withTimeAtStartOfDay();
            // startOfMonth is always day 1, so a hire on the 10th gives 9 uncovered days.
            result = employmentStartDate.getDayOfMonth() - startOfMonth.getDayOfMonth();
        }
        if (employmentForm.dateOut().hasValue()) {
            DateTime employmentEndDate = employmentForm.dateOut().asDateTime();
            if (DateTimeUtils2.isSameMonthYear(endDate.minusDays(1), employmentEndDate) && employmentEndDate.getDayOfMonth() != employmentEndDate.dayOfMonth().getMaximumValue()) {
                DateTime endOfMonth = employmentEndDate.dayOfMonth().withMaximumValue();
                // In a 30-day month, leaving on the 20th adds 10 days; a gap at both ends is
                // summed.
                result += endOfMonth.getDayOfMonth() - employmentEndDate.getDayOfMonth();
            }
        }
        return result;
    }

    /**
     * Recomputes the ZUS table on each call from the absence list stored by the last calcSummary.
     */
    public TableDomainZusAbsence getZusAbsenceForSalary() throws DestinyGlobalException {
        if (absenceList == null) {
            throw new DestinyGlobalException(new ErrorOption("Nie można zwrócić tabeli absencji zus gdy nie brak wyliczonych wartości"));
        }
        return calcZusAbsenceForSalary();
    }
}
