/*
 * Adds salary rows to the payroll in the work context for workers listed in worker payroll
 * templates. It takes the template rows of the payroll's template, and also those of its salaries
 * group when the payroll has one, keeping only employment forms that overlap the payroll month.
 * Each worker without a salary on this payroll gets one with the template's employment form. The
 * salary is calculated only when the option data's count_salary flag is set, then saved and
 * refreshed in the viewer.
 */
package pl.qualanix.business.common.salary;

import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;

public class CommandAddTemplateWorkers extends AbstractCommandHandler {
	
	@Override
	protected HandlerResponse execute (HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyOptionData optionData = commandRequest.optionData;
		
		// Decides below whether new salaries are calculated or saved with only worker, payroll and
		// employment form set.
		boolean recountSalary = commandRequest.optionData.getOptionData().getPrimitive("count_salary").asBoolean();
		
		HandlerResponse response = new HandlerResponse();
		
		if (!commandRequest.hasWorkContext()) {
			return null;
		}
		
		DestinyPrimitive idPayroll = commandRequest.getWorkContext().findConditionFieldGetValue("id_payroll");
		if (idPayroll == null || !idPayroll.hasValue()) {
			return null;
		}
		
		
		Payroll payroll = new Payroll(executor, idPayroll);
		DestinyPrimitive idPayrollTemplate = payroll.idPayrollTemplate();
		
		DestinyPrimitive idSalariesGroup = payroll.getValues().getPrimitive("id_salaries_group");
		
		
		// Bounds of the payroll month, used to test employment form overlap in the SQL below.
		DestinyPrimitive dateStart = new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(payroll.payrollMonth().asDateTime()));
		DestinyPrimitive dateEnd = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(payroll.payrollMonth().asDateTime()));
		
		DestinyMap workerTemplate = DestinyMap.getNew();
		
		// Without a salaries group, only the payroll template's rows count; with one, rows of
		// either the template or the group count. Both branches keep only rows whose employment
		// form started by the month's end and either ended on or after the month's start or has no
		// end date.
		if (!idSalariesGroup.hasValue()) {
			// Pobranie wybranych form zatrudnienia z zakresu
			workerTemplate = SQLUtils.getTableRowWhere(context, "worker_payroll_template",
					"id_payroll_template =" + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + " and id_employment_form in (select ef.id from employment_form ef where ef.date_in<=" + dateEnd.asSQLString(SQLDataType.DATE)
							+ " and (ef.date_out is null or ef.date_out>=" + dateStart.asSQLString(SQLDataType.DATE) + "))");
		}
		else {
			workerTemplate = SQLUtils.getTableRowWhere(context, "worker_payroll_template",
					"(( id_payroll_template =" + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + " ) or ( id_salaries_group= "
							+ idSalariesGroup.asSQLString(SQLDataType.LONG_NOT_NULL)
							+ ")) "
							+ " and id_employment_form in (select ef.id from employment_form ef where ef.date_in<=" + dateEnd.asSQLString(SQLDataType.DATE) + " and (ef.date_out is null or ef.date_out>=" + dateStart.asSQLString(SQLDataType.DATE)
							+ "))");
		}
		
		// Pobranie listy już wybranych list (definiuje pracownika oraz formy zatrudnienia dla pracownika)
		DestinyArray payrollSalaries = SQLUtils.getTableRowWhere(context, "salaries", " id_payroll =" + idPayroll.asSQLString(SQLDataType.LONG_NOT_NULL)).asArray();
		
		// Template rows are read as maps through getValue(i). A worker listed in several template
		// rows gets a salary only from the first, because each saved salary is added to
		// payrollSalaries.
		for (int i = 0; i < workerTemplate.size(); i++) {
			if (payrollSalaries.getRowWithParamValue("id_worker", workerTemplate.getValue(i).asMapObject().getPrimitive("id_worker")) == null) {
				Salaries salaries = new Salaries(null, executor);
				
				salaries.setIdWorker(workerTemplate.getValue(i).asMapObject().getPrimitive("id_worker"));
				salaries.setIdPayroll(idPayroll);
				salaries.setIdEmploymentForm(workerTemplate.getValue(i).asMapObject().getPrimitive("id_employment_form"));
				
				
				
				if (recountSalary) {
					EditControl editControl = new EditControl(salaries.getValues(), salaries.getOptionDef(context.manager), "", context.manager, executor);
					CountSalary countSalary = new CountSalary();
					countSalary.run(editControl, context, 0L);
					editControl.writeEditedDataToRow(salaries.getValues());
				}
				
				
				
				salaries.save(context);
				// Stops later template rows for the same worker from being added again.
				payrollSalaries.addMapParam(salaries.getValues());
				
				response.getViewerActions().addRefreshRow(commandRequest.context.manager.optionsListByName().get("salaries").id(), salaries.id());
			}
		}
		
		
		return response;
	}
	
	
	/**
	 * Returns the id of the worker's latest employment form with the given agreement form that
	 * overlaps the month of date, or the empty primitive when there is none. Overlap means
	 * starting by the month's end and either ending on or after the month's start or having no end
	 * date.
	 */
	private DestinyPrimitive getIdEmploymentForm(DestinyPrimitive idWorker, DestinyPrimitive idAgreementWorkerForm, DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		
		whereBuilder
				.addCondition("date_in", new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(date.asDateTime())), StatementConst.WhereOperator.LESS_OR_EQUAL)
				.and()
				.openBracket()
				.addCondition("date_out", new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(date.asDateTime())), StatementConst.WhereOperator.GREATER_OR_EQUAL)
				.or()
				.addCondition("date_out", date, StatementConst.WhereOperator.IS_NULL)
				.closeBracket()
				.and()
				.addCondition("id_worker", idWorker, StatementConst.WhereOperator.EQUAL)
				.and()
				.addCondition("id_agreement_worker_form", idAgreementWorkerForm, StatementConst.WhereOperator.EQUAL)
		        ;
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataFrom("employment_form");
		statement.setWhere(whereBuilder);
		statement.setOrderCol("date_in").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
		
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 0) {
			// Rows are sorted by date_in descending, so row 0 has the latest start.
			return result.getRow(0).getValues().getPrimitive("id");
		}
		
		return DestinyPrimitive.emptyPrimitive;
	}
}
