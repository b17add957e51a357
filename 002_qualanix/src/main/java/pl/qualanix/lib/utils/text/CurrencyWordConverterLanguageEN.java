/*
 * English settings, keeping every default: natural order and "-" separators.
 */
package pl.qualanix.lib.utils.text;

public class CurrencyWordConverterLanguageEN extends CurrencyWordConverterLanguage
{
    public String getLangCode()
    {
        return "EN";
    }
}
