/*
 * Picks the pivot object for a report from a numeric date grain code and hands it its context with
 * setContext. If the active option is marked as pivot, the option's grain_type parameter decides.
 * Otherwise the code comes from the work context's conditions, falling back to the view's
 * row-to-column table when none gives a nonzero value. Codes without a match yield null.
 */
package pl.qualanix.lib.reportbi.pivot;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public class PivotFactory {

	/**
	 * Returns a new object on each call; any code other than the seven listed, including 0, yields
	 * null.
	 */
	public static PivotRowToColumn getPivot( int grain ){

		PivotRowToColumn result = null;

		switch( grain ){   //current selected grain.
		case 133: //calendar day
			result = new PivotDateToDay();
			break;
		case 134: //calendar week
			result = new PivotDateToWeek();
			break;
		case 135://calendar month
			result = new PivotDateToMonth();
			break;
		case 136: //calendar quarter
			result = new PivotDateToQuarter();
			break;
		case 137: //calendar year
			result = new PivotDateToYear();
			break;
		case 499: //week day
			result = new PivotDateToWeekDay();
			break;
		case 500: //month day
			result = new PivotDateToMonthDay();
			break;
		default:
		}

		return result;
	}

	public static PivotRowToColumn getPivot( SysView sysView, WorkContext workContext, DestinyUserContext context ) throws DestinyGlobalException{

		if( workContext.getActOption().isPivot() ){
			return getPivotFromWorkContext( sysView, workContext, context ); // use work context
		}

		int grain = 0;

		// Four spellings are tried in order and the first one holding a value wins; for example,
		// an empty id_date_time_grain_type and an id_datetime_grain_type of 135 give a month
		// pivot.
		DestinyPrimitive gr = workContext.findConditionFieldGetValue("id_date_time_grain_type");
		
		if( gr == null || !gr.hasValue() ){
			gr = workContext.findConditionFieldGetValue("id_datetime_grain_type");
		}

		if( gr == null || !gr.hasValue() ){
			gr = workContext.findConditionFieldGetValue("datetime_grain_type");
		}
		
		if( gr == null || !gr.hasValue() ){
			gr = workContext.findConditionFieldGetValue("date_time_grain_type");
		}

		if( gr != null && gr.hasValue() ){
			grain = gr.asInt();
		} 

		if( grain == 0 && sysView != null ){
			sysView.rowToColumnTable().wrap(0);
			grain = sysView.rowToColumnTable().idDateTimeGrainType().asInt();
		}

		PivotRowToColumn result = getPivot( grain );

		if( result != null ){
			result.setContext( sysView, workContext, context );
		}

		return result;
	}

	public static PivotRowToColumn getPivotFromWorkContext( SysView sysView,WorkContext workContext, DestinyUserContext context ) throws DestinyGlobalException{

		int grain = 0;
		
		grain = workContext.getActOption().pivotParam("grain_type").asInt();
		
		PivotRowToColumn result = null;
		// A grain_type of 0 selects IdFkPivotRowToColumn rather than a date pivot; other codes go
		// through getPivot(int) and may give null.
		if( grain == 0 ){
			result = new IdFkPivotRowToColumn(); 
		}else{
			result = getPivot( grain );
		}

		if( result != null ){
			result.setContext( sysView, workContext, context );
		}

		return result;
	}
}
