/*
 * Turns a value into words through CurrencyTranslator. The arguments are the user context, the
 * value and an optional language id. The value is passed as its string form, and the language
 * defaults to Polish, also when the requested id does not exist.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.text.CurrencyTranslator;
import pl.qualanix.lib.utils.text.Translator;
import pl.qualanix.ruby.RubyFunction;

public class ValueInWords implements RubyFunction {

    @Override
    public Object run(Object... objects) throws DestinyGlobalException {

        DestinyUserContext ctx = (DestinyUserContext) objects[0];
        final DestinyPrimitive value = new DestinyPrimitive(objects[1]);
        long language = SysConstLanguage.POLISH;

        // A third argument, when present, overrides the default language id.
        if(objects.length > 2) {
            language = new DestinyPrimitive(objects[2]).asLong();
        }

        SysConstLanguage sysConstLanguage = new SysConstLanguage(null, ctx.getDataProvider().getExecutor());
        sysConstLanguage.get(language);

        // An unknown language id falls back to Polish rather than failing the translation.
        if (!sysConstLanguage.exists()) {
            sysConstLanguage.get(SysConstLanguage.POLISH);
        }

        return convert(value.asString(), sysConstLanguage);
    }

    private String convert(String value, SysConstLanguage lang) {
        Translator translator = new CurrencyTranslator();
        return translator.translate(lang, value);
    }
}
