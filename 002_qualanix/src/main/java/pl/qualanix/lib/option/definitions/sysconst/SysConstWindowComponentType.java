/*
 * Lists fixed codes for window component kinds, such as a row field, an option, a calendar, tabs,
 * horizontal areas, a grid with a button, a tree, a grouping grid, a link, a chart, a label and a
 * script. The class adds no fields or behaviour to SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstWindowComponentType extends SysConstItem {

	/* pole z wiersza */
	public final static long POLE_Z_WIERSZA = 93L;
	/* opcja*/
	public final static long OPCJA = 94L;
	/* kalendarz*/
	public final static long KALENDARZ = 95L;
	/* zakladki */
	public final static long ZAKLADKI = 96L;
	/* obszary poziome */
	public final static long OBSZARY_POZIOME = 97L;
	/* Grid polaczony z przyciskiem */
	public final static long GRID_PRZYCISK_TABELA = 104L;
	/* drzewo */
	public final static long DRZEWO = 138L;
	/* grid_grupujacy */
	public final static long GRID_GRUPUJACY = 142L;
	/* link */
	public final static long LINK_LABEL = 222L;
	/* wykres */
	public final static long WYKRES = 242L;

	/**
	 * Matches SysConstWindowComponent.LABEL (311), just as POLE_Z_WIERSZA and OBSZARY_POZIOME
	 * equal that class's FIELD (93) and HORIZONTAL_AREA (97), so codes from the two classes can be
	 * compared directly.
	 */
	public final static long ETYKIETA = 311l;

    public final static long SKRYPT = 312l;

	public SysConstWindowComponentType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
	
}
