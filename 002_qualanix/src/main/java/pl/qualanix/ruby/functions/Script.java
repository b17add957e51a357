/*
 * Runs a script chosen by name through `ScriptExecutorEngine`, passing the option data, the user
 * context and any extra arguments as numbered parameters. It returns the script's result as a
 * primitive.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;

public class Script implements pl.qualanix.ruby.RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        String scriptName = (String)arguments[0];
        DestinyOptionData optionData = (DestinyOptionData) arguments[1];
        DestinyUserContext context = (DestinyUserContext) arguments[2];
        DestinyMap paramsMap = new DestinyMap();

        // Arguments after the first three become parameters keyed by position. For example,
        // `run(name, data, ctx, "a", 5)` passes "0" → "a" and "1" → 5, and exactly three arguments
        // pass an empty map.
        for (int i = 3; i < arguments.length; ++i) {
            Object argument = arguments[i];
            paramsMap.setParam(String.valueOf(i - 3), new DestinyPrimitive(argument));
        }
        return new ScriptExecutorEngine(true).runScriptFromName(
                new DestinyPrimitive(scriptName),
                context,
                optionData,
                paramsMap
        ).result.asPrimitive();
    }
}
