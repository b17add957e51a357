/*
 * Helpers for account-based report forms: they zero or add to one named entry in the first row of
 * report fields on an EditControl, and they combine one-row arrays of "prev" and "current"
 * amounts. The two clear methods look up an AccountVar for each account value row by its
 * id_account_var and pass the field names it resolves to into clearValue. clearValue and
 * addValueToRaport share one sequence: read row 0, skip forced entries, write the array back.
 */
package pl.qualanix.business.ruby.functions.reports;

import java.util.Map;

import pl.qualanix.business.common.decree.options.AccountVar;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.EditControl;

public class AccountReportUtils
{
	/**
	 * For every row whose id_account_var is found in accountVarById, zeroes the entry named by
	 * field in the report field named by that account's assets(); rows with unknown ids are
	 * skipped.
	 */
	public static void clearExistsValuesForResultReport( EditControl e, String field, DestinyArray accountValueArray, Map <Long, AccountVar> accountVarById ) throws DestinyGlobalException
	{
		for( int i = 0; i < accountValueArray.size(); i++ )
		{
			DestinyMap accountValueRow = accountValueArray.getMap( i );
			AccountVar accountVar = accountVarById.get( accountValueRow.getPrimitive( "id_account_var" ).asLong() );
			if( accountVar != null )
			{
				String fieldName = accountVar.assets().asString();
				clearValue( e, field, fieldName );
			}
		}
	}

	public static void clearExistsValuesForBalance( EditControl e, String field, DestinyMap accountValueMap, Map <Long, AccountVar> accountVarById ) throws DestinyGlobalException
	{
		for( int i = 0; i < accountValueMap.size(); i++ )
		{
			DestinyMap accountValueRow = accountValueMap.getValue( i ).asMapObject();
			AccountVar accountVar = accountVarById.get( accountValueRow.getPrimitive( "id_account_var" ).asLong() );
			if( accountVar != null )
			{
				// Both the assets-side and the liabilities-side names are cleared. A type that
				// resolves to the same name both times, such as the two giving "zysk_netto", is
				// zeroed twice with the same result, and an empty name is skipped.
				String fieldName = getAccountVarFieldNameForBalance( true, accountVar );
				if( !fieldName.isEmpty() )
					clearValue( e, field, fieldName );
		
				fieldName = getAccountVarFieldNameForBalance( false, accountVar );
				if( !fieldName.isEmpty() )
					clearValue( e, field, fieldName );
			}
		}
	}

	public static void clearValue( EditControl e, String field, String fieldName ) throws DestinyGlobalException
	{
		// A blank or whitespace-only name is not a report field, so nothing is touched; a field
		// with no rows is also left as it is.
		if( !fieldName.trim().isEmpty() )
		{
			DestinyArray  array = e.field( fieldName ).valueArray();
			if( array.hasValue() )
			{
				DestinyMap map = array.getMap( 0 );
				// Entries that DestinyMap.isForcedValue reports as forced keep their value.
				if( DestinyMap.isForcedValue( map, field ) ) return;
				map.setParam( field, new DestinyPrimitive( DestinyDecimal.ZERO ) );
				e.field( fieldName ).value( array );
			}
		}
	}

	public static String getAccountVarFieldNameForBalance( boolean assets, AccountVar row )
	{
		// The type id is checked against fixed ids in this order and the first match wins. One id
		// is split by the assets flag; the two ids on the third test give "zysk_netto" whatever
		// the flag is.
		if( row.idAccVarType().asLong() == 8589935164L || ( row.idAccVarType().asLong() == 8589935248L && assets ) ) return row.assets().asString();
		if( row.idAccVarType().asLong() == 8589935165L || ( row.idAccVarType().asLong() == 8589935248L && !assets ) ) return row.liabilities().asString();
		if( row.idAccVarType().asLong() == 8589935162L || row.idAccVarType().asLong() == 8589935163L ) return "zysk_netto";
		return "";
	}

