/*
 * When the payroll month changes, sets payroll_date to that month's last day passed through
 * getPrevWorkingDayIfHoliday, and derives payment_date from the payroll template's default day.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.PayrollTemplate;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class PayrollEdit implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		editChange((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
		return null;
	}
	
	private void editChange(EditControl edit, DestinyUserContext ucontext) throws DestinyGlobalException
	{
		//payroll date
		if(edit.changedData().equals("payroll_month"))
		{
			DestinyPrimitive month = edit.field("payroll_month").value().asPrimitive();
			
			// startDate is the first of the chosen month and endDate its last day; for example,
			// February 2024 gives 29 February.
			DateTime startDate = new DateTime(month.getYear(), month.getMonth(), 1, 0, 0);
			DateTime endDate = startDate.plusMonths(1).minusDays(1);
			
			DateTime payrollDate = DateUtils.getPrevWorkingDayIfHoliday(endDate);
			
			edit.field("payroll_date").value(payrollDate);
			PayrollTemplate pt = new PayrollTemplate(null,ucontext.getDataProvider().getExecutor());
			pt.getById(edit.field("id_payroll_template").value());
			
			// A default day of zero or less leaves payment_date untouched.
			if(pt.defaultDay().asInt() > 0)
			{
				DateTime paymentDay = null;
				
				// Default days above 21 fall in the payroll month itself, clamped to its last day:
				// default 31 in April gives 30 April.
				if(pt.defaultDay().asInt() > 21)
				{
					if(endDate.getDayOfMonth() < pt.defaultDay().asInt())
					{
						paymentDay = endDate;
					}
					else
					{
						paymentDay = new DateTime(endDate.getYear(),endDate.getMonthOfYear(),pt.defaultDay().asInt(),0,0);
					}					
				}
				else
				{
					// Default days from 1 to 21 fall in the following month; for example, default
					// 10 for March gives 10 April.
					paymentDay = endDate.plusMonths(1);
					paymentDay = new DateTime(paymentDay.getYear(),paymentDay.getMonthOfYear(),pt.defaultDay().asInt(),0,0);
					
				}
				paymentDay = DateUtils.getPrevWorkingDayIfHoliday(paymentDay);
				edit.field("payment_date").value(paymentDay);
			}
		}
	}
}
