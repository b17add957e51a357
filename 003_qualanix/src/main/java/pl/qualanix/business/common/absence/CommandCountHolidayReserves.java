/*
 * Computes holiday reserve records per worker for a reserve date. It reads year, month_year_basic
 * and date_reserve from the command data. It then selects the staff leave rows for the calendar
 * year of date_reserve whose worker holds an active employment form of one fixed agreement form on
 * that date. For each row it stores the hours left, an hourly rate and their product in a
 * HolidayReserves row. The row with the same date, worker and year is reused when it exists, so a
 * rerun overwrites it. The handler returns null.
 */
package pl.qualanix.business.common.absence;

import java.util.List;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.StaffLeave;
import pl.qualanix.business.ruby.functions.CountSalary;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;

public class CommandCountHolidayReserves extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		
		DestinyPrimitive year = commandObject.commandData.getPrimitive("year");
		DestinyPrimitive monthYearBasic = commandObject.commandData.getPrimitive("month_year_basic");		
		DestinyPrimitive dateReserve = commandObject.commandData.getPrimitive("date_reserve");
		// The staff leave year comes from date_reserve, while the separate year value decides
		// which hours are reserved and keys the stored record.
		int staffLeaveYear = dateReserve.asDateTime().getYear();
		
		//wybór pracowników
		StaffLeave leave = new StaffLeave(null, commandRequest.context.getDataProvider().getExecutor());
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("year", new DestinyPrimitive(staffLeaveYear), StatementConst.WhereOperator.EQUAL);
		where.and();
		where.addWhereString(
				"id_worker in (select pt.id_worker from employment_form pt where pt.status = 1 and pt.id_agreement_worker_form="+Long.toString(8589934706L)+
				" and pt.date_in <= "+dateReserve.asSQLString(SQLDataType.DATE)+
				" and (pt.date_out is null or pt.date_out>"+dateReserve.asSQLString(SQLDataType.DATE)+"))");
	
		List<StaffLeave> leaveList = leave.get(where);
		
		//rezerwuj
		HolidayReserves holidayReserves = new HolidayReserves(null, commandRequest.context.getDataProvider().getExecutor());
		for(StaffLeave row:leaveList) {

			StatementWhereBuilder whereReserves = new StatementWhereBuilder();
			whereReserves.addWhereString("date_reserve"+" = "+dateReserve.asSQLString(SQLDataType.DATE));
			whereReserves.and();
			whereReserves.addWhereString("id_worker"+" = "+row.idWorker().asSQLString(SQLDataType.LONG));
			whereReserves.and();
			whereReserves.addWhereString("year"+"= "+year.asSQLString(SQLDataType.LONG));			
			List<HolidayReserves> resultRowList = holidayReserves.get(whereReserves);
			HolidayReserves resultRow;
			// Only the first existing match is reused; any further matches are left untouched.
			if(resultRowList.size()>0) {
				resultRow = resultRowList.get(0);
			} else {
				resultRow = new HolidayReserves(null, commandRequest.context.getDataProvider().getExecutor());
			}
			resultRow.setDateReserve(dateReserve);			
			DestinyDecimal hourLeft;
			// When year matches the leave year, the hours still to use are reserved. Otherwise the
			// reserve is the previous year's hours minus the used hours: 40 minus 56 gives -16,
			// which the next check lifts to 0.
			if(staffLeaveYear==year.asInt()){
				hourLeft = row.hourToUse().asDD();
			} else {
				hourLeft = row.prevYearHour().asDD().subtract(row.usedHour().asDD());
			}
			if(hourLeft.lessThan(DestinyDecimal.ZERO)) {
				hourLeft = DestinyDecimal.ZERO;
			}
			resultRow.setHourCount(new DestinyPrimitive(hourLeft));
			resultRow.setIdWorker(row.idWorker());
			Salaries salary = new Salaries(null, commandRequest.context.getDataProvider().getExecutor());
			StatementWhereBuilder salaryWhere = new StatementWhereBuilder();
			salaryWhere.addWhereString(
					"id_worker" + " = " + row.idWorker().asSQLString(SQLDataType.LONG) + " and "+
					"id_payroll"+" in (select p.id from payroll p join payroll_template e on e.id = p.id_payroll_template where p.status = 1 and p.payroll_month = "+monthYearBasic.asSQLString(SQLDataType.LONG)+
					" and e.id_payroll_template_type=8589934923"+
					" and e.id_agreement_worker_form=8589934706) ");
			List<Salaries> salaryList = salary.get(salaryWhere);
			DestinyDecimal rate = DestinyDecimal.ZERO;
			// The rate is filled only when exactly one matching salary row exists for the given
			// payroll month; none or several leave it at zero, and the stored value is then zero
			// too.
			if(salaryList.size()==1) {
				Salaries salaryRow = salaryList.get(0);
				EditControl editControl = new EditControl(salaryRow.getValues(),salaryRow.getOptionDef(commandRequest.context.manager),"", commandRequest.context.manager ,commandRequest.context.getDataProvider().getExecutor());
				CountSalary countSalary = new CountSalary();
				// The flag is set before run, and the rate is read afterwards from the edit
				// control's staw_godz_urlop field.
				countSalary.countDayOffBasic=true;
				countSalary.run(editControl,commandRequest.context,0);
				rate = editControl.field("staw_godz_urlop").value().asDD();
			}
			resultRow.setYear(year);
			resultRow.setHourRate(rate.toPrimitive());
			row.prevYearHour().asDD();
			row.hourToUse().asDD();
			// The value is rate times hours with 2 passed as the precision, e.g. 25.50 times 16
			// hours gives 408.00.
			resultRow.setValue((rate.multiply(hourLeft, 2)).toPrimitive());
			resultRow.setMonthYearBasic(monthYearBasic);
			resultRow.save(commandRequest.context);
		}		
				
		return null;		
		
	}
	
}
