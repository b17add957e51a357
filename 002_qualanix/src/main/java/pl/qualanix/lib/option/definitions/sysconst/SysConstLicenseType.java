/*
 * Groups fixed license type codes as long constants on a SysConstItem subclass that adds no fields
 * or behaviour.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstLicenseType extends SysConstItem {

	/* nieaktywny */
	public static final long NIEAKTYWNY = 8589935005L;
    /* Petra24 */
	public static final long PETRA24 = 8589934822L;
	/* nowoczesna firma */
	public static final long NOWOCZESNA_FIRMA = 8589934943L;
	/* klasyczne biuro */
	public static final long KLASYCZNE_BIURO = 8589934944L;
	/* do usuniecia */
	public static final long DO_USUNIECIA = 8589935862L;
	

	/**
	 * Only forwards to SysConstItem, so an instance exposes title, value and sort_code like any
	 * other item.
	 */
	public SysConstLicenseType(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
