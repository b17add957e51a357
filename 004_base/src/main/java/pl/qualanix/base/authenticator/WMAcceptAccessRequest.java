/*
 * Public webservice at _sys_accept_access_request that accepts a pending authorization request. It
 * needs code, id_sys_auth_request and company_id, and opens a context for that company. It then
 * loads the request and, when the stored code equals the supplied code, marks it cleared and
 * commits. A missing parameter or a wrong code gives a response whose result message reports bad
 * parameters.
 */
package pl.qualanix.base.authenticator;

import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.base.webservice_new.WebserviceVisibility;

@WebserviceMethod(path = "_sys_accept_access_request", visibility = WebserviceVisibility.PUBLIC)
public class WMAcceptAccessRequest extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        WebserviceResponse response = new WebserviceResponse();
        if (request.hasParam("code")
                && request.hasParam("id_sys_auth_request")
                && request.hasParam("company_id")) {

            DestinyWebMethodContext context = DestinyWebMethodContext.forCompany(request.parameters().getPrimitive("company_id"));

            try {
                SysAuthRequest authRequest = new SysAuthRequest(null, context.getExecutor());
                authRequest.get(request.parameters().getPrimitive("id_sys_auth_request"));
                // Only the supplied code is trimmed, and the comparison is exact and
                // case-sensitive: " 1234 " matches a stored "1234", but a stored code with spaces
                // would never match.
                if (authRequest.exists() && authRequest.code().asString().equals(request.parameters().getPrimitiveAsString("code").trim())) {
                    authRequest.setClearedId(authRequest.id());
                    authRequest.save(context.getContext());
                    // The change is committed only on a match; every other path closes the
                    // connection without committing.
                    context.getExecutor().commitTransaction();
                } else {
                    response.setResult_message("Błędne parametry");
                }
            } catch (Exception e) {
                // On an exception the response is returned without a result message, and the
                // finally block still closes the connection.
                System.out.println(e);
                return response;
            } finally {
                context.getExecutor().closeConnection();
            }

        } else {
            response.setResult_message("Błędne parametry");
        }
        return response;
    }

}
