/*
 * Replaces placeholders written as <@...@> and <?...?> in a text with values taken from row data,
 * configuration parameters, scripts, database lookups, translations or the current date.
 * replaceMnemonics finds each placeholder and passes its inner text to getMnemonic. getMnemonic
 * first asks the registered custom handlers, then picks a resolver by prefix. Most resolvers load
 * or pick a row and finish in getActRowVar, which walks a dotted path through nested maps, arrays
 * and primitives and loads foreign-key rows through getDataFromDB. The handler list, the optional
 * per-option row cache, the lazily created script engine and the user context are instance state
 * shared by all these calls, so handlers and the cache flag should be set before resolving.
 */
package pl.qualanix.lib.mnemonics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysTableDomain;
import pl.qualanix.lib.option.definitions.SysTranslate;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.checksum.DecimalUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringUtils;

public class MnemonicProvider {
	
	/**
	 * Row cache keyed by option name and then by row id as a long; getDataFromDB fills and reads
	 * it only while useRowsCache is true, and nothing in this class removes entries.
	 */
	private Map<String, Map<Long, DestinyMap>> rowsCache = new HashMap<>();
	/**
	 * Off by default, so every foreign-key hop queries the database unless a caller turns caching
	 * on.
	 */
	private boolean useRowsCache = false;
	
	public boolean isUseRowsCache() {
		return useRowsCache;
	}

	public void setUseRowsCache(boolean useRowsCache) {
		this.useRowsCache = useRowsCache;
	}

	/**
	 * Created on first use in getScriptVar when no engine was set, then kept for later scripts.
	 */
	private ScriptExecutorEngine scriptExecutorEngine;
 	
	private final static String functionStartChar = "$";
 
    /**
     * Placeholders with these markers are handled in the first pass of replaceMnemonics, leftmost
     * first.
     */
    private final static String simplePatternStart = "<@";
    
    private final static String simplePatternEnd = "@>";
   
    /**
     * Placeholders with these markers are handled in the second pass, starting from the last
     * opening marker so nested ones resolve before their enclosing one.
     */
    private final static String patternStart = "<?";
     
    private final static String patternEnd = "?>";
     
    private final static String STRINGPATTERN_START = "<#";
     
    private final static String STRINGPATTERN_END = "#>";
    			
	/**
	 * Consulted in the order they were added, both before built-in resolution and again afterwards
	 * to post-process the value.
	 */
	private List<MnemonicCustomHandler > customMnemonicHandlers = new ArrayList<MnemonicCustomHandler>();	
	
	/**
	 * The prefix that getMnemonic routes to getActRowVar.
	 */
	public static final String VAR_ACTROW = functionStartChar + "actrow.";
	
	/**
	 * Reused by getContext; when null, it is built from the first manager and executor seen.
	 */
	private DestinyUserContext context = null;
	
	/**
	 * Empty constructor
	 */
	public MnemonicProvider(){		
		
	}
	
	
	public void setScriptExecutorEngine(ScriptExecutorEngine scriptExecutorEngine) {
		this.scriptExecutorEngine = scriptExecutorEngine;
	}

	public ScriptExecutorEngine getScriptExecutorEngine() {
		return this.scriptExecutorEngine;
	}


	/**
	 * Passes null for option definition, manager and executor, so placeholders that need the
	 * option registry or a database query need the longer overload.
	 */
	public String replaceMnemonics(String text, DestinyMap data, DestinyPrimitive defaultValue)
			throws DestinyGlobalException {
		return this.replaceMnemonics(text , data, null, null, null, defaultValue);
	}

	
	/**
	 * Handlers added later only run when no earlier handler reports success for a placeholder.
	 */
	public void addCustomHandler(MnemonicCustomHandler customHandler){
		this.customMnemonicHandlers.add(customHandler);
	}
	
	private Map<String, String> parse(String text){
		return null;		
	}

