/*
 * Runs stored Ruby scripts through a JRuby ScriptingContainer. The public entry points take a
 * SysScript directly or load one by name or id, and all of them reach the private runScript. That
 * method wraps the source in a module header, substitutes mnemonics from the option data and binds
 * the globals $args, $optionData, $context, $result and $edit. It then runs the text and reads
 * $result back. Any exception other than DestinyGlobalException is rethrown as one carrying an
 * ErrorScript with the script name and the final source text.
 */
package pl.qualanix.lib.scriptengine;

import org.jruby.embed.ScriptingContainer;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorScript;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.option.definitions.domains.TableDomainStringList;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;

public class ScriptExecutorEngine {
    private ScriptingContainer providedContainer = null;
    /**
     * Passed to context.getScriptingContainer to pick the container when no container has been
     * provided.
     */
    private boolean fromFunction = false;
    public ScriptExecutorEngine(boolean fromFunction) {
        this.fromFunction = fromFunction;
    }

    public ScriptExecutorEngine() {
    }

    public ScriptingContainer getProvidedContainer() {
        return providedContainer;
    }

    /**
     * When this is set, every run uses this container, and the finally block skips removing the
     * bound globals, so the caller keeps them.
     */
    public void setProvidedContainer(ScriptingContainer providedContainer) {
        this.providedContainer = providedContainer;
    }

