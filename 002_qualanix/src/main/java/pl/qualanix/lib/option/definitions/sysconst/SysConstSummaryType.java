/*
 * Codes over SysConstItem for where a summary is placed: none, on every page, at the end of the
 * table, or as an accounting balance summary, numbered 208 to 211.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSummaryType extends SysConstItem {

	/* brak */
	public static final long BRAK = 208l;
	/* na kazdej stronie */
	public static final long NA_KAZDEJ_STRONIE = 209l;
	/* na koncu tabeli */
	public static final long NA_KONCU_TABELI = 210l;
	/* podsumowanie sald ksiegowych */
	public static final long PODSUMOWANIE_SALD_KSIEGOWYCH = 211l;
	
	public SysConstSummaryType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
