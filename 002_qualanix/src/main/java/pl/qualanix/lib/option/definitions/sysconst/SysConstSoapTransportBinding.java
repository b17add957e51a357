/*
 * Holds the codes for SOAP transport bindings and a static lookup that turns a stored code into
 * the binding identifier a JAX-WS endpoint is configured with.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstSoapTransportBinding extends SysConstItem {

	public final static long SOAP11HTTP_BINDING = 288l;	
	public final static long SOAP12HTTP_BINDING = 289l;
	public final static long SOAP11HTTP_MTOM_BINDING = 290l;
	public final static long SOAP12HTTP_MTOM_BINDING = 291l;
	
	public SysConstSoapTransportBinding(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * SOAP 1.1 and 1.2 each have a plain and an MTOM variant; each MTOM identifier is the plain
	 * one with a ?mtom=true suffix. An unknown code, for example 0, yields an empty string instead
	 * of an error, so callers must check for it.
	 */
	public static String getJaxWsSoapBindingId(long idSysConstSoapTransportBinding) {
		if (idSysConstSoapTransportBinding == SOAP11HTTP_BINDING) {
			return "http://schemas.xmlsoap.org/wsdl/soap/http";
		} else if (idSysConstSoapTransportBinding == SOAP12HTTP_BINDING) {
			return "http://www.w3.org/2003/05/soap/bindings/HTTP/";
		} else if (idSysConstSoapTransportBinding == SOAP11HTTP_MTOM_BINDING) {
			return "http://schemas.xmlsoap.org/wsdl/soap/http?mtom=true";
		} else if (idSysConstSoapTransportBinding == SOAP12HTTP_MTOM_BINDING) {
			return "http://www.w3.org/2003/05/soap/bindings/HTTP/?mtom=true";
		} else {
			return "";
		}
	}
}
