/*
 * Fills a certificate edit form when its employment form, contract or date fields change. It first
 * derives the period dates, and then, once both ends are set, writes working time, positions,
 * dismissal mode and several absence summaries into other fields. run unpacks the edit control and
 * user context and hands control to editChange, which drives every step. The absence helpers build
 * SQL from the worker id and the period, load the rows, merge back-to-back periods with
 * joinPeriods and render them as text or as day counts. The dateFromThisYear field is shared
 * state: editChange sets it before it calls the per-year helpers, which read it.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Absence;
import pl.qualanix.business.common.options.AbsenceKind;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.WorkerPosition;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class EmploymentCertificateEdit implements RubyFunction {

	/**
	 * January 1 of the year of date_to, reassigned on each recalculation in editChange. It stays
	 * null until the first recalculation and is read by the "this year" where-clause builders and
	 * by the code-331 day counter.
	 */
	DestinyPrimitive dateFromThisYear = null;

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// The arguments are positional: index 0 must be the EditControl and index 1 the
		// DestinyUserContext, otherwise the casts throw.
		editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}

	/**
	 * Uses changedData, the name of the field just edited, to decide which dates to overwrite and
	 * whether to recompute the derived fields; isChange records whether a recalculation is needed.
	 */
	private void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		boolean isChange = false;

		// Nothing can be derived without an employment form, so the form is left as it is.
		if (!edit.field("id_employment_form").value().hasValue()) {
			return;
		}

		EmploymentForm angaz = new EmploymentForm(context.getDataProvider().getExecutor(), edit.field("id_employment_form").value());

		// Picking an employment form copies its in and out dates only while no contract is chosen;
		// once a contract is set, the contract's dates are used instead.
		if (edit.changedData().equals("id_employment_form") && !edit.field("id_worker_contract").value().hasValue()) {
			edit.field("date_from").value(angaz.dateIn());
			edit.field("date_to").value(angaz.dateOut());
			isChange = true;
		}
		if (edit.changedData().equals("id_worker_contract")) {
			WorkerContract contract = new WorkerContract(context.getDataProvider().getExecutor(), edit.field("id_worker_contract").value());
			edit.field("date_from").value(contract.dateContractIn());
			// date_to takes the contract end only when the contract has an end that does not fall
			// after the employment end. Example: a contract ending ten days before the employment
			// end gives the contract end, while an open-ended contract gives the employment end.
			if (!angaz.dateOut().asDateTime().isBefore(contract.dateContractOut().asDateTime()) && contract.dateContractOut().hasValue()) {
				edit.field("date_to").value(contract.dateContractOut());
			} else {
				edit.field("date_to").value(angaz.dateOut());
			}
			isChange = true;
		}

		// Without an end date there is no period to query, so processing stops here.
		if (!edit.field("date_to").value().hasValue()) {
			return;
		}
		// Editing either date by hand triggers a recalculation once both dates hold values.
		if ((edit.changedData().equals("date_from") || edit.changedData().equals("date_to")) && edit.field("date_from").value().hasValue()
				&& edit.field("date_to").value().hasValue()) {
			isChange = true;
		}

		// Final guard: a recalculation needs both ends of the period, even if an earlier branch
		// set isChange.
		if (!edit.field("date_from").value().hasValue() || !edit.field("date_to").value().hasValue()) {
			isChange = false;
		}

		if (isChange) {
			// These contracts feed working time, positions and dismissal mode, and those helpers
			// treat the list order as the order of the periods.
			List<WorkerContract> workerContract = angaz.getContractsBetween(context.manager, edit.field("date_from").value().asDateTime(), edit
					.field("date_to").value().asDateTime());
			edit.field("sp_p1").value(new DestinyPrimitive(getWymiarPracy(workerContract, edit)));
			edit.field("sp_p2").value(new DestinyPrimitive(getStanowiska(workerContract, context.getDataProvider().getExecutor(), edit)));
			edit.field("id_sys_const_list-mode_of_dismissal").value(new DestinyPrimitive(getTrybZwolenienia(workerContract)));
			// This must be assigned before the per-year helpers below, because their where clauses
			// read it. Example: a date_to anywhere in a year gives January 1 of that same year.
			dateFromThisYear = new DestinyPrimitive(edit.field("date_to").value().asDateTime().withDayOfMonth(1).withMonthOfYear(1));
			edit.field("sp_p4_1a").value(getDaysCountAbsenceKind(context, edit, AbsenceKind.ID_URLOP_NA_ZADANIE.toString()));
			edit.field("sp_p4_2").value(getZusAllPeriod("111", context, edit));
			edit.field("paternity_leave").value(getZusAllPeriod("327", context, edit));
			// An empty string means that no absence matched. In that case the base field gets the
			// "nie wykorzystał" text, while the period field is still set to the empty string.
			String str319 = getZusAllPeriod("319", context, edit);
			if ("".equals(str319)) {
				edit.field("parential_leave_base").value(new DestinyPrimitive("nie wykorzystał"));
			}
			edit.field("parential_leave").value(str319);
			// Several codes can be passed as "121,122" because the argument is spliced straight
			// into an SQL IN list.
			String str121 = getZusAllPeriod("121,122", context, edit);
			if ("".equals(str121)) {
				edit.field("sp_p4_3_base").value(new DestinyPrimitive("nie wykorzystał"));
			}
			edit.field("sp_p4_3").value(str121);
			edit.field("sp_p4_5").value(getDaysCountAbsenceKind(context, edit, AbsenceKind.ID_URLOP_OPIEKA.toString()));
			edit.field("sp_p4_4").value(getDaysCountZus331ThisYear(context, edit));
			edit.field("sp_p4_10").value(getOkresyNieskladkowe(context, edit));
		}
	}

	/**
	 * Sums Absence.count over the absences of the given kinds that overlap the span from
	 * dateFromThisYear to date_to. Each row counts in full, even when part of it lies outside that
	 * span. The result is "1 dzień" for exactly one, otherwise the number followed by " dni", zero
	 * included.
	 */
	private String getDaysCountAbsenceKind(DestinyUserContext context, EditControl edit, String absenceKindListIn) throws DestinyGlobalException {
		String sql = "select abs.* from absence abs where abs.id_task_prototype in (" + absenceKindListIn + ") and "
				+ getWhereForWorkerAndDateForThisYear(edit) + " order by date_from";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
		Long count = 0L;
		for (int i = 0; i < resultSQL.size(); i++) {
			Absence row = new Absence(resultSQL.getMap(i), context.getDataProvider().getExecutor());
			count += row.count().asLong();
		}
		if (count == 1) {
			return "1 dzień";
		}
		return count.toString() + " dni";
	}

	/**
	 * The query window starts the day before January 1, so a period ending on December 31 can
	 * merge with one that continues into the new year. After merging, only runs starting on or
	 * after January 1 are counted. Example: December 20–31 plus January 1–5 merge into one run
	 * that starts before January 1, so none of its days are counted.
	 */
	private String getDaysCountZus331ThisYear(DestinyUserContext context, EditControl edit) throws DestinyGlobalException {
		String sql = "select abs.* from absence abs join absence_kind ak on abs.id_task_prototype = ak.id where "
				+ getWhereForWorkerAndDateForThisYearDayBefore(edit) + " and ak.zus_code = 331 order by date_from";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
		resultSQL = joinPeriods(context, resultSQL);
		Long count = 0L;
		for (int i = 0; i < resultSQL.size(); i++) {
			// joinPeriods returns Absence objects, so the elements are cast here rather than
			// rebuilt from maps as in getDaysCountAbsenceKind.
			Absence row = (Absence) resultSQL.get(i);
			if (!row.dateFrom().asDateTime().isBefore(dateFromThisYear.asDateTime())) {
				count += DateTimeUtils2.getDaysBetweenInclusive(row.dateFrom().asDateTime(), row.dateTo().asDateTime());
			}
		}
		if (count == 1) {
			return "1 dzień";
		}
		return count.toString() + " dni";
	}

	@SuppressWarnings("unused")
	private Object getZusThisYear(String zusCode, DestinyUserContext context, EditControl edit) throws DestinyGlobalException {
		String sql = "select abs.* from absence abs join absence_kind ak on abs.id_task_prototype = ak.id where "
				+ getWhereForWorkerAndDateForThisYear(edit) + " and ak.zus_code in (" + zusCode + ") order by date_from";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
		resultSQL = joinPeriods(context, resultSQL);
		return getStringFromPeriods(edit, resultSQL);
	}

	/**
	 * Selects this worker's absences whose ZUS code is in the comma-separated list and that
	 * overlap the whole certificate period, merges adjacent ones and formats them; it returns ""
	 * when none match.
	 */
	private String getZusAllPeriod(String zusCode, DestinyUserContext context, EditControl edit) throws DestinyGlobalException {
		String sql = "select abs.* from absence abs join absence_kind ak on abs.id_task_prototype = ak.id where "
				+ getWhereForWorkerAndDateForAllPeriod(edit) + " and ak.zus_code in (" + zusCode + ") order by date_from";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
		resultSQL = joinPeriods(context, resultSQL);
		return getStringFromPeriods(edit, resultSQL);
	}

	/**
	 * Follows the same flow as getZusAllPeriod, but selects absence kinds flagged no_zus_period =
	 * 1.
	 */
	private Object getOkresyNieskladkowe(DestinyUserContext context, EditControl edit) throws DestinyGlobalException {
		String sql = "select abs.* from absence abs join absence_kind ak on abs.id_task_prototype = ak.id where "
				+ getWhereForWorkerAndDateForAllPeriod(edit) + " and ak.no_zus_period = 1 order by date_from";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
		resultSQL = joinPeriods(context, resultSQL);
		return getStringFromPeriods(edit, resultSQL);
	}

	/**
	 * Clips each merged period to the certificate dates with cutDateFrom and cutDateTo, writes it
	 * as " od X do Y" and joins the entries with "; ". Example: an absence that began before
	 * date_from is shown from date_from. Empty input gives "".
	 */
	private String getStringFromPeriods(EditControl edit, DestinyArray resultSQL) throws DestinyGlobalException {
		String result = "";
		for (int i = 0; i < resultSQL.size(); i++) {
			Absence row = (Absence) resultSQL.get(i);
			DateTime dateFrom = cutDateFrom(edit.field("date_from").value().asDateTime(), row.dateFrom().asDateTime());
			DateTime dateTo = cutDateTo(edit.field("date_to").value().asDateTime(), row.dateTo().asDateTime());
			if (i > 0) {
				result += "; ";
			}
			result += " od " + new DestinyPrimitive(dateFrom).asString() + " do " + new DestinyPrimitive(dateTo).asString();
		}
		return result;
	}

	/**
	 * Relies on the rows being sorted by date_from, as every query here does. A run is extended
	 * only when the next row starts exactly one day after the run's current end; a gap or an
	 * overlap closes the run and starts a new one. Example: days 1–5 and 6–10 give 1–10, while 1–5
	 * and 8–10 stay separate.
	 */
	private DestinyArray joinPeriods(DestinyUserContext context, DestinyArray source) throws DestinyGlobalException {
		DestinyArray result = new DestinyArray();
		DateTime dateFrom = null;
		DateTime dateTo = null;
		if (source.size() > 0) {
			for (int i = 0; i < source.size(); i++) {
				Absence row = new Absence(source.getValue(i).asMapObject(), context.getDataProvider().getExecutor());
				if (dateFrom == null) {
					dateFrom = row.dateFrom().asDateTime();
					dateTo = row.dateTo().asDateTime();
				} else {
					if (dateTo.plusDays(1).isEqual(row.dateFrom().asDateTime())) {
						dateTo = row.dateTo().asDateTime();
					} else {
						// Output rows carry only the two dates, built on an Absence created
						// without a source map.
						Absence newRow = new Absence(null, context.getDataProvider().getExecutor());
						result.add(newRow);
						newRow.setDateFrom(new DestinyPrimitive(dateFrom));
						newRow.setDateTo(new DestinyPrimitive(dateTo));
						dateFrom = row.dateFrom().asDateTime();
						dateTo = row.dateTo().asDateTime();
					}
				}
			}
			// The run still open after the loop is emitted here; dateFrom is non-null whenever at
			// least one row was read.
			if (dateFrom != null) {
				// dodaje ostatni okres
				Absence newRow = new Absence(null, context.getDataProvider().getExecutor());
				result.add(newRow);
				newRow.setDateFrom(new DestinyPrimitive(dateFrom));
				newRow.setDateTo(new DestinyPrimitive(dateTo));
			}
		}
		return result;
	}

	/**
	 * Returns the later of the two start dates.
	 */
	private DateTime cutDateFrom(DateTime dateFromEmployment, DateTime dateFromAbsence) {
		if (dateFromEmployment.isBefore(dateFromAbsence)) {
			return dateFromAbsence;
		}
		return dateFromEmployment;
	}

	/**
	 * Returns the earlier of the two end dates.
	 */
	private DateTime cutDateTo(DateTime dateToEmployment, DateTime dateToAbsence) {
		if (dateToEmployment.isAfter(dateToAbsence)) {
			return dateToAbsence;
		}
		return dateToEmployment;
	}

	/**
	 * Overlap test: the absence starts no later than the period end and ends no earlier than its
	 * start, limited to this worker's rows with status 1.
	 */
	private String getWhereForWorkerAndDateForAllPeriod(EditControl edit) throws DestinyGlobalException {
		return " abs.status=1 and abs.id_worker = " + edit.field("id_worker").value().asSQLString(SQLDataType.LONG) + " and (abs.date_from <= "
				+ edit.field("date_to").value().asSQLString(SQLDataType.DATE) + " and abs.date_to >= "
				+ edit.field("date_from").value().asSQLString(SQLDataType.DATE) + ")";
	}

	/**
	 * Like the all-period clause, but the lower bound is dateFromThisYear, so that field must
	 * already be set.
	 */
	private String getWhereForWorkerAndDateForThisYear(EditControl edit) throws DestinyGlobalException {
		return " abs.status=1 and abs.id_worker = " + edit.field("id_worker").value().asSQLString(SQLDataType.LONG) + " and (abs.date_from <= "
				+ edit.field("date_to").value().asSQLString(SQLDataType.DATE) + " and abs.date_to >= " + dateFromThisYear.asSQLString(SQLDataType.DATE)
				+ ")";
	}

	/**
	 * The lower bound is moved one day before dateFromThisYear so that a run ending on the last
	 * day of the previous year is fetched and can be joined.
	 */
	private String getWhereForWorkerAndDateForThisYearDayBefore(EditControl edit) throws DestinyGlobalException {
		return " abs.status=1 and abs.id_worker = " + edit.field("id_worker").value().asSQLString(SQLDataType.LONG) + " and (abs.date_from <= "
				+ edit.field("date_to").value().asSQLString(SQLDataType.DATE) + " and abs.date_to >= "
				+ new DestinyPrimitive(dateFromThisYear.asDateTime().minusDays(1)).asSQLString(SQLDataType.DATE) + ")";
	}

	/**
	 * Returns 0 for an empty list. Otherwise it scans from the last contract backwards for the
	 * first one whose change-type id equals the fixed id, and setting i to -1 stops the loop at
	 * that latest match. It returns that contract's mode-of-dismissal id, or a fixed default id
	 * when nothing matches.
	 */
	private long getTrybZwolenienia(List<WorkerContract> workerContracts) {
		WorkerContract workerContract = null;
		WorkerContract wypowiedzenie = null;
		if (workerContracts.size() == 0) {
			return 0;
		}
		for (int i = workerContracts.size() - 1; i >= 0; i--) {
			workerContract = workerContracts.get(i);
			if (workerContract.idContractWorkerTypeOfChange().asLong() == 8589934950L) {
				wypowiedzenie = workerContract;
				i = -1;
			}
		}
		if (wypowiedzenie != null) {
			return wypowiedzenie.idModeOfDismissal().asLong();
		}
		return 8589934726L;
	}

	/**
	 * Groups consecutive contracts with the same position id into runs. Each run spans from the
	 * dateIn of its first contract to the dateOut of its last and becomes a position_held row and
	 * an "od X do Y - name" text segment. With a single run, the text is just the position name.
	 */
	private String getStanowiska(List<WorkerContract> workerContracts, DestinyExecutor executor, EditControl edit) throws DestinyGlobalException {
		DestinyPrimitive idPosition = null;
		DestinyPrimitive date_from = null;
		DestinyPrimitive date_to = null;
		DestinyArray jobPeriods = new DestinyArray();
		DestinyMap jobPeriodsRow = null;
		String result = "";
		for (int i = 0; i < workerContracts.size(); i++) {
			WorkerContract workerContract = workerContracts.get(i);
			if (i == 0) {
				date_from = workerContract.dateIn();
				date_to = workerContract.dateOut();
				idPosition = workerContract.termsAndConditions().idWorkerPosition();
				jobPeriodsRow = new DestinyMap();
				jobPeriodsRow.setParam("date_from", date_from);
			}
			// A change of position id closes the current run, using the dateOut of the previous
			// contract as its end.
			if (idPosition.asLong() != workerContract.termsAndConditions().idWorkerPosition().asLong()) {
				result = makeWorkerPosition("od " + date_from.asString() + " do " + date_to.asString() + " - ", idPosition, result, executor);
				jobPeriodsRow.setParam("position", new DestinyPrimitive(getPosition(executor, idPosition)));
				jobPeriodsRow.setParam("date_to", date_to);
				jobPeriods.add(jobPeriodsRow);
				date_from = workerContract.dateIn();
				jobPeriodsRow = new DestinyMap();
				jobPeriodsRow.setParam("date_from", date_from);
				idPosition = workerContract.termsAndConditions().idWorkerPosition();
			}
			date_to = workerContract.dateOut();
		}
		// Closes the last run; position_held is written only when there is at least one contract.
		if (workerContracts.size() > 0) {
			jobPeriodsRow.setParam("position", new DestinyPrimitive(getPosition(executor, idPosition)));
			jobPeriodsRow.setParam("date_to", date_to);
			jobPeriods.add(jobPeriodsRow);
			edit.field("position_held").value(jobPeriods);
		}
		if (result.isEmpty()) {
			result = makeWorkerPosition("", idPosition, result, executor);
		} else {
			result = makeWorkerPosition("od " + date_from.asString() + " do " + date_to.asString() + " - ", idPosition, result, executor);
		}
		return result;
	}

	private DestinyPrimitive getPosition(DestinyExecutor executor, DestinyPrimitive idPosition) throws DestinyGlobalException {
		WorkerPosition position = new WorkerPosition(executor, idPosition);
		return position.name();
	}

	/**
	 * Appends the period and the position name to result, with ", " between entries.
	 */
	private String makeWorkerPosition(String period, DestinyPrimitive idPosition, String result, DestinyExecutor executor)
			throws DestinyGlobalException {
		if (!result.isEmpty()) {
			result += ", ";
		}
		WorkerPosition position = new WorkerPosition(executor, idPosition);
		result += period + position.name();
		return result;
	}

	/**
	 * Uses the same run grouping as getStanowiska, keyed on the etat numerator and denominator,
	 * and fills job_periods with working_time rows. A single run yields " " followed by " w
	 * wymiarze ..." with no dates.
	 */
	private String getWymiarPracy(List<WorkerContract> workerContracts, EditControl edit) {
		DestinyDecimal numerator = DestinyDecimal.ZERO;
		DestinyDecimal denominator = DestinyDecimal.ZERO;
		DestinyPrimitive date_from = null;
		DestinyPrimitive date_to = null;
		String result = "";
		DestinyArray jobPeriods = new DestinyArray();
		DestinyMap jobPeriodsRow = null;
		for (int i = 0; i < workerContracts.size(); i++) {
			WorkerContract workerContract = workerContracts.get(i);
			if (i == 0) {
				date_from = workerContract.dateIn();
				date_to = workerContract.dateOut();
				numerator = workerContract.termsAndConditions().etat().numerator().asDD();
				denominator = workerContract.termsAndConditions().etat().denominator().asDD();
				jobPeriodsRow = new DestinyMap();
				jobPeriodsRow.setParam("date_from", date_from);
			}
			if (!(numerator.isEqual(workerContract.termsAndConditions().etat().numerator().asDD()) && denominator.isEqual(workerContract
					.termsAndConditions().etat().denominator().asDD()))) {
				result = makeWymiarPracy("od " + date_from.asString() + " do " + date_to.asString(), numerator, denominator, result);
				jobPeriodsRow.setParam("working_time", new DestinyPrimitive(makeEtat(numerator, denominator)));
				jobPeriodsRow.setParam("date_to", date_to);
				jobPeriods.add(jobPeriodsRow);
				date_from = workerContract.dateIn();
				jobPeriodsRow = new DestinyMap();
				jobPeriodsRow.setParam("date_from", date_from);
				numerator = workerContract.termsAndConditions().etat().numerator().asDD();
				denominator = workerContract.termsAndConditions().etat().denominator().asDD();
			}
			date_to = workerContract.dateOut();
		}
		if (workerContracts.size() > 0) {
			jobPeriodsRow.setParam("working_time", new DestinyPrimitive(makeEtat(numerator, denominator)));
			jobPeriodsRow.setParam("date_to", date_to);
			jobPeriods.add(jobPeriodsRow);
			edit.field("job_periods").value(jobPeriods);
		}
		if (result.isEmpty()) {
			result = makeWymiarPracy(" ", numerator, denominator, result);
		} else {
			// Example: 1/1 followed by 1/2 gives ", w tym: od A do B w wymiarze 1 etat, od C do D
			// w wymiarze 1/2 etatu".
			result = ", w tym: " + makeWymiarPracy("od " + date_from.asString() + " do " + date_to.asString(), numerator, denominator, result);
		}

		return result;
	}

	private String makeWymiarPracy(String period, DestinyDecimal numerator, DestinyDecimal denominator, String result) {
		if (!result.isEmpty()) {
			result += ", ";
		}
		String etat = makeEtat(numerator, denominator);
		result += period + " w wymiarze " + etat;
		return result;
	}

	/**
	 * Equal numerator and denominator give "1 etat"; otherwise the result is the fraction followed
	 * by " etatu", so 3 and 4 give "3/4 etatu".
	 */
	private String makeEtat(DestinyDecimal numerator, DestinyDecimal denominator) {
		String etat = "1 etat";
		if (!numerator.equals(denominator)) {
			etat = new DestinyPrimitive(numerator).asString() + "/" + new DestinyPrimitive(denominator).asString() + " etatu";
		}
		return etat;
	}

}
