package dranoren;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService()
@SOAPBinding( style = SOAPBinding.Style.RPC )
public interface Client
{
    @WebMethod
    public String Message( String clientTag, String messageTypeName, PasswordItemData passwordData, String messageFileString, String includedParameter );
    @WebMethod
    public String Login( final String description );
}
