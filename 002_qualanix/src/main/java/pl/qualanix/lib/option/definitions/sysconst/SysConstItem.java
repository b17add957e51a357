/*
 * Wraps one sys_const_item row as a typed record whose getters and setters each read or write one
 * key of the inherited values map. compareTo orders items by their sort_code. The int constants
 * are fixed codes for option and block-field kinds. Subclasses add their own long codes and reuse
 * this storage unchanged.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstItem extends DestinyOption implements Comparable<SysConstItem> {

	public static final int OPTION_TYPE_TABLE = 31;
	public static final int OPTION_TYPE_TABLE_USER = 397;
	public static final int OPTION_TYPE_LIVE = 45;

	public static final int BLOCK_FIELD_TYPE_DATE = 88;
	public static final int BLOCK_FIELD_TYPE_FIELD = 89;

	public static final int BLOCK_FIELD_TYPE_DATE_YEAR = 85;
	public static final int BLOCK_FIELD_TYPE_DATE_MONTH = 86;
	public static final int BLOCK_FIELD_TYPE_DATE_DAY = 87;


	/**
	 * Passes the row map and executor up to DestinyOption; every accessor below works on the
	 * inherited values field filled from that map.
	 */
	public SysConstItem(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}

	@Override
	public String getOptionName() {
		// Subclasses that don't override this report the same option name, so they all work on
		// sys_const_item rows.
		return "sys_const_item";
	}

	public DestinyPrimitive title() {
		return values.getPrimitive("title");
	}
	
	public void settitle(DestinyPrimitive value_) {
		values.setParam("title", value_);
	}
	
	public DestinyPrimitive description() {
		return values.getPrimitive("description");
	}
	
	public void setdescription(DestinyPrimitive value_) {
		values.setParam("description", value_);
	}
	
	/**
	 * sort_code is the only key compareTo looks at when ordering items.
	 */
	public DestinyPrimitive sortCode() {
		return values.getPrimitive("sort_code");
	}
	
	public void setSortCode(DestinyPrimitive value_) {
		values.setParam("sort_code", value_);
	}
	
	public DestinyPrimitive value() {
		return values.getPrimitive("value");
	}
	
	public void setvalue(DestinyPrimitive value_) {
		values.setParam("value", value_);
	}

	public DestinyPrimitive value1() {
		return values.getPrimitive("value1");
	}
	
	public void setValue1(DestinyPrimitive value_) {
		values.setParam("value1", value_);
	}

	@Override
	public int compareTo(SysConstItem o) {
		try {
			// Delegates to the DestinyPrimitive comparison of the two sort codes, so sorting a
			// list of items orders it by sort_code; that comparison can throw
			// DestinyGlobalException.
			return sortCode().compareTo(o.sortCode());
		} catch (DestinyGlobalException e) {
			return Integer.parseInt(null);
		}
	}
}