	/**
	 * Uses no escaping of '&' in resolved values.
	 */
	public String replaceMnemonics(String text, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue)
			throws DestinyGlobalException{
		return this.replaceMnemonics(text, data, optionDef, manager, executor, defaultValue, false);
	}
	/**
	 * Metoda zastepuje w tekscie mnemoniki <@...@> oraz <?...?> ich wartosciami.
	 * Mnemonika, dla ktorej nie znaleziono wartosci, pozostaje w tekscie wynikowym bez zmian.
	 * @param text - tekst wejsciowy z mnemonikami
	 * @param data - dane optiona potrzebne do mnemonik
	 * @param optionDef
	 * @param manager
	 * @param executor
	 * @param defaultValue
	 * @param forScriptingUsage - czy w wartosciach poprzedzac znak & ukosnikiem
	 * @return
	 * @throws DestinyGlobalException
	 */
	public String replaceMnemonics(String text, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue, Boolean forScriptingUsage)
			throws DestinyGlobalException{
		
		// textToParse is a working copy: unresolved placeholders are deleted from it so the loops
		// move forward, while resultText keeps them unchanged.
		String textToParse = text;
		String resultText = text;
		int indexStart = -1;
		int indexOfEnd = -1;
		String mnemonicFound = null;
		String mnemonicFoundWithoutBrackets = null;
		String mnemonicValue = null;		
		Boolean found = true;			
		
		while(found){
			indexStart = textToParse.indexOf(simplePatternStart);			
			// The end marker must come after the start marker; a lone start marker ends the pass.
			if(indexStart>-1 && textToParse.indexOf(simplePatternEnd,indexStart)>-1){
				indexOfEnd = textToParse.indexOf(simplePatternEnd,indexStart)+simplePatternEnd.length();
				mnemonicFound = textToParse.substring(indexStart, indexOfEnd);
				mnemonicFoundWithoutBrackets = mnemonicFound.replace(simplePatternStart, "").replace(simplePatternEnd, "");
				mnemonicValue = getMnemonic(mnemonicFoundWithoutBrackets, data, optionDef, manager, executor, defaultValue);
				// The replacement string puts a backslash before each '&', so "a&b" becomes
				// "a\&b".
				if(forScriptingUsage) mnemonicValue = mnemonicValue.replaceAll("&", "\\\\&");
				// getMnemonic returns the inner text itself when nothing matched, so equal text,
				// ignoring case, means unresolved.
				if(!mnemonicFoundWithoutBrackets.equalsIgnoreCase(mnemonicValue)){
					resultText = resultText.replace(mnemonicFound, mnemonicValue);
					textToParse = textToParse.replace(mnemonicFound, mnemonicValue);
				}
				else{
					// Removing only the working copy leaves the placeholder in the result, and the
					// next search finds the following placeholder.
					textToParse = textToParse.replace(mnemonicFound, "");					
				}
			}
			else {
				found = false;
			}
		}
		
		// The <@ pass runs first, so values it inserts are already in place before <? placeholders
		// are read.
		found = true;
		
		while(found){
			// Searching from the end resolves nesting inside out: in
			// "<?$getrow(users,<?$actrow.id?>).name?>" the inner part becomes, say, 42, giving
			// "<?$getrow(users,42).name?>", which the next loop resolves.
			indexStart = textToParse.lastIndexOf(patternStart);
			
			if(indexStart!=-1 && textToParse.indexOf(patternEnd,indexStart)!=-1 ){
				indexOfEnd = textToParse.indexOf(patternEnd,indexStart)+patternEnd.length();
				mnemonicFound = textToParse.substring(indexStart, indexOfEnd);
				mnemonicFoundWithoutBrackets = mnemonicFound.replace(patternStart, "").replace(patternEnd, "");
				mnemonicValue = getMnemonic(mnemonicFoundWithoutBrackets, data, optionDef, manager, executor, defaultValue);
				if(forScriptingUsage) mnemonicValue = mnemonicValue.replaceAll("&", "\\\\&");
				if(!mnemonicFoundWithoutBrackets.equalsIgnoreCase(mnemonicValue)){
					resultText = resultText.replace(mnemonicFound, mnemonicValue);
					textToParse = textToParse.replace(mnemonicFound, mnemonicValue);
				}
				else{
					textToParse = textToParse.replace(mnemonicFound, "");					
				}
			}
			else {
				found = false;
			}
		}
		return resultText;
	}

	/**
	 * A context given here is used for script execution instead of one built from the manager and
	 * executor.
	 */
	public MnemonicProvider(DestinyUserContext context){
		this.context = context;
	}
	
	
	/**
	 * Unpacks the row map and option definition held in the option data.
	 */
	public String getMnemonic(String mnemonic, DestinyOptionData data, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultvalue) throws DestinyGlobalException {
		return this.getMnemonic(mnemonic, data.getOptionData(), data.def, manager, executor, defaultvalue);
	}
	public String getMnemonic(String mnemonic, DestinyMap data, DestinyPrimitive defaultvalue) throws DestinyGlobalException {
		return this.getMnemonic(mnemonic, data, null, null, null, defaultvalue);
	}	
	
