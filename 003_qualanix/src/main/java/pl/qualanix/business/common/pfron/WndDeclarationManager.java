/*
 * Regenerates one month's declaration. It first deletes every WndV4 header stored for that
 * month-year, together with their InfdpV6 positions. It then takes the workers employed in the
 * month, keeps those flagged as disabled, reads their salary rows from payrolls dated in the
 * month, and builds one InfdpV6 for each worker who has a salary sum. Each position splits the
 * month into intervals by crossing company configuration periods (the ZPCH flag) with the worker's
 * disability-type records, adds etat-weighted day fractions into average-hours fields, and derives
 * amount, cost limit and funding from them. Positions are linked to one saved WndV4 whose total is
 * the sum of their funding, and every delete and insert is recorded in changeInfo.
 */
package pl.qualanix.business.common.pfron;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import pl.qualanix.business.common.config.SysConfigCompanyAdd;
import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.domains.TableDomainTypeOfDisability;
import pl.qualanix.business.common.monthclosing.MonthSummaryConst;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.InfdpV6;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.WndV4;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.RowChangeType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.reports.GroupingMaker;
import pl.qualanix.lib.reports.GroupingProvider;
import pl.qualanix.lib.reports.IdGroupingValueProvider;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class WndDeclarationManager extends BasePfronDeclarationManager implements ChangeInfoTracker
{
	/**
	 * Collects the row changes made by this instance. generateForMonth never resets it, so
	 * repeated runs add to the same tracker unless setChangeInfo swaps in a new one.
	 */
	protected ChangeInfo changeInfo = new ChangeInfo();
	/**
	 * Columns summed per worker by groupSalariesByWorker. makeInfdpForWorker reads "employer_cost"
	 * back from the grouped map by name, so the two must match.
	 */
	private static final String [] SALARIES_SUMMABLE_FIELDS = {"employer_cost"};

	/**
	 * Deletes in list order and records a DELETE for each row, keyed by the option id and row id,
	 * so callers can see what was removed.
	 */
	private void deleteOptions(DestinyUserContext context, List<? extends DestinyOption> list) throws DestinyGlobalException {
		for (DestinyOption option: list) {
			option.delete(context);
			changeInfo.addRowChange(option.getOptionId(context.manager), option.id(), RowChangeType.DELETE);
		}
	}

	/**
	 * Gathers the header ids and loads every InfdpV6 whose id_wnd_v4 is among them in a single IN
	 * query. clearDeclarations calls it only with a non-empty list.
	 */
	private List<InfdpV6> selectPositions(List<WndV4> wndV4List, DestinyUserContext context) throws DestinyGlobalException {
		DestinyArray parentIds = new DestinyArray();
		for (WndV4 wndV4: wndV4List)
			parentIds.add(wndV4.id());

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.isIn("id_wnd_v4", parentIds);
		return (new DestinyOptionFactory<>(InfdpV6.class)).getByFieldsAsList(whereBuilder, context.getDataProvider().getExecutor());
	}

	/**
	 * Headers are matched on doc_period only, so any earlier run for the same month is removed
	 * before regeneration. Positions are fetched before anything is deleted, and the empty check
	 * avoids running an IN query with no ids.
	 */
	protected void clearDeclarations(DestinyUserContext userContext, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		List<WndV4> wndV4List = (new DestinyOptionFactory<>(WndV4.class)).getByFieldAsList("doc_period", declarationContext.getMonthYearPrimitive(), userContext.getDataProvider().getExecutor());
		if (!wndV4List.isEmpty()) {
			List<InfdpV6> infdpV6List = selectPositions(wndV4List, userContext);
			deleteOptions(userContext, wndV4List);
			deleteOptions(userContext, infdpV6List);
		}
	}

	/**
	 * Stamps the header with the declaration month, the current time as document date, two fixed
	 * type ids, a false application flag and the company's bank account from the declaration
	 * context.
	 */
	protected void fillOutWndHeaderData(WndV4 wndV4, PfronDeclarationContext declarationContext) {
		wndV4.setDocPeriod(declarationContext.getMonthYearPrimitive());
		wndV4.setDocDate(new DestinyPrimitive(DateTime.now()));
		wndV4.setIdPfronDocInfType(new DestinyPrimitive(8589934927L));
		wndV4.setIsApplication(new DestinyPrimitive(Boolean.FALSE));
		wndV4.setIdBankAccount(declarationContext.getConfigCompany().idBankAccount());
		wndV4.setIdPfronDocType(new DestinyPrimitive(8589934934L));
	}

	/**
	 * Sums the etat of employment-contract forms whose start date falls inside the month. For
	 * example, one worker hired on the 10th at 1/2 plus another hired on the 20th at 1/4 gives
	 * 0.75, while forms that started before the month add nothing.
	 */
	protected DestinyDecimal getNewlyEmployedDisabledWorkersEtat(Map<Long, Worker> disabledWorkers, PfronDeclarationContext declarationContext, DestinyUserContext context) throws DestinyGlobalException {
		DestinyDecimalMutable result = new DestinyDecimalMutable(BigDecimal.ZERO);

		Interval monthInterval = new Interval(declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());

		for (Worker worker: disabledWorkers.values()) {
			List<EmploymentForm> employmentForms = worker.getEmploymentFormByType(context.manager, SysConstAgreementWorkerForm.UMOWA_O_PRACE, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());
			for (EmploymentForm employmentForm: employmentForms) {
				// Joda's contains includes the interval start and excludes its end, so a form
				// starting exactly at month end is not counted.
				if (monthInterval.contains(employmentForm.dateIn().asDateTime())) {
					TableDomainFraction etatFraction = employmentForm.getEtat(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());
					result.add(etatFraction.asDestinyDecimal());
				}
			}
		}

		// The accumulated sum is returned at four decimal places.
		return new DestinyDecimal(result.setScale(4));
	}

	/**
	 * The count is the number of positions, and the total is the sum of their fundingToPay, e.g.
	 * 1200.50 + 800 gives 2000.50. newWorker holds the etat of workers hired during the month.
	 */
	protected void fillOutWndFundingData(WndV4 wndV4, List<InfdpV6> infdpList, Map<Long, Worker> disabledWorkers, PfronDeclarationContext declarationContext, DestinyUserContext userContext) throws DestinyGlobalException {
		wndV4.setInfdpCount(new DestinyPrimitive(infdpList.size()));

		DestinyDecimal foundingSum = DestinyDecimal.ZERO;
		for (InfdpV6 infdpV6: infdpList)
			foundingSum = foundingSum.add(infdpV6.fundingToPay().asDD());
		wndV4.setTotal(foundingSum.toPrimitive());

		wndV4.setNewWorker(new DestinyPrimitive(getNewlyEmployedDisabledWorkersEtat(disabledWorkers, declarationContext, userContext)));
	}

	/**
	 * Loads the workers employed between month start and end, with their employment forms and
	 * contracts, keyed by worker id. The Worker built with null serves only as the entry point for
	 * this query.
	 */
	private Map<Long, Worker> getEmployedWorkers(DestinyUserContext context, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		Worker workerOption = new Worker(null, context.getDataProvider().getExecutor());
		Map<Long, Worker> employedWorkers = workerOption.getEmployedWorkersWithEmploymentFormsAndContracts(context.manager, declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());

		return employedWorkers;
	}

	/**
	 * Keeps only entries whose worker is disabled within the month. The original keys are kept so
	 * they match id_worker in the salary rows.
	 */
	private Map<Long, Worker> filterDisabledWorkers(Map<Long, Worker> employedWorkers, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		Map<Long, Worker> result = new HashMap<Long, Worker>();

		for (Map.Entry<Long, Worker> entry: employedWorkers.entrySet()) {
			if (entry.getValue().isPfronDisabled(declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate())) {
				result.put(entry.getKey(), entry.getValue());
			}
		}

		return result;
	}

	/**
	 * Joins salaries to payroll and worker and keeps rows whose payroll_date is at or after month
	 * start and strictly before month end, for the given worker ids. The rows returned carry
	 * id_payroll, id_worker and employer_cost for the steps that follow.
	 */
	private DestinyArray selectSalaries(DestinyUserContext context, PfronDeclarationContext declarationContext, Set<Long> workerIds) throws DestinyGlobalException {
		DateTime startDate = declarationContext.getMonthStartDate();
		DateTime endDate = declarationContext.getMonthEndDate();

		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		StatementJoinBuilder joinBuilder = new StatementJoinBuilder();
		joinBuilder.setOptionName("salaries");
		joinBuilder.addJoin("id_payroll", "payroll", "id", JoinOperator.JOIN);
		joinBuilder.addJoin("id_worker", "worker", "id", JoinOperator.JOIN);

		DestinyArray workerIdArray = new DestinyArray();
		workerIdArray.addAll(workerIds);

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("payroll.payroll_date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL).and()
		.addCondition("payroll.payroll_date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS).and()
		.isIn("worker.id", workerIdArray);
		joinBuilder.setWhere(whereBuilder);

		return joinBuilder.execute(statement).getRows();
	}

	/**
	 * Groups salary rows by id_worker and sums employer_cost in each group. For example, rows of
	 * 3000 and 500 for the same worker become one map holding 3500.
	 */
	private Map<Long, DestinyMap> groupSalariesByWorker(DestinyArray salaries) throws DestinyGlobalException {
		GroupingProvider<Long> groupingValueProvider = new IdGroupingValueProvider("id_worker");
		GroupingMaker<Long> groupingMaker = new GroupingMaker<Long>();
		groupingMaker.setGroupingProvider(groupingValueProvider);
		groupingMaker.addSumAggregateFields(SALARIES_SUMMABLE_FIELDS);

		return groupingMaker.execute(salaries);
	}

	/**
	 * Works in two passes. The first collects the distinct payroll ids so all payrolls load in one
	 * query. The second keeps, for each worker, the payroll with the earliest paymentDate, so
	 * payrolls paid on the 10th and the 5th leave the one from the 5th.
	 */
	private Map<Long, Payroll> selectPayrollByWorker(DestinyArray salaries, DestinyUserContext context) throws DestinyGlobalException {
		Set<Long> payrollIdSet = new HashSet<Long>();
		for (int i = 0; i < salaries.size(); ++i) {
			payrollIdSet.add(salaries.getMap(i).getPrimitive("id_payroll").asLong());
		}
		DestinyArray payrollIds = new DestinyArray();
		payrollIds.addAll(payrollIdSet);

		Map<Long, Payroll> payrollById = (new DestinyOptionFactory<Payroll>(Payroll.class)).getByIdsAsMapById(payrollIds, context.getDataProvider().getExecutor());

		Map<Long, Payroll> payrollByIdWorker = new HashMap<Long, Payroll>();
		for (int i = 0; i < salaries.size(); ++i) {
			Long idPayroll = salaries.getMap(i).getPrimitive("id_payroll").asLong();
			Long idWorker = salaries.getMap(i).getPrimitive("id_worker").asLong();
			Payroll existingPayroll = payrollByIdWorker.get(idWorker);
			Payroll newPayroll = payrollById.get(idPayroll);
			if (existingPayroll == null) {
				payrollByIdWorker.put(idWorker, newPayroll);
			}
			else {
				// The payroll is replaced only when the stored one is strictly later, so on equal
				// dates the first row seen wins.
				if (existingPayroll.paymentDate().asDateTime().isAfter(newPayroll.paymentDate().asDateTime()))
					payrollByIdWorker.put(idWorker, newPayroll);
			}
		}

		return payrollByIdWorker;
	}

	/**
	 * A sub-period of the month. Company intervals fill only isZPCH and worker intervals fill only
	 * the disability fields; makeFinalIntervals merges the two kinds.
	 */
	public static class InfdpInterval {
		public Interval interval;
		public boolean isZPCH;
		public boolean isSpecialDisease;
		public long idTypeOfDisability;
	}

	/**
	 * With no change dates, the whole month gets one interval flagged false. With one change date,
	 * the whole month takes the flag loaded for month start. With several, the month is cut at
	 * each change date, and the scan treats the list as sorted ascending.
	 */
	protected void makeZPCHIntervals(List<InfdpInterval> intervals, DestinyUserContext userContext, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		SysConfigCompanyAdd configCompanyAdd = new SysConfigCompanyAdd(userContext.getDataProvider().getExecutor());
		configCompanyAdd.load();

		List<DateTime> changeDates = configCompanyAdd.getChangeDates();
		if (changeDates.size() == 0) {
			InfdpInterval infdpInterval = new InfdpInterval();
			infdpInterval.interval = new Interval(declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());
			infdpInterval.isZPCH = false;
			intervals.add(infdpInterval);
		}
		else if (changeDates.size() == 1) {
			InfdpInterval infdpInterval = new InfdpInterval();
			configCompanyAdd.loadForDate(new DestinyPrimitive(declarationContext.getMonthStartDate()));
			infdpInterval.interval = new Interval(declarationContext.getMonthStartDate(), declarationContext.getMonthEndDate());
			infdpInterval.isZPCH = configCompanyAdd.isZpch().asBoolean();
			intervals.add(infdpInterval);
		}
		else {
			DateTime monthStart = declarationContext.getMonthStartDate();
			DateTime monthEnd = declarationContext.getMonthEndDate();

			int pos;
			// Finds the first change date after month start, then steps back one to reach the
			// setting in force when the month begins. With d0 < d1 < d2 where only d2 is after
			// month start, pos stops at 2 and steps back to 1. When no date is after month start,
			// pos stops at the size and steps back to the last date.
			for (pos = 0; pos < changeDates.size(); ++pos) {
				if (!changeDates.get(pos).isAfter(monthStart)) continue;
				break;
			}
			if (pos > 0)
				--pos;

			// Each change date before month end opens an interval that runs to the next change
			// date and is clipped to the month. The flag is reloaded for that change date, so a
			// change on the 15th yields [start, 15th) and [15th, end) with their own flags.
			for (; pos < changeDates.size(); ++pos) {
				if (changeDates.get(pos).isBefore(monthEnd)) {
					InfdpInterval infdpInterval = new InfdpInterval();
					DateTime startDate = changeDates.get(pos);
					if (startDate.isBefore(monthStart))
						startDate = monthStart;
					DateTime endDate;
					if (pos + 1 < changeDates.size())
						endDate = changeDates.get(pos + 1);
					else
						endDate = monthEnd;
					if (endDate.isAfter(monthEnd))
						endDate = monthEnd;
					infdpInterval.interval = new Interval(startDate, endDate);
					configCompanyAdd.loadForDate(new DestinyPrimitive(changeDates.get(pos)));
					infdpInterval.isZPCH = configCompanyAdd.isZpch().asBoolean();
					intervals.add(infdpInterval);
				}
			}
		}
	}

	/**
	 * Moves the typeOfDisability cursor with wrap(pos) and uses the same step-back scan to find
	 * the record in force at month start. Each later record starting before month end becomes an
	 * interval clipped to the month, ending at dateEnd when set and at month end otherwise.
	 */
	protected void makeWorkerDisabilityIntervals(List<InfdpInterval> intervals, Worker worker, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		TableDomainTypeOfDisability typeOfDisability = worker.typeOfDisability();

		DateTime monthStart = declarationContext.getMonthStartDate();
		DateTime monthEnd = declarationContext.getMonthEndDate();

		int pos;
		for (pos = 0; pos < typeOfDisability.size(); ++pos) {
			typeOfDisability.wrap(pos);
			if (!typeOfDisability.date().asDateTime().isAfter(monthStart)) continue;
			break;
		}

		if (pos > 0)
			--pos;

		for (; pos < typeOfDisability.size(); ++pos) {
			typeOfDisability.wrap(pos);
			// Records with this fixed type id produce no interval.
			if (typeOfDisability.idTypeOfDisability().asLong() == 8589934732L)
				continue;

			if (!typeOfDisability.date().asDateTime().isBefore(monthEnd))
				continue;

			InfdpInterval infdpInterval = new InfdpInterval();
			DateTime startDate = typeOfDisability.date().asDateTime();
			if (startDate.isBefore(monthStart))
				startDate = monthStart;
			DateTime endDate;
			if (typeOfDisability.dateEnd().hasValue())
				endDate = typeOfDisability.dateEnd().asDateTime();
			else
				endDate = monthEnd;
			if (endDate.isAfter(monthEnd))
				endDate = monthEnd;
			// The stepped-back record can end before the month begins. Skipping it also avoids
			// Joda's Interval constructor, which throws when end precedes start.
			if (endDate.isBefore(startDate))
				continue;
			infdpInterval.interval = new Interval(startDate, endDate);
			infdpInterval.idTypeOfDisability = typeOfDisability.idTypeOfDisability().asLong();
			infdpInterval.isSpecialDisease = typeOfDisability.isSpecialDisease().asBoolean();
			intervals.add(infdpInterval);
		}
	}

	/**
	 * When one company interval fully contains a worker interval, the worker interval is copied
	 * with that company flag and the search stops. Otherwise one intersection is added for each
	 * overlapping company interval. For example, worker [1st, 31st) against company [1st, 15th)
	 * false and [15th, 31st) true gives two pieces. Joda's overlaps is false for abutting
	 * intervals, so no zero-length pieces appear.
	 */
	protected List<InfdpInterval> makeFinalIntervals(List<InfdpInterval> companyIntervals, List<InfdpInterval> workerIntervals) {
		List<InfdpInterval> result = new ArrayList<InfdpInterval>();

		for (InfdpInterval workerInterval: workerIntervals) {
			for (InfdpInterval companyInterval: companyIntervals) {
				if (companyInterval.interval.contains(workerInterval.interval)) {
					InfdpInterval infdpInterval = new InfdpInterval();
					infdpInterval.interval = workerInterval.interval;
					infdpInterval.isZPCH = companyInterval.isZPCH;
					infdpInterval.idTypeOfDisability = workerInterval.idTypeOfDisability;
					infdpInterval.isSpecialDisease = workerInterval.isSpecialDisease;
					result.add(infdpInterval);
					break;
				}
				else if (workerInterval.interval.overlaps(companyInterval.interval)) {
					InfdpInterval infdpInterval = new InfdpInterval();
					infdpInterval.interval = new Interval(DateTimeUtils2.max(workerInterval.interval.getStart(), companyInterval.interval.getStart()), DateTimeUtils2.min(workerInterval.interval.getEnd(), companyInterval.interval.getEnd()));
					infdpInterval.isZPCH = companyInterval.isZPCH;
					infdpInterval.idTypeOfDisability = workerInterval.idTypeOfDisability;
					infdpInterval.isSpecialDisease = workerInterval.isSpecialDisease;
					result.add(infdpInterval);
				}
			}
		}

		return result;
	}

	/**
	 * Company intervals are rebuilt for every worker, so each call reloads the company
	 * configuration.
	 */
	protected List<InfdpInterval> makeInfdpIntervals(Worker worker, DestinyUserContext context, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		List<InfdpInterval> companyStatusIntervals = new ArrayList<InfdpInterval>();
		makeZPCHIntervals(companyStatusIntervals, context, declarationContext);

		List<InfdpInterval> workerDisabilityIntervals = new ArrayList<InfdpInterval>();
		makeWorkerDisabilityIntervals(workerDisabilityIntervals, worker, declarationContext);

		return makeFinalIntervals(companyStatusIntervals, workerDisabilityIntervals);
	}

	/**
	 * Adds workTime to one of twelve fields chosen by isZPCH, isSpecialDisease and one of three
	 * fixed type ids. Other type ids add nothing, and several intervals of the same category add
	 * up in the same field.
	 */
	protected void writeIntervalValues(InfdpV6 infdpV6, InfdpInterval interval, DestinyDecimal workTime) {
		if (interval.isZPCH) {
			if (interval.isSpecialDisease) {
				if (interval.idTypeOfDisability == 8589934731L) {
					infdpV6.setAvgWorkHoursZpchSpecialLight(new DestinyPrimitive(infdpV6.avgWorkHoursZpchSpecialLight().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934730L) {
					infdpV6.setAvgWorkHoursZpchSpecialMedium(new DestinyPrimitive(infdpV6.avgWorkHoursZpchSpecialMedium().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934729L) {
					infdpV6.setAvgWorkHoursZpchSpecialHard(new DestinyPrimitive(infdpV6.avgWorkHoursZpchSpecialHard().asDestinyDecimal().add(workTime)));
				}
			}
			else {
				if (interval.idTypeOfDisability == 8589934731L) {
					infdpV6.setAvgWorkHoursZpchLight(new DestinyPrimitive(infdpV6.avgWorkHoursZpchLight().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934730L) {
					infdpV6.setAvgWorkHoursZpchMedium(new DestinyPrimitive(infdpV6.avgWorkHoursZpchMedium().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934729L) {
					infdpV6.setAvgWorkHoursZpchHard(new DestinyPrimitive(infdpV6.avgWorkHoursZpchHard().asDestinyDecimal().add(workTime)));
				}
			}
		}
		else {
			if (interval.isSpecialDisease) {
				if (interval.idTypeOfDisability == 8589934731L) {
					infdpV6.setAvgWorkHoursSpecialLight(new DestinyPrimitive(infdpV6.avgWorkHoursSpecialLight().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934730L) {
					infdpV6.setAvgWorkHoursSpecialMedium(new DestinyPrimitive(infdpV6.avgWorkHoursSpecialMedium().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934729L) {
					infdpV6.setAvgWorkHoursSpecialHard(new DestinyPrimitive(infdpV6.avgWorkHoursSpecialHard().asDestinyDecimal().add(workTime)));
				}
			}
			else {
				if (interval.idTypeOfDisability == 8589934731L) {
					infdpV6.setAvgWorkHoursLight(new DestinyPrimitive(infdpV6.avgWorkHoursLight().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934730L) {
					infdpV6.setAvgWorkHoursMedium(new DestinyPrimitive(infdpV6.avgWorkHoursMedium().asDestinyDecimal().add(workTime)));
				}
				else if (interval.idTypeOfDisability == 8589934729L) {
					infdpV6.setAvgWorkHoursHard(new DestinyPrimitive(infdpV6.avgWorkHoursHard().asDestinyDecimal().add(workTime)));
				}
			}
		}
	}

	protected void makeInfdpPartC(InfdpV6 infdpV6, List<InfdpInterval> infdpIntervals, Worker worker, DestinyUserContext context, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		// The number of days in the declaration month (28 to 31), taken from the maximum
		// day-of-month of its first day.
		DestinyDecimal monthDays = new DestinyDecimal(declarationContext.getMonthStartDate().dayOfMonth().getMaximumValue());

		for (InfdpInterval infdpInterval: infdpIntervals) {
			// workTime is the etat over the interval times its whole days divided by the days in
			// the month. For example, etat 0.5 over 15 days of a 30-day month gives 0.25.
			// getStandardDays drops any partial day.
			TableDomainFraction etatFraction = worker.getEtat(context.manager, infdpInterval.interval.getStart(), infdpInterval.interval.getEnd());
			DestinyDecimal etat = etatFraction.asDestinyDecimal();
			DestinyDecimal workTime = etat.multiply(new DestinyDecimal(infdpInterval.interval.toDuration().getStandardDays()).divide(monthDays));

			writeIntervalValues(infdpV6, infdpInterval, workTime);
		}
	}

	/**
	 * The payroll comes from the same salary rows that produced salariesSum, so a worker who has a
	 * sum also has a payroll here.
	 */
	protected InfdpV6 makeInfdpForWorker(Worker worker, Payroll payroll, DestinyMap salariesSum, DestinyUserContext context, PfronDeclarationContext declarationContext) throws DestinyGlobalException {
		InfdpV6 infdp = new InfdpV6(null, context.getDataProvider().getExecutor());

		infdp.setWorker(worker);

		DateTime paymentDate = payroll.paymentDate().asDateTime();
		
		infdp.setPfron(declarationContext.getConfigCompanyAdd().pfron());
		infdp.setIdPfronDocInfType(new DestinyPrimitive(8589934927L));
		// The salary period is the year and month of the earliest payment date chosen for the
		// worker.
		infdp.setSalaryPeriod(new DestinyPrimitive(paymentDate.getYear(), paymentDate.getMonthOfYear()));
		infdp.setDocPeriod(declarationContext.getMonthYearPrimitive());
		infdp.setPesel(worker.pesel());
		infdp.setIdentDocNumber(worker.identDocNumber());
		infdp.setTin(worker.tin());
		infdp.setFirstName(worker.firstName());
		infdp.setLastName(worker.lastName());
		infdp.setAddress(worker.address());
		infdp.setSecondName(worker.secondName());
		infdp.setDocNo(new DestinyPrimitive(1));
		infdp.setWorkerDateIn(worker.dateIn());

		// Part C must be filled before amountState below, because the formula reads the
		// average-hours fields it sets.
		List<InfdpInterval> infdpIntervals = makeInfdpIntervals(worker, context, declarationContext);

		makeInfdpPartC(infdp, infdpIntervals, worker, context, declarationContext);

		infdp.setJobPublicHelp(new DestinyPrimitive(true));
		infdp.setIsBusiness(new DestinyPrimitive(true));
		infdp.setIsIncentive(new DestinyPrimitive(true));

		// Periods that meet this condition use a fixed amount; later ones take the minimal salary
		// in force on December 1 of the year before the declaration year.
		if (declarationContext.getMonth() <= 12 && declarationContext.getYear() <= 2012)
			infdp.setMinSalary(new DestinyPrimitive(new BigDecimal("1276")));
		else
			infdp.setMinSalary(new DestinyPrimitive(MonthSummaryConst.getMinimalSalary(new DateTime(declarationContext.getYear() - 1,12,1,0,0))));
		
		// Multiplies minSalary by a weighted sum of the hours fields: 2.2 for special hard, 1.4
		// for special medium, 0.8 for special light, 1.8 for hard, 1 for medium and 0.4 for light.
		// Each weight covers both the ZPCH and plain fields, and for medium and light categories
		// the matching Em field is subtracted from each. For example, minSalary 2000 with only
		// avgWorkHoursMedium at 0.5 gives 1000.
		DestinyDecimal amountState = 
				infdp.minSalary().asDD().multiply
				(
					(
						new DestinyDecimal("2.2").multiply(infdp.avgWorkHoursZpchSpecialHard().asDD().add(infdp.avgWorkHoursSpecialHard().asDD()))
					).add
					(
					 	new DestinyDecimal("1.4").multiply
					 	(
				 			infdp.avgWorkHoursZpchSpecialMedium().asDD().subtract(infdp.avgWorkHoursEmSpecialMedium().asDD()).add
					 		(
		 			 			infdp.avgWorkHoursSpecialMedium().asDD().subtract(infdp.avgWorkHoursEmSpecialMedium().asDD())
 			 				)
					 	)
					 )
					.add
					(
						new DestinyDecimal("0.8").multiply
						(
							infdp.avgWorkHoursZpchSpecialLight().asDD().subtract(infdp.avgWorkHoursEmSpecialLight().asDD()).add
							(
								infdp.avgWorkHoursSpecialLight().asDD().subtract(infdp.avgWorkHoursEmSpecialLight().asDD())
							)
						)
					)
					.add
					(
						new DestinyDecimal("1.8").multiply
						(
							infdp.avgWorkHoursZpchHard().asDD().add
							(
								infdp.avgWorkHoursHard().asDD()
							)
						)
					)
					.add
					(
						infdp.avgWorkHoursZpchMedium().asDD().subtract(infdp.avgWorkHoursEmMedium().asDD()).add
						(
							infdp.avgWorkHoursMedium().asDD().subtract(infdp.avgWorkHoursEmMedium().asDD())
						)
					)
					.add
					(
						new DestinyDecimal("0.4").multiply
						(
							infdp.avgWorkHoursZpchLight().asDD().subtract(infdp.avgWorkHoursEmLight().asDD()).add
							(
								infdp.avgWorkHoursLight().asDD().subtract(infdp.avgWorkHoursEmLight().asDD())
							)
						)
					)
				);
		infdp.setAmountState(new DestinyPrimitive(amountState));
		// The cost is the worker's summed employer_cost for the month from groupSalariesByWorker.
		infdp.setCost(salariesSum.getPrimitive("employer_cost"));
		// The limit is 75% of amountState when jobPublicHelp is true and 90% otherwise, e.g. 3000
		// gives 2250 or 2700.
		if (infdp.jobPublicHelp().asBoolean()) {
			infdp.setCostLimit(new DestinyDecimal("0.75").multiply(amountState).toPrimitive());
		}
		else {
			infdp.setCostLimit(new DestinyDecimal("0.9").multiply(amountState).toPrimitive());
		}
		
		
		// Funding is the smallest of amountState, cost minus reduction, and the limit. For
		// example, amount 1000, cost 900, reduction 0 and limit 750 give 750.
		DestinyDecimal founding = DestinyDecimal.min(
									amountState, 
									DestinyDecimal.min(
											infdp.cost().asDD().subtract(infdp.reduction().asDD()),
											infdp.costLimit().asDD()
									)
							);
		
		infdp.setFundingToPay(founding.toPrimitive());
		return infdp;
	}

	/**
	 * Clearing runs first so a rerun replaces the month's data. Positions are built only for
	 * disabled workers with salary sums, and the header is created only when at least one position
	 * exists.
	 */
	@Override
	public void generateForMonth(DestinyUserContext context, int month, int year) throws DestinyGlobalException {
		PfronDeclarationContext declarationContext = createContext(context, month, year);

		clearDeclarations(context, declarationContext);

		List<InfdpV6> infdpList = new ArrayList<InfdpV6>();

		Map<Long, Worker> employedWorkers = getEmployedWorkers(context, declarationContext);

		Map<Long, Worker> disabledWorkers = filterDisabledWorkers(employedWorkers, declarationContext);

		if (!disabledWorkers.isEmpty()) {
			DestinyArray salaries = selectSalaries(context, declarationContext, disabledWorkers.keySet());
			Map<Long, Payroll> payrollByWorker = selectPayrollByWorker(salaries, context);
			Map<Long, DestinyMap> salariesSumByWorker = groupSalariesByWorker(salaries);

			for (Worker worker: disabledWorkers.values()) {
				DestinyMap salariesSum = salariesSumByWorker.get(worker.id().asLong());
				// Workers without salary rows in the month get no position.
				if (salariesSum != null && salariesSum.hasValue()) {
					Payroll payroll = payrollByWorker.get(worker.id().asLong());
					InfdpV6 infdp = makeInfdpForWorker(worker, payroll, salariesSum, context, declarationContext);
					infdpList.add(infdp);
				}
			}

			if (!infdpList.isEmpty()) {
				WndV4 declaration = new WndV4(null, context.getDataProvider().getExecutor());
				fillOutWndHeaderData(declaration, declarationContext);
				fillOutWndFundingData(declaration, infdpList, disabledWorkers, declarationContext, context);
				// The header is saved before its positions so each position can store its id in
				// id_wnd_v4.
				declaration.save(context);
				changeInfo.addRowChange(declaration.getOptionId(context.manager), declaration.id(), RowChangeType.INSERT);

				for (InfdpV6 infdp: infdpList) {
					infdp.setIdWndV4(declaration.id());
					infdp.save(context);
					changeInfo.addRowChange(infdp.getOptionId(context.manager), infdp.id(), RowChangeType.INSERT);
				}
			}
		}
	}

	/**
	 * Returns the tracker holding the DELETE and INSERT entries recorded so far.
	 */
	public ChangeInfo getChangeInfo() {
		return changeInfo;
	}

	/**
	 * Later deletes and inserts are recorded only in the new tracker; entries already in the old
	 * one are not carried over.
	 */
	public void setChangeInfo(ChangeInfo value) {
		this.changeInfo = value;
	}


}
