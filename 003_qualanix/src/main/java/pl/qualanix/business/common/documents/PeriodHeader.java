package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstPeriodHeaderType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Specialized document object for accounting
 *
 *
 */
public class PeriodHeader extends DestinyOption {

	public PeriodHeader(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	@Override
	public String getOptionName() {
		return "period_header";
	}

	public DestinyPrimitive docDate() {
		return values.getPrimitive("doc_date");
	}

	public void setDocDate(DestinyPrimitive value) {
		values.setParam("doc_date", value);
	}

	public DestinyPrimitive idPrepaymentsGroup() {
		return values.getPrimitive("id_prepayments_group");
	}

	public void setIdPrepaymentsGroup(DestinyPrimitive value) {
		values.setParam("id_prepayments_group", value);
	}


	/**
	 * Return amortization header for the given date.
	 * If no header exists, a new unsaved header is returned.
	 * @param forDate
	 * @param ex
	 * @return
	 * @throws DestinyGlobalException
	 */
	public static PeriodHeader getAmortHeader(DestinyPrimitive forDate, DestinyExecutor ex) throws DestinyGlobalException {

		// This empty header is both the query object and the fallback result. When nothing
		// matches, it is returned unsaved with no fields set, so the caller must set the date and
		// type before saving.
		PeriodHeader periodHeader = new PeriodHeader(null, ex);

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// The date must match the stored doc_date exactly.
		whereBuilder.addCondition("doc_date", forDate, StatementConst.WhereOperator.EQUAL);
		whereBuilder.and().addCondition("period_header_type", new DestinyPrimitive(SysConstPeriodHeaderType.AMORTYZACJA),
				StatementConst.WhereOperator.EQUAL);

		List result = periodHeader.get(whereBuilder);
		// More than one row may match; only the first one returned is used.
		if (result.size() > 0) {
			periodHeader = (PeriodHeader) result.get(0);
		}
		
		return periodHeader;
	}

	/**
	 * Return exchange differences header for the given date.
	 * If no header exists, a new unsaved header is returned.
	 * @param forDate
	 * @param ex
	 * @return
	 * @throws DestinyGlobalException
	 */
	public static PeriodHeader getExchDiffHeader(DestinyPrimitive forDate, DestinyExecutor ex) throws DestinyGlobalException {

		// Same pattern as getAmortHeader. The unmatched result is returned unsaved and empty.
		PeriodHeader periodHeader = new PeriodHeader(null, ex);

		StatementWhereBuilder wherBuilder = new StatementWhereBuilder();
		wherBuilder.addCondition("doc_date", forDate, StatementConst.WhereOperator.EQUAL);
		wherBuilder.and().addCondition("period_header_type", new DestinyPrimitive(SysConstPeriodHeaderType.ROZNICE_KURSOWE), 
				StatementConst.WhereOperator.EQUAL);
		List result = periodHeader.get(wherBuilder);

		if (result.size() > 0) {
			periodHeader = (PeriodHeader) result.get(0);
		}
		
		return periodHeader;
	}

	/**
	 * Return prepayment header for the given date and prepayments group.
	 * If no header exists, a new header is created and saved.
	 * @param forDate
	 * @param idPrepaymentsGroup
	 * @param context
	 * @return
	 * @throws DestinyGlobalException
	 */

	public static PeriodHeader getMrkAmortHeader(DestinyPrimitive forDate, 
			DestinyPrimitive idPrepaymentsGroup,
			DestinyUserContext context) throws DestinyGlobalException {

		// The executor comes from the context because the save in the fallback branch needs the
		// context as well.
		PeriodHeader periodHeader = new PeriodHeader(null, context.getDataProvider().getExecutor());

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("doc_date", forDate, StatementConst.WhereOperator.EQUAL);
		whereBuilder.and().addCondition("period_header_type", new DestinyPrimitive(SysConstPeriodHeaderType.MRK),
				StatementConst.WhereOperator.EQUAL);
		// The group is part of the match, so each prepayments group gets its own header for a
		// given date.
		whereBuilder.and().addCondition("id_prepayments_group", idPrepaymentsGroup);

		List result = periodHeader.get(whereBuilder);
		if (result.size() > 0) {
			periodHeader = (PeriodHeader) result.get(0);
		} else {
			// Date, type and group are set before saving so that a later call with the same
			// arguments finds this header instead of creating another one.
			periodHeader.setDocDate(forDate);
			periodHeader.setIdPeriodHeaderType(new DestinyPrimitive(SysConstPeriodHeaderType.MRK));
			periodHeader.setIdPrepaymentsGroup(idPrepaymentsGroup);
			periodHeader.save(context);
		}
		return periodHeader;
	}

	public DestinyPrimitive idPeriodHeaderType() {
		return values.getPrimitive("id_sys_const_list-period_header_type");
	}

	public void setIdPeriodHeaderType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-period_header_type", value);
	}


}
