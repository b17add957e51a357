/*
 * Loads a user's sys_row_user records into a nested lookup from right type to option id to granted
 * ids, which the right strategies query. Row entries are filed under their own option.
 * Whole-option entries go under option key 1. Action entries go under the sys_action option.
 */
package pl.qualanix.lib.rights;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysRowUser;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Rights {
	/**
	 * Right type id to option id to a list of ids; duplicate ids are kept, since they are appended
	 * to an ArrayList.
	 */
	public Map<Long, Map<Long, List<Long>>> list = new HashMap<Long, Map<Long, List<Long>>>();
	
	public static Rights getUserRights(DestinyManager manager, DestinyExecutor executor, DestinyPrimitive idUser) throws DestinyGlobalException{
		Rights rights = new Rights();
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.selectDataFrom("sys_row_user").addWhere("id_sys_user", idUser);
		DestinyDBStatementResult result = statement.executeSelect();
				
		for(int i = 0; i < result.getRowCount(); i++){
			SysRowUser sysRowUser = new SysRowUser(result.getRow(i).getValues(), executor);
			long idRightType = sysRowUser.idRight().asLong();
			// Creates the inner map before any add, because addRightForOption assumes it already
			// exists.
			if(!rights.list.containsKey(idRightType)){
				rights.list.put(idRightType, new HashMap<Long, List<Long>>());
			}
			DestinyArray rows = sysRowUser.rows();
			for(Object row : rows){
				DestinyMap rowMap = (DestinyMap)row;
				long idSysOption = rowMap.getPrimitive("id_sys_option").asLong();
				rights.addRightForOption(idRightType, idSysOption, rowMap.getPrimitive("id_row").asLong());
			}
			DestinyArray options = sysRowUser.options();
			for(Object option : options){
				DestinyMap rowMap = (DestinyMap)option;
				// Whole-option grants are stored under option key 1, where the all-option
				// strategies look up optionDef ids.
				rights.addRightForOption(idRightType, 1, rowMap.getPrimitive("id_sys_option").asLong());
			}
			DestinyArray actions = sysRowUser.actions();
			for(Object action : actions){
				DestinyMap rowMap = (DestinyMap)action;
				// Resolved by name for every action, and each action id is then stored as a row of
				// that option.
				long idSysOption = manager.optionsListByName().get("sys_action").id().asLong();
				rights.addRightForOption(idRightType, idSysOption, rowMap.getPrimitive("id_sys_action").asLong()); // dopisujemy od razu do option=action
			}
		}
		
		return rights;
	}
	
	private void addRightForOption(long idRightType, long idSysOption, long idRow){
		if(!list.get(idRightType).containsKey(idSysOption)){
			list.get(idRightType).put(idSysOption, new ArrayList<Long>());
		}
		list.get(idRightType).get(idSysOption).add(idRow);
	}
	
	/**
	 * Returns null when the option has no entry; the right type must already be a key, which
	 * hasRightForRow checks before it calls any strategy.
	 */
	public List<Long> getRowRightsForOption(long idRightType, long idSysOption){
		return list.get(idRightType).get(idSysOption);		
	}
}
