/*
 * Answers whether the user's options list contains an option named zus_raport, returning a Boolean
 * from the context passed as the first argument and ignoring any others.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class ZusRaportOptionAvailable implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        return _run((DestinyUserContext) objects[0]);
    }

    protected Boolean _run(DestinyUserContext ctx) {

        return ctx.manager.optionsListByName().containsKey("zus_raport");
    }
}
