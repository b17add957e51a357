/*
 * Reads a property of the given option data, named by the second argument. Only "id_option", the
 * option definition's id, is known; any other name returns null.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.ruby.RubyFunction;

public class FunctionOptionData implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyOptionData optionData = (DestinyOptionData)arguments[0];
        String property = (String)arguments[1];
        switch (property) {
            case "id_option":
                return optionData.def.id();
            default:
                return null;
        }
    }
}
