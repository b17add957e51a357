/*
 * Resolves export-specific mnemonics into text. It covers the order number, characters by code,
 * named counters, named scripts and view filter values. getMnemonic dispatches on the mnemonic's
 * prefix to one helper. Counters and the order number are read from and written to the shared
 * ExportContext. Helpers that cannot parse or evaluate their input mostly return the original
 * mnemonic text as the value.
 */
package pl.qualanix.lib.export;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicCustomHandler;
import pl.qualanix.lib.mnemonics.MnemonicCustomResult;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ExportMnemonicHandler implements MnemonicCustomHandler {
	
	protected ExportContext exportContext;
	
	protected DestinyUserContext userContext;
	
	public ExportMnemonicHandler(ExportContext exportContext, DestinyUserContext userContext) {
		this.exportContext = exportContext;
		this.userContext = userContext;
	}	
	
	/**
	 * Expects text like script.name(arg). With $actrow.field as arg, the value is taken from the
	 * current row's "field". Otherwise the arg text itself is passed. The value is handed to the
	 * named script under the key "value", and the script result is returned as a string.
	 */
	protected String executeScript(String scriptText, DestinyMap row, DestinyUserContext userContext) throws DestinyGlobalException {
		String script = scriptText.replaceFirst("script.", "");
		String[] args = script.split("\\(");
		String scriptName = args[0];
		String arg = args[1].replace(")", "");
		DestinyPrimitive argValue = null;
		if (arg.contains("$actrow")) {
			argValue = row.getPrimitive(arg.replace("$actrow.", ""));						
		} else {
			argValue = new DestinyPrimitive(arg);
		}		
		DestinyOptionData optionData = new DestinyOptionData();
		DestinyMap map = new DestinyMap();
		map.put("value", argValue);
		optionData.setData(map);
		
		ScriptResult scriptResult = new ScriptExecutorEngine().runScriptFromName(new DestinyPrimitive(scriptName), userContext, optionData, null);
		return scriptResult.result.asPrimitive().asString();		
	}
	
	/**
	 * "$chr(65)" strips to "65" and yields the one-character string for that code point. Any parse
	 * failure, or a code point that Character.toChars rejects, returns the mnemonic unchanged.
	 */
	protected String executeCharFromNumber(String scriptText) {
		String strCharNum = scriptText.replace("$chr(", "").replace(")", "");
		try {
			int charNum = Integer.parseInt(strCharNum);			
			return new String(Character.toChars(charNum));
		} catch (Exception e) {
			return scriptText;
		}		
	}
	
	/**
	 * "$view.filter.a" returns filter primitive a. "$view.filter.a.b" returns key b of filter map
	 * a. Deeper paths return the mnemonic text as is.
	 */
	protected String executeViewFilter(String mnemonicText) {
		ViewData viewData = exportContext.getViewData();
		String mnemonics = mnemonicText.replace("$view.filter.", "");				
		String[] mnemonicArray = mnemonics.split("\\.");
		
		if (mnemonicArray.length == 1) {
			return viewData.getFilterPrimitive(mnemonicArray[0]).asString();
		} else if (mnemonicArray.length==2) {
			DestinyMap map = viewData.getFilterMap(mnemonicArray[0]);
			return map.getPrimitive(mnemonicArray[1]).asString();
		} else {
			return mnemonicText;
		}
	}
	
	/**
	 * For "$counter_inc(lp, 5)" the name is "lp" and the step is 5. The returned text is the value
	 * before the change, for example "0", and the counter then becomes 5. A missing, unparsable or
	 * non-positive step means 1 for inc and dec and 0 for init. Init returns an empty string, and
	 * unknown operations change nothing. The name is not trimmed.
	 */
	protected String executeCounter(String scriptText) {
		String result = "";
		String[] args = scriptText.split("\\(");
		String counterOperation = args[0];
		String counterArgsString = args[1].replace(")", "");
		String[] counterArgs = counterArgsString.split(",");
		if (counterArgs.length==0) {			
			return result;
		}
		String counterName = counterArgs[0];
		int counterValue = 0;
		if (counterArgs.length>1) {
			try {
				counterValue = Integer.parseInt(counterArgs[1].trim());		
			} catch (NumberFormatException ex) {
				counterValue = 0;
			}	
		}
		if (counterOperation.equalsIgnoreCase("$counter_init")) {
			exportContext.initCounter(counterName, counterValue);
		} else if (counterOperation.equalsIgnoreCase("$counter_inc")) {
			result = exportContext.getCounterValue(counterName).toString();
			if (counterValue>0) {
				exportContext.incCounter(counterName, counterValue);	
			} else {
				exportContext.incCounter(counterName, 1);
			}
		}  else if (counterOperation.equalsIgnoreCase("$counter_dec")) {
			result = exportContext.getCounterValue(counterName).toString();
			if (counterValue>0) {
				exportContext.decCounter(counterName, counterValue);	
			} else {
				exportContext.decCounter(counterName, 1);	
			}			
		} else if (counterOperation.equalsIgnoreCase("$counter_get")) {
			result = exportContext.getCounterValue(counterName).toString();
		} 
		return result;
	}
	
		
	/**
	 * The two order-number mnemonics compare without case, while the prefix checks are
	 * case-sensitive. $order_num0 gives the zero-based order number and $order_num1 adds one. A
	 * script failure yields the mnemonic text instead of an error. Anything unrecognised is
	 * returned with success false.
	 */
	public MnemonicCustomResult getMnemonic(String mnemonic, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue) {
		MnemonicCustomResult result = new MnemonicCustomResult();
		result.success = true;
				
		if (mnemonic.equalsIgnoreCase("$order_num0")) {
			result.result = String.valueOf(exportContext.getOrderNum());
		} else if (mnemonic.equalsIgnoreCase("$order_num1")) {
			result.result = String.valueOf(exportContext.getOrderNum() + 1);
		} else if (mnemonic.startsWith("$chr(")) {
			result.result = executeCharFromNumber(mnemonic);
		}  else if (mnemonic.startsWith("$counter_")) {
			result.result = executeCounter(mnemonic);
		} else if (mnemonic.startsWith("script.")) {
			try {
				result.result = executeScript(mnemonic, data, this.userContext);
			} catch (DestinyGlobalException e) {				
				result.result = mnemonic;
			}							
		} else if (mnemonic.startsWith("$view.filter.")) {			
			result.result = executeViewFilter(mnemonic);
		} else {
			result.success = false;
		}
		return result;
	}
	

	public DestinyPrimitive handleFoundTextValue(DestinyPrimitive textValue) {
		return textValue;
	}

}
