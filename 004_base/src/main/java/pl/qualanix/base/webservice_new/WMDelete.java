/*
 * Deletes rows of the option named by _option, one at a time, for every id in the _ids array. Both
 * parameters are required, and _option is checked first.
 */
package pl.qualanix.base.webservice_new;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyAbstractOption;

@WebserviceMethod(path = "/_delete")
public class WMDelete extends WebserviceNewMethod{

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {

        if (!request.hasParam("_option")) {
            return WebserviceResponse.errorParam("_option");
        }

        final List<Long> idList = new ArrayList<>();

        if (request.hasParam("_ids")) {
            // z formularza _ids przychodzi tekstem: tablica JSON w Base64, jak _conditions w WMSelect
            DestinyArray ids = (DestinyArray) request.getArrayParam("_ids");
            for (Object id : ids) {
                idList.add(((DestinyPrimitive)id).asLong()) ;
            }

            // One option object is reused: each id is loaded into it and then deleted. If a delete
            // throws, the loop stops and execute rolls back instead of committing, so the earlier
            // deletes in this request are not committed either.
            DestinyAbstractOption option = new DestinyAbstractOption(null,request.getContext().getDataProvider().getExecutor());
            option.setOptionName(request.getTextParam("_option"));
            WebserviceResponse response = new WebserviceResponse();
            for (Long rowId : idList) {
                option.get(rowId.longValue());
                option.delete(request.getContext());
            }
            return response;
        } else {
            return WebserviceResponse.errorParam("_ids");
        }

    }
}
