/*
 * Saves one record of the option named by the first sub-path segment and returns the record's id
 * under the id key. The values parameter may be a map or a serialized string. A string is
 * deserialized into a DestinyMap with DestinyMessageSerializer before it goes to
 * DestinyAbstractOption. A failure during the save marks the result as an error instead of
 * throwing.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

public class WebMethodOptionSave extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        DestinyWebServiceResult result = new DestinyWebServiceResult();

        // A missing option name is reported as an error result with a message, not as null.
        if(webMethodContext.methodSubPath == null || webMethodContext.methodSubPath.length == 0) {
            result.setError(true);
            result.setMessage("Błąd wywołania metody - brak nazwy opcji.");
            return result;
        }

        try {

            DestinyObject values = parameters.getParam("values");
            if(values.isPrimitive()) {
                DestinyMessageSerializer serializer = new DestinyMessageSerializer();
                try {
                    // If deserialization fails, values stays the original primitive.
                    values = serializer.deserialize(values.asPrimitive().asString(), DestinyMap.class);
                } catch (DestinyGlobalException e) { }
            }
            DestinyPrimitive option = new DestinyPrimitive(webMethodContext.methodSubPath[0]);
            DestinyAbstractOption abstractOption = new DestinyAbstractOption(values.asMapObject(), webMethodContext.getExecutor());
            abstractOption.setOptionName(option.asString());
            abstractOption.save(webMethodContext.getContext());

            DestinyMap resultData = new DestinyMap();
            // The id is read after save, so a new record returns the id it was stored with.
            resultData.setParam("id", abstractOption.id());
            result.setResultData(resultData);

        } catch(Exception e) {
            e.printStackTrace();
            result.setError(true);
        }

        return result;

    }

}
