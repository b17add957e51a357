/*
 * German settings: units before tens, a space between joined parts, and no tens-unit separator.
 */
package pl.qualanix.lib.utils.text;

public class CurrencyWordConverterLanguageDE extends CurrencyWordConverterLanguage
{
    public String getLangCode()
    {
        return "DE";
    }

    public TENS_ORDER getTensOrder()
    {
        return TENS_ORDER.REVERSE;
    }

    public String getUnionSeparator()
    {
        return " ";
    }

    public String getTensUnitSeparator()
    {
        return "";
    }
}
