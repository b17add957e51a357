/*
 * Contract for script engines: evaluate named input, run by alias, or execute source.
 */
package pl.qualanix.lib.scriptengine;

public interface DestinyScriptEngine {
    public String evaluate(String ins,String scriptName);
    public void runScript(String alias);
    public void executeScript(String script);
}
