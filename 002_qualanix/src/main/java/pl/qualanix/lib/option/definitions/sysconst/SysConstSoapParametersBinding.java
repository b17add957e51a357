/*
 * Fixed codes over SysConstItem for the SOAP parameter binding styles RPC encoded, RPC literal,
 * document literal and document literal wrapped, numbered 292 to 295.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSoapParametersBinding extends SysConstItem {

	public final static long RPC_ENCODED = 292l;	
	public final static long RPC_LITERAL = 293l;
	public final static long DOCUMENT_LITERAL = 294l;
	public final static long DOCUMENT_LITERAL_WRAPPED = 295l;
	
	public SysConstSoapParametersBinding(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
}
