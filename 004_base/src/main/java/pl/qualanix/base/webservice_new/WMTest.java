/*
 * Returns a fixed "Test" result message. Being PUBLIC, it needs no auth_user, auth_pass or
 * auth_company_id, though strictUsersCheck in execute still applies.
 */
package pl.qualanix.base.webservice_new;

@WebserviceMethod(path = "/test", visibility = WebserviceVisibility.PUBLIC)
public class WMTest extends WebserviceNewMethod {
    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        WebserviceResponse response = new WebserviceResponse();
        response.setResult_message("Test");
        return response;
    }
}