	/**
	 * Metoda dekoduje mnemonike o postaci <?...?> na wartosc
	 * @param mnemonic - postac mnemoniki do dekodowania
	 * @param data - dane optiona potrzebne do mnemonik
	 * @param optionDef
	 * @param manager
	 * @param executor
	 * @param defaultValue
	 * @return
	 * @throws DestinyGlobalException
	 */
	public String getMnemonic(String mnemonic, DestinyMap data, SysOption optionDef, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive defaultValue) throws DestinyGlobalException{
	
		// With no handlers this default result is what the success check below sees.
		MnemonicCustomResult result = new MnemonicCustomResult(); 
		
		// The first handler reporting success stops the loop and its text is returned as is,
		// skipping the built-in resolvers and the post-processing below.
		for (MnemonicCustomHandler customHandler : customMnemonicHandlers) {
			
			result = customHandler.getMnemonic(mnemonic, data, optionDef, manager, executor, defaultValue);
			if(result!=null && result.success){				
				break;
			}
		}

		
		if(result!=null && result.success){
			return result.result;
		}
		
		
		// Accepts inner text with or without the <? ?> markers.
		mnemonic = mnemonic.replace("<?", "").replace("?>", "");	
		mnemonic = mnemonic.trim();
				
		// The first dot-separated segment picks the resolver for most forms; the $getrow forms are
		// matched on the whole text because their arguments may contain dots.
		String[] fields = mnemonic.split("\\.");
		String field = fields[0];
		
		
		DestinyPrimitive returnValue;
		
		// Checked before $getrow, which is a prefix of it; prefixes match ignoring case, and
		// cutMnemonic removes them by length.
		if(mnemonic.toLowerCase().startsWith("$getrow_where")){
			returnValue = getGetRowWhereVar( cutMnemonic(mnemonic,"$getrow_where") , data, manager, executor, optionDef, defaultValue);
		}
		else if(mnemonic.toLowerCase().startsWith("$getrow")){
			returnValue = getGetRowVar( cutMnemonic(mnemonic,"$getrow") , data, manager, executor, optionDef, defaultValue);
		}
		else if(field.toLowerCase().equals("$actrow")){
			 returnValue = getActRowVar(cutMnemonic(mnemonic,"$actrow." ), data, manager, executor, optionDef, defaultValue);
		}
		else if(field.toLowerCase().equals("$config")){
			returnValue = getConfigRowVar(cutMnemonic(mnemonic,"$config."), data, manager, executor, optionDef, defaultValue);
		}
		else if(field.toLowerCase().equals("$script")){
			returnValue = getScriptVar(cutMnemonic(mnemonic,"$script."), data, manager, executor, optionDef, defaultValue);
		}
		else if(field.toLowerCase().equals("$actdate")){
			// Midnight of today in the JVM default time zone; $actdatetime below keeps the current
			// time.
			DateTime actDate = DateTime.now().withTimeAtStartOfDay();
			returnValue = new DestinyPrimitive(actDate);
		}
		else if(field.toLowerCase().equals("$actdatetime")){
			DateTime actDateTime = DateTime.now();
			returnValue = new DestinyPrimitive(actDateTime);
		}			
		else if(field.toLowerCase().equals("$register")){
			returnValue = getRegisterVar(cutMnemonic(mnemonic,"$register."), data, manager, executor, optionDef, defaultValue);
		}	
		else if(field.toLowerCase().equals("$register_parent")){
			returnValue = getRegisterParentVar(cutMnemonic(mnemonic,"$register_parent."), data, manager, executor, optionDef, defaultValue);
		}		
		else if(field.toLowerCase().startsWith("$config_date")){
			// The cut string has the same length as "$config_date(", so the name and its opening
			// parenthesis are both removed.
			returnValue = getConfigDateRowVar(cutMnemonic(mnemonic,"$config_date)") , data, manager, executor,optionDef, defaultValue);
		}
		else if(field.toLowerCase().startsWith("$text")){
			// Receives the whole text, because the parameter parsing needs the function name too.
			returnValue = getTextVar(mnemonic, data, manager, executor, optionDef, defaultValue);
		}
		else{
			// Unknown forms give back their own text, which replaceMnemonics treats as unresolved.
			returnValue = new DestinyPrimitive(mnemonic);
		}
		
		// Every handler may replace the value in turn, each seeing the result of the previous one;
		// a null return keeps the value.
		for (MnemonicCustomHandler customHandler : customMnemonicHandlers) {
			DestinyPrimitive customValue = customHandler.handleFoundTextValue(returnValue);
			if(customValue!=null){
				returnValue = customValue;
			}
		}	
		
		// A case-insensitive match with the input is normalised to the input text exactly.
		if(returnValue.asString().equalsIgnoreCase(mnemonic)){
			returnValue = new DestinyPrimitive(mnemonic);
		}
		
		return returnValue.asString();		
	}
	
	private DestinyPrimitive getRegisterParentVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		// Both parent keys must be present in the row, otherwise an empty string is returned
		// rather than the default value.
		if(data.hasParameter("_sys_id_row") && data.hasParameter("_sys_id_option")){
			
			// The parent option is found by its id, and its row is then selected by _sys_id_row.
			SysOption parentOption = manager.optionListById().get(data.getPrimitiveAsString("_sys_id_option"));
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor); 
			statement.selectDataFrom(parentOption.name().asString()).addWhere("id", data.getPrimitive("_sys_id_row"));
			
