/*
 * Fills an employment-proof edit form as its fields change: it derives the reporting month from
 * the issue date, builds a salary intro sentence, and composes an employment description from the
 * worker's employment forms active on the issue date. For some proof types it also loads the
 * worker's salaries, drops social-benefit payrolls, sums them per worker and writes one row of
 * monthly averages. Every step reads and writes the same EditControl, and `changedData()` decides
 * which steps rerun, so values typed by the user survive unrelated edits.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.IdGroupingValueProvider;
import pl.qualanix.lib.reports.ImmutableGroupingMaker;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class EmploymentProofEdit implements RubyFunction {

	/**
	 * Expects arguments[0] to be the EditControl and arguments[1] the DestinyUserContext, and
	 * always returns null.
	 */
	public Object run(final Object ... arguments) throws DestinyGlobalException {
		editChange((EditControl)arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}

	/**
	 * Columns summed per worker by groupSalaries; the averaging step reads these sums back by the
	 * same names.
	 */
	private static final String [] SALARIES_SUMMABLE_FIELDS = {
		"gross_fin_employer",
		"net",
		"gross",
		"premia_uzn",
		"premia",
		"komornik"
	};

	/**
	 * Later steps depend on earlier ones: last_month is set before the salary text and salary
	 * table read it, and the worker check guards both employment-derived blocks.
	 */
	private void editChange(final EditControl edit, final DestinyUserContext context) throws DestinyGlobalException {
		// Nothing is computed until a proof type is chosen.
		if (!edit.field("id_sys_const_list-employment_proof_type").value().hasValue()){
			return;
		}

		DateTime issue = edit.field("issue_date").value().asDateTime();

		// last_month is stored as year*100+month of the month before issue; an issue date in
		// January of year Y gives (Y-1)*100+12, because minusMonths rolls the year.
		DateTime issuePrev=issue.minusMonths(1);
		// Recomputed on every issue date change, but otherwise only when last_month is still
		// empty, so a user-set month is kept.
		if (edit.changedData().equals("issue_date")||(!edit.field("last_month").value().hasValue() && edit.field("issue_date").value().hasValue())){
			edit.field("last_month").value(issuePrev.getYear()*100+issuePrev.getMonthOfYear());
		}

		// For this proof type the salary sentence is locked and cleared; the same constant also
		// blocks the salary table below.
		if (edit.field("id_sys_const_list-employment_proof_type").value().asLong() == 8589935229L){
			edit.field("text_salaries").readonly(true);
			edit.field("text_salaries").clear(true);
		} else {
			edit.field("text_salaries").readonly(false);
			// Regenerated only when month_count changes or the text is empty, so manual edits are
			// otherwise preserved.
			if (edit.changedData().equals("month_count") || !edit.field("text_salaries").value().hasValue()){

				DateTime dateTo = edit.field("last_month").value().asDateTime();
				// With month_count 3 and last_month February, dateFrom falls in December and
				// dateTo is moved to the last day of February.
				DateTime dateFrom = dateTo.minusMonths(edit.field("month_count").value().asInt() - 1);
				dateTo = dateTo.dayOfMonth().withMaximumValue();


				String text = "W okresie ostatnich " + edit.field("month_count").value().asString() + " miesięcy, tj. od " + new DestinyPrimitive(dateFrom).asString() + " do " + new DestinyPrimitive(dateTo).asString() + ",  w/w. pracownik otrzymał wynagrodzenie następującej wysokości:";
				edit.field("text_salaries").value(new DestinyPrimitive(text));
			}
		}

		// Both employment and salary blocks need a worker.
		if (!edit.field("id_worker").value().hasValue())
			return;

		DestinyPrimitive idWorker = edit.field("id_worker").value();



		// The employment sentence is rebuilt only when one of these fields or a print flag
		// changed.
		if (edit.changedData().equals("id_worker")
				|| edit.changedData().equals("id_sys_const_list-agreement_worker_form")
				|| edit.changedData().equals("month_count")
				|| edit.changedData().equals("id_sys_const_list-contract_worker_time")
				|| edit.changedData().equals("notice_period")
				|| edit.changedData().equals("last_month")
				|| printChange(edit)){
			DateTime startEmployee = null;
			DateTime endEmployee = null;

			long idForm = 0l;
			long idTime = 0l;

			boolean isAnyActiveEmployee = false;
			String position="";

			TableDomainFraction etat = null;

			// Passing issue as both range ends selects forms active on that single day.
			List<EmploymentForm> employmentForms = EmploymentForm.selectActiveForWorkerAsList(
					edit.field("id_worker").value(),
					issue,
					issue,
					context.getDataProvider().getExecutor()
					);

			// Merges all active forms: the earliest dateIn, and the latest dateOut among forms
			// that have one; endEmployee stays null if none has a date out.
			for(EmploymentForm emp : employmentForms){
				isAnyActiveEmployee = true;


				if (startEmployee == null)
					startEmployee = emp.dateIn().asDateTime();

				if (startEmployee.isAfter(emp.dateIn().asDateTime()))
					startEmployee = emp.dateIn().asDateTime();

				if (endEmployee == null && emp.dateOut().hasValue())
					endEmployee = emp.dateOut().asDateTime();

				if (endEmployee != null && emp.dateOut().hasValue() && endEmployee.isBefore(emp.dateOut().asDateTime()))
					endEmployee = emp.dateOut().asDateTime();

				// Once an employment contract form is seen idForm keeps it; otherwise it ends up
				// as the last form's value.
				if (idForm != SysConstAgreementWorkerForm.UMOWA_O_PRACE)
					idForm = emp.idAgreementWorkerForm().asLong();

				// Only employment contracts contribute working time, position and working-time
				// fraction.
				if (emp.idAgreementWorkerForm().asLong()  == SysConstAgreementWorkerForm.UMOWA_O_PRACE){

					WorkerContract contract = emp.getContractForDate(context.getDataProvider().getManager(), issue);

					// Once 8589934742 is taken it is kept; otherwise the last contract's value
					// wins.
					if (contract!=null && idTime!=8589934742L)
						idTime = contract.idContractWorkerTime().asLong();

					if (contract != null){
						if (!position.isEmpty()){
							position += ", ";
						}
						position += GetWorkerPositionOnDate.getWorkerPositionsFromEmployment(emp, issue, context);
					}

					if (contract != null){
						if (etat == null){
							etat = contract.termsAndConditions().getOverallEtat();
						} else {
							// Fractions of several contracts are combined with sum, giving one
							// overall fraction.
							etat = etat.sum(contract.termsAndConditions().getOverallEtat());
						}
					}

				}
			}

			// The form and time fields are overwritten only when the worker changes, so user
			// choices survive other edits; the sentence below reads these fields, not idForm or
			// idTime.
			if (edit.changedData().equals("id_worker")){
				edit.field("id_sys_const_list-agreement_worker_form").value(new DestinyPrimitive(idForm));
				edit.field("id_sys_const_list-contract_worker_time").value(new DestinyPrimitive(idTime));
			}

			if (isAnyActiveEmployee){
				String text = "na podstawie " + getAgreementForm(edit)
						+ ", od dnia " + new DestinyPrimitive(startEmployee).asString() + ", zawartej na " +
						getTime(edit, endEmployee);

				if (etat != null){
					// Equal numerator and denominator, such as 4/4, count as full time; otherwise
					// it prints e.g. 3/4.
					if (etat.denominator().asLong() == etat.numerator().asLong()){
						text += ", w pełnym wymiarze czasu pracy";
					} else {
						text += ", na " + etat.numerator().asString() + "/" + etat.denominator().asString() + " etatu";
					}
				}

				if (!position.isEmpty()){
					text += ", na stanowisku: " + position;
				}

				text += ".";


				String notice = "";
				// An unset or false notice_period inserts the negation into the notice sentence.
				if (!edit.field("notice_period").value().asBoolean()){
					notice = "nie ";
				}

				text += "\n\nZaświadcza się, że wymieniony pracownik " + notice + "znajduje się w okresie wypowiedzenia umowy o pracę.";

				edit.field("text_employee").value(new DestinyPrimitive(text));

			} else {
				// No active form on the issue date clears any earlier employment text.
				edit.field("text_employee").clear(true);
			}

			// Salaries are recalculated only for an active worker, a proof type other than the
			// excluded one, and changes that affect the period or printed columns.
			if (isAnyActiveEmployee
					&& edit.field("id_sys_const_list-employment_proof_type").value().asLong() != 8589935229L
					&& (edit.changedData().equals("id_worker")
							|| edit.changedData().equals("last_month")
							|| edit.changedData().equals("month_count")
							|| printChange(edit))){
				DateTime dateEnd = DateTimeUtils2.getMonthEndDate(edit.field("last_month").value().asMonthYear());
				// Here the range counts last_month itself and starts at the beginning of the first
				// month, e.g. 3 months ending on 28 February start on 1 December.
				DateTime dateStart = edit.field("last_month").value().asDateTime().minusMonths(edit.field("month_count").value().asInt() - 1);

				List<Salaries> salaries = null;
				List<Salaries> allSalaries = null;

				// One type selects salaries by payment date, another by payroll date; any other
				// type leaves allSalaries null and returns with the salaries field unchanged.
				if (edit.field("id_sys_const_list-employment_proof_type").value().asLong() == 8589935231L){
					allSalaries = selectSalariesPaymentDate(context.getDataProvider().getExecutor(),
							dateStart,
							dateEnd,
							idWorker);
				} else if (edit.field("id_sys_const_list-employment_proof_type").value().asLong() == 8589935230L){
					allSalaries = selectSalariesPayrollDate(context.getDataProvider().getExecutor(),
							dateStart,
							dateEnd,
							idWorker);
				}

				if (allSalaries == null){
					return;
				} else {
					salaries = getSalariesToProof(allSalaries);
				}

				// A month_count of zero is replaced by one so the divisions below cannot divide by
				// zero.
				DestinyDecimal monthCount = edit.value("month_count").asDD();

				if (monthCount.isEqual(DestinyDecimal.ZERO))
					monthCount = DestinyDecimal.ONE;

				Map<Long, DestinyMap> map = groupSalaries(salaries);

				// An empty filtered list returns before rowMap is read, leaving the previous
				// salaries value.
				if (salaries.size()==0){
					return;
				}

				// All rows belong to this worker, so the grouping holds a single entry under its
				// id.
				DestinyMap rowMap = map.get(edit.field("id_worker").value().asLong());

				DestinyArray sal = new DestinyArray();
				DestinyMap salRow = new DestinyMap();
				if (edit.field("print_gross").value().asBoolean()){
					// Months from 201801 on average gross_fin_employer; earlier ones, e.g. 201712,
					// use gross.
					if (edit.field("last_month").value().asLong() >= 201801){
						salRow.setParam("gross", new DestinyPrimitive(rowMap.getPrimitive("gross_fin_employer").asDD().divide(monthCount)));
					} else {
						salRow.setParam("gross", new DestinyPrimitive(rowMap.getPrimitive("gross").asDD().divide(monthCount)));
					}
				}

				if (edit.field("print_net").value().asBoolean()){
					// Each value is the period sum divided by month_count, e.g. a net sum of 9000
					// over 3 months gives 3000, even if some months had no payroll.
					salRow.setParam("net", new DestinyPrimitive(rowMap.getPrimitive("net").asDD().divide(monthCount)));
				}
				if (edit.field("print_nagroda").value().asBoolean()){
					salRow.setParam("premia_uzn", new DestinyPrimitive(rowMap.getPrimitive("premia_uzn").asDD().divide(monthCount)));
				}

				if (edit.field("print_premia").value().asBoolean()){
					salRow.setParam("premia", new DestinyPrimitive(rowMap.getPrimitive("premia").asDD().divide(monthCount)));
				}

				if (edit.field("print_komornik").value().asBoolean()){
					salRow.setParam("komornik", new DestinyPrimitive(rowMap.getPrimitive("komornik").asDD().divide(monthCount)));
				}


				// One row labelled as an average replaces the whole salaries field.
				salRow.setParam("month_title", new DestinyPrimitive("Średnio"));
				sal.add(salRow);

				edit.field("salaries").value(sal);

			}
		}
	}

	/**
	 * True when the changed field is one of the five print flags.
	 */
	private boolean printChange(final EditControl edit) {
		return edit.changedData().equals("print_gross")
				|| edit.changedData().equals("print_net")
				|| edit.changedData().equals("print_nagroda")
				|| edit.changedData().equals("print_komornik")
				|| edit.changedData().equals("print_premia");
	}

	/**
	 * Keeps only salaries whose payroll template has socialBenefits false.
	 */
	private List<Salaries> getSalariesToProof(final List<Salaries> allSalaries) throws DestinyGlobalException {
		List<Salaries> result = new ArrayList<Salaries>();
		for (Salaries sal : allSalaries){
			if (!sal.payroll().payrollTemplate().socialBenefits().asBoolean()){
				result.add(sal);
			}
		}
		return result;
	}

	/**
	 * Code 8589934742 returns its label without an end date; the other known codes get their label
	 * plus an end date when one exists; an unknown code yields only the date part or an empty
	 * string.
	 */
	private String getTime(final EditControl edit, final DateTime endDate) throws DestinyGlobalException {
		String result = "";

		if (edit.field("id_sys_const_list-contract_worker_time").value().asLong() == 8589934742L){
			return "czas nieokreślony";
		}

		if (edit.field("id_sys_const_list-contract_worker_time").value().asLong() == 8589934743L){
			result = "czas określony";
		}
		if (edit.field("id_sys_const_list-contract_worker_time").value().asLong() == 8589934850L){
			result = "okres próbny";
		}
		if (edit.field("id_sys_const_list-contract_worker_time").value().asLong() == 8589934744L){
			result = "zastępstwo";
		}

		if (endDate != null) {
			result += " do dnia " + new DestinyPrimitive(endDate).asString();
		}

		return result;
	}

	/**
	 * An unmatched form returns an empty string, leaving a gap in the sentence.
	 */
	private String getAgreementForm(final EditControl edit) throws DestinyGlobalException {

		if (edit.field("id_sys_const_list-agreement_worker_form").value().asLong() == SysConstAgreementWorkerForm.UMOWA_O_PRACE){
			return "umowy o pracę";
		} else if (edit.field("id_sys_const_list-agreement_worker_form").value().asLong() == SysConstAgreementWorkerForm.UMOWA_ZLECENIE){
			return "umowy zlecenie";
		} else if (edit.field("id_sys_const_list-agreement_worker_form").value().asLong() == SysConstAgreementWorkerForm.UMOWA_O_DZIELO){
			return "umowy o dzieło";
		} else if (edit.field("id_sys_const_list-agreement_worker_form").value().asLong() == SysConstAgreementWorkerForm.POWOLANIE){
			return "powołania";
		}

		return "";
	}

	/**
	 * Metoda zwracająca listę wynagrodzeń z podanego zakresu dat na podstawie daty wypłaty.
	 * @param executor Wykonawca zapytań do serwera bazy danych
	 * @return List<Salaries>
	 * @throws DestinyGlobalException Rzucany gdy wystąpił globalny wyjątek
	 */
	protected List<Salaries> selectSalariesPaymentDate(final DestinyExecutor executor,
			final DateTime startDate,
			final DateTime endDate,
			final DestinyPrimitive idWorker)
					throws DestinyGlobalException {

		// The Salaries instance serves only as the entry point for the query; no row data is
		// passed in.
		Salaries salariesOption = new Salaries(null, executor);
		return salariesOption.getByPaymentDateForWorkerAsList(
				startDate,
				endDate,
				idWorker
				);
	}

	/**
	 * Metoda zwracająca listę wynagrodzeń z podanego zakresu dat na podstawie daty naliczenia.
	 * @param executor Wykonawca zapytań do serwera bazy danych
	 * @return List<Salaries>
	 * @throws DestinyGlobalException Rzucany gdy wystąpił globalny wyjątek
	 */
	protected List<Salaries> selectSalariesPayrollDate(final DestinyExecutor executor,
			final DateTime startDate,
			final DateTime endDate,
			final DestinyPrimitive idWorker)
					throws DestinyGlobalException {

		Salaries salariesOption = new Salaries(null, executor);
		return salariesOption.getByPayrollDateForWorkerAsList(
				startDate,
				endDate,
				idWorker
				);
	}

	/**
	 * Groups by id_worker and sums SALARIES_SUMMABLE_FIELDS, returning one summed map per worker
	 * id.
	 */
	protected Map<Long, DestinyMap> groupSalaries(final List<Salaries> salariesList) throws DestinyGlobalException{
		GroupingProvider<Long> groupingValueProvider = (GroupingProvider) new IdGroupingValueProvider("id_worker");
		GroupingMaker<Long> groupingMaker = new ImmutableGroupingMaker();

		groupingMaker.setGroupingProvider(groupingValueProvider);
		groupingMaker.addSumAggregateFields(SALARIES_SUMMABLE_FIELDS);

		return groupingMaker.execute(salariesList);
	}
}
