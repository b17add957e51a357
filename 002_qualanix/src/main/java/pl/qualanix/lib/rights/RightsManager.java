/*
 * Decides whether a user may access a row of an option by running registered strategies in a fixed
 * order over that user's Rights. Every strategy shares one RightsResult and may set a verdict, set
 * an option-wide flag, or mark later strategies to skip. The first definite verdict ends the loop.
 * initializeRightStrategies must run before any check, or no strategy runs.
 */
package pl.qualanix.lib.rights;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.rights.strategy.RightGiveAllOption;
import pl.qualanix.lib.rights.strategy.RightGiveRelation;
import pl.qualanix.lib.rights.strategy.RightGiveRelationRecursive;
import pl.qualanix.lib.rights.strategy.RightGiveRow;
import pl.qualanix.lib.rights.strategy.RightTakeAllOption;
import pl.qualanix.lib.rights.strategy.RightTakeRelation;
import pl.qualanix.lib.rights.strategy.RightTakeRelationRecursive;
import pl.qualanix.lib.rights.strategy.RightTakeRow;
import pl.qualanix.lib.user.DestinyUserContext;

public class RightsManager {
	public static final Long RIGHT_GIVE_ALL_OPTION = 105L;
	public static final Long RIGHT_TAKE_ALL_OPTION = 106L;
	public static final Long RIGHT_GIVE_ROW = 107L;
	public static final Long RIGHT_TAKE_ROW = 108L;
	public static final Long RIGHT_GIVE_REL = 239L;
	public static final Long RIGHT_TAKE_REL = 240L;
	public static final Long RIGHT_GIVE_REL_RECURSIVE = 241L;
	public static final Long RIGHT_TAKE_REL_RECURSIVE = 267L;
	
	/**
	 * Shared by all instances; LinkedHashMap keeps the insertion order from
	 * initializeRightStrategies, and that order is the evaluation order.
	 */
	private static Map<Long, RightStrategy> strategies = new LinkedHashMap<Long, RightStrategy>();
	
	private SysUser user = null;
	
	public RightsManager(SysUser user){
		this.user = user;
	}
	
	/**
	 * Keeps the entries whose map passes hasRightForRow, under the same keys; each map needs an id
	 * entry for the row strategies.
	 */
	public DestinyMap getRightFilteredRows(DestinyUserContext context, SysOption optionDef, DestinyMap rows) throws DestinyGlobalException{
		DestinyMap result = new DestinyMap();
		DestinyArray idRows = rows.getKeysAsArray();
		for(Object idRow : idRows){
			String key = ((DestinyPrimitive)idRow).asString();
			if(this.hasRightForRow(context, optionDef, rows.getMapParam(key))){
				result.setParam(key, rows.getMapParam(key));
			}
		}
		return result;
	}
	
	/**
	 * Wraps a bare id in a map holding only id, the one field the row strategies read.
	 */
	public Boolean hasRightForRow(DestinyUserContext context, SysOption optionDef, DestinyPrimitive idRow) throws DestinyGlobalException{
		DestinyMap row = new DestinyMap().setParam("id", idRow);
		return this.hasRightForRow(context, optionDef, row);
	}
	
	public Boolean hasRightForRow(DestinyUserContext context, SysOption optionDef, DestinyMap map) throws DestinyGlobalException{
		
		if(user == null){ // jesli user nie jest podany to podmieniamy na aktualnie zalogowanego 			
			// Stored in the field, so later calls on this instance reuse this user.
			user = context.user.getSysUser();
		}
		Rights userRights = user.rights(context);
		RightsResult result = new RightsResult();
		
		for(Long strategyId : strategies.keySet()){
			// Skips strategies an earlier one marked, such as GIVE_ROW after GIVE_ALL_OPTION has
			// run.
			if(result.rightsToOmmit.contains(strategyId)){
				continue;
			}
			// Only right types the user holds are evaluated, which also keeps
			// getRowRightsForOption from reading a missing key.
			if(!userRights.list.containsKey(strategyId)){
				continue;
			}
			
			strategies.get(strategyId).handle(result, context, optionDef, map, userRights);
			
			if(!result.result.equals(RightsResult.ResultType.NOT_DETERMINED)){
				break;
			}
		}
		
		// With no verdict, NONE from take-all means deny, while ALL or a still undetermined flag
		// means allow. Example: if type 108 lists row 5 for the option, row 5 gets NO and stops
		// the loop, but row 6 falls through to YES.
		if(result.result.equals(RightsResult.ResultType.NOT_DETERMINED)){
			switch(result.optionRightType){
				case NONE:
					result.result = RightsResult.ResultType.NO;
					break;
				default:
					result.result = RightsResult.ResultType.YES;
					break;
			}
		}
		
		return result.result.equals(RightsResult.ResultType.YES);	
	}
	
	public static void initializeRightStrategies(){
		strategies.put(RIGHT_GIVE_ALL_OPTION, new RightGiveAllOption());
		strategies.put(RIGHT_TAKE_ALL_OPTION, new RightTakeAllOption());
		strategies.put(RIGHT_GIVE_ROW, new RightGiveRow());
		strategies.put(RIGHT_TAKE_ROW, new RightTakeRow());
		strategies.put(RIGHT_GIVE_REL, new RightGiveRelation());
		strategies.put(RIGHT_TAKE_REL, new RightTakeRelation());
		strategies.put(RIGHT_GIVE_REL_RECURSIVE, new RightGiveRelationRecursive());
		strategies.put(RIGHT_TAKE_REL_RECURSIVE, new RightTakeRelationRecursive());
	}	
}
