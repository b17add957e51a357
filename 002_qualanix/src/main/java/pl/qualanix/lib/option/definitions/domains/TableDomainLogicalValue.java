/*
 * Evaluates a list of condition rows as an AND, stopping at the first row that fails. Each row's
 * code picks one of three checks: run a stored script by id, run the row's text as a script, or
 * resolve the text to a value and test it for emptiness. Scripts run through ScriptExecutorEngine
 * with the caller's option definition and data. A supplied WorkContext is substituted into texts
 * that mention $work_context.
 */
package pl.qualanix.lib.option.definitions.domains;

import java.util.Objects;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringUtils;

public class TableDomainLogicalValue extends DestinyTableDomain {

	/**
	 * Used only by script() to load stored scripts. The inline-text branch takes its executor from
	 * the user context instead.
	 */
	private DestinyExecutor executor;
	
	public TableDomainLogicalValue(DestinyArray array, DestinyExecutor executor) {
		super(array);
		this.executor = executor;
	}
	
	public DestinyPrimitive idLogicalCondition(){
		return this.values.getPrimitive("id_sys_const_list-logical_condition");
	}
	public void setIdLogicalCondition(DestinyPrimitive value){
		this.values.setParam("id_sys_const_list-logical_condition", value);
	}
	
	public DestinyPrimitive idSysScript(){
		return this.values.getPrimitive("id_sys_script");
	}
	public void setIdSysScript(){
		this.values.getPrimitive("id_sys_script");
	}
	
	private SysScript script;
	/**
	 * Id the cached script was loaded for. Objects.equals handles a null id on either side.
	 */
	private Long scriptId;
	/**
	 * Loaded by id on the first call and kept in this instance until the current row's id changes.
	 */
	public SysScript script() throws DestinyGlobalException{
		Long currentId = idSysScript().asLong();
		if (script == null || !Objects.equals(scriptId, currentId)){
			SysScript value = new SysScript(null, this.executor);
			value.getById(idSysScript());
			this.script = value;
			this.scriptId = currentId;
		}
		return this.script;
	}
	public DestinyPrimitive textScript(){
		return this.values.getPrimitive("text_script");
	}
	public void setTextScript(DestinyPrimitive value){
		this.values.setParam("text_script", value);
	}
	
	/**
	 * Evaluates with no work context, so $work_context in condition texts is never substituted.
	 */
	public Boolean isPositive(DestinyUserContext context, SysOption optionDef, DestinyMap data) throws DestinyGlobalException{
		return isPositive(context, optionDef, data, null);
	}
	
	// True when every row's condition holds; an empty list counts as true
	public Boolean isPositive(DestinyUserContext context, SysOption optionDef, DestinyMap data, WorkContext workContext) throws DestinyGlobalException{
		// An empty list means no restriction.
		if (size()==0) return true;
		
			for (int i = 0; i < this.array.size(); i++) {
				this.wrap(i);
				// 163/164: stored script is true/false; 434/435: text has value/is empty; 436/437: text script is true/false
				boolean conditionsScriptFk = (this.idLogicalCondition().asLong() == (long)163)||(idLogicalCondition().asLong() == (long)164);
				boolean conditionHasValueText = (this.idLogicalCondition().asLong() == (long)434)||(idLogicalCondition().asLong() == (long)435);
				boolean conditionScriptText = (this.idLogicalCondition().asLong() == (long)436)||(idLogicalCondition().asLong() == (long)437);
				
				ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
				DestinyOptionData optionData = new DestinyOptionData();
				optionData.def = optionDef;				
				optionData.setData(data);
						
				String textScript = this.textScript().asString();
				
				if (conditionsScriptFk) {
					DestinyPrimitive result = scriptExecutorEngine.runScript(this.script(), context, optionData, null).result.asPrimitive();
					// Example: a script that returns true passes under 163 and fails under 164; a
					// false result passes only under 164.
					boolean boolResult = ((result.asBoolean()) && (this.idLogicalCondition().asLong() == (long)163)) || ((!result.asBoolean()) && (this.idLogicalCondition().asLong() == (long)164));
					if (!boolResult) {
						return false;
					}
				}
				else if (conditionScriptText){
					// Substitution happens only when the text names $work_context and a work
					// context was supplied; otherwise the text runs unchanged.
					if ((textScript.contains("$work_context")) && (workContext != null)){
						textScript = workContext.parse(textScript);
					}
					// Wraps the text in a new SysScript with type 32, a fixed name and the
					// executor from the user context, then runs it like a stored script.
					SysScript sysScript = new SysScript(null,context.getDataProvider().getExecutor());					
					sysScript.setScript(new DestinyPrimitive(textScript));
					sysScript.setIdScritpType(new DestinyPrimitive(32L));
					sysScript.setScriptName(new DestinyPrimitive("Warunek logiczny"));
					DestinyPrimitive result =  scriptExecutorEngine.runScript(sysScript, context, optionData, null).result.asPrimitive();
					boolean boolResult = ((result.asBoolean()) && (this.idLogicalCondition().asLong() == (long)436))||((!result.asBoolean()) && (this.idLogicalCondition().asLong() == (long)437));
					if (!boolResult){
						return false;
					}
				}
				else if (conditionHasValueText){
					String res = "";
					MnemonicProvider mnemonicProvider = new MnemonicProvider(context);
					if ((textScript.contains("$work_context")) && (workContext != null)){
						res = workContext.parseSql(textScript);
					}
					else{
						// Without a usable work context, the text is resolved by MnemonicProvider
						// using the option data, option definition, context.manager, the context's
						// executor and an empty default.
						res = mnemonicProvider.getMnemonic(textScript, optionData.getOptionData(), optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
					}
					res = res.trim();
					// Example: a trimmed result of '5' passes under 434 and fails under 435. A
					// blank result passes only under 435.
					boolean boolResult = ((!StringUtils.emptyOrZero(res)) && (this.idLogicalCondition().asLong() == (long)434))||((StringUtils.emptyOrZero(res)) && (this.idLogicalCondition().asLong() == (long)435));
					if (!boolResult){
						return false;
					}
				}
			}
		// Reached when no row failed. A row whose code is none of the six checked codes is skipped
		// and cannot make the result false.
		return true;
	}
	
}
