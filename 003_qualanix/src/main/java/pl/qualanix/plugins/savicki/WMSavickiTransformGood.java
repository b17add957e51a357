/*
 * Webservice endpoint that builds a goods transformation document from in_good and out_good rows.
 * It requires both storehouse place parameters and fills defaults for date and business place. It
 * forces two account definition ids, then resolves each row's code to id_good and id_good_item.
 * Unresolved rows are gathered into one error response. Otherwise
 * CreateGoodTransformationDoc.create receives the parameters, every in_good row, the first
 * out_good row and id_order_sale_doc as parent document.
 */
package pl.qualanix.plugins.savicki;

import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.storehouse.CreateGoodTransformationDoc;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

@WebserviceMethod(path = "/plugin/savicki/_tranform_good", company = "1011630")
public class WMSavickiTransformGood extends WebserviceNewMethod {


    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {

        DestinyMap parameters = request.parameters();
        DestinyArray inGood = parameters.getArrayParam("in_good").asArray();
        DestinyArray outGood = parameters.getArrayParam("out_good").asArray();

        if (!parameters.hasParameter("id_storehouse_place_from")) {
            return WebserviceResponse.error("Brak parametru 'id_storehouse_place_from'.");
        }

        if (!parameters.hasParameter("id_storehouse_place_to")) {
            return WebserviceResponse.error("Brak parametru 'id_storehouse_place_to'.");
        }

        // Defaults are written back into the request parameters, and that whole map is later
        // passed to the document builder.
        if (!parameters.hasParameter("date")) {
            parameters.setParam("date", new DestinyPrimitive(DateTimeUtils2.today()));
        }

        if (!parameters.hasParameter("id_business_place")) {
            parameters.setParam("id_business_place", new DestinyPrimitive(8589934593L));
        }

        // Both ids are set unconditionally, replacing any values the caller sent.
        parameters.setParam("id_account_def_set_pos_rw", new DestinyPrimitive(8589934608L));
        parameters.setParam("id_account_def_set_pos_pw", new DestinyPrimitive(8589934611L));

        DestinyArray errors = new DestinyArray();

        // Both arrays feed one shared error list and are processed to the end, so the caller sees
        // every bad row at once. The valid rows are enriched in place.
        prepareGoodsArray(request.getContext(), inGood, errors);
        prepareGoodsArray(request.getContext(), outGood, errors);

        if (errors.size() > 0) {
            DestinyMap result = new DestinyMap();
            result.setParam("errors", errors);

            WebserviceResponse response = WebserviceResponse.error("Znaleziono błędy podczas przetwarzania danych. ");
            response.setResultData(result);
            return response;
        }

        DestinyMap transformationParameters = new DestinyMap();
        // id_order_sale_doc is not among the checked parameters; it is copied as read.
        transformationParameters.setParam("id_parent_doc", parameters.getPrimitive("id_order_sale_doc"));

        // Only element 0 of out_good is passed as the output good; any further rows are validated
        // but not used.
        DestinyMap returnMap = CreateGoodTransformationDoc.create(
            request.getContext(), parameters, inGood.listOfMaps(), outGood.getMap(0), transformationParameters
        );

        WebserviceResponse response = new WebserviceResponse();
        response.setResultData(returnMap);

        return response;
    }

    /**
     * Resolves rows in place. Each row is checked for quantity and then for code, and its good is
     * looked up by code. On success, id_good and the id of the good's base item are written into
     * the same map. A failing row gets a message appended and keeps its original content.
     */
    private void prepareGoodsArray(DestinyUserContext context, DestinyArray goodsArray, DestinyArray errorIndexes)
            throws DestinyGlobalException {

        for (Object obj : goodsArray) {
            // Every element must be a DestinyMap; any other type throws ClassCastException.
            DestinyMap map = (DestinyMap) obj;

            // Quantity is checked before code, so a row missing both produces only the quantity
            // message.
            if (!map.hasParameter("quantity")) {
                errorIndexes.addStringParam("Brak ilości dla indeksu: " + map.getPrimitiveAsString("code"));
                continue;
            }

            if (!map.hasParameter("code")) {
                errorIndexes.addStringParam("Brak indeksu");
                continue;
            }

            Good good = new Good(null, context.getDataProvider().getExecutor());
            // Loads the first good whose code equals the row's code; exists() then tells whether
            // one was found.
            good.getFirstByField("code", map.getPrimitive("code"));

            if (!good.exists()) {
                errorIndexes.add(new DestinyPrimitive("Nie znaleziono indeksu: " + map.getPrimitiveAsString("code")));
                continue;
            }

            map.setParam("id_good", good.id());
            map.setParam("id_good_item", good.getBaseGoodItem(context).id());
        }
    }
}
