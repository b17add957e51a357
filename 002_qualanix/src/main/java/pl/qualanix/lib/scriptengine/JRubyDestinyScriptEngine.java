/*
 * Runs Ruby source through a JRuby ScriptingContainer that each engine instance creates and keeps
 * for its lifetime.
 */
package pl.qualanix.lib.scriptengine;

import org.jruby.embed.ScriptingContainer;

public class JRubyDestinyScriptEngine implements DestinyScriptEngine {
    private ScriptingContainer container = new ScriptingContainer();
    @Override
    public String evaluate(String ins, String scriptName) {
        return null;
    }

    @Override
    public void runScript(String alias) {

    }

    @Override
    public void executeScript(String script) {
        // Passes the text unchanged to the container, with no wrapping header or injected globals.
        container.runScriptlet(script);
    }
    
}