	public static void addValueToRaport( EditControl e, String field, String fieldName, DestinyDecimal value ) throws DestinyGlobalException
	{
		DestinyArray  array = e.field( fieldName ).valueArray();
		if( !array.hasValue() )
		{
			array.addMapParam( new DestinyMap() );
		}
		DestinyMap map = array.getMap( 0 );
		if( DestinyMap.isForcedValue( map, field ) ) return;
		// The amount accumulates onto the stored entry: a stored 100 plus a value of 25 leaves
		// 125.
		value = value.add( map.getPrimitive( field ).asDD() );
		map.setParam( field, new DestinyPrimitive( value ) );
		e.field( fieldName ).value( array );
	}

	/**
	 * Reads only row 0 of each input and returns a new one-row array. When one side is empty, the
	 * other side's primitives are copied unchanged; when both are empty, both amounts are zero.
	 * For example, prev 10/current 20 plus prev 5/current 7 gives prev 15/current 27.
	 */
	public static DestinyArray addValuesPrevCurrent( DestinyArray value1, DestinyArray value2 )
	{
		DestinyArray result = new DestinyArray();
		DestinyMap map = new DestinyMap();

		if( value1.size() > 0 && value2.size() > 0 )
		{
			map.setParam( "prev", value1.getMap( 0 ).getDecimal( "prev" ).add( value2.getMap( 0 ).getDecimal( "prev" ) ).toPrimitive() );
			map.setParam( "current", value1.getMap( 0 ).getDecimal( "current" ).add( value2.getMap( 0 ).getDecimal( "current" ) ).toPrimitive() );
		}
		else if( value1.size() > 0 )
		{
			map.setParam( "prev", value1.getMap( 0 ).getPrimitive( "prev" ) );
			map.setParam( "current", value1.getMap( 0 ).getPrimitive( "current" ) );
		}
		else if( value2.size() > 0 )
		{
			map.setParam( "prev", value2.getMap( 0 ).getPrimitive( "prev" ) );
			map.setParam( "current", value2.getMap( 0 ).getPrimitive( "current" ) );
		}
		else
		{
			map.setParam( "prev", DestinyDecimal.ZERO.toPrimitive() );
			map.setParam( "current", DestinyDecimal.ZERO.toPrimitive() );
		}
		result.add( map );
		return result;
	}

	public static DestinyArray minusValuesPrevCurrent( DestinyArray value1, DestinyArray value2 )
	{
		DestinyArray result = new DestinyArray();
		DestinyMap map = new DestinyMap();

		if( value1.size() > 0 && value2.size() > 0 )
		{
			map.setParam( "prev", value1.getMap( 0 ).getDecimal( "prev" ).subtract( value2.getMap( 0 ).getDecimal( "prev" ) ).toPrimitive() );
			map.setParam( "current", value1.getMap( 0 ).getDecimal( "current" ).subtract( value2.getMap( 0 ).getDecimal( "current" ) ).toPrimitive() );
		}
		else if( value1.size() > 0 )
		{
			map.setParam( "prev", value1.getMap( 0 ).getPrimitive( "prev" ) );
			map.setParam( "current", value1.getMap( 0 ).getPrimitive( "current" ) );
		}
		else if( value2.size() > 0 )
		{
			// With only value2 present the result is its negation, so prev 5/current 7 becomes
			// prev -5/current -7, the same as subtracting from zero.
			map.setParam( "prev", value2.getMap( 0 ).getDecimal( "prev" ).negate().toPrimitive() );
			map.setParam( "current", value2.getMap( 0 ).getDecimal( "current" ).negate().toPrimitive() );
		}
		else
		{
			map.setParam( "prev", DestinyDecimal.ZERO.toPrimitive() );
			map.setParam( "current", DestinyDecimal.ZERO.toPrimitive() );
		}
		result.add( map );
		return result;
	}
}
