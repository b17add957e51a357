/*
 * RPC-style SOAP contract with two operations: Message, which takes credentials and a typed
 * payload, and Login.
 */
package dranoren;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService()
@SOAPBinding( style = SOAPBinding.Style.RPC )
public interface Client
{
    @WebMethod
    public String Message( String command, String login, PasswordItemData passwordDigest, String typeName, String message );
    @WebMethod
    public String Login( final String description );
}
