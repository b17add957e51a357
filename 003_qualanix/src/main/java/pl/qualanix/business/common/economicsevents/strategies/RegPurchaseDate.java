/*
 * Picks the date, and a date-type code, under which a purchase is registered. The precedence is:
 * timing mode 8589934600 takes payDate; otherwise a non-empty entryDate is used; otherwise the
 * later of stockDate and date is used, measured from MIN_DATE_VALUE. The good parameter is not
 * read.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class RegPurchaseDate
{
	public DestinyPrimitive date;
	public DestinyPrimitive dateType;		
	
	/** Pobiera date dla zakupu */
	public static RegPurchaseDate getDate(Good good, DestinyPrimitive stockDate, DestinyPrimitive entryDate,
			DestinyPrimitive date, DestinyPrimitive payDate, DestinyPrimitive timingMode) throws DestinyGlobalException 
	{
		RegPurchaseDate ret = new RegPurchaseDate();
		
		// A null timingMode becomes 0, which matches neither constant, so later branches can call
		// asLong on it.
		if(timingMode==null) { timingMode = new DestinyPrimitive(Integer.valueOf(0)); }

		// uwzgledniamy timingmode 
		if( (timingMode!=null && timingMode.asLong() == 8589934600L) )
		{
			// payDate is taken as given, even if null or empty, with dateType 8589934793.
			ret.date = payDate;
			ret.dateType = new DestinyPrimitive( Long.valueOf(8589934793L) );
		}
		// jesli brak, uwzgledniamy date otrzymania
		else if( entryDate != null && entryDate.hasValue() )
		{
			ret.date = entryDate;
			ret.dateType = new DestinyPrimitive( Long.valueOf(8589934792L) );
		}
		else // default
		{
			// Starting from MIN_DATE_VALUE means any real stockDate or date is later; if neither
			// is later, the result is MIN_DATE_VALUE with dateType 0.
			ret.date = new DestinyPrimitive( DestinyPrimitive.MIN_DATE_VALUE );
			ret.dateType = new DestinyPrimitive( Integer.valueOf(0) );
			
			// uwzgledniamy date zakupu
			if( stockDate != null && stockDate.asDateTime().isAfter( ret.date.asDateTime() ) )
			{
				ret.date = stockDate;
				ret.dateType = new DestinyPrimitive( Long.valueOf(8589935318L) );
			}
			
			// uwzgledniamy date dokumentu, gdy jest pozniejsza
			if( date != null && date.asDateTime().isAfter( ret.date.asDateTime() ) )
			{
				// The document date replaces the chosen date but keeps its type: a stock date
				// earlier than the document date gives the document date with type 8589935318.
				ret.date = date;
			}
			
			// uwzgledniamy timingmode podany na sztywno w dokumencie zakupu
			if( timingMode!=null && timingMode.asLong() == 8589934601L )
			{
				// Timing mode 8589934601 overrides the type after the date has been chosen,
				// without changing the date.
				ret.dateType = new DestinyPrimitive( Long.valueOf(8589934795L) );
			}
		}
		return ret;
	};

	

}
