package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Ids are not contiguous: 54 to 58, 70 to 71, 91, 143, the PIT group 166 to 174, then 271, 274 and
 * 315. A new type needs an unused id, not the next number. SKRYPT here is 315, not the 312 in
 * SysConstWindowComponentType.
 */
public class SysConstPrintComponentType extends SysConstItem {
	/* pole tekstowe*/
	public static final long POLE_TEKSTOWE = 54l;
	/* puste pole*/
	public static final long PUSTE_POLE = 55l;
	/* siatka */
	public static final long SIATKA = 56l;
	/* podkreslenie */
	public static final long PODKRESLENIE = 57l;
	/* tabela */
	public static final long TABELA = 58l;
	/* nowa strona */
	public static final long NOWA_STRONA = 70l;
	/* tabela zapytanie */
	public static final long TABELA_ZAPYTANIE = 71l;
	/* ramka */
	public static final long RAMKA = 91l;
	/* tabela grupujaca */
	public static final long TABELA_GRUPUJACA = 143l;
	
	/* komponenty do pit-deklaracji */
	public static final long KOMPONENTY_DO_PIT_DEKLARACJI = 166l;
	/* obszar PIT 4 PIT 8 PIT 16 PIT 40 itd. */
	public static final long OBSZAR_PIT = 167l;
	/* pole PIT 4 PIT 8 PIT 16 PIT 40 itd. */
	public static final long POLE_PIT = 168l;
	/* pole PIT z tekstem */
	public static final long POLE_PIT_Z_TEKSTEM = 173l;
	/* pole PIT z checkboxami */
	public static final long POLE_PIT_Z_CHECKBOXAMI = 174l;
	
	/* obraz */
	public static final long OBRAZ = 271l;
	/* definicja wydruku */
	public static final long DEFINICJA_WYDRUKU = 274l;

    /* skrypt */
    public static final long SKRYPT = 315l;


	public SysConstPrintComponentType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
