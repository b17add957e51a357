/*
 * Reads rows of the option named by _option through the handler that DestinyHandlersFactory
 * returns for the request's company and that option name. Optional _conditions are wrapped into a
 * work context, and optional _id narrows the select request. The values of the handler's data come
 * back as the response rows.
 */
package pl.qualanix.base.webservice_new;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerRequestFactory;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

@WebserviceMethod(path = "/select")
public class WMSelect extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {

        if (!request.hasParam("_option")) {
            return WebserviceResponse.errorParam("_option");
        }

        String optionName = request.getTextParam("_option");
        SysOption optionDef = request.getContext().manager.optionsListByName().get(optionName);

        WorkContext workContext = null;

        if (request.hasParam("_conditions")) {
            // The work context map has the shape {act_option: {condition, option_name,
            // option_id}}, which WorkContext.prepareWorkContext turns into a WorkContext for the
            // handler.
            DestinyMap actOptionWorkContext = new DestinyMap();
            actOptionWorkContext.setParam("condition", request.getArrayParam("_conditions"));
            actOptionWorkContext.setParam("option_name", new DestinyPrimitive(optionName));
            actOptionWorkContext.setParam("option_id", optionDef.id());
            DestinyMap workContextMap = new DestinyMap();
            workContextMap.setParam("act_option", actOptionWorkContext);
            workContext = WorkContext.prepareWorkContext(workContextMap, request.getContext().manager, request.getContext().getDataProvider().getExecutor());
        }

        BaseOptionHandler handler = DestinyHandlersFactory.getOptionHandler(request.getContext().getCompanyId(), optionName);


        HandlerRequest handlerRequest = HandlerRequestFactory.getSelectRequest(optionDef, request.getContext());
        if (workContext != null) {
            // Without _conditions, the request keeps whatever work context getSelectRequest set.
            handlerRequest.setWorkContext(workContext);
        }

        if (request.hasParam("_id")) {
            // _id is passed as text in a DestinyPrimitive and is not converted to a number here.
            handlerRequest.optionData.id = new DestinyPrimitive(request.getTextParam("_id"));
        }

        WebserviceResponse response = new WebserviceResponse();

        HandlerResponse handlerResponse = handler.handleRequest(handlerRequest);
        // Only the values of the handler's data map are returned, as an array, so its keys are
        // dropped.
        response.setRows(handlerResponse.data.getValuesAsArray());
        return response;
    }
}
