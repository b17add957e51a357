/*
 * Loads salary rows for a CountSalary calculation. Each method builds an SQL string from its
 * arguments, runs it through a DestinyDBExtStatement on the calculation context's executor, and
 * returns the result rows as a DestinyArray. Both queries keep only salaries joined to their
 * payroll where both have status 1.
 */
package pl.qualanix.business.common.salary;

import org.joda.time.DateTime;

import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class SalaryList {
	
	private CountSalary salary;
	
	public SalaryList(CountSalary salary){
		this.salary = salary;
	}
	
	/**
	 * Picks salaries whose payroll month lies between fromMonth and toMonth inclusive, for the
	 * edited salary's employment form. The query has no year condition.
	 */
	DestinyArray getSalaryForMonth(int fromMonth, int toMonth) throws DestinyGlobalException{
		String sql = "select s.id as id, s.data, s.checksum from salaries s join payroll p on p.id = s.id_payroll "
			+ "where p.payroll_month between "+fromMonth+" and "+toMonth+" and s.status = 1 and p.status = 1 and s.id_employment_form="+salary.actEdit.field("id_employment_form").value().asLong();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(salary.actContext.getDataProvider().getExecutor());
		DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
		return result.getRows();
	}
	
	/**
	 * Picks a worker's salaries whose payroll payment date lies in the inclusive date range,
	 * dropping the one whose id equals id_witoutPayroll. SalaryAdjustCount passes the edited
	 * salary's id there.
	 */
	DestinyArray getSalaryForPaymantDate(DateTime startDate, DateTime endDate, long id_worker, long id_witoutPayroll) throws DestinyGlobalException{
		String sql = "select s.id as id, p.payroll_date, p.payment_date, s.data, s.checksum from salaries s join payroll p on p.id = s.id_payroll "
			+ "where p.payment_date between '"+new DestinyPrimitive(startDate).asDateSql()+"' and '"+new DestinyPrimitive(endDate).asDateSql()+"' and s.id_worker="+id_worker
			+ " and s.status = 1 and p.status = 1 and s.id <> "+id_witoutPayroll;
		DestinyDBExtStatement statement = new DestinyDBExtStatement(salary.actContext.getDataProvider().getExecutor());
		DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
		return result.getRows();
	}
}
