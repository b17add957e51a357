/*
 * Collects fixed codes for script option hooks. They cover insert, edit and delete permissions,
 * row editing, field and row value changes, validation, row saving and table-domain row selection.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstScriptOptionType extends SysConstItem {

	/* moze wstawiac */
	public static final long CAN_INSERT = 273l;
	/* moze edytowac */
	public static final long CAN_EDIT = 272l;
	/* moze usuwac */
	public static final long CAN_DELETE = 262l;
	/* on edit row */
	public static final long ON_EDIT_ROW = 331l;
	/* change_field_value */
	public static final long CHANGE_FIELD_VALUE = 260l;
	/* change_row_value */
	public static final long CHANGE_ROW_VALUE = 261l;
	/* validate */
	public static final long VALIDATE = 259l;
	/* on_save_row*/
	public static final long ON_SAVE_ROW = 347l;

	/**
	 * The codes are declared out of numeric order and range from 259 to 491, so their position in
	 * the list tells nothing about their values.
	 */
	public final static long ON_SELECT_TABLE_DOMAIN_ROW = 491l;
	
	public SysConstScriptOptionType(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
}
