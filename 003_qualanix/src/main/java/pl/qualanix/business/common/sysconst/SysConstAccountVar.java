/*
 * Account variable constants together with the ways to read the list they belong to. Each named id
 * is one entry, and HEADER_ID identifies the list itself. getAllItems and getAllItemsAsMapById
 * load every row whose id_sys_const_list equals HEADER_ID. getIdsByAccVarType filters that loaded
 * list by the value stored under id_sys_const_list-acc_var_type.
 */
package pl.qualanix.business.common.sysconst;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstAccountVar extends SysConstItem {

	/**
	 * Serves as the id_sys_const_list filter when loading all entries of this list, rather than as
	 * one of its entries.
	 */
	public final static long HEADER_ID = 8589934676L;
	// podatki naliczone VAT
	public final static long VAT_NALEZNY = 8589934966L;
	public final static long VAT_NALICZONY = 8589934967L;

	// srodki w banku
	public final static long SRODKI_W_BANKU = 8589935074L;
	// podatki
	public final static long PODATKI_OPLATY = 8589934960L;
	public final static long WYNAGRODZENIA = 8589934961L;

	public final static long SKLADKI_PLATNIKA = 8589935090L;
	public final static long SKLADKI_PLATNIKA_EMERYTALNE = 8589934614L;
	
	public final static long PRZYCHODY_FINANSOWE_ODSETKI = 8589935135L;
	public final static long KOSZTY_FINANSOWE_ODSETKI = 8589935136L;
	
	public final static long PRZYCHODY_ROZN_KURSOWE = 8589935147L;
	public final static long KOSZTY_ROZN_KURSOWE = 8589935146L;
	
	public final static long FIXED_ASSED_SALE_COST = 8589935640L;
	public final static long FIXED_ASSED_SALE_INCOME = 8589935254L;

	public final static long AKCYZA= 8589935166L;
	
	public SysConstAccountVar(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}

	public DestinyPrimitive idAccVarType() {
		return values.getPrimitive("id_sys_const_list-acc_var_type");
	}

	public void setIdAccVarType(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-acc_var_type", value);
	}

	public List<SysConstAccountVar> getAllItems() throws DestinyGlobalException {
		return this.getByFieldAsList("id_sys_const_list", new DestinyPrimitive(Long.valueOf(HEADER_ID)));
	}

	public Map<Long, SysConstAccountVar> getAllItemsAsMapById() throws DestinyGlobalException {
		// Returns the same rows as getAllItems, wrapped into a map keyed by each row's id, with
		// this class given as the element type.
		return this.wrapArrayAsMapById(getByField("id_sys_const_list", new DestinyPrimitive(Long.valueOf(HEADER_ID))),
				this.getClass());
	}

	/**
	 * Reads the same id_sys_const_list-acc_var_type key as idAccVarType, and setIdAccountVar
	 * writes that same key, so both accessor pairs see one shared value.
	 */
	public DestinyPrimitive idAccountVarType() {
		return values.getPrimitive("id_sys_const_list-acc_var_type");
	}

	public void setIdAccountVar(DestinyPrimitive value) {
		values.setParam("id_sys_const_list-acc_var_type", value);
	}

	/**
	 * Fetches ids of variable accounts that are type of given AccVarType id. When
	 * given AccVarType id is unknown empty list is returned.
	 * 
	 * @param idAccVarType - AccVarType id variable accounts should have as id
	 * @return List of variable accounts ids for given AccVarType
	 */
	public DestinyArray getIdsByAccVarType(DestinyPrimitive idAccVarType) throws DestinyGlobalException {
		// getAllItems is called anew on every call, because nothing here caches the list.
		List<SysConstAccountVar> accountVars = getAllItems();
		DestinyArray result = new DestinyArray();
		// Sorting first makes the returned ids follow the items' own compareTo order rather than
		// the order they were loaded in.
		Collections.sort(accountVars);
		for (SysConstAccountVar accountVar : accountVars) {
			// Rows match by comparing the asLong values of the two sides, so only entries whose
			// stored type equals the given id are added.
			if (accountVar.idAccVarType().asLong() == idAccVarType.asLong()) {
				result.add(accountVar.id());
			}
		}
		return result;
	}
}
