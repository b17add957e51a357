package pl.qualanix.base.webservice_new;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyAbstractOption;

/**
 * Edits one row of the named option: the fields given in _data replace the stored values and the
 * row is updated through the option's handler. Both _option and _id are required.
 */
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

        DestinyAbstractOption option = new DestinyAbstractOption(null, request.getContext().getDataProvider().getExecutor());
        option.setOptionName(request.getTextParam("_option"));
        option.get(new DestinyPrimitive(request.getTextParam("_id")));

        DestinyMap data = request.parameters().getMapParam("_data");
        for (String field : data.getKeysAsList()) {
            option.getValues().setParam(field, data.getParam(field));
        }

        if (!option.update(request.getContext())) {
            return WebserviceResponse.error("Błąd");
        }
        return new WebserviceResponse();
    }
}
