/*
 * Answers a web request for the rows of a named option, together with a list that describes the
 * option's fields, rendered either as a JSON-style map or as an HTML table. run first checks that
 * the option name is present. It then reads rows through a DestinyOption built for that name and
 * collects field names and titles from the option's SysOption definition held by the context's
 * manager. Both helpers read the name parameter and lower-case it, so the row lookup and the field
 * lookup use the same key. The result_type parameter only chooses the output form; it never
 * changes which rows are read.
 */
package pl.qualanix.base.webservice.methods;

import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

import pl.qualanix.base.webservice.html.HtmlBuilder;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;

public class WebMethodOption extends DestinyWebMethod {

    private static final String PARAM_OPTION_NAME = "name";

    private static final String PARAM_ROW_ID = "id";

    private static final String PARAM_RESULT_TYPE = "result_type";

    private static final String PARAM_FIELDS = "fields";

    private static final String PARAM_REQUEST_TYPE = "request_type";

    /**
     * Compared case-insensitively in run; a result_type with no value also selects this form.
     */
    private static final String RESULT_TYPE_JSON = "json";

    private static final String RESULT_TYPE_HTML = "html";

    private static final String REQUEST_TYPE_INSERT = "insert";

    private static final String REQUEST_TYPE_UPDATE = "update";

    private static final String REQUEST_TYPE_DELETE = "delete";


    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        // A non-null result means a required parameter is missing; it is returned as is, with its
        // BAD_REQUEST status, before any database work.
        DestinyWebServiceResult webServiceResult = requiredParametersErrorResult(parameters);
        if(webServiceResult != null) {
            return webServiceResult;
        }

        webServiceResult = new DestinyWebServiceResult();

        DestinyPrimitive resultType = parameters.getPrimitive(PARAM_RESULT_TYPE);

        // Rows and fields are read before the output form is checked, so a result_type that is
        // neither json nor html still reads the database and then returns a result with no data
        // set.
        DestinyArray result = getDataFromDb(parameters, webMethodContext);
        DestinyArray fields = prepareFields(parameters, webMethodContext);

        // JSON is the default: a request with only name=orders lands here and gets a map with the
        // keys rows and fields.
        if(!resultType.hasValue() || RESULT_TYPE_JSON.equalsIgnoreCase(resultType.asString())) {
            DestinyMap resultMap = new DestinyMap();
            resultMap.setParam("rows", result);
            resultMap.setParam("fields", fields);
            webServiceResult.setResultData(resultMap);
        } else if(RESULT_TYPE_HTML.equalsIgnoreCase(resultType.asString())) {
            HtmlBuilder htmlBuilder = new HtmlBuilder();
            // The field maps (fieldname, title) supply the columns and the row maps the body;
            // HtmlBuilder turns both into the whole HTML text of the result.
            htmlBuilder.addTableComponent(fields.listOfMaps(), result.listOfMaps());
            webServiceResult.setResultHtml(htmlBuilder.htmlToString());
        }

        return webServiceResult;

    }


    /**
     * Returns an error result only when name is absent; null means the request may go on, since
     * every other parameter is optional.
     */
    private DestinyWebServiceResult requiredParametersErrorResult(DestinyMap parameters) {
        if(!parameters.hasParameter(PARAM_OPTION_NAME)) {
            return new DestinyWebServiceResult()
                    .setMessage("Brak wymaganego pola: nazwa")
                    .setResponseStatus(HttpResponseStatus.BAD_REQUEST);
        }
        return null;
    }


    private DestinyArray prepareFields(DestinyMap parameters, DestinyWebMethodContext webMethodContext) {

        // Lower-casing lets callers send Orders or orders and reach the same definition, as long
        // as the manager's keys are lower case.
        String optionName = parameters.getPrimitiveAsString(PARAM_OPTION_NAME).toLowerCase();
        SysOption optionDef = webMethodContext.manager.optionsListByName().get(optionName);

        DestinyArray fieldsArray = new DestinyArray();

        List<String> fieldsFromRequest = new ArrayList<String>();
        // fields is a comma-separated list whose entries are taken verbatim, so a,b yields a and
        // b, while a, b yields a and " b".
        if(parameters.hasParameter(PARAM_FIELDS)) {
            DestinyPrimitive fields = parameters.getPrimitive(PARAM_FIELDS);
            String[] splitted = fields.asString().split(",");
            for(String s: splitted) {
                fieldsFromRequest.add(s);
            }
        }

        for(SysField f: optionDef.fields.values()) {
            // An empty request list returns every field of the option; otherwise only listed
            // fields pass. Output follows the order of the option's own field map, not the order
            // of the request.
            if(fieldsFromRequest.size() > 0 && !fieldsFromRequest.contains(f.fieldName().asString())) {
                continue;
            }

            DestinyMap fieldInfo = new DestinyMap();
            fieldInfo.setParam("fieldname", f.fieldName());
            fieldInfo.setParam("title", f.title());

            fieldsArray.add(fieldInfo);

        }

        return fieldsArray;

    }


    private DestinyArray getDataFromDb(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        DestinyPrimitive id = parameters.getPrimitive(PARAM_ROW_ID);
        String optionName = parameters.getPrimitiveAsString(PARAM_OPTION_NAME).toLowerCase();

        DestinyArray result = new DestinyArray();

        // The option starts with no initial values and uses the request's executor, so it reads
        // through the caller's connection.
        DestinyOption option = DestinyOptionFactory.createInstance(optionName, (DestinyMap) null, webMethodContext.getExecutor());
        // With an id, the array holds exactly one row map, the values loaded by getById; without
        // one, it is replaced by all rows of the option.
        if(id.hasValue()) {
            option.getById(id);
            result.add(option.getValues());
        } else {
            result = option.getAllAsArray();
        }

        return result;

    }

}
