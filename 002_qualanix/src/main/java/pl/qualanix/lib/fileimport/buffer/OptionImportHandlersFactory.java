package pl.qualanix.lib.fileimport.buffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Import handlers factory class
 */
public class OptionImportHandlersFactory {

    /**
     * A static registry shared across threads. It maps an option name to its handler classes in
     * registration order.
     */
    private final static Map<String, List<Class>> optionImportHandlers = new ConcurrentHashMap<>();
    
    /**
     * Register new option import handler
     *
     * @param optionName new option name
     * @param optionImportHandler new option import handler
     */
    public static void addHandler(String optionName, Class optionImportHandler) {
        // The first registration for a name creates its list. Later ones append to it, and
        // duplicates are kept.
        if (!optionImportHandlers.containsKey(optionName)) {
            optionImportHandlers.put(optionName, new ArrayList<Class>());
        }
        
        optionImportHandlers.get(optionName).add(optionImportHandler);
    }

    /**
     * Specifies if any import handler is registered for the option
     *
     * @param optionName option to be checked
     * 
     * @return true if a handler is registered; otherwise false
     */
    public static boolean hasHandler(String optionName) {
        return optionImportHandlers.containsKey(optionName) && optionImportHandlers.get(optionName).size() > 0;
    }

    /**
     * Return all registered option import handlers
     *
     * @param optionName option name which handlers will be returned
     * 
     * @return Option input handlers
     */
    public static List<Class> getHandlers(String optionName) {
        if (hasHandler(optionName)) {
            // Returns the registered list itself, so changes by callers alter the registry. An
            // unknown name gets a new empty list.
            return optionImportHandlers.get(optionName);
        }
        return new ArrayList<>();
    }
}
