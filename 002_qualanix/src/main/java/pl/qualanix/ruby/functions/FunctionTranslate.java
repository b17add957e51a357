/*
 * Looks up the translation of a system variable name for a language and returns SysTranslate's
 * result unchanged. The context supplies the database executor. The variable may be any value and
 * is wrapped in a DestinyPrimitive if needed. The language id must already be a DestinyPrimitive,
 * or the cast throws ClassCastException.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysTranslate;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class FunctionTranslate implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext)arguments[0];
        DestinyPrimitive variableToTransalte;
        if (arguments[1] instanceof DestinyPrimitive)
            variableToTransalte = (DestinyPrimitive) arguments[1];
        else
            variableToTransalte = new DestinyPrimitive(arguments[1]);
        DestinyPrimitive idLanguage = (DestinyPrimitive) arguments[2];
        DestinyPrimitive translation = SysTranslate.getSysVariableTranslation(context.getDataProvider().getExecutor(),variableToTransalte.asString(),idLanguage);
        return translation;
    }
}
