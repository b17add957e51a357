/*
 * Fills the payroll named in the work context with salary rows for workers whose employment forms
 * use the payroll's agreement form and overlap the payroll month. It reads the payroll's existing
 * salaries and skips workers that already have one. For each new worker it creates a salary, runs
 * the salary calculation through an edit control, saves it and asks the viewer to refresh that
 * row. Without a work context or payroll id it returns null.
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

public class CommandAddEmploymentWorkers extends AbstractCommandHandler {
	
	@Override
	protected HandlerResponse execute (HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyUserContext context = commandRequest.context;
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyOptionData optionData = commandRequest.optionData;
		HandlerResponse response = new HandlerResponse();
		
		if (!commandRequest.hasWorkContext()) {
			return null;
		}
		
		DestinyPrimitive idPayroll = commandRequest.getWorkContext().findConditionFieldGetValue("id_payroll");
		if (idPayroll == null || !idPayroll.hasValue()) {
			return null;
		}
		
		
		Payroll payroll = new Payroll(executor, idPayroll);
		payroll.idPayrollTemplate();
		
		//Pobranie wybranych form zatrudnienia z zakresu
		DestinyArray employmentForms = getEmploymentForms(payroll.idAgreementWorkerForm(), payroll.payrollMonth(), context);
		
		// Pobranie listy już wybranych list (definiuje pracownika oraz formy zatrudnienia dla pracownika)
		DestinyArray payrollSalaries = SQLUtils.getTableRowWhere(context, "salaries", "id_payroll ="+idPayroll.asSQLString(SQLDataType.LONG_NOT_NULL)).asArray();
		
		// Forms arrive newest first by date_in, so when a worker has several overlapping forms,
		// the newest one is used and the worker check below skips the rest.
		for (int i=0; i<employmentForms.size(); i++) {
			// Matching is by worker only, not by employment form.
			if (payrollSalaries.getRowWithParamValue("id_worker", employmentForms.getMap(i).getPrimitive("id_worker")) == null) {
				Salaries salaries = new Salaries(null, executor);
				
				salaries.setIdWorker(employmentForms.getMap(i).getPrimitive("id_worker"));
				salaries.setIdPayroll(idPayroll);
				salaries.setIdEmploymentForm(employmentForms.getMap(i).getPrimitive("id"));
				
				// The calculation works through the edit control, so its results reach the salary
				// row only after writeEditedDataToRow below.
				EditControl editControl = new EditControl(salaries.getValues(), salaries.getOptionDef(context.manager), "id_logistic_place-unloading", context.manager, executor);
				CountSalary countSalary = new CountSalary();
				countSalary.run(editControl, context, 0L);
				
				editControl.writeEditedDataToRow(salaries.getValues());
				salaries.save(context);
				// Adding the saved row stops later iterations from creating a second salary for
				// the same worker.
				payrollSalaries.addMapParam(salaries.getValues());
				
				response.getViewerActions().addRefreshRow(commandRequest.context.manager.optionsListByName().get("salaries").id(), salaries.id());
			}
		}
		return response;
	}
	
	
	/**
	 * Selects employment forms with the given agreement form that overlap the month of date. A
	 * form overlaps when it started by the month's last day and either ended on or after its first
	 * day or has no end date. For example, a form that ended in the previous month does not match.
	 * Returns an empty array when nothing matches.
	 */
	private DestinyArray getEmploymentForms(DestinyPrimitive idAgreementWorkerForm, DestinyPrimitive date, DestinyUserContext context) throws DestinyGlobalException {
		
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
				.addCondition("id_agreement_worker_form", idAgreementWorkerForm, StatementConst.WhereOperator.EQUAL)
		;
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataFrom("employment_form");
		statement.setWhere(whereBuilder);
		statement.setOrderCol("date_in").setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
		
		DestinyDBStatementResult result = statement.executeSelect();
		if (result.getRowCount() > 0) {
			return result.getRows();
		}
		
		return DestinyArray.getNew();
	}
}
