/*
 * Static factory for script engines: both getters build a new JRubyDestinyScriptEngine on every
 * call, so callers never share a container.
 */
package pl.qualanix.lib.scriptengine;

public class DestinyScriptFactory {
    public static DestinyScriptEngine getDefaultEngine(){
        return new JRubyDestinyScriptEngine();
    }
    public static DestinyScriptEngine getJRubyEngine(){
        return new JRubyDestinyScriptEngine();
    }
    private DestinyScriptFactory(){}
    /**
     * The holder class is loaded on the first getInstance call, which creates the single stateless
     * instance lazily without explicit locking.
     */
    private static class DestinyScriptFactorySingletonHolder { 
        public static final DestinyScriptFactory INSTANCE = new DestinyScriptFactory();
    }
    public static DestinyScriptFactory getInstance() {
        return DestinyScriptFactorySingletonHolder.INSTANCE;
    }

}
