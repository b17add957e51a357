package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * JEDEN_WIERSZ_BEZ_TYTULU sits at 204, outside the 124 to 127 run, so range checks over that run
 * miss it.
 */
public class SysConstRowCount extends SysConstItem {

	/* tabela */
	public static final long TABELA = 124l;
	/* jeden wiersz tabeli */
	public static final long JEDEN_WIERSZ_TABELA = 125l;
	/* jeden wiersz dynamicznej tabeli */
	public static final long JEDEN_WIERSZ_DYNAMICZNA_TABELA = 126l;
	
	/* jeden wiersz */
	public static final long JEDEN_WIERSZ = 127l;
	
	/* jeden wiersz bez tytulu */
	public static final long JEDEN_WIERSZ_BEZ_TYTULU = 204l;
	
	public SysConstRowCount(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
