package pl.qualanix.lib.business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Static registry of business logics, kept per database and per business logic id
 */
public class DBusinessLogicFactory {
	
	public static final String GOOD_PRICING = "good_pricing";
	
	public static final String POSITION_COUNT_EDIT_BEFORE = "position_count_edit_before";
	
	public static final String POSITION_COUNT_EDIT_AFTER = "position_count_edit_after";
	
	/**
	 * Static and shared by all callers. The maps are plain HashMaps with no locking here.
	 */
	private final static Map <Long, Map<String, List<DBusinessLogicInterface>> > list = new HashMap<>();
	
	/**
	 * Register business logic on the list
	 * @param databaseId
	 * @param businessLogicId
	 * @param businessLogicObj
	 */
	public static void register (long databaseId, String businessLogicId, DBusinessLogicInterface businessLogicObj) {
		
		// Nothing removes duplicates, so registering the same object twice makes it run twice.
		if(!list.containsKey(databaseId)) {
			list.put(databaseId, new HashMap<String, List<DBusinessLogicInterface>>());
		}
		
		Map <String, List<DBusinessLogicInterface>>  businessLogicsForDatabase = list.get(databaseId);
		
		if(!businessLogicsForDatabase.containsKey(businessLogicId)) {
			businessLogicsForDatabase.put(businessLogicId, new ArrayList<DBusinessLogicInterface>());
		}
		
		businessLogicsForDatabase.get(businessLogicId).add(businessLogicObj);
		
	}
	
	/**
	 * Get list of business logics objects for the business logic id
	 * @param databaseId
	 * @param businessLogicId
	 * @return registered business logics, or an empty list
	 */
	public static List<DBusinessLogicInterface> get (long databaseId, String businessLogicId) {
		
		if(!list.containsKey(databaseId)) {
			// Fresh empty list that is not stored, so adding to it registers nothing.
			return new ArrayList<>();
		}
		
		Map <String, List<DBusinessLogicInterface>>  businessLogicsForDatabase = list.get(databaseId);
		
		if(!businessLogicsForDatabase.containsKey(businessLogicId)) {
			return new ArrayList<>();
		}
		
		// Returns the stored list itself, so changes to it alter the registry.
		return businessLogicsForDatabase.get(businessLogicId);
		
	}
	
	
	public static HashMap runAll(long databaseId, String businessLogicId, Map <String, Object> parameters) throws DestinyGlobalException {
		
		HashMap returnMap = new HashMap();
		
		List<DBusinessLogicInterface> list = get(databaseId, businessLogicId);
		
		// Writes into the caller's map, so parameters must be mutable. Every logic sees its id
		// under "_business_logic_id".
		parameters.put("_business_logic_id", businessLogicId);
		
		for(DBusinessLogicInterface businessLogicInterface: list) {
			
			// Runs in registration order. A later result overwrites an earlier one with the same
			// key, and an exception stops the remaining logics.
			Map<String, Object> result = businessLogicInterface.run(parameters);
			
			returnMap.putAll(result);
		}
		
		return returnMap;
		
	}
	
	public static boolean hasBusinessLogic (long databaseId, String businessLogicId) {
		
		// True once at least one logic is registered for this pair.
		return get(databaseId, businessLogicId).size()>0;
	}

}
