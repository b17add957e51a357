package pl.qualanix.base.webservice_new;

@WebserviceMethod(path = "/edit")
public class WMEdit extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {

        // _option is checked first, so a request missing both parameters reports _option.
        if (!request.hasParam("_option")) {
            return WebserviceResponse.errorParam("_option");
        }

        if (!request.hasParam("_id")) {
            return WebserviceResponse.errorParam("_id");
        }

        return null;
    }
}
