/*
 * Answers questions about the current user context, with the second argument naming the property.
 * "id_user" gives the system user's id. "has_option" tells whether an option name given as the
 * third argument exists. Unknown properties return null, and a null property makes the switch
 * throw NullPointerException.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class FunctionContext implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext)arguments[0];
        String property = (String)arguments[1];
        switch (property) {
            case "id_user":
                return context.user.getSysUser().id();
            case "has_option":
                if (arguments.length > 2)
                    return context.manager.optionsListByName().containsKey(arguments[2]);
                else
                    return false;
            default:
                return null;
        }
    }
}
