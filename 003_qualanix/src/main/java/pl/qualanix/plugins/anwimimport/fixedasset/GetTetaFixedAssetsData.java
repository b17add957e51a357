/*
 * Fetches fixed-asset data from an external source through numbered external queries and returns
 * the rows as arrays. Each public invoker wraps one query id in a DestinyPrimitive and takes the
 * executor from the user context's data provider. It passes both, with an optional parameter map,
 * to getExternalData. That method runs the query through ExternalSourceQuery and flattens the
 * resulting map's values into a DestinyArray. Invokers without a params argument send null as the
 * parameter map, so their queries run with no parameters.
 */
package pl.qualanix.plugins.anwimimport.fixedasset;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class GetTetaFixedAssetsData 
{
	/**
	 * Identifiers of the external queries, one per invoker; the invokers only pass these ids on,
	 * so swapping two values here swaps which data two methods return.
	 */
	private static long QUERY_FIXED_ASSETS 				= 8589934592055l;
	private static long QUERY_FIXED_ASSETS_HISTORY 		= 8589934592056l;
	private static long QUERY_FIXED_ASSETS_PLACE		= 8589934592059l;
	private static long QUERY_FIXED_ASSETS_USERS		= 8589934592058l;
	private static long QUERY_FIXED_ASSETS_RESPONSIBLE	= 8589934592057l;
	private static long QUERY_FIXED_ASSETS_PARTS		= 8589934592060l;
	private static long QUERY_FIXED_ASSETS_CURRENT_OT_DOC 	= 8589934592061l;
	private static long QUERY_FIXED_ASSETS_CURRENT			= 8589934592062l;
	private static long QUERY_FIXED_ASSETS_COMPARE			= 8589934592063l;

	public static String RODZAJ_EWIDENCJI_EEWI_ID_BILANSOWA = "21";
	public static String RODZAJ_EWIDENCJI_EEWI_ID_PODATKOWA = "3";


	
	// MAIN INVOKERS
	
	public static DestinyArray getFixedAsset(DestinyUserContext context,DestinyMap params) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS),context.getDataProvider().getExecutor(),params);
	}

	public static DestinyArray getFixedAssetHistory(DestinyUserContext context,DestinyMap params) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_HISTORY),context.getDataProvider().getExecutor(),params);
	}
	
	public static DestinyArray getFixedAssetPlaces(DestinyUserContext context) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_PLACE),context.getDataProvider().getExecutor(),null);
	}

	public static DestinyArray getFixedAssetUsers(DestinyUserContext context) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_USERS),context.getDataProvider().getExecutor(),null);
	}
	
	public static DestinyArray getFixedAssetResponsibles(DestinyUserContext context) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_RESPONSIBLE),context.getDataProvider().getExecutor(),null);
	}
	
	public static DestinyArray getFixedAssetParts(DestinyUserContext context) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_PARTS),context.getDataProvider().getExecutor(),null);
	}
	
	public static DestinyArray getFixedAssetCurrent(DestinyUserContext context,DestinyMap params) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_CURRENT),context.getDataProvider().getExecutor(),params);
	}

	public static DestinyArray getFixedAssetCurrentOtDocs(DestinyUserContext context, DestinyMap params) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_CURRENT_OT_DOC),context.getDataProvider().getExecutor(),params);
	}

	
	/**
	 * Despite its name, this method runs the query id held in QUERY_FIXED_ASSETS_COMPARE and
	 * forwards params unchanged.
	 */
	public static DestinyArray getFixedAssetQuota(DestinyUserContext context,DestinyMap params) throws DestinyGlobalException
	{
		return getExternalData(new DestinyPrimitive(QUERY_FIXED_ASSETS_COMPARE),context.getDataProvider().getExecutor(),params);
	}

	
	/*
	 * internal methods
	 */
	
	/***
	 * Get external query data from external source in the form of the data array.
	 * @return - DestinyArray
	 */
	protected static DestinyArray getExternalData(DestinyPrimitive idQuery,DestinyExecutor executor, DestinyMap queryMap) throws DestinyGlobalException
	{
		// A new query object is created on each call, so no query object is reused between
		// invocations.
		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		
		DestinyMap results = externalQuery.executeExternalQuery(idQuery, executor, queryMap);
		
		// Only the result map's values are returned, as an array; its keys are dropped.
		return results.getValuesAsArray();
	}
}
