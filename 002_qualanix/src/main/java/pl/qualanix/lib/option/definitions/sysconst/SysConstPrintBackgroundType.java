package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * PUSTE means no background. The four gradient ids 145 to 148 differ only in direction.
 */
public class SysConstPrintBackgroundType extends SysConstItem {

	/* puste */
	public static final long PUSTE = 144l;
	/* gradient lewo - prawo */
	public static final long GRADIENT_LEWO_PRAWO = 145l;
	/* gradient prawo - lewo */
	public static final long GRADIENT_PRAWO_LEWO = 146l;
	/* gradient gora - dol */
	public static final long GRADIENT_GORA_DOL = 147l;
	/* gradient dol - gora */
	public static final long GRADIENT_DOL_GORA = 148l;


	public SysConstPrintBackgroundType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
