package pl.qualanix.lib.fileimport.buffer;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Abstract class for option import handler
 */
public abstract class OptionImportHandler {
    /**
     * Specifies if import for current option already exists
     *
     * @param executor database connection object that allows to communicate
     * with database
     * @param importMap collected option values map
     *
     * @return true if option exists; otherwise false
     *
     * @throws DestinyGlobalException if option existance check failed
     */
    abstract public boolean exists(DestinyExecutor executor, DestinyMap importMap) throws DestinyGlobalException;

    /**
     * Save values to database and handle option child options
     *
     * @param importMap collected option values objects
     * @param userContext Destiny user context
     * @return changed options list map
     * @throws DestinyGlobalException if values can not be stored to database
     */
    abstract public DestinyMap handle(DestinyMap importMap, DestinyUserContext userContext) throws DestinyGlobalException;

    /**
     * Action to be executed before save. (Optional method.)
     *
     * @param values collected option values objects
     * @param context Destiny user context
     *
     * @throws DestinyGlobalException if fails to run before save action.
     */
    public void beforeSave(DestinyMap values, DestinyUserContext context) throws DestinyGlobalException {

    }
}
