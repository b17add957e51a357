/*
 * Deletes a record of the option named by the first method sub-path segment, using the request's
 * values map to build a DestinyAbstractOption. Without a sub-path nothing is deleted, and the
 * result is null then and on success alike.
 */
package pl.qualanix.base.webservice.methods;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;

public class WebMethodOptionDelete extends DestinyWebMethod {

    @Override
    public DestinyWebServiceResult run(DestinyMap parameters, DestinyWebMethodContext webMethodContext) throws DestinyGlobalException {

        if(webMethodContext.methodSubPath == null || webMethodContext.methodSubPath.length == 0) {
            return null;
        }

        try {

            DestinyPrimitive option = new DestinyPrimitive(webMethodContext.methodSubPath[0]);
            DestinyAbstractOption abstractOption = new DestinyAbstractOption(parameters.getMapParam("values"), webMethodContext.getExecutor());
            abstractOption.setOptionName(option.asString());
            abstractOption.delete(webMethodContext.getContext());

        } catch(Exception e) {
            e.printStackTrace();
            // Destiny exceptions are rethrown unchanged; any other failure is wrapped in a
            // RuntimeException after its stack trace is printed.
            if(e instanceof DestinyGlobalException) {
                throw (DestinyGlobalException) e;
            }
            throw new RuntimeException(e);
        }

        return null;

    }

}
