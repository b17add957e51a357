/*
 * Polish settings with no tens-unit separator, a space as union separator, and its own hundreds
 * spelling.
 */
package pl.qualanix.lib.utils.text;

public class CurrencyWordConverterLanguagePL extends CurrencyWordConverterLanguage
{
 
    public String getLangCode()
    {
        return "PL";
    }

    /**
     * Passes no unit name. For 200 to 999, the scale gets the number rounded down to hundreds (345
     * gives 300); otherwise it gets the exponent.
     */
    public String getHundrets(int exponent, int number, NumberWordConverter.UnitProcessor unitProcessor)
    {
        String s = new String();
        s += this.getTensUnitSeparator();
        if (number >= 200 && number < 1000)
        {
            int hundreds = (number / 100) * 100;
            s += SCALE.getName(hundreds, this);
        }
        else
        {
            s += SCALE.getName(exponent, this);
        }
        return s;
    }
    
    /**
	 * trójzłotówka
	 */
	@Override
	public String getTensUnitSeparator()
	{
		return "";
	}

	/**
	 * trzy złote
	 */
	@Override
	public String getUnionSeparator()
	{
		return " ";
	}
}
