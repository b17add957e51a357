/*
 * Base type for every registered web method: run receives the request parameters and a per-request
 * context and returns the result to send back to the client.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public abstract class DestinyWebMethod {

    public abstract DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException;

}
