/*
 * Keeps the monthly amortisation rows in prepayments_cost_amort in step with their prepaid cost
 * position, and adds computed amounts when positions are read. Before an update that changes
 * dates, type or value, the old rows are deleted; after insert or update, new rows are generated.
 * Before delete, all rows are removed. After select, amortisation is summed per position up to the
 * end of the previous month, and optionally up to a chosen day and within a period. The left and
 * amortised values are written into each response record. prepaymentsAreTheSame compares the
 * incoming data with the stored record, so unchanged positions keep their rows.
 */
package pl.qualanix.business.common.prepayment.handlers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.prepayment.PrepaymentsCostAmort;
import pl.qualanix.business.common.prepayment.PrepaymentsCostPos;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class PrepaymentsCostPosBusiness extends DestinyBusinessObject {
	@Override
	protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

	}

	@Override
	protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
		// Clearing runs before the update and generation after it, so regenerated rows never sit
		// beside the old set.
		switch (request.processingState) {
		case BEFORE_UPDATE:
			clearAmortIfNeeded(request);
			break;
		case AFTER_UPDATE:
		case AFTER_INSERT:
			generateAmort(request);
			break;
		case BEFORE_DELETE:
			clearAmort(request, request.id);
			break;

		case AFTER_SELECT:
			calculateValues(request);
			break;
		default:
			break;
		}
	}

	/**
	 * Collects the ids of all returned positions and runs one grouped query per needed date range.
	 * It then adds derived fields to each record in place.
	 */
	private void calculateValues(HandlerRequest request) throws DestinyGlobalException {
		DestinyMap response = request.getResponse().data;
		DestinyArray responseIds = DestinyArray.getNew();

		// An empty result returns early, before any query is built with an empty id list.
		if (response.size() == 0)
			return;

		for (int i = 0; i < response.size(); i++) {
			responseIds.add(response.getValue(i).asMapObject().getPrimitive("id"));
		}

		// One millisecond before the start of the current month, that is, the last instant of the
		// previous month, so the default totals cover whole closed months.
		DestinyPrimitive dateTo = new DestinyPrimitive(
				DateTimeUtils2.getDateAtStartOfMonth(DateTimeUtils2.today()).minusMillis(1));

		DestinyMap amort = getAmortToDate(request.context, dateTo, responseIds);

		List<String> groupBy = new ArrayList<String>();
		List<String> sum = new ArrayList<String>();

		groupBy.add("id_prepayments_cost_pos");
		sum.add("value");
		// Sums value per id_prepayments_cost_pos; the lookups below read each position's group by
		// its id followed by "|".
		amort = amort.getGroupBy(groupBy, sum);

		DestinyMap amortAtDate = DestinyMap.getNew();
		DestinyMap periodAmort = DestinyMap.getNew();

		// With a period filter, the state is taken at the day before the period end, and period
		// amortisation runs from the period start to that same day.
		if (request.hasWorkContext() && request.getWorkContext().findConditionFieldGetEndValue("period") != null
				&& request.getWorkContext().findConditionFieldGetEndValue("period").hasValue()) {
			// set period
			dateTo = new DestinyPrimitive(
					request.getWorkContext().findConditionFieldGetEndValue("period").asDateTime().minusDays(1));
			amortAtDate = getAmortToDate(request.context, dateTo, responseIds);
			amortAtDate = amortAtDate.getGroupBy(groupBy, sum);

			periodAmort = getPeriodAmort(request.context,
					request.getWorkContext().findConditionFieldGetStartValue("period"), dateTo, responseIds);
			periodAmort = periodAmort.getGroupBy(groupBy, sum);
		} else if (request.hasWorkContext() && request.getWorkContext().findConditionFieldGetValue("state_at_day") != null
				&& request.getWorkContext().findConditionFieldGetValue("state_at_day").hasValue()) {
			// state at given day
			dateTo = request.getWorkContext().findConditionFieldGetValue("state_at_day");
			amortAtDate = getAmortToDate(request.context, dateTo, responseIds);
			amortAtDate = amortAtDate.getGroupBy(groupBy, sum);

			if (request.getWorkContext().findConditionFieldGetStartValue("period") != null
					&& request.getWorkContext().findConditionFieldGetStartValue("period").hasValue()) {
				periodAmort = getPeriodAmort(request.context,
						request.getWorkContext().findConditionFieldGetStartValue("period"), dateTo, responseIds);
				periodAmort = periodAmort.getGroupBy(groupBy, sum);
			}
		}

		DestinyDecimal value = new DestinyDecimal();
		DestinyDecimal amortValue = new DestinyDecimal();
		DestinyDecimal amortValueAtDate = new DestinyDecimal();
		DestinyDecimal periodAmortValue = new DestinyDecimal();
		for (int i = 0; i < response.size(); i++) {
			value = response.getValue(i).asMapObject().getPrimitive("value").asDD();
			amortValue = amort
					.getMapParam(response.getValue(i).asMapObject().getPrimitive("id").asString() + "|")
					.getPrimitive("value").asDD();

			// For example, value 1200 with 300 amortised gives left_value 900.
			response.getValue(i).asMapObject().setParam("left_value", value.subtract(amortValue).toPrimitive());
			response.getValue(i).asMapObject().setParam("amort_value", amortValue.toPrimitive());
			// When no row falls before the chosen date, the grouped map is empty and the at-date
			// fields are left unset rather than zeroed.
			if (amortAtDate.size() > 0) {
				amortValueAtDate = amortAtDate
						.getMapParam(response.getValue(i).asMapObject().getPrimitive("id").asString() + "|")
						.getPrimitive("value").asDD();
				response.getValue(i).asMapObject().setParam("left_value_at_date",
						value.subtract(amortValueAtDate).toPrimitive());
				response.getValue(i).asMapObject().setParam("amort_value_at_date", amortValueAtDate.toPrimitive());

			}
			if (periodAmort.size() > 0) {
				periodAmortValue = periodAmort
						.getMapParam(response.getValue(i).asMapObject().getPrimitive("id").asString() + "|")
						.getPrimitive("value").asDD();
				response.getValue(i).asMapObject().setParam("period_amort_value", periodAmortValue.toPrimitive());
			}
		}

	}

	/**
	 * Returns every amortisation row of the given positions dated on or before dateTo, with both
	 * the id list and the date bound inclusive.
	 */
	private DestinyMap getAmortToDate(DestinyUserContext context, DestinyPrimitive dateTo, DestinyArray responseIds)
			throws DestinyGlobalException {
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		s.selectDataFrom("prepayments_cost_amort");
		s.addWhereString(responseIds.getValuesAsSqlInStringWithoutWhere("id_prepayments_cost_pos"));
		s.addWhereString(" date <= " + dateTo.asSQLString(SQLDataType.DATE));

		return s.executeSelect().getResults();
	}

	/**
	 * Same as getAmortToDate, but also bounded below by dateFrom, and both dates are inclusive.
	 */
	private DestinyMap getPeriodAmort(DestinyUserContext context, DestinyPrimitive dateFrom, DestinyPrimitive dateTo,
			DestinyArray responseIds) throws DestinyGlobalException {
		DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

		s.selectDataFrom("prepayments_cost_amort");
		s.addWhereString(responseIds.getValuesAsSqlInStringWithoutWhere("id_prepayments_cost_pos"));
		s.addWhereString(" date <= " + dateTo.asSQLString(SQLDataType.DATE));
		s.addWhereString(" date >= " + dateFrom.asSQLString(SQLDataType.DATE));

		return s.executeSelect().getResults();
	}

	/**
	 * Splits the position's value into monthly rows, each dated at a month end. The rows are
	 * skipped when nothing relevant changed since the stored record and for type 8589935534L.
	 */
	private void generateAmort(HandlerRequest request) throws DestinyGlobalException {
		final PrepaymentsCostPos prepaymentsCostPos = new PrepaymentsCostPos(request.optionData.getOptionData(),
				request.getExecutor());

		if (prepaymentsAreTheSame(request))
			return;

		final long idPrepaymentsAmortType = prepaymentsCostPos.idPrepaymentsAmortType().asLong();

		// amortisation type ids
		if (idPrepaymentsAmortType == 8589935534L)
			return;

		final DateTime dateFrom = prepaymentsCostPos.dateFrom().asDateTime();
		final long monthsBetween = DateTimeUtils2.getMonthsBetweenAbsolute(dateFrom,
				prepaymentsCostPos.dateTo().asDateTime());

		// A zero-month span produces no rows; returning here also keeps the division below from
		// getting a zero divisor.
		if (monthsBetween == 0) {
			return;
		}

		int monthCountCorrection = 0;
		// A start after day 1 with a span over one month drops one month from the divisor. For
		// example, a start on day 15 with monthsBetween 3 divides by 2.
		if (dateFrom.getDayOfMonth() > 1 && monthsBetween > 1) {
			monthCountCorrection--;
		}

		// The value is split into equal months rounded to 2 decimals: 1000 over 3 months gives
		// 333.33.
		DestinyDecimal monthValue = prepaymentsCostPos.value().asDD()
				.divide(Long.valueOf(monthsBetween + monthCountCorrection), 2);

		if (idPrepaymentsAmortType == 8589935535L
				|| idPrepaymentsAmortType == 8589935537L) {
			// The rounding remainder, 1000 − 333.33 × 3 = 0.01, is added to the final month, so
			// the rows total exactly the value (333.34 last).
			DestinyDecimal lastMonthRound = prepaymentsCostPos.value().asDD()
					.subtract(monthValue.multiply(new DestinyDecimal(monthsBetween + monthCountCorrection), 2));

			int monthStart = 1;
			long monthsCount = monthsBetween + monthCountCorrection;

			// Type 8589935535L writes rows from the month after dateFrom (i = 1..count), while
			// type 8589935537L starts at dateFrom's own month (i = 0..count−1). Both write the
			// same number of rows.
			if (idPrepaymentsAmortType == 8589935537L) {
				monthStart = 0;
				monthsCount = monthsBetween - 1 + monthCountCorrection;
			}

			for (int i = monthStart; i <= monthsCount; i++) {
				final DateTime date = DateTimeUtils2.getDateAtEndOfMonth(dateFrom.plusMonths(i));
				final PrepaymentsCostAmort prepaymentsCostAmort = new PrepaymentsCostAmort(null, request.getExecutor());

				prepaymentsCostAmort.setIdPrepaymentCostPos(prepaymentsCostPos.id());
				prepaymentsCostAmort.setDate(new DestinyPrimitive(date));

				if (i == monthsCount) {
					prepaymentsCostAmort.setValue(monthValue.add(lastMonthRound).toPrimitive());
				} else {
					prepaymentsCostAmort.setValue(monthValue.toPrimitive());
				}

				prepaymentsCostAmort.save(request.context);
			}
		} else if (idPrepaymentsAmortType == 8589935536L) {
			// Pro-rata type: the first month gets only the days left in dateFrom's month, at a day
			// rate computed to 4 decimals from monthValue.
			DestinyDecimal dayValue = monthValue.divide(Integer.valueOf(DateTimeUtils2.daysInMonth(dateFrom)), 4);
			DestinyDecimal firstMonthValue = dayValue
					.multiply(new DestinyDecimal(DateTimeUtils2.daysToEndOfMonth(dateFrom))).scale2();

			// The last month absorbs the difference. For example, with value 900, monthValue 450,
			// monthsBetween 3 and 15 days giving first 225.00, lastMonthValue is 900 − (900 + 225)
			// = −225. The final row is then −225 + 450 = 225, so 225 + 450 + 225 = 900.
			DestinyDecimal lastMonthValue = prepaymentsCostPos.value().asDD()
					.subtract(monthValue.multiply(new DestinyDecimal(monthsBetween - 1)).add(firstMonthValue));
			lastMonthValue.scale2();

			for (int i = 0; i < monthsBetween; i++) {
				final DateTime date = DateTimeUtils2.getDateAtEndOfMonth(dateFrom.plusMonths(i));

				final DestinyDecimal value;

				if (i == 0) {
					value = firstMonthValue;
				} else if (i == monthsBetween - 1) {
					value = lastMonthValue.add(monthValue);
				} else {
					value = monthValue;
				}

				final PrepaymentsCostAmort prepaymentsCostAmort = new PrepaymentsCostAmort(null, request.getExecutor());

				prepaymentsCostAmort.setIdPrepaymentCostPos(prepaymentsCostPos.id());
				prepaymentsCostAmort.setDate(new DestinyPrimitive(date));

				prepaymentsCostAmort.setValue(value.toPrimitive());

				// Rows whose value is zero are not saved.
				if (value.isDifferent(Integer.valueOf(0)))
					prepaymentsCostAmort.save(request.context);
			}
		}
	}

	/**
	 * Runs before an update. It deletes the rows when a relevant field changed and the new type is
	 * one that generates rows, so the generation after the update starts from an empty set.
	 */
	private void clearAmortIfNeeded(HandlerRequest request) throws DestinyGlobalException {
		final PrepaymentsCostPos prepaymentsCostPos = new PrepaymentsCostPos(request.optionData.getOptionData(),
				request.getExecutor());

		if (!prepaymentsAreTheSame(request)
				&& prepaymentsCostPos.idPrepaymentsAmortType().asLong() != 8589935534L) {
			clearAmort(request, prepaymentsCostPos.id());
		}
	}

	/**
	 * Loads every amortisation row that references the position and deletes them one at a time
	 * through the context.
	 */
	private void clearAmort(HandlerRequest request, DestinyPrimitive idPrepaymentCostPos)
			throws DestinyGlobalException {
		final PrepaymentsCostAmort costAmort = new PrepaymentsCostAmort(null, request.getExecutor());
		final List<PrepaymentsCostAmort> existingAmortisations = costAmort.getByFieldAsList("id_prepayments_cost_pos",
				idPrepaymentCostPos);
		for (final PrepaymentsCostAmort existingAmortisation : existingAmortisations) {
			existingAmortisation.delete(request.context);
		}
	}

	@Override
	protected void runLast(HandlerRequest request) throws DestinyGlobalException {
	}

	/**
	 * Inserts always count as changed, so new positions always get rows. For updates, the stored
	 * record (old) is compared with the incoming data on dateFrom and dateTo by calendar date
	 * only, on amort type, and on value.
	 */
	private boolean prepaymentsAreTheSame(HandlerRequest request) throws DestinyGlobalException {
		if (request.type.equals(HandlerRequestConst.Type.INSERT)) {
			return false;
		}

		final PrepaymentsCostPos prepaymentsCostPos2 = new PrepaymentsCostPos(
				request.optionData.old(request.getExecutor()), request.getExecutor());
		final PrepaymentsCostPos prepaymentsCostPos1 = new PrepaymentsCostPos(request.optionData.getOptionData(),
				request.getExecutor());
		return DateTimeUtils2.isSameDate(prepaymentsCostPos1.dateFrom().asDateTime(),
				prepaymentsCostPos2.dateFrom().asDateTime())
				&& DateTimeUtils2.isSameDate(prepaymentsCostPos1.dateTo().asDateTime(),
						prepaymentsCostPos2.dateTo().asDateTime())
				&& prepaymentsCostPos1.idPrepaymentsAmortType().asLong() == prepaymentsCostPos2
						.idPrepaymentsAmortType().asLong()
				&& prepaymentsCostPos1.value().asDD().isEqual(prepaymentsCostPos2.value().asDD());
	}
}
