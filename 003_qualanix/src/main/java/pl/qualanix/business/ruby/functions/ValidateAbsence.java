/*
 * Validates an absence record being edited in a form. It checks the date order, overlaps with the
 * worker's other absences, whether an employment form covers the whole period, and yearly day caps
 * for several absence kinds. run unpacks the edit control and user context and hands them to
 * validate, which calls checkForCollision and the AbsenceUtils counters. Except for the date-order
 * error, every finding is appended to one message string that is shown on the _result field at the
 * end. Nothing is checked unless both dates are filled in.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.absence.AbsenceUtils;
import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.zus.ZusTools;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class ValidateAbsence implements RubyFunction {

  /**
   * Expects arguments[0] to be the EditControl and arguments[1] the DestinyUserContext, and
   * ignores any further arguments. It always returns null, because findings are reported by
   * marking fields on the edit control.
   */
  public Object run(Object... arguments) throws DestinyGlobalException {
    this.validate((EditControl) arguments[0], (DestinyUserContext) arguments[1]);

    return null;
  }

  /**
   * Returns the first other absence of the worker overlapping the given period
   * (limited to the given employment form, if set), or null.
   */
  private Absence checkForCollision(DestinyUserContext context, DestinyPrimitive idRow, DestinyPrimitive idWorker,
      DestinyPrimitive dateFrom, DestinyPrimitive dateTo, DestinyPrimitive idEmploymentFrom) throws DestinyGlobalException {

    // Without a worker id no query is made and the method returns null, so the collision check is
    // skipped.
    if (idWorker.hasValue()) {
      StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
      // Two ranges overlap when each starts no later than the other ends, so this matches stored
      // date_from <= new dateTo and stored date_to >= new dateFrom. Both ends are inclusive: a
      // stored 10–15 March absence and a new 15–20 March absence match because they share the
      // 15th.
      whereBuilder.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL).and().addCondition("date_from", dateTo, StatementConst.WhereOperator.LESS_OR_EQUAL).and()
          .addCondition("date_to", dateFrom, StatementConst.WhereOperator.GREATER_OR_EQUAL);

      // The empty template absence serves only to run the query through the user's executor.
      Absence absenceTemplate = new Absence(null, context.getDataProvider().getExecutor());

      List<Absence> absenceList = absenceTemplate.getByFieldsAsList(whereBuilder);

      if (!absenceList.isEmpty()) {
        // When an employment form is given, only absences on that same form count as collisions.
        // Otherwise any overlapping absence of the worker counts.
        if (idEmploymentFrom.hasValue()) {
          for (Absence absence : absenceList) {
            // Comparing with idRow leaves out the record being edited, so re-saving an existing
            // absence does not collide with itself.
            if ((absence.idEmploymentForm().asLong() == idEmploymentFrom.asLong()) && (absence.id().asLong() != idRow.asLong())) {
              // Only the first match in list order is returned, so the message names one colliding
              // absence even when there are several.
              return absence;
            }
          }
        } else {
          for (Absence absence : absenceList) {
            if (absence.id().asLong() != idRow.asLong()) {
              return absence;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Reads the form values and runs each check in turn, collecting messages. The only early return
   * is the date-order check, which marks date_from directly and skips every later check.
   */
  protected void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
    DestinyPrimitive id = edit.idSysRow();
    DestinyPrimitive idWorker = edit.value("id_worker");
    DestinyPrimitive dateFrom = edit.value("date_from");
    DestinyPrimitive dateTo = edit.value("date_to");
    DestinyPrimitive idEmploymentForm = edit.value("id_employment_form");
    // The absence kind is read from the id_task_prototype field and is compared below against
    // fixed AbsenceKind ids.
    DestinyPrimitive idAbsenceKind = edit.field("id_task_prototype").value();

    String result = "";

    if (dateFrom.hasValue() && dateTo.hasValue()) {
      // worker is filled only by the employment branch or the company-paid sickness branch, so
      // later code creates it when it is still null.
      Worker worker = null;

      // Equal dates pass, so a one-day absence is valid.
      if (dateFrom.asDateTime().isAfter(dateTo.asDateTime())) {
        edit.field("date_from").error("Data pocz\u0105tkowa nie mo\u017ce by\u0107 p\u00f3\u017aniejsza od daty ko\u0144cowej");
        return;
      }

      Absence collidingAbsence = this.checkForCollision(context, id, idWorker, dateFrom, dateTo, idEmploymentForm);
      if (collidingAbsence != null) {
        result +=
            "Absencja koliduje z inn\u0105 absencj\u0105(" + collidingAbsence.dateFrom().asString() + " - "
                + collidingAbsence.dateTo().asString() + ") tego pracownika.\n\n";

      }

      // An explicit employment form must span the whole absence. It fails if it starts after
      // dateFrom or ends before dateTo, and a form with no dateOut only has to start in time.
      if (idEmploymentForm.hasValue()) {
        EmploymentForm employmentForm = new EmploymentForm(context.getDataProvider().getExecutor(), idEmploymentForm);

        if (employmentForm.dateIn().asDateTime().isAfter(dateFrom.asDateTime())
            || (employmentForm.dateOut().hasValue() && employmentForm.dateOut().asDateTime().isBefore(dateTo.asDateTime()))) {
          result += "Podana forma zatrudnienia nie jest aktualna w ca\u0142ym okresie trwania absencji.\n\n";
        }
      } else if (idWorker.hasValue()) {
        // With no explicit form, the worker's UMOWA_O_PRACE employment forms for the period are
        // fetched, and at least one of them must cover dateFrom through dateTo on its own.
        worker = new Worker(context.getDataProvider().getExecutor(), idWorker);

        List<EmploymentForm> employmentFormList =
            worker.getEmploymentFormByType(context.manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, dateFrom.asDateTime(), dateTo.asDateTime());

        boolean isEmployed = false;
        for (EmploymentForm employmentForm : employmentFormList) {
          // The compareTo tests make both bounds inclusive, so a form from 1 March with no end
          // covers an absence from 1 to 5 March. Two adjoining forms that only cover the period
          // together do not set isEmployed.
          if ((employmentForm.dateIn().asDateTime().compareTo(dateFrom.asDateTime()) <= 0)
              && (!employmentForm.dateOut().hasValue() || (employmentForm.dateOut().asDateTime().compareTo(dateTo.asDateTime()) >= 0))) {
            isEmployed = true;
            break;
          }
        }
        if (!isEmployed) {
          result += "Pracownik nie jest zatrudniony w ca\u0142ym okresie trwania absencji.\n\n";
        }
      }

      // withDayOfYear(1) gives 1 January of dateFrom's year. Every yearly count below runs from
      // this date to dateTo, so an absence that crosses New Year is counted against the year of
      // dateFrom.
      DateTime startYear = dateFrom.asDateTime().withMonthOfYear(1).withDayOfYear(1);
      AbsenceKind absenceKind = new AbsenceKind(null, context.getDataProvider().getExecutor());
      // The kind's flags decide which of the two sickness checks run.
      absenceKind.getById(idAbsenceKind);

      if (absenceKind.isDiseasePayedByCompany()) {
        if (worker == null) {
          worker = new Worker(context.getDataProvider().getExecutor(), idWorker);
        }

        // Calendar days already recorded for the given type between startYear and dateTo are
        // fetched, with the edited row's id passed as the last argument. The new period's own days
        // are then added to give the yearly total.
        int sickDays =
            AbsenceUtils.getCalendarDayForType(context, idWorker, new DestinyPrimitive(Long.valueOf(8589935321L)), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());
        sickDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        worker = new Worker(context.getDataProvider().getExecutor(), idWorker);
        if (!worker.birthDate().hasValue()) {

          result += "B\u0141\u0104D!!! Nie wpisano daty urodzenia w danych pracownika - nie wiadomo ile dni chorobowego p\u0142atnego przys\u0142uguje.\n\n";
        }

        // ZusTools derives the yearly company-paid limit from the birth date and dateTo.
        Integer maxSickDays = ZusTools.getDaysDiseasePayedByCompany(worker.birthDate().asDateTime(), dateTo.asDateTime());
        // The last covered day is dateTo moved back by the excess. With a limit of 33, a total of
        // 36 and dateTo of 20 March, the absence is 3 days over and the last covered day is 17
        // March.
        if (sickDays > maxSickDays) {
          Integer daysExceeded = sickDays - maxSickDays;
          result +=
              "Przekroczono ilo\u015b\u0107 dni chorobowego p\u0142atnego przez pracodawc\u0119 (" + maxSickDays.toString() + ") o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 chorobowego p\u0142atnego przez pracodawc\u0119 przypada: <b>" + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // This check runs for every kind flagged as paid by ZUS except the pregnancy
      // sickness-benefit kind, which is tested against the kind just loaded.
      if (absenceKind.isDiseasePayedByZus() && (absenceKind.id().asLong() != AbsenceKind.ID_ZASILEK_CHOROBOWE_CIAZA.longValue())) {
        int sickDays =
            AbsenceUtils.getCalendarDayForType(context, idWorker, new DestinyPrimitive(Long.valueOf(8589935321L)), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());
        sickDays +=
            AbsenceUtils.getCalendarDayForType(context, idWorker, new DestinyPrimitive(Long.valueOf(8589935322L)), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());
        sickDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        // Days of the pregnancy sickness-benefit kind in the window are subtracted, so they do not
        // count toward the 182-day total built from the two type counts and the new period.
        sickDays -=
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_ZASILEK_CHOROBOWE_CIAZA.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        // Example: 175 days already recorded plus a 15-day new period gives 190, which is 8 over
        // the cap, so the reported last day is dateTo minus 8 days.
        if (sickDays > 182) {
          Integer daysExceeded = sickDays - 182;
          result +=
              "Przekroczono ilo\u015b\u0107 dni chorobowego (182 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 chorobowego przypada: <b>" + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // Each remaining check compares idAbsenceKind with one fixed kind id and follows the same
      // pattern: days of that kind from startYear to dateTo, plus the new period, against a fixed
      // cap (2 days here). This check and the next report only the excess, not a last allowed day.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_OPIEKA.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_OPIEKA.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 2) {
          Integer daysExceeded = leaveDays - 2;
          result += "Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 dni urlopu - opieka (2 dni) o - <b>"
              + daysExceeded.toString() + "</b>.\n\n";
        }
      }

      // The cap is 4 days. With 3 days already used, a 2-day request gives 5, reported as 1 over.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_NA_ZADANIE.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_NA_ZADANIE.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 4) {
          Integer daysExceeded = leaveDays - 4;
          result +=
              "Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 dni urlopu na \u017c\u0105danie (4 dni) o - <b>" + daysExceeded.toString() + "</b>.\n\n";
        }
      }

      // The cap is 60 days, and the message also gives the last allowed day, dateTo minus the
      // excess.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_ZASILEK_OPIEKA.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_ZASILEK_OPIEKA.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 60) {
          Integer daysExceeded = leaveDays - 60;
          result +=
              "Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 dni zasi\u0142ku opieku\u0144czego (60 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku opieku\u0144czego przypada: <b>"
                  + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // The cap is 14 days, counted only for this kind.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_ZASILEK_OPIEKA_CZLONEK_RODZINY.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_ZASILEK_OPIEKA_CZLONEK_RODZINY.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 14) {
          Integer daysExceeded = leaveDays - 14;
          result +=
              "Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 dni zasi\u0142ku opieku\u0144czego na cz\u0142onka rodziny (14 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku opieku\u0144czego przypada: <b>" + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // Both maternity kinds share one 140-day cap. Their ids are passed to getCalendarDayForKind
      // as one comma-separated string, so days of either kind count together.
      if ((idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_MACIERZYNSKI_100.longValue()) || (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_MACIERZYNSKI_80.longValue())) {
        Integer leaveDays = AbsenceUtils.getCalendarDayForKind(context, idWorker,
            AbsenceKind.ID_URLOP_MACIERZYNSKI_100.toString() + "," + AbsenceKind.ID_URLOP_MACIERZYNSKI_80.toString(),
            new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 140) {
          Integer daysExceeded = leaveDays - 140;
          result +=
              "Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 urlopu macie\u017cy\u0144skiego (140 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku : <b>"
                  + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // Each parental-leave kind is counted on its own: 42 days here, 224 and 182 for the two
      // kinds below.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_RODZICIELSKI_100.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_RODZICIELSKI_100.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 42) {
          Integer daysExceeded = leaveDays - 42;
          result +=
              ("Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 urlopu rodzicielskiego 100% (42 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku : <b>"
                  + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n");
        }
      }

      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_RODZICIELSKI_80.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_RODZICIELSKI_80.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 224) {
          Integer daysExceeded = leaveDays - 224;
          result +=
              ("Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 urlopu rodzicielskiego 80% (224 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku : <b>" + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n");
        }
      }

      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_RODZICIELSKI_60.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_RODZICIELSKI_60.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 182) {
          Integer daysExceeded = leaveDays - 182;
          result +=
              ("Przekroczono roczn\u0105 dopuszczaln\u0105 ilo\u015b\u0107 urlopu rodzicielskiego 60% (182 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 zasi\u0142ku : <b>" + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n");
        }
      }

      // The cap is 14 days. Unlike most checks above, its message does not call the cap yearly,
      // although the count still runs from startYear.
      if (idAbsenceKind.asLong() == AbsenceKind.ID_URLOP_OJCOWSKI.longValue()) {
        Integer leaveDays =
            AbsenceUtils.getCalendarDayForKind(context, idWorker, AbsenceKind.ID_URLOP_OJCOWSKI.toString(), new DestinyPrimitive(startYear), dateTo, edit.idSysRow());

        leaveDays += AbsenceUtils.countCalendarDaysBetween(dateFrom.asDateTime(), dateTo.asDateTime());

        if (leaveDays > 14) {
          Integer daysExceeded = leaveDays - 14;
          result +=
              "Przekroczono dopuszczaln\u0105 ilo\u015b\u0107 dni urlopu ojcowskiego (14 dni) o <b>" + daysExceeded.toString()
                  + "</b>.\nOstatni dzie\u0144 urlopu ojcowskiego przypada: <b>"
                  + new DestinyPrimitive(dateTo.asDateTime().minusDays(daysExceeded)).asString() + "</b>.\n\n";
        }
      }

      // Each finding ends with a blank line and may carry <b> tags. The result is shown as a
      // warning when save_not_valid is set, otherwise as an error. An empty result marks nothing.
      if (!result.isEmpty()) {
        if (edit.field("save_not_valid").value().asBoolean()) {
          edit.field("_result").warning(result);
        } else {
          edit.field("_result").error(result);
        }
      }
    }
  }
}
