/*
 * Contract for the pivot objects PivotFactory builds, which calls setContext on each one before
 * returning it; pivotRow handles a single row, addFields targets a HandlerResponse, and
 * addSumableFields receives a caller's list of field names.
 */
package pl.qualanix.lib.reportbi.pivot;

import java.util.ArrayList;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;

public interface PivotRowToColumn{

	/**
	 * Shared string constants for pivot column names.
	 */
	public static final String PIVOT_COLUMN_PREFIX = "_pvt";
	public static final String PIVOT_COLUMN_SEPARATOR = ":";

	public void pivotRow( DestinyMap row ) throws DestinyGlobalException;
	public void addFields( HandlerResponse response );
	public void addSumableFields( ArrayList<String> fields );
	public void setContext( SysView sysView,WorkContext workContext, DestinyUserContext context ) throws DestinyGlobalException;
}