			DestinyDBStatementResult statementResult = statement.executeSelect();
			if(statementResult.getRowCount()>0){
				 DestinyMap newData = statementResult.getRow(0).getValues();
				
				// The remaining path is resolved against the parent row with the parent option's
				// definition, so foreign keys are looked up in that option.
				return getActRowVar(mnemonic, newData, manager, executor, parentOption, defaultValue);
				
			}
		}
		return new DestinyPrimitive("");
		
		
	}

	private DestinyPrimitive getTextVar(String mnemonic, DestinyMap data,
			DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		

		DestinyPrimitive result = new DestinyPrimitive("");

		// The whole text is parsed; only a parsed parameter list of exactly two entries, variable
		// name then language id, yields a translation.
		Mnemonic m = new Mnemonic(mnemonic);
		
		List<String> mnemonicParameters = m.getMnemonicParameters();
		
		if(mnemonicParameters.size() == 2) {
			String textVarName = mnemonicParameters.get(0);
			// The language id must be a whole number; Long.valueOf throws on any other text.
			DestinyPrimitive idLanguage = new DestinyPrimitive(Long.valueOf(mnemonicParameters.get(1)));
			
			DestinyPrimitive translation = SysTranslate.getSysVariableTranslation(executor, textVarName, idLanguage);
			
			result = translation;
		}
		
		return result;

	}


	private DestinyPrimitive getGetRowWhereVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		
		// Input looks like "(option, condition).path"; the arguments end at the first ')' and the
		// path starts two characters later, after ").".
		int indexOfClosingBracket = mnemonic.indexOf(")");
		String getrowString = mnemonic.substring(1, mnemonic.indexOf(")"));
		
		// Splitting on commas means only the text up to the first comma is used as the condition.
		String[] fields = getrowString.split(",");
		
		String option = fields[0].trim();
		
		SysOption newOptionDef = manager.optionsListByName().get(option);
		
		String where = fields[1].trim();
		
		// A separate provider without this instance's handlers or row cache, so only the
		// quote-doubling handler below touches values placed in the condition.
		MnemonicProvider whereProvider = new MnemonicProvider();
		// Values go into the SQL as the where builder writes them: a quote is doubled, so a value
		// stays inside its quotes in the template.
		whereProvider.addCustomHandler(new MnemonicCustomHandler() {

			@Override
			public MnemonicCustomResult getMnemonic(String text, DestinyMap row, SysOption source, DestinyManager manager, DestinyExecutor executor, DestinyPrimitive rootValue) {
				return null;
			}

			@Override
			public DestinyPrimitive handleFoundTextValue(DestinyPrimitive value) {
				return new DestinyPrimitive(value.asString().replace("'", "''"));
			}
		});
		where = whereProvider.replaceMnemonics(where, data, optionDef, manager, executor, new DestinyPrimitive("0")); 
		
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Double quotes are stripped from the condition before it is added to the query.
		whereBuilder.addWhereString(where.replaceAll("\"", ""));
		
		DestinyDBStatementResult whereResult = statement.selectDataFrom(option).setWhere(whereBuilder).executeSelect();
		// Only the first matching row is used; with no match the caller's default value is
		// returned.
		if(whereResult.getRowCount()==0){
			return defaultValue;
		}
		DestinyMap newData = whereResult.getRow(0).getValues();
		
		return getActRowVar(mnemonic.substring(indexOfClosingBracket+2) , newData, manager, executor, newOptionDef, defaultValue);
	}
	
	private DestinyPrimitive getRegisterVar(String mnemonic, DestinyMap data,
			DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		
		// Without an id in the current row there is nothing to link to, and an empty string is
		// returned.
		if(data.hasParameter("id")){
			// Input looks like "option.path"; the option name ends at the first dot.
			String optionName = mnemonic.substring(0, mnemonic.indexOf("."));
			SysOption registerOptionDef = manager.optionsListByName().get(optionName);
			
			DestinyDBExtStatement statement = new DestinyDBExtStatement(executor); 
			// Finds the row of that option linked back to the current row through _sys_id_row and
			// _sys_id_option, so optionDef must be set.
			statement.selectDataFrom(optionName).addWhere("_sys_id_row", data.getPrimitive("id")).addWhere("_sys_id_option", optionDef.id());
			// For this one option, rows whose id_document_type equals a fixed id are excluded.
			if("settlement".equals(optionName)){
				statement.addWhere("id_document_type", new DestinyPrimitive(Long.valueOf(8589934738L)),StatementConst.WhereOperator.DIFFERENT_THAN);
			}
			
			DestinyDBStatementResult statementResult = statement.executeSelect();
			if(statementResult.getRowCount()>0){
				 DestinyMap newData = statementResult.getRow(0).getValues();
				
				return getActRowVar( cutMnemonic(mnemonic,optionName+"."), newData, manager, executor, registerOptionDef, defaultValue);
				
			}
		}
		return new DestinyPrimitive("");
	}


	/**
	 * Drops the first toCut.length() characters without checking them, so callers only pass a
	 * prefix already matched; "$config.x.y" cut by "$config." gives "x.y".
	 */
	private String cutMnemonic(String mnemonic, String toCut){
		return mnemonic.substring(toCut.length(), mnemonic.length());
	}
	
	/**
	 * metoda zwraca wartosc pola z wiersza optiona wyszukanego po podanej wartosci (domyslnie po id)
	 * @param mnemonic
	 * @param data
	 * @param manager
	 * @param executor
	 * @return
	 * @throws DestinyGlobalException
	 */
	private DestinyPrimitive getGetRowVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		// Input looks like "(option, value[, field]).path"; "(\"users\", 5).name" gives option
		// users, value "5", lookup field id and path name.
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		
		int indexOfClosingBracket = mnemonic.indexOf(")");
		String getrowString = mnemonic.substring(1, mnemonic.indexOf(")"));
		
		String[] fields = getrowString.split(",");
		
		// Double quotes are removed from the option name, value and field name.
		String option = fields[0].trim().replaceAll("\"", "");
		
		SysOption newOptionDef = manager.optionsListByName().get(option);
		
		String idRow = fields[1].trim().replaceAll("\"", "");
		
		// The lookup field is id unless a third argument names another one.
		String fieldName = "id";
		
		if (fields.length==3) {
			fieldName = fields[2].replaceAll("\"", "");
		}
		
		DestinyDBStatementResult rowResult = statement.selectDataFrom(option).addWhere(fieldName,
				new DestinyPrimitive(idRow ) ).executeSelect();
		// With no matching row the caller's default value is returned.
		if(rowResult.getRowCount()==0){
			return defaultValue;
		}
		DestinyMap newData = rowResult.getRow(0).getValues();
		
		// Skipping the ')' and the following '.' leaves only the path within the found row.
		return getActRowVar(mnemonic.substring(indexOfClosingBracket+2) , newData, manager, executor,newOptionDef, defaultValue);
	}	
	
	private DestinyPrimitive getScriptVar(String mnemonic, DestinyMap data,
			DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		// Without parentheses the whole text is the script name and no parameters are passed.
		String scriptName = mnemonic;
		
		DestinyOptionData optionData = new DestinyOptionData();
		
		optionData.setData(data);
		optionData.def = optionDef;
		
		DestinyMap paramsMap = new DestinyMap();
		
		if(mnemonic.contains("(")  && mnemonic.contains(")")){
			scriptName = mnemonic.substring(0,mnemonic.indexOf("("));
			// Arguments run from the first '(' to the last ')', so parentheses inside arguments
			// are kept.
			String fieldsString = mnemonic.substring(mnemonic.indexOf("(")+1, mnemonic.lastIndexOf(")"));
			
			String paramString = fieldsString.trim();
			
			String[] params = StringUtils.splitScriptParameters(paramString);
			
			// Arguments are stored under keys "0", "1" and so on in their order, with double
			// quotes removed.
			for (int i = 0; i < params.length; i++) {
				String param = params[i];
				param = param.replace("\"", "");
				paramsMap.setStringParam(String.valueOf(i),param);
			}
			
			
			if(paramsMap.size()>0){
				// The parameters go both into the option data as script_params and as a separate
				// argument to the engine.
				optionData.getOptionData().setParam("script_params", paramsMap);
			}
			
			
		}
		
		if(scriptExecutorEngine==null){
			scriptExecutorEngine = new ScriptExecutorEngine();
		}
		// The script result is returned as a primitive value of the placeholder.
		return scriptExecutorEngine.runScriptFromName(new DestinyPrimitive(scriptName), getContext(manager, executor), optionData,  paramsMap).result.asPrimitive();
	}
	
	
	
	/**
	 * Built once and reused, so a later call with a different manager or executor still gets the
	 * first context.
	 */
	private DestinyUserContext getContext(DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {

		if(context == null){			
			context = new DestinyUserContext(manager, null, null, executor);
		}
		
		return context;
	}


	private DestinyPrimitive getConfigRowVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		String[] fields = mnemonic.split("\\.");
		
		// The first path segment names the configuration parameter and is matched in lower case.
		DestinyMap newData = manager.getConfiguration().getParamByValue("name",new DestinyPrimitive(fields[0].toLowerCase()));
		
		if(newData==null || newData.size()==0){
			return defaultValue;
		}
		
		// Strips "name." from the path so the rest is read from the parameter's row.
		mnemonic = mnemonic.replace(fields[0]+".", "");
		
		// Uses the sys_config option definition so fields in the path resolve against that option.
		return getActRowVar(mnemonic, newData, manager, executor, manager.optionsListByName().get("sys_config"), defaultValue);
	}
	
	/**
	 * Obsluga mnemoniki <?$config_date(parametr.pole, data)?>.
	 * Gdy podano date, wartosc parametru konfiguracji jest brana z tej daty,
	 * w przeciwnym razie z ostatniego wiersza historii parametru.
	 */
	private DestinyPrimitive getConfigDateRowVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		
		// Input starts after the opening parenthesis, for example "rate.value, 0)"; only text
		// before the first ')' is read.
		String params = mnemonic.substring(0, mnemonic.indexOf(")"));
		
		String[] fields = params.split(",");
		
		// The parameter name is the part before the first dot, lower-cased; the rest is the path.
		String paramName = fields[0].substring(0, fields[0].indexOf(".")).trim().toLowerCase();
		
		String paramPath = fields[0].replace(paramName+".", "");
		
		String date = "";
		
		// A second argument still starting with "<?" is an unresolved placeholder and counts as no
		// date.
		if(fields.length>1 && !fields[1].startsWith("<?")){
			date = fields[1].trim();
		}
		
		DestinyMap paramData = manager.getConfiguration().getParamByValue("name",new DestinyPrimitive(paramName));
		
		if(paramData==null || paramData.size()==0){
			return defaultValue;
		}
			
		DestinyMap dateForSearch;
		
		// An empty date or "0" means the last row of the parameter's value history is used.
		if(!date.equals("") && !date.equals("0")){
			HistoricalDataObject historicalDataObject = new HistoricalDataObject(paramName);
			
			dateForSearch = historicalDataObject.loadForDate(new DestinyPrimitive(date), paramData.getArrayParam("value"));
		}
		else {
			dateForSearch = paramData.getArrayParam("value").getLastRow().asMapObject();
		}
		
		// Resolved with the caller's option definition rather than sys_config.
		return getActRowVar(paramPath, dateForSearch, manager, executor, optionDef, defaultValue);

	}
	
	/**
	 * Zwraca wartosc wskazana sciezka mnemoniki (np. $actrow.pole.podpole) z danych wiersza.
	 * Pola bedace kluczami obcymi sa doczytywane z bazy, a elementy zaczynajace sie od $ sa obslugiwane jako funkcje.
	 * @param mnemonic
	 * @param data
	 * @param manager
	 * @param executor
	 * @param optionDef
	 * @param defaultValue
	 * @return
	 * @throws DestinyGlobalException 
	 */
	private DestinyPrimitive getActRowVar(String mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {

		// actFieldOption and actFieldTableDomain track which definition describes the current
		// segment; foreign keys and domains switch them as the walk moves into other rows.
		SysOption actFieldOption = optionDef;
		SysTableDomain actFieldTableDomain = null;

		DestinyObject object = data;

		String[] fields = mnemonic.split("\\.");

		DestinyPrimitive returnValue = new DestinyPrimitive("");

		// For options with their own class, a non-empty tree composition is applied to the row;
		// any exception keeps the data unchanged.
		if ((actFieldOption!=null)&&
				DestinyOptionFactory.hasClass(actFieldOption.name().asString())) {
			try {
				DestinyOption destinyOption = DestinyOptionFactory.createInstance(actFieldOption.name().asString(),
																					   data,
																					   executor);
				if (destinyOption.fieldToTreeComposition(manager)!="") {
					destinyOption.compose(manager);
					data = destinyOption.getValues();
				}
			} catch (Exception e) {
			}
		}

		// The loop may advance i itself when one step consumes two segments, such as a primitive
		// or array mnemonic.
		for (int i = 0; i < fields.length; i++) {
			String field = fields[i];
			if (field.startsWith("$")) {
				// funkcja - zwracamy wynik funkcji
				if(!field.equals("$parent_edit_row")){
					String[] restMnemonic = Arrays.copyOfRange(fields, i, fields.length);
					return handleFunction(restMnemonic, data, manager, executor,  optionDef, defaultValue);
				}

				// Moves into the edited parent row stored under _parent_edit_row._sys_row and
				// switches to the option given by its _sys_id_option.
				DestinyMap parentEditRow = object.asMapObject()
												   .getMapParam("_parent_edit_row");
				actFieldOption = manager.optionListById()
												 .get(parentEditRow.getPrimitiveAsString("_sys_id_option"));
				object = parentEditRow.getMapParam("_sys_row");
			}
			else {
				if (object == null) {
					return defaultValue;
				}

				if (object.isMap()) {
					// A missing key is replaced by the default value; with a null default the loop
					// stops and an empty string is returned.
					if(object.asMapObject().hasParameter(field)){
						object = object.asMapObject().getParam(field);
					}
					else{
						object = defaultValue;
						if (object == null) {
							break;
						}
					}

					if (object.isPrimitive()) {
						// prymityw z mnemonika, np. $actrow.cos.name
						if (i==fields.length-2 && object.asPrimitive().hasMnemonic(fields[i+1])) {
							object = object.asPrimitive().getMnemonic(fields[i+1]);
							i++;
						}
						else {
							// The field definition comes from the current option or, after a
							// domain hop, from the table domain.
							SysField sysField = null;
							if(manager!=null && actFieldOption!=null && actFieldOption.hasField(field))
								sysField = manager.fieldsListByOptionName().get(actFieldOption.name().asString()).get(field);
							else if (actFieldTableDomain!=null && actFieldTableDomain.exists())
								sysField = actFieldTableDomain.fields().get(field);

							// Only foreign-key and free-row fields are followed, and only when
							// more segments remain; "$actrow.id_user.name" with id_user = 5 loads
							// row 5 of the target option and then reads name from it.
							if (sysField!=null && sysField.exists() && (sysField.isForeignKey() || sysField.isFreeRowField())) {
								//Foreign_key
								if ((i!=fields.length-1)) {
									if(sysField.isForeignKey()){
										actFieldTableDomain = null;
										actFieldOption = manager.optionListById()
																	.get(sysField.getFkOptionId(manager, executor).asString());
									} else if(sysField.isFreeRowField()){
										actFieldTableDomain = null;
										// A free-row field names its target option or, if it has
										// none, the row's own id_sys_option gives it.
										if (sysField.freeRowOption().hasValue()) {
										  actFieldOption = manager.optionsListByName().get(sysField.freeRowOption().asString());
										} else {
											actFieldOption = manager.optionListById().get(data.getPrimitive("id_sys_option").asString());	
										}			
									}
									// The primitive becomes the referenced row, so the next
									// segment reads from that row.
									object = getDataFromDB((DestinyPrimitive) object, executor, manager, actFieldOption);
								}
							}
						}
					}

					// For arrays, the field definition decides which table domain describes the
					// rows inside.
					if(object.isArray()){
						SysField sysField = null;
						if (actFieldOption!=null && actFieldOption.hasField(field))
							sysField = manager.fieldsListByOptionName().get(actFieldOption.name().asString()).get(field);
						else {
							if (actFieldTableDomain!=null && actFieldTableDomain.fields().containsKey(field)) {
								sysField = actFieldTableDomain.fields().get(field);
							}
						}

						if (manager!=null && sysField!=null) {
							if(sysField.isDomainTable()) {
								//fk point domainTable
								actFieldOption = null;
								SysTableDomain tableDomain = new SysTableDomain(null,executor);
								tableDomain.get(sysField.idSysTableDomainFk());
								actFieldTableDomain = tableDomain;
							}
							else if (sysField.hasDomain(SysConstDomain.DOMAIN_PARAM, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
								//domain : _sys_param_domain
								actFieldOption = null;
								// The domain comes from id_sys_table_domain in the first
								// param_domain entry of the row.
								SysTableDomain tableDomain = new SysTableDomain(null,executor);
								tableDomain.get(data.getArrayParam("param_domain").getMap(0).getPrimitive("id_sys_table_domain"));
								actFieldTableDomain = tableDomain;
							}
						}
						if (i!=fields.length-1) {
							// A next segment that is an array mnemonic or an integer selects from
							// the array and is consumed.
							if (object.asArray().hasMnemonic(fields[i + 1])
									|| DecimalUtils.canBeInt(fields[i + 1])) {
								object = object.asArray().getFromMnemonic(fields[i + 1]);
								i++;
							}
							else if (!DecimalUtils.canBeInt(fields[i + 1])) {
								// brak indeksu wiersza - bierzemy pierwszy wiersz
								object = object.asArray().getValue(0);
							}
						}
					}
					else if(object.isMap()){
						//$actrow.cos.cos2
						if (i==fields.length-2) {
							object.asMapObject();
							// A map mnemonic as the last segment is used only when the current
							// option has no field with that name, so real fields take precedence.
							if(DestinyMap.hasMnemonic(fields[i+1]) && (actFieldOption==null || !actFieldOption.hasField(fields[i+1]))){
								object = object.asMapObject().getFromMnemonic(fields[i+1]);
								i++;
							}
						}
					}
				}

				// After a skip with i++, this check sees the last segment, so the value just read
				// is returned.
				if (i==fields.length-1) {
					if (object!=null) {
						// A non-primitive end returns the segment name when the default is null,
						// otherwise the default.
						if(object.isPrimitive()){
							returnValue = object.asPrimitive();
						}
						else if (defaultValue==null){
							//$actrow.domena(nameOfDomain)
							returnValue = new DestinyPrimitive(field);
						} else returnValue = defaultValue;

					}
				}
				else {
					// A primitive with segments still left reads the joined rest of the path as
					// its mnemonic and stops.
					if(object.isPrimitive()){
						returnValue = object.asPrimitive().getMnemonic(getRemainingMnemonic(fields,i));
						break;
					}
					else if(object.isArray()){
						// indeks wiersza podany jako pole mnemoniki
						returnValue = object.asArray().getValue(Integer.valueOf(field)).asPrimitive();
						break;
					}
				}
			}
		}
		return returnValue;
	}
	
	
	private DestinyPrimitive handleFunction(String[] mnemonic,
			DestinyMap data, DestinyManager manager, DestinyExecutor executor,
			SysOption optionDef, DestinyPrimitive defaultValue) throws DestinyGlobalException {
		
		
		// mnemonic holds this function segment followed by the remaining path segments.
		String funtionName = mnemonic[0];
		
		SysOption fieldToFindOptionDef = null;
		
		// $parentfk(fields).path follows a foreign key from the current row and resolves the path
		// in the referenced row.
		if(funtionName.startsWith("$parentfk")){
			
			List<String> fieldsToFind = StringUtils.getTextMethodInvocationParams(funtionName); 
			
			// $parentfk(pole).reszta - dalsza czesc mnemoniki z wiersza wskazanego kluczem obcym
			mnemonic = Arrays.copyOfRange(mnemonic, 1, mnemonic.length);
			
			if(fieldsToFind.size()>0){
				for (String fieldToFind : fieldsToFind) {
					// Listed fields are tried in order; the first one present in the row and
					// defined as a foreign key is followed, so optionDef must be set.
					if(data.hasParameter(fieldToFind)){
						SysField fieldDefToFind = optionDef.fields.get(fieldToFind);
						
						if(fieldDefToFind.isForeignKey()){
							fieldToFindOptionDef = manager.optionListById().get(fieldDefToFind.getFkOptionId(manager, executor).asString());
							DestinyMap newData = getDataFromDB(data.getPrimitive(fieldToFind), executor, manager, fieldToFindOptionDef);
							return getActRowVar(StringUtils.stringFromArray(mnemonic, "."), newData, manager, executor, fieldToFindOptionDef,defaultValue);
						}
					}
				}
				
			}
			else { //jesli nie mamy fieldsToFind
			
				// Without arguments, the first field with the parent foreign-key domain that is
				// present in the row is followed, in the iteration order of the field map.
				Map<String, SysField> fields = optionDef.fields;
				
				for (SysField sysField : fields.values()) {
					if(sysField.hasDomain(SysConstDomain.DOMAIN_FK_PARENT, SysFieldConst.DOMAIN_TYPE.DOMAIN) && data.hasParameter( sysField.fieldName().asString())){
						fieldToFindOptionDef = manager.optionListById().get(sysField.getFkOptionId(manager, executor).asString());
						
						DestinyMap newData = getDataFromDB(data.getPrimitive(sysField.fieldName().asString()), executor, manager, fieldToFindOptionDef);
						return getActRowVar(StringUtils.stringFromArray(mnemonic, "."), newData, manager, executor, fieldToFindOptionDef,defaultValue);
					}
				}
			}
		}
		else if(funtionName.startsWith("$has_value")){
			
			// $has_value(field) gives "true" when the row has the first named field with a value,
			// otherwise "false".
			List<String> fieldsToFind = StringUtils.getTextMethodInvocationParams(funtionName); 
			if(fieldsToFind.size()>0){
				if(data.hasParameter(fieldsToFind.get(0)) && data.getParam(fieldsToFind.get(0)).hasValue()){
					return new DestinyPrimitive("true");
				}
				else{
					return new DestinyPrimitive("false");
				}
			}
		}
		
		// Unknown functions, and $parentfk when no field qualifies, give the default value.
		return defaultValue;
	}


	/**
	 * Joins the segments after the given index with dots: ["a","b","c","d"] with index 1 gives
	 * "c.d".
	 */
	private String getRemainingMnemonic(String[] splittedMnemonic,
			int iterator) {
		
		StringBuilder sb = new StringBuilder();
		
		for (int i = iterator+1; i < splittedMnemonic.length; i++) {
			if(i!=iterator+1){
				sb.append(".");
			}
			
			sb.append(splittedMnemonic[i]);
		}
		
		
		return sb.toString();
	}
	
	private DestinyMap getDataFromDB(DestinyPrimitive value, DestinyExecutor executor, DestinyManager manager, SysOption actOption) throws DestinyGlobalException{
		
		String actOptionName = actOption.name().asString();
				
		// A cache hit returns the stored map, the same instance that earlier callers received.
		if(useRowsCache && rowsCache.containsKey(actOptionName) && rowsCache.get(actOptionName).containsKey(value.asLong())){
			return rowsCache.get(actOptionName).get(value.asLong());
		}
		else{
			DestinyMap values = _getDataFromDB(actOptionName, value, executor, manager);				
			// Misses are stored only while caching is on, keyed by option name and row id.
			if(useRowsCache){
				if(!rowsCache.containsKey(actOptionName)){
					rowsCache.put(actOptionName, new HashMap<Long, DestinyMap>());
				}	
				rowsCache.get(actOptionName).put(value.asLong(), values);			
			}
			return values;
		}
		
	}
	
	private DestinyMap _getDataFromDB(String actOptionName, DestinyPrimitive value, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException{
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		// Reads the row with the given id and takes the first result row.
		DestinyMap values = statement.selectDataById(actOptionName, value)
																.executeSelect().getRow(0).getValues();
		//compose and analysis
		if (DestinyOptionFactory.hasClass(actOptionName)) {
		    // Applies the option class's tree composition when it yields one; any exception keeps
		    // the raw row.
		    try {
			    DestinyOption destinyOption = DestinyOptionFactory.createInstance(actOptionName,
																					   values,
			    																   executor);
				if (destinyOption.fieldToTreeComposition(manager)!="") {
				    destinyOption.compose(manager);
				    values = destinyOption.getValues();
			    }
		    } catch (Exception e) {
			}
		}
		return values;
	}

}