    /**
     * Loads the script by matching the script_name field. If no row matches, the next call reports
     * "not found" only when the script text also has no value.
     */
    public ScriptResult runScriptFromName(DestinyPrimitive name,DestinyUserContext context, DestinyOptionData optionData, DestinyMap params) throws DestinyGlobalException {
        SysScript script = new SysScript(null,context.getDataProvider().getExecutor());
        script.getFirstByField("script_name", name);
        return runScript(script,context,optionData,params);
    }
    public ScriptResult runScript(SysScript scriptObj, DestinyUserContext context, DestinyOptionData optionData, DestinyMap params) throws DestinyGlobalException{
        ScriptExecutionParams executionParams = new ScriptExecutionParams(optionData,null,params);
        return runScript(scriptObj,context,executionParams);
    }
    public ScriptResult runScript(SysScript scriptObj, DestinyUserContext context, ScriptExecutionParams executionParams) throws DestinyGlobalException{
        // A failed result is returned without throwing only when the record does not exist and
        // also has no script text. A SysScript that is not stored but carries inline text still
        // runs.
        if (!scriptObj.exists() && !scriptObj.script().hasValue()){
            ScriptResult result = new ScriptResult();
            result.errorMessage = "Nie znaleziono skryptu";
            result.success=false;
            result.result = new DestinyPrimitive("");
            return result;
        }

        ScriptResult scriptResult = runScript(scriptObj.simple().asBoolean(),scriptObj.scriptName().asString(),scriptObj.script().asString(),context,executionParams,scriptObj.packages());
        // On an unsuccessful result, the message is prefixed with the script's name and title.
        if (!scriptResult.success){
            scriptResult.errorMessage = "Błąd wywołania skryptu : "+scriptObj.scriptName().asString()+","+scriptObj.title().asString()+". "+scriptResult.errorMessage;
        }
        return scriptResult;
    }
    public ScriptResult runScriptFromId(DestinyPrimitive idScript,DestinyUserContext context,DestinyOptionData optionData,DestinyMap params) throws DestinyGlobalException{
        return runScriptFromId(idScript,context,new ScriptExecutionParams(optionData,null,params));
    }
    public ScriptResult runScriptFromId(DestinyPrimitive idScript,DestinyUserContext context,ScriptExecutionParams executionParams) throws DestinyGlobalException{
        SysScript script = new SysScript(null,context.getDataProvider().getExecutor());
        script.getById(idScript);
        return runScript(script,context,executionParams);
    }
    /**
     * Builds the text that runs. For example, with one header package "a.b" the output is the
     * encoding line, "module DestinyScript", require 'java', the two fixed include_package lines,
     * include_package 'a.b', the script body, then a newline and "end". The newline before "end"
     * closes the module even when the script has no trailing newline. wrap(i) moves the list to
     * row i before value() reads it.
     */
    private static StringBuilder prepareScriptHeader(String script, TableDomainStringList headerPackages) {
        final StringBuilder sb = new StringBuilder();
        sb.append("# encoding: utf-8 \n");
        sb.append("module DestinyScript \n");
        sb.append("require 'java' \n");
        sb.append("include_package 'pl.qualanix.ruby'\n");
        sb.append("include_package 'pl.qualanix.lib.dataobjects'\n");
        if (headerPackages!=null) {
            for (int i=0;i<headerPackages.size();i++) {
                headerPackages.wrap(i);
                sb.append("include_package '");
                sb.append(headerPackages.value().asString());
                sb.append("'\n");
            }
        }
        sb.append(script);
        sb.append("\nend");
        return sb;
    }
    private ScriptResult runScript(Boolean simple,String scriptName,String script,DestinyUserContext context, DestinyOptionData optionData, DestinyMap params, TableDomainStringList headerPackages) throws DestinyGlobalException{
        ScriptExecutionParams scriptExecutionParams = new ScriptExecutionParams(optionData,null,params);
        return runScript(simple,scriptName,script,context,scriptExecutionParams,headerPackages);
    }
    private ScriptResult runScript(Boolean simple,String scriptName,String script,DestinyUserContext context, ScriptExecutionParams executionParams, TableDomainStringList headerPackages) throws DestinyGlobalException{
        DestinyOptionData optionData = executionParams.getOptionData();
        DestinyMap params = executionParams.getParams();
        String finalString="";
        ScriptingContainer container = null;
        ScriptResult result = new ScriptResult();
        try {

            // A provided container takes precedence over the one supplied by the user context.
            if (providedContainer!=null){
                container = providedContainer;
            } else {
                container = context.getScriptingContainer(this.fromFunction);
            }
            
            StringBuilder scriptBuilder = prepareScriptHeader(script,headerPackages);

            MnemonicProvider mnemonicProvider = new MnemonicProvider(context);
            DestinyMap data = new DestinyMap();
            if (optionData!=null) {

                // A nested "_sys_row" map, when present, replaces the whole option data as the
                // source for mnemonic values.
                if (optionData.getOptionData().hasParameter("_sys_row")){
                    data = optionData.getOptionData().getMapParam("_sys_row");
                } else {
                    data = optionData.getOptionData();
                }
                Boolean isRegister = optionData.def!=null?optionData.def.isRegister():false;
                // Unless the current definition is a register, it is replaced with the one looked
                // up by "_sys_id_option". This mutates optionData.def, which the caller also sees.
                if (!isRegister && optionData.getOptionData().hasParameter("_sys_id_option")){
                    optionData.def = context.manager.optionListById().get(optionData.getOptionData().getPrimitiveAsString("_sys_id_option"));
                }
            }
            EditControl editControl = null;

            if (context != null) {
                // Mnemonics are replaced across the whole wrapped text, header included, using the
                // chosen data map and the option definition.
                finalString = mnemonicProvider.replaceMnemonics(scriptBuilder.toString(), data, optionData.def,context.manager,context.getDataProvider().getExecutor(),new DestinyPrimitive(0),true);
                // An EditControl given in the execution params is reused. Otherwise a new one is
                // built over the option data and filled from it.
                if (executionParams.getEditControl()==null) {
                    editControl = new EditControl(optionData.getOptionData(),optionData.def,context.manager,context.getDataProvider().getExecutor());
                    editControl.fromData(optionData.getOptionData());
                } else {
                    editControl = executionParams.getEditControl();
                }
            } else {
                finalString = scriptBuilder.toString();
            }
            Object returnValue = null;
            // Clearing first drops variables left on the container by an earlier run.
            container.clear();
            DestinyPrimitive[] p;
            // Each parameter value goes through the same mnemonic replacement and is passed by
            // position in $args, in the order of the map's values. A null or empty map gives an
            // empty array.
            if (params!=null && params.size()>0){
                p = new DestinyPrimitive[params.size()];
                DestinyArray map = params.getValuesAsArray();
                for (int i = 0; i<map.size();i++){
                    DestinyPrimitive obj = (DestinyPrimitive)map.get(i);
                    p[i] = new DestinyPrimitive(mnemonicProvider.replaceMnemonics(obj.toString(), data, optionData.def,context.manager,context.getDataProvider().getExecutor(),new DestinyPrimitive(0),true));
                }
            }else{
                p = new DestinyPrimitive[0];
            }
            container.put("$args", p);
            container.put("$optionData",optionData);
            container.put("$context",context);
            // $result is bound as null before the run; the script must assign it for a value to
            // come back.
            container.put("$result",returnValue);
            container.put("$edit",editControl);
            container.runScriptlet(finalString);
            Object optionDataRet = container.get("$result");
            DestinyObject obj;
            // Any value that is not a DestinyObject, including null, is wrapped in a
            // DestinyPrimitive.
            if (optionDataRet instanceof DestinyObject){
                obj = (DestinyObject)optionDataRet;
            } else {
                obj = new DestinyPrimitive(optionDataRet );
            }
            result.success=true;
            result.result = obj;
            // returnData is passed through the EditControl, so the result carries the edits made
            // through $edit.
            result.returnData = editControl.prepareResult(result.returnData);

        } catch (DestinyGlobalException e){
            // Domain exceptions are rethrown unchanged so they are not wrapped a second time.
            throw e;
        } catch (Exception e){
            // prefer a DestinyGlobalException found in the cause chain
            Throwable cause = e;
            // Walks the cause chain to the first DestinyGlobalException. For example, a
            // RuntimeException wrapping a DestinyGlobalException passes the inner one to
            // ErrorScript; if the chain has none, the original exception is used.
            while (!(cause instanceof DestinyGlobalException)){
                cause = cause.getCause();
                if (cause==null)break;
            }
            if (cause==null)cause =e;
            // finalString holds the source after mnemonic substitution, or stays empty if the
            // failure came before that step.
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorScript(cause,scriptName,finalString));
            throw ex;
        } finally {
            // Globals are removed only from containers taken from the user context. $args is not
            // among the removed names, so it stays until the next clear().
            if (providedContainer==null){
                container.remove("$optionData");
                container.remove("$context");
                container.remove("$result");
                container.remove("$edit");
                container.remove("$parameters");
            }
            
            container = null;
        }
        return result;
    }

}
