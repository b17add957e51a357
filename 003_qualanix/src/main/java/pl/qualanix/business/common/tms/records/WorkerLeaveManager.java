package pl.qualanix.business.common.tms.records;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.StaffLeave;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

/**
 * Klasa odpowiedzialna za wyliczanie urlopu pracownika.
 */
public class WorkerLeaveManager implements ChangeInfoTracker {

  public ChangeInfo getChangeInfo() {
    return changeInfo;
  }

  public void setChangeInfo(ChangeInfo changeInfo) {
    this.changeInfo = changeInfo;
  }

  public static boolean isInterestedInChangesOfSymbol(long idTaskPrototype) {
    return interestingSymbols.contains(idTaskPrototype);
  }

  private static final Set<Long> interestingSymbols = new HashSet<>();

  static {

    /* Absencja */
    interestingSymbols.add(8589934594L);
    interestingSymbols.add(8589934600L);

  }

  /**
   * Subclasses can override this to widen the getWhereBuilder filter. The static set is shared by
   * all instances, and isInterestedInChangesOfSymbol reads it directly rather than through this
   * method.
   */
  protected Set<Long> getInterestingSymbols() {
    return interestingSymbols;

  }

  private ChangeInfo changeInfo = new ChangeInfo();

  /**
   * Metoda dostarcza StatementBuildera do stworzenia dalszych zapytań. Domyslnie analizowane są zadania tylko z pewnymi symbolami
   *
   * @param startDate  data od
   * @param endDate    data do
   * @param idEmployee pracownik, którego rekordy są interesujące
   * @return StatmentWhereBuilder ustawiony na rekordy tego pracownika i z danym przedziałem czasowym
   */
  protected StatementWhereBuilder getWhereBuilder(DateTime startDate, DateTime endDate, DestinyPrimitive idEmployee) {

    DestinyArray absenceSymbols = new DestinyArray();
    absenceSymbols.addAll(getInterestingSymbols());
    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

    // This selects the worker's records with status other than 2 whose date_from falls in
    // [startDate, endDate); the end is exclusive.
    whereBuilder
      .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN)
      .and().addCondition("id_worker", new DestinyPrimitive(idEmployee), StatementConst.WhereOperator.EQUAL)
      .and().addCondition("date_from", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
      .and().addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
      .and().isIn("id_task_prototype", absenceSymbols);

    return whereBuilder;
  }

  /**
   * Metoda zwraca liczbę rekordów dla pracownika w podanym przedziale czasowym
   *
   * @param context    kontekst tzn. UserContext
   * @param from       data od
   * @param to         data do
   * @param idEmployee ID pracownika
   * @return liczba rekordów, które spełniają warunki
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędów bazodanowych
   */
  public DestinyPrimitive getWorkerLeaveSymbolsCount(DestinyUserContext context, DateTime from, DateTime to, DestinyPrimitive idEmployee) throws DestinyGlobalException {
    DestinyDBExtStatement statement = context.getDataProvider().getStatement();
    StatementWhereBuilder whereBuilder = getWhereBuilder(from, to, idEmployee);
    return statement.selectCount("task", whereBuilder);
  }

  /**
   * Zwraca listę opcji StaffLeave dla pracownika w danym roku. Lista jest wynikiem zapytania do bazy
   *
   * @param context  UserContext
   * @param year     rok dla którego pobierane są dane
   * @param idWorker ID pracownika
   * @return lista StaffLeave spełniających kryteria
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędów
   */
  public List<StaffLeave> getWorkerStaffLeaveInYear(DestinyUserContext context, DestinyPrimitive idWorker, int year) throws DestinyGlobalException {

    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    whereBuilder.addCondition("year", new DestinyPrimitive(year), StatementConst.WhereOperator.EQUAL);
    whereBuilder.and();
    whereBuilder.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL);

