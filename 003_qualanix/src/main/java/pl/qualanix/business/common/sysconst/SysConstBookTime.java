/*
 * Named ids for book time entries, declared on a SysConstItem subclass that wraps row values with
 * an executor.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstBookTime extends SysConstItem {
	public static final long DATA_DOKUMENTU = 8589934602L;
	public static final long METODA_KASOWA = 8589934603L;
	public static final long NIE_WCHODZI = 8589934607L;
	public static final long GDY_SAMOCHOD_WLASNY = 8589934616L;
	public static final long LISTA_PLAC = 8589934632L;
	/**
	 * This id differs from SysConstAgreementWorkerForm.UMOWA_O_DZIELO even though the two
	 * constants share a name.
	 */
	public static final long UMOWA_O_DZIELO = 8589934633L;
	public static final long DATA_SPRZEDAZY = 8589934798L;
	public static final long Z_DATA_ZAPLATY = 8589934890L;

	public SysConstBookTime(DestinyMap values, DestinyExecutor executor) {
		super(values, executor);
	}
}
