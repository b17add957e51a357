/*
 * Serves the rejestr_spolek option for one month. When a month_year condition is present, it
 * selects rows whose date lies from the month's start date to its end date, skipping status 2, and
 * returns them keyed by id.
 */
package pl.qualanix.plugins.esland;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class EslandRejestrSpolek  extends BaseOptionHandler{

	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {
		  
		DestinyUserContext context = response.request.context;
		  
		   WorkContext workContext = response.request.getWorkContext();
		   
		   DestinyMap monthYear = workContext.findConditionField("month_year");
		
		   // Without a month_year condition, this handler returns true and sets no data, whereas
		   // the other Esland handlers fall back to the default month.
		   if (monthYear == null) return true;
		   
		   DestinyPrimitive value = monthYear.getPrimitive("value");
		
		   DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		   DestinyPrimitive startDate =  new DestinyPrimitive(DateTimeUtils2.getMonthStartDate(value.asInt()));
		   DestinyPrimitive endDate =new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(value.asInt()));
		   // between is inclusive at both ends, so a row dated exactly on the end date is
		   // included.
		   String sql = "select r.id as id, r.data, r.checksum from rejestr_spolek r where r.date between "+
		                 startDate.asSQLString(SQLDataType.DATE)+
		                 " and "+
		                 endDate.asSQLString(SQLDataType.DATE)+
		                 " and r.status <> 2 ";
		   
		   // Rows are keyed by the id column, which the query selects under the alias id.
		   DestinyMap result = statement.executeSelectSQL(sql, "id");
		   response.setData(result);
		   
		   return false;
	}
	
	
	
	
}
