/*
 * Spells out a currency amount in words. The amount comes first, followed by an optional language
 * code that defaults to "eng", which is the only code that produces text.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.text.NumberWordConverter;
import pl.qualanix.ruby.RubyFunction;

public class FunctionGetCurrencyInWords implements RubyFunction {
	
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		String value = (new DestinyPrimitive(arguments[0])).asString();
		String language = "eng";
		if (arguments.length > 1) {
			
			language = new DestinyPrimitive(arguments[1]).asString();
			
		}
		
		return convert(value, language);
	}
	
	private String convert(String value, String lang) {
		// The match is exact and case-sensitive, so any other code, such as "ENG", returns an
		// empty string.
		if(lang.equals("eng")){

			NumberWordConverter nwCurr = new NumberWordConverter(NumberWordConverter.TRANSLATION_MODE.CURRENCY);
			return nwCurr.translate("EN", value);		 
		}else{
			return "";
		}
	}

}
