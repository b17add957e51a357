/*
 * Base for translators. translate upper-cases the language code, stores it in languageCode and
 * then calls the subclass's _translate, which reads that field. setLanguageCode stores a code
 * without upper-casing it. toEnglish, toGerman and toPolish pass the fixed codes EN, DE and PL.
 */
package pl.qualanix.lib.utils.text;

import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;

public abstract class Translator {

    protected String languageCode = "";

    public String translate(String languageCode, String value) {
        this.languageCode = languageCode.toUpperCase();

        return _translate(value);
    }

    public String translate(SysConstLanguage language, String value) {
        return translate(language.value().asString(), value);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    protected abstract String _translate(String value);

    public String toEnglish(String value) {
        return translate("EN", value);
    }

    public String toGerman(String value) {
        return translate("DE", value);
    }

    public String toPolish(String value) {
        return translate("PL", value);
    }
}