    return new DestinyOptionFactory(StaffLeave.class).getByFieldsAsList(whereBuilder,
      context.getDataProvider().getExecutor());
  }

  /**
   * Zwraca listę ze wszystkimi obiektami wprowadzonymi dla danego roku
   *
   * @param year    wprowadzony rok
   * @param context User Context
   * @return lista wszystkich opcji urlopu dla danego roku
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędu bazodanowego
   */
  public List<StaffLeave> getStaffLeaveInYear(int year, DestinyUserContext context) throws DestinyGlobalException {
    return new DestinyOptionFactory(StaffLeave.class)
      .getByFieldAsList("year", new DestinyPrimitive(year), context.getDataProvider().getExecutor());
  }

  /**
   * Zwraca urlopy pracownika od roku
   *
   * @param context  Kontekst DestinyUserContext
   * @param idWorker identyfikator pracownika
   * @param year     rok dla którego pobierane są dane
   * @return lista StaffLeave spełniających kryteria
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędów
   */
  public List<StaffLeave> getWorkerStaffLeaveFromYear(DestinyUserContext context, DestinyPrimitive idWorker, int year) throws DestinyGlobalException {


    StaffLeave staffLeaveOption = new StaffLeave(null, context.getDataProvider().getExecutor());

    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    whereBuilder.addCondition("year", new DestinyPrimitive(year), StatementConst.WhereOperator.GREATER_OR_EQUAL);
    whereBuilder.and();
    whereBuilder.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL);

    return staffLeaveOption.getByFieldsAsList(whereBuilder, "year", DestinyExecutorConst.ORDER_TYPE.ASC);
  }

  /**
   * Metoda sprawdza czy podane ID znajduje się na liście StaffLeave
   *
   * @param staffLeaveList     lista StaffLeave
   * @param idEmploymentForm ID poszukiwane
   * @return true jeśli znaleziono, false jeśli nie znaleziono
   */
  private boolean containsIdEmploymentForm(List<StaffLeave> staffLeaveList, long idEmploymentForm) {
    return (findStaffLeaveByIdEmploymentForm(staffLeaveList, idEmploymentForm) != null);
  }

  private StaffLeave findStaffLeaveByIdEmploymentForm(List<StaffLeave> staffLeaveList, long idEmploymentForm) {
    for (StaffLeave l : staffLeaveList) {
      if (l.idEmploymentForm().asLong() == idEmploymentForm) {
        return l;
      }
    }
    return null;
  }

  /**
   * Metoda określa czy na danym etacie może być przypisany wymiar urlopu do rozliczenia. Przy wyznaczaniu korzysta ze
   * zdefiniowanych pól dataIn i dataOut, sprawdza czy jest na umowie o pracę i czy nie zaczął w latach później niż podany
   * oraz czy nie skończył wcześniej.
   *
   * @param form etat, może być równy null
   * @param year rok
   * @return true gdy podany etat może być rozliczany w podany roku, false w przeciwnym wypadku
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędu
   */
  private boolean canEmploymentFormHaveLeave(EmploymentForm form, int year) throws DestinyGlobalException {
    // Leave applies only to forms whose agreement id equals this constant and whose dateIn and
    // dateOut years bracket the given year. A missing date is treated as open-ended, and a null
    // form gives false.
    return form != null && (form.idAgreementWorkerForm().asLong() == SysConstAgreementWorkerForm.UMOWA_O_PRACE)
      && (!form.dateIn().hasValue() || form.dateIn().asDateTime().getYear() <= year) &&
      (!form.dateOut().hasValue() || form.dateOut().asDateTime().getYear() >= year);
  }

  class LeaveDaysInYear {

    DestinyDecimal hourPerDay; // wielkość dniówki
    DestinyDecimal wymiarEtatu; // wymiar czasu pracy
    String etat;   // opis etatu
    int monthCount = 0; // ilość miesięcy
    DestinyDecimal dayCount = DestinyDecimal.ZERO; // ilość dni urlopu
  }

  /**
   * Counting is restricted only when firstJobFirstYear is true; otherwise every month passes. A
   * month strictly between the start and end months always counts. A start on the 1st counts every
   * month except an end month that doesn't end on its last day. A start and end in the same month,
   * not on the 1st, count nothing. Otherwise the end month counts if it ends on its last day, or
   * if the day of dateOut plus one reaches the day of dateIn. For example, a start on 15 March and
   * an end on 14 June counts June, since 14 + 1 >= 15.
   */
  private boolean canCountMonth(boolean firstJobFirstYear, int year, int month, DateTime dateIn, DateTime dateOut) {
    if (!firstJobFirstYear) {
      return true;
    }
    if (dateIn.getMonthOfYear() < month && dateOut.getMonthOfYear() > month) {
      return true;
    }
    if (dateIn.getDayOfMonth() == 1) {
      if (!DateUtils.isLastMonthDay(dateOut) && dateOut.getMonthOfYear() == month) {
        return false;
      }
      return true;
    }
    if (dateIn.getMonthOfYear() == dateOut.getMonthOfYear()) {
      return false;
    }
    if (DateUtils.isLastMonthDay(dateOut) && dateOut.getMonthOfYear() == month) {
      return true;
    }
    if (dateOut.getMonthOfYear() == month && dateOut.getDayOfMonth() + 1 >= dateIn.getDayOfMonth()) {
      return true;
    }
    return false;
  }

  /**
   * Metoda odpowiada za wyliczanie przysługującego urlopu dla zadanego etatu w danym roku. Wylicza go w godzinach,
   * proporcjonalnie do liczby miesięcy i wymiaru etatu.
   *
   * @param context        Kontekst UserContext
   * @param staffLeave     rekord StaffLeave który jest wyliczany i zasilany wartościami
   * @param employmentForm etat dla którego wyliczany jest urlop
   * @param year           rok dla którego wyliczany jest urlop
   * @return true jeśli rekord został zmieniony, false wpp
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błędu bazodanowego
   */
  private boolean calcLeaveToUse(DestinyUserContext context, StaffLeave staffLeave, EmploymentForm employmentForm, int year) throws DestinyGlobalException {
    boolean firstJobFirstYear = false;
    boolean firstYear = false;
    // autoNote is cleared first so notes don't pile up across recalculations of the same row.
    staffLeave.setAutoNote(new DestinyPrimitive(""));
    firstYear = employmentForm.dateIn().getYear() == year;
    firstJobFirstYear = false;
    if ((employmentForm.firstJob().asBoolean()) && (firstYear)) {
      firstJobFirstYear = true;
      addAutoNote(staffLeave, "Pierwsza praca.");
    }
    if (firstYear) {
      addAutoNote(staffLeave, "Zatrudnienie od " + employmentForm.dateIn().asString());
    }
    Worker worker = employmentForm.worker();
    DateTime employmentEnd = null;
    if (employmentForm.dateOut().hasValue()) {
      employmentEnd = employmentForm.dateOut().asDateTime();
      if (employmentEnd.getYear() == year) {
        addAutoNote(staffLeave, "Zatrudnienie do " + employmentForm.dateOut().asString());
      } else {

        // A dateOut in another year does not cut this year short, so counting runs to 31 December.
        employmentEnd = null;
      }
    }
    if (employmentEnd == null) {
      employmentEnd = new DateTime(year, 12, 31, 0, 0);
    }

    DestinyDecimal overallDaysOfLeave = worker.leaveLengthForDate(new DestinyPrimitive(employmentEnd)).leaveLength().asDD();
    // A zero base still proceeds and yields zero hours; only this note warns about it.
    if (overallDaysOfLeave.isEqualZero()) {
      addAutoNote(staffLeave, "NIE WPROWADZONO PODSTAWY URLOPU W DANYCH PRACOWNIKA!!!");
    }
    int lastMonth = employmentEnd.getMonthOfYear();
    // Ilość dni na 1 miesiąc
    DestinyDecimal leaveDaysInMonth = overallDaysOfLeave.divide(new DestinyDecimal(12), 10);
    ArrayList<LeaveDaysInYear> leaveDaysList = new ArrayList<>();
    LeaveDaysInYear actLeaveDays = null;
    for (int month = 1; month <= lastMonth; month++) {
      DateTime monthStart = new DateTime(year, month, 1, 0, 0);
      // In the starting month the contract is looked up at dateIn instead of the 1st, so a
      // contract that begins mid-month is found.
      if (monthStart.getYear() == employmentForm.dateIn().getYear() && monthStart.getMonthOfYear() == employmentForm.dateIn().getMonth()) {
        monthStart = employmentForm.dateIn().asDateTime();
      }

      WorkerContract contract = employmentForm.getContractForDate(context.manager, monthStart);
      if ((contract != null) && (canCountMonth(firstJobFirstYear, year, month, employmentForm.dateIn().asDateTime(), employmentEnd))) {
        // A new group starts whenever a counted month's daily hours differ from the current
        // group's. Consecutive months with equal daily hours share one group, and its wymiarEtatu
        // and etat text come from its first month. Going back to an earlier value opens another
        // group.
        if ((actLeaveDays == null) || (!actLeaveDays.hourPerDay.isEqual(contract.termsAndConditions().overallHourPerDay()))) {
          actLeaveDays = new LeaveDaysInYear();
          actLeaveDays.hourPerDay = new DestinyDecimal(contract.termsAndConditions().overallHourPerDay());
          actLeaveDays.wymiarEtatu = contract.termsAndConditions().getEtatHour();
          if (contract.termsAndConditions().etat().numerator().asDD().isEqual(contract.termsAndConditions().etat().denominator().asDD())) {
            actLeaveDays.etat = "pełen etat, wymiar etatu: " + contract.termsAndConditions().getEtatHour().toPrimitive().asString() + " godz.";
          } else {
            actLeaveDays.etat = contract.termsAndConditions().etat().numerator().asString() + "/" + contract.termsAndConditions().etat().denominator().asString() + " wymiar etatu: " + contract.termsAndConditions().getEtatHour().toPrimitive().asString() + " godz.";
          }
          leaveDaysList.add(actLeaveDays);
        }
        actLeaveDays.monthCount++;
        actLeaveDays.dayCount = actLeaveDays.dayCount.add(leaveDaysInMonth);
      }
    }
    if (!staffLeave.adjustHour().asDD().isEqualZero()) {
      addAutoNote(staffLeave, "Korekta ręczna: " + staffLeave.adjustHour().toString() + " godz.");
    }
    DestinyDecimal hoursOfLeave = DestinyDecimal.ZERO;
    DestinyDecimal hourPerDay = DestinyDecimal.ZERO;
    String note = "";
    for (LeaveDaysInYear actLD : leaveDaysList) {
      if (leaveDaysList.size() > 1) {
        if (note.isEmpty()) {

          note = "Występują zmiany etatów: ";
        }
        note += "\n" + "etat: " + actLD.etat +
          ", ilość miesięcy: " + actLD.monthCount +
          ", wymiar urlopu: " + overallDaysOfLeave.toPrimitive().asString() + " dni. ";
      } else {
        note = "etat: " + actLD.etat +
          ", ilość miesięcy: " + actLD.monthCount +
          ", wymiar urlopu: " + overallDaysOfLeave.toPrimitive().asString() + " dni. ";
      }
      hourPerDay = actLD.hourPerDay;
      // The yearly entitlement is rescaled by daily hours against wymiarEtatu, then rounded up to
      // whole days. For example, 20 * 8 / 6 = 26.6667 becomes 27.
      DestinyDecimal yearDays = overallDaysOfLeave.multiply(actLD.hourPerDay).divide(actLD.wymiarEtatu, 4); // 4 pozycje po przecinku do dokładnych obliczeń
      yearDays = new DestinyDecimal(yearDays.getValue().setScale(0, RoundingMode.UP));
      // The result is prorated by the group's counted months at 10 decimal places. For example, 27
      // * 7 / 12 = 15.75, which is rounded up to 16 unless firstJobFirstYear is true, in which
      // case the fraction is kept.
      DestinyDecimal actDays = yearDays.multiply(new DestinyDecimal(actLD.monthCount)).divide(12, 10);
      if (!firstJobFirstYear) {
        actDays = new DestinyDecimal(actDays.getValue().setScale(0, RoundingMode.UP));
      }
      // Days are turned into hours with wymiarEtatu, for example 6 * 16 = 96. Groups are summed
      // unrounded, and only the total is rounded HALF_UP below.
      hoursOfLeave = hoursOfLeave.add(actLD.wymiarEtatu.multiply(actDays));
    }

    int finalHours = hoursOfLeave.getValue().setScale(0, RoundingMode.HALF_UP).intValue();
    // This applies only in the first year. This year's hours plus hours used at a previous
    // employer may not exceed overallDaysOfLeave times the last group's hourPerDay, truncated. For
    // example, 26 * 8 = 208 and 160 + 80 = 240, so 32 is taken off, leaving 128.
    if (firstYear && !employmentForm.amountLeavePreviousEmployer().asDD().isEqualZero()) {
      int maxHourInYear = overallDaysOfLeave.multiply(hourPerDay).getValue().intValue();
      if (maxHourInYear < finalHours + employmentForm.amountLeavePreviousEmployer().asDD().getValue().intValue()) {
        int overHour = finalHours + employmentForm.amountLeavePreviousEmployer().asDD().getValue().intValue() - maxHourInYear;
        finalHours = finalHours - overHour;
        addAutoNote(staffLeave, "Zastosowano korektę godzin urlopu o " + overHour + " z tytułu wykorzystania u poprzedniego pracodawcy " + employmentForm.amountLeavePreviousEmployer() + " godzin.");
      }
    }
    addAutoNote(staffLeave, note);
    // Returning false keeps an existing row out of the results to save. A changed autoNote alone
    // does not count as a change.
    if ((staffLeave.actHour().asInt() == finalHours)
      && ((actLeaveDays == null) || (staffLeave.dayHour().asInt() == actLeaveDays.hourPerDay.getValue().intValue()))) {
      return false;
    }
    staffLeave.setActHour(new DestinyPrimitive(finalHours));
    // When no month was counted, daily hours default to 8.
    if (actLeaveDays == null) {
      staffLeave.setDayHour(new DestinyPrimitive(8));
    } else {
      staffLeave.setDayHour(new DestinyPrimitive(actLeaveDays.hourPerDay.getValue().intValue()));
    }
    return true;
  }

  /**
   * Metoda dodaje informację automatyczną do pola autoNote, poprzedzając ją znakiem nowej linii jeśli pole ma już wartość
   *
   * @param staffLeave rekord w który jest dodawana informacja
   * @param autoNote zawartość informacji do dodania
   */
  public static void addAutoNote(StaffLeave staffLeave, String autoNote) {
    String note = staffLeave.autoNote().asString();
    if (!note.isEmpty()) {
      note += "\n";
    }
    note += autoNote;
    staffLeave.setAutoNote(new DestinyPrimitive(note));
  }

  /**
   * Metoda zwraca listę staffLeave które zostały utworzone i/lub zaktualizowane
   *
   * @param context          User Context (kontekst)
   * @param employmentForms  mapa etatów pod kluczem id etatu
   * @param staffLeaveList   lista wszystkich rekordów dla pracownika
   * @param year             rok
   * @return zwraca kolekcję StaffLeave
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  protected List<StaffLeave> createStaffLeaveRows(DestinyUserContext context, Map<Long,EmploymentForm> employmentForms,  List<StaffLeave> staffLeaveList, int year) throws DestinyGlobalException {

    List<StaffLeave> result = new ArrayList<>();

    Set<Long> missingEmploymentForms = new HashSet<>();
    // 1. Przejdz po wszystkich etatach i sprawdź czy mają określone urlopy, jeśli nie to dodaj
    for (EmploymentForm form : employmentForms.values()) {
      if (!containsIdEmploymentForm(staffLeaveList, form.id().asLong()) && canEmploymentFormHaveLeave(form, year)) {
        missingEmploymentForms.add(form.id().asLong());
      }
    }

    // New rows are always returned, whatever calcLeaveToUse reports, because they have not been
    // stored yet.
    for (Long idEmploymentForm : missingEmploymentForms) {
      EmploymentForm ef = employmentForms.get(idEmploymentForm);
      StaffLeave staffLeave = new StaffLeave(null, context.getDataProvider().getExecutor());
      staffLeave.setIdEmploymentForm(new DestinyPrimitive(idEmploymentForm));
      staffLeave.setIdWorker(ef.idWorker());
      staffLeave.setYear(new DestinyPrimitive(year));
      calcLeaveToUse(context, staffLeave, ef, year);
      result.add(staffLeave);
    }

    for (StaffLeave sf : staffLeaveList) {
      EmploymentForm ef = employmentForms.get(sf.idEmploymentForm().asLong());
      // ef is null for rows whose form is not in the map, so such rows are left untouched and not
      // returned.
      if (canEmploymentFormHaveLeave(ef, year)) {
        boolean isUpdated = calcLeaveToUse(context, sf, ef, year);
        if (isUpdated) {
          result.add(sf);
        }
      }
    }

    return result;

  }

  protected Map<Long,EmploymentForm> geWorkerEmploymentFormsAsMap(DestinyPrimitive idWorker, DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {
    DestinyArray forms = Worker.getEmploymentFormsAsArray(idWorker, manager,executor);
    Map<Long, EmploymentForm> result = new HashMap<>(forms.size());
    for (int i =0; i< forms.size() ;i++) {
      EmploymentForm employmentForm = new EmploymentForm(forms.getMap(i), executor);
      result.put(employmentForm.id().asLong(), employmentForm);
    }
    return result;

  }

  /**
   * Zwraca etaty pracowników z podanego roku
   *
   * @param year    rok
   * @param context Kontekst UserContext
   * @return mapa etatów aktywnych w podanym roku
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException w przypadku błedów baz danych
   */
  protected Map<Long, EmploymentForm> getEmploymentFormsInYear(int year, DestinyUserContext context) throws DestinyGlobalException {

    DateTime startDate = new DateTime(year, 1, 1, 0, 0);
    DateTime endDate = startDate.plusYears(1);

    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    // This selects forms overlapping the year: those started before the next 1 January that are
    // either open or ended on or after 1 January.
    whereBuilder.addCondition("date_in", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
      .openBracket().isNull("date_out").or().addCondition("date_out", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).closeBracket();

    return new DestinyOptionFactory(EmploymentForm.class).getByFieldsAsMapById(whereBuilder, context.getDataProvider().getExecutor());
  }

  protected Long calculateUsedHours(DestinyUserContext context, List<Absence> absenceList, EmploymentForm employmentForm) throws DestinyGlobalException {
    Long leaveHours = 0L;
    for (Absence absence : absenceList) {
      // An absence counts only if it lies wholly within dateIn to dateOut. One that starts before
      // dateIn or ends after dateOut is skipped entirely, not clipped.
      if (absence.dateFrom().asDateTime().isBefore(employmentForm.dateIn().asDateTime())) {
        continue;
      }
      if (employmentForm.dateOut().hasValue()) {
        if (absence.dateTo().asDateTime().isAfter(employmentForm.dateOut().asDateTime())) {
          continue;
        }
      }
      // A stored nonzero duration takes precedence over the computed one. getStandardHours drops
      // partial hours, so 7.5 hours count as 7.
      if (absence.duration().hasValue() && absence.duration().asLong() != 0L) {
        leaveHours += absence.duration().asDuration().getStandardHours();
      } else {
        leaveHours += absence.getLeaveDuration(context.manager, employmentForm).getStandardHours();
      }
    }
    return leaveHours;
  }


  /**
   * Generuje rekordy urlopu pracowniczego dla etatów pracownika, jeżeli rekordy już istnieją przelicza tylko ich stan na wymiar
   * urlopu. Kryterium dla etatu pracownika są dataIn i dataOut oraz umowa o pracę.
   *
   * @param year year dla którego mają zostać wygenerowane rekordy
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  public void makeStaffLeaveRows(int year, DestinyUserContext context) throws DestinyGlobalException {

    List<StaffLeave> staffLeaveList = getStaffLeaveInYear(year, context); // dodaj StaffLeave dla etatów które jeszcze nie mają
    Map<Long,EmploymentForm> employmentFormsById = getEmploymentFormsInYear(year, context);
    List<StaffLeave> newRows = createStaffLeaveRows(context, employmentFormsById, staffLeaveList, year);
    for (StaffLeave staffLeave : newRows) {
      staffLeave.save(context);
      // Every saved row is recorded as UPDATE, new rows included.
      changeInfo.addRowChange(staffLeave.getOptionId(context.manager), staffLeave.id(), RowChangeType.UPDATE);
    }

  }

  public void makeStaffLeaveRowForEmployment(EmploymentForm employmentForm, DestinyUserContext context) throws DestinyGlobalException {

    if (!employmentForm.dateIn().hasValue()) {
      return;
    }

    int year = employmentForm.dateIn().asDateTime().getYear(); // dodaj StaffLeave dla etatów które jeszcze nie mają
    List<StaffLeave> staffLeaveList = getWorkerStaffLeaveInYear(context, employmentForm.idWorker(), year);
    Map<Long,EmploymentForm> employmentFormById = new HashMap<>();
    employmentFormById.put(employmentForm.id().asLong(), employmentForm);
    // Only this one form is in the map, so the worker's rows for other forms in that year are
    // skipped by createStaffLeaveRows.
    List<StaffLeave> newRows = createStaffLeaveRows(context, employmentFormById, staffLeaveList, year);
    for (StaffLeave staffLeave : newRows) {
      staffLeave.save(context);
      changeInfo.addRowChange(staffLeave.getOptionId(context.manager), staffLeave.id(), RowChangeType.UPDATE);
    }
  }

  /**
   * Metoda aktualizuje stan wykorzystania urlopu dla wszystkich pracowników mających etaty w podanym roku
   * @param context Kontekst UserContext
   * @param year rok
   * @throws pl.qualanix.lib.exceptions.DestinyGlobalException
   */
  public void updateStaffLeaveForAll(DestinyUserContext context, int year) throws DestinyGlobalException {
    // Only forms overlapping the year are loaded, so workers without such a form are not
    // processed.
    Map<Long,EmploymentForm> employmentFormsById = getEmploymentFormsInYear(year, context);
    Map<Long, Map<Long, EmploymentForm>> employmentFormsByWorkerId = new HashMap<>();
    for (EmploymentForm ef : employmentFormsById.values()) {
      Long workerId = ef.idWorker().asLong();
      Map<Long, EmploymentForm> employmentFormMap = employmentFormsByWorkerId.get(workerId);
      if (employmentFormMap == null) {
        employmentFormMap = new HashMap<>();
        employmentFormsByWorkerId.put(workerId, employmentFormMap);
      }
      employmentFormMap.put(ef.id().asLong(), ef);
    }
    for (Long idWorker : employmentFormsByWorkerId.keySet()) {
      Map<Long, EmploymentForm> employmentForms = employmentFormsByWorkerId.get(idWorker);
      updateWorkerLeave(employmentForms, new DestinyPrimitive(idWorker), year, context);
    }
  }

  /**
   * Uaktualnij rekord StaffLeave dla podanego pracownika i roku. Metoda aktualizuje dane jeśli nie ma zmian co do etatu nie ruszy nic
   * ale jeżeli doszło wprowadzenie daty zwolnienia to rekord zostanie zmieniony. Uaktualniane są tylko wykorzystane urlopy
   *
   */
  protected void updateWorkerLeave(Map<Long,EmploymentForm> employmentFormsById, DestinyPrimitive idWorker,int currentYear, DestinyUserContext context) throws DestinyGlobalException {
    List<StaffLeave> staffLeaveList = getWorkerStaffLeaveInYear(context, idWorker, currentYear);
    List<StaffLeave> newRows = createStaffLeaveRows(context, employmentFormsById, staffLeaveList, currentYear);

    // New rows join the list so they also get used hours and carried hours before they are saved.
    for (StaffLeave newRow : newRows) {
      boolean existing = false;
      for (StaffLeave row : staffLeaveList) {
        existing |= row == newRow;
      }
      if (!existing) {
        staffLeaveList.add(newRow);
      }
    }

    int prevYear = currentYear - 1;
    List<StaffLeave> prevYearStaffList = getWorkerStaffLeaveInYear(context,idWorker, prevYear);
    // Sprawdź czy poprzedni rok pracownika nie ma ustalonej wartości korygującej
    Map<String,StaffLeave> staffLeavesByPrevYearAndEmployment = distributeByYearAndEmployment(prevYearStaffList);
    // Uzupełnij rekordy godzin do rozliczenia z poprzednimi godzinami.
    for (StaffLeave staffLeave : staffLeaveList) {
      // Used hours are rebuilt from zero on every run, so repeated runs don't add absences twice.
      staffLeave.setUsedHour(new DestinyPrimitive(0L));
      StaffLeave prevStaffLeave = findStaffLeave(staffLeavesByPrevYearAndEmployment, new DestinyPrimitive(prevYear), staffLeave.idEmploymentForm());
      // Carry-over comes from the previous year's row for the same form. Without such a row, the
      // previous-year fields are left as they are.
      if (prevStaffLeave != null) {
        staffLeave.setPrevYearHourAuto(prevStaffLeave.hourToUse());
        staffLeave.calculatePrevYearHour();
      }
    }

    // Absencje pogrupowane według etatu; etat 0 oznacza absencje bez przypisanego etatu, liczone dla wszystkich rekordów
    Map<Long,List<Absence>> absenceListByEmployment =  getAbsenceListByEmploymentForm(context, idWorker, currentYear);

    for (Long idEmploymentForm : absenceListByEmployment.keySet()) {
      List<Absence> absenceList = absenceListByEmployment.get(idEmploymentForm);
      if (absenceList.isEmpty()) {
        continue;
      }

      // Absences with form id 0 belong to no form. They are charged against every record of the
      // worker, each filtered by that record's own form dates in calculateUsedHours.
      if (idEmploymentForm == 0L) {
        for (StaffLeave staffLeave : staffLeaveList) {
          EmploymentForm employmentForm = employmentFormsById.get(staffLeave.idEmploymentForm().asLong());
          if (employmentForm == null) {
            // A record whose form is missing from the map is deleted here, but only when the
            // worker has absences under this key.
            staffLeave.setToDelete(true);
          } else {

            Long leaveHours = calculateUsedHours(context, absenceList, employmentForm);
            staffLeave.setUsedHour(new DestinyPrimitive(staffLeave.usedHour().asLong() + leaveHours));
          }
        }
      } else {
        StaffLeave staffLeave = findStaffLeaveByIdEmploymentForm(staffLeaveList, idEmploymentForm);
        if (staffLeave != null) {
          EmploymentForm employmentForm = employmentFormsById.get(idEmploymentForm);
          if (employmentForm == null) {
                  /* Etat rekordu StaffLeave nie istnieje */
            staffLeave.setToDelete(true);
          } else {

            Long leaveHours = calculateUsedHours(context, absenceList, employmentForm);
            staffLeave.setUsedHour(new DestinyPrimitive(staffLeave.usedHour().asLong() + leaveHours));
          }
        }
      }
    }

    for (StaffLeave staffLeave : staffLeaveList) {
      if (staffLeave.getToDelete()) {
        staffLeave.delete(context);
      } else {
        staffLeave.save(context);
      }
      // Deleted rows are recorded as UPDATE as well.
      changeInfo.addRowChange(staffLeave.getOptionId(context.manager), staffLeave.id(), RowChangeType.UPDATE);
    }

    // This must run after the saves above, because updateNextYears reads the current year's rows
    // back from the database.
    updateNextYears(context, idWorker, currentYear);

  }

  /**
   * Uaktualnij rekord StaffLeave dla podanego pracownika i roku. Metoda aktualizuje dane jeśli nie ma zmian co do etatu nie ruszy nic
   * ale jeżeli doszło wprowadzenie daty zwolnienia to rekord zostanie zmieniony. Uaktualniane są tylko wykorzystane urlopy
   *
   */
  public void updateStaffLeaveForWorker(DestinyUserContext context, DestinyPrimitive idWorker, int currentYear) throws DestinyGlobalException {
     // All of the worker's forms are passed regardless of year. canEmploymentFormHaveLeave later
     // filters them per year.
     Map<Long,EmploymentForm> employmentFormsById = geWorkerEmploymentFormsAsMap(idWorker, context.manager, context.getDataProvider().getExecutor());
    updateWorkerLeave(employmentFormsById, idWorker, currentYear, context);
  }

  private String getStaffLeaveKey(StaffLeave staffLeave) {

    return getStaffLeaveKey(staffLeave.year(), staffLeave.idEmploymentForm());
  }

  private String getStaffLeaveKey(DestinyPrimitive year, DestinyPrimitive idEmploymentForm) {
    // The key is the year and the form id joined with an underscore.
    return year.asString() + '_' + idEmploymentForm.asString();
  }

  /**
   * Metoda przekształca szybko tablicę StaffLeave na mapę
   *
   * @param staffLeaveList lista StaffLeave
   * @return Mapa
   */
  private Map<String, StaffLeave> distributeByYearAndEmployment(List<StaffLeave> staffLeaveList) {
    // klucz to rok i etat
    Map<String, StaffLeave> result = new HashMap<>();
    // A later row with the same year and form key replaces an earlier one.
    for (StaffLeave l : staffLeaveList) {
      String key = getStaffLeaveKey(l);
      result.put(key, l);
    }
    return result;
  }

  private StaffLeave findStaffLeave(Map<String, StaffLeave> map, DestinyPrimitive year, DestinyPrimitive idEmploymentForm) {
    return map.get(getStaffLeaveKey(year, idEmploymentForm));
  }

  /**
   * Uaktualnia kolejne lata w staffLeaveRecords, które dziedziczą po prev Year HourAuto zmianę na obecnym roku
   *
   * @param idWorker  identyfikator pracownika
   * @param currentYear rok dla którego sprawdzamy wartości
   * @throws DestinyGlobalException
   */
  protected void updateNextYears(DestinyUserContext context, DestinyPrimitive idWorker, int currentYear) throws DestinyGlobalException {

    List<StaffLeave> staffLeaveList = getWorkerStaffLeaveFromYear(context, idWorker, currentYear);
    Map<String, StaffLeave> staffLeavesByYearAndEmployment = distributeByYearAndEmployment(staffLeaveList);
    List<StaffLeave> thisYearStaffLeaveList = Lists.newArrayList(Iterables.filter(staffLeaveList, new Predicate<StaffLeave>() {
      @Override
      public boolean apply(StaffLeave input) {
        return input != null && input.year().asLong() == currentYear;
      }
    }));

    for (StaffLeave staffLeave : thisYearStaffLeaveList) {
      // Wyliczamy wykorzystanie kolejnych lat
      StaffLeave nextStaffLeave, currentStaffLeave = staffLeave;
      long nextYear = currentYear + 1;
      // idziemy z przodu sprawdzając
      for (nextStaffLeave = findStaffLeave(staffLeavesByYearAndEmployment, new DestinyPrimitive(nextYear), currentStaffLeave.idEmploymentForm());
           nextStaffLeave != null;
           nextStaffLeave = findStaffLeave(staffLeavesByYearAndEmployment, new DestinyPrimitive(nextYear), currentStaffLeave.idEmploymentForm())) {

        nextStaffLeave.setPrevYearHourAuto(currentStaffLeave.hourToUse());
        nextStaffLeave.calculatePrevYearHour();
        nextStaffLeave.save(context);
        changeInfo.addRowChange(nextStaffLeave.getOptionId(context.manager), nextStaffLeave.id(), RowChangeType.UPDATE);
        // The saved row is read back by id before it feeds the next year.
        nextStaffLeave.getById(nextStaffLeave.id());
        currentStaffLeave = nextStaffLeave;
        nextYear++;
      }
    }

  }

  /**
   * Metoda zwraca mapę przypisującą urlopy z okresu referencyjnego do etatu
   *
   * @return mapa <idEmployment> = lista własciwych dla etatu absencji
   */
  protected Map<Long,List<Absence>> getAbsenceListByEmploymentForm(DestinyUserContext context, DestinyPrimitive idWorker,int year) throws DestinyGlobalException {
    Map<Long,List<Absence>> result = new HashMap<>();
    List<Absence> absenceList = getAbsenceForWorker(context, idWorker, year);

    for (Absence absence : absenceList) {
      Long idEmployment = absence.idEmploymentForm().asLong();
      List<Absence> leaveAbsences = result.get(idEmployment);
      if (leaveAbsences == null) {
        leaveAbsences = new ArrayList<>();
        result.put(idEmployment,leaveAbsences);
      }
      leaveAbsences.add(absence);
    }
    return result;
  }

  /**
   * Metoda zwraca wszystkie absencje pracownika w danym okresie
   * @param idWorker identyfikator pracownika
   * @param year rok, dla którego badany jest urlop
   * @return lista absencji
   * @throws DestinyGlobalException
   */
  protected List<Absence> getAbsenceForWorker(DestinyUserContext context, DestinyPrimitive idWorker, int year) throws DestinyGlobalException {
    DateTime startDate = new DateTime(year, 1, 1, 0, 0);
    DateTime endDate = startDate.plusYears(1);

    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    // Only absences lying wholly inside the year are read, so one crossing 1 January on either
    // side is left out. The two ids here are the same as in interestingSymbols, and changing one
    // set does not change the other.
    whereBuilder
      .addCondition("date_from", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
      .addCondition("date_to", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
      .addCondition("id_worker", new DestinyPrimitive(idWorker), StatementConst.WhereOperator.EQUAL).and()
      .openBracket()
        .addCondition("id_task_prototype", new DestinyPrimitive(8589934594L), StatementConst.WhereOperator.EQUAL).or()
        .addCondition("id_task_prototype", new DestinyPrimitive(8589934600L), StatementConst.WhereOperator.EQUAL)
      .closeBracket();

    Absence absenceOption = new Absence(null, context.getDataProvider().getExecutor());
    return absenceOption.getByFieldsAsList(whereBuilder);
  }

}
