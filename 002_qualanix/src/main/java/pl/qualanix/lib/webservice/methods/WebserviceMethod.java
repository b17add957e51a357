package pl.qualanix.lib.webservice.methods;

import org.jboss.netty.handler.codec.http.HttpRequest;

/**
 * isRequestValid sees only the raw request. processRequest gets the full context and must send the
 * reply itself.
 */
public interface WebserviceMethod {
	/** sprawdza czy request zawiera elementy obowiązkowe */
	boolean isRequestValid(HttpRequest request);
	/**  procesuje request i przesyła odpowiedź */
	void processRequest(WebserviceMethodContext methodContext) throws Exception;
}
