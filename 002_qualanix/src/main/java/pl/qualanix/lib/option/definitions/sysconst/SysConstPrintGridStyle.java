/*
 * Holds fixed codes for print grid line styles, numbered 153 to 160 in declaration order. They
 * cover the default style and all lines, no lines, horizontal-only, vertical-only, inner-only,
 * outer-only and inner horizontal lines. The class adds no state to SysConstItem and only forwards
 * its constructor.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPrintGridStyle extends SysConstItem {

	/* domyslny */
	public static final long DOMYSLNY = 153l;
	/* wszystkie linie */
	public static final long WSZYSTKIE_LINIE = 154l;
	/* zadne linie */
	public static final long ZADNE_LINIE = 155l;
	/* tylko poziome */
	public static final long TYLKO_POZIOME = 156l;
	/* tylko pionowe */
	public static final long TYLKO_PIONOWE = 157l;
	/* tylko wewnetrzne */
	public static final long TYLKO_WEWNETRZE = 158l;
	/* tylko zewnetrzne */
	public static final long TYLKO_ZEWNETRZE = 159l;
	/* tylko wewnetrzne poziome */
	public static final long TYLKO_WEWNETRZE_POZIOME = 160l;
	
	public SysConstPrintGridStyle(DestinyMap data,DestinyExecutor executor) {
		super(data,executor);
	}
}
