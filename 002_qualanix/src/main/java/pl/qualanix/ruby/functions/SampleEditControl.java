/*
 * An edit-control function that marks the customer_name field read-only and returns null.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

public class SampleEditControl implements pl.qualanix.ruby.RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return _run((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
    }

    private Object _run(EditControl editControl, DestinyUserContext context) throws DestinyGlobalException {
        // The event_description value is looked up and discarded, and nothing is changed.
        editControl.field("event_description").value();
        editControl.field("customer_name").readonly(true);
        return null;
    }

}
