/*
 * Registered as "test": prints its first argument's text to standard output and returns its
 * integer value plus one, so 41 gives 42.
 */
package pl.qualanix.ruby;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class TestFunction implements RubyFunction {
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		DestinyPrimitive intArg = new DestinyPrimitive(arguments[0]);
        System.out.println(intArg.asString());
		return intArg.asInt() + 1;
	}
}
